/*
 * A closed set of three priorities ordered by an integer level. The private constructor means only
 * LOW (20), NORMAL (40) and HIGH (60) exist.
 */
package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

public class Priority {
    public static final String RCS_ID = "$Header: Priority.java 120.0 2005/05/07 08:13:48 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    private Priority(String name, int level) {
      this.name = name;
      this.level = level;
    }

    public String getName() { return name;}

    public String toString() { return name; }

    public int compareTo(Object obj) {
      // Returns the difference in levels: HIGH.compareTo(LOW) is 40. A non-Priority argument
      // throws ClassCastException.
      return ( level - ( (Priority) obj).level);
    }

    public final static Priority LOW = new Priority("LOW", 20);
    public final static Priority NORMAL = new Priority("NORMAL", 40);
    public final static Priority HIGH = new Priority("HIGH", 60);

    private int level;
    private String name;

}
