/*
 * Shows a grid of popular websites and a list of recently visited sites, both fed by the
 * activity-scoped BrowserViewModel. initView prepares the view model's database, fills the popular
 * grid and wires the delete and history buttons. observer shows or hides the recent section as
 * lastVisitHistory changes. The recent list is reloaded on resume and whenever the host calls
 * getLastVisit.
 */
package com.altador.casttv.ui.browser

import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.activityViewModels
import com.altador.casttv.AppApplication
import com.altador.casttv.data.local.WebsiteEntity
import com.altador.casttv.data.model.WebsiteEnum
import com.altador.casttv.databinding.FragmentBrowserBinding
import com.altador.casttv.ui.adapter.LastVisitBrowserAdapter
import com.altador.casttv.ui.adapter.WebsiteBrowserAdapter
import com.altador.casttv.ui.base.BaseFragment

class BrowserFragment : BaseFragment<FragmentBrowserBinding, BrowserViewModel>() {

    companion object {
        const val TAG = "HomeBrowserFragment"
    }

    /**
     * Because this is scoped to the activity, this fragment shares one BrowserViewModel instance
     * with anything else in the activity that requests it.
     */
    override val viewModel: BrowserViewModel by activityViewModels()
    private var adapter: LastVisitBrowserAdapter? = null
    private var onClickItemPopular: ((WebsiteEnum) -> Unit)? = null
    private var onClickItemHistory: ((WebsiteEntity) -> Unit)? = null
    private var onClickHistory: (() -> Unit)? = null

    override fun getFragmentName(): String = "BrowserFragment"

    override fun inflateView(): FragmentBrowserBinding = FragmentBrowserBinding.inflate(layoutInflater)

    /**
     * Both handlers are read only when the adapters are built, in setUpPopularWeb and observer, so
     * calling this afterwards does not reach those adapters.
     */
    fun setCallbacks(
        onClickItemPopular: (WebsiteEnum) -> Unit,
        onClickItemHistory: (WebsiteEntity) -> Unit
    ) {
        this.onClickItemPopular = onClickItemPopular
        this.onClickItemHistory = onClickItemHistory
    }

    override fun initView() {
        viewModel.init(requireContext())
        setUpPopularWeb()

        // Clears the saved last-visit times, then reloads so the recent section is rebuilt from
        // the cleared list.
        binding.btnDeleteLastVisited.setOnClickListener {
            val app = requireActivity().application as AppApplication
            app.sharedPref.setListBrowserLastVisit("")
            viewModel.getLastVisit(requireActivity().application)
        }

        binding.btnHistory.setOnClickListener {
            onClickHistory?.invoke()
        }
    }

    override fun observer() {
        viewModel.lastVisitHistory.observe(this) { data ->
            if (data.isEmpty()) {
                binding.layoutLastVisited.visibility = View.GONE
            } else {
                binding.layoutLastVisited.visibility = View.VISIBLE
                adapter?.submitList(data)
            }
        }

        adapter = LastVisitBrowserAdapter(onClickItemHistory)
        binding.rcvLastVisited.adapter = adapter
    }

    fun onClickHistory(onClickHistory: () -> Unit) {
        this.onClickHistory = onClickHistory
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that visits saved while another screen was showing appear
        // here.
        viewModel.getLastVisit(requireActivity().application)
    }

    fun getLastVisit() {
        viewModel.getLastVisit(requireActivity().application)
    }

    private fun setUpPopularWeb() {
        val listWeb = listOf(
            WebsiteEnum.Youtube,
            WebsiteEnum.Google,
            WebsiteEnum.Yahoo,
            WebsiteEnum.SoundCloud,
            WebsiteEnum.Fox,
            WebsiteEnum.Twitch,
            WebsiteEnum.Vimeo,
            WebsiteEnum.Buzz,
            WebsiteEnum.Imdb,
            WebsiteEnum.LiveSteam,
            WebsiteEnum.Espn,
            WebsiteEnum.YoutubeGaming,
        )

        // Each popular item gets a quarter of the screen width; for example, a 1080 px wide screen
        // gives 270 px.
        val widthPixels = DisplayMetrics().also { metrics ->
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        }.widthPixels / 4

        // A missing popular handler becomes a no-op, so taps are ignored instead of failing.
        val adapterPopular = WebsiteBrowserAdapter(widthPixels, onClickItemPopular ?: {})
        binding.rcvExplore.adapter = adapterPopular
        adapterPopular.submitList(listWeb)
    }
}
