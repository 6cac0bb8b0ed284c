/*
 * Pairs the HPT list screen with its presenter. The presenter pushes sections, counts, download
 * state and tests to the View. The View reports taps, confirmed storage access and alert buttons
 * back. Request ids sent out through requestReadStoragePermission return unchanged through
 * onReadStoragePermissionConfirmed.
 */
package com.midenia.refactoring.presentation.hpt.videos

import com.midenia.hpt.Test
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.hpt.statistics.StatisticsItem
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.presentation.base.BasePresenter

interface VideosContract {

    interface View {
        fun showVideos(sections: List<SectionItem>, results: Map<String, StatisticsItem>)

        fun setHeader(numberOfSelectedVideos: Int, totalNumberOfVideos: Int)

        fun setStartButtonEnabled(enabled: Boolean)

        fun startTest(test: Test)

        /**
         * Makes sure the storage can be read, then calls onReadStoragePermissionConfirmed with
         * requestId.
         */
        fun requestReadStoragePermission(requestId: Int)

        fun showDownloadProgress(progress: Float)

        fun showDownloadFinished()

        fun showDownloadError(error: DownloadError)

        /**
         * VideosPresenter passes WAIT_FOR_DOWNLOAD_MESSAGE here and ignores that id when the
         * alert's button is reported back.
         */
        fun showWaitForDownloadMessage(msgId: Int)
    }

    interface Presenter : BasePresenter {
        fun onVideoClick(item: Item)

        fun onStatisticsClick()

        fun onBtnIntroductionClick()

        fun onBtnStartClick()

        fun onReadStoragePermissionConfirmed(requestId: Int)

        fun onAlertButtonClicked(alertId: Int, buttonId: Int)
    }
}
