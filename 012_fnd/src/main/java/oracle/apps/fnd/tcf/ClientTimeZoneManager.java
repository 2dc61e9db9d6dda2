/*
 * Fetches time zone data from a server-side peer through blocking writeSynch round trips on a
 * ClientDispatcher, and caches each answer in a field. The constructor connects the proxy and
 * sends at once. Each getter then writes a token such as "CTZ", "STZ" or "ITZ" and reads the reply
 * Item. Incoming messages are not handled: readSynch returns null and readItem does nothing.
 */
package oracle.apps.fnd.tcf;

import java.io.IOException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

public class ClientTimeZoneManager implements SynchronousProxy {
  public static final String RCS_ID=
    "$Header: ClientTimeZoneManager.java 120.3 2005/10/18 11:17:33 asmith noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");


  /**
   * A null isTZEnabled leaves the flag unset, so isTimeZoneEnabled asks the server later.
   * Otherwise Boolean.valueOf turns "true" in any case into true and anything else into false, and
   * that flag is sent as connection data.
   */
  public ClientTimeZoneManager(ClientDispatcher disp, String isTZEnabled)  {
    m_disp = disp;
    Item anItem = new Item();
    if (isTZEnabled != null) {
      m_isTimeZoneEnabled = Boolean.valueOf(isTZEnabled);
      anItem.addBoolean(m_isTimeZoneEnabled.booleanValue());
    }
    m_disp.connectProxy(this, anItem.toString());
    // Flushes the connect request during construction rather than leaving it queued for a later
    // send.
    m_disp.send();
  }

  public ClientTimeZoneManager(ClientDispatcher disp)  {
    this(disp, null);
  }

  public TimeZone getClientTimeZone() {
    // If no zone arrives, the JVM default is cached, so after the first call this never returns
    // null and never asks the server again.
    if (m_clientTimeZone == null) {
      m_clientTimeZone = getTimeZone("CTZ");
      if (m_clientTimeZone == null)
        m_clientTimeZone = TimeZone.getDefault();
    }
    return m_clientTimeZone;
  }

  public TimeZone getServerTimeZone() {
    // There is no fallback here, so a null answer is not cached and the next call asks the server
    // again.
    if (m_serverTimeZone == null)
      m_serverTimeZone = getTimeZone("STZ");
    return m_serverTimeZone;
  }

  public boolean isTimeZoneEnabled() {
    if (m_isTimeZoneEnabled == null) {
      Item anItem = new Item();
      anItem.addString("ITZ");
      Item retItem = m_disp.writeSynch(anItem, this);
      // Returns false without caching when there is no reply, so a later call retries.
      if (retItem == null)
        return false;
      m_isTimeZoneEnabled = new Boolean(retItem.getNextBoolean());
    }
    return m_isTimeZoneEnabled.booleanValue();
  }

  //////////////////////////////////////////////////////////////////////////////////////////////
  // private utility routines
  //////////////////////////////////////////////////////////////////////////////////////////////

  private TimeZone getTimeZone(String token) {
    Item anItem = new Item();
    anItem.addString(token);
    Item retItem = m_disp.writeSynch(anItem, this);
    TimeZone timezone = null;
    // Read failures are swallowed, so null means no reply, an I/O error or an unknown class alike.
    try {
      if (retItem != null)
        timezone = (TimeZone)retItem.getNextObject();
    } catch (IOException ioe) {
    } catch (ClassNotFoundException cnfe) {
    }
    return timezone;
  }

  /**
   * Alternate API fetches primitives and constructs the time zone on the client.
   */
  private TimeZone getTimeZone2(String token) {
    Item anItem = new Item();
    // Sends the token with "2" appended, for example "CTZ2".
    anItem.addString(token + "2");
    Item retItem = m_disp.writeSynch(anItem, this);
    if (retItem != null) {
      String ID = retItem.getNextString();
      boolean useDaylightTime = retItem.getNextBoolean();
      int rawOffset = retItem.getNextInt();
      int startMonth = retItem.getNextInt();
      int startDay   = retItem.getNextInt();
      int startDayOfWeek = retItem.getNextInt();
      int startWeekOfMonth = retItem.getNextInt();
      int startTime = retItem.getNextInt();
      int endMonth = retItem.getNextInt();
      int endDay = retItem.getNextInt();
      int endDayOfWeek = retItem.getNextInt();
      int endWeekOfMonth =  retItem.getNextInt();
      int endTime = retItem.getNextInt();
      SimpleTimeZone timezone = new SimpleTimeZone(rawOffset, ID);
      // If startMonth is -1 or daylight time is off, the zone keeps only its fixed raw offset.
      if (startMonth != -1 && useDaylightTime) {
        // A zero day is replaced by the week-of-month value; for example, startDay 0 and
        // startWeekOfMonth 2 pass 2 to setStartRule.
        if (startDay == 0)
          startDay = startWeekOfMonth;
        timezone.setStartRule(startMonth, startDay, startDayOfWeek, startTime);
        if (endDay == 0)
          endDay = endWeekOfMonth;
        timezone.setEndRule(endMonth, endDay, endDayOfWeek, endTime);
      }
      return timezone;
    } else
      return TimeZone.getDefault();             // no reply from the server
  }


  //////////////////////////////////////////////////////////////////////////////////////////////
  // SynchronousProxy implementation methods
  //////////////////////////////////////////////////////////////////////////////////////////////

  public Item readSynch(Item pIn, Dispatcher pDisp) {
    return null;
  }

  public void init(String pStr, Dispatcher pDisp) {}

  public String getPeerType(){
    return "oracle.apps.fnd.tcf.ServerTimeZoneManager";
  }

  public void readItem(Item pItem, Dispatcher pDisp) {
  }

  private ClientDispatcher m_disp;
  private TimeZone m_clientTimeZone, m_serverTimeZone;
  private Boolean m_isTimeZoneEnabled;
}
