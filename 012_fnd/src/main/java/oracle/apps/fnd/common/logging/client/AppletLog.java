package oracle.apps.fnd.common.logging.client;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;

/**
 * AppletLog.java
 * 
 * <p>This class is a lightweight client-side version of the server-core AppsLog 
 * facility.  It writes its messages to standard output (the Java Console) and 
 * emulates the important outward features of AppsLog. This class should be kept 
 * as small as practical. No dependencies on the AppsLog class should be introduced.</p>
 * 
 * <p>Module names starting with oracle.apps. are reported without that prefix.</p> 
 * 
 * <p>At runtime, this class will query the System properties for:</p>
 * <table>
 * <tr><th> Property Name </th><th> Type </th><th> Purpose </th></tr>
 * <tr><td> AFLOG_ENABLED </td><td> Boolean </td><td> Defines whether to enable the component </td></tr>
 * <tr><td> AFLOG_LEVEL   </td><td> Level Code* (see below) </td><td> Defines logging detail </td></tr>
 * </table>
 * 
 * <p>Level Codes (by Name or Int):</p>
 * <table>
 * <tr><th> Int </th><th> Name </th><th> Logging Meaning</th></tr>
 * <tr><td>  0  </td><td> OFF     </td><td> Ignored; the current level is kept </td></tr>
 * <tr><td>  1  </td><td> STATEMENT  </td><td> All output, including Statement, Procedure, Event, Exception, and Error data </td></tr>
 * <tr><td>  2  </td><td> PROCEDURE  </td><td> All output except Statement-level data </td></tr>
 * <tr><td>  3  </td><td> EVENT      </td><td> All except Statement and Procedure data </td></tr>
 * <tr><td>  4  </td><td> EXCEPTION  </td><td> All except Statement, Procedure, and Event data </td></tr>
 * <tr><td>  5  </td><td> ERROR      </td><td> Only Error and Unexpected data </td></tr>
 * <tr><td>  6  </td><td> UNEXPECTED </td><td> Only Unexpected data; the default value </td></tr>
 * </table>
 */
public class AppletLog {

    /**
     * RCS Version header
     */
    public static final String RCS_ID="$Header: AppletLog.java 120.1 2005/10/14 11:42:42 kkapur noship $";
    
    /**
     * isEnabled compares level >= mLogLevel, so 9999 lets none of the levels 0 to 6 through. It
     * stays in force when AFLOG_ENABLED is set to anything but TRUE.
     */
    private int mLogLevel = 9999; /* Nothing is logged until a valid level is set */
    private int mDefaultLevel = 6; /* Log only 'unexpected' errors by default */

    private final static DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);

    /* Host details reported with each message */
    private static      String NODE;
    private static      String NODE_IP_ADDRESS;
    private static      String JVM_ID          = "-1:-1";

    static {
      // If the local host cannot be resolved, NODE and NODE_IP_ADDRESS stay null and each message
      // carries the text "null" in those fields.
      InetAddress tNode = null;
      try {
        tNode = InetAddress.getLocalHost();
        NODE = tNode.getHostName();
        NODE_IP_ADDRESS = tNode.getHostAddress();
      }
      catch (UnknownHostException uhe) {
        /* do nothing */
      }
    }
    
    /**
     * Built during class initialization, so it reflects the system properties as they were then;
     * later changes reach only new instances.
     */
    private static AppletLog mAnonymous = new AppletLog();
    public static AppletLog getAnonymousLog() { return mAnonymous; }
    
    public AppletLog() {
      try {
        String tEnabled = System.getProperty("AFLOG_ENABLED");
        String tLevel = System.getProperty("AFLOG_LEVEL");
        
        // A missing AFLOG_ENABLED counts as enabled; any value other than TRUE, in any case,
        // leaves logging off.
        if (tEnabled==null) tEnabled="TRUE";
        
        if ("TRUE".equalsIgnoreCase(tEnabled)) {
          // The default is set first so that an unparsable, unknown or absent AFLOG_LEVEL leaves
          // level 6 in force. An absent value makes parseInt throw NumberFormatException, and
          // setLevel(null) then applies the default again.
          setLevel(mDefaultLevel);
          try {
            int level = Integer.parseInt(tLevel);
            // 0, or a number outside 1 to 6, is ignored by setLevel and the default is kept.
            setLevel(level);
          }
          catch (NumberFormatException nfe) {
            // String could not be parsed into a number, use string as the level name
            setLevel(tLevel);
          }
        }
      }
      catch (Exception e) {
        /* do nothing */
      }
    }
        
    /**
     * Return whether the given logging level is higher than or equal to the current level.
     * @param level
     * @return <code>true</code> if and only if the given level is enabled
     */
    public boolean isEnabled(int level) {
      // Higher numbers are more severe. With the current level at ERROR (5), UNEXPECTED (6) and
      // ERROR pass while EXCEPTION (4) does not.
      return (level >= mLogLevel);
    }
    
    /**
     * module may be a Class, a String, any other object (its class name is used) or null.
     */
    public void write(Object module, String msg, int level) {
      if (isEnabled(level))
        System.out.print(formatMessage(mapClassToModule(module), msg, level));
    }
    
    public void write(Object module, Throwable msg, int level) {
      // Checked here as well, so the stack trace is only built when it will be printed.
      if (isEnabled(level))
        write(module, getStackTrace(msg), level);
    }
    
    /**
     * Fields are joined with colons, but the JVM id "-1:-1" and the time part of the date may
     * contain colons too, so a line cannot be split on ':' into a fixed number of fields. User and
     * session ids are always -1.
     */
    private static String formatMessage(String pModule, String pMessage, int pLevel) {
      long tMillis = System.currentTimeMillis();
      String tDate;
      synchronized (DATE_FORMAT) {
        tDate = DATE_FORMAT.format(new Date(tMillis));
      }
      String tThreadId = Thread.currentThread().toString();
      String tUserId = "-1";
      String tSessionId = "-1";
            
      return new StringBuffer().append("[").append(tDate).append("]").
        append(":").append(String.valueOf(tMillis)).
        append(":").append(tThreadId).
        append(":").append(tUserId).
        append(":").append(tSessionId).
        append(":").append(NODE).
        append(":").append(NODE_IP_ADDRESS).
        append(":").append(JVM_ID).
        append(":").append(stringValue(pLevel)).
        append(":").append("[").append(pModule).append("]").
        append(":").append(pMessage).
        append("\n").
        toString();
    }
    
    private static String mapClassToModule(Object pObject) {
      String lClassName = null;
      if (pObject != null) {
        if (pObject instanceof Class) {
          lClassName = ((Class)pObject).getName();
        }
        else if (pObject instanceof String) {
          lClassName = (String) pObject;
        }
        else {
          lClassName = pObject.getClass().getName();
        }
      }
      return mapClassToModule(lClassName);
    }
    
    private static final String MODULE_UNKNOWN = "MODULE_UNKNOWN";
    private static final String APPS_MODULE = "oracle.apps.";
    /**
     * Strips a leading "oracle.apps.", so "oracle.apps.fnd.common.Foo" becomes "fnd.common.Foo".
     * Null gives MODULE_UNKNOWN, and other names are returned unchanged.
     */
    private static String mapClassToModule(String pClassName) {
      if (pClassName == null) {
        pClassName = MODULE_UNKNOWN;
      }
      else {
        if (pClassName.startsWith(APPS_MODULE)) {
          try {
            return pClassName.substring(APPS_MODULE.length());
          }
          catch (IndexOutOfBoundsException ioobe) {
            return pClassName;
          }
        }
      }
      return pClassName;
    }
    
    /* Level names, accepted case-insensitively as AFLOG_LEVEL values */
    private final static String STR_UNEXPECTED = "UNEXPECTED";
    private final static String STR_ERROR = "ERROR";
    private final static String STR_EXCEPTION = "EXCEPTION";
    private final static String STR_EVENT = "EVENT";
    private final static String STR_PROCEDURE = "PROCEDURE";
    private final static String STR_STATEMENT = "STATEMENT";
    private final static String STR_OFF = "OFF";
    private final static String STR_UNKNOWN = "UNKNOWN";

    
    /**
     * Names match case-insensitively. OFF maps to 0, which setLevel(int) rejects, so it changes
     * nothing; unknown names are ignored as well.
     */
    private void setLevel(String pLevel) {
      if (pLevel == null) {
        setLevel(mDefaultLevel);
      }
      else if (pLevel.equalsIgnoreCase(STR_OFF)) { setLevel(OFF); }
      else if (pLevel.equalsIgnoreCase(STR_STATEMENT)) { setLevel(STATEMENT); }
      else if (pLevel.equalsIgnoreCase(STR_PROCEDURE)) { setLevel(PROCEDURE); }
      else if (pLevel.equalsIgnoreCase(STR_EVENT)) { setLevel(EVENT); }
      else if (pLevel.equalsIgnoreCase(STR_UNEXPECTED)) { setLevel(UNEXPECTED); }
      else if (pLevel.equalsIgnoreCase(STR_EXCEPTION)) { setLevel(EXCEPTION); }
      else if (pLevel.equalsIgnoreCase(STR_ERROR)) { setLevel(ERROR); }
      else { /* ignore completely */ }
    }
    
    /**
     * Only 1 to 6 are accepted; anything else, including OFF, leaves the current level as it is.
     */
    private void setLevel(int pLevel) {
      if (pLevel == UNEXPECTED || pLevel == ERROR  || pLevel == EXCEPTION || pLevel == EVENT 
      || pLevel == PROCEDURE || pLevel == STATEMENT) {
        mLogLevel = pLevel;
      }
    }
    
    /**
     * Labels the level in each message. Values outside 0 to 6 print as UNKNOWN, so write(m, s, 7)
     * appears as UNKNOWN whenever logging is on.
     */
    private static String stringValue(int pLevel) {
      switch (pLevel) {
      case OFF: return STR_OFF; 
      case STATEMENT: return STR_STATEMENT;
      case PROCEDURE: return STR_PROCEDURE;
      case EVENT: return STR_EVENT;
      case EXCEPTION: return STR_EXCEPTION;
      case ERROR: return STR_ERROR;
      case UNEXPECTED: return STR_UNEXPECTED;
      default: return STR_UNKNOWN;
      }
    }

    /* Logging levels */
    public final static int UNEXPECTED = 6; 
    /**
     * Values rise with severity and isEnabled compares them numerically, so this order must be
     * kept.
     */
    public final static int ERROR = 5;
    public final static int EXCEPTION = 4;
    public final static int EVENT = 3;
    public final static int PROCEDURE = 2;
    public final static int STATEMENT = 1;
    public final static int OFF = 0;
   
    // ---------------------------------------------------------------------------
    private static String getStackTrace(Throwable pException) {
      if (pException == null) {
        // A null Throwable is reported as the text "null".
        return pException + "";
      }
      StringWriter sr = new StringWriter();
      PrintWriter pr = null;
      try {
        pr = new PrintWriter(sr);
        pException.printStackTrace(pr);
      } 
      catch (Exception e1) {
        // keep whatever was written so far
      }
      finally {
        try {
          pr.close();
        }
        catch (Exception e1) {
          
        }
      }
      return sr.toString(); 
    }

    
}
