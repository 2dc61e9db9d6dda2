// Client-side type of the analytics server's SOAP API (version 4), as an Axis client
// generates it: an enumeration class with the members this program uses.
package oracle.xdo.service.report.saw.soap.v4;

/** Axis enumeration of how much of an error a batch call reports. */
public class ErrorDetailsLevel implements java.io.Serializable
{
  private static final java.util.Map<String, ErrorDetailsLevel> VALUES = new java.util.HashMap<String, ErrorDetailsLevel>();

  public static final ErrorDetailsLevel ErrorCode = new ErrorDetailsLevel("ErrorCode");
  public static final ErrorDetailsLevel ErrorCodeAndText = new ErrorDetailsLevel("ErrorCodeAndText");
  public static final ErrorDetailsLevel FullDetails = new ErrorDetailsLevel("FullDetails");

  private final String value;

  protected ErrorDetailsLevel(String value)
  {
    this.value = value;
    VALUES.put(value, this);
  }

  public String getValue()
  {
    return value;
  }

  public static ErrorDetailsLevel fromValue(String value)
  {
    ErrorDetailsLevel e = VALUES.get(value);
    if (e == null)
      throw new IllegalArgumentException(value);
    return e;
  }

  public static ErrorDetailsLevel fromString(String value)
  {
    return fromValue(value);
  }

  public String toString()
  {
    return value;
  }
}
