// Stand-in for Play Core's AssetPackLocation: where a delivered pack's folder and its assets are.
package com.google.android.play.core.assetpacks;

public final class AssetPackLocation {

    private final String path;
    private final String assetsPath;

    public AssetPackLocation(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    /** The pack's folder. */
    public String path() {
        return path;
    }

    /** The folder holding the pack's assets. */
    public String assetsPath() {
        return assetsPath;
    }

    @Override
    public String toString() {
        return "AssetPackLocation{path=" + path + ", assetsPath=" + assetsPath + "}";
    }
}
