/*
 * Builds markup EscapedText whose content and attribute forms come from XMLEscapes; each form is
 * computed on its first request and then kept.
 */
package oracle.cabo.ui.io;

/**
 * Creates EscapedText for HTML or XML content.
 */
public final class EscapedTextFactory
{
  public static EscapedText createEscapedText(String mimeType, String text)
  {
    // Interning makes equal MIME types share one String instance.
    return new MarkupEscapedText(mimeType.intern(), text);
  }

  private static final class MarkupEscapedText extends EscapedText
  {
    MarkupEscapedText(String mimeType, String text)
    {
      _mimeType = mimeType;
      _text = text;
    }

    public String getMimeType()
    {
      return _mimeType;
    }

    public String getText()
    {
      return _text;
    }

    public String getContentText()
    {
      // Escaped on the first call only, later calls reuse the string; false gives the content
      // form, while the attribute form passes true.
      if (_content == null)
        _content = XMLEscapes.escape(_text, false);
      return _content;
    }

    public String getAttributeText()
    {
      if (_attribute == null)
        _attribute = XMLEscapes.escape(_text, true);
      return _attribute;
    }

    private final String _mimeType;
    private final String _text;
    private String _content;
    private String _attribute;
  }

  private EscapedTextFactory()
  {
  }
}
