/*
 * The application object: builds the one AppModule that every screen reaches through
 * Context.appModule().
 */
package com.midenia.refactoring

import android.app.Application
import com.midenia.refactoring.di.AppModule

class DeepRiverApplication : Application() {

    lateinit var appModule: AppModule
        private set

    override fun onCreate() {
        super.onCreate()
        appModule = AppModule(this)
    }
}
