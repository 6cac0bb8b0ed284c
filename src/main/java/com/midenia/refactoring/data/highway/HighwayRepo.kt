/*
 * Declares the highway repository type and its implementation, which is built from Firebase
 * storage, a context, the app preferences and analytics.
 */
package com.midenia.refactoring.data.highway

import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.preferences.AppPreferences

interface HighwayRepo

class HighwayRepoImpl(storage: FirebaseStorage, context: Context, appPreferences: AppPreferences, analytics: Analytics) : HighwayRepo
