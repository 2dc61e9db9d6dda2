/*
 * Builds RuntimeException objects that record where they were created, with no need to throw them.
 * Each instance takes the next number from a static counter under the class lock. getInstance
 * writes a message made of an optional context hash, a formatted time and the thread name. It then
 * stores the same time in milliseconds. The class object comes lazily through loadClass and is
 * cached in callStackClass.
 */
package oracle.apps.fnd.security;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/*-------------------------------------------------------------------------*
 *                                                                         *
 *                        oracle.apps.fnd.security.CallStack               *
 *                                                                         *
 *   Description :  Adds a unique sequence starting with one number.       *
 *                                                                         *
 *-------------------------------------------------------------------------*/
public class CallStack
  extends RuntimeException
  implements DatabaseClass
{

  /* HEADER CONTINUES */
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ =
      null;


  /**
   * callStackClass has no initializer, so the class loaded here and cached is not reset when
   * static initialization reaches its declaration.
   */
  public static final Class  SELF    = CallStack.callStackClass==null?(callStackClass=loadClass("oracle.apps.fnd.security.CallStack")):CallStack.callStackClass;


  public static final String RCS_ID = "$Header: CallStack.java 120.1 2006/09/19 07:14:18 cwhite noship $";
  /**
   * Depends on SELF, which is declared above it and so is already set.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID,SELF);

  /* END OF HEADER */
  public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat
    ("yyyy-MM-dd'+'HH:mm:ss.SSSZ");


  /**
  * Variable to track the count
  */
  private static long s_count = 0;
  /**
   * 1 for the first instance created, 2 for the next, and so on.
   */
  private long m_sequence;
  /**
   * Milliseconds since the epoch, set by getInstance.
   */
  private long m_timestamp;
  /**
  * Creates a call stack with the given message and the next sequence number.
  */
  protected CallStack(String pMessage)
  {
    super(pMessage);
    // Locks the CallStack class object, the same monitor that the static synchronized
    // getInstanceCount uses.
    synchronized(callStackClass==null?(callStackClass=loadClass("oracle.apps.fnd.security.CallStack")):callStackClass)
    {
      this.m_sequence = ++s_count;
    }

  }

  /**
   * Retrieves instance
   * @return CallStack unique instance. 
   */
  public static CallStack getInstance()
  {
    return getInstance(null);
  }


  /**
   * Retrieves object-specific instance.
   * 
   * @param context  object reference so stack can be distinguished between instances.
   * @return CallStack unique instance.
   */
  public static CallStack getInstance(Object context)
  {
    final long   t   = System.currentTimeMillis();
    final String ts;
    // SimpleDateFormat keeps internal state, so the shared formatter is used by one thread at a
    // time.
    synchronized (TIMESTAMP_FORMAT)
    {
      ts = TIMESTAMP_FORMAT.format ( new Date (t) );
    }
    final String tn  = String.valueOf(Thread.currentThread());
    // Capacity hint: 14 covers "0x", up to eight hex digits and the two ", " separators.
    final int    len = 14 + tn.length() + ts.length();
    
    StringBuffer text = new StringBuffer(len);

    if (null != context) 
    {  /*  Add context defining specific object instance.  */

       final String hs = Integer.toHexString(context.hashCode());
       text.append("0x").append(hs);
    }

    // Without a context the message starts with ", ", followed by the time and the thread's
    // toString.
    text.append(", ").append(ts).append(", ").append(tn);

    // The same t is used for the message text and for the stored timestamp.
    return new CallStack(text.toString()).setTimestamp(t);
  }


  protected final CallStack setTimestamp(long t)
  {
    this.m_timestamp = t;
    return this;
  }


  public final long getTimestamp()
  {
    return m_timestamp;
  }

  /**
   * Retrieves sequence number
   * @return long unique sequence
   */
  public long getSequence()
  {
    return this.m_sequence;

  }



  public final String getStackTraceString ()
  {
    return StackTrace.getStackTrace (this);
  }


  public static synchronized long getInstanceCount()
  {
    return s_count;
  }


  public String toString()
  {
    final String cn = this.getClass().getName();
    final String sn = String.valueOf(this.getSequence());
    // String.valueOf yields "null" when no message is set.
    final String ms = String.valueOf(this.getMessage());

    // 3 covers the " " and ", " separators.
    final int len = 3 + ms.length() + cn.length() + sn.length();

    StringBuffer text = new StringBuffer(len);

    text.append(cn).append(" ").append(sn).
         append(", ").append(ms);

    return text.toString();
  }

    /*-----------------------------------------------------*
     * Class lookup helpers used by the static fields and
     * the constructor.
     *-----------------------------------------------------*/


    static Class callStackClass;


      static Class loadClass(String name)
      {
      try
      {
          try
          {
          return Class.forName(name);
          } catch (ClassNotFoundException e) {
          // Turns a missing class into NoClassDefFoundError, keeping the original exception as the
          // cause.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
          }
      } catch (Throwable t) {
      throw rethrow(t);
      }
      }

            /**
             * An unchecked cast lets any Throwable pass out without being declared. The return
             * type only lets callers write throw rethrow(t).
             */
            @SuppressWarnings("unchecked") private static <T extends Throwable>
              RuntimeException rethrow(Throwable t) throws T { throw (T) t; }


}
