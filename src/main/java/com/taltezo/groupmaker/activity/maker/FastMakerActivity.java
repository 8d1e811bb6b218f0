/*
 * Takes a member count and a group count, both required, and saves them under "temp_fast_member"
 * and "temp_fast_group". It then opens ResultMakerActivity in "FAST" mode with both texts.
 * restoreInputs refills the fields from those stored values each time the screen is created.
 */
package com.taltezo.groupmaker.activity.maker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;

import app.util.AppSetup;

@SuppressWarnings("All")
public class FastMakerActivity extends BaseAdActivity {

    private EditText memberInput;
    private EditText groupInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maker_edit);
        setTitleText(getString(R.string.maker_fast));
        setSubtitleText(getString(R.string.maker_fast_sub));
        showProTip("Pro Tip! Make groups by numbers, by only counting people (to the end)!");

        findViewById(R.id.data_member_edit).setVisibility(View.VISIBLE);
        findViewById(R.id.data_member_text).setVisibility(View.VISIBLE);

        findViewById(R.id.data_group_edit).setVisibility(View.VISIBLE);
        findViewById(R.id.data_group_text).setVisibility(View.VISIBLE);

        memberInput = findViewById(R.id.data_member_edit);
        groupInput = findViewById(R.id.data_group_edit);
        // Needs both fields assigned first.
        restoreInputs();

        initAds();
        loadInterstitialAd();
    }

    public void onProcess(View view) {
        hideKeyboard(view);
        setViewBounce(view);

        // The member field is checked before the group field; neither is checked for range here.
        if (textOf(memberInput).isEmpty()) showMessage(R.string.maker_fast_validation_member_empty);
        else if (textOf(groupInput).isEmpty()) showMessage(R.string.maker_fast_validation_group_empty);
        else {
            // Saved before leaving, so the next visit starts with these values; "temp_fast_group"
            // is the same key BestMakerActivity reads and writes.
            AppSetup.setString("temp_fast_member", textOf(memberInput));
            AppSetup.setString("temp_fast_group", textOf(groupInput));

            showInterstitialAd();
            openActivity(ResultMakerActivity.class, "FAST", textOf(memberInput), textOf(groupInput));
        }
    }

    private void restoreInputs() {
        memberInput.setText(AppSetup.getString("temp_fast_member"));
        groupInput.setText(AppSetup.getString("temp_fast_group"));
    }
}
