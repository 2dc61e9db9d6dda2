/*
 * Turns numbers, dates and timestamps into canonical strings and parses date strings back into
 * timestamps. Number methods share one DecimalFormat and synchronize on it, since DecimalFormat is
 * not thread-safe. Date methods, apart from the diagnostic printer, resolve FND-style masks
 * through createFNDDateFormat. applyFormatMask chains both directions: it parses a canonical value
 * with getDateObject and reformats it with the caller's mask. Null handling differs: some methods
 * return null, others an empty string.
 */
package oracle.xdo.dataengine;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.TimeZone;

import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;
import oracle.xdo.common.log.Logger;

public class Format {

  private Format() {
  }


  /**
   * No grouping, at most three fraction digits, no trailing zeros: 1234.56789 becomes "1234.568"
   * and 2.0 becomes "2".
   */
  private static DecimalFormat m_formatCanonical  = new DecimalFormat("###############.###");
  private static final String DATE_TIME_FORMAT = "YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM";
  private static final String DATE_FORMAT = "YYYY-MM-DD";

  public static String formatCanonicalNumber(double d) {
    synchronized (m_formatCanonical) { return m_formatCanonical.format(d); }
  }

  public static String formatCanonicalNumber(BigDecimal d) {
      synchronized (m_formatCanonical) { return m_formatCanonical.format(d); }
  }
  
  public static String formatCanonicalNumber(Long l){
      synchronized (m_formatCanonical) { return m_formatCanonical.format(l); }
  }  

  public static String formatToCanonicalDate(Date date) {
  	return formatToCanonicalDate(date, null);
  }
  
  /**
   * A null zone leaves the formatter's own zone in place; a null date returns null.
   */
  public static String formatToCanonicalDate(Date date, TimeZone userTimeZone) {
    SimpleDateFormat dateTimeformat = createFNDDateFormat(DATE_TIME_FORMAT);
    if ( date != null ) {
          if ( userTimeZone != null )
            dateTimeformat.setTimeZone(userTimeZone);
          return dateTimeformat.format(date);
    }
    return null;
  }

  /**
   * Unlike the two-argument form, applies no zone and yields an empty string, not null, for a null
   * timestamp.
   */
  public static String formatToCanonicalTimestamp(Timestamp date) {
    return formatXmlDataToCanonicalDateTime(date);
  }

  public static String formatToCanonicalTimestamp(Timestamp date,  TimeZone userTimeZone) {
    SimpleDateFormat dateTimeformat = createFNDDateFormat(DATE_TIME_FORMAT);
    if ( date != null ) {
          if ( userTimeZone != null )
            dateTimeformat.setTimeZone(userTimeZone);
       return dateTimeformat.format(date);
    }
    return null;
  }

  public static String formatCurrency(String symbol, double amount) {
    return String.valueOf(amount);
  }

  /**
   * Returns null for null or empty data, and also when the lookup or parse throws (after logging),
   * so the result alone does not tell these cases apart.
   */
  public static Timestamp getDateObject(String dateFormat, String data) {
    SimpleDateFormat sDateFormat = null;
    try {
      sDateFormat = createFNDDateFormat(dateFormat);
      Timestamp timeStamp = null;
      if (data != null && data.length() > 0) {
        timeStamp = new Timestamp(sDateFormat.parse(data).getTime());
      }
      return timeStamp;
    } catch (Exception e) {
      Logger.log( e );
      return null;
    }
  }

  public static String getDateOnlyFormat(Timestamp timeStamp) {
	if ( timeStamp !=null){
	  SimpleDateFormat dateFormat = createFNDDateFormat(DATE_FORMAT);
	  return dateFormat.format(timeStamp);
	  }
	  return null;
	}
  	
  	/**
  	 * Scale 3 uses the shared formatter; other scales round the exact binary value half-even and
  	 * print a double: 0.125 at scale 2 gives "0.12", 2.5 at scale 0 gives "2.0", 12345678.0 at
  	 * scale 1 gives "1.2345678E7".
  	 */
  	public static String formatCanonicalNumber(double d,int scale){
		String s;
		if (scale == 3)
		  synchronized (m_formatCanonical) { return m_formatCanonical.format(d); }
		s=String.valueOf(new BigDecimal(d).setScale(scale,RoundingMode.HALF_EVEN).doubleValue());
		return s;
  	}
  	
  	public static String formatCanonicalNumber(Long l,int scale){
		String s;
		if (scale == 3)
		  synchronized (m_formatCanonical) { return m_formatCanonical.format(l); }
		// Rounding then taking longValue leaves l unchanged for a positive scale, while a negative
		// scale rounds half-even: 125 at scale -1 gives "120", 135 gives "140".
		s=String.valueOf(new BigDecimal(l.longValue()).setScale(scale,RoundingMode.HALF_EVEN).longValue());
		return s;
  	}
  	
  	public static String applyFormatMask(String formatMask, String value){
		// The literal text "null" counts as no mask, so value comes back unchanged.
		if ( formatMask==null || formatMask.equals("") || formatMask.equals("null")){ return value; }
		Timestamp tmpDate=null;
		try{
			// The parse mask is chosen by the shape of value; "T" or ":" only counts after the
			// first character. A null value throws here and, like any failure, ends in the catch
			// with "".
			if ( value.indexOf("T") > 0 )
				tmpDate =getDateObject(DATE_TIME_FORMAT,value);
			else if  ( value.indexOf(":") > 0 )
				tmpDate =getDateObject("YYYY-MM-DD HH24:MI:SS",value);
			else
				tmpDate =getDateObject(DATE_FORMAT,value);
			SimpleDateFormat sdf = Format.createFNDDateFormat(formatMask);
			return sdf.format(tmpDate);
		}catch(Exception ex){
			Logger.log(ex);
	                return "";
		}
  	
  	}

  public static SimpleDateFormat createFNDDateFormat(String formatMask ) {
    return DateFormatter.get(formatMask);
  }

  /**
   * Returns an empty string for a null timestamp or a logged formatting failure.
   */
  public static  String formatXmlDataToCanonicalDateTime(Timestamp objDate)
  {
    String convertedDt = "";

    try
    {
      if(objDate != null)
      {
        convertedDt = createFNDDateFormat(DATE_TIME_FORMAT).format(objDate);
      }
    } catch (Exception e) {
          Logger.log( e );
    }
    return convertedDt;
  }


  /**
   * Logs the user zone, the JVM default zone and the current time formatted several ways; any
   * exception is discarded.
   */
  public static void printFormatDatePropertiesInfo(java.util.TimeZone userTz){
        try{
           Logger.log("User Preference time zone selected:"+userTz,3);
           // Shadows the class constant; java.text.SimpleDateFormat reads this pattern, not the
           // FND formatter.
           String DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm:ss.FF3ZH";
           DateFormat dateFormat = new java.text.SimpleDateFormat(DATE_TIME_FORMAT);
           java.util.Date date = new java.util.Date();
           Timestamp timestamp = new Timestamp(date.getTime());
           Logger.log("Java Converted Date with no timezone set:"+ dateFormat.format(Long.valueOf( timestamp.getTime())),3);
           TimeZone tz = java.util.TimeZone.getDefault();
           Logger.log("    JVM Java.Util.Timezone:" + tz.getDisplayName() + ":" + tz.getDSTSavings() +":"+ tz.useDaylightTime(),3);
           dateFormat.setTimeZone(tz);
           Logger.log("Java Converted Date with default java timezone set:"+ dateFormat.format(Long.valueOf( timestamp.getTime())),3);
           Logger.log("FND Cononical Date Format:"+ Format.formatXmlDataToCanonicalDateTime(timestamp),3);
        }catch(Exception ex)
        {
        }
  }

}
