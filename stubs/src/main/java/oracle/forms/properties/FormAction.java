/*
 * Stand-in for FormAction of the maker's forms runtime, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.forms.properties;

/** The forms actions that keys are bound to. */
public class FormAction
{
  public static final FormAction FA_NEXT_FIELD = new FormAction("NEXT_FIELD");
  public static final FormAction FA_PREVIOUS_FIELD = new FormAction("PREVIOUS_FIELD");
  public static final FormAction FA_CLEAR_FIELD = new FormAction("CLEAR_FIELD");
  public static final FormAction FA_CLEAR_RECORD = new FormAction("CLEAR_RECORD");
  public static final FormAction FA_EDIT = new FormAction("EDIT");
  public static final FormAction FA_ENTER_QUERY = new FormAction("ENTER_QUERY");
  public static final FormAction FA_EXECUTE_QUERY = new FormAction("EXECUTE_QUERY");
  public static final FormAction FA_EXIT = new FormAction("EXIT");
  public static final FormAction FA_FUNCTION_8 = new FormAction("FUNCTION_8");
  public static final FormAction FA_FUNCTION_9 = new FormAction("FUNCTION_9");
  public static final FormAction FA_HELP = new FormAction("HELP");
  public static final FormAction FA_LIST_OF_VALUES = new FormAction("LIST_OF_VALUES");
  public static final FormAction FA_SCROLL_DOWN = new FormAction("SCROLL_DOWN");
  public static final FormAction FA_SCROLL_UP = new FormAction("SCROLL_UP");
  public static final FormAction FA_SHOW_KEYS = new FormAction("SHOW_KEYS");

  private String _name;

  private FormAction(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
