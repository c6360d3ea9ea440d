/*
 * Launcher activity that shows nothing itself: it starts HomeActivity and finishes, so back does
 * not return to it.
 */
package com.welvobex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvobex.MainUI.HomeActivity;

/** The launcher: holds the ad flags and opens the home screen. */
public class SplashActivity extends Activity {
    /**
     * These ad flags are static, so they start true only when the process starts, and screens
     * change them from then on.
     */
    public static boolean isInfoAd = true, isHomeAd = true, isNewsAd = true, isListNewsAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
