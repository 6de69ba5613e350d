package com.altador.casttv.utils.extension

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.altador.casttv.R
import com.altador.casttv.databinding.DialogLoadingBinding

/**
 * Shows the loading dialog that stays while a cast waits for the TV's answer, and returns it so
 * the caller can dismiss it. Back closes it; a tap outside does not.
 */
fun Context.showDialogLoadingCastMedia(): AlertDialog {
    val binding = DialogLoadingBinding.inflate(LayoutInflater.from(this))
    val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    // A transparent window background lets the layout supply the dialog's visible shape.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setView(binding.root)
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}
