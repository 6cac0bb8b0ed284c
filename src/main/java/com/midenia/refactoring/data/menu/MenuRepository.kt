/*
 * Declares the menu repository type and its implementation, which is built from a context, the
 * access service, the user repository, preferences and the config.
 */
package com.midenia.refactoring.data.menu

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.data.user.UserRepo

interface MenuRepository

class MenuRepositoryImpl(context: Context, accessService: AccessService, userRepo: UserRepo, preferences: Preferences, config: Config) : MenuRepository
