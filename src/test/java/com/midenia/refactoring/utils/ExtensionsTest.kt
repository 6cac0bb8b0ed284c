/*
 * Robolectric tests for the app's Kotlin extension helpers: links that start ACTION_VIEW intents
 * or fall back to a toast, the in-app review flow, the keep-screen-on flag, permission checks, URL
 * and mailto parsing, dates, HTML and the wording of ISO 8601 periods. ReviewManagerFactory is
 * reset both before and after each test, so reviewAvailable and the launches it records do not
 * carry over between tests.
 */
package com.midenia.refactoring.utils

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.Typeface
import android.text.Layout
import android.text.style.StyleSpan
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.TextView
import com.google.android.play.core.review.ReviewManagerFactory
import com.midenia.motolite.R
import com.midenia.refactoring.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Year

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = "http://play.google.com/store/apps/details?id="

    @Before
    @After
    fun resetReview() = ReviewManagerFactory.reset()

    private fun activity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Takes the next started intent off the queue and gives its data only for ACTION_VIEW; it is
     * null when nothing was started, which the review test uses to show that no store page opened.
     */
    private fun viewed(): String? =
        shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    private fun toast(call: () -> Unit): String? {
        // Cleared first so the toast read afterwards comes from this call and not an earlier one.
        ShadowToast.reset()
        call()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun linksStartTheirViewIntents() {
        val a = activity()
        a.launchPlayStore("x.y")
        assertEquals(store + "x.y", viewed())
        a.showAllDeveloperApps()
        assertTrue(viewed()!!.startsWith("https://play.google.com/store/apps/developer?id="))
        a.openUrlInBrowser("mailto:help@example.com")
        assertEquals("mailto:help@example.com", viewed())
        a.openFacebookPage()
        assertEquals(a.getString(R.string.UriFacebook), viewed())
        assertTrue(a.getString(R.string.UriFacebook).startsWith("https://www.facebook.com/"))
    }

    @Test
    fun linksShowToastWhenNothingHandlesThem() {
        val a = activity()
        // With this on, Robolectric throws ActivityNotFoundException when no activity resolves an
        // intent, as none does here, so each helper falls back to its toast.
        shadowOf(app).checkActivities(true)
        assertEquals("Couldn't launch the Play store", toast { a.launchPlayStore("x.y") })
        assertEquals("Couldn't launch the Play store", toast { a.showAllDeveloperApps() })
        assertEquals("Couldn't open url: u", toast { a.openUrlInBrowser("u") })
    }

    @Test
    fun reviewFlowLaunchesOrFallsBackToStorePage() {
        val a = activity()
        // Review is unavailable by default, so the flow opens this app's store page and launches
        // nothing.
        a.startReviewFlow(a)
        assertEquals(store + a.packageName, viewed())
        assertTrue(ReviewManagerFactory.launchedFor.isEmpty())
        ReviewManagerFactory.reviewAvailable = true
        // Once review is available, the flow is launched for the activity and no store page is
        // opened.
        a.startReviewFlow(a)
        assertEquals(listOf(a), ReviewManagerFactory.launchedFor)
        assertNull(viewed())
    }

    @Test
    fun keepScreenAwakeSetsAndClearsFlag() {
        val a = activity()
        a.keepScreenAwake(true)
        assertTrue(a.window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0)
        a.keepScreenAwake(false)
        assertTrue(a.window.attributes.flags and FLAG_KEEP_SCREEN_ON == 0)
    }

    @Test
    fun isPermissionGrantedFollowsGrant() {
        // Robolectric grants no permission until told to.
        assertFalse(app.isPermissionGranted(READ_EXTERNAL_STORAGE))
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        assertTrue(app.isPermissionGranted(READ_EXTERNAL_STORAGE))
    }

    @Test
    fun urlHelpers() {
        assertEquals("example.com", "https://example.com/a".toURL()?.host)
        // Without a scheme the string does not parse, so the result is null.
        assertNull("example.com/a".toURL())
        assertTrue("mailto:a@example.com".isMailtoURL())
        assertFalse("https://example.com".isMailtoURL())
    }

    @Test
    fun datesAndYear() {
        assertEquals(Year.now().value, TimeUtils.currentYear)
        // A date in the next year counts as still ahead, and one in the past year does not.
        assertTrue(isBeforeDate(TimeUtils.currentYear + 1, 0, 1))
        assertFalse(isBeforeDate(TimeUtils.currentYear - 1, 11, 31))
    }

    @Test
    fun justifyContentJustifiesText() {
        val view = TextView(app).apply { justifyContent() }
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, view.justificationMode)
    }

    @Test
    fun fromHtmlInBothForms() {
        val text = "<b>Bold</b><br>next".fromHtml()
        // The br tag becomes a newline, and the bold span covers the four letters of Bold.
        assertEquals("Bold\nnext", text.toString())
        assertEquals(Typeface.BOLD, text.getSpans(0, 4, StyleSpan::class.java).single().style)
        assertEquals("a & b", fromHtml("a &amp; b").toString())
    }

    @Test
    fun iso8601PeriodToStringBranches() {
        // One unit gives just the word and more give the count and a plural; an unknown unit
        // letter or a missing P gives null, and in P1W2D only the first part is used.
        mapOf(
            "P1D" to "day", "P1W" to "week", "P1M" to "month", "P1Y" to "year",
            "P3D" to "3 days", "P2W" to "2 weeks", "P6M" to "6 months", "P2Y" to "2 years",
            "P1X" to null, "P2X" to null, "1M" to null, "P1W2D" to "week",
        ).forEach { (period, text) -> assertEquals(period, text, period.iso8601PeriodToString()) }
    }
}
