/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Calendar;

/**
 * A timestamp with local time zone. As with the Calendar arguments of JDBC: it holds the
 * wall-clock time that the given moment has in the calendar's zone, and gives back the moment
 * at which that wall-clock time stands in the zone of the calendar it is read with.
 */
public class TIMESTAMPLTZ
{
  private final LocalDateTime local;

  public TIMESTAMPLTZ(Connection conn, Timestamp time, Calendar cal)
  {
    local = LocalDateTime.ofInstant(time.toInstant(), cal.getTimeZone().toZoneId());
  }

  public Timestamp timestampValue(Connection conn, Calendar cal)
  {
    return Timestamp.from(local.atZone(cal.getTimeZone().toZoneId()).toInstant());
  }
}
