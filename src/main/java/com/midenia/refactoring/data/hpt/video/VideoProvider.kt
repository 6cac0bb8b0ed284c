package com.midenia.refactoring.data.hpt.video

import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoItem

/**
 * The HPT clips of the app.
 */
interface VideoProvider {
    fun getSections(): List<SectionItem>

    fun getIntroduction(): VideoItem
}
