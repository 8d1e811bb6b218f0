package com.taltezo.groupmaker.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.os.Handler;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.entity.Config;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.gson.Gson;

import app.util.AppSetup;

public class SplashActivity extends BaseAdActivity {

  // Remote config instance
  FirebaseRemoteConfig remoteConfig;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupWindow();
    setContentView(R.layout.activity_splash);
    setupLayout();

    // Main process
    fetchRemoteConfig();

    // Set schedule
    scheduleConfigCheck();
  }

  public void fetchRemoteConfig() {
    logDebug("setRemoteConfig: Initiated");

    // Initialize the config
    remoteConfig = FirebaseRemoteConfig.getInstance();

    // Simple Builder
    FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
    configSettings.setMinimumFetchIntervalInSeconds(3600L);

    FirebaseRemoteConfigSettings simpleSettings = configSettings.build();

    remoteConfig.setConfigSettingsAsync(simpleSettings);
    remoteConfig.setDefaultsAsync(R.xml.config);
    logDebug("setRemoteConfig: getDefault "+remoteConfig.getString("gm_config"));

    logDebug("setRemoteConfig: fetchAndActivate");
    // Fetch and activates
    Task<Boolean> task = remoteConfig.fetchAndActivate();
    // Failure and completion are both logged, but only a successful completion stores the config.
    task.addOnFailureListener(this, e -> {
      logDebug("setRemoteConfig: onFailure "+e.getLocalizedMessage());
      logDebug("setRemoteConfig: END is NOT Successful");
    });
    task.addOnCompleteListener(this, task1 -> {
      logDebug("setRemoteConfig: onComplete "+task1.isSuccessful());
      if (task1.isSuccessful()){
        logDebug("setRemoteConfig: getConfig " + remoteConfig.getString("gm_config"));
        // Stores the raw string; checkVersion reads it later through getConfig.
        saveConfig(remoteConfig.getString("gm_config"));
        logDebug("setRemoteConfig: END is Successful");
      } else {
        logDebug("setRemoteConfig: END is NOT Successful");
      }
    });
  }

  public void saveConfig(String data){
    logDebug("setRemoteConfig: setDataConfig " + data);
    AppSetup.setString("CONFIG_DATA", data);
  }

  /**
   * Runs checkVersion once after a fixed 2700 ms, whether or not the fetch has finished by then.
   * If it has not, the string saved on an earlier launch is used.
   */
  private void scheduleConfigCheck() {
    // Post a delay to observe
    new Handler().postDelayed(this::checkVersion, 2700);
  }

  private void checkVersion() {
    // getConfig returns null when nothing has ever been stored; the splash then goes straight to
    // the menu.
    if (getConfig() == null){
      //Something wrong with Firebase Remote Config.
      openMenu();
      return;
    }

    logDebug("setRemoteConfig: getSupport 28 < "+ getConfig().getSupport());
    logDebug("setRemoteConfig: getVersion 28 < "+ getConfig().getVersion());

    // Set next activity flag
    boolean forceUpdate = false;
    // Get the message from remote
    String message = getConfig().getMessage().replace("\\n", "\n");
    String changeLog = getConfig().getUpdate().replace("\\n", "\n");

    // Check the support remote
    if (28 < getConfig().getSupport()){
      // This force user to update the app because the app version is not supported
      forceUpdate = true;
    }else if (28 < getConfig().getVersion()){
      // This ask user to update to get new and good version
      forceUpdate = false;
    }else {
      //continue to the main() method
      openMenu();
      return;
    }


    showUpdateDialog(forceUpdate, message, changeLog);
  }

  private void showUpdateDialog(boolean forceUpdate, String message, String changeLog) {
    logDebug("setRemoteConfig: loadUpdate Initiated");
    // Create the alert
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setTitle(getString(R.string.text_update));
    dialog.setPositiveButton(getString(R.string.text_update_now), (dialogInterface, i) -> {
      //Open Store to Update the App. To Make User Install new Version
      try{
        openStorePage(getString(R.string.app_id));
        // The splash closes only if the store opened; otherwise it stays on screen and shows a
        // message.
        finish();
      }catch (ActivityNotFoundException ex){
        showMessage(R.string.text_update_more);
      }
    });

    String body = getString(R.string.text_update_more);

    //set message body
    if (!message.isEmpty() && !changeLog.isEmpty()) {
      body = message+"\n---------------\nChangelog:\n"+changeLog;
    } else {
      //If contain changelog
      if (!changeLog.isEmpty()){
        body = body+"\n---------------\nChangelog:\n"+changeLog;
      } else if (!message.isEmpty()) {
        body = message;
      }
    }

    dialog.setMessage(body);
    // For an optional update, both "later" and cancelling go on to the menu. A forced update
    // cannot be dismissed and offers only the update button.
    if (!forceUpdate) {
      //Set Cancel Prompt
      //Get if update should be force or not
      dialog.setNegativeButton(getString(R.string.text_update_later), (dialogInterface, i) -> openMenu());
      dialog.setOnCancelListener(dialogInterface -> openMenu());
    }else{
      dialog.setCancelable(false);
    }
    logDebug("setRemoteConfig: loadUpdate is Created");
    //Create Dialog
    AlertDialog dialogCreate = dialog.create();
    logDebug("setRemoteConfig: loadUpdate is Show");

    //Show The Dialog
    dialogCreate.show();
  }

  private void openMenu(){
      openActivity(MenuActivity.class);
      // Finishing removes the splash, so back from the menu does not return to it.
      finish();
  }

  @Override
  public Config getConfig() {
    Gson gson = new Gson();
    String rawData = AppSetup.getString("CONFIG_DATA");
    // Guards against an empty stored string and returns null instead of parsing it.
    if (!rawData.isEmpty()){
      return gson.fromJson(rawData,Config.class);
    }
    return null;
  }
}
