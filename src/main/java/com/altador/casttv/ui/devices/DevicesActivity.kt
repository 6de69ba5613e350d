/*
 * Shows the cast devices that discovery finds, with a progress bar from start-up until the adapter
 * reports a device list. The activity builds the DeviceAdapter, whose construction starts the
 * scan, and receives onLoadSuccess back through LoadDeviceListener to hide the bar. The reload
 * menu item shows the bar again and restarts the scan through the adapter, and onDestroy stops the
 * scan.
 */
package com.altador.casttv.ui.devices

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.altador.casttv.R
import com.altador.casttv.databinding.ActivityFindDevicesBinding
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.devices.adapter.DeviceAdapter
import com.altador.casttv.ui.devices.adapter.LoadDeviceListener
import com.altador.casttv.ui.widget.SpacesItemDecoration
import com.connectsdk.device.ConnectableDevice
import com.google.android.gms.ads.AdView

class DevicesActivity : BaseActivity<ActivityFindDevicesBinding, DevicesViewModel>(),
    LoadDeviceListener {

    private var adView: AdView? = null

    private val devicesViewModel: DevicesViewModel by viewModels()

    private var adapter: DeviceAdapter? = null

    override val viewModel: DevicesViewModel get() {
        return devicesViewModel
    }

    override fun inflateView(): ActivityFindDevicesBinding {
        return ActivityFindDevicesBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBannerAd()
        // The bar stays visible until onLoadSuccess arrives from the adapter.
        showLoading(true)
        adapter = DeviceAdapter(this, this)
        // Turns 8 dp into pixels for the screen density, truncated toward zero, e.g. 8 × 2.625 =
        // 21 px.
        val spacePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8F,
            resources.displayMetrics
        ).toInt()
        binding.rcvDevices.addItemDecoration(SpacesItemDecoration(spacePx))
        binding.rcvDevices.adapter = adapter

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()

        }
    }

    private fun showLoading(isShow: Boolean) {
        // Posting to the UI thread lets any caller, including the adapter's discovery callbacks,
        // toggle the bar.
        runOnUiThread {
            if (isShow) {
                binding.lineaProgressBar.visibility = View.VISIBLE
            } else {
                binding.lineaProgressBar.visibility = View.GONE
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.device_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.reload -> {
                // The bar stays until the restarted scan delivers its next device list.
                showLoading(true)
                adapter?.onReload()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Stops the scan before teardown, which also drops the adapter as the manager's device
        // listener.
        adapter?.onStop()
        super.onDestroy()
    }

    var tv: ConnectableDevice? = null

    private fun initBannerAd() {
        adView = AdView(this)
    }

    /**
     * The adapter calls this after each device list it receives, even an empty one.
     */
    override fun onLoadSuccess() {
        showLoading(false)
    }


}
