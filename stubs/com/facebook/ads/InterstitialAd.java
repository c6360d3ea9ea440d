// Stand-in for the Facebook Audience Network SDK, which no registry serves here: an ad service is
// not rebuilt, so no ad is ever served.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads: loadAd answers through the listener's onError. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, not asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad served for " + placementId));
        }
    }

    /**
     * Does nothing, whereas the SDK displays the loaded interstitial.
     */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
