/*
 * Shows the hazard perception video list as a grid of sections with sticky headers, passes user
 * actions to a VideosPresenter and draws whatever the presenter asks for. The presenter pushes
 * sections and statistics through showVideos, where they are flattened into adapter items and
 * diffed against the current list. It also drives the header title, the start button state,
 * download progress and errors, storage-permission prompts and the launch of the test activity.
 * Alert button clicks and permission results are sent back to the presenter with the same id the
 * presenter supplied, so it can tell the prompts apart. The adapter and layout manager are created
 * in onViewCreated, and they must exist before the span count is set or the list is updated.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.midenia.hpt.Test
import com.midenia.hpt.logger.Logger
import com.midenia.hpt.ui.VideoTestActivityV2
import com.midenia.motolite.R
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ReadPermissionIsNotExist
import com.midenia.refactoring.data.analytics.ReadPermissionRejected
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.asset_packs.toMessage
import com.midenia.refactoring.data.hpt.statistics.StatisticsItem
import com.midenia.refactoring.data.hpt.video.model.AdvertisementItem
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import com.midenia.refactoring.presentation.AlertFragment
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.isPermissionGranted
import com.midenia.theorytest.databinding.FragmentHptVideosBinding
import com.midenia.theorytest.utils.Utils
import com.jay.widget.StickyHeadersGridLayoutManager

class VideosFragment : HeaderFragment<VideosContract.Presenter, FragmentHptVideosBinding>(), VideosContract.View, AlertFragment.Listener {
    /**
     * Assigned in onViewCreated and read again by setVideosSpanCount on every configuration
     * change.
     */
    private lateinit var layoutManager: StickyHeadersGridLayoutManager<VideosAdapter>
    private lateinit var adapter: VideosAdapter

    private lateinit var logger: Logger

    override fun onCreate(savedInstanceState: Bundle?) {
        // The logger is assigned before super.onCreate, so it already exists while the base class
        // runs its own creation steps.
        logger = Logger(requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val preferences = appModule.preferences
        // The flag is treated as true when it has never been stored. It is cleared before the
        // dialog is shown, so the dialog appears only once, even if the user dismisses it without
        // pressing OK.
        if (preferences.booleanValue("HPTPageFirstStart", true)) {
            preferences.changeValue("HPTPageFirstStart", false)
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.HPT_firstStartMessage)
                   .setTitle(R.string.HPT_firstStartTitle)
                   .setCancelable(true)
                   .setPositiveButton(android.R.string.ok) { _, _ -> }
                   .show()
        }

        // The counter defaults to 1 when absent, so the first visit stores 2, and every later
        // visit adds one more.
        val appStartTimes = preferences.intValue("AppStartTimes", 1)
        preferences.changeValue("AppStartTimes", appStartTimes + 1)

        binding.videoList.setHasFixedSize(true)

        // Item taps go straight to the presenter, and the fragment does no selection logic of its
        // own.
        adapter = VideosAdapter { item -> presenter.onVideoClick(item) }
        binding.videoList.adapter = adapter

        // The span count of 1 is only a placeholder, because setVideosSpanCount replaces it
        // straight away with the value from resources.
        layoutManager = StickyHeadersGridLayoutManager(context, 1)
        binding.videoList.layoutManager = layoutManager
        setVideosSpanCount()

        binding.btnStatistics.setOnClickListener { presenter.onStatisticsClick() }
        binding.btnPlayIntroduction.setOnClickListener { presenter.onBtnIntroductionClick() }
        binding.btnStart.setOnClickListener { presenter.onBtnStartClick() }
    }

    private fun setVideosSpanCount() {
        // The integer resource can differ by configuration, which is why it is read again after
        // each configuration change instead of being cached.
        val videosSpanCount = resources.getInteger(R.integer.hpt_videos_span_count)
        layoutManager.setSpanCount(videosSpanCount)
        // The lookup captures the span count read just above. With a count of 3, a full-width item
        // takes all 3 cells and every other item takes 1, so three clips fit in a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A header spans the whole row
                return if (adapter.getItemViewType(position) == VideosAdapter.HEADER) videosSpanCount else 1
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resetting the span count here lets the grid follow a new orientation without rebuilding
        // the adapter.
        setVideosSpanCount()
    }

    override fun onActionButtonClicked() {
        HelpDialogFragment.show(childFragmentManager, resources.getStringArray(R.array.HptHelp), resources.getStringArray(R.array.HptHelpTitles))
    }

    override fun showVideos(sections: List<SectionItem>, results: Map<String, StatisticsItem>) {
        // Each section adds one Header, followed by its clips. Clip numbers restart at 1 in every
        // section and also count advertisement slots, so the clips [video, ad, video] become Clip
        // 1, Advertisement, Clip 3.
        val items = mutableListOf<Item>()
        sections.forEach {
            items.add(Header(it.name))
            items.addAll(it.clips.mapIndexed { index, item ->
                when (item) {
                    is VideoItem -> Clip(item, index + 1)
                    AdvertisementItem -> Advertisement
                }
            })
        }

        // The diff has to be calculated while adapter.items still holds the old list. The data is
        // then swapped and the updates dispatched, and reversing this order would diff the new
        // list against itself. The statistics map is also passed to the callback.
        val diff = DiffUtil.calculateDiff(VideoDiffUtilCallback(adapter.items, items, results))

        adapter.setData(items, results)

        diff.dispatchUpdatesTo(adapter)
    }

    override fun createPresenter(navigator: Navigator): VideosContract.Presenter {
        return VideosPresenter(
                this,
                navigator,
                appModule.hptVideoRepo,
                appModule.hptStatistics,
                appModule.analytics,
                appModule.config
        )
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentHptVideosBinding {
        return FragmentHptVideosBinding.inflate(layoutInflater, container, false)
    }

    override fun setHeader(numberOfSelectedVideos: Int, totalNumberOfVideos: Int) {
        // A count of zero or less falls back to the plain title. Otherwise the plural resource
        // gets the count both to pick the quantity form and as its format argument.
        if (numberOfSelectedVideos > 0) {
            binding.header.setTitle(resources.getQuantityString(R.plurals.videoSelectionHeader, numberOfSelectedVideos, numberOfSelectedVideos))
        } else {
            binding.header.setTitle(getString(R.string.Videos))
        }
    }

    override fun setStartButtonEnabled(enabled: Boolean) {
        binding.btnStart.isEnabled = enabled
        // An alpha of 255 draws the button fully opaque, and 100 dims it to signal the disabled
        // state.
        Utils.setButtonAlpha(binding.btnStart, if (enabled) 255 else 100)
    }

    override fun startTest(test: Test) {
        logger.print("startTest ${test.clips}")
        val intent = Intent(context, VideoTestActivityV2::class.java)
        intent.putExtra("Test", test)
        // The analytics event is logged before the activity starts, so it is recorded whatever
        // happens inside the test screen.
        appModule.analytics.logEvent(CustomEvent("hpt_test_start"))
        startActivity(intent)
    }

    override fun requestReadStoragePermission(requestId: Int) {
        val context = requireContext()
        // When the permission is missing, an explanation alert is shown under requestId, and its
        // button click comes back through onAlertButtonClicked. When it is already granted, the
        // presenter is confirmed at once with the same id.
        if (!context.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            appModule.analytics.logEvent(ReadPermissionIsNotExist)
            logger.print("read permission is not exist")
            AlertFragment.Builder()
                    .id(requestId)
                    .message(getString(R.string.readStoragePermissionRequestExplanation))
                    .positiveButtonText(getString(R.string.Proceed))
                    .negativeButtonText(getString(R.string.Cancel))
                    .show(childFragmentManager)
        } else {
            presenter.onReadStoragePermissionConfirmed(requestId)
        }
    }

    override fun showDownloadProgress(progress: Float) {
        // The progress is a fraction that is scaled to a percentage for the format string, so 0.42
        // shows as 42.0.
        binding.downloadProgress.text = getString(R.string.HPT_Videos_downloading, 100 * progress)
        binding.downloadProgress.visibility = View.VISIBLE
        // The introduction button stays hidden while a download runs, and both
        // showDownloadFinished and showDownloadError bring it back.
        binding.btnPlayIntroduction.visibility = View.GONE
    }

    override fun showDownloadFinished() {
        binding.downloadProgress.visibility = View.GONE
        binding.btnPlayIntroduction.visibility = View.VISIBLE
    }

    override fun showDownloadError(error: DownloadError) {
        binding.downloadProgress.visibility = View.GONE
        binding.btnPlayIntroduction.visibility = View.VISIBLE
        ErrorDialog.show(childFragmentManager, error.toMessage(requireContext()))
    }

    override fun showWaitForDownloadMessage(msgId: Int) {
        AlertFragment.Builder()
                .id(msgId)
                .message(getString(R.string.WaitToDownloadFinishedMessage))
                .positiveButtonText(getString(R.string.OK))
                .show(childFragmentManager)
    }

    override fun onAlertButtonClicked(alertId: Int, buttonId: Int) {
        // The permission explanation and the wait message both end up here, and the presenter
        // tells them apart by alertId.
        presenter.onAlertButtonClicked(alertId, buttonId)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked. An empty array, as returned when the request is
        // interrupted, is handled like a rejection. The requestCode is passed on as the
        // presenter's request id.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.onReadStoragePermissionConfirmed(requestCode)
        } else {
            appModule.analytics.logEvent(ReadPermissionRejected)
            logger.print("read permission rejected")
        }
    }

    companion object {
        fun newInstance(): VideosFragment = VideosFragment()
    }
}
