// Stand-in for android.arch.core:runtime (not served).
package android.arch.core.executor;

import android.os.Looper;

public class ArchTaskExecutor {
    private static final ArchTaskExecutor INSTANCE = new ArchTaskExecutor();

    public static ArchTaskExecutor getInstance() {
        return INSTANCE;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    public void executeOnDiskIO(Runnable runnable) {
        // Starts a new thread each call, unlike the library's pooled executor.
        new Thread(runnable).start();
    }
}
