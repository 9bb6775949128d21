/*
 * Keeps the application context in a static field, set in onCreate, for code with no Context at
 * hand; before that it is null.
 */
package com.mivorio.dev687157.app747123;

import android.app.Application;
import android.content.Context;

public class MivorioApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
