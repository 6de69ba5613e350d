/*
 * Defines the parcelable commands sent to MirrorCastService. Each action travels as the
 * EXTRA_PARCELABLE extra of the service intent and is read back with fromIntent. sendToAppService
 * calls startService when the service reports it is running and startForeground otherwise.
 */
package com.altador.casttv.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class IntentAction : Parcelable {
  @Parcelize
  data class CastIntent(
    val intent: Intent
  ) : IntentAction()

  @Parcelize
  object StartStream : IntentAction()

  @Parcelize
  object GetServiceState : IntentAction()

  @Parcelize
  object StartOnBoot : IntentAction()

  @Parcelize
  object StopStream : IntentAction()

  @Parcelize
  object RecoverError : IntentAction()

  @Parcelize
  object CastPermissionsDenied : IntentAction()

  @Parcelize
  object Exit : IntentAction()

  /**
   * Prints just the class name, such as "StopStream" or "CastIntent", so CastIntent's wrapped
   * intent is left out.
   */
  override fun toString() = javaClass.simpleName

  /**
   * Use this when starting background service using [MirrorCastService.getForegroundServiceIntent]
   */
  internal fun toAppServiceIntent(context: Context): Intent =
    MirrorCastService.getForegroundServiceIntent(context)
      .putExtra(EXTRA_PARCELABLE, this)

  internal fun sendToAppService(context: Context) {
    if (MirrorCastService.isRunning()) {
      MirrorCastService.startService(
        context,
        toAppServiceIntent(context)
      )
    } else {
      MirrorCastService.startForeground(
        context,
        toAppServiceIntent(context)
      )
    }
  }

  companion object {
    private const val EXTRA_PARCELABLE = "EXTRA_PARCELABLE"
    @Suppress("DEPRECATION")
    internal fun fromIntent(intent: Intent?): IntentAction? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent?.getParcelableExtra(
          EXTRA_PARCELABLE,
          IntentAction::class.java
        )
      } else {
        intent?.getParcelableExtra(EXTRA_PARCELABLE)
      }
  }
}
