// Stand-in for Play Core's OnFailureListener: called with the failure of a failed Task.
package com.google.android.play.core.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
