/*
 * Declares typed boolean and int reads and writes over string keys.
 */
package com.midenia.refactoring.data.preferences

/**
 * The app's key-value store.
 */
interface Preferences {
    /**
     * A key that was never written reads as default, which is false unless given.
     */
    fun booleanValue(key: String, default: Boolean = false): Boolean

    fun intValue(key: String, default: Int): Int

    fun changeValue(key: String, value: Boolean)

    fun changeValue(key: String, value: Int)
}
