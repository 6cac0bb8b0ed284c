// Stand-in for Firebase Analytics' KTX extension: Firebase.analytics gives one shared
// FirebaseAnalytics for the whole process.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val sharedAnalytics = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = sharedAnalytics
