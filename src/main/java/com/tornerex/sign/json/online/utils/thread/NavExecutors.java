/*
 * Executors for handing work between threads; callers use the main-thread one to touch views from
 * a background callback. getMainExecutor posts each task to the main looper, in order. The app
 * graph provides one instance (AppModule), and getInstance gives a shared one to code outside it.
 */
package com.tornerex.sign.json.online.utils.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class NavExecutors {
    private static volatile NavExecutors instance;

    private final Executor mainExecutor;

    public NavExecutors() {
        this.mainExecutor = new MainThreadExecutor();
    }

    public static NavExecutors getInstance() {
        if (instance == null) {
            synchronized (NavExecutors.class) {
                if (instance == null) {
                    instance = new NavExecutors();
                }
            }
        }
        return instance;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            mainHandler.post(command);
        }
    }
}
