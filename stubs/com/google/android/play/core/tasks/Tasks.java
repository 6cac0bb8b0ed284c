// Stand-in for Play Core's Tasks helper; forResult/forException make completed tasks (used by the
// stand-ins, and by tests that implement AssetPackManager themselves).
package com.google.android.play.core.tasks;

import androidx.annotation.NonNull;

public final class Tasks {

    private Tasks() {
    }

    @NonNull
    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result, null);
    }

    @NonNull
    public static <ResultT> Task<ResultT> forException(@NonNull Exception exception) {
        return new Task<>(null, exception);
    }
}
