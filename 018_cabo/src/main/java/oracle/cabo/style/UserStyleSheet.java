package oracle.cabo.style;

import java.util.Dictionary;

/**
 * Styles that a page adds to the look and feel's own: the styles keyed by
 * selector and the styles keyed by name, under the sheet's id.  A rendering
 * context keeps it under StyleConstants.USER_STYLE_SHEET_PROPERTY.
 */
public class UserStyleSheet
{
  public UserStyleSheet(String id, Dictionary selectorStyles, Dictionary namedStyles)
  {
    _id = id;
    _selectorStyles = selectorStyles;
    _namedStyles = namedStyles;
  }

  private final String _id;
  private final Dictionary _selectorStyles;
  private final Dictionary _namedStyles;
}
