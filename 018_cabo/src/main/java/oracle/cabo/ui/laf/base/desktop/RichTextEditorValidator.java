package oracle.cabo.ui.laf.base.desktop;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.validate.ClientValidater;

/**
 * The check of a rich text editor's form: before the form is submitted,
 * the content of the editors' frames is copied into their fields.  It
 * never fails.
 */
public final class RichTextEditorValidator extends ClientValidater
{
  public static ClientValidater getRichTextValidator()
  {
    return _INSTANCE;
  }

  @Override
  protected String getHTMLValidation(RenderingContext context)
  {
    return "(window.storeIFrames&&storeIFrames(),false)";
  }

  private RichTextEditorValidator()
  {
  }

  private static final RichTextEditorValidator _INSTANCE =
    new RichTextEditorValidator();
}
