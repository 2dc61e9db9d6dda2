package oracle.xdo.common.util;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Conversions between dates and XML Schema (xs:dateTime, xs:date) strings.
 */
public class FormatUtil
{
  private static DatatypeFactory s_factory;

  private FormatUtil()
  {
  }

  private static synchronized DatatypeFactory factory()
  {
    if (s_factory == null)
    {
      try
      {
        s_factory = DatatypeFactory.newInstance();
      }
      catch (DatatypeConfigurationException e)
      {
        throw new IllegalStateException(e);
      }
    }
    return s_factory;
  }

  /** The date of an xs:dateTime or xs:date string; null for null. */
  public static Date xsdStringToDate(String s)
  {
    if (s == null)
      return null;
    return factory().newXMLGregorianCalendar(s.trim()).toGregorianCalendar().getTime();
  }

  /** The date as an xs:dateTime string with milliseconds and the default time zone's offset. */
  public static String dateToXSDString(Date d)
  {
    GregorianCalendar c = new GregorianCalendar();
    c.setTime(d);
    return factory().newXMLGregorianCalendar(c).toXMLFormat();
  }
}
