/*
 * Collects small extension helpers used across Android screens: permission checks, RxJava
 * disposal, URL parsing, keeping the screen on, dependency lookup, date comparison, Play store and
 * browser navigation, in-app review, text justification and formatting of ISO 8601 periods. Most
 * navigation helpers fire an ACTION_VIEW intent and show a long toast if no activity can handle
 * it. The review flow falls back to the store page when the review request fails.
 */
package com.midenia.refactoring.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.midenia.motolite.R
import com.midenia.refactoring.DeepRiverApplication
import com.midenia.refactoring.di.AppModule
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.URL
import java.util.Calendar

fun Context.isPermissionGranted(permission: String): Boolean {
    val needsPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    // Below API 23, permissions are granted at install time, so this always reports true there;
    // from API 23 onward it reports the runtime grant state.
    return !(needsPermission && ContextCompat.checkSelfPermission(
        this,
        permission
    ) != PackageManager.PERMISSION_GRANTED)
}

/**
 * Lets callers write disposables += subscription to register it for later bulk disposal.
 */
inline operator fun CompositeDisposable.plusAssign(other: Disposable) {
    add(other)
}

fun String.isMailtoURL(): Boolean {
    // Matches any string that begins with "mailto", case-sensitively, without checking the rest.
    return startsWith("mailto")
}

fun String.toURL(): URL? {
    // Any parse failure, such as a missing or unknown protocol, becomes null instead of an
    // exception.
    return try {
        URL(this)
    } catch (exception: Exception) {
        null
    }
}

fun Activity.keepScreenAwake(keep: Boolean) {
    if (keep) {
        // The flag stays set on the window until this is called again with false.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun Context.appModule(): AppModule {
    // Requires the application object to be DeepRiverApplication; any other type makes the cast
    // throw ClassCastException.
    return (this.applicationContext as DeepRiverApplication).appModule
}

fun isBeforeDate(year: Int, month: Int, day: Int): Boolean {
    // Calendar months are zero-based, so month 0 is January. set replaces only the year, month and
    // day, so the target keeps roughly the current time of day and is compared against the present
    // moment.
    return Calendar.getInstance().before(Calendar.getInstance().apply {
        set(year, month, day)
    })
}

/**
 * Launch Google Play store for given app.
 */
fun Context.launchPlayStore(packageName: String) {
    try {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "Couldn't launch the Play store", Toast.LENGTH_LONG).show()
    }
}

fun Context.startReviewFlow(activity: Activity) {
    val manager = ReviewManagerFactory.create(this)
    // requestReviewFlow runs asynchronously, and the listener runs once it completes.
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            // The outcome of the launched review is not observed, so nothing is reported back to
            // the caller.
            manager.launchReviewFlow(activity, reviewInfo)
        } else {
            val packageName = this.packageName
            // A failed request sends the user to this app's own store listing instead.
            launchPlayStore(packageName)
        }
    }
}


fun Context.showAllDeveloperApps() {
    // Opens the developer's store listing and shows a toast when no activity can handle the link.
    try {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps+Company")
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "Couldn't launch the Play store", Toast.LENGTH_LONG).show()
    }
}

fun Context.openFacebookPage() {
    // Unlike the neighbouring helpers, this call has no ActivityNotFoundException handler, so a
    // missing handler propagates to the caller.
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.UriFacebook))
        )
    )
}

fun Context.openUrlInBrowser(url: String) {
    try {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "Couldn't open url: $url", Toast.LENGTH_LONG).show()
    }
}

fun TextView.justifyContent() {
    // justificationMode is available only from API 26, so older versions keep their default
    // alignment.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.justificationMode = JUSTIFICATION_MODE_INTER_WORD
    }
}

/**
 * Basic ISO8601 period string e.g. P2M -> 2 months
 *
 * TODO: Does not support multiple values (e.g. 1W2D is 1 week 2 days)
 */
fun String.iso8601PeriodToString(): String? {
    // Only the first number and the single character after it are read. "P2M" gives "2 months",
    // "P1W" gives "week", and "P1W2D" stops at the week.
    val regex = Regex("^P([\\d]+)(.)")
    regex.find(this)?.destructured?.let { match ->
        val (valueGroup, periodGroup) = match.toList()
        // Only a value of exactly "1" produces the bare unit with no number, so "P01D" falls
        // through to the plural branch as "01 days".
        return if (valueGroup == "1") {
            when (periodGroup) {
                "D" -> "day"
                "W" -> "week"
                "M" -> "month"
                "Y" -> "year"
                else -> null
            }
        } else {
            when (periodGroup) {
                "D" -> "$valueGroup days"
                "W" -> "$valueGroup weeks"
                "M" -> "$valueGroup months"
                "Y" -> "$valueGroup years"
                else -> null
            }
        }
    }
    // Strings that do not start with P followed by digits and one more character return null, just
    // as unrecognised unit letters do above.
    return null
}
