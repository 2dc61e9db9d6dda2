package oracle.apps.fnd.formsClient;

import oracle.forms.engine.Dispatcher;

/**
 * The forms client's side of a flexfield window: it belongs to the dispatcher of the forms
 * session that shows the window, and keeps the column headings of the window it shows.
 */
public class FlexWindowMessenger
{
  /** The headings of the columns of the flexfield window being shown, one per column. */
  public static String[] ColHeading = { "" };

  private final Dispatcher mDispatcher;

  public FlexWindowMessenger(Dispatcher pDispatcher)
  {
    mDispatcher = pDispatcher;
  }

  public Dispatcher getDispatcher()
  {
    return mDispatcher;
  }
}
