/*
 * Drives the group-making flow. FastMakerActivity and BestMakerActivity check their number fields
 * and start ResultMakerActivity. MakerActivity's cards forward the same string extras with a new
 * type, and ResultMakerActivity deals the members and records each result in MemberHistory. Extras
 * are positional: start and assertOpened map the i-th argument to the i-th name in EXTRAS. Result
 * text is parsed with GroupRandomizerTest's groups, sizes and sorted, and savedResult ties the
 * screen text to the last stored history row.
 */
package com.taltezo.groupmaker.activity.maker;

import static com.taltezo.groupmaker.util.GroupRandomizerTest.groups;
import static com.taltezo.groupmaker.util.GroupRandomizerTest.sizes;
import static com.taltezo.groupmaker.util.GroupRandomizerTest.sorted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.MenuActivity;
import com.taltezo.groupmaker.activity.data.GroupListActivity;
import com.taltezo.groupmaker.activity.data.MemberListActivity;
import com.taltezo.groupmaker.entity.Group;
import com.taltezo.groupmaker.entity.MemberGroup;
import com.taltezo.groupmaker.entity.MemberHistory;
import com.taltezo.groupmaker.util.BoxStoreHolder;

import io.objectbox.Box;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Fast groups, the maker menu, the numbers form and the results screen. */
@RunWith(RobolectricTestRunner.class)
public class MakerTest {

  /**
   * Extras in positional order. A missing argument means the extra is absent, which assertOpened
   * checks as null.
   */
  private static final String[] EXTRAS = {"extra_first", "extra_title", "extra_date", "extra_mode", "extra_flag"};
  private final Box<MemberHistory> history = BoxStoreHolder.getBoxStore().boxFor(MemberHistory.class);

  /**
   * Puts only as many extras as are given; a sixth argument would overrun EXTRAS.
   */
  private static <T extends Activity> T start(Class<T> type, String... extras) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
    for (int i = 0; i < extras.length; i++) intent.putExtra(EXTRAS[i], extras[i]);
    // Hands the intent to the overload below, which also runs posted work.
    return start(type, intent);
  }

  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle(0);
    return activity;
  }

  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private static Intent next() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /**
   * All five extras are checked. Positions past the given arguments must be null, so
   * assertOpened(i, T, "A") also requires extra_title through extra_flag to be absent.
   */
  private static void assertOpened(Intent intent, Class<?> type, String... extras) {
    assertEquals(type.getName(), intent.getComponent().getClassName());
    for (int i = 0; i < EXTRAS.length; i++)
      assertEquals(i < extras.length ? extras[i] : null, intent.getStringExtra(EXTRAS[i]));
  }

  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
  }

  /**
   * Fills one field, then clicks the last child of the form that holds data_group_edit, which is
   * taken to be the submit button.
   */
  private static String go(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
    ViewGroup form = (ViewGroup) activity.findViewById(R.id.data_group_edit).getParent();
    form.getChildAt(form.getChildCount() - 1).performClick();
    // Returns the latest toast text. That text can be left over from an earlier call in the same
    // test, and it is null only if no toast has shown yet.
    return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
  }

  private static String result(Activity activity) {
    return ((TextView) activity.findViewById(R.id.data_input_result)).getText().toString();
  }

  /**
   * The newest history row must have this type and exactly the text on screen; the text is
   * returned for parsing.
   */
  private String savedResult(String type, Activity activity) {
    List<MemberHistory> saved = history.getAll();
    assertEquals(type, saved.get(saved.size() - 1).getType());
    assertEquals(result(activity), saved.get(saved.size() - 1).getHistory());
    return result(activity);
  }

  @Test
  public void fastGroupsCheckBothCountsThenDealTheNumbersAndSaveThem() {
    FastMakerActivity fast = start(FastMakerActivity.class);
    // With no member count the member message shows. With "7" but no group count the group message
    // shows, and nothing starts.
    assertEquals(fast.getString(R.string.maker_fast_validation_member_empty), go(fast, R.id.data_member_edit, ""));
    assertEquals(fast.getString(R.string.maker_fast_validation_group_empty), go(fast, R.id.data_member_edit, "7"));
    assertNull(next());
    ((EditText) fast.findViewById(R.id.data_group_edit)).setText("3");
    go(fast, R.id.data_member_edit, "7");
    Intent intent = next();
    // The intent carries type FAST, members "7" and groups "3".
    assertOpened(intent, ResultMakerActivity.class, "FAST", "7", "3");

    ResultMakerActivity result = start(ResultMakerActivity.class, intent);
    View text = result.findViewById(R.id.data_input_result);
    // The result stays hidden until a touch and two seconds of looper time.
    assertEquals(View.GONE, text.getVisibility());
    result.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    idle(2000);
    assertEquals(View.VISIBLE, text.getVisibility());
    List<List<String>> groups = groups(savedResult("FAST", result));
    // Seven members dealt into three groups give sizes 3, 2, 2, and the members are the numbers 1
    // to 7, each exactly once.
    assertEquals(Arrays.asList(3, 2, 2), sizes(groups));
    assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), sorted(groups));
    assertEquals(1, history.count());
  }

  @Test
  public void makerCardsPassNameMembersAndCountOn() {
    MakerActivity maker = start(MakerActivity.class, "BEST_GROUP", "Team", "A,B,C", "3");
    int[] cards = {R.id.maker_type_two, R.id.maker_type_group, R.id.maker_type_member, R.id.maker_type_tournament};
    String[] types = {"BEST_TWO", "BEST_GROUP", "BEST_MEMBER", "BEST_TOURNAMENT"};
    // Each card replaces extra_first with its type and passes the title, names and count on
    // unchanged. Only the pairs card opens the result directly.
    for (int i = 0; i < cards.length; i++) {
      click(maker, cards[i]);
      assertOpened(next(), i == 0 ? ResultMakerActivity.class : BestMakerActivity.class, types[i], "Team", "A,B,C", "3");
    }
    // Started in FAST mode, the group card still sends BEST_GROUP.
    click(start(MakerActivity.class, "FAST", "Team", "A,B,C", "3"), R.id.maker_type_group);
    assertOpened(next(), BestMakerActivity.class, "BEST_GROUP", "Team", "A,B,C", "3");
  }

  @Test
  public void addMoreAppendsTheMembersOfThePickedGroup() {
    Box<Group> groupBox = BoxStoreHolder.getBoxStore().boxFor(Group.class);
    Box<MemberGroup> memberBox = BoxStoreHolder.getBoxStore().boxFor(MemberGroup.class);
    String now = String.valueOf(System.currentTimeMillis());
    // Only the second group, holding P, Q and R, is used; the first group's member X must not
    // appear.
    long first = groupBox.put(new Group("First", "", now));
    long second = groupBox.put(new Group("Second", "", now));
    memberBox.put(new MemberGroup(0, first, "X", now));
    for (String name : new String[] {"P", "Q", "R"}) memberBox.put(new MemberGroup(0, second, name, now));

    click(start(MakerActivity.class, "BEST_GROUP", "Team", "A,B", "2"), R.id.maker_type_add_more);
    Intent intent = next();
    // Add-more adds the ADD flag to the four extras it was given.
    assertOpened(intent, GroupListActivity.class, "BEST_GROUP", "Team", "A,B", "2", "ADD");
    RecyclerView list = start(GroupListActivity.class, intent).findViewById(R.id.data_recycler);
    // Row 1, the second group, is tapped inline just as GroupsTest.touch would tap it.
    View row = list.getChildAt(1);
    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    intent = next();
    assertOpened(intent, MemberListActivity.class, "BEST_GROUP", "Team", "A,B", "2", "ADD");

    MemberListActivity members = start(MemberListActivity.class, intent);
    idle(500);
    click(members, R.id.fab_done);
    intent = next();
    // Proceed appends the group's names to the existing ones: "A,B" plus "P,Q,R" gives "A,B,P,Q,R"
    // and a count of 2 + 3 = 5, and the flag is kept.
    assertOpened(intent, MakerActivity.class, "BEST_GROUP", "Team", "A,B,P,Q,R", "5", "ADD");
    click(start(MakerActivity.class, intent), R.id.maker_type_group);
    // From MakerActivity the group card drops the ADD flag.
    assertOpened(next(), BestMakerActivity.class, "BEST_GROUP", "Team", "A,B,P,Q,R", "5");
  }

  @Test
  public void numbersFormRefusesEmptyOverAndTooManyRoundsThenOpensTheResult() {
    String[][] cases = {
        {"BEST_GROUP", "maker_fast_validation_group_empty", "maker_best_validation_group_over"},
        {"BEST_MEMBER", "maker_fast_validation_member_max_empty", "maker_fast_validation_member_max_over"},
        {"BEST_TOURNAMENT", "maker_fast_validation_member_tournament_empty", "maker_fast_validation_member_tournament_over"}};
    for (String[] c : cases) {
      BestMakerActivity form = start(BestMakerActivity.class, c[0], "Team", "A,B,C,D", "4");
      // Message ids are looked up by resource name, so each case names its two messages as
      // strings.
      int empty = form.getResources().getIdentifier(c[1], "string", form.getPackageName());
      int over = form.getResources().getIdentifier(c[2], "string", form.getPackageName());
      assertEquals(form.getString(empty), go(form, R.id.data_group_edit, ""));
      // With four members, "5" is over the limit for every type.
      assertEquals(form.getString(over), go(form, R.id.data_group_edit, "5"));
      assertNull(next());
      if (c[0].equals("BEST_TOURNAMENT")) {
        ((EditText) form.findViewById(R.id.data_member_max_edit)).setText("3");
        assertEquals(form.getString(R.string.maker_fast_validation_member_tournament_round), go(form, R.id.data_group_edit, "2"));
        assertNull(next());
        ((EditText) form.findViewById(R.id.data_member_max_edit)).setText("2");
        go(form, R.id.data_group_edit, "2");
        // Once both fields hold 2, the form opens the result with those values as extra_mode and
        // extra_flag.
        assertOpened(next(), ResultMakerActivity.class, c[0], "Team", "A,B,C,D", "2", "2");
      } else {
        go(form, R.id.data_group_edit, "4");
        assertOpened(next(), ResultMakerActivity.class, c[0], "Team", "A,B,C,D", "4");
      }
    }
  }

  @Test
  public void resultsDealByCountBySizeAndInPairsAndSaveEachWithItsType() {
    String members = "A,B,C,D,E,F,G";
    List<String> all = Arrays.asList(members.split(","));
    // With seven members, three groups give 3, 2, 2; at most three per group gives 3, 3, 1; and
    // pairs give 2, 2, 2, 1.
    String[][] cases = {{"BEST_GROUP", "3", "3,2,2"}, {"BEST_MEMBER", "3", "3,3,1"}, {"BEST_TWO", "", "2,2,2,1"}};
    for (String[] c : cases) {
      ResultMakerActivity result = start(ResultMakerActivity.class, c[0], "Team", members, c[1]);
      idle(2000);
      List<List<String>> groups = groups(savedResult(c[0], result));
      // "[3, 2, 2]" loses its brackets and spaces to compare as "3,2,2".
      assertEquals(c[2], sizes(groups).toString().replaceAll("[\\[\\] ]", ""));
      // Every member is dealt exactly once in each mode.
      assertEquals(all, sorted(groups));
    }
    // One history row is saved per case.
    assertEquals(3, history.count());
  }

  @Test
  public void tournamentPlaysEveryPairOnceAndNoMemberTwiceInARound() {
    ResultMakerActivity matches = start(ResultMakerActivity.class, "BEST_TOURNAMENT", "Team", "A,B,C,D,E", "2");
    List<String> pairs = new ArrayList<>();
    // The text is split on "Match N:" headers, and each match's lines are joined into one "A, B"
    // string.
    for (String match : savedResult("BEST_TOURNAMENT", matches).split("\nMatch \\d+:\n"))
      if (!match.trim().isEmpty()) pairs.add(pair(match.trim().replace("\n", ", ")));
    // Five members have 10 distinct pairs. Ten distinct and ten in all means each pair is played
    // once.
    assertEquals(10, new HashSet<>(pairs).size());
    assertEquals(10, pairs.size());

    // Five members two rounds a match, then six three a match: the first round is full.
    for (String[] c : new String[][] {{"A,B,C,D,E", "2", "10"}, {"A,B,C,D,E,F", "3", "15"}}) {
      // Here c[1] goes in extra_flag and caps a round's matches, so a round holds at most 2 × c[1]
      // members.
      ResultMakerActivity rounds = start(ResultMakerActivity.class, "BEST_TOURNAMENT", "Team", c[0], "2", c[1]);
      int total = Integer.parseInt(c[1]);
      pairs.clear();
      List<Set<String>> roundList = new ArrayList<>();
      for (String line : savedResult("BEST_TOURNAMENT", rounds).split("\n")) {
        if (line.startsWith("Round ")) roundList.add(new HashSet<>());
        else if (line.matches("\\d+: .*")) {
          String match = line.substring(line.indexOf(' ') + 1);
          pairs.add(pair(match));
          Set<String> round = roundList.get(roundList.size() - 1);
          // Set.add returns false on a repeat, which catches a member playing twice in one round.
          for (String m : match.split(", ")) assertTrue(line + " repeats a member in its round", round.add(m));
          assertTrue(round.size() <= 2 * total);
        }
      }
      // The first round is full: 4 members when five play two matches a round, and 6 when six play
      // three a round.
      assertEquals(2 * total, roundList.get(0).size());
      // Six members give 15 distinct pairs, each played once.
      assertEquals(Integer.parseInt(c[2]), new HashSet<>(pairs).size());
      assertEquals(Integer.parseInt(c[2]), pairs.size());
    }
  }

  /**
   * Sorts a match's names into an order-free key, so "B, A" and "A, B" both become [A, B].
   */
  private static String pair(String match) {
    List<String> names = new ArrayList<>(Arrays.asList(match.split(", ")));
    Collections.sort(names);
    return names.toString();
  }

  @Test
  public void resultButtonsResetShareAndFinish() {
    ResultMakerActivity result = start(ResultMakerActivity.class, "BEST_GROUP", "Team", "A,B,C,D", "2");
    idle(2000);
    click(result, R.id.fab_reset);
    idle(2000);
    // The reset deals again and saves a second history row.
    assertEquals(2, history.count());
    String text = savedResult("BEST_GROUP", result);
    // Four members in two groups give sizes 2 and 2.
    assertEquals(Arrays.asList(2, 2), sizes(groups(text)));

    click(result, R.id.fab_share);
    Intent share = next();
    // Share wraps a send intent in a chooser, and the send text contains the result.
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(text));

    // After six seconds of looper time the first done tap starts nothing and leaves share visible;
    // only the second tap opens MenuActivity and finishes the screen.
    idle(6000);
    click(result, R.id.fab_done);
    assertNull(next());
    assertEquals(View.VISIBLE, result.findViewById(R.id.fab_share).getVisibility());
    click(result, R.id.fab_done);
    assertOpened(next(), MenuActivity.class);
    assertTrue(result.isFinishing());
  }

  @Test
  public void historyResultShowsTheSavedTextAndSavesNothing() {
    // In HISTORY mode extra_title holds a timestamp and extra_date holds the saved text.
    ResultMakerActivity result = start(ResultMakerActivity.class, "HISTORY", "1600000000000", "\nGroup 1: \n1. A\n");
    idle(2000);
    assertEquals("\nGroup 1: \n1. A\n", result(result));
    assertEquals(View.VISIBLE, result.findViewById(R.id.data_input_result).getVisibility());
    // A saved result hides reset, keeps share, and writes no history row.
    assertEquals(View.GONE, result.findViewById(R.id.fab_reset).getVisibility());
    assertEquals(View.VISIBLE, result.findViewById(R.id.fab_share).getVisibility());
    assertEquals(0, history.count());
  }
}
