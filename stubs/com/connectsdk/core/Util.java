// Replacement of Connect SDK's Util (com.connectsdk is not served): runs code on the main thread.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private Util() {
    }

    /** Posts the runnable to the main looper; runs it at once where there is none (a plain JVM). */
    public static void runOnUI(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }
}
