// Stand-in for Play Core's AssetPackState: one pack's delivery state and progress.
package com.google.android.play.core.assetpacks;

import androidx.annotation.NonNull;

/**
 * Play Core's AssetPackState is abstract and also reports transfer progress and version details;
 * this stub is concrete, holding only these five values.
 */
public final class AssetPackState {

    private final String name;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    public AssetPackState(@NonNull String name, @AssetPackStatus int status, @AssetPackErrorCode int errorCode,
            long bytesDownloaded, long totalBytesToDownload) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    @NonNull
    public String name() {
        return name;
    }

    @AssetPackStatus
    public int status() {
        return status;
    }

    @AssetPackErrorCode
    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    @NonNull
    @Override
    public String toString() {
        return "AssetPackState{name=" + name + ", status=" + status + ", errorCode=" + errorCode
                + ", bytesDownloaded=" + bytesDownloaded + ", totalBytesToDownload=" + totalBytesToDownload + "}";
    }
}
