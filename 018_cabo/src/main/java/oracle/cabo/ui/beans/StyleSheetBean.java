package oracle.cabo.ui.beans;

/**
 * The link to the look-and-feel's style sheet.
 */
public class StyleSheetBean extends MarlinBean
{
  public StyleSheetBean()
  {
    super("styleSheet");
  }

  public static StyleSheetBean sharedInstance()
  {
    return _INSTANCE;
  }

  private static final StyleSheetBean _INSTANCE = new StyleSheetBean();
}
