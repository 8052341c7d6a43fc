/* Stand-in for the ad SDK, an ad service that is not served here and not rebuilt: only what the app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    /** Starts the SDK and gives its manager. */
    public static TTAdManager init(Context context) {
        return new TTAdManager();
    }
}
