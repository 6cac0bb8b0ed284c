// Stand-in only (the Play Store's delivery service is not here): an AssetPackManager that
// delivers each pack as an empty folder filesDir/assetpacks/<name>/assets. State changes
// (PENDING, DOWNLOADING, TRANSFERRING, COMPLETED) are posted to the listeners on the main looper.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalAssetPackManager implements AssetPackManager {

    private static final String TAG = "AssetPackManager";

    /** The size each pack reports while it is "downloaded". */
    static final long PACK_SIZE = 1024 * 1024;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> inFlight = ConcurrentHashMap.newKeySet();

    LocalAssetPackManager(Context context) {
        this.context = context;
    }

    @Override
    public void registerListener(@NonNull AssetPackStateUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(@NonNull AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * A delivered pack reports COMPLETED. Any other pack starts: PENDING, DOWNLOADING (half,
     * then all of PACK_SIZE), TRANSFERRING, then its folder is made and it reports COMPLETED
     * (FAILED with INTERNAL_ERROR if the folder cannot be made). A pack already on its way is
     * not started again.
     */
    @NonNull
    @Override
    public Task<AssetPackStates> fetch(@NonNull List<String> packNames) {
        Map<String, AssetPackState> states = new LinkedHashMap<>();
        long totalBytes = 0;
        for (String name : packNames) {
            totalBytes += PACK_SIZE;
            if (isDelivered(name)) {
                AssetPackState completed = state(name, AssetPackStatus.COMPLETED, PACK_SIZE);
                states.put(name, completed);
                post(completed);
            } else if (inFlight.add(name)) {
                AssetPackState pending = state(name, AssetPackStatus.PENDING, 0);
                states.put(name, pending);
                post(pending);
                post(state(name, AssetPackStatus.DOWNLOADING, PACK_SIZE / 2));
                post(state(name, AssetPackStatus.DOWNLOADING, PACK_SIZE));
                post(state(name, AssetPackStatus.TRANSFERRING, PACK_SIZE));
                mainHandler.post(() -> {
                    inFlight.remove(name);
                    File assets = assetsDir(name);
                    if (assets.isDirectory() || assets.mkdirs()) {
                        notifyListeners(state(name, AssetPackStatus.COMPLETED, PACK_SIZE));
                    } else {
                        notifyListeners(new AssetPackState(name, AssetPackStatus.FAILED,
                                AssetPackErrorCode.INTERNAL_ERROR, PACK_SIZE, PACK_SIZE));
                    }
                });
            } else {
                states.put(name, state(name, AssetPackStatus.DOWNLOADING, 0));
            }
        }
        return Tasks.forResult(new AssetPackStates(totalBytes, states));
    }

    @Override
    public AssetPackLocation getPackLocation(@NonNull String packName) {
        if (!isDelivered(packName)) {
            return null;
        }
        return new AssetPackLocation(packDir(packName).getPath(), assetsDir(packName).getPath());
    }

    private boolean isDelivered(String name) {
        return !inFlight.contains(name) && assetsDir(name).isDirectory();
    }

    private File packDir(String name) {
        return new File(new File(context.getFilesDir(), "assetpacks"), name);
    }

    private File assetsDir(String name) {
        return new File(packDir(name), "assets");
    }

    private static AssetPackState state(String name, int status, long bytesDownloaded) {
        return new AssetPackState(name, status, AssetPackErrorCode.NO_ERROR, bytesDownloaded, PACK_SIZE);
    }

    private void post(AssetPackState state) {
        mainHandler.post(() -> notifyListeners(state));
    }

    private void notifyListeners(AssetPackState state) {
        Log.i(TAG, "onStateUpdate " + state);
        for (AssetPackStateUpdateListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
