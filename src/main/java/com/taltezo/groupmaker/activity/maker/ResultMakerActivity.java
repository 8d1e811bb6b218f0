/*
 * Builds one randomized grouping result chosen by the intent's first extra, saves each new result
 * to the ObjectBox history, and offers buttons to view history, regenerate, share or leave.
 * showResult fills resultText at once, and showResultAfterDelay reveals it two seconds later
 * behind a loading view. For tournaments, generateCombinations lists every r-member match,
 * processRound collects them into groups, and printRounds sorts them into rounds where no member
 * plays twice. The counters and lists are shared activity state, so resetResult must zero them
 * before showResult runs again.
 */
package com.taltezo.groupmaker.activity.maker;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.MenuActivity;
import com.taltezo.groupmaker.activity.more.HistoryActivity;
import com.taltezo.groupmaker.entity.MemberHistory;
import com.taltezo.groupmaker.util.BoxStoreHolder;
import com.taltezo.groupmaker.util.GroupRandomizer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.DelayedScheduler;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.TimeUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ResultMakerActivity extends BaseAdActivity {

	/**
	 * Set only for HISTORY results; while true, animateFabs never shows the history and reset
	 * buttons.
	 */
	private boolean showingHistory = false;
	/**
	 * Taken from the shared BoxStore when the object is constructed, so BoxStoreHolder must be
	 * ready before this activity is created.
	 */
	private Box<MemberHistory> historyBox = BoxStoreHolder.getBoxStore().boxFor(MemberHistory.class);
	private FloatingActionButton historyButton, resetButton, shareButton, doneButton;
	private TextView resultText;
	/**
	 * matchCounter starts at 1 and gains one per combination; roundTotal is matches per round, and
	 * 0 means the tournament is printed as a flat list of matches.
	 */
	private int matchCounter = 1, roundTotal = 0;
	/**
	 * output accumulates the text put in resultText; currentGroup builds one combination's names
	 * joined by ", " and is emptied after each.
	 */
	private String output = "", currentGroup = "";
	List<String> groups = new ArrayList<>();
	/**
	 * Working copy of groups that printRounds consumes, removing each match as it is placed.
	 */
	List<String> nextRound = new ArrayList<>();
	/**
	 * roundCounter counts matches placed, and each multiple of roundTotal starts a new round
	 * header; roundNumber is the next header's number.
	 */
	private int roundCounter = 0, roundNumber = 1;
	/**
	 * Members already playing in the current round; a group sharing any of them is skipped.
	 */
	List<String> roundMembers = new ArrayList<>();
	int roundIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maker_result);
		setTitleText(getString(R.string.maker_result));
		setSubtitleText(getString(R.string.maker_result_sub));

		showProTip("Pro Tip! You can view history, reset, and share this result!");
		historyButton = findViewById(R.id.fab_history);
		resetButton = findViewById(R.id.fab_reset);
		shareButton = findViewById(R.id.fab_share);
		doneButton = findViewById(R.id.fab_done);

		resultText = findViewById(R.id.data_input_result);
		animateFabs(true);
		showResult();
		initAds();
		loadInterstitialAd();
	}

	private void showResult() {
		showLoading(true);
		resultText.setVisibility(View.GONE);

		MemberHistory history;
		String type = extraFirst(getIntent());
		switch (type) {
			case "FAST":
				setTitleText(getString(R.string.maker_result_fast));
				setSubtitleText(getString(R.string.maker_result_sub) + " " +
						extraTitle(getIntent()) + " members (" + extraDate(getIntent()) + " groups)");
				// FAST reads the title extra as member count and the date extra as group count;
				// Integer.parseInt throws NumberFormatException if either is not a whole number.
				resultText.setText(GroupRandomizer.formatNumberGroups(
						Integer.parseInt(extraTitle(getIntent())),
						Integer.parseInt(extraDate(getIntent()))));
				history = new MemberHistory("FAST",
						resultText.getText().toString(), TimeUtil.nowAsString());
				historyBox.put(history);
				break;
			case "BEST_GROUP":
				setTitleText(extraTitle(getIntent()) + getString(R.string.maker_result_post));
				setSubtitleText(getString(R.string.maker_result_sub) + " " +
						extraTitle(getIntent()) + " (" +
						ListUtil.split(extraDate(getIntent())).size() + " members)");
				// The date extra is the member list split by ListUtil.split, and the mode extra is
				// parsed into the number passed along.
				resultText.setText(GroupRandomizer.formatGroupsByCount(
						ListUtil.split(extraDate(getIntent())),
						Integer.parseInt(extraMode(getIntent()))));
				history = new MemberHistory("BEST_GROUP",
						resultText.getText().toString(), TimeUtil.nowAsString());
				historyBox.put(history);
				break;
			case "BEST_MEMBER":
				setTitleText(extraTitle(getIntent()) + getString(R.string.maker_result_post));
				setSubtitleText(getString(R.string.maker_result_sub) + " " +
						extraTitle(getIntent()) + " (" +
						ListUtil.split(extraDate(getIntent())).size() + " members)");
				resultText.setText(GroupRandomizer.formatGroupsBySize(
						ListUtil.split(extraDate(getIntent())),
						Integer.parseInt(extraMode(getIntent()))));
				history = new MemberHistory("BEST_MEMBER",
						resultText.getText().toString(), TimeUtil.nowAsString());
				historyBox.put(history);
				break;
			case "BEST_TWO":
				setTitleText(extraTitle(getIntent()) + getString(R.string.maker_result_post));
				setSubtitleText(getString(R.string.maker_result_sub) + " " +
						extraTitle(getIntent()) + " (" +
						ListUtil.split(extraDate(getIntent())).size() + " members)");
				// BEST_TWO uses a fixed size of 2, so it needs no mode extra.
				resultText.setText(GroupRandomizer.formatGroupsBySize(
						ListUtil.split(extraDate(getIntent())), 2));
				history = new MemberHistory("BEST_TWO",
						resultText.getText().toString(), TimeUtil.nowAsString());
				historyBox.put(history);
				break;
			case "BEST_TOURNAMENT":
				setTitleText(extraTitle(getIntent()) + getString(R.string.maker_result_post));
				setSubtitleText(getString(R.string.maker_result_sub) + " " +
						extraTitle(getIntent()) + " (" +
						ListUtil.split(extraDate(getIntent())).size() + " members)");

				// startTournament sets resultText synchronously, so the history entry below stores
				// the finished tournament text.
				startTournament(ListUtil.split(
						extraDate(getIntent())),
						Integer.parseInt(extraMode(getIntent())));

				history = new MemberHistory("BEST_TOURNAMENT",
						resultText.getText().toString(), TimeUtil.nowAsString());
				historyBox.put(history);
				break;
			case "HISTORY":
				setTitleText(getString(R.string.history_title));
				setSubtitleText(getString(R.string.maker_result_sub) + " " +
						TimeUtil.formatMillisString("EEE, MMM d, yyyy HH:mm:ss",
								extraTitle(getIntent())));
				// HISTORY replays saved text: nothing is generated or stored, and the delayed
				// reveal later shows only share and done.
				resultText.setText(extraDate(getIntent()));
				showingHistory = true;
				animateFabs(false);
				break;
			default:
				// An unknown type returns before the delayed reveal, so the loading view stays and
				// the result stays hidden.
				return;
		}
		showResultAfterDelay();
	}

	private void showResultAfterDelay() {
		DelayedScheduler.postDelayed(2000L, () -> {// This method will be executed once the timer is over
			showLoading(false);
			resultText.setVisibility(View.VISIBLE);
			if (StringUtil.isEqual(extraFirst(getIntent()), "HISTORY")) {
				animateFabs(true);
			}
		});
	}

	public void onProcess(View view) {
		hideKeyboard(view);
		setViewBounce(view);
		switch (view.getId()) {
			case R.id.fab_history:
				showInterstitialAd();
				openActivity(HistoryActivity.class);
				break;
			// Reset reruns showResult from the same extras, giving a new random result and a new
			// history entry.
			case R.id.fab_reset:
				showInterstitialAd();
				resetResult();
				break;
			case R.id.fab_share:
				shareResult();
				break;
			case R.id.fab_done:
				// animateFabs(false) never hides done, so a hidden share button means the bar
				// auto-hid: the first tap brings the buttons back and a second tap leaves to the
				// menu.
				if (shareButton.getVisibility() == View.VISIBLE) {
					openActivity(MenuActivity.class);
					finish();
				} else {
					animateFabs(true);
				}
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Any touch reaching the activity re-shows the buttons and restarts the six-second hide
		// timer.
		animateFabs(true);
		return super.onTouchEvent(motionEvent);
	}

	private void resetResult() {
		// Fields that processRound and the match output append to must return to their defaults;
		// roundNumber, nextRound and roundMembers are reset inside processRound and printRounds
		// instead.
		matchCounter = 1;
		roundTotal = 0;
		roundCounter = 0;
		output = "";
		currentGroup = "";
		groups.clear();
		showResult();
	}

	private void shareResult() {
		String shareMessage = "~ GROUP RESULT ~\n" +
				resultText.getText().toString() +
				"Created by \"Group Maker\"\n\n" +
				"Available on Google Play Store\n" +
				"Download: app-download.example/get";
		shareText(getString(R.string.maker_result_share), shareMessage);
	}

	private void startTournament(List<String> members, int max) {
		int inputCount = members.size();
		int indexes[] = new int[inputCount];    // Default Values = 0
		int data[] = new int[max];

		for (int i = 0; i < members.size(); i++)
			indexes[i] = i;

		// A non-empty flag extra sets matches per round; an empty one leaves roundTotal at 0,
		// giving a flat match list.
		if (!extraFlag(getIntent()).isEmpty()) {
			this.roundTotal = Integer.parseInt(extraFlag(getIntent()));
		}
		// Shuffling changes which name sits at each index, so match order and round layout differ
		// on each run.
		Collections.shuffle(members);
		// Print all combinations
		generateCombinations(members,
				indexes, data, 0, inputCount - 1, 0, max);
	}

	/** members -> Member List
	 arr -> Index of each member. Ex: [0, 1, 2, 3, ...]
	 data -> Currently selected member indexes
	 start -> Index in arr to start picking from
	 end -> Last index of arr
	 index -> Next empty position of data
	 r -> Number of members in one combination
	 */
	private void generateCombinations(
			List<String> members,
			int[] arr, int[] data,
			int start, int end, int index, int r) {
		logDebug("onTournament: " + index);
		// Current combination is ready, print it
		if (index == r) {
			logDebug("onTournament: isMax " + r);
			// With rounds requested, each finished combination goes to processRound; otherwise it
			// is printed at once as the next numbered match, one name per line.
			if (this.roundTotal > 0) {
				processRound(members, data, r);
			} else {
				output += "\nMatch " + matchCounter + ":\n";
				matchCounter += 1;
				for (int i = 0; i < r; i++) {
					if (i == r-1) {
						currentGroup += members.get(data[i]);
						output += members.get(data[i]) + "\n";
						groups.add(currentGroup);
						logDebug("onTournament: resultTemp " + currentGroup);
						currentGroup = "";
					} else {
						currentGroup += members.get(data[i]) + ", ";
						output += members.get(data[i]) + "\n";
					}
				}
				resultText.setText(output);
			}
			return;
		}
		// replace index with all possible elements. The condition
		// "end-i+1 >= r-index" makes sure that including one element
		// at index will make a combination with remaining elements
		// at remaining positions
		for (int i = start; i <= end && end - i + 1 >= r - index; i++) {
			data[index] = arr[i];
			// Recursing from i + 1 keeps indexes increasing, so each set appears once and never
			// repeats a member.
			generateCombinations(members, arr, data, i + 1, end, index + 1, r);
		}
	}

	private void printRounds(List<String> roundList) {
		logDebug("onTournament: onPrinted size: " + roundList.size());
		// Recursion ends on an empty list; each pass removes at least its first group, so it
		// always gets there.
		if(roundList.size() > 0) {
			logDebug("onTournament: onPrinted list: " + Arrays.toString(roundList.toArray()));
			// *** STARTING *** //
			// Start a new round once the round total is reached
			if (roundCounter % roundTotal == 0) {
				output += "\nRound " + roundNumber + ":\n";
				roundIndex = 0;
				roundNumber += 1;
				logDebug("onTournament: onPrinted list: resultLeft: " +
						Arrays.toString(roundList.toArray()));
				logDebug("onTournament: onPrinted list: resultRound: " +
						Arrays.toString(roundMembers.toArray()));
				logDebug("onTournament: onPrinted list: resultRound: CLEARED");
				roundMembers.clear();
			}
			roundIndex += 1;
			roundCounter += 1;

			// The first remaining group always opens the pass without a clash check.
			output += roundIndex + ": " + roundList.get(0) + "\n";
			roundMembers.addAll(ListUtil.split(
					roundList.get(0).replace(", ", ",")));
			roundList.remove(0);
			// *** STARTING *** //

			// *** CHECKING *** //
			// Loop by size of roundList
			for (int i = 0; i < roundList.size(); i++) {
				// Loop over every member already playing this round
				logDebug("onTournament: onPrinted list: for i:" + i);
				loopCheckGroups:
				for (int j = 0; j < roundMembers.size(); j++) {
					logDebug("onTournament: onPrinted list: for i:" + i +
							" j:" + j);
					// Skip the group if it contains a member already playing this round
					if (StringUtil.contains(roundList.get(i), roundMembers.get(j))) {
						logDebug("onTournament: onPrinted step: SKIP " +
								roundList.get(i) + " CONTAIN " +
								roundMembers.get(j));
						break loopCheckGroups;
					}

					logDebug("onTournament: onPrinted step: CHECK " +
							roundList.get(i) + " NOT CONTAIN " +
							roundMembers.get(j));
					// If Index is last index of group available list
					if (j == roundMembers.size() - 1) {
						logDebug("onTournament: onPrinted step: ADD " +
								roundList.get(i) + " TO RESULT");
						roundMembers.addAll(ListUtil.split(roundList.get(i)));
						// After roundTotal matches a new round starts mid-pass; roundMembers is
						// cleared and then refilled with only this match's members.
						if (roundCounter % roundTotal == 0) {
							output += "\nRound " + roundNumber + ":\n";
							roundIndex = 0;
							roundNumber += 1;
							logDebug("onTournament: onPrinted list: resultLeft: " +
									Arrays.toString(roundList.toArray()));
							logDebug("onTournament: onPrinted list: resultRound: " +
									Arrays.toString(roundMembers.toArray()));
							logDebug("onTournament: onPrinted list: resultRound: CLEARED");
							roundMembers.clear();
						}
						roundCounter += 1;
						roundIndex += 1;
						output += roundIndex + ": " + roundList.get(i) + "\n";
						roundMembers.addAll(ListUtil.split(
								roundList.get(i).replace(", ", ",")));
						// The next group shifts into index i, so it is checked next; the added
						// group's members end this check.
						roundList.remove(i--);
						break loopCheckGroups;
					}
				}
			}

			// Re-run algorithm; each pass is one round, even when it found no second match
			roundCounter = roundTotal;
			printRounds(roundList);
		}

		logDebug("onTournament: onPrinted step: resultRound: " +
				Arrays.toString(roundMembers.toArray()));
		logDebug("onTournament: onPrinted result: " +
				Arrays.toString(roundList.toArray()));
	}

	private void processRound(List<String> members, int[] data, int r) {
		logDebug("onTournament: onRound " + matchCounter);
		// Each call adds one group and one to matchCounter; starting from 1 and an empty list,
		// matchCounter stays one above groups.size(), so the test below passes on every call.
		matchCounter += 1;
		for (int i = 0; i < r; i++) {
			if (i == r-1) {
				currentGroup += members.get(data[i]);
				groups.add(currentGroup);
				logDebug("onTournament: resultTemp " + currentGroup);
				currentGroup = "";
			} else {
				currentGroup += members.get(data[i]) + ", ";
			}
		}
		logDebug("onTournament: resultString " + groups.size());

		// The round layout is therefore rebuilt from scratch after every combination; only the
		// last rebuild, covering all combinations, stays in resultText.
		if (matchCounter > groups.size()) {
			logDebug("onTournament: onFinished onInitiate " + groups.size());
			logDebug("onTournament: onFinished onRoundTotal " + roundTotal);
			for (int i = 0; i < groups.size(); i++) {
				logDebug("onTournament: onFinished " +
						(i + 1) + ": " +
						groups.get(i));
			}

			output = "";
			roundNumber = 1;
			roundCounter = roundTotal;
			// printRounds empties the list it gets, so it works on nextRound and leaves groups
			// intact for the next rebuild.
			nextRound.clear();
			nextRound.addAll(groups);
			logDebug("onTournament: onPrinted onLoaded " + nextRound.size());

			printRounds(nextRound);

			resultText.setText(output);
		}
	}

	private void animateFabs(boolean show) {
		if (show) {
			if (!showingHistory) {
				historyButton.show();
				resetButton.show();
			}
			shareButton.show();
			doneButton.show();
			// Cancelling the pending hide tied to shareButton before posting keeps one timer, so
			// each show pushes the hide back six seconds.
			DelayedScheduler.cancel(shareButton);
			DelayedScheduler.postDelayed(shareButton, 6000L, () -> {// This method will be executed once the timer is over
				animateFabs(false);
			});
		} else {
			// Done is never hidden, which lets onProcess use the share button's visibility to tell
			// whether the bar is showing.
			historyButton.hide();
			resetButton.hide();
			shareButton.hide();
		}
	}
}
