// Stand-in for Play Core's AssetPackManagerFactory: gives the one AssetPackManager of an
// application (a LocalAssetPackManager, which delivers packs as folders under the files dir).
package com.google.android.play.core.assetpacks;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

public final class AssetPackManagerFactory {

    private static final Map<Context, AssetPackManager> managers = new WeakHashMap<>();

    private AssetPackManagerFactory() {
    }

    @NonNull
    public static synchronized AssetPackManager getInstance(@NonNull Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AssetPackManager manager = managers.get(application);
        if (manager == null) {
            manager = new LocalAssetPackManager(application);
            managers.put(application, manager);
        }
        return manager;
    }
}
