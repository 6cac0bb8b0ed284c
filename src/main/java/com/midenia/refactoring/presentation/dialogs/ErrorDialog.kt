/*
 * Shows an error text; the close icon closes it and "get help" starts a mail to the support
 * address.
 */
package com.midenia.refactoring.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.openUrlInBrowser
import com.midenia.theorytest.databinding.FragmentErrorDialogBinding

class ErrorDialog : DialogFragment() {

    /**
     * Builds the view from the arguments stored by show. requireArguments throws if the dialog was
     * created without them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentErrorDialogBinding.inflate(inflater, container, false)
        binding.content.text = requireArguments().getString(MESSAGE)
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.getHelpButton.setOnClickListener {
            // The support address comes from the app's Config and is passed to openUrlInBrowser as
            // a mailto link.
            requireContext().openUrlInBrowser("mailto:${requireContext().appModule().config.supportMail}")
        }
        return binding.root
    }

    companion object {
        private const val MESSAGE = "message"

        /**
         * Stores the message in the arguments so it is still there when the system recreates the
         * dialog.
         */
        fun show(fragmentManager: FragmentManager, message: String) {
            val dialog = ErrorDialog()
            dialog.arguments = Bundle().apply { putString(MESSAGE, message) }
            dialog.show(fragmentManager, "ErrorDialog")
        }
    }
}
