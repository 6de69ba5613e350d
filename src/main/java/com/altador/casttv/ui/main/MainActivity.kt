/*
 * Home screen that sends the user to device connection, screen mirroring, local media casting, the
 * in-app browser, the guide and settings. Most tiles first ask the interstitial ad manager to show
 * an ad and only navigate inside the OnShowAdCompleteListener callback, so navigation waits for
 * the ad step to finish. Media tiles also pass through checkPermission, which either goes on at
 * once or launches a permission request whose result callback reads the mediaType field set by the
 * tile. The connection card mirrors the device reported by the application's
 * DevicesDiscoveryManager and is refreshed on every resume and after a disconnect. Back presses
 * are intercepted until a rating flag is recorded in the shared preferences.
 */
package com.altador.casttv.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.data.model.WebsiteEnum
import com.altador.casttv.databinding.ActivityMainBinding
import com.altador.casttv.databinding.DialogRatingAppBinding
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.browser.BrowserActivity
import com.altador.casttv.ui.devices.DevicesActivity
import com.altador.casttv.ui.guide.GuideActivity
import com.altador.casttv.ui.media.MediaActivity
import com.altador.casttv.ui.mirror.MirrorActivity
import com.altador.casttv.ui.settings.SettingsActivity
import com.altador.casttv.utils.DialogHelper
import com.altador.casttv.utils.FileUtils
import com.altador.casttv.utils.extension.singleClick
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.library.ads.admob.native_ads.NativeTemplateStyle
import com.library.ads.admob.native_ads.TemplateView
import com.library.ads.provider.interstitial.InterstitialAdManager
import java.util.Locale

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {
    override val viewModel: MainViewModel by viewModels()
    override var isFullScreen: Boolean = true

    private var isCounterClick = 0

    /**
     * Reference to the discovery manager owned by the application object, assigned in initView;
     * until then every safe call on it yields null, so updateDeviceSelected shows the disconnected
     * card.
     */
    var mDevicesDiscoveryManager: DevicesDiscoveryManager? = null

    /**
     * Media kind of the last tapped media tile. The permission result callback gets only a
     * Boolean, so it reads this field to know which MediaActivity to open.
     */
    private var mediaType: MediaType? = null

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches the started state.
     */
    private val requestWriteExternalPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // On grant the matching MediaActivity opens straight away, without going through
                // interstitialAdManager.showAd. A denial, a null mediaType or any other type does
                // nothing.
                when (mediaType) {
                    MediaType.IMAGE -> startActivity(MediaActivity.getIntent(this, MediaType.IMAGE))
                    MediaType.VIDEO -> startActivity(MediaActivity.getIntent(this, MediaType.VIDEO))
                    MediaType.AUDIO -> startActivity(MediaActivity.getIntent(this, MediaType.AUDIO))
                    else -> {}
                }
            }
        }

    override fun inflateView() = ActivityMainBinding.inflate(layoutInflater)

    override fun observer() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The interstitial starts loading here, ahead of any tile calling showAd, and firstOpen is
        // cleared once the home screen is reached.
        interstitialAdManager.loadAd()
        (application as AppApplication).sharedPref.firstOpen = false

        onFinishApp()
        // Updates the resources configuration, so later getString calls here, such as those in
        // updateDeviceSelected, resolve in the stored locale.
        changeLanguage()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        mDevicesDiscoveryManager = (application as AppApplication).devicesDiscoveryManager

        binding.tapToConnect.singleClick {
            interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    // When a device is already selected, tapping the card offers to disconnect
                    // instead of opening the device list. The confirm callback refreshes the card
                    // itself, because showing a dialog does not trigger onResume.
                    if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
                        // The dialog shows modelName, falling back to friendlyName, and the
                        // service name of the last entry in the device's services list.
                        DialogHelper.showDialogDisconnectDevice(
                            context = this@MainActivity,
                            deviceName = mDevicesDiscoveryManager?.getDeviceConnected()?.modelName
                                ?: mDevicesDiscoveryManager?.getDeviceConnected()?.friendlyName,
                            serviceName = mDevicesDiscoveryManager?.getDeviceConnected()?.services?.lastOrNull()?.serviceName
                        ) {
                            mDevicesDiscoveryManager?.disconnectDevice()
                            updateDeviceSelected()
                        }
                    } else {
                        startActivity(Intent(this@MainActivity, DevicesActivity::class.java))
                    }
                }
            })
        }

        // Unlike every other tile here, mirroring opens directly with no interstitial ad step.
        binding.screenMirroring.singleClick {
            startActivity(Intent(this@MainActivity, MirrorActivity::class.java))
        }

        binding.audio.singleClick {
            // Set before checkPermission so that, if a permission request is launched, its result
            // callback knows which screen to open.
            mediaType = MediaType.AUDIO
            checkPermission(MediaType.AUDIO) {
                interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        startActivity(MediaActivity.getIntent(this@MainActivity, MediaType.AUDIO))
                    }
                })
            }
        }

        binding.photos.singleClick {
            mediaType = MediaType.IMAGE
            checkPermission(MediaType.IMAGE) {
                interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        startActivity(MediaActivity.getIntent(this@MainActivity, MediaType.IMAGE))
                    }
                })
            }
        }

        binding.videos.singleClick {
            mediaType = MediaType.VIDEO
            checkPermission(MediaType.VIDEO) {
                interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        startActivity(MediaActivity.getIntent(this@MainActivity, MediaType.VIDEO))
                    }
                })
            }
        }

        binding.moreWeb.singleClick {
            interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    // Passes null rather than a WebsiteEnum to BrowserActivity.getIntent, while
                    // the YouTube and Google tiles pass their own entries.
                    handleClickWeb(null)
                }
            })
        }

        binding.youtube.singleClick {
            interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    handleClickWeb(WebsiteEnum.Youtube)
                }
            })
        }

        binding.google.singleClick {
            interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    handleClickWeb(WebsiteEnum.Google)
                }
            })
        }

        binding.btnGuide.singleClick {
            interstitialAdManager.showAd(this, object : InterstitialAdManager.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    startActivity(GuideActivity.getIntent(this@MainActivity))
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume picks up connections or disconnections made in DevicesActivity
        // while this screen was in the background.
        updateDeviceSelected()
    }

    /**
     * Fills the connection card from the connected device or resets it to the default texts. For
     * example, a device with a null modelName and friendlyName "Living Room TV" gets that name as
     * its title. If its services list is empty, lastOrNull gives null and the description is set
     * to null.
     */
    fun updateDeviceSelected() {
        val deviceConnected = mDevicesDiscoveryManager?.getDeviceConnected()
        if (deviceConnected != null) {
            binding.titleTapToConnect.text = deviceConnected.modelName ?: (deviceConnected.friendlyName)
            binding.descTapToConnect.text = deviceConnected.services.lastOrNull()?.serviceName
            binding.lottieCasting.visibility = View.VISIBLE
            binding.ivTapToConnect.visibility = View.GONE
            binding.lottieCasting.playAnimation()
        } else {
            binding.titleTapToConnect.text = resources.getString(R.string.tap_to_connect)
            binding.descTapToConnect.text = resources.getString(R.string.mirroring_your_phone_screen_to_tv)
            binding.lottieCasting.visibility = View.GONE
            binding.ivTapToConnect.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.settings -> {
                startActivity(SettingsActivity.getIntent(this@MainActivity))
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onFinishApp() {
        // Enabled from the start and tied to this activity's lifecycle, so it receives back
        // presses ahead of the default handling.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While no rating is recorded, each back press shows the rating dialog instead of
                // leaving. Once recorded, the callback removes itself before re-dispatching.
                // Without remove() the dispatcher would call this same callback again, and the
                // press would never reach the default behaviour that finishes the activity.
                if ((application as AppApplication).sharedPref.ratingDialog.not()) {
                    showDialogRate()
                } else {
                    remove()
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun showDialogRate() {
        val dialogBinding = DialogRatingAppBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setView(dialogBinding.root)
        // Cancelling by tapping outside leaves ratingDialog false, so the next back press shows
        // the dialog again.
        dialog.setCancelable(true)

        // Only user-driven changes act. The flag is saved before the zero check, so any user
        // rating, even 0, stops later back presses from showing the dialog. A 0 keeps the dialog
        // open. A 3, for example, shows the thank-you toast and dismisses, while a 5 opens the
        // store listing and then dismisses.
        dialogBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                (application as AppApplication).sharedPref.ratingDialog = true
                if (rating == 0.0f) {
                    return@setOnRatingBarChangeListener
                }
                if (rating < 5) {
                    Toast.makeText(this, R.string.thank_you, Toast.LENGTH_LONG).show()
                } else {
                    gotoMarket()
                }
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun changeLanguage() {
        val language = (application as AppApplication).sharedPref.preferredLocale
        // The locale is built from the stored preference string. The configuration object from
        // resources is changed in place and then pushed back with updateConfiguration.
        val locale = Locale(language)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun handleClickWeb(websitePopular: WebsiteEnum?) {
        startActivity(BrowserActivity.getIntent(this, websitePopular))
    }

    /**
     * If FileUtils reports the permissions as granted, isAllow runs at once and shows the ad.
     * Otherwise only a request is launched and isAllow is never called; the flow continues in the
     * registered result callback instead. On API 33 and above the per-type READ_MEDIA permission
     * is requested, while older versions request WRITE_EXTERNAL_STORAGE for every type.
     */
    private fun checkPermission(mediaType: MediaType, isAllow: () -> Unit) {
        if (FileUtils.isAllPermissionStoragesGranted(this, mediaType)) {
            isAllow()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when (mediaType) {
                    MediaType.IMAGE -> requestWriteExternalPermission.launch(android.Manifest.permission.READ_MEDIA_IMAGES)
                    MediaType.VIDEO -> requestWriteExternalPermission.launch(android.Manifest.permission.READ_MEDIA_VIDEO)
                    MediaType.AUDIO -> requestWriteExternalPermission.launch(android.Manifest.permission.READ_MEDIA_AUDIO)
                    else -> {}
                }
            } else {
                requestWriteExternalPermission.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun gotoMarket() {
        // Tries the market scheme first. If no activity handles it, ActivityNotFoundException
        // leads to the web URL of the same store listing, and if that launch also throws, a toast
        // is shown.
        val marketUri: Uri = Uri.parse("market://details?id=" + packageName)
        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
        try {
            startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(this, "unable to find market app", Toast.LENGTH_SHORT).show()
            }
        }
    } // 查看本app在market中的介绍

    private fun loadAdsNative(templateView: TemplateView) {
        templateView.setStyles(NativeTemplateStyle())

        val adLoader = AdLoader.Builder(this, "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx")
            .forNativeAd { nativeAd ->
                val styles = NativeTemplateStyle.Builder()
                    .withMainBackgroundDrawable(AppCompatResources.getDrawable(this, R.drawable.new_bg_card_home))
                    .build()
                templateView.setStyles(styles)
                templateView.setNativeAd(nativeAd)
            }
            .withAdListener(object : AdListener() {})
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    } // 广告 loading样式展示

    override fun onDestroy() {
        // Releases the native ad held by the layout's ad view before the activity's own teardown
        // runs in super.onDestroy.
        binding.nativeAdView.destroyNativeAd()
        super.onDestroy()
    }
}
