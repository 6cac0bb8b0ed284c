/*
 * Declares UserRepo and an implementation built from Preferences, which it does not keep.
 */
package com.midenia.refactoring.data.user

import com.midenia.refactoring.data.preferences.Preferences

interface UserRepo

class UserRepoImpl(preferences: Preferences) : UserRepo
