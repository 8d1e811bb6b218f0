/*
 * Main menu screen. onMenuClick routes each card's click either to an in-place action (emoticon,
 * greeting toggle, dialogs, links, store page) or to an activity, optionally passing a text extra.
 * The greeting, version label and pro state are filled once in onCreate. Ads are re-initialised in
 * every onResume, and back press asks for confirmation before finishing.
 */
package com.taltezo.groupmaker.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.activity.data.GroupListActivity;
import com.taltezo.groupmaker.activity.maker.FastMakerActivity;
import com.taltezo.groupmaker.activity.more.HistoryActivity;
import com.taltezo.groupmaker.activity.more.MoreActivity;
import com.taltezo.groupmaker.activity.more.ShareActivity;
import com.taltezo.groupmaker.activity.more.SupportActivity;
import com.taltezo.groupmaker.util.GroupRandomizer;

import ui.dialog.DialogActionListener;
import app.util.DelayedScheduler;
import app.util.GreetingUtil;

import java.util.Calendar;

public class MenuActivity extends BaseAdActivity {

  /**
   * Shared click handler for all menu views: cases that navigate set targetClass and sometimes
   * text, and the dispatch at the end opens the activity; every other case acts directly and
   * leaves targetClass null.
   */
  public void onMenuClick(View view){
    //Bounce View
    this.setViewBounce(view);

    Class<?> targetClass = null;
    String text = "";

    switch (view.getId()){
      case R.id.app_card:
        //Bounce a random emoticon.
        DelayedScheduler.postDelayed(700L, this::setRandomEmoticon);
        break;
      case R.id.app_close:
        // Passes whether the emoticon is currently visible, and true hides both views, so each
        // click toggles the greeting: visible becomes hidden, hidden becomes visible.
        setGreetingVisible(findViewById(R.id.app_emoticon).getVisibility() == View.VISIBLE);
        break;
      case R.id.menu_card_feedback:
        // The first button opens an email with a feedback subject prefix; the second opens the
        // feedback link.
        showConfirmDialog(R.string.dialog_feedback, R.string.dialog_feedback_text, R.string.dialog_email,
                R.string.dialog_feedback, new DialogActionListener() {
                  @Override
                  public void onFirstButton() {
                    sendEmail(getString(R.string.app_email), "[FEEDBACK] "+getString(R.string.app_name));
                  }

                  @Override
                  public void onSecondButton() {
                    openUrl(getString(R.string.link_feedback));
                  }
                });
        break;
      case R.id.menu_card_fast:
        targetClass = FastMakerActivity.class;
        break;
      case R.id.menu_card_pick:
        targetClass = GroupListActivity.class;
        // PICK and MEMBER open the same list activity and differ only in the text passed along.
        text = "PICK";
        break;
      case R.id.menu_card_member:
        targetClass = GroupListActivity.class;
        text = "MEMBER";
        break;
      case R.id.menu_card_history:
        targetClass = HistoryActivity.class;
        break;
      case R.id.menu_card_more_menu:
        targetClass = MoreActivity.class;
        break;
      case R.id.menu_card_pro:
        targetClass = SupportActivity.class;
        break;
      case R.id.menu_card_tell_friend:
        targetClass = ShareActivity.class;
        break;
      case R.id.menu_card_best:
        targetClass = GroupListActivity.class;
        break;
      case R.id.menu_card_rate:
        openStorePage(getString(R.string.app_id));
        break;
      case R.id.menu_card_more:
        openUrl(getString(R.string.link_more_apps));
        break;
      case R.id.terms_term:
        openUrl(getString(R.string.terms_term_url));
        break;
      case R.id.menu_card_donate:
        targetClass = SupportActivity.class;
        // Donate passes a message to SupportActivity, while the pro card opens it with no text.
        text = "Pro Tip! Your donation will change the future for this app. Donate to Group Maker today!";
        break;
      case R.id.terms_policy:
        openUrl(getString(R.string.terms_privacy_url));
        break;
    }

    // An empty text falls back to the one-argument openActivity, so only cards that set text pass
    // an extra.
    if (targetClass != null){
      if( !text.isEmpty() ){
        openActivity(targetClass, text);
      }else{
        openActivity(targetClass);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    //set Layout
    super.onCreate(savedInstanceState);
    // The layout must be set before setupMenuContent, because it looks up views with findViewById.
    setContentView(R.layout.activity_menu);

    setupLayout();

    setupMenuContent();

  }

  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every resume, so each return to the menu re-initialises ads and requests a new
    // banner.
    initAds();
  }

  // Hides the greeting and emoticon when true, shows them otherwise.
  private void setGreetingVisible(boolean visible) {
    findViewById(R.id.menu_greet).setVisibility( visible ? View.GONE : View.VISIBLE);
    findViewById(R.id.app_emoticon).setVisibility( visible ? View.GONE : View.VISIBLE);
  }

  private void setRandomEmoticon() {
    //Set Random Emoticon
    try{
      TypedArray resources = getResources().obtainTypedArray(R.array.loading_images);
      // A position outside the array's resources falls back to ic_emoticon_01 through
      // getResourceId's default.
      int randomPosition = GroupRandomizer.randomInt(0, resources.length());
      ((ImageView) findViewById(R.id.app_emoticon)).setImageResource(resources.getResourceId(randomPosition, R.drawable.ic_emoticon_01));
      resources.recycle();
    }catch (RuntimeException e){
      //Fail gracefully.
    }
  }

  private void setupMenuContent() {
    //Set Greetings
    String greet = GreetingUtil.getGreeting(Calendar.getInstance());
    ((TextView) findViewById(R.id.menu_greet)).setText(greet+"!");
    ((TextView) findViewById(R.id.menu_version)).setText(getString(R.string.app_name)+" 2.7.8");

    //Check is user already in pro.
    if (isProUser()){
      ((TextView) findViewById(R.id.menu_pro_text)).setText(R.string.menu_pro_activated);
      ((ImageView) findViewById(R.id.menu_pro_image)).setImageResource(R.drawable.ic_menu_other_pro_activated);
    }

    setRandomEmoticon();
  }

  @Override
  public void onBackPressed() {
    //Ask user to really exit the app
    showConfirmDialog(R.string.dialog_exit, R.string.dialog_exit_text, R.string.dialog_exit_back,
            R.string.dialog_exit, new DialogActionListener() {
      // Left empty so the first button just closes the dialog and stays on the menu.
      @Override
      public void onFirstButton() {

      }

      @Override
      public void onSecondButton() {
        // The qualified this refers to the activity, not the anonymous listener.
        MenuActivity.this.finish();
      }
    });
  }
}
