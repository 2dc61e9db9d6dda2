/*
 * Static helpers for the scheduler pages. They turn a cron expression or start date into a
 * localized "Run at" text, pick a date formatter from the session locale, and split report URLs
 * into parameter pairs or into one URL per report. They also build the History/Schedules sub tab
 * and global header, and forward to /error.jsp with error attributes set. JOB_SUBTAB and
 * HISTORY_SUBTAB are positions in the link order that getSubTab and getGlobalHeader build, so
 * changing either side means changing the other.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.i18n.common.text.DateFormatter;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.beans.layout.SubTabLayoutBean;
import oracle.cabo.ui.beans.nav.GlobalHeaderBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.TabBarBean;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.ui.NLSUtils;

public class UIUtil implements Constants {
    private UIUtil() { }

    /**
     * Used with setSelectedIndex, so each value is a position in the link lists: History is added
     * first (0), Schedules second (1).
     */
    static final int JOB_SUBTAB = 1;
    static final int HISTORY_SUBTAB = 0;

    /**
     * Reports a failure to the user. It logs it, sets "errormsg" (the exception message, or a
     * localized fallback when the message is null), sets "errordetail", and forwards to the error
     * page.
     */
    static void handleUnexpectedException(Throwable e,
                                          HttpServletRequest req,
                                          HttpServletResponse res,
                                          ServletConfig config) {
        try {
            Logger.log(e, Logger.EXCEPTION);

            if (e.getMessage() != null) {
                req.setAttribute("errormsg", e.getMessage());
            } else {
                req.setAttribute("errormsg", NLSUtils.getString(req, "ERROR_MSG", "An internal error happened. Please contact administrator."));
            }
            // Unlike errormsg, this has no fallback, so the attribute is null when the exception
            // has no message.
            req.setAttribute("errordetail", e.getMessage());

            RequestDispatcher dispatcher = req.getRequestDispatcher("/error.jsp");
            dispatcher.forward(req, res);
        } catch (Exception ex) {
            Logger.log(ex, Logger.EXCEPTION);
        }
    }

    public static String getSchedulingInfo(HttpServletRequest req,
                                           Date startDate,
                                           Date endDate,
                                           String cronexp) {
        // The formatter follows the session locale; see getDateFormatter(HttpServletRequest).
        DateFormatter df = getDateFormatter(req);

        StringBuffer stbuf = new StringBuffer();
        // A description that is no cron expression (empty, or the schedule type that the schedule
        // page stores) shows the first run.
        if (cronexp != null && new StringTokenizer(cronexp, " ").countTokens() >= 6) {
            // Tokens are read positionally as seconds, minutes, hours, day of month, month and day
            // of week.
            StringTokenizer st = new StringTokenizer(cronexp, " ");
            // ignore second
            st.nextToken();
            String min = st.nextToken();
            String hr = st.nextToken();
            String day = st.nextToken(); // dayOfMonth
            String mon = st.nextToken(); // monthOfYear
            String days = st.nextToken(); // dayOfWeek
            // year is ignored

            if (day.equals("?")) {
                // weekly
                StringBuffer stbuf2 = new StringBuffer();

                // Days are matched by three-letter substring, so "MON,FRI" lists Monday then
                // Friday, always in Sunday-to-Saturday order whatever the order in the expression.
                // Numeric day values match no name and leave the list empty.
                if (days.indexOf("SUN") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "SUNDAY", "Sunday")).append(' ');
                }

                if (days.indexOf("MON") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "MONDAY", "Monday")).append(' ');
                }

                if (days.indexOf("TUE") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "TUESDAY", "Tuesday")).append(' ');
                }

                if (days.indexOf("WED") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "WEDNESDAY", "Wednesday")).append(' ');
                }

                if (days.indexOf("THU") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "THURSDAY", "Thursday")).append(' ');
                }

                if (days.indexOf("FRI") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "FRIDAY", "Friday")).append(' ');
                }

                if (days.indexOf("SAT") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "SATURDAY", "Saturday")).append(' ');
                }

                // Hour and minute are joined as written in the expression, without padding, so
                // minute "5" and hour "9" give "9:5".
                String time = hr + ":" + min;

                // Example: "0 30 9 ? * MON,FRI" gives the fallback text "Run at 9:30 on Monday
                // Friday  ", with the trailing space of the last name plus that of the pattern.
                stbuf.append(NLSUtils.getString(req, "RUN_AT_WITH_TOKEN_WEEKLY",
                                                "Run at {0} on {1} ",
                                                new String[]{time, stbuf2.toString()}));
            } else if (days.equals("?")) {
                // monthly
                StringBuffer stbuf2 = new StringBuffer();

                // Months are matched by three-letter substring. A "*" or numeric month field
                // matches none, and the {2} slot ends up empty.
                if (mon.indexOf("JAN") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "JANUARY", "January")).append(' ');
                }

                if (mon.indexOf("FEB") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "FEBRUARY", "February")).append(' ');
                }

                if (mon.indexOf("MAR") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "MARCH", "March")).append(' ');
                }

                if (mon.indexOf("APR") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "APRIL", "April")).append(' ');
                }

                if (mon.indexOf("MAY") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "MAY", "May")).append(' ');
                }

                if (mon.indexOf("JUN") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "JUNE", "June")).append(' ');
                }

                if (mon.indexOf("JUL") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "JULY", "July")).append(' ');
                }

                if (mon.indexOf("AUG") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "AUGUST", "August")).append(' ');
                }

                if (mon.indexOf("SEP") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "SEPTEMBER", "September")).append(' ');
                }

                if (mon.indexOf("OCT") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "OCTOBER", "October")).append(' ');
                }

                if (mon.indexOf("NOV") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "NOVEMBER", "November")).append(' ');
                }

                if (mon.indexOf("DEC") != -1) {
                    stbuf2.append(NLSUtils.getString(req, "DECEMBER", "December")).append(' ');
                }

                String time = hr + ":" + min;

                // The ordinal suffix is built into the fallback pattern only, and the day token
                // fills {1}. Example: "0 0 8 15 JAN,JUL ?" gives "Run at 8:0 on 15th day of
                // January July ".
                stbuf.append(NLSUtils.getString(req, "RUN_AT_WITH_TOKEN_MONTHLY",
                                                "Run at {0} on {1}" + dayOfMonthSufix(day) + " day of {2} ",
                                                new String[]{time, day, stbuf2.toString()}));
            }
        } else {
            // Only startDate is shown for a one-time run, and df is used only here. A job run now
            // has no start date: it runs at once.
            stbuf.append(NLSUtils.getString(req, "RUN_AT_WITH_TOKEN_ONETIME",
                                            "Run at {0} ",
                                            new String[]{df.format(startDate == null ? new Date() : startDate, 20)}));
        }

        // If neither the day-of-month nor the day-of-week field is "?", no branch appends anything
        // and the result is an empty string.
        return stbuf.toString();
    }

    /**
     * Reads the locale stored in the session under "_xuil" and falls back to the JVM default.
     * getSession() creates a session if none exists, and a non-Locale value under that key fails
     * the cast.
     */
    public static DateFormatter getDateFormatter(HttpServletRequest req) {
        Locale sessionLocale = Locale.getDefault();

        if (req.getSession().getAttribute("_xuil") != null) {
            sessionLocale = (Locale)req.getSession().getAttribute("_xuil");
        }

        DateFormatter df = DateFormatter.getInstance(sessionLocale);
        return df;
    }

    /**
     * A null locale falls back to the JVM default locale.
     */
    public static DateFormatter getDateFormatter(Locale locale) {
        Locale sessionLocale;

        if (locale == null) {
            sessionLocale = Locale.getDefault();
        } else {
            sessionLocale = locale;
        }

        DateFormatter df = DateFormatter.getInstance(sessionLocale);
        return df;
    }

    /*
     * Return a string array of name and value pairs of parameters in a string url. For example for the url http://.../xmlpserver/SalesWeekly.xdo?P_REGION=USW&P_QTY=2000,
     * it will return a string array:
     * {
     *  {"P_REGION", "USW"},
     *  {"P_QTY", "2000"}
     * }
     **/
    public static String[][] parseReportParameters(String url) {
        // A null URL gives an empty array, never null.
        if (url == null) {
            return new String[0][];
        }

        url = url.trim();
        String queryString = null;
        int questionMark = url.indexOf("?");

        ArrayList list = new ArrayList();

        // Only the text after the first "?" is parsed; a URL with no "?" yields an empty array.
        if (questionMark >= 0) {
            queryString = url.substring(questionMark + 1);
            String[] parameters = queryString.split("&");

            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i] != null && parameters[i].length() > 0) {
                    // Only the first "=" splits the pair, so the value may contain "=". Pieces
                    // with no "=" or with "=" first (empty name) are dropped.
                    int equalIndex = parameters[i].indexOf("=");

                    if (equalIndex > 0) {
                        try {
                            // Both parts are URL-decoded as UTF-8, so "+" becomes a space. A
                            // malformed "%" escape throws IllegalArgumentException from
                            // URLDecoder, which is not caught here.
                            String name = URLDecoder.decode(parameters[i].substring(0, equalIndex), "UTF-8");
                            String value = URLDecoder.decode(parameters[i].substring(equalIndex + 1), "UTF-8");

                            // Skip the parameters that staring with _x
                            // which are XDO system used parameters
                            if ("_xdo".equals(name) || "_xf".equals(name) || "_xt".equals(name)
                                || (name != null && name.startsWith("_x"))) {
                                // The startsWith test covers the three named checks as well.
                                // Example: "r.xdo?P_REGION=USW&_xf=pdf&flag" yields only
                                // {"P_REGION", "USW"}.
                                continue;
                            }

                            list.add(new String[]{ name, value });
                        } catch (UnsupportedEncodingException en) {
                            // shall not happen
                        }
                    }
                }
            }
        }

        return (String[][])list.toArray(new String[0][0]);
    }


    public static MutableUINode getMyJobSubTab(HttpServletRequest req) {
        return getSubTab(req, JOB_SUBTAB);
    }

    public static MutableUINode getMyHistorySubTab(HttpServletRequest req) {
        return getSubTab(req, HISTORY_SUBTAB);
    }

    /*
     * All Jsp pages should use the same format for sub tab
     */
    static MutableUINode getSubTab(HttpServletRequest req, int idx) {
        // Links are added History then Schedules, matching HISTORY_SUBTAB and JOB_SUBTAB.
        SubTabLayoutBean subTabLayout = new SubTabLayoutBean();
        TabBarBean subTabBar = new TabBarBean();
        LinkBean link = null;

        link = new LinkBean();
        link.setText(NLSUtils.getString(req, "MY_HISTORY_SUBTAB", "History"));
        link.setStyleClass("OraLinkText");
        link.setDestination(req.getContextPath() + "/servlet/myhistory");
        subTabBar.addLink(link);

        link = new LinkBean();
        link.setText(NLSUtils.getString(req, "MY_SCHEDULE_SUBTAB", "Schedules"));
        link.setStyleClass("OraLinkText");
        link.setDestination(req.getContextPath() + "/servlet/myschedule");
        subTabBar.addLink(link);

        // The index picks which of the two links shows as selected, so it must be 0 or 1.
        subTabBar.setSelectedIndex(idx);
        subTabLayout.setSubTabs(subTabBar);

        return subTabLayout;
    }


    /**
     * Same two links as getSubTab, in the same order, but the Schedules link here points to
     * /servlet/myjob instead of /servlet/myschedule.
     */
    static MutableUINode getGlobalHeader(HttpServletRequest req, int idx) {
        GlobalHeaderBean header = new GlobalHeaderBean();
        LinkBean link = null;

        link = new LinkBean();
        link.setText(NLSUtils.getString(req, "MY_HISTORY_HEADER", "History"));
        link.setStyleClass("OraLinkText");
        link.setDestination(req.getContextPath() + "/servlet/myhistory");
        header.addLink(link);

        link = new LinkBean();
        link.setText(NLSUtils.getString(req, "MY_SCHEDULE_HEADER", "Schedules"));
        link.setStyleClass("OraLinkText");
        link.setDestination(req.getContextPath() + "/servlet/myjob");
        header.addLink(link);

        header.setSelectedIndex(idx);

        return header;
    }

    /*
     * All Jsp pages should use the same format for global header
     */
    public static MutableUINode getMyJobGlobalHeader(HttpServletRequest req) {
        return getGlobalHeader(req, JOB_SUBTAB);
    }

    public static MutableUINode getMyHistoryGlobalHeader(HttpServletRequest req) {
        return getGlobalHeader(req, HISTORY_SUBTAB);
    }

    /*
     * Full error layout is default
     */
    public static void showSchedulerConfigError(HttpServletRequest req, HttpServletResponse res, boolean showHeader) throws ServletException, IOException {
        // Forwards to the same error page as handleUnexpectedException. Unlike that method,
        // exceptions from forward propagate to the caller.
        req.setAttribute("errormsg", NLSUtils.getString(req, "ERROR_SCHEDULER_NOT_SETUP", "Scheduler has not been configured yet. Please ask the administrator to set up the scheduler."));

        // The "errorheader" attribute is set only to hide the header; when showHeader is true it
        // is left unset, which gives the full layout.
        if (!showHeader) {
            req.setAttribute("errorheader", "false");
        }

        RequestDispatcher dispatcher = req.getRequestDispatcher("/error.jsp");
        dispatcher.forward(req, res);
    }

    /**
     * Returns the English ordinal suffix for a day-of-month token. Examples: "1" and "21" give
     * "st", "22" gives "nd", "12" gives "th", and a non-numeric token such as "L" gives "th". A
     * null argument fails at trim.
     */
    public static String dayOfMonthSufix(String day) {
        String day1 = day.trim();

        // 11th, 12th and 13th take "th"
        if (day1.endsWith("11") || day1.endsWith("12") || day1.endsWith("13")) {
            return "th";
        } else if (day1.endsWith("1")) {
            return "st";
        } else if (day1.endsWith("2")) {
            return "nd";
        } else if (day1.endsWith("3")) {
            return "rd";
        }

        return "th";
    }

    /**
     * Splits a report-set URL into one query string per report. Each report's segment ends at the
     * first "&" after its "_xf" parameter, and whatever follows the last "_xf" parameter is
     * appended to every segment.
     */
    public static Vector parseReportSetUrl(String url) {
        Vector parameters = new Vector();

        if (url == null) {
            return parameters;
        }

        url = url.trim();

        int questionMark = url.indexOf("?");

        if (questionMark >= 0) {
            // The match is cut off together with the one character after it, usually the "&"
            // separator. Without the marker, the whole URL, host part included, is kept.
            int rsendIndex = url.indexOf("_xrs=rs");

            if (rsendIndex >= 0) {
                url = url.substring(rsendIndex + "_xrs=rs".length() + 1);
            }

            // trlUrl is the shared trailer, taken from the first "&" after the last "_xf", "&"
            // included. It stays null when nothing follows the last format parameter.
            int lastidx = url.lastIndexOf("_xf");
            String trlUrl = null;

            if (lastidx > -1) {
                lastidx = url.indexOf("&", lastidx);
                if (lastidx > -1) {
                    trlUrl = url.substring(lastidx);
                }
            }

            int idx = url.indexOf("_xf");
            if (idx > -1) {
                idx = url.indexOf("&", idx);
            }

            int startIndex = 0;

            // A segment is emitted only when an "&" follows its "_xf". Example:
            // "…?_xrs=rs&r1?_xf=pdf&r2?_xf=html&_xt=T" gives "?r1?_xf=pdf&_xt=T" and
            // "?r2?_xf=html&_xt=T".
            while (idx > -1) {
                String parameterUrl = url.substring(startIndex, idx);

                if (!parameterUrl.startsWith("?")) {
                    parameterUrl = "?" + parameterUrl;
                }

                if (trlUrl != null) {
                    parameterUrl = parameterUrl + trlUrl;
                }

                parameters.addElement(parameterUrl);
                // The next segment starts just past the "&" that ended this one.
                startIndex = idx + 1;

                // The search restarts at that "&", so the next "_xf" found belongs to the
                // following segment.
                idx = url.indexOf("_xf", idx);
                if (idx > -1) {
                    idx = url.indexOf("&", idx);
                }
            }
        }

        // Empty when the URL is null, has no "?", or has no "_xf" followed by "&".
        return parameters;
    }
}
