package oracle.cabo.style;

/**
 * Supplies the style sheet of the pages and the styles it defines.
 */
public interface StyleProvider
{
  public String getContentStyleType(StyleContext styleContext);

  public String getStyleSheetURI(StyleContext styleContext);

  public StyleMap getStyleMap(StyleContext styleContext);
}
