// Stand-in for Play Core's AssetPackStateUpdateListener: told of every state change of a pack.
package com.google.android.play.core.assetpacks;

import androidx.annotation.NonNull;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(@NonNull AssetPackState state);
}
