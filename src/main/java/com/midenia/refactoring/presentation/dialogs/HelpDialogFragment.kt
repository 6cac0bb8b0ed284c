/*
 * Shows help topics: each title in bold followed by its text.
 */
package com.midenia.refactoring.presentation.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midenia.motolite.R
import com.midenia.refactoring.utils.fromHtml

class HelpDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both arrays are required. show always stores both, so the !! fails only for a dialog
        // created some other way.
        val texts = requireArguments().getStringArray(TEXTS)!!
        val titles = requireArguments().getStringArray(TITLES)!!
        // Pairs titles with texts by index and drops the extras of the longer array: titles [A, B]
        // and texts [x] give only <b>A</b><br>x. Both are inserted into the HTML unescaped.
        val html = titles.zip(texts).joinToString("<br><br>") { (title, text) -> "<b>$title</b><br>$text" }
        return AlertDialog.Builder(requireContext())
            .setMessage(fromHtml(html))
            .setPositiveButton(R.string.OK, null)
            .create()
    }

    companion object {
        private const val TEXTS = "texts"
        private const val TITLES = "titles"

        /**
         * Texts come before titles in this parameter list, the reverse of the order in which they
         * are shown.
         */
        fun show(fragmentManager: FragmentManager, texts: Array<String>, titles: Array<String>) {
            val dialog = HelpDialogFragment()
            dialog.arguments = Bundle().apply {
                putStringArray(TEXTS, texts)
                putStringArray(TITLES, titles)
            }
            dialog.show(fragmentManager, "HelpDialogFragment")
        }
    }
}
