/*
 * Static helpers: a connectivity check, a longer Volley timeout, and a one-shot com.facebook.ads
 * interstitial.
 */
package com.welvobex.Utilize;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Common {
    /** Delay in ms before Info requests its interstitial. */
    public static final int second = 1000;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setVolleyConnectionTimeout(Request<?> request) {
        // Each try may wait up to 30000 ms before Volley retries or fails. The retry count and
        // backoff multiplier stay at Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /** Loads one interstitial ad and shows it once it has loaded. */
    public static void ShowAdd(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {}

            @Override
            public void onInterstitialDismissed(Ad ad) {}

            @Override
            public void onError(Ad ad, AdError adError) {}

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as loading ends. Every other callback is empty, so a
                // load error just means no ad appears.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        });
        // Loading is asynchronous: the method returns at once, and onAdLoaded shows the ad later.
        interstitialAd.loadAd();
    }
}
