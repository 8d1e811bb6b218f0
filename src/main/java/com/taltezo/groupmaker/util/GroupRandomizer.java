/*
 * Splits lists of names, or the numbers 1 to n, into randomly chosen groups and renders them as
 * text. Each method picks with a fresh java.util.Random and removes a random index from a working
 * list, so each element is used once and the caller's list is left unchanged. formatGroupsByCount
 * fixes the number of groups and spreads leftovers over the first groups. formatGroupsBySize fixes
 * the group size and puts leftovers into one extra group.
 */
package com.taltezo.groupmaker.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GroupRandomizer {

    /**
     * Returns a new list in random order. Each element is drawn uniformly from those not yet
     * taken, which gives every ordering the same chance. An empty input gives an empty list.
     */
    public static List<String> shuffle(List<String> list) {
        int count = list.size();
        Random random = new Random();

        List<String> listLeft = new ArrayList<>(count);
        List<String> listRight = new ArrayList<>(count);

        listLeft.addAll(list);

        for (int i = 1; i <= count; i++) {
            listRight.add(listLeft.remove(random.nextInt(listLeft.size())));
        }

        return listRight;
    }

    /**
     * Example: 7 numbers in 3 groups gives 2 per group with 1 left over, so Group 1 gets 3 numbers
     * and Groups 2 and 3 get 2 each. If groupCount exceeds numberCount, the first numberCount
     * groups get one number each and the rest are printed empty.
     */
    public static String formatNumberGroups(int numberCount, int groupCount){
        if(groupCount == 0)
            return "";

        int numbersPerGroup = numberCount / groupCount;
        int numbersRemaining = numberCount % groupCount;

        Random random = new Random();
        int group = 1;

        List<Integer> numberList = new ArrayList<>(numberCount);
        for (int i = 1; i <= numberCount; i++) {
            numberList.add(i);
        }

        StringBuilder builder = new StringBuilder("\n");

        for (int i = 1; i <= groupCount; i++) {

            builder.append("Group ").append(group).append(":").append("\n").append("\t ");
            group ++;

            for (int j = 1; j <= numbersPerGroup; j++) {
                int idx = random.nextInt(numberList.size());
                // remove(idx) with an int argument removes by position, not by Integer value, and
                // returns the removed number for appending.
                builder.append(numberList.remove(idx)).append("   ");
            }

            // Leftover numbers go one each to the first groups
            if(numbersRemaining > 0) {
                int idx = random.nextInt(numberList.size());
                builder.append(numberList.remove(idx)).append("   ");
                numbersRemaining--;
            }

            builder.append("\n").append("\n");
        }

        return builder.toString();
    }

    /**
     * Returns a value from min to max inclusive by listing them all and picking one; for example,
     * 3 and 5 give one of 3, 4 or 5. If min exceeds max, the list is empty and nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        List<Integer> number = new ArrayList<>(max);

        for (int i = min; i <= max; i++) {
            number.add(i);
        }
        int idx = random.nextInt(number.size());
        return number.get(idx);
    }

    /**
     * Example: 10 names in 3 groups gives sizes 4, 3 and 3, and the numbering restarts at 1 in
     * each group.
     */
    public static String formatGroupsByCount(List<String> list, int groupCount){
        if(groupCount == 0)
            return "";

        int memberCount = list.size();
        int memberPerGroup = memberCount / groupCount;
        int memberRemaining = memberCount % groupCount;

        List<String> listLeft = new ArrayList<>(memberCount);
        listLeft.addAll(list);

        Random random = new Random();
        int group = 1;

        StringBuilder builder = new StringBuilder("\n");
        for (int i = 1; i <= groupCount; i++) {

            builder.append("Group ").append(group).append(": ").append("\n");
            group ++;

            int count = 1;
            for (int j = 1; j <= memberPerGroup; j++) {
                int pos = random.nextInt(listLeft.size());
                builder.append(count).append(". ").append(listLeft.remove(pos)).append("\n");
                count ++;
            }

            // Leftover members go one each to the first groups
            if(memberRemaining > 0) {
                int pos = random.nextInt(listLeft.size());
                builder.append(count).append(". ").append(listLeft.remove(pos)).append("\n");
                memberRemaining--;
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Example: 10 names with size 3 gives three full groups and a Group 4 holding the last name.
     * If groupsize exceeds the list size, no full group forms and every name lands in Group 1.
     */
    public static String formatGroupsBySize(List<String> list, int groupsize){
        if(groupsize == 0)
            return "";

        int memberCount = list.size();
        int group = memberCount / groupsize;

        List<String> listLeft = new ArrayList<>(memberCount);
        listLeft.addAll(list);

        Random random = new Random();

        StringBuilder output = new StringBuilder("\n");

        StringBuilder builder = new StringBuilder(output.toString());
        for (int i = 1; i <= group; i++) {

            builder.append("Group ").append(i).append(": ").append("\n");

            int count = 1;
            for (int j = 1; j <= groupsize; j++) {
                int pos = random.nextInt(listLeft.size());
                builder.append(count).append(". ").append(listLeft.remove(pos)).append("\n");
                count ++;
            }

            builder.append("\n");
        }

        output = new StringBuilder(builder.toString());
        int remaining = listLeft.size();
        // Members that do not fill a whole group form one last, smaller group
        if(remaining > 0) {
            output.append("Group ").append(group + 1).append(":\n");
            builder = new StringBuilder(output.toString());

            int count = 1;
            for (int i = 0; i < remaining; i++) {
                int pos = random.nextInt(listLeft.size());
                builder.append(count).append(". ").append(listLeft.remove(pos)).append("\n");
                count ++;
            }
            output = new StringBuilder(builder.toString());
        }

        return output.toString();
    }
}
