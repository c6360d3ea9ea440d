// Stand-in for the Facebook Audience Network SDK, which no registry serves here: an ad service is
// not rebuilt, so no ad is ever served.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: loadAd answers through the listener's onError. */
public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * adSize is ignored, whereas the SDK sizes the banner by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, where the SDK loads asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad served for " + placementId));
        }
    }

    public void destroy() {
        listener = null;
    }
}
