package com.mimelix.coloring.princess;

import android.app.Activity;

import com.game.draw.utils.TTAdManagerHolder;

/**
 * Starts the ad SDK, so that TTAdManagerHolder.get() returns its manager.
 */
public class AdManager {

    private final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        TTAdManagerHolder.init(activity.getApplicationContext());
    }
}
