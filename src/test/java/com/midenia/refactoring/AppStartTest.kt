/*
 * Starts MainActivity under Robolectric and taps each home-screen entry in turn. For each entry it
 * checks that the expected screen fills the container and is shown, then goes back home before the
 * next one. Rx io work runs on the test thread for the length of each test.
 */
package com.midenia.refactoring

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.midenia.motolite.R
import com.midenia.refactoring.presentation.hpt.videos.VideosFragment
import com.midenia.refactoring.presentation.main.MainActivity
import com.midenia.refactoring.presentation.main.home.HomeFragment
import com.midenia.refactoring.presentation.main.upgrade.adi.AdiPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.lgv_platinum.CaseStudiesPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.pcv.PcvPurchaseFragment
import com.midenia.refactoring.presentation.test.case_study.simple.CaseStudyTestFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun runIoOnTestThread() {
        // The trampoline scheduler runs io work synchronously on the calling thread, so loaded
        // screens settle within the looper idle calls.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        // Restores the default schedulers so the override does not leak into other tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun homeEntriesOpenTheirScreens() {
        val entries = mapOf(
            R.id.home_hpt_videos to VideosFragment::class.java,
            R.id.home_case_study_test to CaseStudyTestFragment::class.java,
            R.id.home_adi_upgrade to AdiPurchaseFragment::class.java,
            R.id.home_pcv_upgrade to PcvPurchaseFragment::class.java,
            R.id.home_case_studies_upgrade to CaseStudiesPurchaseFragment::class.java,
        )
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        fun current(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // Each entry must start and end on HomeFragment, and the back press after each check is
        // what lets the next iteration's first assertion hold.
        entries.forEach { (entry, screen) ->
            assertTrue(current() is HomeFragment)
            current().requireView().findViewById<View>(entry).performClick()
            // Idling the main looper runs the pending fragment transaction and posted work before
            // the assertions read the container.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isInstance(current()))
            assertTrue(current().requireView().isShown)
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
