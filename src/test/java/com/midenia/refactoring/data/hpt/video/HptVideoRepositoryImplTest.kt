/*
 * Checks how the HPT video repository downloads its asset pack when Play's AssetPackManager is
 * replaced by FakePacks. repository() builds the implementation from the app module's services and
 * swaps in only the pack manager, so each test decides the pack location, sees the fetched names
 * and pushes state updates by hand. The first test fetches the pack, sends updates through the
 * listener the repository registered, and checks the progress, the error and that the listener is
 * gone. The second gives a location up front and checks that the download completes with nothing
 * fetched.
 */
package com.midenia.refactoring.data.hpt.video

import com.google.android.play.core.assetpacks.AssetPackErrorCode.NETWORK_ERROR
import com.google.android.play.core.assetpacks.AssetPackErrorCode.NO_ERROR
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.AssetPackStates
import com.google.android.play.core.assetpacks.AssetPackStatus.DOWNLOADING
import com.google.android.play.core.assetpacks.AssetPackStatus.FAILED
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.Tasks
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.utils.appModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HptVideoRepositoryImplTest {

    /** Play's asset packs as the test drives them. */
    private class FakePacks(var location: AssetPackLocation? = null) : AssetPackManager {
        /**
         * Set by the repository when it registers; unregistering sets it back to null, and the
         * first test checks for that after the failure.
         */
        var listener: AssetPackStateUpdateListener? = null
        /**
         * Each pack name passed to fetch, in call order, so a test can tell whether anything was
         * fetched and what.
         */
        val fetched = mutableListOf<String>()
        override fun registerListener(listener: AssetPackStateUpdateListener) { this.listener = listener }
        override fun unregisterListener(listener: AssetPackStateUpdateListener) { this.listener = null }
        override fun fetch(packNames: List<String>): Task<AssetPackStates> {
            fetched += packNames
            // Returns a task that has already completed with no pack states, so progress reaches
            // the repository only through the listener.
            return Tasks.forResult(AssetPackStates(0, emptyMap()))
        }
        /**
         * A non-null location is how a test says the pack is already on the device.
         */
        override fun getPackLocation(packName: String) = location
    }

    private fun repository(packs: AssetPackManager): HptVideoRepository {
        val app = RuntimeEnvironment.getApplication()
        val module = app.appModule()
        return HptVideoRepositoryImpl(module.accessService, JsonVideoProvider(app, module.config), module.preferences,
            module.config, module.analytics, packs, module.logger, app)
    }

    @Test
    fun downloadFollowsTheVideoPackOnlyAndFailsWithItsErrorCode() {
        val packs = FakePacks()
        val download = repository(packs).downloadVideos().test()
        assertEquals(listOf("hpt_videos"), packs.fetched)

        // An update for another pack must be ignored, even a failed one: no value and no error may
        // follow from it.
        packs.listener!!.onStateUpdate(AssetPackState("other", FAILED, NETWORK_ERROR, 1, 2))
        // The test expects this update, 1 out of 4, to come out as the only progress value, 0.25.
        packs.listener!!.onStateUpdate(AssetPackState("hpt_videos", DOWNLOADING, NO_ERROR, 1, 4))
        // A failure of the followed pack ends the stream with a DownloadError that carries the
        // pack's own error code.
        packs.listener!!.onStateUpdate(AssetPackState("hpt_videos", FAILED, NETWORK_ERROR, 1, 4))

        download.assertValues(0.25f)
        download.assertError { it is DownloadError && it.errorCode == NETWORK_ERROR }
        assertNull(packs.listener)
    }

    @Test
    fun deliveredPackCompletesAtOnceWithoutFetching() {
        // Both paths are given, so the repository finds the pack already delivered.
        val packs = FakePacks(AssetPackLocation("/packs/hpt_videos", "/packs/hpt_videos/assets"))

        repository(packs).downloadVideos().test().assertResult()
        assertEquals(emptyList<String>(), packs.fetched)
    }
}
