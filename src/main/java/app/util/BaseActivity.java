/*
 * Gives every screen shared helpers: window and action-bar setup, string extras written by
 * openActivity and read back by position through one key table, one tracked loading dialog, short
 * toasts, a bounce animation, a confirm dialog, and intents for links, mail, sharing and the store
 * page. It also passes permission answers on to PermissionUtil, so a screen that asks through
 * PermissionUtil must extend this class for its callback to be reached.
 */
package app.util;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import ui.animation.DampedOscillationInterpolator;
import ui.dialog.AlertDialogFragment;
import ui.dialog.DialogActionListener;
import ui.dialog.LoadingDialogFragment;

/**
 * Base of every screen: titles, extras passed by position, messages, dialogs and the links and
 * shares the screens open.
 */
public class BaseActivity extends FragmentActivity {

  /** Keys of the extras that openActivity puts on an intent, in position order. */
  private static final String[] EXTRAS = {"extra_first", "extra_title", "extra_date", "extra_mode", "extra_flag"};

  /**
   * Starts as Logger.create(false); initActivity swaps in Logger.create(true), so debug output
   * depends on whether a screen calls it.
   */
  private Logger.LogWriter logger = Logger.create(false);
  /**
   * Non-null only while a loading dialog is shown, which lets showLoading avoid showing a second
   * one or dismissing none.
   */
  private LoadingDialogFragment loadingDialog;

  public void initActivity() {
    logger = Logger.create(true);
  }

  public void logDebug(String message) {
    logger.debug(message);
  }

  /** Full screen; call before setContentView. */
  public void setupWindow() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /** Hides the action bar on screens that draw their own head. */
  public void setupLayout() {
    // getActionBar gives null when the theme has no action bar, so the check keeps the call from
    // failing on such screens.
    if (getActionBar() != null) getActionBar().hide();
  }

  public void setTitleText(String title) {
    setTitle(title);
  }

  public void setSubtitleText(String subtitle) {
    ActionBar actionBar = getActionBar();
    if (actionBar != null) actionBar.setSubtitle(subtitle);
  }

  /** Opens the screen with up to five strings, read back there by extraFirst .. extraFlag. */
  public void openActivity(Class<?> target, String... extras) {
    Intent intent = new Intent(this, target);
    // Argument i goes under EXTRAS[i], so order matters: the third argument is read back by
    // extraDate whatever it holds. A sixth argument would index past the table and throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < extras.length; i++) intent.putExtra(EXTRAS[i], extras[i]);
    startActivity(intent);
  }

  private String extra(Intent intent, int position) {
    String value = intent.getStringExtra(EXTRAS[position]);
    // A missing extra reads as "" rather than null, so callers can test it with isEmpty, as
    // SupportActivity does.
    return value == null ? "" : value;
  }

  public String extraFirst(Intent intent) { return extra(intent, 0); }

  public String extraTitle(Intent intent) { return extra(intent, 1); }

  public String extraDate(Intent intent) { return extra(intent, 2); }

  public String extraMode(Intent intent) { return extra(intent, 3); }

  public String extraFlag(Intent intent) { return extra(intent, 4); }

  public String textOf(EditText editText) {
    // Trimmed, so a field holding only spaces reads as "".
    return editText.getText().toString().trim();
  }

  public int intTextOf(EditText editText) {
    // Throws NumberFormatException on empty or non-numeric text; a blank field trims to "" and
    // fails.
    return Integer.parseInt(textOf(editText));
  }

  public void showLoading(boolean show) {
    // Showing twice keeps the first dialog; hiding when none is shown does nothing.
    if (show && loadingDialog == null) {
      loadingDialog = LoadingDialogFragment.newInstance();
      loadingDialog.show(getSupportFragmentManager(), "loading");
    } else if (!show && loadingDialog != null) {
      // Dismissing with state loss allowed lets this run even after the activity has saved its
      // state, where a plain dismiss would throw.
      loadingDialog.dismissAllowingStateLoss();
      loadingDialog = null;
    }
  }

  public void showMessage(int textId) {
    showMessage(getString(textId));
  }

  public void showMessage(String text) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  public void setViewBounce(View view) {
    // Scales from 80% to full size about the view's centre on both axes.
    Animation bounce = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    bounce.setDuration(500);
    bounce.setInterpolator(new DampedOscillationInterpolator(0.2, 20));
    view.startAnimation(bounce);
  }

  public void setViewVisible(View view, boolean visible) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void hideKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Uses the view's window token, so the view must be attached to a window for the keyboard to
    // close.
    if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /** Button 1 calls the listener's onFirstButton, button 2 its onSecondButton. */
  public void showConfirmDialog(int title, int text, int button1, int button2, DialogActionListener listener) {
    AlertDialogFragment dialog = AlertDialogFragment.newInstanceWithButtons(
            getString(title), getString(text), getString(button1), getString(button2), "");
    dialog.setActionListener(listener);
    // The dialog is added under the tag "confirm", which StartMenuTest uses to find it and press
    // its buttons.
    dialog.show(getSupportFragmentManager(), "confirm");
  }

  public void openUrl(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  public void sendEmail(String address, String subject) {
    // The address is put in a mailto: URI so that only mail apps answer ACTION_SENDTO.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    startActivity(intent);
  }

  public void shareText(String title, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // The chooser makes the user pick the receiving app each time instead of using a remembered
    // default.
    startActivity(Intent.createChooser(intent, title));
  }

  /** Throws ActivityNotFoundException when no store app is there. */
  public void openStorePage(String appId) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // super runs first for the fragments; PermissionUtil then ignores any request code but its
    // own.
    PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }
}
