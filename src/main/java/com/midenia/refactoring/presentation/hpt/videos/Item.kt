package com.midenia.refactoring.presentation.hpt.videos

import com.midenia.refactoring.data.hpt.video.model.VideoItem

/**
 * A row of the HPT list: a section's header, a clip with its number in the section, or an
 * advertisement slot.
 */
sealed class Item

data class Header(val name: String) : Item()

data class Clip(val video: VideoItem, val number: Int) : Item()

object Advertisement : Item()
