/*
 * Sends the app's Event objects to Firebase Analytics, one logEvent call for each event.
 */
package com.midenia.refactoring.data.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.midenia.refactoring.data.preferences.Preferences

/**
 * Hands each event's name and parameters to Firebase Analytics.
 */
class AnalyticsImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
    preferences: Preferences,
) : Analytics {

    override fun logEvent(event: Event) {
        val bundle = Bundle()
        // Doubles and Ints keep their type. Any other value, such as a Long or a Boolean, goes in
        // as its toString(), so PurchaseEvent's "value" stays a double.
        event.params.forEach { (key, value) ->
            when (value) {
                is Double -> bundle.putDouble(key, value)
                is Int -> bundle.putInt(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
