package com.norrilio.gevx2016.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * diskIO (also io) runs database and storage work one task at a time off the main thread;
 * mainThread (also executor and getExecutor) posts results and view work to the UI thread. The
 * disk thread is a daemon, so it never keeps the process alive.
 */
public class AppExecutors {
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "disk-io");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Executor mainThread = new MainThreadExecutor();

    public Executor diskIO() {
        return diskIO;
    }

    public Executor io() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor executor() {
        return mainThread;
    }

    public Executor getExecutor() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
