/*
 * Drives the HPT videos screen, VideosFragment, through MainActivity under Robolectric. open()
 * launches the activity and taps the home videos entry. It then either drains the main looper, so
 * the video pack download runs to its end, or runs only the fragment transaction, so the download
 * is still going. The helpers read rows of the clip list, tap views and dialog buttons and drain
 * the looper after each tap, and read the intents the activity started and the analytics events it
 * logged. The tests cover clip numbering and selection, rotation, the first-start dialog, the
 * storage permission, starting during the download, and download failures.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.assetpacks.AssetPackErrorCode
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.midenia.hpt.Test
import com.midenia.hpt.ui.VideoTestActivityV2
import com.midenia.motolite.R
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.main.MainActivity
import com.midenia.refactoring.utils.appModule
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import org.junit.Test as JTest

@RunWith(RobolectricTestRunner::class)
class VideosFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var screen: VideosFragment

    @Before
    fun setUp() {
        // Runs io-scheduled work at once, so the pack download finishes while the looper drains.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Firebase.analytics.clearLoggedEvents()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        Firebase.analytics.clearLoggedEvents()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the list from the home; the download runs to its end unless [finishDownload] is false. */
    private fun open(finishDownload: Boolean = true) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.findViewById<View>(R.id.home_hpt_videos).performClick()
        // executePendingTransactions only attaches the fragment and leaves the download's queued
        // updates unrun, so the screen sees a download in progress.
        if (finishDownload) idle() else activity.supportFragmentManager.executePendingTransactions()
        screen = activity.supportFragmentManager.findFragmentById(R.id.container) as VideosFragment
    }

    private fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)
    private fun list() = view<RecyclerView>(R.id.video_list)
    /**
     * Only rows that are laid out have a view holder, so this fails for a row that is off screen.
     */
    private fun row(i: Int): View = list().findViewHolderForAdapterPosition(i)!!.itemView
    private fun text(v: View, id: Int = R.id.title) = v.findViewById<TextView>(id).text.toString()
    /**
     * Drains the looper after each click, so the next view read sees its effects.
     */
    private fun tap(vararg views: View) = views.forEach { it.performClick(); idle() }
    private fun events() = Firebase.analytics.loggedEvents.map { it.name }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun answer(button: Int) = tap(dialog().getButton(button))
    /**
     * The absolute path of a clip inside the pack's assets folder; the started test carries clips
     * in this form.
     */
    private fun clipPath(file: String) =
        File(app.appModule().assetPackManager.getPackLocation("hpt_videos")!!.assetsPath(), file).path

    /** The Test of the VideoTestActivityV2 started since the last call, or null. */
    private fun startedTest(): Test? = generateSequence { shadowOf(activity).nextStartedActivity }
        .firstOrNull { it.component?.className == VideoTestActivityV2::class.java.name }
        ?.getSerializableExtra("Test") as Test?

    @JTest
    fun selectedClipsStartTheTest() {
        // Granted up front, so start leads straight to the test.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        open()
        tap(row(1), row(4), view(R.id.btn_start))

        val intent = shadowOf(activity).nextStartedActivity
        val test = intent.getSerializableExtra("Test") as Test
        // Rows 1 and 4 give town_01 and town_03, in list order; row 0 is a section header and row
        // 3 the advertisement.
        assertEquals(listOf(clipPath("town_01.mp4"), clipPath("town_03.mp4")), test.clips)
        assertTrue("hpt_test_start" in events())
        // Opening the test activity with the same intent puts the number of clips in its header.
        val testScreen = Robolectric.buildActivity(VideoTestActivityV2::class.java, intent).setup().get()
        assertEquals("2 clips", testScreen.findViewById<TextView>(R.id.headerText).text.toString())
    }

    @JTest
    fun clipsAreNumberedWithinTheirSectionAndShowTheirStoredResults() {
        // Stores a score of 40 for town_02 before the screen opens.
        app.getSharedPreferences("hpt_statistics", 0).edit().putInt("town_02", 40).commit()
        open()

        val rows = (0 until list().adapter!!.itemCount).map { text(row(it)) }
        // Section headers and the advertisement each take a row, and the clip numbering starts
        // again at 1 in each section.
        assertEquals(listOf("Town and city roads", "Clip 1", "Clip 2", app.getString(R.string.hpt_advertisement),
            "Clip 4", "Country roads", "Clip 1", "Clip 2"), rows)
        // Row 2 is town_02, so it shows the stored score; row 1 has nothing stored and shows empty
        // text.
        assertEquals("Score: 40", text(row(2), R.id.result))
        assertEquals("", text(row(1), R.id.result))
        val spans = (list().layoutManager as GridLayoutManager).spanSizeLookup
        // Section headers span 3 columns; clips and the advertisement take one each.
        assertEquals(listOf(3, 1, 1, 1, 1, 3, 1, 1), rows.indices.map { spans.getSpanSize(it) })
        tap(view(R.id.btn_statistics))
        // The statistics dialog lists the stored scores as key: value.
        assertEquals("town_02: 40", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @JTest
    fun firstStartDialogShowsOnTheFirstVisitOnlyAndVisitsAreCounted() {
        open()
        // This dialog is the framework AlertDialog, not the appcompat type that dialog() casts to.
        val first = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(app.getString(R.string.HPT_firstStartMessage), shadowOf(first).message.toString())
        // Back returns home, and tapping the entry opens the screen a second time.
        activity.onBackPressed()
        idle()
        tap(activity.findViewById(R.id.home_hpt_videos))
        // No new dialog is shown on the second visit.
        assertSame(first, ShadowDialog.getLatestDialog())
        assertEquals(3, app.appModule().preferences.intValue("AppStartTimes", 0))
    }

    @JTest
    fun rotationKeepsTheSelectionAndShowsTheLandscapeColumns() {
        open()
        tap(row(1))
        // Landscape is applied by a configuration change, after which the same fragment instance
        // must still be shown.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        idle()

        assertSame(screen, activity.supportFragmentManager.findFragmentById(R.id.container))
        assertEquals("1 clip selected", text(screen.requireView(), R.id.header_title))
        assertTrue(row(1).isSelected)
        // Landscape lays out the clip list in 5 columns.
        assertEquals(5, (list().layoutManager as GridLayoutManager).spanCount)
    }

    @JTest
    fun tappingClipsTogglesTheirSelectionTheHeaderCountAndStart() {
        open()
        val start = view<View>(R.id.btn_start)
        fun header() = text(screen.requireView(), R.id.header_title)
        assertEquals("Videos", header())
        assertFalse(start.isEnabled)

        // Tapping the header (row 0) and the advertisement (row 3) selects nothing, so only two
        // clips are counted.
        tap(row(1), row(2), row(0), row(3))
        assertEquals("2 clips selected", header())
        assertTrue(start.isEnabled && row(1).isSelected)

        // A second tap on a selected clip deselects it.
        tap(row(1))
        assertEquals("1 clip selected", header())
        assertFalse(row(1).isSelected)

        tap(row(2))
        // With nothing selected, the header goes back to its title and start is disabled again.
        assertEquals("Videos", header())
        assertFalse(start.isEnabled)
    }

    @JTest
    fun startDuringTheDownloadShowsTheWaitMessageOnly() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        open(finishDownload = false)
        // Tapped while the download is still queued and with no clip chosen.
        tap(view(R.id.btn_start))

        assertEquals(app.getString(R.string.WaitToDownloadFinishedMessage),
            dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer(BUTTON_POSITIVE)
        assertNull(startedTest())
        // No permission is requested either: the wait message is the only response.
        assertNull(shadowOf(activity).lastRequestedPermission)
        // The download has ended meanwhile: its last share stays written as a percentage.
        assertEquals("Downloading videos: 100%", text(screen.requireView(), R.id.download_progress))
        // Once the download has ended, the progress text is hidden and the introduction button is
        // shown.
        assertEquals(View.GONE, view<View>(R.id.download_progress).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.btn_play_introduction).visibility)
    }

    @JTest
    fun missingPermissionIsExplainedThenAskedAndTheAnswerFollowed() {
        open()
        tap(row(1), view(R.id.btn_start))
        // Without the permission, start logs an event and shows an explanation before anything is
        // requested.
        assertTrue("read_permission_is_not_exist" in events())
        assertEquals(app.getString(R.string.readStoragePermissionRequestExplanation),
            dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer(BUTTON_NEGATIVE)
        // Declining the explanation requests nothing.
        assertNull(shadowOf(activity).lastRequestedPermission)

        // Taps the button, accepts the explanation, checks that only the storage permission was
        // requested, and returns the request code so the answer can be fed back.
        fun proceed(button: Int): Int {
            tap(view(button))
            answer(BUTTON_POSITIVE)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            return request.requestCode
        }

        // A denial logs read_permission_rejected and starts no test.
        activity.onRequestPermissionsResult(proceed(R.id.btn_start), arrayOf(READ_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED))
        assertTrue("read_permission_rejected" in events())
        assertNull(startedTest())

        activity.onRequestPermissionsResult(proceed(R.id.btn_play_introduction), arrayOf(READ_EXTERNAL_STORAGE), intArrayOf(PERMISSION_GRANTED))
        // A grant after the introduction button starts a test that holds only the introduction
        // clip.
        assertEquals(listOf(clipPath("introduction.mp4")), startedTest()!!.clips)
    }

    @JTest
    fun failedDownloadShowsItsErrorMessage() {
        // A file where the pack's folder should go makes the stand-in's delivery fail.
        File(app.filesDir, "assetpacks").mkdirs()
        File(app.filesDir, "assetpacks/hpt_videos").writeText("")
        open()

        // The error dialog is a child fragment of the screen, tagged ErrorDialog.
        val error = screen.childFragmentManager.findFragmentByTag("ErrorDialog") as ErrorDialog
        // The message is filled with the INTERNAL_ERROR code.
        assertEquals(app.getString(R.string.Download_error_other, AssetPackErrorCode.INTERNAL_ERROR),
            text(error.requireView(), R.id.content))
    }

    @JTest
    fun withTheVideoPackMissingStartAndIntroductionShowTheDownloadErrorAgain() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        // The same blocking file as above, kept so it can be deleted later.
        val blocker = File(app.filesDir, "assetpacks/hpt_videos").apply { parentFile!!.mkdirs(); writeText("") }
        open()
        tap(row(1), view(R.id.btn_start), view(R.id.btn_play_introduction))
        assertNull(startedTest())
        // One error dialog for the failed download and one more for each of the two taps.
        assertEquals(3, screen.childFragmentManager.fragments.filterIsInstance<ErrorDialog>().size)

        blocker.delete()
        // With the blocker gone, pausing and resuming makes the screen download the pack again.
        controller.pause().resume()
        idle()
        tap(view(R.id.btn_start))
        // Row 1 is still selected from before, so the test gets town_01.
        assertEquals(listOf(clipPath("town_01.mp4")), startedTest()!!.clips)
    }
}
