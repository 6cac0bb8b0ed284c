// Stand-in for Play Core's ReviewInfo: the token a successful review request hands out.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
