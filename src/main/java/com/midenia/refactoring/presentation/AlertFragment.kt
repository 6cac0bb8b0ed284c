/*
 * A message with up to two buttons. The tapped button (DialogInterface.BUTTON_POSITIVE or
 * BUTTON_NEGATIVE) is reported with the alert's id to the fragment that showed it, when that
 * fragment implements Listener.
 */
package com.midenia.refactoring.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class AlertFragment : DialogFragment() {

    interface Listener {
        fun onAlertButtonClicked(alertId: Int, buttonId: Int)
    }

    /**
     * Collects the alert's settings into one Bundle that becomes the fragment's arguments, so the
     * dialog can be rebuilt from them when the fragment is recreated.
     */
    class Builder {
        private val arguments = Bundle()

        fun id(id: Int) = apply { arguments.putInt(ID, id) }

        fun message(message: String) = apply { arguments.putString(MESSAGE, message) }

        fun positiveButtonText(text: String) = apply { arguments.putString(POSITIVE, text) }

        fun negativeButtonText(text: String) = apply { arguments.putString(NEGATIVE, text) }

        fun show(fragmentManager: FragmentManager) {
            val fragment = AlertFragment()
            fragment.arguments = arguments
            fragment.show(fragmentManager, TAG)
        }
    }

    /**
     * Reads everything from the arguments. When no id was set, getInt gives 0, so each alert that
     * a Listener must tell apart needs an explicit id.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val alertId = arguments.getInt(ID)
        // Both buttons share this listener. The click is reported only to the parent fragment, so
        // an alert shown through an activity's FragmentManager reports to no one.
        val onClick = DialogInterface.OnClickListener { _, buttonId ->
            (parentFragment as? Listener)?.onAlertButtonClicked(alertId, buttonId)
        }
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(arguments.getString(MESSAGE))
            .setPositiveButton(arguments.getString(POSITIVE), onClick)
        // The negative button is added only when its text was set.
        arguments.getString(NEGATIVE)?.let { builder.setNegativeButton(it, onClick) }
        return builder.create()
    }

    companion object {
        /**
         * Every alert is shown under this one tag.
         */
        private const val TAG = "AlertFragment"
        private const val ID = "id"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
    }
}
