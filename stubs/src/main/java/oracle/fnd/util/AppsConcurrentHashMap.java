/*
 * Stand-in for the database maker's utility class oracle.fnd.util.AppsConcurrentHashMap, which is
 * not served: a concurrent map, as the JDK gives one.
 */
package oracle.fnd.util;

import java.util.concurrent.ConcurrentHashMap;

public class AppsConcurrentHashMap extends ConcurrentHashMap
{
}
