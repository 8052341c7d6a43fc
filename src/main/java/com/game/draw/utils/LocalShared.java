package com.game.draw.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimelix.coloring.princess.MyApplication;

/**
 * The free uses and the banner switch, kept in the app's preferences.
 */
public class LocalShared {

    private static final String PREFS = "local_shared";
    private static final String FREE_NUM = "free_num";
    private static final String BANNER_AD_SWITCH = "banner_ad_switch";

    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Free uses start at 0: they are earned through the tips dialog. */
    public static int getFreeNum() {
        return preferences().getInt(FREE_NUM, 0);
    }

    public static void setFreeNum(int freeNum) {
        preferences().edit().putInt(FREE_NUM, freeNum).apply();
    }

    public static boolean getBannerAdSwitch() {
        return preferences().getBoolean(BANNER_AD_SWITCH, true);
    }
}
