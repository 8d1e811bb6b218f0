package com.taltezo.groupmaker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltezo.groupmaker.entity.Config;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.j_2;
import com.google.android.gms.ads.m_2;

import app.main.MainActivity;
import app.util.AppSetup;

public class BaseAdActivity extends MainActivity {


  //Google ADS
  private j_2 interstitialAd;
  private AdView bannerAd;

  //Configuration
  public int delayMs = 1700;

  //User Data
  public boolean isProUser(){
    // Returns false until setProUser has stored a value.
    return AppSetup.getBoolean("DATA_PRO_USER", false);
  }

  /**
   * Parses the stored CONFIG_DATA string on every call, with no empty-string check; SplashActivity
   * overrides this with one that returns null when nothing is stored.
   */
  public Config getConfig(){
    f.e.h.e_2 gson = new f.e.h.e_2();
    return gson.i(AppSetup.getString("CONFIG_DATA"),Config.class);
  }

  public void setProOrder(String order){
    AppSetup.setString("DATA_PRO_ORDER", order);
  }



  public void setProUser(boolean value){
    AppSetup.setBoolean("DATA_PRO_USER", value);
  }

  /**
   * Does nothing on layouts without pro_tip_layout, so any activity may call it.
   */
  public void showProTip(String text){
    if (findViewById(R.id.pro_tip_layout) != null){
      // Show message
      findViewById(R.id.pro_tip_layout).setVisibility(View.VISIBLE);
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
    log("adsGoogle: onInitial");

    // Initialize the Mobile Ads SDK.
    m_2.a(this, getString(R.string.ad_mob_google_id));

    // Gets the ad view defined in the layout.
    bannerAd = findViewById(R.id.adView);
    // Pro users keep the banner hidden; loadBannerAd also returns early for them.
    if ( isProUser() ){
      bannerAd.setVisibility(View.GONE);
    }

    loadBannerAd();
    // A new interstitial is built on every initAds call, and MenuActivity calls initAds on every
    // resume.
    interstitialAd = new j_2(getApplicationContext());
    interstitialAd.f(getString(R.string.ad_mob_google_interstitial));
  }

  //ADS Google Banner
  public void loadBannerAd(){
    log("adsGoogleBanner: onInitial");
    //Check is pro user
    if (isProUser()){
      return;
    }

    // Null when the current layout has no adView.
    if (bannerAd != null){
      log("adsGoogleBanner: onRequest");

      e_2 adRequest = new e_2.a().d();
      bannerAd.b(adRequest);
      bannerAd.setAdListener(new com.google.android.gms.ads.c() {
        @Override
        public void f() {
          log("adsGoogleBanner: onAdClosed");
        }
        @Override
        public void g(int errorCode) {
          log("adsGoogleBanner: onAdFailedToLoad "+errorCode);
        }
        @Override
        public void j() {
          log("adsGoogleBanner: onAdLeftApplication");
        }
        @Override
        public void k() {
          log("adsGoogleBanner: onAdLoaded");
        }
        @Override
        public void l() {
          log("adsGoogleBanner: onAdOpened");
        }
      });
    }
  }

  //ADS Google Interstitial
  public void loadInterstitialAd(){
    log("adsGoogleInterstitial: onInitial");

    //Check is pro user
    if (isProUser()){
      return;
    }

    //Load Interstitial ad
    if (interstitialAd != null){
      interstitialAd.c(new e_2.a().d());
      // Every callback except the one logged as onAdLoaded requests a new ad, so a fresh one is
      // queued after the current one is closed, opened, left or fails.
      interstitialAd.d(new com.google.android.gms.ads.c() {
        @Override
        public void f() {
          log("adsGoogleInterstitial: onAdClosed");
          loadInterstitialAd();
        }
        @Override
        public void g(int errorCode) {
          log("adsGoogleInterstitial: onAdFailedToLoad "+errorCode);
          loadInterstitialAd();
        }

        @Override
        public void j() {
          log("adsGoogleInterstitial: onAdLeftApplication");
          loadInterstitialAd();
        }
        @Override
        public void k() {
          log("adsGoogleInterstitial: onAdLoaded");
        }
        @Override
        public void l() {
          log("adsGoogleInterstitial: onAdOpened");
          loadInterstitialAd();
        }
        });
    }
  }

  //ADS Google Interstitial
  public void showInterstitialAd(){
    log("adsGoogleInterstitialShow: onInitial");
    //Load Interstitial ad
    if ((interstitialAd != null) && (interstitialAd.b()) ){
      interstitialAd.i();
    }else{
      loadInterstitialAd();
    }
  }
  //ADS ============================================================================================
}
