/*
 * A checked exception for conversion failures; each constructor passes its message and cause
 * straight to Exception.
 */
package oracle.xdo.saw2bip;

public class ConversionException extends Exception
{
  public ConversionException()
  {
    super();
  }

  public ConversionException(String message)
  {
    super(message);
  }

  public ConversionException(Throwable cause)
  {
    super(cause);
  }

  public ConversionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
