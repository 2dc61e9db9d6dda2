package oracle.apps.fnd.util;

/**
 * Checks of the arguments a method is given.
 */
public class PreCondition
{
  /**
   * The value itself; when it is null, an IllegalArgumentException with the message, in which %s
   * stands for the argument's name.
   */
  public static <T> T assertNotNull(T pValue, String pMessage, String pName)
  {
    if( pValue == null )
    {
      throw new IllegalArgumentException(String.format(pMessage, pName));
    }
    return pValue;
  }
}
