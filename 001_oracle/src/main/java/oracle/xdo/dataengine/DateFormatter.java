/*
 * Gives each thread its own cache of SimpleDateFormat objects keyed by upper-case format mask, so
 * the static get() never hands one formatter to two threads. The ThreadLocal builds a
 * DateFormatter on a thread's first use, and the constructor prebuilds five entries. A mask not in
 * the cache reuses the single "unknown" entry, whose pattern is reapplied on every call. A
 * formatter returned for one unknown mask is therefore changed by the next such call on the same
 * thread. cleanup() drops the thread's instance, and the next get() or init() builds a fresh one.
 */
package oracle.xdo.dataengine;

import java.util.HashMap;
import java.util.TimeZone;

import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;
import oracle.apps.fnd.i18n.common.util.FormatMaskUtil;
import oracle.xdo.common.log.Logger;

public class DateFormatter
{
  private HashMap<String, SimpleDateFormat> mFormatMap = null;
  private static final String DATE_TIME_ZONE_FORMAT = "YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM";
  private static final String DATE_TIME_FORMAT1 = "YYYY-MM-DD\"T\"HH24:MI:SS";
  private static final String DATE_TIME_FORMAT2 = "YYYY-MM-DD HH24:MI:SS";
  private static final String DATE_FORMAT = "YYYY-MM-DD";
  /**
   * Map key for the one formatter that is reused and repatterned for every mask without its own
   * entry.
   */
  private static final String DATE_UNKNOWN_FORMAT=" ";
  /**
   * Time zone taken from the first formatter created; getDateFormatter reapplies it on each
   * lookup, so a caller's setTimeZone does not carry over to the next get().
   */
  private TimeZone m_jvmDefaultTz = null;

  private static final ThreadLocal<DateFormatter> s_DateFormatter = new ThreadLocal<DateFormatter>() {
    protected DateFormatter initialValue()
    {
      return new DateFormatter();
    }
  };

  private DateFormatter()
  {
    Initialize();
  }

  public void Initialize()
  {
    mFormatMap = new HashMap<String, SimpleDateFormat>();
    mFormatMap.put(DATE_FORMAT, createFNDDateFormat(DATE_FORMAT));
    mFormatMap.put(DATE_TIME_FORMAT1, createFNDDateFormat(DATE_TIME_FORMAT1));
    mFormatMap.put(DATE_TIME_FORMAT2, createFNDDateFormat(DATE_TIME_FORMAT2));
    mFormatMap.put(DATE_TIME_ZONE_FORMAT, createFNDDateFormat(DATE_TIME_ZONE_FORMAT));
    mFormatMap.put(DATE_UNKNOWN_FORMAT, createFNDDateFormat(DATE_UNKNOWN_FORMAT));
    Logger.log("Initializing DateFormatter for thread id:"+Thread.currentThread()+":MapSize:"+mFormatMap.size(),3);
  }


  private SimpleDateFormat createFNDDateFormat(String formatMask)
  {
     SimpleDateFormat dateTimeformat = null;

     try {
       dateTimeformat = new SimpleDateFormat();
       
       int i = FormatMaskUtil.detectDateFormatMaskType(formatMask);
       // Mask type 13 is applied as type 11, the same type getDateFormatter uses for unknown
       // masks.
       if (i == 13)
         i = 11; 
       dateTimeformat.setLenient(false);
       dateTimeformat.applyPattern(i, formatMask);
 
       if (m_jvmDefaultTz == null) {
         m_jvmDefaultTz = dateTimeformat.getTimeZone();
       }
       return dateTimeformat;
     } catch (Exception e) {
       Logger.log(e);
     }
     return null;
  }

  private SimpleDateFormat getDateFormatter(String formatMask)
  {
    // Matching is case-insensitive on the caller's side: "yyyy-mm-dd" upper-cases to the
    // DATE_FORMAT key. formatMask must not be null.
    if (mFormatMap.containsKey(formatMask.toUpperCase()))
    {
      SimpleDateFormat dateTimeformat = mFormatMap.get(formatMask.toUpperCase());
      dateTimeformat.setTimeZone(m_jvmDefaultTz);
      return dateTimeformat;
    }
    else
    {
      SimpleDateFormat unknownDateFormat=mFormatMap.get(DATE_UNKNOWN_FORMAT);
      unknownDateFormat.applyPattern(11,formatMask);
      unknownDateFormat.setTimeZone(m_jvmDefaultTz);
      return unknownDateFormat;
    }
  }

  public static SimpleDateFormat get(String formatMask)
  {
    return s_DateFormatter.get().getDateFormatter(formatMask);
  }

 public static void cleanup() 
  {
    try {
    if(s_DateFormatter != null)
      s_DateFormatter.remove();
    } catch(Exception e){
        Logger.log(e,Logger.EXCEPTION);
    }
  }

  public static void init() 
  {    
     try {
     // ThreadLocal.get() itself builds the instance through initialValue when the thread has none,
     // so this call is enough to initialize the thread.
     if(s_DateFormatter.get() == null)
      s_DateFormatter.set(new DateFormatter());
     } catch(Exception e){
        Logger.log(e,Logger.EXCEPTION);
     }
   }
}
