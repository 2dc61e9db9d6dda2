package oracle.apps.fnd.i18n.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileStore;

/**
 * Dates in the user's format (profile ICX_DATE_FORMAT_MASK, an Oracle date mask) and in the
 * canonical form YYYY/MM/DD HH24:MI:SS that is stored and exchanged.
 */
public class AppsDateFormatter
{
  public static final String CANONICAL_MASK = "yyyy/MM/dd HH:mm:ss";
  static final String DEFAULT_MASK = "DD-MON-RRRR";

  private AppsContext mCtx;

  public AppsDateFormatter(AppsContext pCtx)
  {
    mCtx = pCtx;
  }

  public String format(Date pDate)
  {
    return format(mCtx, pDate);
  }

  static String profile(AppsContext pCtx, String pName, String pDefault)
  {
    ProfileStore ps = pCtx == null ? null : pCtx.getProfileStore();
    String v = ps == null ? null : ps.getProfile(pName);
    return v == null || v.trim().length() == 0 ? pDefault : v.trim();
  }

  static String userMask(AppsContext pCtx)
  {
    return toJavaMask(profile(pCtx, "ICX_DATE_FORMAT_MASK", DEFAULT_MASK));
  }

  public static String format(AppsContext pCtx, Date pDate)
  {
    return format(pDate, userMask(pCtx), Locale.US);
  }

  public static Date parse(AppsContext pCtx, String pText)
  {
    return parse(pText, userMask(pCtx), Locale.US);
  }

  /**
   * An example of the user's date format: today's date in it.
   */
  public static String getDateFormatMaskExample(AppsContext pCtx)
  {
    return format(pCtx, new Date());
  }

  public static String format(Date pDate, String pJavaMask, Locale pLocale)
  {
    return pDate == null ? null : new SimpleDateFormat(pJavaMask, pLocale).format(pDate);
  }

  /**
   * The date of a text in a Java mask, or null when the text does not fit the mask.
   */
  public static Date parse(String pText, String pJavaMask, Locale pLocale)
  {
    if( pText == null )
    {
      return null;
    }
    SimpleDateFormat f = new SimpleDateFormat(pJavaMask, pLocale);
    f.setLenient(false);
    try
    {
      return f.parse(pText.trim());
    }
    catch( ParseException e )
    {
      return null;
    }
  }

  public static String formatCanonical(Date pDate)
  {
    return format(pDate, CANONICAL_MASK, Locale.US);
  }

  /**
   * The date of a canonical text; the time part may be left out.
   */
  public static Date parseCanonical(String pText)
  {
    if( pText == null )
    {
      return null;
    }
    Date d = parse(pText, CANONICAL_MASK, Locale.US);
    return d != null ? d : parse(pText, "yyyy/MM/dd", Locale.US);
  }

  /**
   * The Java form of an Oracle date mask (DD, MM, MON, MONTH, YYYY, RRRR, YY, RR, DY, DAY, HH24,
   * HH, MI, SS, AM/PM); quoted text and other characters are kept.
   */
  public static String toJavaMask(String pOracleMask)
  {
    String m = pOracleMask;
    String u = m.toUpperCase(Locale.US);
    StringBuffer sb = new StringBuffer();
    String[][] tokens = {
      { "YYYY", "yyyy" }, { "RRRR", "yyyy" }, { "MONTH", "MMMM" }, { "HH24", "HH" },
      { "HH12", "hh" }, { "MON", "MMM" }, { "DAY", "EEEE" }, { "YY", "yy" }, { "RR", "yy" },
      { "MM", "MM" }, { "DD", "dd" }, { "DY", "EEE" }, { "HH", "hh" }, { "MI", "mm" },
      { "SS", "ss" }, { "AM", "a" }, { "PM", "a" } };
    int i = 0;
    while( i < m.length() )
    {
      char c = m.charAt(i);
      if( c == '"' )
      {
        int j = m.indexOf('"', i + 1);
        j = j < 0 ? m.length() : j;
        sb.append('\'').append(m.substring(i + 1, j).replace("'", "''")).append('\'');
        i = j + 1;
        continue;
      }
      boolean hit = false;
      for( int t = 0; t < tokens.length && !hit; t++ )
      {
        if( u.startsWith(tokens[t][0], i) )
        {
          sb.append(tokens[t][1]);
          i += tokens[t][0].length();
          hit = true;
        }
      }
      if( !hit )
      {
        if( Character.isLetter(c) )
        {
          sb.append('\'').append(c).append('\'');
        }
        else
        {
          sb.append(c);
        }
        i++;
      }
    }
    return sb.toString();
  }
}
