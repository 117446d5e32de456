/*
 * Shows an animated splash screen and then leads either to SelectorActivity or out to the device
 * home screen. If the is_online_app string is "Y" and no network is available, it shows a toast
 * and finishes. When the launching intent carries a true "exit" flag, it waits 2000 ms, finishes,
 * and starts the home screen. Otherwise openAd loads an interstitial ad: a loaded ad is shown
 * after 1200 ms, and closing it opens SelectorActivity. A failed or unready ad opens
 * SelectorActivity after 1200 ms. Back is ignored for as long as the splash is shown.
 */
package com.obtanex.learnitalian.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obtanex.learnitalian.R;
import com.obtanex.learnitalian.utils.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class SplashScr extends Activity{

    private String isOnlineApp = "";
    private InterstitialAd interstitialAd;
    private static final String MY_FULL_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash2);

        // Network is required only when is_online_app is "Y"; without it a toast is shown and the
        // activity finishes.
        isOnlineApp = getString(R.string.is_online_app);
        // The comparison is case-sensitive, so only an exact "Y" turns on the network check; any
        // other value skips it.
        if (isOnlineApp.equals("Y")) {

            if(!AppUtils.isNetworkAvailable(this)){
                Toast.makeText(this, R.string.text_msg_no_internet, Toast.LENGTH_LONG).show();
                // finish() does not stop onCreate, so the intent and ad steps below still run in
                // this case.
                finish();
            } else {
                StartAnimations();
            }

        } else {

            StartAnimations();

        }

        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        // Without extras, or with "exit" false or missing (getBoolean returns false), the ad path
        // is taken.
        if(bd != null) {
            if(bd.getBoolean("exit")) {
                Handler handle = new Handler();
                handle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();

                        // FLAG_ACTIVITY_NEW_TASK lets the home intent start as its own task, so
                        // the app is sent to the background.
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SplashScr.this.startActivity(i);
                    }
                }, 2000);
            } else {
                openAd();
            }
        } else {
            openAd();
        }

        Log.d("splash", "create");
    }

    public void openAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("294D17B3EDAA4053C5EE980AA2DE83E8")
                .addTestDevice("691B40AF65B0E0A7C2467D41038259A3")
                .addTestDevice("EC5F7D7A15DD951A0AB3A244AE087060")
                .addTestDevice("B0F2D73213FEE0D7C96CBB8F87E93D65")
                .addTestDevice("076D85651E86AA0CEC3149D5C9AFAA83")
                .addTestDevice("30AF185CB6C942CB7C64D309D75CA4CA")
                .addTestDevice("C1935F9DC05B66E87ECCB0BA49DF0C02")
                .build();

        // A new interstitial is created on each call, and its listener is attached right after
        // loadAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(MY_FULL_ID);

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load still moves the user on, after the same 1200 ms delay used below.
                startSelectorActivity();
            }

            @Override
            public void onAdClosed() {
                Log.d("splash", "ad close");
                // After the ad closes, the selector opens at once with no delay, and the splash
                // finishes so Back cannot return to it.
                Intent selectorIntent = new Intent(SplashScr.this, SelectorActivity.class);
                SplashScr.this.startActivity(selectorIntent);
                SplashScr.this.finish();
            }

            @Override
            public void onAdLoaded() {
                // The 1200 ms delay gives the splash animations time to play before the ad covers
                // them.
                if(interstitialAd.isLoaded()) {
                    Handler handle = new Handler();
                    handle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.show();
                        }
                    }, 1200);

                } else {
                    startSelectorActivity();
                }
            }
        });
    }

    /**
     * Both non-ad paths share this delayed start, which finishes the splash so it drops out of the
     * back stack.
     */
    private void startSelectorActivity() {
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent selectorIntent = new Intent(getApplicationContext(), SelectorActivity.class);
                SplashScr.this.startActivity(selectorIntent);
                SplashScr.this.finish();
            }
        }, 1200);

    }

    private void StartAnimations() {
        // reset() rewinds the freshly loaded animation, and clearAnimation stops any earlier one
        // on the view before the new one starts.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        LinearLayout l=findViewById(R.id.lin_lay);
        l.clearAnimation();
        l.startAnimation(anim);

        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        ImageView iv = findViewById(R.id.logo);
        iv.clearAnimation();
        iv.startAnimation(anim);

    }

    /**
     * The empty body swallows Back, so the splash cannot be left except by the timed or ad-driven
     * paths.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit RGBA surface once the window is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }
}
