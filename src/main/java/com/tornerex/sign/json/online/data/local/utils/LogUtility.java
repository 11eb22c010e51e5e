/*
 * Saves log messages as LogEntity rows in the background and also echoes them through LogUtils.
 * sendToLog queues the insert and logs at once. Each queued task waits two seconds, inserts
 * through the database's log DAO, then posts a success message to the main thread. Every insert
 * runs on one shared single-thread executor, in submission order.
 */
package com.tornerex.sign.json.online.data.local.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tornerex.sign.json.online.data.local.database.TornerexDB;
import com.tornerex.sign.json.online.data.local.entity.LogEntity;
import com.tornerex.sign.json.online.utils.LogUtils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogUtility {
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runDatabaseOperation(final Context context, final LogEntity logEntity) {
        CompletableFuture.runAsync(() -> {
            try {
                // The sleep blocks the shared executor thread, so with three queued inserts the
                // last one lands about six seconds after submission.
                Thread.sleep(2000);

                // Database insertion
                TornerexDB db = TornerexDB.getDatabase(context);
                db.logDaoJava().insertLog(logEntity);

                runOnUiThread(() -> LogUtils.d(LogUtility.class.getSimpleName() + "Insertion successful"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, executor);
    }

    public static void runOnUiThread(Runnable action) {
        mainHandler.post(action);
    }

    public static void sendToLog(Context context, String s) {
        LogEntity logEntity = new LogEntity();
        logEntity.setStatus(s);
        runDatabaseOperation(context, logEntity);
        // This runs before the queued insert, so the console line appears at least two seconds
        // before the row exists.
        LogUtils.d(s);
    }
}
