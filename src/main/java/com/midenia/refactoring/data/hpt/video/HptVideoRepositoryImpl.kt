/*
 * The HPT clips from the VideoProvider; their video files come in the "hpt_videos" asset pack,
 * which Play delivers on demand.
 */
package com.midenia.refactoring.data.hpt.video

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.AssetPackStatus
import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import com.midenia.refactoring.data.preferences.Preferences
import io.reactivex.Observable
import java.io.File

class HptVideoRepositoryImpl(
    accessService: AccessService,
    private val videoProvider: VideoProvider,
    preferences: Preferences,
    config: Config,
    private val analytics: Analytics,
    private val assetPackManager: AssetPackManager,
    private val logger: Logger,
    context: Context,
) : HptVideoRepository {

    /**
     * The section and introduction lists come straight from the VideoProvider; only the video
     * files depend on the asset pack.
     */
    override fun getSections(): List<SectionItem> = videoProvider.getSections()

    override fun getIntroduction(): VideoItem = videoProvider.getIntroduction()

    /**
     * When the pack is not on the device, getPackLocation returns null and the parent becomes an
     * empty string. The path therefore points at a downloaded file only after downloadVideos has
     * completed.
     */
    override fun getVideoPath(video: VideoItem): String =
        File(assetPackManager.getPackLocation(VIDEO_PACK)?.assetsPath() ?: "", video.file).path

    /**
     * A pack that is already on the device completes at once, with no progress value and no fetch.
     */
    override fun downloadVideos(): Observable<Float> = Observable.create { emitter ->
        if (assetPackManager.getPackLocation(VIDEO_PACK) != null) {
            emitter.onComplete()
            return@create
        }
        val listener = object : AssetPackStateUpdateListener {
            override fun onStateUpdate(state: AssetPackState) {
                // The listener hears updates for every pack and ignores all but hpt_videos.
                // Statuses that are not listed below, such as pending, emit nothing.
                if (state.name() != VIDEO_PACK) return
                when (state.status()) {
                    AssetPackStatus.DOWNLOADING, AssetPackStatus.TRANSFERRING -> if (state.totalBytesToDownload() > 0) {
                        // Progress is the downloaded share: 25 MB of 100 MB gives 0.25. A zero
                        // total is skipped so that no NaN or infinite value is emitted.
                        emitter.onNext(state.bytesDownloaded().toFloat() / state.totalBytesToDownload())
                    }
                    AssetPackStatus.COMPLETED -> emitter.onComplete()
                    AssetPackStatus.FAILED, AssetPackStatus.CANCELED -> {
                        logger.print("video pack download failed: ${state.errorCode()}")
                        analytics.logEvent(CustomEvent("hpt_videos_download_error", mapOf("code" to state.errorCode().toString())))
                        // The failure is logged and reported to analytics first. tryOnError does
                        // not throw when the subscriber has already disposed, so a late failure is
                        // dropped quietly.
                        emitter.tryOnError(DownloadError(state.errorCode()))
                    }
                }
            }
        }
        // The listener is registered before fetch so that early updates are not missed.
        // setCancellable removes it once the subscriber disposes or the stream completes or fails.
        assetPackManager.registerListener(listener)
        emitter.setCancellable { assetPackManager.unregisterListener(listener) }
        assetPackManager.fetch(listOf(VIDEO_PACK))
    }

    companion object {
        /**
         * The asset pack name, used both for the location lookups and for filtering state updates.
         */
        const val VIDEO_PACK = "hpt_videos"
    }
}
