/*
 * The HPT list: shows the sections with the stored results, toggles the selection of tapped
 * clips, follows the video pack download, and starts a test of the selected clips (or the
 * introduction) once the storage can be read.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.Manifest
import android.content.DialogInterface
import com.midenia.hpt.Test
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.hpt.statistics.HptStatistics
import com.midenia.refactoring.data.hpt.video.HptVideoRepository
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VideosPresenter(
    private val view: VideosContract.View,
    private val navigator: Navigator,
    private val hptVideoRepo: HptVideoRepository,
    private val hptStatistics: HptStatistics,
    analytics: Analytics,
    config: Config,
) : BasePresenterImpl(), VideosContract.Presenter {

    /**
     * Loaded once when the presenter is built. Selection changes live only in this copy and are
     * never written back to the repository.
     */
    private var sections: List<SectionItem> = hptVideoRepo.getSections()

    private var download: Disposable? = null

    /**
     * Blocks starting a test while true. It is set when a download starts and cleared when the
     * download ends, whether it fails or completes.
     */
    private var isDownloading = false

    /**
     * Set while the last download failed: the clips' files are not there.
     */
    private var downloadError: DownloadError? = null

    /**
     * Recomputed from sections on each read; clips that are not VideoItem are skipped.
     */
    private val selectedVideos: List<VideoItem>
        get() = sections.flatMap { it.clips }.filterIsInstance<VideoItem>().filter { it.isSelected }

    override fun onResume() {
        super.onResume()
        showVideos()
        isDownloading = true
        // Each resume starts a fresh download, which onPause disposes. Progress and the outcome
        // are delivered on the main thread.
        download = hptVideoRepo.downloadVideos()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.showDownloadProgress(it) },
                {
                    isDownloading = false
                    // The stream must fail only with DownloadError, or this cast throws.
                    downloadError = it as DownloadError
                    view.showDownloadError(it)
                },
                {
                    isDownloading = false
                    // A finished download clears an earlier error, which lets tests start again.
                    downloadError = null
                    view.showDownloadFinished()
                },
            )
    }

    override fun onPause() {
        super.onPause()
        download?.dispose()
    }

    override fun onVideoClick(item: Item) {
        if (item !is Clip) return
        sections = sections.map { section ->
            section.copy(clips = section.clips.map {
                // Matches by name, so every clip with that name in any section flips. A new
                // sections list replaces the old one.
                if (it is VideoItem && it.name == item.video.name) it.copy(isSelected = !it.isSelected) else it
            })
        }
        showVideos()
    }

    override fun onStatisticsClick() {
        navigator.openHptStatistics(hptStatistics.getResults())
    }

    override fun onBtnIntroductionClick() {
        view.requestReadStoragePermission(INTRODUCTION_REQUEST)
    }

    override fun onBtnStartClick() {
        // While a download runs, the wait message is shown instead of asking for storage access.
        if (isDownloading) {
            view.showWaitForDownloadMessage(WAIT_FOR_DOWNLOAD_MESSAGE)
        } else {
            view.requestReadStoragePermission(START_TEST_REQUEST)
        }
    }

    override fun onReadStoragePermissionConfirmed(requestId: Int) {
        // After a failed download, neither the test nor the introduction starts; the error is
        // shown again instead.
        downloadError?.let { return view.showDownloadError(it) }
        // Request ids other than the two known ones are ignored.
        val videos = when (requestId) {
            START_TEST_REQUEST -> selectedVideos
            INTRODUCTION_REQUEST -> listOf(hptVideoRepo.getIntroduction())
            else -> return
        }
        // Paths follow section order, then clip order within each section.
        view.startTest(Test(ArrayList(videos.map { hptVideoRepo.getVideoPath(it) })))
    }

    /**
     * Proceed on a permission explanation leads to the system's request.
     */
    override fun onAlertButtonClicked(alertId: Int, buttonId: Int) {
        // The alert id is reused as the permission request code. The wait message's alert never
        // leads to a request.
        if (alertId != WAIT_FOR_DOWNLOAD_MESSAGE && buttonId == DialogInterface.BUTTON_POSITIVE) {
            navigator.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, alertId)
        }
    }

    private fun showVideos() {
        view.showVideos(sections, hptStatistics.getResults())
        val selected = selectedVideos.size
        // The total counts only VideoItem clips. For example, sections with 3 and 2 clips and one
        // clip selected give 1 of 5.
        view.setHeader(selected, sections.sumOf { section -> section.clips.count { it is VideoItem } })
        // Start is enabled only when at least one clip is selected.
        view.setStartButtonEnabled(selected > 0)
    }

    /**
     * Alert ids and request codes share these numbers, so the three values must stay distinct.
     */
    companion object {
        const val START_TEST_REQUEST = 1
        const val INTRODUCTION_REQUEST = 2
        const val WAIT_FOR_DOWNLOAD_MESSAGE = 3
    }
}
