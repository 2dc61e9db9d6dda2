/*
 * Converts dates between time zones for an application context. It maps numeric timezone ids to
 * timezone codes and display names through lookups cached in static tables that every instance
 * shares. The constructor checks the database connection once to pick a conversion path. On the
 * newer path, convertTimezone9i hands the shift to Oracle JDBC timestamp classes found by
 * reflection; on the other, convertTimezone8i computes it in Java from GMT offsets and
 * daylight-saving rules read for each zone id. User and server zones come from the
 * CLIENT_TIMEZONE_ID and SERVER_TIMEZONE_ID profiles, are turned into codes, and are then passed
 * to convertTimezone.
 */
package oracle.apps.fnd.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

public class OracleTimezone {
	public final static String RCS_ID = "$Header: OracleTimezone.java 120.2 2008/01/07 16:38:13 devuser ship $";

	public final static boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

	/**
	 * Id-to-code cache, filled together with the code-to-id cache by loadTimezoneIdOrCode so that
	 * each lookup direction sees the same pairs; static, so shared by every instance.
	 */
	private static java.util.Hashtable mTimezoneIdToCodeCache = new java.util.Hashtable(
			10);

	private static java.util.Hashtable mTimezoneCodeToIdCache = new java.util.Hashtable(
			10);

	/**
	 * Two-level table: language code maps to a Hashtable of timezone code to display name, so each
	 * language keeps its own names.
	 */
	private static java.util.Hashtable mTimezoneCodeToName = new java.util.Hashtable(
			10);

	/**
	 * Days per month indexed from 0 for January, matching Calendar.MONTH; the leap table differs
	 * only at index 1.
	 */
	private static final int MONTH_LENGTH[] = { 31, 28, 31, 30, 31, 30, 31, 31,
			30, 31, 30, 31 };

	private static final int LEAP_MONTH_LENGTH[] = { 31, 29, 31, 30, 31, 30,
			31, 31, 30, 31, 30, 31 };

	private oracle.apps.fnd.common.AppsContext mAppsContext;

	/**
	 * Chosen once in the constructor; true sends convertTimezone to the reflective JDBC path,
	 * false to the table-driven computation.
	 */
	private boolean mIs9iOperationOrHigher;

	public OracleTimezone(AppsContext ctx) {
		mAppsContext = ctx;
		try {
			Connection conn = mAppsContext.getJDBCConnection();
			DatabaseMetaData meta = conn.getMetaData();
			String dbVersion = meta.getDatabaseProductVersion();
			int jdbcVersion = meta.getDriverMajorVersion();

			// The newer path is used only when the driver major version is not 8 and the product
			// version text lacks "8i"; either condition alone selects the older path.
			if (jdbcVersion != 8 && dbVersion.indexOf("8i") == -1)
				mIs9iOperationOrHigher = true;
			else
				mIs9iOperationOrHigher = false;
		} catch (Exception e) {
			// Any failure while reading metadata falls back to the table-driven path, so
			// construction never throws.
			mIs9iOperationOrHigher = false;
		}

	}

	public String getTimezoneCodeFromID(int timezoneID) {

		// -1 is the "no zone" marker that the profile readers return for a missing or unparsable
		// id.
		if (timezoneID == -1)
			return null;

		String code = (String) mTimezoneIdToCodeCache
				.get(new Integer(timezoneID));
		if (code == null) {
			try {
				// On a cache miss this queries by id and fills both caches; a zone that is not
				// found throws, which turns into a null result here.
				loadTimezoneIdOrCode(null, timezoneID);
				code = (String) mTimezoneIdToCodeCache
						.get(new Integer(timezoneID));
			} catch (SQLException e) {
				code = null;
			}

		}
		return code;
	}

	public int getTimezoneIDFromCode(String timezoneCode) {
		if (timezoneCode == null)
			return -1;

		Integer id = (Integer) mTimezoneCodeToIdCache.get(timezoneCode);
		// After a successful load the code is always in the cache, so id cannot be null at the
		// return; a failed load returns -1 instead.
		if (id == null) {
			try {
				loadTimezoneIdOrCode(timezoneCode, -1);
				id = (Integer) mTimezoneCodeToIdCache.get(timezoneCode);
			} catch (SQLException e) {
				return -1;
			}
		}

		return id.intValue();
	}

	public String getTimezoneNameFromCode(String timezoneCode) {

		// makes sure the name cache is loaded for this code
		getTimezoneIDFromCode(timezoneCode);
		// Names are stored under the current language, defaulting to "US", the same key
		// loadTimezoneIdOrCode writes under.
		String lang = mAppsContext.getCurrLangCode();
		if (lang == null)
			lang = "US";
		java.util.Hashtable names = (java.util.Hashtable) mTimezoneCodeToName
				.get(lang);
		if (names == null)
			return null;
		return (String) names.get(timezoneCode);
	}

	private int getServerTimezoneId() {
		// Profile text such as "4" parses to 4; a missing or non-numeric value yields -1, which
		// getTimezoneCodeFromID maps to null, and convertTimezone then returns the date unshifted.
		String tzID = mAppsContext.getProfileStore().getProfile(
				"SERVER_TIMEZONE_ID");
		try {
			return tzID != null ? Integer.parseInt(tzID) : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	public String getServerTimezoneCode() {
		return getTimezoneCodeFromID(getServerTimezoneId());
	}

	private int getUserTimezoneId() {
		String tzID = mAppsContext.getProfileStore().getProfile(
				"CLIENT_TIMEZONE_ID");
		try {
			return tzID != null ? Integer.parseInt(tzID) : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	public String getUserTimezoneCode() {
		return getTimezoneCodeFromID(getUserTimezoneId());
	}

	public java.util.Date convertUserToServerTimezone(java.util.Date date)
			throws SQLException {
		return convertTimezone(date, getUserTimezoneCode(),
				getServerTimezoneCode());
	}

	public java.util.Date convertServerToUserTimezone(java.util.Date date)
			throws SQLException {
		return convertTimezone(date, getServerTimezoneCode(),
				getUserTimezoneCode());
	}

	public java.util.Date convertTimezone(java.util.Date sourceDate,
			String sourceTimezoneCode, String destTimezoneCode)
			throws SQLException {
		if (sourceDate == null)
			return null;

		// A missing zone on either side, or the same code on both, returns a copy rather than the
		// caller's instance, so callers may modify the result freely.
		if (sourceTimezoneCode == null || destTimezoneCode == null
				|| sourceTimezoneCode.equals(destTimezoneCode))
			return new java.util.Date(sourceDate.getTime());

		// The older path needs numeric ids, so codes are mapped back. An unknown code gives -1,
		// and getTimezoneInfo rejects it with an SQLException.
		if (mIs9iOperationOrHigher) {
			return convertTimezone9i(sourceDate, sourceTimezoneCode,
					destTimezoneCode);
		} else
			return convertTimezone8i(sourceDate,
					getTimezoneIDFromCode(sourceTimezoneCode),
					getTimezoneIDFromCode(destTimezoneCode));

	}

	java.util.Date convertTimezone9i(java.util.Date sourceDate,
			String sourceTimezoneCode, String destTimezoneCode)
			throws java.sql.SQLException {
		// Repeated here because this method is package-visible and can be called without going
		// through convertTimezone.
		if (sourceTimezoneCode.equals(destTimezoneCode))
			return new java.util.Date(sourceDate.getTime());
		Connection conn = mAppsContext.getJDBCConnection();

		java.sql.Timestamp sourceTS = new java.sql.Timestamp(sourceDate
				.getTime());
		// The sub-second nanos are saved because the round trip through the driver's timestamp
		// types may not keep them; they are restored on the result below.
		int adjustNanos = sourceTS.getNanos();
		java.sql.Timestamp destTS = null;
		try {
			// The reflective handles are static and resolved once, under the class lock, so
			// concurrent first calls do not see a half-filled set.
			synchronized (OracleTimezone.class) {
			if (_TIMESTAMPLTZ_CONSTRUCTOR == null) {
				Class timestampltzClass = Class
						.forName("oracle.sql.TIMESTAMPLTZ");
				_TIMESTAMP_CLASS = Class.forName("oracle.sql.TIMESTAMP");
				_TIMESTAMPLTZ_CONSTRUCTOR = timestampltzClass.getConstructor(
						new Class[] { java.sql.Connection.class,
								java.sql.Timestamp.class,
								java.util.Calendar.class });
				_TIMESTAMP_VALUE_METHOD = timestampltzClass.getMethod(
						"timestampValue",
						new Class[] { java.sql.Connection.class,
								java.util.Calendar.class });
				try {
					// TimeZoneConvert is optional: when the driver lacks it, the handle stays null
					// and the TIMESTAMPLTZ round trip below is used instead.
					_TIMEZONE_CONVERT_METHOD = _TIMESTAMP_CLASS.getMethod(
							"TimeZoneConvert", new Class[] {
									Connection.class, _TIMESTAMP_CLASS,
									TimeZone.class, TimeZone.class });
				} catch (NoSuchMethodException e) {
					// just pass through
				}
			}
			}
			if (_TIMEZONE_CONVERT_METHOD == null) {
				java.util.TimeZone sourceTZ = TimeZone.getDefault();
				// The value is built with a calendar carrying the source code and read back
				// with one carrying the destination code; swapping the two reverses the shift.
				sourceTZ.setID(sourceTimezoneCode);
				GregorianCalendar sourceCal = new GregorianCalendar(sourceTZ);
				Object timestampltz = _TIMESTAMPLTZ_CONSTRUCTOR.newInstance(
						new Object[] { conn, sourceTS, sourceCal });
				java.util.TimeZone destTz = TimeZone.getDefault();
				destTz.setID(destTimezoneCode);
				GregorianCalendar destCal = new GregorianCalendar(destTz);
				destTS = (java.sql.Timestamp) _TIMESTAMP_VALUE_METHOD.invoke(
						timestampltz, new Object[] { conn, destCal });
			} else {
				// The plain TIMESTAMP constructor and accessor are resolved lazily, only on the
				// branch that needs them.
				synchronized (OracleTimezone.class) {
				if (_TIMESTAMP_CONSTRUCTOR == null) {
					_TIMESTAMP_CONSTRUCTOR = _TIMESTAMP_CLASS
							.getConstructor(new Class[] { java.sql.Timestamp.class });
					_TIMESTAMP_TIMESTAMPVALUE_METHOD = _TIMESTAMP_CLASS
							.getMethod("timestampValue", null);
				}
				}
				Object timestamp = _TIMESTAMP_CONSTRUCTOR
						.newInstance(new Object[] { sourceTS });
				java.util.TimeZone tzSource = TimeZone.getDefault();
				tzSource.setID(sourceTimezoneCode);
				java.util.TimeZone tzDest = TimeZone.getDefault();
				tzDest.setID(destTimezoneCode);
				// Invoked as a static method with null as the target; the connection and both
				// zones are passed so the driver can apply its own zone rules.
				Object destSqlTS = _TIMEZONE_CONVERT_METHOD.invoke(null,
						new Object[] { conn, timestamp, tzSource, tzDest });
				destTS = (java.sql.Timestamp) _TIMESTAMP_TIMESTAMPVALUE_METHOD
						.invoke(destSqlTS, null);
			}

			// For example, a source of 10:00:00.123456789 whose result came back with different
			// nanos gets .123456789 put back before conversion to a Date.
			if (destTS.getNanos() != adjustNanos)
				destTS.setNanos(adjustNanos);
			return (new java.util.Date(destTS.getTime()));
		} catch (java.lang.reflect.InvocationTargetException targetEx) {
			// Database errors raised inside the reflective call are rethrown unchanged; any other
			// cause, and any reflection failure, is wrapped in a new SQLException carrying its
			// text.
			Throwable t = targetEx.getTargetException();
			if (t instanceof java.sql.SQLException)
				throw (java.sql.SQLException) t;

			throw new java.sql.SQLException("Failed to convert Timezone.\n" + t);
		} catch (Exception e) {
			throw new java.sql.SQLException("Failed to convert Timezone.\n" + e);
		}
	}

	private static Class _TIMESTAMP_CLASS = null;

	private static java.lang.reflect.Method _TIMESTAMP_TIMESTAMPVALUE_METHOD = null;

	private static java.lang.reflect.Method _TIMESTAMP_VALUE_METHOD = null;

	private static java.lang.reflect.Constructor _TIMESTAMP_CONSTRUCTOR = null;

	private static java.lang.reflect.Constructor _TIMESTAMPLTZ_CONSTRUCTOR = null;

	private static java.lang.reflect.Method _TIMEZONE_CONVERT_METHOD = null;

	/**
	 * Looks up one FND_TIMEZONES_VL row, either by code or by id, and stores the result in both
	 * caches and the name table. It throws SQLException when no row is found.
	 */
	void loadTimezoneIdOrCode(String code, int Id) throws java.sql.SQLException {
		String tzName = null;
		String tzCode = null;
		int tzId = -1;
		Connection conn = mAppsContext.getJDBCConnection();

		OraclePreparedStatement pStmt = null;
		ResultSet rs = null;
		try {
			// A non-null code always wins; the id is used only when code is null and Id is not -1.
			if (Id == -1 || code != null) {
				// load by code
				pStmt = (OraclePreparedStatement) conn
						.prepareStatement("SELECT NAME, TIMEZONE_CODE, UPGRADE_TZ_ID FROM FND_TIMEZONES_VL WHERE TIMEZONE_CODE=:1");
				pStmt.setString(1, code);
			} else {
				// load by id
				pStmt = (OraclePreparedStatement) conn
						.prepareStatement("SELECT NAME, TIMEZONE_CODE, UPGRADE_TZ_ID FROM FND_TIMEZONES_VL WHERE UPGRADE_TZ_ID=:1 ");
				pStmt.setInt(1, Id);
			}
			// These calls declare the column types and sizes ahead of execution through the Oracle
			// statement interface; they must come before executeQuery.
			pStmt.defineColumnType(1, Types.VARCHAR, 50);
			pStmt.defineColumnType(2, Types.VARCHAR, 80);
			pStmt.defineColumnType(3, Types.NUMERIC);
			rs = pStmt.executeQuery();
			// Only the first matching row is read; tzCode stays null when there is none, which
			// selects the error branch below.
			if (rs.next()) {
				tzName = rs.getString(1);
				tzCode = rs.getString(2);
				tzId = rs.getInt(3);
			}
		} catch (SQLException e) {
			// reported below as a timezone that could not be found
		} finally {
			try {
				if (rs != null)
					rs.close();
				pStmt.close();
			} catch (Exception e2) {
			}
		}
		if (tzCode != null) {
			// Both caches get the row's own code and id, so a query by code also answers later
			// queries by id, and the reverse.
			mTimezoneCodeToIdCache.put(tzCode, new Integer(tzId));
			mTimezoneIdToCodeCache.put(new Integer(tzId), tzCode);
			String lang = mAppsContext.getCurrLangCode();
			if (lang == null)
				lang = "US";

			java.util.Hashtable names = (java.util.Hashtable) mTimezoneCodeToName
					.get(lang);
			if (names == null) {
				names = new java.util.Hashtable(3);
				mTimezoneCodeToName.put(lang, names);
			}
			names.put(tzCode, tzName);
		} else {
			if (code != null)
				throw new java.sql.SQLException("Could not find Timezone code: "
						+ code);
			else
				throw new java.sql.SQLException("Could not find Timezone id: "
						+ Id);
		}

	} // end of loadTimezoneIdOrCode

	/**
	 * Zone rule rows keyed by the id as a string, shared across instances; only successful loads
	 * are stored.
	 */
	private static java.util.Hashtable mTimeZones8iCache = new java.util.Hashtable(
			10);

	/**
	 * Shifts by whole offsets. It finds the source zone's offset at the source date, then chooses
	 * the destination offset by checking whether that instant falls inside the destination's
	 * daylight window for the same year.
	 */
	java.util.Date convertTimezone8i(java.util.Date sourceDate,
			int sourceTimeZoneID, int destTimeZoneID) throws SQLException {
		if (sourceTimeZoneID == destTimeZoneID)
			return new java.util.Date(sourceDate.getTime());
		long sourceMillis = sourceDate.getTime();
		double sourceGMTdeviation = getTimzoneGMTDeviation(sourceTimeZoneID,
				sourceDate);

		// Source instant on the GMT clock; for example, with a deviation of -5, 10:00 becomes
		// 15:00. It is only used to test against the destination daylight window.
		long sourceGMTMillis = sourceMillis
				- Math.round(sourceGMTdeviation * 60 * 60 * 1000);

		long destMillis = 0;

		TimezoneInfo destTzInfo = getTimezoneInfo(destTimeZoneID);
		if (destTzInfo == null)
			throw new SQLException("Could not find TimezoneID: "
					+ destTimeZoneID);

		// Without daylight saving the shift is the offset difference: a source at -5 and a
		// destination at +1 give 10:00 - (-6h) = 16:00.
		if (!destTzInfo.mDSTFlag) {
			destMillis = sourceMillis
					- java.lang.Math.round((sourceGMTdeviation - destTzInfo.mGMTDeviationHours)
							* 60 * 60 * 1000);
		} else {
			// Date.getYear counts from 1900, so 1900 is added back to get the calendar year that
			// the rule dates are built in.
			int year = 1900 + sourceDate.getYear();
			java.util.Date beginDate = getDSTBeginDate(year, destTzInfo);
			java.util.Date endDate = getDSTEndDate(year, destTzInfo);
			// The window start is moved to GMT with the standard offset, and the end with the
			// daylight offset (standard + 1), because each boundary is given in the clock that is in
			// force just before it.
			long beginDateGMTMills = beginDate.getTime()
					- java.lang.Math.round(destTzInfo.mGMTDeviationHours * 60 * 60
							* 1000);
			long endDateGMTMills = endDate.getTime()
					- java.lang.Math.round((destTzInfo.mGMTDeviationHours + 1) * 60 * 60 * 1000);

			// Inside the half-open window [begin, end) the destination runs one hour ahead of its
			// standard offset; outside it, the standard offset is used.
			if (sourceGMTMillis < beginDateGMTMills
					|| sourceGMTMillis >= endDateGMTMills) {
				destMillis = sourceMillis
						- java.lang.Math.round((sourceGMTdeviation - destTzInfo.mGMTDeviationHours)
								* 60 * 60 * 1000);

			} else
				destMillis = sourceMillis
						- java.lang.Math.round((sourceGMTdeviation - (destTzInfo.mGMTDeviationHours + 1))
								* 60 * 60 * 1000);
		}

		return new java.util.Date(destMillis);
	}

	/**
	 * Offset in hours for the zone at the given date: its standard deviation, plus 1 when the date
	 * lies in [begin, end) of that year's daylight window.
	 */
	private double getTimzoneGMTDeviation(int timezoneId, java.util.Date date)
			throws SQLException {
		TimezoneInfo timezone = getTimezoneInfo(timezoneId);
		if (timezone == null)
			throw new SQLException("Could not find TimezoneID: " + timezoneId);
		int year = 1900 + date.getYear();

		double gmtDeviation = 0;
		if (timezone.mDSTFlag) {
			java.util.Date beginDate = getDSTBeginDate(year, timezone);
			java.util.Date endDate = getDSTEndDate(year, timezone);
			if ((date.getTime() >= beginDate.getTime())
					&& date.getTime() < endDate.getTime())
				gmtDeviation = timezone.mGMTDeviationHours + 1;
			else
				gmtDeviation = timezone.mGMTDeviationHours;
		} else
			gmtDeviation = timezone.mGMTDeviationHours;

		return gmtDeviation;
	}

	/**
	 * Builds the daylight start for a year from the zone's rule. A non-zero day means a fixed
	 * date; otherwise a week of month other than -1 picks that week; otherwise the last week is
	 * used. Zones without daylight saving get null.
	 */
	private java.util.Date getDSTBeginDate(int year, TimezoneInfo tz) {
		java.util.Date beginDate = null;
		if (!tz.mDSTFlag)
			return beginDate;
		if (tz.mBeginDSTDay != 0) {
			beginDate = new java.util.Date(year - 1900, tz.mBeginDSTMonth - 1,
					tz.mBeginDSTDay, tz.mBeginDSTHour, 0);
		} else if (tz.mBeginDSTWeekOfMonth != -1) {
			beginDate = getDateFromWeekAndDay(year, tz.mBeginDSTMonth,
					tz.mBeginDSTWeekOfMonth, tz.mBeginDSTDayOfWeek);
			beginDate.setHours(tz.mBeginDSTHour);
		} else {
			// last week of month
			beginDate = getDateFromWeekAndDay(year, tz.mBeginDSTMonth, 5,
					tz.mBeginDSTDayOfWeek);
			// Week 5 can spill into the next month, since day arithmetic rolls over; when the
			// month no longer matches, week 4 is taken as the last week.
			if ((beginDate.getMonth() + 1) == tz.mBeginDSTMonth)
				beginDate.setHours(tz.mBeginDSTHour);
			else {
				beginDate = getDateFromWeekAndDay(year, tz.mBeginDSTMonth, 4,
						tz.mBeginDSTDayOfWeek);
				beginDate.setHours(tz.mBeginDSTHour);
			}
		}

		return beginDate;
	}

	/**
	 * Same three rule forms as getDSTBeginDate, applied to the END_DST columns.
	 */
	private java.util.Date getDSTEndDate(int year, TimezoneInfo tz) {
		java.util.Date endDate = null;
		if (!tz.mDSTFlag)
			return endDate;

		if (tz.mEndDSTDay != 0)
			endDate = new java.util.Date(year - 1900, tz.mEndDSTMonth - 1,
					tz.mEndDSTDay, tz.mEndDSTHour, 0);
		else if (tz.mEndDSTWeekOfMonth != -1) {
			endDate = getDateFromWeekAndDay(year, tz.mEndDSTMonth,
					tz.mEndDSTWeekOfMonth, tz.mEndDSTDayOfWeek);
			endDate.setHours(tz.mEndDSTHour);
		} else {
			endDate = getDateFromWeekAndDay(year, tz.mEndDSTMonth, 5,
					tz.mEndDSTDayOfWeek);
			if ((endDate.getMonth() + 1) == tz.mEndDSTMonth)
				endDate.setHours(tz.mEndDSTHour);
			else {
				endDate = getDateFromWeekAndDay(year, tz.mEndDSTMonth, 4,
						tz.mEndDSTDayOfWeek);
				endDate.setHours(tz.mEndDSTHour);
			}
		}

		return endDate;
	}

	/**
	 * Scans days 1 to month end for the first day in the requested WEEK_OF_MONTH, then moves
	 * dayOfWeek - 1 days forward. For example, if weeks start on Sunday and the 1st is a
	 * Wednesday, week 2 begins on the 5th, so dayOfWeek 3 gives the 7th.
	 */
	private java.util.Date getDateFromWeekAndDay(int year, int month,
			int weekOfMonth, int dayOfWeek) {
		GregorianCalendar cal = new GregorianCalendar();
		// Setting day 1 first makes getMonthLastDay read the right month and year.
		cal.set(year, month - 1, 1);
		int lastDay = getMonthLastDay(cal);
		int week = 0;
		for (int i = 1; i <= lastDay; i++) {
			cal.set(year, month - 1, i);
			week = cal.get(Calendar.WEEK_OF_MONTH);
			if (week == weekOfMonth) {
				cal.set(year, month - 1, (i + dayOfWeek - 1));
				return cal.getTime();
			}

		}

		// Months that have no fifth week fall back to week 4; any other week that is not found
		// yields null.
		if (weekOfMonth == 5) {
			for (int i = 1; i <= lastDay; i++) {
				cal.set(year, month - 1, i);
				week = cal.get(Calendar.WEEK_OF_MONTH);
				if (week == (weekOfMonth - 1)) {
					cal.set(year, month - 1, (i + dayOfWeek - 1));
					return cal.getTime();
				}
			}

		}
		return null;
	}

	private TimezoneInfo getTimezoneInfo(int timezoneId) {
		if (timezoneId == -1)
			return null;

		// Failed loads return null and are not cached, so every call for an unknown id queries
		// again.
		TimezoneInfo tz = (TimezoneInfo) mTimeZones8iCache.get(timezoneId + "");
		if (tz == null) {
			tz = loadTimezone(timezoneId);
			if (tz != null)
				mTimeZones8iCache.put(timezoneId + "", tz);
		}
		return tz;
	}

	private TimezoneInfo loadTimezone(int timezoneId) {
		// This query uses a connection opened with the session id and a true flag, unlike the
		// plain getJDBCConnection used by the other lookups.
		Connection aConn = mAppsContext.getJDBCConnection(null, mAppsContext
				.getSessionId(), true);
		String sql = "SELECT TIMEZONE_ID, NAME,"
				+ " GLOBAL_TIMEZONE_NAME, GMT_DEVIATION_HOURS,"
				+ " DAYLIGHT_SAVINGS_TIME_FLAG, BEGIN_DST_MONTH,"
				+ " BEGIN_DST_DAY, BEGIN_DST_WEEK_OF_MONTH,"
				+ " BEGIN_DST_DAY_OF_WEEK, BEGIN_DST_HOUR, END_DST_MONTH,"
				+ " END_DST_DAY, END_DST_WEEK_OF_MONTH, END_DST_DAY_OF_WEEK,"
				+ " END_DST_HOUR"
				+ " FROM HZ_TIMEZONES_VL WHERE TIMEZONE_ID = :1";

		java.sql.PreparedStatement pStmt = null;
		ResultSet rs = null;
		TimezoneInfo info = null;
		try {
			pStmt = aConn.prepareStatement(sql);
			pStmt.setInt(1, timezoneId);
			rs = pStmt.executeQuery();
			// If several rows match, the last one read wins; no rows leaves info null, which
			// callers report as an unknown TimezoneID.
			while (rs.next()) {
				info = new TimezoneInfo();
				info.mTimezoneId = rs.getInt(1);
				info.mName = rs.getString(2);
				info.mGlobalCode = rs.getString(3);
				info.mGMTDeviationHours = rs.getDouble(4);
				String flag = rs.getString(5);
				if ("Y".equals(flag))
					info.mDSTFlag = true;
				else
					info.mDSTFlag = false;
				// Months are read as text and parsed; a null month leaves the field at 0.
				String month = rs.getString(6);
				if (month != null)
					info.mBeginDSTMonth = Integer.parseInt(month);
				// getInt returns 0 for SQL NULL, so an empty day column selects the week-based
				// rule in getDSTBeginDate and getDSTEndDate.
				info.mBeginDSTDay = rs.getInt(7);
				info.mBeginDSTWeekOfMonth = rs.getInt(8);
				info.mBeginDSTDayOfWeek = rs.getInt(9);
				info.mBeginDSTHour = rs.getInt(10);
				month = rs.getString(11);
				if (month != null)
					info.mEndDSTMonth = Integer.parseInt(month);
				info.mEndDSTDay = rs.getInt(12);
				info.mEndDSTWeekOfMonth = rs.getInt(13);
				info.mEndDSTDayOfWeek = rs.getInt(14);
				info.mEndDSTHour = rs.getInt(15);
			}
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				pStmt.close();
			} catch (Exception e3) {
				e3.printStackTrace();
			}
		}
		return info;
	}

	/**
	 * One HZ_TIMEZONES_VL row: standard GMT offset in hours plus the begin and end daylight rules,
	 * each given as month, fixed day or week of month with a day of week, and hour.
	 */
	private class TimezoneInfo {
		int mTimezoneId;

		String mName;

		String mGlobalCode;

		double mGMTDeviationHours;

		boolean mDSTFlag;

		int mBeginDSTMonth;

		int mBeginDSTDay;

		int mBeginDSTWeekOfMonth;

		int mBeginDSTDayOfWeek;

		int mBeginDSTHour;

		int mEndDSTMonth;

		int mEndDSTDay;

		int mEndDSTWeekOfMonth;

		int mEndDSTDayOfWeek;

		int mEndDSTHour;

	}

	/**
	 * Calendar.MONTH is 0-based, matching the table index; for example, February of a leap year
	 * reads index 1 of the leap table and gives 29.
	 */
	private final int getMonthLastDay(GregorianCalendar cal) {
		if (cal.isLeapYear(cal.get(Calendar.YEAR)))
			return LEAP_MONTH_LENGTH[cal.get(Calendar.MONTH)];
		else
			return MONTH_LENGTH[cal.get(Calendar.MONTH)];
	}

}
