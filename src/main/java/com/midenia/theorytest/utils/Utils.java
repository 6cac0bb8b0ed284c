package com.midenia.theorytest.utils;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    /**
     * Draws the button with the given opacity, from 0 (invisible) to 255 (opaque).
     */
    public static void setButtonAlpha(View button, int alpha) {
        button.setAlpha(alpha / 255f);
    }
}
