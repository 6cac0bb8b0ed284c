// Stand-in for Play Core's AssetPackErrorCode: why an asset pack's delivery failed.
package com.google.android.play.core.assetpacks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AssetPackErrorCode {
    int NO_ERROR = 0;
    int APP_UNAVAILABLE = -1;
    int PACK_UNAVAILABLE = -2;
    int NETWORK_ERROR = -6;
    int ACCESS_DENIED = -7;
    int INTERNAL_ERROR = -100;
}
