package oracle.cabo.share.url;

/**
 * Encodes the values of form parameters that client-side code sets.
 */
public interface FormEncoder
{
  public void registerFormParameter(Object name);

  public Object encodeClientParameter(Object formName, Object name,
                                      Object value);
}
