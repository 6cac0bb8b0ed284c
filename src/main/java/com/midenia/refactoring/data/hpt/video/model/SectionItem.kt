package com.midenia.refactoring.data.hpt.video.model

/**
 * A titled group of the HPT list.
 */
data class SectionItem(val name: String, val clips: List<ClipItem>)

/**
 * A place in a section: a video clip or an advertisement slot.
 */
sealed class ClipItem

/**
 * file is the clip's path inside the video pack.
 */
data class VideoItem(val name: String, val file: String, val isSelected: Boolean = false) : ClipItem()

object AdvertisementItem : ClipItem()
