package oracle.cabo.ui.io;

/**
 * Text together with its escaped forms for one content type, so that an
 * OutputMethod of that type writes it without escaping it again.
 */
public abstract class EscapedText
{
  public abstract String getMimeType();

  public abstract String getText();

  public abstract String getContentText();

  public abstract String getAttributeText();

  @Override
  public String toString()
  {
    return getText();
  }
}
