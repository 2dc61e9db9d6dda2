package oracle.cabo.style;

/**
 * The property keys under which a rendering context keeps its style
 * provider and style map, in the style namespace.
 */
public interface StyleConstants
{
  public static final String STYLE_NAMESPACE = "http://xmlns.oracle.com/uix/style";

  public static final Object STYLE_PROVIDER_PROPERTY = "styleProvider";
  public static final Object STYLE_MAP_PROPERTY = "styleMap";
  public static final Object USER_STYLE_SHEET_PROPERTY = "userStyleSheet";
}
