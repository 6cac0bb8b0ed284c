/*
 * Declares TestService and an implementation built from a Context, a UserRepo and a Config, none
 * of them kept as properties.
 */
package com.midenia.refactoring.data.test

import android.content.Context
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.user.UserRepo

interface TestService

class TestServiceImpl(context: Context, userRepo: UserRepo, config: Config) : TestService
