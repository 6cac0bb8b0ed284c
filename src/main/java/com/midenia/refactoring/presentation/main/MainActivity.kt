/*
 * The launcher: hosts the screens in one container, starting with the home, and is the
 * Navigator that opens them.
 */
package com.midenia.refactoring.presentation.main

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.midenia.motolite.R
import com.midenia.refactoring.data.hpt.statistics.StatisticsItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.hpt.videos.VideosFragment
import com.midenia.refactoring.presentation.main.home.HomeFragment
import com.midenia.refactoring.presentation.main.upgrade.adi.AdiPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.lgv_platinum.CaseStudiesPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.pcv.PcvPurchaseFragment
import com.midenia.refactoring.presentation.test.case_study.simple.CaseStudyTestFragment
import com.midenia.refactoring.utils.appModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.midenia.refactoring.utils.plusAssign

class MainActivity : AppCompatActivity(), Navigator {

    /**
     * Holds the case study loads. It is cleared in onDestroy so that a result arriving after the
     * activity is gone is not delivered.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs only on a fresh start. After recreation the FragmentManager restores the
        // container's fragment itself, and adding another would put a second home on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, HomeFragment()).commit()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Replaces the container's screen and records the change on the back stack, so back returns to
     * the screen that opened it.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun back() {
        // Goes through onBackPressed, which pops the back stack or, on the home screen, leaves the
        // activity.
        onBackPressed()
    }

    override fun openHptVideos() = show(VideosFragment.newInstance())

    /**
     * The test takes every case study of the data file.
     */
    override fun openCaseStudyTest() {
        // The screen is shown only when loading completes, on the main thread. It receives the
        // loaded case studies' ids in their order.
        disposables += appModule().caseStudiesRepo.loadCaseStudies()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { caseStudies -> show(CaseStudyTestFragment.newInstance(caseStudies.items.map { it.id })) }
    }

    override fun openAdiUpgrade() = show(AdiPurchaseFragment.newInstance(withBack = true))

    override fun openPcvUpgrade() = show(PcvPurchaseFragment.newInstance(withBack = true))

    override fun openCaseStudiesUpgrade() = show(CaseStudiesPurchaseFragment.newInstance())

    override fun openHptStatistics(results: Map<String, StatisticsItem>) {
        // No results give one fixed message. Otherwise there is one line per result in the map's
        // iteration order, so two results give two lines joined by a newline.
        val message = if (results.isEmpty()) {
            getString(R.string.HPT_no_results)
        } else {
            results.values.joinToString("\n") { getString(R.string.HPT_result_line, it.name, it.score) }
        }
        // This is a plain AlertDialog, not a DialogFragment, so it is not restored when the
        // activity is recreated.
        AlertDialog.Builder(this)
            .setTitle(R.string.HPT_results)
            .setMessage(message)
            .setPositiveButton(R.string.OK, null)
            .show()
    }

    override fun requestPermission(permission: String, requestCode: Int) {
        // The system's answer arrives in onRequestPermissionsResult below with the same request
        // code.
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    /**
     * The answer goes to the screen that asked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the fragment currently in the container is told; a fragment nested inside it is
        // not.
        supportFragmentManager.findFragmentById(R.id.container)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
