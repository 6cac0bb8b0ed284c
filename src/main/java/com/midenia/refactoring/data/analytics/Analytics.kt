/*
 * Declares where the app's analytics events are sent.
 */
package com.midenia.refactoring.data.analytics

interface Analytics {
    fun logEvent(event: Event)
}
