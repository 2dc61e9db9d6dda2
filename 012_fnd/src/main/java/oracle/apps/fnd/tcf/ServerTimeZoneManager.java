/*
 * Answers client time zone queries synchronously, using the dispatcher's JDBC connection to read
 * zones from the HZ_TIMEZONES table and enable flags from PL/SQL packages. init must run first: it
 * stores the dispatcher and log, reads the client and server zone IDs from the CLIENT_TIMEZONE_ID
 * and SERVER_TIMEZONE_ID profiles, and may preset the enabled flag. readSynch maps a token to a
 * lookup and returns the reply item. getTimeZone writes its daylight saving rule values into
 * instance fields, and the CTZ2 reply reads them, so those fields hold whatever the last
 * successful lookup left.
 */
package oracle.apps.fnd.tcf;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class ServerTimeZoneManager implements SynchronousProxy {
    public static final String RCS_ID =
            "$Header: ServerTimeZoneManager.java 120.2 2005/10/18 11:21:46 bdev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

    private ServerDispatcher m_disp;
    private AppsLog m_log;

    /**
     * Both IDs are numeric timezone_id keys held as strings and parsed in getTimeZone.
     */
    private String m_clientTimeZoneID;
    private String m_serverTimeZoneID;
    /**
     * Null until known, then cached; set by the first successful database check or preset by init.
     */
    private Boolean m_isTimeZoneEnabled;

    /**
     * Daylight saving rule parts from the last row read by getTimeZone; months are 0-based and
     * times are in milliseconds.
     */
    private int startMonth;
    private int startDay;
    private int startDayOfWeek;
    private int startWeekOfMonth;
    private int startTime;
    private int endMonth;
    private int endDay;
    private int endDayOfWeek;
    private int endWeekOfMonth;
    private int endTime;

    /**
     * Builds a SimpleTimeZone for a timezone_id. It returns null for a null or non-numeric ID,
     * when no row matches, or on an SQL error, and logs those errors at exception level instead of
     * throwing them.
     */
    public TimeZone getTimeZone(String p_tz) {
        if (p_tz == null)
            return null;

        PreparedStatement ps = null;
        ResultSet rs = null;
        int rawOffset;
        boolean useDaylightTime;

        try {
            Connection con = m_disp.getJDBCConnection(this);
            // perform lookup for this region sensative timezone in HZ_TIMEZONES table
            ps =
con.prepareStatement("select ht.global_timezone_name,       ht.gmt_deviation_hours,       ht.daylight_savings_time_flag,       ht.begin_dst_month,       ht.begin_dst_day,       ht.begin_dst_week_of_month,       ht.begin_dst_day_of_week,       ht.begin_dst_hour,       ht.end_dst_month,       ht.end_dst_day,       ht.end_dst_week_of_month,       ht.end_dst_day_of_week,       ht.end_dst_hour from hz_timezones ht where ht.timezone_id = :1");
            // A non-numeric ID makes parseInt throw NumberFormatException, which the catch below
            // turns into a null result.
            ps.setInt(1, Integer.parseInt(p_tz));
            rs = ps.executeQuery();

            if (rs.next()) {
                // The zone built below takes p_tz as its ID, not this name. Hours become
                // milliseconds: a deviation of -5 gives -5 * 3600000 = -18000000 ms, and 5.5 gives
                // 19800000 ms.
                rs.getString("global_timezone_name");
                // REVIEW: fractional hours?
                rawOffset =
                        (int)(rs.getFloat("gmt_deviation_hours") * 60 * 60 * 1000);
                useDaylightTime =
                        rs.getString("daylight_savings_time_flag").equals("Y");

                // months are 1-based in the table, 0-based in SimpleTimeZone
                startMonth = rs.getInt("begin_dst_month") - 1;
                startDay = rs.getInt("begin_dst_day");
                startDayOfWeek = rs.getInt("begin_dst_day_of_week");
                startWeekOfMonth =
                        rs.getInt("begin_dst_week_of_month"); // consider as backup
                // A begin hour of 2 gives 2 * 3600000 = 7200000 ms, which SimpleTimeZone's
                // four-argument rule reads as local wall time.
                startTime = (int)(rs.getFloat("begin_dst_hour") * 60 * 60 * 1000);

                endMonth = rs.getInt("end_dst_month") - 1;
                endDay = rs.getInt("end_dst_day");
                endDayOfWeek = rs.getInt("end_dst_day_of_week");
                endWeekOfMonth = rs.getInt("end_dst_week_of_month");
                endTime = (int)(rs.getFloat("end_dst_hour") * 60 * 60 * 1000);

            } else {
                // No row means the ID matches no stored zone, and the rule fields keep the values
                // of any earlier lookup.
                if (m_log.isEnabled(AppsLog.LEVEL_EXCEPTION)) {
                    m_log.write(this,
                                "Invalid client timezone parameter " + p_tz,
                                AppsLog.LEVEL_EXCEPTION);
                }
                return null; // caller's exception
            }
        } catch (SQLException e) {
            if (m_log.isEnabled(AppsLog.LEVEL_EXCEPTION)) {
                m_log.write(this, e, AppsLog.LEVEL_EXCEPTION);
            }
            return null; // caller's exception
        } catch (NumberFormatException nfe) {
            if (m_log.isEnabled(AppsLog.LEVEL_EXCEPTION)) {
                m_log.write(this, nfe, AppsLog.LEVEL_EXCEPTION);
            }
            return null; // caller's exception
        } finally {
            // clean up
            try {
                // This finally block runs on the early null returns as well, so the statement and
                // result set are closed on every path.
                if (ps != null)
                    ps.close();
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
            }
        }

        // Reached only after a row was read, so rawOffset and useDaylightTime are set. When the
        // flag is not Y no rules are added and the zone keeps a fixed offset.
        SimpleTimeZone timezone = new SimpleTimeZone(rawOffset, p_tz);
        if (useDaylightTime == true) {
            // A zero day of month means the table gave none, so the week-of-month value replaces
            // it. With a day of week such as Calendar.SUNDAY (1), a value of 2 makes the rule fire
            // on the second Sunday. The field itself is overwritten, so a later CTZ2 reply sends
            // the replacement value.
            if (startDay == 0) // if not specified, pick the nth week...
                startDay = startWeekOfMonth;
            timezone.setStartRule(startMonth, startDay, startDayOfWeek,
                                  startTime);
            if (endDay == 0)
                endDay = endWeekOfMonth;
            timezone.setEndRule(endMonth, endDay, endDayOfWeek, endTime);
        }

        return timezone;
    }

    /**
     * Both getters return null without a lookup when time zone support is off.
     */
    private TimeZone getClientTimeZone() {
        TimeZone clientTimeZone = null;
        if (isTimeZoneEnabled())
            clientTimeZone = getTimeZone(m_clientTimeZoneID);
        return clientTimeZone;
    }

    private TimeZone getServerTimeZone() {
        TimeZone serverTimeZone = null;
        if (isTimeZoneEnabled())
            serverTimeZone = getTimeZone(m_serverTimeZoneID);
        return serverTimeZone;
    }

    /**
     * Returns the cached flag when there is one. Otherwise it runs a PL/SQL block that reads the
     * enable flag and the 9i database flag, and caches true only when both are Y.
     */
    private boolean isTimeZoneEnabled() {
        if (m_isTimeZoneEnabled == null) {
            OracleCallableStatement cStmt = null;
            try {
                Connection conn = m_disp.getJDBCConnection(this);
                // A null connection returns false without caching, so the next call checks again.
                if (conn == null)
                    return false;
                String sql =
                    "BEGIN " + " :1 := fnd_timezones.timezones_enabled; " +
                    " :2 := fnd_date_tz.is_9i_db;" + "END;";

                cStmt = (OracleCallableStatement)conn.prepareCall(sql);
                // Each out parameter is a VARCHAR of at most one character, holding a Y or N flag.
                cStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 1);
                cStmt.registerOutParameter(2, OracleTypes.VARCHAR, 0, 1);
                cStmt.execute();

                String enabled = cStmt.getString(1);
                String is9i = cStmt.getString(2);

                // timezone support requires a 9i database
                boolean timeZoneEnabled =
                    (enabled.equals("Y") && is9i.equals("Y"));
                // The result is cached only here; an SQL error returns false below and leaves the
                // flag null, so the next call queries again.
                m_isTimeZoneEnabled = new Boolean(timeZoneEnabled);
            } catch (SQLException sqle) {
                if (m_log.isEnabled(AppsLog.LEVEL_EXCEPTION)) {
                    m_log.write(this, sqle, AppsLog.LEVEL_EXCEPTION);
                }
                // assume not enabled
                return false;
            } finally {
                try {
                    if (cStmt != null) {
                        cStmt.close();
                    }
                } catch (SQLException sqle) {
                }
            }
        }
        return m_isTimeZoneEnabled;
    }

    /**
     * Runs the FND date time zone setup on the given connection, but the PL/SQL does so only when
     * both flags are Y. It returns false only for a null connection and true otherwise; an
     * SQLException from prepareCall or execute reaches the caller after the statement is closed.
     */
    static boolean initDBTimeZones(Connection conn) throws SQLException {
        if (conn == null)
            return false;
        CallableStatement cStmt = null;
        try {
            String sql =
                "BEGIN " + " if ( fnd_timezones.timezones_enabled = 'Y' and " +
                "      fnd_date_tz.is_9i_db = 'Y') then " +
                "   fnd_date_tz.init_timezones_for_fnd_date; " +
                " end if; " + "END;";
            cStmt = conn.prepareCall(sql);
            cStmt.execute();
        } finally {
            try {
                if (cStmt != null) {
                    cStmt.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return true;
    }

    /**
     * CTZ and STZ reply with the serialized client or server TimeZone, which is null when support
     * is off or the lookup fails. ITZ replies with the enabled flag. CTZ2 and STZ2 reply with the
     * ID, the daylight flag, the raw offset and then five start and five end rule ints. Any other
     * token gets an empty reply.
     */
    public Item readSynch(Item pIn,
                          Dispatcher pDisp) // read the struct package passed from the client
    {
        String token = pIn.getNextString(); // check the value of the defined parameter
        Item anItem = new Item(); // pack new item to reply client
        if (token.equals("CTZ")) // The client wants to get its timezone object
        {
            TimeZone tz = getClientTimeZone();
            try {
                // If serialization fails, the error is logged and the reply is returned without
                // the object.
                anItem.addObject(tz);
            } catch (IOException ioe) {
                if (m_log.isEnabled(AppsLog.LEVEL_EXCEPTION)) {
                    m_log.write(this,
                                "Error serializing timezone object " + tz,
                                AppsLog.LEVEL_EXCEPTION);
                    m_log.write(this, ioe, AppsLog.LEVEL_EXCEPTION);
                }
                // TODO: exception
            }
        } else if (token.equals("STZ")) {
            // Return the default server timezone
            TimeZone tz = getServerTimeZone();
            try {
                anItem.addObject(tz);
            } catch (IOException ioe) {
                if (m_log.isEnabled(AppsLog.LEVEL_EXCEPTION)) {
                    m_log.write(this,
                                "Error serializing timezone object " + tz,
                                AppsLog.LEVEL_EXCEPTION);
                    m_log.write(this, ioe, AppsLog.LEVEL_EXCEPTION);
                }
                // TODO: exception
            }
        } else if (token.equals("ITZ")) {
            // is time zone enabled?
            anItem.addBoolean(isTimeZoneEnabled());
        } else if (token.equals("CTZ2")) {
            // Return fine-grained timezone info in client locale
            TimeZone tz = getClientTimeZone();
            // Naive implementation for now
            anItem.addString(tz.getID());
            anItem.addBoolean(tz.useDaylightTime());
            // REVIEW: fractional hours?
            anItem.addInt(tz.getRawOffset());

            // start daylight savings rules
            anItem.addInt(startMonth);
            // startDay may hold the week-of-month value if getTimeZone put it there.
            anItem.addInt(startDay);
            anItem.addInt(startDayOfWeek);
            anItem.addInt(startWeekOfMonth);
            anItem.addInt(startTime);

            // end daylight savings rules
            anItem.addInt(endMonth);
            anItem.addInt(endDay);
            anItem.addInt(endDayOfWeek);
            anItem.addInt(endWeekOfMonth);
            anItem.addInt(endTime);
        } else if (token.equals("STZ2")) {
            // Return fine-grained timezone info in server locale
            TimeZone tz = getServerTimeZone();
            // These locals hide the rule fields, so every rule value in the STZ2 reply is -1,
            // whatever the server zone's rules are.
            int startMonth = -1;
            int startDay = -1;
            int startDayOfWeek = -1;
            int startWeekOfMonth = -1;
            int startTime = -1;
            int endMonth = -1;
            int endDay = -1;
            int endDayOfWeek = -1;
            int endWeekOfMonth = -1;
            int endTime = -1;
            anItem.addString(tz.getID());
            anItem.addBoolean(tz.useDaylightTime());
            // REVIEW: fractional hours?
            anItem.addInt(tz.getRawOffset());

            // TODO: start daylight savings rules
            anItem.addInt(startMonth);
            anItem.addInt(startDay);
            anItem.addInt(startDayOfWeek);
            anItem.addInt(startWeekOfMonth);
            anItem.addInt(startTime);

            // end daylight savings rules
            anItem.addInt(endMonth);
            anItem.addInt(endDay);
            anItem.addInt(endDayOfWeek);
            anItem.addInt(endWeekOfMonth);
            anItem.addInt(endTime);
        }
        return anItem; // here anItem is the data package, which will be
        // automatically sent back to the client
    }

    // This method parses the string that the client sent
    // and initializes the server timezone helper
    public void init(String pStr, Dispatcher pDisp) {
        // The init string may carry one boolean that presets the enabled flag and skips the
        // database check. When it is empty, the flag stays null until isTimeZoneEnabled fills it.
        Item params = new Item(pStr);
        if (params.hasMoreSubItems()) {
            m_isTimeZoneEnabled = new Boolean(params.getNextBoolean());
        }

        m_disp = (ServerDispatcher)pDisp;
        m_log = m_disp.getContext().getAppsLog();

        // The zone IDs are read once here and are not refreshed until init runs again.
        ProfileStore profs = m_disp.getContext().getProfileStore();
        m_clientTimeZoneID = profs.getProfile("CLIENT_TIMEZONE_ID");
        m_serverTimeZoneID = profs.getProfile("SERVER_TIMEZONE_ID");
    }

    public void readItem(Item pItem, Dispatcher pDisp) {
        // not used; communication with the client goes through readSynch
    }

    public String getPeerType() {
        // Class name of the client-side peer for this proxy.
        return "oracle.apps.fnd.tcf.ClientTimeZoneManager.java";
    }
}
