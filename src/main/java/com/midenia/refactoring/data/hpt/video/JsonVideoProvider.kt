/*
 * Reads the HPT clips from assets/hpt_videos.json: an introduction clip and sections of clips,
 * where an entry {"advertisement": true} is an advertisement slot.
 */
package com.midenia.refactoring.data.hpt.video

import android.content.Context
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.hpt.video.model.AdvertisementItem
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import org.json.JSONObject

class JsonVideoProvider(context: Context, config: Config) : VideoProvider {

    /**
     * Parsed once, on first use, and then kept. A missing or malformed asset throws from the first
     * getter call, not from the constructor.
     */
    private val json: JSONObject by lazy {
        JSONObject(context.assets.open("hpt_videos.json").bufferedReader().use { it.readText() })
    }

    /**
     * Builds a new section list on each call from the cached JSON. Every section needs "name" and
     * "clips" keys, or getString or getJSONArray throws.
     */
    override fun getSections(): List<SectionItem> {
        val sections = json.getJSONArray("sections")
        return (0 until sections.length()).map { i ->
            val section = sections.getJSONObject(i)
            val clips = section.getJSONArray("clips")
            SectionItem(section.getString("name"), (0 until clips.length()).map { j ->
                val clip = clips.getJSONObject(j)
                // optBoolean treats a missing "advertisement" key as false, so ordinary clips need
                // no flag. Every advertisement slot maps to the single AdvertisementItem object.
                if (clip.optBoolean("advertisement")) AdvertisementItem else clip.toVideoItem()
            })
        }
    }

    override fun getIntroduction(): VideoItem = json.getJSONObject("introduction").toVideoItem()

    /**
     * Needs "name" and "file"; isSelected keeps its default of false.
     */
    private fun JSONObject.toVideoItem() = VideoItem(getString("name"), getString("file"))
}
