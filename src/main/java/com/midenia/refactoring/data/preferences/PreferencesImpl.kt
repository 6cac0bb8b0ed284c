/*
 * Backs Preferences with the private SharedPreferences file "app_preferences", so every key shares
 * one namespace.
 */
package com.midenia.refactoring.data.preferences

import android.content.Context

class PreferencesImpl(context: Context) : Preferences {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * Reading a key that was stored with the other type throws a ClassCastException from
     * SharedPreferences.
     */
    override fun booleanValue(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    override fun intValue(key: String, default: Int): Int = preferences.getInt(key, default)

    override fun changeValue(key: String, value: Boolean) {
        // apply() writes to disk in the background, but reads through the same SharedPreferences
        // see the new value at once.
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun changeValue(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
