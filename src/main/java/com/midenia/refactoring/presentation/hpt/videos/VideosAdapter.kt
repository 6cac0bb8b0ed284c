/*
 * Draws the HPT list rows from a list of Item and a map of results keyed by video name. setData
 * swaps both without notifying the RecyclerView, so the caller pairs it with a diff dispatch. Each
 * row type gets its own layout. Clip rows show their number, selection and score, and every row
 * hands its Item to onClick.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midenia.motolite.R
import com.midenia.refactoring.data.hpt.statistics.StatisticsItem

class VideosAdapter(private val onClick: (Item) -> Unit) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {

    var items: List<Item> = emptyList()
        private set

    private var results: Map<String, StatisticsItem> = emptyMap()

    /**
     * Replaces the rows; the caller dispatches the changes.
     */
    fun setData(items: List<Item>, results: Map<String, StatisticsItem>) {
        this.items = items
        this.results = results
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Header -> HEADER
        is Clip -> CLIP
        Advertisement -> ADVERTISEMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            HEADER -> R.layout.item_hpt_header
            CLIP -> R.layout.item_hpt_clip
            else -> R.layout.item_hpt_advertisement
        }
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The listener captures this row's item, so a holder that is bound again reports its new
        // item.
        holder.itemView.setOnClickListener { onClick(item) }
        when (item) {
            is Header -> holder.title.text = item.name
            is Clip -> {
                val context = holder.itemView.context
                holder.title.text = context.getString(R.string.hpt_clip_number, item.number)
                holder.itemView.isSelected = item.video.isSelected
                // A clip without a result gets empty text, which clears any score left over from a
                // recycled holder.
                holder.result?.text = results[item.video.name]?.let { context.getString(R.string.hpt_clip_score, it.score) } ?: ""
            }
            Advertisement -> Unit
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every row layout, the advertisement one included, needs a title view. result is null for
         * layouts without R.id.result.
         */
        val title: TextView = view.findViewById(R.id.title)
        val result: TextView? = view.findViewById(R.id.result)
    }

    companion object {
        const val CLIP = 0
        const val HEADER = 1
        const val ADVERTISEMENT = 2
    }
}
