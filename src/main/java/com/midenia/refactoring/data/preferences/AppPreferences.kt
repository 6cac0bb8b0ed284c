/*
 * Declares the AppPreferences type and its implementation over Preferences.
 */
package com.midenia.refactoring.data.preferences

interface AppPreferences

class AppPreferencesImpl(preferences: Preferences) : AppPreferences
