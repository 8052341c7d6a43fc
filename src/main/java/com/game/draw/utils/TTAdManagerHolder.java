package com.game.draw.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the app's one ad manager, made once by init.
 */
public class TTAdManagerHolder {

    private static TTAdManager manager;

    public static void init(Context context) {
        if (manager == null) {
            manager = TTAdSdk.init(context);
        }
    }

    public static TTAdManager get() {
        return manager;
    }
}
