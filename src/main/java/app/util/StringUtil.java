package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {

  /** Null-safe: two nulls are equal, a null and a text are not. */
  public static boolean isEqual(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  public static boolean contains(String text, String part) {
    return text != null && text.contains(part);
  }

  /** Splits on the literal delimiter into a list that can be changed; empty text gives none. */
  public static List<String> split(String text, String delimiter) {
    if (text == null || text.isEmpty()) return new ArrayList<>();
    return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(delimiter))));
  }

  /** Joins with "," so that ListUtil.split gives the list back. */
  public static String join(List<String> list) {
    return String.join(",", list);
  }
}
