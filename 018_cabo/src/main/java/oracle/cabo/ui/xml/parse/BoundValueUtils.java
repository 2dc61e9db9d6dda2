package oracle.cabo.ui.xml.parse;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Helpers for the data-bound attributes of the UI's XML pages.
 */
public final class BoundValueUtils
{
  /** The namespace of attributes whose values are data bindings. */
  public static final String DATA_NAMESPACE = "http://xmlns.oracle.com/uix/ui/data";

  public static boolean isDataBoundAttribute(String namespace)
  {
    return DATA_NAMESPACE.equals(namespace);
  }

  /**
   * Returns a BoundValue whose values are converted to the type: String,
   * Boolean, Integer or Character; other types take the values as they
   * are.
   */
  public static BoundValue convertBoundValue(final BoundValue value,
                                             final Class type)
  {
    if ((value == null) || (type == null) || (type == Object.class) ||
        !(type == String.class || type == Boolean.class ||
          type == Integer.class || type == Character.class))
      return value;

    return new BoundValue()
    {
      public Object getValue(RenderingContext context)
      {
        Object v = value.getValue(context);
        if ((v == null) || type.isInstance(v))
          return v;
        String s = v.toString();
        if (type == String.class)
          return s;
        if (type == Boolean.class)
          return Boolean.valueOf(s);
        if (type == Character.class)
          return (s.length() == 0) ? null : Character.valueOf(s.charAt(0));
        try
        {
          return Integer.valueOf(s.trim());
        }
        catch (NumberFormatException e)
        {
          return null;
        }
      }
    };
  }

  private BoundValueUtils()
  {
  }
}
