package app.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

  /** Reads back a list joined by StringUtil.join. */
  public static List<String> split(String text) {
    return StringUtil.split(text, ",");
  }

  /** A saved result as one line: its non-empty lines, trimmed, joined by a space. */
  public static String formatHistory(String text) {
    List<String> lines = new ArrayList<>();
    for (String line : text.split("\n")) {
      if (!line.trim().isEmpty()) lines.add(line.trim());
    }
    return String.join(" ", lines);
  }
}
