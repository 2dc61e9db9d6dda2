package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.UIConstants;

/**
 * Names shared by the renderers of the HTML look-and-feel.
 */
public interface XhtmlLafConstants extends UIConstants
{
  /** Set, in the UI namespace, while a table's control bar renders. */
  public static final Object REPEAT_PROPERTY = "repeat";

  /**
   * Set, in the UI namespace, to the script that opens a list of values
   * when the page has loaded.
   */
  public static final Object DEFERED_LOV_SCRIPT_PROPERTY = "deferedLovScript";
}
