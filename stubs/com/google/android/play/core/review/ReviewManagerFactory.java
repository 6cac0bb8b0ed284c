// Stand-in for Play Core's ReviewManagerFactory: its managers behave as on a device without the
// Play Store (the review request fails) unless a test sets reviewAvailable.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReviewManagerFactory {

    /** When true, requestReviewFlow succeeds; false (the default) makes it fail. */
    public static volatile boolean reviewAvailable = false;

    /** The activities a review flow was launched for, oldest first. */
    public static final List<Activity> launchedFor = new CopyOnWriteArrayList<>();

    private ReviewManagerFactory() {
    }

    @NonNull
    public static ReviewManager create(@NonNull Context context) {
        return new StoreReviewManager();
    }

    /** Makes reviews unavailable again and forgets launched flows. */
    public static void reset() {
        reviewAvailable = false;
        launchedFor.clear();
    }

    private static final class StoreReviewManager implements ReviewManager {

        @NonNull
        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            if (!reviewAvailable) {
                return Tasks.forException(new IllegalStateException("The Play Store app is not installed."));
            }
            return Tasks.forResult(new ReviewInfo());
        }

        @NonNull
        @Override
        public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
            launchedFor.add(activity);
            return Tasks.forResult(null);
        }
    }
}
