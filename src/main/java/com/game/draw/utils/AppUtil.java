/*
 * Builds a market: details URI from the calling activity's package name and starts a view intent
 * for it, which opens the store listing.
 */
package com.game.draw.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppUtil {

    /** Opens this app's page in the store. */
    public static void jumpMarkDetail(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
