/*
 * Supplies ClientValidater's script check and translated message for a required field.
 */
package oracle.cabo.ui.validate;

import oracle.cabo.ui.RenderingContext;

/**
 * Requires a value: one of blanks only fails.
 */
public class NonEmptyValidater extends ClientValidater
{
  @Override
  protected String getHTMLValidation(RenderingContext context)
  {
    // Trims both ends first: "  " becomes '' and fails, while " a " passes.
    return "(%value%).replace(/^\\s+|\\s+$/g,'')==''";
  }

  @Override
  protected String getErrorMessage(RenderingContext context)
  {
    return context.getTranslatedString("NONEMPTY_VALIDATION_FORMAT");
  }
}
