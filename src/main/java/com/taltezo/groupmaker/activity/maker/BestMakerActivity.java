/*
 * Asks for one number for the mode named by the first extra: a group count for "BEST_GROUP", a
 * per-group maximum for "BEST_MEMBER", or a player count plus an optional round limit for
 * "BEST_TOURNAMENT". configureForType fills titles, hints and the saved "temp_fast_group" value
 * once the views are found. onProcess checks the number against the mode extra. submitForm saves
 * it and opens ResultMakerActivity with the mode, title and date extras, and startTournament also
 * passes the round limit.
 */
package com.taltezo.groupmaker.activity.maker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;

import app.util.AppSetup;

@SuppressWarnings("All")
public class BestMakerActivity extends BaseAdActivity {

    private EditText groupInput;
    private TextView groupLabel;

    private EditText maxInput;
    private TextView maxLabel;

    private void configureForType() {
        // A first extra outside the three cases leaves the layout defaults, and a null one makes
        // this String switch throw NullPointerException.
        switch (extraFirst(getIntent())) {
            case "BEST_GROUP":

                setTitleText(getString(R.string.maker_type_group));
                setSubtitleText(getString(R.string.maker_type_group_more));
                showProTip("Pro Tip! Enter the total group you want to create! (lower than total members)");

                // All three modes prefill from "temp_fast_group", the same key FastMakerActivity
                // writes.
                groupInput.setText(AppSetup.getString("temp_fast_group"));
                break;

            case "BEST_MEMBER":

                setTitleText(getString(R.string.maker_type_member));
                setSubtitleText(getString(R.string.maker_type_member_more));
                showProTip("Pro Tip! Enter the total maximum members each group!");

                groupInput.setHint(R.string.maker_fast_ask_member_max_hint);
                groupInput.setText(AppSetup.getString("temp_fast_group"));
                groupLabel.setText(R.string.maker_fast_ask_member_max);
                break;

            case "BEST_TOURNAMENT":

                setTitleText(getString(R.string.maker_type_tournament));
                setSubtitleText(getString(R.string.maker_type_tournament_sub));
                showProTip("Pro Tip! Make all combinations, every members can play with, and against everyone! (Max 2 teams each round)");

                groupInput.setHint(R.string.maker_fast_ask_member_tournament_hint);
                groupInput.setText(AppSetup.getString("temp_fast_group"));
                groupLabel.setText(R.string.maker_fast_ask_member_tournament);

                // Only the tournament mode reveals the second input; the other modes leave its
                // visibility as the layout sets it.
                maxInput.setVisibility(View.VISIBLE);
                maxLabel.setVisibility(View.VISIBLE);

                maxInput.setHint(R.string.maker_fast_ask_member_tournament_hint);
                maxLabel.setText(R.string.maker_fast_ask_member_tournament_round);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maker_edit);
        setTitleText(getString(R.string.maker_best));
        setSubtitleText(getString(R.string.maker_best_sub));

        groupInput = findViewById(R.id.data_group_edit);
        groupLabel = findViewById(R.id.data_group_text);

        maxInput = findViewById(R.id.data_member_max_edit);
        maxLabel = findViewById(R.id.data_member_max_text);

        groupInput.setVisibility(View.VISIBLE);
        groupLabel.setVisibility(View.VISIBLE);

        // Runs after the four views are assigned, since it writes to them.
        configureForType();

        initAds();
        loadInterstitialAd();
    }

    public void onProcess(View view) {
        hideKeyboard(view);
        setViewBounce(view);

        // Empty input gets a message for each mode. Otherwise the number is compared with the mode
        // extra: mode "8" rejects 10 and accepts 8. Integer.parseInt throws NumberFormatException
        // if either text is not a whole number, and a mode outside the three cases gets no
        // message.
        if (textOf(groupInput).isEmpty()) switch (extraFirst(getIntent())) {

            case "BEST_GROUP":
                showMessage(R.string.maker_fast_validation_group_empty);
                break;

            case "BEST_MEMBER":
                showMessage(R.string.maker_fast_validation_member_max_empty);
                break;

            case "BEST_TOURNAMENT":
                showMessage(R.string.maker_fast_validation_member_tournament_empty);
                break;

        } else if (Integer.parseInt(textOf(groupInput)) > Integer.parseInt(extraMode(getIntent()))) switch (extraFirst(getIntent())) {

            case "BEST_GROUP":
                showMessage(R.string.maker_best_validation_group_over);
                break;

            case "BEST_MEMBER":
                showMessage(R.string.maker_fast_validation_member_max_over);
                break;

            case "BEST_TOURNAMENT":
                showMessage(R.string.maker_fast_validation_member_tournament_over);
                break;

        } else submitForm();
    }

    public void submitForm() {
        // The number is saved and the interstitial shown before the tournament round check, so
        // both happen even when that check then shows an error.
        AppSetup.setString("temp_fast_group", textOf(groupInput));

        showInterstitialAd();
        switch (extraFirst(getIntent())) {

            case "BEST_GROUP":
                openActivity(ResultMakerActivity.class, "BEST_GROUP", extraTitle(getIntent()),
                        extraDate(getIntent()), textOf(groupInput));
                break;

            case "BEST_MEMBER":
                openActivity(ResultMakerActivity.class, "BEST_MEMBER", extraTitle(getIntent()),
                        extraDate(getIntent()), textOf(groupInput));
                break;

            case "BEST_TOURNAMENT":
                // The round limit may be left empty or be at most 2: "2" passes, and "3" shows the
                // round message.
                if (textOf(maxInput).isEmpty() || intTextOf(maxInput) <= 2) startTournament();
                else showMessage(R.string.maker_fast_validation_member_tournament_round);
                break;
        }
    }

    public void startTournament() {
        // Passes the raw round text, which can be empty.
        openActivity(ResultMakerActivity.class, "BEST_TOURNAMENT", extraTitle(getIntent()),
                extraDate(getIntent()), textOf(groupInput), textOf(maxInput));
    }
}
