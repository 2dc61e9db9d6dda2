package oracle.apps.fnd.common.logging;

import java.net.InetAddress;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Helpers of the log event managers: module names, module filters, level names and the identity
 * of this node and JVM.
 */
public class EventManagerUtil
{
  /** When true (system property AFLOG_INTERNAL=Y), the logging classes also log their own work. */
  public static final boolean LogInternalMsgs =
    "Y".equalsIgnoreCase(System.getProperty("AFLOG_INTERNAL"));

  public static final String NODE;
  public static final String NODE_IP_ADDRESS;
  public static final String JVM_ID;

  static
  {
    String node = "localhost";
    String ip = "127.0.0.1";
    try
    {
      InetAddress a = InetAddress.getLocalHost();
      node = a.getHostName();
      ip = a.getHostAddress();
    }
    catch( Exception e )
    {
    }
    NODE = node;
    NODE_IP_ADDRESS = ip;
    String jvm = java.lang.management.ManagementFactory.getRuntimeMXBean().getName();
    JVM_ID = jvm;
  }

  /**
   * The module of a logging object: a String is the module itself, a Class its name, any other
   * object the name of its class.
   */
  public static String mapClassToModule(Object pThis)
  {
    if( pThis == null )
    {
      return null;
    }
    if( pThis instanceof String )
    {
      return mapClassToModule((String)pThis);
    }
    if( pThis instanceof Class )
    {
      return ((Class)pThis).getName();
    }
    return pThis.getClass().getName();
  }

  public static String mapClassToModule(String pModule)
  {
    return pModule;
  }

  /**
   * The filters of a module setting: a comma separated list of module names, each of which may
   * use % as a wildcard. Names are compared without case.
   */
  public static String[] parseModule(String pModule)
  {
    Vector v = new Vector();
    if( pModule != null )
    {
      StringTokenizer st = new StringTokenizer(pModule, ",");
      while( st.hasMoreTokens() )
      {
        String t = st.nextToken().trim();
        if( t.length() > 0 )
        {
          v.addElement(t.toLowerCase());
        }
      }
    }
    String[] filters = new String[v.size()];
    v.copyInto(filters);
    return filters;
  }

  /**
   * Whether a value matches a filter in which each wildcard stands for any text (without case).
   */
  public static boolean wildcardFilterMatch(String pValue, String pFilter, String pWildcard)
  {
    if( pValue == null || pFilter == null )
    {
      return false;
    }
    String v = pValue.toLowerCase();
    String f = pFilter.toLowerCase();
    StringBuffer re = new StringBuffer();
    int i = 0;
    while( i < f.length() )
    {
      int j = f.indexOf(pWildcard, i);
      if( j < 0 )
      {
        re.append(java.util.regex.Pattern.quote(f.substring(i)));
        break;
      }
      re.append(java.util.regex.Pattern.quote(f.substring(i, j))).append(".*");
      i = j + pWildcard.length();
    }
    return v.matches(re.toString());
  }

  /**
   * The name of a log level.
   */
  public static String stringValue(int pLevel)
  {
    switch( pLevel )
    {
      case 1: return "STATEMENT";
      case 2: return "PROCEDURE";
      case 3: return "EVENT";
      case 4: return "EXCEPTION";
      case 5: return "ERROR";
      case 6: return "UNEXPECTED";
      default: return "OFF";
    }
  }
}
