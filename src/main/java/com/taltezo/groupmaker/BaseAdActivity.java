/*
 * Base activity that layers Google Mobile Ads banner and interstitial handling onto MainActivity,
 * gated by a pro-user flag kept in AppSetup, along with helpers for that flag, the stored remote
 * config and a pro tip panel. initAds looks up the adView, so a subclass must call it after
 * setContentView; MenuActivity does this in onResume. initAds creates the interstitial without
 * loading it, and the first request comes from loadInterstitialAd or showInterstitialAd. Its
 * listener then keeps asking for new ads.
 */
package com.taltezo.groupmaker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltezo.groupmaker.entity.Config;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import app.main.MainActivity;
import app.util.AppSetup;

public class BaseAdActivity extends MainActivity {


  //Google ADS
  private InterstitialAd interstitialAd;
  private AdView bannerAd;

  //Configuration
  public int delayMs = 1700;

  //User Data
  public boolean isProUser(){
    // Read fresh from AppSetup on every call, so setProUser takes effect on the next ad load
    // without restarting the activity.
    return AppSetup.getBoolean("DATA_PRO_USER", false);
  }

  public Config getConfig(){
    Gson gson = new Gson();
    // Parses the JSON stored under CONFIG_DATA into a new Config on each call; SplashActivity
    // overrides this to return null when nothing is stored.
    return gson.fromJson(AppSetup.getString("CONFIG_DATA"),Config.class);
  }

  public void setProOrder(String order){
    AppSetup.setString("DATA_PRO_ORDER", order);
  }



  public void setProUser(boolean value){
    AppSetup.setBoolean("DATA_PRO_USER", value);
  }

  public void showProTip(String text){
    // Layouts without pro_tip_layout skip the tip entirely.
    if (findViewById(R.id.pro_tip_layout) != null){
      // Show message
      findViewById(R.id.pro_tip_layout).setVisibility(View.VISIBLE);
      // Both click listeners are replaced on each call, so repeated calls only change the text and
      // do not stack handlers.
      findViewById(R.id.pro_tip_layout).setOnClickListener(this::setViewBounce);
      TextView proText = findViewById(R.id.pro_tip_text);
      proText.setText(text);
      findViewById(R.id.pro_tip_close).setOnClickListener(v -> findViewById(R.id.pro_tip_layout).setVisibility(View.GONE));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initActivity();
  }

  //ADS ============================================================================================
  //ADS Google
  public void initAds(){
    logDebug("adsGoogle: onInitial");

    // Initialize the Mobile Ads SDK.
    MobileAds.initialize(this, getString(R.string.ad_mob_google_id));

    // Gets the ad view defined in the layout.
    bannerAd = findViewById(R.id.adView);
    // Pro users get the banner hidden here, and loadBannerAd also returns before making any
    // request.
    if ( isProUser() ){
      bannerAd.setVisibility(View.GONE);
    }

    loadBannerAd();
    // Created but not loaded here; the first request happens in loadInterstitialAd or
    // showInterstitialAd.
    interstitialAd = new InterstitialAd(getApplicationContext());
    interstitialAd.setAdUnitId(getString(R.string.ad_mob_google_interstitial));
  }

  //ADS Google Banner
  public void loadBannerAd(){
    logDebug("adsGoogleBanner: onInitial");
    //Check is pro user
    if (isProUser()){
      return;
    }

    // bannerAd stays null until initAds runs, so an earlier call does nothing.
    if (bannerAd != null){
      logDebug("adsGoogleBanner: onRequest");

      AdRequest adRequest = new AdRequest.Builder().build();
      bannerAd.loadAd(adRequest);
      // This listener only logs and never retries, unlike the interstitial one.
      bannerAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          logDebug("adsGoogleBanner: onAdClosed");
        }
        @Override
        public void onAdFailedToLoad(int errorCode) {
          logDebug("adsGoogleBanner: onAdFailedToLoad "+errorCode);
        }
        @Override
        public void onAdLeftApplication() {
          logDebug("adsGoogleBanner: onAdLeftApplication");
        }
        @Override
        public void onAdLoaded() {
          logDebug("adsGoogleBanner: onAdLoaded");
        }
        @Override
        public void onAdOpened() {
          logDebug("adsGoogleBanner: onAdOpened");
        }
      });
    }
  }

  //ADS Google Interstitial
  public void loadInterstitialAd(){
    logDebug("adsGoogleInterstitial: onInitial");

    //Check is pro user
    if (isProUser()){
      return;
    }

    //Load Interstitial ad
    if (interstitialAd != null){
      interstitialAd.loadAd(new AdRequest.Builder().build());
      // Each call installs a new listener in place of the previous one, so the reload calls below
      // do not pile up listeners.
      interstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          logDebug("adsGoogleInterstitial: onAdClosed");
          // Requesting again after close means the next showInterstitialAd call can find a loaded
          // ad.
          loadInterstitialAd();
        }
        @Override
        public void onAdFailedToLoad(int errorCode) {
          logDebug("adsGoogleInterstitial: onAdFailedToLoad "+errorCode);
          loadInterstitialAd();
        }

        @Override
        public void onAdLeftApplication() {
          logDebug("adsGoogleInterstitial: onAdLeftApplication");
          loadInterstitialAd();
        }
        @Override
        public void onAdLoaded() {
          logDebug("adsGoogleInterstitial: onAdLoaded");
        }
        @Override
        public void onAdOpened() {
          logDebug("adsGoogleInterstitial: onAdOpened");
          // A new request starts while the current ad is still on screen.
          loadInterstitialAd();
        }
        });
    }
  }

  //ADS Google Interstitial
  public void showInterstitialAd(){
    logDebug("adsGoogleInterstitialShow: onInitial");
    //Load Interstitial ad
    if ((interstitialAd != null) && (interstitialAd.isLoaded()) ){
      interstitialAd.show();
    }else{
      loadInterstitialAd();
    }
  }
  //ADS ============================================================================================
}
