package app.util;

import java.util.Calendar;

/**
 * Return an appropriate greeting (as a string) based on the time of day.
 */
public class GreetingUtil {

  /**
   * The time slot depending on the hour.
   * @param c is the calendar whose hour of day [0,23] is used
   * @param t1 is the 1st time, or morning setting for example
   * @param t2 is the 2nd time, or afternoon
   * @param t3 is the 3rd time, or evening timing.
   * @param t4 is the 4th time, or night.
   * @return the appropriate timing as an int. 1 for morning, 2 for afternoon, 3 for evening and 4
   *         for night.
   */
  public static int getTimeSlot(Calendar c, int t1, int t2, int t3, int t4) {
    // Slots are half-open ranges: [t1,t2), [t2,t3) and [t3,t4). Every other hour, including hours
    // before t1 and from t4 on, falls into slot 4.
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int timeSlot;
    if (hour >= t1 && hour < t2) {
      timeSlot = 1;
    } else if (hour >= t2 && hour < t3) {
      timeSlot = 2;
    } else if (hour >= t3 && hour < t4) {
      timeSlot = 3;
    } else {
      timeSlot = 4;
    }
    return timeSlot;
  }

  /**
   * Default Greeting.
   * @return default greeting based on time of day.
   */
  public static String getGreeting(Calendar c) {
    return pickGreeting(c, "Good morning",
                           "Good afternoon",
                           "Good evening",
                           "Good night");
  }

  public static String pickGreeting(Calendar c, String g1, String g2, String g3, String g4) {
    String greeting;
    // With 5, 12, 17 and 20, hours 5-11 give morning, 12-16 afternoon, 17-19 evening, and 20-4
    // night. For example, hour 3 gives slot 4.
    switch(getTimeSlot(c, 5, 12, 17, 20)) {
      case 1: greeting = g1;
        break;
      case 2: greeting = g2;
        break;
      case 3: greeting = g3;
        break;
      case 4: greeting = g4;
        break;
      // getTimeSlot only returns 1 to 4, so this empty default is never reached.
      default: greeting = "";
    }
    return greeting;
  }

}
