/*
 * The bar at the top of a screen: a back button (hidden until showBackButton), a title and an
 * action button (shown until hideActionButton).
 */
package com.midenia.refactoring.presentation.main.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.midenia.motolite.R

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val backButton: View
    private val title: TextView
    private val actionButton: View

    init {
        // Runs after the superclass has applied the XML attributes, so a background set in XML is
        // overridden.
        setBackgroundResource(R.color.primary)
        // Inflates view_header into this LinearLayout. The lookups below depend on its children
        // being attached first.
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true)
        // view_header must contain all three of these ids.
        backButton = findViewById(R.id.header_back)
        title = findViewById(R.id.header_title)
        actionButton = findViewById(R.id.header_action)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setTitleIsAllCaps(allCaps: Boolean) {
        title.isAllCaps = allCaps
    }

    fun showBackButton() {
        backButton.visibility = View.VISIBLE
    }

    fun hideActionButton() {
        actionButton.visibility = View.GONE
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        // Each call replaces the previous listener.
        backButton.setOnClickListener { listener() }
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        actionButton.setOnClickListener { listener() }
    }
}
