package oracle.cabo.ui.validate;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A check of a field's value that runs in the browser before its form is
 * submitted.
 */
public abstract class ClientValidater
{
  /**
   * Returns the script expression that is true where the value (the
   * expression %value%) fails the check, or null where the browser does
   * not check it.
   */
  protected String getHTMLValidation(RenderingContext context)
  {
    return null;
  }

  /**
   * Returns the message shown where the value of the field labelled
   * %label% fails the check.
   */
  protected String getErrorMessage(RenderingContext context)
  {
    return null;
  }

  /**
   * Writes what the check's script needs in the page (its libraries);
   * the checks of this package need none.
   */
  public void writeDependencies(RenderingContext context, UINode node)
    throws IOException
  {
  }

  /**
   * Returns the check of a field for its form's submit script: the value
   * expression replaced, or null where the browser does not check it.
   */
  public static String getValidation(RenderingContext context,
                                     ClientValidater validater,
                                     String valueExpression)
  {
    String check = validater.getHTMLValidation(context);
    return (check == null) ? null : check.replace("%value%", valueExpression);
  }

  public static String getErrorMessage(RenderingContext context,
                                       ClientValidater validater, String label)
  {
    String message = validater.getErrorMessage(context);
    return (message == null) ? null : message.replace("%label%", label);
  }
}
