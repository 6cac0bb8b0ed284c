/*
 * Declares the intro repository type and its implementation, which is built from a context,
 * preferences, the menu repository and the config.
 */
package com.midenia.refactoring.data.intro

import android.content.Context
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.menu.MenuRepository
import com.midenia.refactoring.data.preferences.Preferences

interface IntroRepo

class IntroRepoImpl(context: Context, preferences: Preferences, menuRepository: MenuRepository, config: Config) : IntroRepo
