/*
 * A stateless shared instance that ignores parameter registration and returns each client value
 * unchanged; the private constructor makes sharedInstance the only way to get one.
 */
package oracle.cabo.share.url;

/**
 * A FormEncoder that leaves values as they are.
 */
public final class NullFormEncoder implements FormEncoder
{
  public static FormEncoder sharedInstance()
  {
    return _INSTANCE;
  }

  public void registerFormParameter(Object name)
  {
  }

  public Object encodeClientParameter(Object formName, Object name,
                                      Object value)
  {
    return value;
  }

  private NullFormEncoder()
  {
  }

  private static final FormEncoder _INSTANCE = new NullFormEncoder();
}
