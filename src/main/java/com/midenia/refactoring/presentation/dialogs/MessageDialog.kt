/*
 * Shows an HTML message in a WebView, the dialog taking the given share of the screen's height;
 * the close icon closes it.
 */
package com.midenia.refactoring.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midenia.theorytest.databinding.FragmentMessageDialogBinding

class MessageDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMessageDialogBinding.inflate(inflater, container, false)
        // The WebView is created in code and added to the layout's container.
        val webView = WebView(requireContext())
        // The argument is loaded as UTF-8 HTML. The !! fails if the dialog was built without show.
        webView.loadData(requireArguments().getString(MESSAGE)!!, "text/html", "utf-8")
        binding.webViewContainer.addView(webView)
        binding.closeIcon.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * The window's size is set in onStart, once the dialog's window exists, so it replaces the
     * size the layout would give.
     */
    override fun onStart() {
        super.onStart()
        // The height in pixels is the display height times the share, truncated: 2000 px × 0.6 =
        // 1200 px.
        val height = resources.displayMetrics.heightPixels * requireArguments().getFloat(HEIGHT_SHARE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
    }

    companion object {
        private const val MESSAGE = "message"
        private const val HEIGHT_SHARE = "heightShare"

        /**
         * heightShare is a fraction of the screen height, for example 0.6 for 60%.
         */
        fun show(fragmentManager: FragmentManager, html: String, heightShare: Float) {
            val dialog = MessageDialog()
            dialog.arguments = Bundle().apply {
                putString(MESSAGE, html)
                putFloat(HEIGHT_SHARE, heightShare)
            }
            dialog.show(fragmentManager, "MessageDialog")
        }
    }
}
