package oracle.cabo.style;

/**
 * The styles of a style sheet, by selector and by class name.
 */
public interface StyleMap
{
  public Style getStyleBySelector(StyleContext context, String selector);

  public Style getStyleByClass(StyleContext context, String styleClass);
}
