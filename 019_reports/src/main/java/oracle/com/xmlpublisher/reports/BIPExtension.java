/*
 * Converts between date text and epoch seconds, and builds readable text for report output.
 * infStrToTimet parses a "month/day/year offset" string, with an optional time, into seconds; its
 * flag picks the start of the day, the end of the day, the end of the previous day or the current
 * clock time. infTimetToStr goes the other way in the default zone, and its flag picks which
 * fields to print. infGetDateRange renders a bitmask of days, weekdays or months as text, and
 * infReplicateString masks the leading characters of a string. All methods are static and share
 * only the constant pattern and flag fields, and each builds its own SimpleDateFormat on every
 * call.
 */
package oracle.com.xmlpublisher.reports;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 
 * This class contains extension functions for converting between date
 * strings and epoch time and for formatting date ranges and strings.
 * 
 **/
public class BIPExtension {

    /**
     * Parse patterns for infStrToTimet; single-letter fields accept one or two digits, and Z reads
     * a numeric offset such as +0530.
     */
    private final static String XSD_DATE_TZ_FORMAT = "M/d/yy Z";
    
    private final static String XSD_DATE_TIME_TZ_FORMAT = "M/d/yy H:m:s Z";

    /**
     * Output patterns selected by the flag of infTimetToStr.
     */
    private final static String XSD_DATE_FORMAT = "MM/dd/yyyy";

    private final static String XSD_DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss";
    
    private final static String XSD_TIME_FORMAT = "HH:mm:ss"; 

    private final static String XSD_DAY_FORMAT = "dd";

    private final static String XSD_MONTH_FORMAT = "MM";

    private final static String XSD_YEAR_FORMAT = "yyyy";

    /**
     * Flag values accepted by infStrToTimet.
     */
    private final static int PORTAL_DAYNOW = 1;

    private final static int PORTAL_DAYBEGIN = 2;

    private final static int PORTAL_DAYEND = 3;

    private final static int PORTAL_PREVDAYEND = 4;
    
    private final static int PORTAL_DDAPPEND = 5;

    /**
     * Flag values accepted by infTimetToStr.
     */
    private final static int INSITE_DATEONLY = 1;

    private final static int INSITE_TIMEONLY = 2;

    private final static int INSITE_DATEANDTIME = 3;

    private final static int INSITE_DDONLY = 4;

    private final static int INSITE_MONTHONLY = 5;

    private final static int INSITE_YEARONLY = 6;
    
    /**
     * Zone of the calendar in infStrToTimet, so the shifts to start or end of day are done in GMT.
     */
    private final static TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * After trimming, the input must read "M/d/yy Z" or "M/d/yy H:m:s Z", with a space after the
     * year. The result is epoch seconds or a ParseException. Example with flag 3: "1/5/24 +0000"
     * becomes "1/5/2024 +0000", which parses to midnight GMT on 5 Jan 2024 and is then moved to
     * 23:59:59 of that day.
     */
    public static long infStrToTimet(String dateRepn, int flag) throws ParseException {
        SimpleDateFormat _dateFormat = new SimpleDateFormat(XSD_DATE_TZ_FORMAT);
        boolean _datetimeFlag = false;
        String _dateRepn = dateRepn.trim();
        Date _date = null;
        int _d = 0;

        if (flag == PORTAL_DDAPPEND) {
            System.out.println("[INFO] Datestring Before Appending DD: " + _dateRepn);
            // With PORTAL_DDAPPEND the input holds only a month and a year, and "01/" is inserted
            // after the first slash. So "3/24 +0100" becomes "3/01/24 +0100", the first day of
            // that month.
            _dateRepn = _dateRepn.substring(0, _dateRepn.indexOf('/') + 1) + "01/"
                    + _dateRepn.substring(_dateRepn.indexOf('/') + 1);
            System.out.println("[INFO] Datestring After Appending DD: " + _dateRepn);
        }

        // Expand years below 100 to four digits
        int _lastYear = Integer.parseInt(_dateRepn.substring(_dateRepn.lastIndexOf('/') + 1, _dateRepn.indexOf(' ')));

        // Two-digit years are pinned to a century here because a four-digit year under the "yy"
        // pattern is parsed literally. 70 to 99 become 1970 to 1999, 0 to 69 become 2000 to 2069,
        // and years of 100 or more pass unchanged.
        if ((_lastYear) < 100) {
            if (_lastYear >= 70)
            {
                _lastYear += 1900;
            }

            else if (_lastYear < 70)
            {
                _lastYear += 2000;
            }
        }

        System.out.println("[INFO] Datestring Before conversion : " + _dateRepn);
        // Rebuilds the string with the expanded year and keeps everything from the first space on,
        // which is the optional time plus the offset.
        _dateRepn = _dateRepn.substring(0, _dateRepn.lastIndexOf('/') + 1) + _lastYear
                + _dateRepn.substring(_dateRepn.indexOf(' '));

        System.out.println("[INFO] Datestring After conversion : " + _dateRepn);

        // A '+' or '-' must appear after the first character; otherwise the string is rejected
        // before parsing.
        if ((_dateRepn.indexOf("+") <= 0) && (_dateRepn.indexOf("-") <= 0)) {
            throw new ParseException("Invalid Time Zone", 7);
        }

        // determine whether the input dataRepn has datetime information or not.
        // Parse format will be different based on the time component.
        if (_dateRepn.indexOf(' ') != _dateRepn.lastIndexOf(' ')) {
            // A second space means a time part is present, and the flag then suppresses the
            // day-boundary shifts below so the given time is kept.
            _dateFormat = new SimpleDateFormat(XSD_DATE_TIME_TZ_FORMAT);
            _datetimeFlag = true;
        }

        Calendar _cCal = Calendar.getInstance(GMT);

        // The Z pattern takes the offset from the string, so the parsed instant does not depend on
        // the default zone.
        _date = _dateFormat.parse(_dateRepn);
      
        _cCal.setTime(_date);

        // For PORTAL_DAYNOW with a date only, the current hour, minute and second, read in the
        // default zone, are copied onto the GMT calendar. The date fields stay those of the parsed
        // instant in GMT, which for a positive offset is the previous day.
        if ((_dateRepn.indexOf(':') < 0) && (flag == PORTAL_DAYNOW)) {
            Calendar _t = Calendar.getInstance();

            _cCal.set(Calendar.HOUR_OF_DAY, _t.get(Calendar.HOUR_OF_DAY));
            _cCal.set(Calendar.MINUTE, _t.get(Calendar.MINUTE));
            _cCal.set(Calendar.SECOND, _t.get(Calendar.SECOND));
        } else {
            _cCal.setTime(_date);
        }

        if (!_datetimeFlag) {
            switch (flag) {
                case PORTAL_DAYNOW:
                    break;
                case PORTAL_DAYBEGIN:
                    break;
                case PORTAL_DAYEND:
                    // 86399000 ms is one day less one second, so a date-only input lands on
                    // 23:59:59 of the same day.
                    _cCal.setTimeInMillis(_cCal.getTimeInMillis() + 86399000);
                    break;
                case PORTAL_PREVDAYEND:
                    // Steps back one second from the parsed midnight, giving 23:59:59 of the
                    // previous day.
                    _cCal.setTimeInMillis(_cCal.getTimeInMillis() - 1000);
                    break;
                default:
                    break;
            }
        }
        // Seconds before the epoch or above 2145916799 are rejected with the message "Invalid
        // Year".
        if ((_cCal.getTimeInMillis() / 1000 >= 0 && (_cCal.getTimeInMillis() / 1000) <= 2145916799)) {
            return (_cCal.getTimeInMillis() / 1000);
        } else {
            throw new ParseException("Invalid Year", 7);
        }
    }

    /**
     * epochTime is in seconds and is formatted in the default zone. Flag 3, for example, yields
     * "MM/dd/yyyy HH:mm:ss".
     */
    public static String infTimetToStr(int epochTime, int flag) {
        StringBuffer _returnStr = new StringBuffer();
        try {
            Calendar _cCal = Calendar.getInstance();

            // The cast to long before multiplying keeps large second counts from overflowing int.
            _cCal.setTimeInMillis((long) epochTime * 1000);

            SimpleDateFormat _dateFormat = null;
            switch (flag) {
                case INSITE_DATEONLY:
                    _dateFormat = new SimpleDateFormat(XSD_DATE_FORMAT);
                    break;
                case INSITE_TIMEONLY:
                    _dateFormat = new SimpleDateFormat(XSD_TIME_FORMAT);
                    break;
                case INSITE_DATEANDTIME:
                    _dateFormat = new SimpleDateFormat(XSD_DATE_TIME_FORMAT);
                    break;
                case INSITE_DDONLY:
                    _dateFormat = new SimpleDateFormat(XSD_DAY_FORMAT);
                    break;
                case INSITE_MONTHONLY:
                    _dateFormat = new SimpleDateFormat(XSD_MONTH_FORMAT);
                    break;
                case INSITE_YEARONLY:
                    _dateFormat = new SimpleDateFormat(XSD_YEAR_FORMAT);
                    break;
                default:
                    // An unknown flag throws here and is caught below, so the caller gets an empty
                    // string and a printed stack trace instead of an exception.
                    throw new Exception("infTimetToStr : Invalid Flag");
            }

            _returnStr.append(_dateFormat.format(_cCal.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _returnStr.toString();
    }

    public static String infGetVersion() {
        return new String("7.4.0.0.0");
    }

    /**
     * dateRange is a bitmask in which bit 0 stands for day 1, Sunday or January for flag 1, 2 or
     * 3. With any other flag the result is empty.
     */
    public static String infGetDateRange(int dateRange, int flag) {
        int _stBit = 0, _enBit = 0, _mask = 0, _st = 0, _en = 0, _c = 0;
        int _matBit, _c1;
        boolean skip = false;
        StringBuffer _bitMask = new StringBuffer();
        String[] _monthsArray = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November",
                "December" };
        String[] _daysArray = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
        // Check for dateRange zero.
        if (dateRange == 0) {
            // A zero mask is rendered as the whole span.
            if (flag == 1) {
                _bitMask.append("1 to 31");
            } else if (flag == 2) {
                _bitMask.append(_daysArray[0] + " to " + _daysArray[6]);
            } else if (flag == 3) {
                _bitMask.append(_monthsArray[0] + " to " + _monthsArray[11]);
            }

            return _bitMask.substring(0, _bitMask.length()).toString();
        }

        // _mask is the number of low bits scanned, and higher bits are ignored. Flag 1 scans 32
        // bits, so bit 31 appears as day 32.
        if (flag == 1) {
            _mask = 32;
        } else if (flag == 2) {
            _mask = 7;
        } else if (flag == 3) {
            _mask = 12;
        }

        _matBit = 1;
        _stBit = 0;
        // Records the lowest and highest set positions, counted from 1, in _st and _en, and keeps
        // the lowest set bit's value in _stBit for the scans below.
        for (_c = 1; _c <= _mask; _c++) {
            if ((_matBit & dateRange) != 0) {
                _en = _c;
                if (_st == 0) {
                    _stBit = _matBit;
                    _st = _c;
                }
            }
            _matBit = _matBit << 1;
        }
        System.out.println("dateRange " + dateRange + " Start Bit : " + _st + " End Bit : " + _en);

        _c1 = _stBit;
        // Walks from _st to _en; a clear bit in between leaves the labelled block before skip is
        // reset, so skip stays true only for a mask with gaps.
        Outerloop: {
            for (_c = _st; _c <= _en; _c++) {
                if ((_c1 & dateRange) == 0) {
                    skip = true;
                    break Outerloop;
                }
                _c1 = _c1 << 1;
            }
            skip = false;

        }

        // Example with flag 2 and dateRange 62 (bits 1 to 5): _st is 2, _en is 6 and there are no
        // gaps, so the result is "Monday to Friday".
        if (_st == _en) {
            if (flag == 1) {
                _bitMask.append(_st);
            } else if (flag == 2) {
                _bitMask.append(_daysArray[_st - 1]);
            } else if (flag == 3) {
                _bitMask.append(_monthsArray[_st - 1]);
            }
        } else if (skip == false) {
            if (flag == 1) {
                _bitMask.append(_st + " to " + _en);
            } else if (flag == 2) {
                _bitMask.append(_daysArray[_st - 1] + " to " + _daysArray[_en - 1]);
            } else if (flag == 3) {
                _bitMask.append(_monthsArray[_st - 1] + " to " + _monthsArray[_en - 1]);
            }
        } else {
            // With gaps, each set position is listed. The last one is always _en, so no trailing
            // comma appears; flag 3 with dateRange 5 gives "January, March".
            _c1 = _stBit;
            for (_c = _st; _c <= _en; _c++) {
                if ((_c1 & dateRange) != 0) {
                    if (flag == 1) {
                        if (_c == _en) {
                            _bitMask.append(_c);
                        } else {
                            _bitMask.append(_c + ", ");
                        }
                    } else if (flag == 2) {
                        if (_c == _en) {
                            _bitMask.append(_daysArray[_c - 1]);
                        } else {
                            _bitMask.append(_daysArray[_c - 1] + ", ");
                        }
                    } else if (flag == 3) {
                        // flag must be month
                        if (_c == _en) {
                            _bitMask.append(_monthsArray[_c - 1]);
                        } else {
                            _bitMask.append(_monthsArray[_c - 1] + ", ");
                        }
                    }
                }
                _c1 = _c1 << 1;
            }
        }

        return _bitMask.toString();
    }

    /**
     * Trims sourceStr and overwrites all but its last length characters with the first character
     * of desiredChar, so ("1234567890", "*", 4) gives "******7890". When length is at least the
     * trimmed length, the loop never runs, the text comes back unchanged and desiredChar is not
     * read.
     */
    public static String infReplicateString(String sourceStr, String desiredChar, int length) {
        String _tempSourceString = new String(sourceStr).trim();
        StringBuffer _returnString = new StringBuffer(_tempSourceString);
        int _stringLength = _returnString.length();

        for (int i = 0; i < _stringLength - length; i++) {
            _returnString.setCharAt(i, desiredChar.charAt(0));
        }

        return _returnString.toString();
    }
}
