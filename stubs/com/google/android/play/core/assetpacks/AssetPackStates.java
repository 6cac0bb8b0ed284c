// Stand-in for Play Core's AssetPackStates: the states of the packs one request asked for.
package com.google.android.play.core.assetpacks;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Play Core's abstract AssetPackStates, a test can construct this one directly.
 */
public final class AssetPackStates {

    private final long totalBytes;
    private final Map<String, AssetPackState> packStates;

    public AssetPackStates(long totalBytes, @NonNull Map<String, AssetPackState> packStates) {
        this.totalBytes = totalBytes;
        this.packStates = Collections.unmodifiableMap(new LinkedHashMap<>(packStates));
    }

    public long totalBytes() {
        return totalBytes;
    }

    @NonNull
    public Map<String, AssetPackState> packStates() {
        return packStates;
    }

    @NonNull
    @Override
    public String toString() {
        return "AssetPackStates{totalBytes=" + totalBytes + ", packStates=" + packStates + "}";
    }
}
