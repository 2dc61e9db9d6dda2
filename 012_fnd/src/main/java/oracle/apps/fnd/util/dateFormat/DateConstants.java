package oracle.apps.fnd.util.dateFormat;

/**
 * The date format elements the scanner knows, in ascending order so that the
 * scanner can narrow its window of candidates one character at a time. The
 * token type of an element is its index; index 0 is the end marker, and the
 * scanner starts its window at 1 and ends it at 47.
 */
class DateConstants
{
  static final String[] AllFormats =
  {
    "",
    "A.D.", "A.M.", "AD", "AM", "B.C.", "BC", "CC", "D", "DAY", "DD",
    "DDD", "DL", "DS", "DY", "HH", "HH12", "HH24", "I", "IW", "IY",
    "IYY", "IYYY", "J", "MI", "MM", "MON", "MONTH", "P.M.", "PM", "Q",
    "RM", "RR", "RRRR", "SCC", "SS", "SSSSS", "SYEAR", "SYYYY", "TS", "W",
    "WW", "Y", "Y,YYY", "YEAR", "YY", "YYY", "YYYY"
  };

  /** Whether an element may be used when a date is read, by the same index. */
  static final boolean[] InputAllowed =
  {
    true,
    true, true, true, true, true, true, false, true, true, true,
    true, true, true, true, true, true, true, false, false, false,
    false, false, true, true, true, true, true, true, true, false,
    true, true, true, false, true, true, false, true, true, false,
    false, true, true, false, true, true, true
  };
}
