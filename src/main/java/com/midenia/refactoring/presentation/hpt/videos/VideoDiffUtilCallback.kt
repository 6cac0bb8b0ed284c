package com.midenia.refactoring.presentation.hpt.videos

import androidx.recyclerview.widget.DiffUtil
import com.midenia.refactoring.data.hpt.statistics.StatisticsItem

/**
 * Rows are the same header, the same clip or both advertisements. A clip with a result is drawn
 * again, since its result may be new.
 */
class VideoDiffUtilCallback(
    private val oldItems: List<Item>,
    private val newItems: List<Item>,
    private val results: Map<String, StatisticsItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            old is Clip && new is Clip -> old.video.name == new.video.name
            else -> old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val new = newItems[newItemPosition]
        return oldItems[oldItemPosition] == new && !(new is Clip && results.containsKey(new.video.name))
    }
}
