// Stand-in for Play Core's AssetPackManager: fetches asset packs and tells where delivered ones are.
// An interface, so a test can implement its own.
package com.google.android.play.core.assetpacks;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.Task;

import java.util.List;

public interface AssetPackManager {

    void registerListener(@NonNull AssetPackStateUpdateListener listener);

    void unregisterListener(@NonNull AssetPackStateUpdateListener listener);

    /** Starts delivering the packs; the task holds their states at the start. */
    @NonNull
    Task<AssetPackStates> fetch(@NonNull List<String> packNames);

    /** Where the pack is, or null when it has not been delivered. */
    AssetPackLocation getPackLocation(@NonNull String packName);
}
