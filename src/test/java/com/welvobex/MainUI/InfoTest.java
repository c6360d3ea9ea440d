/*
 * Checks Info under Robolectric. Opened from HomeActivity's menu, it should show its title and
 * HTML text, offer a mail chooser, and answer 100 when closed with its back header. With isInfoAd
 * set, it should request one interstitial after its delay. The SplashActivity ad flags are static,
 * so each test first sets the flags it depends on.
 */
package com.welvobex.MainUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvobex.Backend;
import com.welvobex.R;
import com.welvobex.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    @Test
    public void openedFromHomeShowsTextMailsAndAnswersBack() {
        // Cleared so this test runs Info without its ad path.
        SplashActivity.isInfoAd = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(Menu.FIRST);
        // HomeActivity starts Info for a result, so the intent is recorded among the for-result
        // starts rather than read through getNextStartedActivity.
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Info.class.getName(), opened.getComponent().getClassName());

        // Built from the exact intent HomeActivity sent, as the system would do.
        ActivityController<Info> controller = Robolectric.buildActivity(Info.class, opened).setup();
        Info info = controller.get();
        assertEquals("Info", ((TextView) info.findViewById(R.id.tv_pdf_title)).getText().toString());
        WebView webView = info.findViewById(R.id.webview);
        // Info loads the text as data with a base URL, so the shadow records the HTML rather than
        // a page load.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Features:"));

        info.findViewById(R.id.iv_info_mail).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Email:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());

        SplashActivity.isHomeAd = false;
        // A pause, stop and restart cycle is expected to set isHomeAd back to true.
        controller.pause().stop().restart();
        assertTrue(SplashActivity.isHomeAd);

        info.findViewById(R.id.rl_info_back_header).performClick();
        // 100 is the code HomeActivity's comment says Info answers with on back.
        assertEquals(100, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }

    @Test
    public void requestsOneInterstitialAfterTheDelay() throws Exception {
        SplashActivity.isInfoAd = true;
        // No intent is passed here, so Robolectric supplies a default one.
        Robolectric.buildActivity(Info.class).setup();
        // One toast appears during setup. The second comes only after the delay of Common.second
        // has run on the idled looper.
        assertEquals(1, ShadowToast.shownToastCount());
        Backend.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        // The flag is cleared once the single ad request has been made.
        assertFalse(SplashActivity.isInfoAd);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("INTERSTITIAL"));
    }
}
