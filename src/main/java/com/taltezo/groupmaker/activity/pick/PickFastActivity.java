package com.taltezo.groupmaker.activity.pick;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.BaseAdActivity;

import app.util.AppSetup;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the user types a member count; it turns the count into numbered labels and hands
 * them to PickOneActivity as type "FAST".
 */
public class PickFastActivity extends BaseAdActivity {

    private EditText memberEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maker_edit);
        {
            setTitleText(getString(R.string.pick_title));                       // Set Activity title
            setSubtitleText(getString(R.string.pick_title_fast_sub));              // Set Activity subtitle
            showProTip("Pro Tip! Pick one or more by total members easily! (number only)");
        }


        // Show the fast edit data edit texts
        findViewById(R.id.data_member_edit).setVisibility(View.VISIBLE);
        findViewById(R.id.data_member_text).setVisibility(View.VISIBLE);

        // Setup the fast edit data edit texts
        memberEdit = findViewById(R.id.data_member_edit);

        fillSavedMember();                                  // Load the last filled member edit text

        initAds();    // Load Ad View
        loadInterstitialAd(); // Load interstitial ads

    }

    /**
     * Restores the value that onProcess saved under "temp_fast_member", so both places must use
     * the same key.
     */
    private void fillSavedMember() {
        memberEdit.setText(AppSetup.getString("temp_fast_member"));
    }

    /** Picking for fast pick members depending on the input */
    public void onProcess(View view) {
        hideKeyboard(view);
        setViewBounce(view);
        // Only emptiness is checked here; the loop below relies on intTextOf for the actual
        // count.
        if (textOf(memberEdit).isEmpty()) {
            showMessage(R.string.maker_fast_validation_member_empty);
        } else {
            // Save the last filled members in the Prefs
            AppSetup.setString("temp_fast_member", textOf(memberEdit));
            // Adding only members count and not members name here
            List<String> filledMembers = new ArrayList<>();

            // Adding members number to the list
            for (int i = 0; i < intTextOf(memberEdit); ++i) {
                // Labels are 1-based, so an input of 4 gives "1", "2", "3", "4".
                filledMembers.add(String.valueOf(i + 1));
            }

            showInterstitialAd(); // Show interstitial ad
            // The list goes as text via StringUtil.join; PickOneActivity reads it back with
            // ListUtil.split and switches on "FAST".
            openActivity(PickOneActivity.class, "FAST", StringUtil.join(filledMembers));
        }
    }

}
