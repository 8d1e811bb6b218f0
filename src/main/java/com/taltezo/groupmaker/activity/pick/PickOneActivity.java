package com.taltezo.groupmaker.activity.pick;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.util.GroupRandomizer;

import app.util.DelayedScheduler;
import app.util.ListUtil;

import java.util.List;

/**
 * Shows the members one at a time in shuffled order. Next and prev move the index, and the history
 * lists each member the first time it is reached.
 */
public class PickOneActivity extends BaseAdActivity {

    /**
     * Starts at -1 so the first pickNext, run after the loading delay, moves it to 0, the first
     * member.
     */
    private int index = -1;             // Set the index to -1 by default
    /**
     * Counts the members already added to history. Because the index moves by one step, index
     * equals this count only when a member is reached for the first time. That stops repeats when
     * going back and forward: after showing 0, 1 and 2 the count is 3, so revisiting 1 or 2 adds
     * nothing and reaching 3 adds it. New entries are put in front, so the newest appears on top.
     */
    private int historyCount = 0;       // Set the history count to 0 by default for using history display properly
    private List<String> members;       // The list contains members to show on the screen depending on the selected index

    private TextView historyText;       // TextView display for history of the picked numbers
    private TextView pickText;          // TextView display for the current picked number

    private Button nextButton;          // Pick next
    private Button prevButton;          // Pick previous

    private void startPicking() {
        showLoading(true);   // Enable loading view

        // Only "FAST" changes the subtitle and text size; other types keep what onCreate set.
        switch (extraFirst(getIntent())) {
            case "BEST_GROUP":
                break;

            case "FAST":
                setSubtitleText(getString(R.string.pick_title_fast_sub));                 // Set Activity subtitle
                pickText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._100ssp));
                break;
        }

        // Getting members list from the intent and shuffle them
        members = GroupRandomizer.shuffle(ListUtil.split(extraTitle(getIntent())));

        // Showing loading animation on screen for 2 seconds then start showing picking content
        DelayedScheduler.postDelayed(2000L, () -> {
            // pickNext gets pickText as its view, so the first member appears only after the 2000
            // ms delay; until then the index stays -1.
            showLoading(false);  // Hiding the Loading view on Activity

            // Pick the next number
            pickNext(pickText);
        });
    }

    /** Check the conditions to process showing pick on the screen */
    private void showCurrent() {
        // Clamping only corrects the index and shows nothing, so the screen keeps the last pick.
        if (index < 0) { // Check if the index is less than the first index in the members list

            index = 0; // Set the index value to the first index in the members list
            // No other code is required to run here

        } else if (index > members.size() - 1) { // Check if the index is greater than the last index in the members list

            // With an empty list this sets the index to -1, and no branch ever shows a member.
            index = members.size() - 1;  // Set the index value to the last index in the members list
            // No other code is required to run here

        } else if (index == 0) { // Check if the displaying member is the first member of the list to hide previous button
            // Displaying the member depending on the index position
            showPick(members.get(index));

            // Appending the picked member to the history
            appendHistory(members.get(index));

            // Only prev is hidden here; next keeps whatever visibility it already had.
            setViewVisible(prevButton, false); // Hiding prev button from the screen

        } else if (index < members.size() - 1) {  // Check if the index is between the first and last index of the members list

            // Displaying the member depending on the index position
            showPick(members.get(index));

            // Appending the picked member to the history
            appendHistory(members.get(index));

            setViewVisible(nextButton, true); // Showing next button from the screen if it is hidden
            setViewVisible(prevButton, true); // Showing prev button from the screen if it is hidden

        } else if (index == members.size() - 1) { // Check if the the displaying member is the last member of the list

            // Displaying the member depending on the index position
            showPick(members.get(index));

            // Appending the picked member to the history
            appendHistory(members.get(index));

            setViewVisible(nextButton, false); // Hiding next button from the screen
            setViewVisible(prevButton, true); // Showing prev button, which two members never reach otherwise

        }

        // With one member, index 0 is both first and last. The index == 0 branch runs, and it
        // never hides next, so this check does.
        if (members.size() == 1) { // Check if there is only one member in the list to hide the next button from the screen
            setViewVisible(nextButton, false);    // Hiding next button
        }
    }

    /** Append picked number to history and count characters properly */
    private void appendHistory(String number) {
        // Check the position of the history
        if (index == historyCount) {

            // Append the picked number to the history
            historyText.setText("\n" + number + historyText.getText());

            // Increment the history position index
            ++historyCount;
        }
    }

    /** Show current picked number */
    private void showPick(String number) {
        pickText.setText(number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_one);

        setTitle(R.string.pick_title); // Set Activity title
        setSubtitleText(getString(R.string.pick_title_sub));  // Set subtitle in Activity
        showProTip("Pro Tip! Press next and prev to see the member that has been picked!");

        /** Find screen views */
        historyText = findViewById(R.id.pick_txt_history);
        pickText = findViewById(R.id.pick_txt_one);

        nextButton = findViewById(R.id.pick_btn_next);
        prevButton = findViewById(R.id.pick_btn_prev);

        // Must run after the views are found, because it uses pickText and the buttons.
        startPicking();

        initAds();    // Load Ad View

    }

    /**
     * The view is the pressed button, or pickText when called from startPicking.
     */
    public void pickNext(View view) {
        setViewBounce(view);        // Show animation on the next button
        setViewBounce(pickText);    // Show animation on the picked number is created

        ++index;    // Add +1 to the current index

        // Pick the next number
        showCurrent();
    }

    /**
     * Going below 0 is clamped back to 0 in showCurrent without redrawing.
     */
    public void pickPrev(View view) {
        setViewBounce(view);        // Show animation on the previous button
        setViewBounce(pickText);    // Show animation

        --index;    // Subtract 1 from the current index

        // Show the previous number
        showCurrent();
    }

}
