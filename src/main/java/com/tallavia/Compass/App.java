/*
 * Sets up the shared preferences wrapper that the whole app reads through App.prefs, and installs
 * an uncaught-exception handler that counts crashes before passing each one on. prefs stays null
 * until onCreate runs, so every static helper here assumes the application has been created.
 */
package com.tallavia.Compass;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The application: saved state in prefs, the premium flag, event logging, and a count of
 * uncaught exceptions under "uncaughtException", which the rate prompt reads.
 */
public class App extends Application {

    public static Prefs prefs;

    public static class Prefs {
        public final SharedPreferences sharedPreferences;
        public final SharedPreferences.Editor editor;

        public Prefs(Context context) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // One editor is kept and shared by all callers, and every write here applies on it.
            editor = sharedPreferences.edit();
        }

        public void putBoolean(String key, boolean value) {
            editor.putBoolean(key, value).apply();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new Prefs(this);
        final Prefs saved = prefs;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                int count = saved.sharedPreferences.getInt("uncaughtException", 0);
                // commit writes before returning, so the raised count is stored before the
                // previous handler runs and the process may end.
                saved.editor.putInt("uncaughtException", count + 1).commit();
                // Chaining keeps whatever handler was installed before this one.
                if (previous != null) previous.uncaughtException(thread, error);
            }
        });
    }

    /** True when the premium edition is owned. */
    public static boolean isPremium() {
        return prefs.sharedPreferences.getBoolean("premium_edition", false);
    }

    /** Analytics is not part of this app: an event is a log line. */
    public static void logEvent(String event, String key, String value) {
        // Example: logEvent("open", "row", "rate") logs "open row=rate"; a null key logs only the
        // event.
        Log.i("App", event + (key == null ? "" : " " + key + "=" + value));
    }
}
