/*
 * Shows a static guide screen whose only behaviour is leaving it. The toolbar's navigation icon
 * and the got-it button both close it through the back dispatcher, and getIntent builds the
 * explicit intent that opens it.
 */
package com.altador.casttv.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.altador.casttv.databinding.ActivityGuideBinding
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.utils.extension.singleClick

class GuideActivity  : BaseActivity<ActivityGuideBinding, GuideViewModel>() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, GuideActivity::class.java)
        }
    }

    override val viewModel: GuideViewModel by viewModels()

    override fun inflateView(): ActivityGuideBinding = ActivityGuideBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Going through the dispatcher rather than finish() lets any registered back callbacks
        // run, just as on a system back.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnGotIt.singleClick {
            onBackPressedDispatcher.onBackPressed()
        }
    }


}
