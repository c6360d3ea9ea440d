/*
 * Shows an information screen: a header title in a font from the assets, fixed HTML text in a
 * WebView, a banner ad, and a button that opens an email chooser. Leaving by back returns result
 * code 100. When SplashActivity.isInfoAd is set at creation, a Timer task clears that flag and
 * loads an interstitial, which shows itself once it has loaded. onDestroy stops the timer and
 * destroys both ads. onRestart sets three other static ad flags back to true and then calls
 * Common.ShowAdd.
 */
package com.welvobex.MainUI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.welvobex.R;
import com.welvobex.SplashActivity;
import com.welvobex.Utilize.Common;

import java.util.Timer;
import java.util.TimerTask;

public class Info extends Activity {
    TextView title;
    RelativeLayout rl_info_back_header;
    private Context mContext;
    Typeface typeFaceGujarati;
    WebView webView;
    ImageView iv_info_mail;
    AdView adView;
    /**
     * Created on the main thread by the timer task and null until then, which is why onDestroy
     * checks it.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * Created only when isInfoAd is true during onCreate; otherwise it stays null.
     */
    private Timer timer;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        // This slide is reversed by the animation set in onPause.
        this.overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        // The font file shruti.ttf is loaded from the app assets and applied only to the header
        // title.
        typeFaceGujarati = Typeface.createFromAsset(getAssets(),"shruti.ttf");
        mContext = this;

        rl_info_back_header = findViewById(R.id.rl_info_back_header);
        iv_info_mail = findViewById(R.id.iv_info_mail);
        title = findViewById(R.id.tv_pdf_title);
        webView = findViewById(R.id.webview);
        // A transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(Color.TRANSPARENT);

        title.setTypeface(typeFaceGujarati);

        title.setText(getResources().getString(R.string.info));

        // The about text is fixed HTML built here, so changing it means editing this string.
        String text ="<html>We brought to you first ever largest read Himachalpradesh news ePaper application.<br>" +
                "This app will satisfy your daily thirst of reading Himachalpradesh news. Its easy to read news on the move, anytime, anywhere.<br>" +
                "This app covers e-paper news from cities of Himachalpradesh.<br><br>" +
                "App Covers below Cities:<br>" +
                "-Shimla & Shimla Bhaskar<br>" +
                "-Solan & Solan Bhaskar<br>" +
                "-Himachal & Himachal Bhaskar<br><br>" +
                "Features:<br>" +
                "-News from cities of Himachalpradesh in one app<br>" +
                "-Main News in Hindi<br>" +
                "-Ease of use<br>" +
                "-To the point<br>" +
                "-Easy-to-use navigation app<br>" +
                "-Share news with friends<br>" +
                "-Download ePaper page for future read<br>" +
                "<br>Criticism??? Please write to us on feedback@newsapp.example.<br><br>" +
                "Disclaimer:<br><br>" +
                "This application provides news from third party, which are not under the control of us. We have integrated user-friendly interface that will allow you to find various news within the application. " +
                "All the intellectual property rights of the application are owned and retained by us. " +
                "The content may vary and can be withdrawn from the app without any prior notice and no refund will be given for such instances. " +
                "We do not offer any responsibility about the authenticity of the news information provided in the app. " +
                "We reserve the right to modify the terms and conditions of this agreement at anytime and that the modifications will be effective with immediate effect upon uploading.</html>";

        webView.getSettings().setJavaScriptEnabled(true);
        // With empty base and history URLs, the string is rendered as HTML decoded as UTF-8.
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");

        // Any exception while the banner is being built is logged, and the rest of onCreate still
        // runs, so the header and the mail button keep working.
        try {
            RelativeLayout adContainer = findViewById(R.id.adMobView);
            adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            // The banner is placed in its container before it loads, so it appears in place once
            // the ad arrives.
            adContainer.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Load errors are shown to the user in a long toast carrying the SDK's
                    // message.
                    Toast.makeText(mContext, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Request an ad
            adView.loadAd();

        } catch (Exception e) {
            Log.v("", "Exception in advertise : " + e);
        }

        rl_info_back_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the header returns the same result
                // as the system back key.
                onBackPressed();
            }
        });

        iv_info_mail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String email_body = "Hello,\nWe apologise for any errors or omissions that may have occurred during the development of this application.\n\nKindly email us about any corrections, or suggestions.\n\nThank you for your cooperation.\n\n";
                // ACTION_SEND with the type message/rfc822 steers the chooser toward email apps;
                // the subject, the recipient array and the body go in as extras.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support: ePaper for Himachalpradesh");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@newsapp.example"});
                emailIntent.putExtra(Intent.EXTRA_TEXT, email_body);
                startActivity(Intent.createChooser(emailIntent, "Email:"));
            }
        });

        if (SplashActivity.isInfoAd) {
            // The task first runs after Common.second ms and repeats at that interval until it
            // clears the flag or onDestroy cancels the timer. The flag is checked again inside
            // because it may change before the first run.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (SplashActivity.isInfoAd) {
                        // Because the flag is cleared on the timer thread before the work is
                        // posted, a later tick finds it false and does nothing, so only one
                        // interstitial is requested.
                        SplashActivity.isInfoAd = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runnable has no cancel method, so this call resolves to the
                                // enclosing TimerTask and stops it; the Timer thread itself lives
                                // on until onDestroy cancels it.
                                cancel();
                                // The interstitial is kept in a field so that onDestroy can
                                // release it.
                                fbInterstitialAd = new InterstitialAd(mContext, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {}

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {}

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Toast.makeText(Info.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // The ad is shown as soon as it loads; if it never loads,
                                        // nothing is shown.
                                        fbInterstitialAd.show();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });
                                fbInterstitialAd.loadAd();
                            }
                        });
                    }
                }
            }, Common.second, Common.second);
        }
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed and the timer cancelled before the activity goes, since
        // any of them may still be null.
        if (timer != null) {
            timer.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Result code 100 lets the calling screen tell that the user left through back.
        setResult(100);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("Info onRestart","Info onRestart");
        // Returning to this screen sets these three static flags back to true before
        // Common.ShowAdd runs with this activity as its context.
        SplashActivity.isHomeAd = true;
        SplashActivity.isNewsAd = true;
        SplashActivity.isListNewsAd = true;
        Common.ShowAdd(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Plays the reverse of the slide set in onCreate.
        this.overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }
}
