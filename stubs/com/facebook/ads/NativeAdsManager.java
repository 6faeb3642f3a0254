// Stand-in for the Audience Network ads manager (an ad service is not rebuilt): no network; it
// makes the number of placeholder ads asked for, with the app icon, and hands them out in order.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    private final List<NativeAd> ads = new ArrayList<>();
    private int next;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        NativeAd.Image icon = new NativeAd.Image("android.resource://" + context.getPackageName() + "/mipmap/ic_launcher");
        for (int i = 1; i <= numAdsRequested; i++) {
            ads.add(new NativeAd("Sponsored " + i, "Placeholder ad for " + placementId, "Open", icon, icon));
        }
    }

    /** The next ad not yet handed out, or null when there is none. */
    public NativeAd nextNativeAd() {
        return next < ads.size() ? ads.get(next++) : null;
    }
}
