package com.midenia.refactoring.data.hpt.video

import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import io.reactivex.Observable

interface HptVideoRepository {
    fun getSections(): List<SectionItem>

    fun getIntroduction(): VideoItem

    /**
     * Where the clip's file lies once the video pack is on the device.
     */
    fun getVideoPath(video: VideoItem): String

    /**
     * Brings the video pack to the device: emits the share downloaded (0 to 1) while it downloads,
     * completes once it is there (at once when it already is), fails with a DownloadError.
     */
    fun downloadVideos(): Observable<Float>
}
