package com.altador.casttv.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.altador.casttv.R
import com.altador.casttv.databinding.BottomSheetDisconnectDeviceBinding
import com.altador.casttv.databinding.DialogFindDeviceBinding
import com.altador.casttv.ui.devices.adapter.DeviceAdapter
import com.altador.casttv.ui.devices.adapter.LoadDeviceListener
import com.altador.casttv.utils.extension.app
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dialogs about the TV: disconnecting the connected one, finding one to connect, and pairing.
 */
object DialogHelper {

    /**
     * Shows the connected TV's name and service in a bottom sheet; "Forget device" runs
     * [onDisconnect] and closes the sheet.
     */
    fun showDialogDisconnectDevice(
        context: Context,
        deviceName: String?,
        serviceName: String?,
        onDisconnect: () -> Unit
    ) {
        val binding = BottomSheetDisconnectDeviceBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(binding.root)
        binding.tvNameDevice.text = deviceName
        binding.tvDescDevice.text = serviceName
        binding.btnForget.setOnClickListener {
            onDisconnect()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Scans for TVs and lists them to connect, as DevicesActivity does; the empty layout shows
     * while none is listed. Closing the dialog, by its close button or otherwise, runs [onDismiss],
     * which stops the scan.
     */
    fun showDialogPairDevice(context: Context, onDismiss: () -> Unit) {
        val binding = DialogFindDeviceBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setView(binding.root)
        // Building the adapter starts the scan; each list it receives hides the progress bar.
        binding.rcvDevices.adapter = DeviceAdapter(context, object : LoadDeviceListener {
            override fun onLoadSuccess() {
                binding.lineaProgressBar.visibility = View.GONE
                binding.layoutDevices.visibility =
                    if (context.app().devicesDiscoveryManager.getListDevices().isEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            onDismiss()
        }
        dialog.show()
    }

    /**
     * The TV asks its user to allow this phone; OK waits for that answer, Cancel gives up pairing.
     */
    fun showPairingAlertDialog(context: Context, onConfirm: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.pairing_with_tv)
            .setMessage(R.string.please_confirm_the_connection_on_your_tv)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .show()
    }

    /**
     * Asks for the code the TV shows; OK passes the code typed to [onConfirm], Cancel gives up
     * pairing.
     */
    fun showPairingCodeDialog(context: Context, onConfirm: (String) -> Unit, onCancel: () -> Unit) {
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setTitle(R.string.pairing_with_tv)
            .setMessage(R.string.enter_pairing_code_on_tv)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm(input.text.toString().trim()) }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .show()
    }
}
