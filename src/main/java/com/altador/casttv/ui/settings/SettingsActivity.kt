/*
 * Runs the settings screen, where each button opens another screen, a web page, a rating dialog, a
 * share sheet or a store listing. The rating button depends on the shared-preference flag
 * ratingDialog: it shows only while the flag is false, and the rating dialog sets the flag and
 * hides the button. The store methods first try a market: link, which only a store app can handle.
 * If no activity accepts it, they fall back to an http store address.
 */
package com.altador.casttv.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.databinding.ActivitySettingsBinding
import com.altador.casttv.databinding.DialogRatingAppBinding
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.language.KEY_IS_SETTING
import com.altador.casttv.ui.language.LanguagesActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity<ActivitySettingsBinding, SettingsViewModel>() {

    override val viewModel: SettingsViewModel by viewModel()

    override fun inflateView() = ActivitySettingsBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Because the dialog listener sets ratingDialog to true, the offer to rate does not come
        // back on later visits to this screen.
        binding.btnRating.isVisible = (application as AppApplication).sharedPref.ratingDialog.not()

        binding.btnLanguage.setOnClickListener {
            // The extra is set to true so LanguagesActivity can tell it was opened from settings
            // rather than at first launch.
            startActivity(Intent(this, LanguagesActivity::class.java).putExtra(KEY_IS_SETTING, true))
        }

        binding.btnPrivacy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit?usp=sharing")
                )
            )
        }

        binding.btnRating.setOnClickListener {
            showDialogRate()
        }

        binding.btnShare.setOnClickListener {
            shareApp()
        }

        binding.btnMoreApps.setOnClickListener {
            openMoreApp()
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun showDialogRate() {
        val dialogBinding = DialogRatingAppBinding.inflate(LayoutInflater.from(this))
        val alertDialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
        // A transparent window background lets the inflated layout draw its own shape in place of
        // the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setView(dialogBinding.root)
        alertDialog.setCancelable(true)
        // Only a rating picked by the user counts; five stars leads to the store.
        dialogBinding.ratingBar.setOnRatingBarChangeListener { _, rate, fromUser ->
            if (fromUser) {
                (application as AppApplication).sharedPref.ratingDialog = true
                // Hides the button at once, so the screen matches the flag just saved without
                // being recreated.
                binding.btnRating.isVisible = false
                // A rating of zero still saves the flag but keeps the dialog open. For example,
                // 5.0 opens the store, while 3.5 shows a thank-you toast; the dialog is dismissed
                // in both cases.
                if (rate != 0f) {
                    if (rate >= 5.0f) {
                        gotoMarket()
                    } else {
                        Toast.makeText(this, R.string.thank_you, Toast.LENGTH_LONG).show()
                    }
                    alertDialog.dismiss()
                }
            }
        }
        alertDialog.show()
    }

    private fun gotoMarket() {
        // startActivity throws ActivityNotFoundException when no installed app handles the market:
        // scheme, which sends control to the web fallback below.
        val uri = "market://details?id=$packageName".toUri()
        val marketIntent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "http://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
                )
            } catch (e: Exception) {
                // Reached only when the web address also cannot be opened, so the user still gets
                // feedback.
                Toast.makeText(this, "unable to find market app", Toast.LENGTH_SHORT).show()
            }

        }

    }

    private fun openMoreApp() {
        try {
            // Searches the store by publisher, following the same market-first, web-second order
            // as gotoMarket.
            startActivity(Intent(Intent.ACTION_VIEW, "market://search?q=pub:Developer+Name+Here".toUri()))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/developer?id=Developer+Name+Here".toUri()
                )
            )
        }
    }

    private fun shareApp() {
        try {
            // The subject comes from share_with_friend, and the body is recommend_message with the
            // store address appended directly after it.
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT, getString(
                    R.string.share_with_friend
                )
            )
            val shareMessage = getString(
                R.string.recommend_message
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, shareMessage + "http://play.google.com/store/apps/details?id=com.altador.casttv"
            )
            // The chooser asks the user to pick a target app each time rather than using a saved
            // default.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose)))
        } catch (e: Exception) {
            // Any failure here is only logged, so tapping share with no target app does nothing
            // visible.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Lets callers build the launch intent without referring to the class themselves.
         */
        fun getIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }
}
