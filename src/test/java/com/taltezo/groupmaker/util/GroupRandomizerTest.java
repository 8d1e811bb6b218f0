/*
 * Checks GroupRandomizer's dealing through its formatted text. groups() parses the output back
 * into lists, and sizes() and sorted() reduce those lists to group sizes and to the sorted
 * members, which each test compares with the expected counts and the full input. A count or size
 * of 0 makes each format method tested return an empty string. The parser asserts the numbering
 * itself, so badly numbered output fails inside it.
 */
package com.taltezo.groupmaker.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dealing rules behind the maker results. */
@RunWith(RobolectricTestRunner.class)
public class GroupRandomizerTest {

  /** Reads "Group n:" blocks (numbered 1, 2, ...) holding "k. name" lines (k from 1) or numbers. */
  public static List<List<String>> groups(String text) {
    List<List<String>> groups = new ArrayList<>();
    for (String line : text.split("\n")) {
      line = line.trim();
      if (line.startsWith("Group ")) {
        // Group headers must run 1, 2, ... with no gap or repeat.
        assertEquals("Group " + (groups.size() + 1) + ":", line);
        groups.add(new ArrayList<>());
      } else if (line.matches("\\d+\\. .*")) {
        List<String> group = groups.get(groups.size() - 1);
        // Numbered lines must count from 1 within each group. The text after the first space is
        // the member, so a name containing spaces stays whole.
        assertEquals(group.size() + 1 + ". ", line.substring(0, line.indexOf(' ') + 1));
        group.add(line.substring(line.indexOf(' ') + 1));
      } else if (!line.isEmpty()) {
        // Any other non-blank line is a row of whitespace-separated numbers, all added to the
        // current group. Such a line before any header throws, because groups is still empty.
        groups.get(groups.size() - 1).addAll(Arrays.asList(line.split("\\s+")));
      }
    }
    return groups;
  }

  public static List<Integer> sizes(List<List<String>> groups) {
    List<Integer> sizes = new ArrayList<>();
    for (List<String> group : groups) sizes.add(group.size());
    return sizes;
  }

  public static List<String> sorted(List<List<String>> groups) {
    List<String> all = new ArrayList<>();
    for (List<String> group : groups) all.addAll(group);
    Collections.sort(all);
    return all;
  }

  /**
   * Eleven names, already in sorted order, so the output of sorted() can be compared with it
   * directly.
   */
  private static final List<String> NAMES = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k");

  @Test
  public void numberGroupsDealEveryNumberOnceWithLeftoversToTheFirstGroups() {
    List<List<String>> groups = groups(GroupRandomizer.formatNumberGroups(11, 4));
    // 11 over 4 groups gives 2 each with 3 left over, so the first three groups get one extra: 3,
    // 3, 3, 2.
    assertEquals(Arrays.asList(3, 3, 3, 2), sizes(groups));
    List<Integer> numbers = new ArrayList<>();
    for (String n : sorted(groups)) numbers.add(Integer.parseInt(n));
    Collections.sort(numbers);
    for (int i = 0; i < 11; i++) assertEquals(i + 1, (int) numbers.get(i));
    assertEquals("", GroupRandomizer.formatNumberGroups(5, 0));
  }

  @Test
  public void groupsByCountDealEveryMemberOnceWithLeftoversToTheFirstGroups() {
    List<List<String>> groups = groups(GroupRandomizer.formatGroupsByCount(NAMES, 4));
    assertEquals(Arrays.asList(3, 3, 3, 2), sizes(groups));
    assertEquals(NAMES, sorted(groups));
    assertEquals("", GroupRandomizer.formatGroupsByCount(NAMES, 0));
  }

  @Test
  public void groupsBySizeFillWholeGroupsThenOneSmallerLastGroup() {
    List<List<String>> groups = groups(GroupRandomizer.formatGroupsBySize(NAMES.subList(0, 7), 3));
    // Seven names by size 3 give two full groups and a last group holding the 1 left over. Six
    // give no empty trailing group, and two names with size 5 give one group of 2.
    assertEquals(Arrays.asList(3, 3, 1), sizes(groups));
    assertEquals(NAMES.subList(0, 7), sorted(groups));
    assertEquals(Arrays.asList(3, 3), sizes(groups(GroupRandomizer.formatGroupsBySize(NAMES.subList(0, 6), 3))));
    assertEquals(Arrays.asList(2), sizes(groups(GroupRandomizer.formatGroupsBySize(NAMES.subList(0, 2), 5))));
    assertEquals("", GroupRandomizer.formatGroupsBySize(NAMES, 0));
  }

  @Test
  public void shuffleKeepsEveryElementOnceAndLeavesTheInputAlone() {
    List<String> input = new ArrayList<>(NAMES);
    // shuffle must leave its input list in the original order while the result holds every element
    // once.
    List<String> shuffled = new ArrayList<>(GroupRandomizer.shuffle(input));
    assertEquals(NAMES, input);
    Collections.sort(shuffled);
    assertEquals(NAMES, shuffled);
  }

  @Test
  public void randomIntHitsBothBoundsAndNothingOutside() {
    Set<Integer> seen = new HashSet<>();
    // Three hundred draws from 2 to 4 are expected to hit every value, so both bounds are
    // inclusive; when both bounds are equal, that value is returned.
    for (int i = 0; i < 300; i++) seen.add(GroupRandomizer.randomInt(2, 4));
    assertEquals(new HashSet<>(Arrays.asList(2, 3, 4)), seen);
    assertEquals(7, GroupRandomizer.randomInt(7, 7));
  }
}
