/*
 * Renders discovered devices as rows and serves as the discovery manager's listener. On
 * construction it registers itself, starts the scan and reads the connected device. Device lists
 * arrive through onChangeDevice, are copied and diffed on one shared background thread, and are
 * then reported to LoadDeviceListener. currentDevice decides which row shows the casting mark; row
 * taps, onDeviceUpdated and onReload change it and force a full rebind. Pairing requests open
 * dialogs that send the entered key to the picked device or cancel the pick.
 */
package com.altador.casttv.ui.devices.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.AppApplication
import com.altador.casttv.databinding.ItemDeviceBinding
import com.altador.casttv.manager.DeviceListener
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.utils.DialogHelper
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceAdapter(
    private val context: Context,
    private val loadDeviceListener: LoadDeviceListener?
) :
    ListAdapter<ConnectableDevice, DeviceAdapter.DeviceViewHolder>(
        AsyncDifferConfig.Builder<ConnectableDevice>(
            DeviceDiffCallback()
        )
            .setBackgroundThreadExecutor(diffExecutor).build()
    ), DeviceListener {

    companion object {
        // One diff thread for every adapter, so reopening the screen adds no threads.
        private val diffExecutor = Executors.newSingleThreadExecutor()
    }

    private var mDevicesDiscoveryManager: DevicesDiscoveryManager? = null
    /**
     * The row whose id matches this device shows the casting animation; while it is null, no row
     * is marked.
     */
    private var currentDevice: ConnectableDevice? = null

    init {
        mDevicesDiscoveryManager = (context.applicationContext as AppApplication).devicesDiscoveryManager
        // The adapter registers as listener before the scan starts, so scan results have a
        // receiver.
        mDevicesDiscoveryManager?.setDeviceListener(this)
        mDevicesDiscoveryManager?.startScanDevices()
        currentDevice = mDevicesDiscoveryManager?.getDeviceConnected()

    }

    override fun submitList(list: List<ConnectableDevice>?) {
        // The list is copied into a new ArrayList because ListAdapter ignores a submit of the
        // instance it already holds. Without the copy, a manager that mutates and resends one list
        // would show no change. A null list becomes empty and clears every row.
        super.submitList(ArrayList(list ?: emptyList()))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onChangeDevice(list: List<ConnectableDevice>) {
        submitList(list.toList())
        notifyDataSetChanged()
        // Loading is reported finished on every list, including an empty one.
        loadDeviceListener?.onLoadSuccess()
    }

    /**
     * These device changes are invisible to the diff callback, so every row is rebound; the casting
     * mark follows the picked device, which a failed or cancelled connection drops.
     */
    override fun onDeviceUpdated() {
        currentDevice = mDevicesDiscoveryManager?.getDevicePicked()
        notifyDataSetChanged()
    }

    override fun onPairingRequired(
        device: ConnectableDevice?,
        service: DeviceService?,
        pairingType: DeviceService.PairingType?
    ) {
        // FIRST_SCREEN shows an alert whose confirm does nothing here and whose cancel drops the
        // pick. PIN_CODE and MIXED ask for a code. Any other type, null included, shows nothing.
        when (pairingType) {
            DeviceService.PairingType.FIRST_SCREEN -> {
                DialogHelper.showPairingAlertDialog(context, {
                }, {
                    mDevicesDiscoveryManager?.cancelPicker()
                })
            }

            DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                DialogHelper.showPairingCodeDialog(context, {
                    // The picked device is read when the code is confirmed, so a pick cancelled
                    // while the dialog was open gets no key.
                    if (null != mDevicesDiscoveryManager?.getDevicePicked()) {
                        mDevicesDiscoveryManager?.getDevicePicked()?.sendPairingKey(it)
                    }
                }, {
                    mDevicesDiscoveryManager?.cancelPicker()
                })
            }

            else -> {

            }
        }
    }

    /**
     * Items match only when friendly name, model name and id are all equal. Contents use the same
     * test, so changes to any other field cause no rebind.
     */
    class DeviceDiffCallback : DiffUtil.ItemCallback<ConnectableDevice>() {
        override fun areItemsTheSame(
            oldItem: ConnectableDevice,
            newItem: ConnectableDevice
        ): Boolean {
            return oldItem.friendlyName == newItem.friendlyName
                    && oldItem.modelName == newItem.modelName
                    && newItem.id == oldItem.id
        }

        override fun areContentsTheSame(
            oldItem: ConnectableDevice,
            newItem: ConnectableDevice
        ): Boolean {
            return oldItem.friendlyName == newItem.friendlyName
                    && oldItem.modelName == newItem.modelName
                    && newItem.id == oldItem.id
        }
    }


    inner class DeviceViewHolder(val binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ConnectableDevice?) {
            // The model name is preferred; the friendly name shows only when the model name is
            // null. The description is the last service's name, or empty when there are none.
            binding.tvNameDevice.text = item?.modelName ?: item?.friendlyName
            binding.tvDesc.text = item?.services?.lastOrNull()?.serviceName
            // With currentDevice null, no row is marked, whatever the item's id.
            if (currentDevice != null && currentDevice?.id == item?.id) {
                binding.lottieCasting.visibility = View.VISIBLE
                binding.lottieCasting.playAnimation()
                binding.ivArrowRight.visibility = View.INVISIBLE
            } else {
                binding.lottieCasting.visibility = View.GONE
                binding.ivArrowRight.visibility = View.VISIBLE
            }
            binding.root.setOnClickListener {
                // Tapping the connected device releases it; any other device gets selected
                if (null != currentDevice && currentDevice?.id == item?.id){
                    // Releasing sets this holder's views directly, and then the full rebind clears
                    // the mark on every row.
                    mDevicesDiscoveryManager?.cancelPicker()
                    binding.lottieCasting.visibility = View.GONE
                    binding.ivArrowRight.visibility = View.VISIBLE
                    currentDevice = null
                    notifyDataSetChanged()
                    return@setOnClickListener
                }

                // The mark moves to the tapped device before any connection result;
                // onDeviceUpdated later resets it from the manager's picked device.
                mDevicesDiscoveryManager?.onSelectDevice(item)
                binding.lottieCasting.visibility = View.VISIBLE
                binding.lottieCasting.playAnimation()
                binding.ivArrowRight.visibility = View.INVISIBLE
                currentDevice = item
                notifyDataSetChanged()
            }
        }
    }

    fun onReload() {
        // The mark is cleared at once, but rows are not rebound here, so they keep their drawn
        // state until the next list or update.
        currentDevice = null
        // Runs off the main thread: disconnect, wait 200 ms, then scan again.
        CoroutineScope(Dispatchers.Default).launch {
            mDevicesDiscoveryManager?.disconnectDevice()
            delay(200)
            mDevicesDiscoveryManager?.startScanDevices()
        }
    }

    fun onStop() {
        // Called from the activity's onDestroy.
        mDevicesDiscoveryManager?.onStopScan()
    }

}
