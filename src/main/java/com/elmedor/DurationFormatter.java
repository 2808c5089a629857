/*
 * Formats millisecond durations as compact text such as +1d1h1m1s1ms and prints them to a
 * PrintWriter. Each print path goes through printDurationPadded, which fills the shared sFormatStr
 * buffer under the sFormatSync lock and prints the filled prefix. formatDuration splits the value
 * into units and writes them with appendUnit. When a field width is given, accumField first
 * measures the output so that it can be right-aligned with spaces.
 */
package com.elmedor;

import java.io.PrintWriter;

public abstract class DurationFormatter {
  private static final Object sFormatSync = new Object();
  private static char[] sFormatStr = new char[24];

  private static int accumField(int amount, int suffix, boolean always, int zeropad) {
    if (amount > 99 || (always && zeropad >= 3)) {
      amount = suffix + 3;
    } else {
      if (amount > 9 || (always && zeropad >= 2))
        return suffix + 2;
      return (!always && amount <= 0) ? 0 : (suffix + 1);
    }
    return amount;
  }

  public static void printElapsed(long time, long now, PrintWriter pw) {
    // A time of 0 prints "--"; otherwise time - now is printed, so a time earlier than now shows
    // with a minus sign.
    if (time == 0L) {
      pw.print("--");
      return;
    }
    printDurationPadded(time - now, pw, 0);
  }

  public static void printDuration(long duration, PrintWriter pw) {
    printDurationPadded(duration, pw, 0);
  }

  public static void printDurationPadded(long duration, PrintWriter pw, int fieldLen) {
    synchronized (sFormatSync) {
      int len = formatDuration(duration, fieldLen);
      pw.print(new String(sFormatStr, 0, len));
      return;
    }
  }

  private static int formatDuration(long duration, int fieldLen) {
    // The buffer only grows, for widths above its 24 characters, and it is reused across calls,
    // which is why every caller holds sFormatSync.
    if (sFormatStr.length < fieldLen)
      sFormatStr = new char[fieldLen];
    char[] formatStr = sFormatStr;
    // Zero prints a single 0 right-aligned in the field: width 4 gives "   0" and width 0 gives
    // "0".
    if (duration == 0L) {
      int pos = 0;
      while (pos < fieldLen - 1)
        formatStr[pos++] = ' ';
      formatStr[pos] = '0';
      return pos + 1;
    }
    int sign;
    if (duration > 0L) {
      // 43 and 45 are the ASCII codes of '+' and '-'. The value is made positive so that every
      // unit below is non-negative.
      sign = 43;
    } else {
      duration = -duration;
      sign = 45;
    }
    int millis = (int)(duration % 1000L);
    int seconds = (int)Math.floor((duration / 1000L));
    int days = 0;
    int hours = 0;
    int minutes = 0;
    if (seconds > 86400) {
      days = seconds / 86400;
      seconds -= 86400 * days;
    }
    if (seconds > 3600) {
      hours = seconds / 3600;
      seconds -= hours * 3600;
    }
    if (seconds > 60) {
      minutes = seconds / 60;
      seconds -= minutes * 60;
    }
    int pos = 0;
    if (fieldLen != 0) {
      // Measure the printed length so the output can be right-aligned.
      int len = accumField(days, 1, false, 0);
      len += accumField(hours, 1, len > 0, 2);
      len += accumField(minutes, 1, len > 0, 2);
      len += accumField(seconds, 1, len > 0, 2);
      // Example with width 8 and 1500 ms: days, hours and minutes add 0, seconds 1 adds 2 ("1s"),
      // millis 500 adds 5 ("500ms"), and 1 is added for the sign. That makes len 8, so no spaces
      // are written and "+1s500ms" fills the field exactly.
      len += accumField(millis, 2, true, len > 0 ? 3 : 0) + 1;
      for (; len < fieldLen; len++)
        formatStr[pos++] = ' ';
    }
    formatStr[pos] = (char)sign;
    pos++;
    int start = pos;
    boolean zeropad = fieldLen != 0;
    // A unit is skipped while it is zero and nothing has been written yet. Once one unit appears,
    // later units are always written and, in padded mode, zero-padded to 2 digits (3 for millis).
    pos = appendUnit(formatStr, days, 'd', pos, false, 0);
    pos = appendUnit(formatStr, hours, 'h', pos, pos != start, zeropad ? 2 : 0);
    pos = appendUnit(formatStr, minutes, 'm', pos, pos != start, zeropad ? 2 : 0);
    pos = appendUnit(formatStr, seconds, 's', pos, pos != start, zeropad ? 2 : 0);
    pos = appendUnit(formatStr, millis, 'm', pos, true, (zeropad && pos != start) ? 3 : 0);
    formatStr[pos] = 's';
    return pos + 1;
  }

  private static int appendUnit(char[] formatStr, int amount, char suffix, int pos, boolean always, int zeropad) {
    if (!always && amount <= 0)
      return pos;
    int startPos = pos;
    if ((always && zeropad >= 3) || amount > 99) {
      int digit = amount / 100;
      formatStr[pos] = (char)(digit + 48);
      pos++;
      amount -= digit * 100;
    }
    if ((always && zeropad >= 2) || amount > 9 || startPos != pos) {
      int digit = amount / 10;
      formatStr[pos] = (char)(digit + 48);
      pos++;
      amount -= digit * 10;
    }
    formatStr[pos] = (char)(amount + 48);
    formatStr[pos + 1] = suffix;
    return pos + 2;
  }
}
