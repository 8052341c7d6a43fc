/*
 * Keeps a static reference to the application object, set in onCreate, so code that has no
 * Context, such as LocalShared, can still reach preferences.
 */
package com.mimelix.coloring.princess;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context newContext) {
        context = newContext;
    }
}
