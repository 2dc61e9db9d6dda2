/*
 * Replaces &, < and > with entities everywhere, and the double quote only in attribute values;
 * every other character, the single quote included, passes through.
 */
package oracle.cabo.ui.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes text and attribute values with the characters that markup
 * reserves replaced by entities.
 */
public final class XMLEscapes
{
  public static void writeText(Writer out, char[] text) throws IOException
  {
    writeText(out, text, 0, text.length);
  }

  public static void writeText(Writer out, char[] text, int offset,
                               int length) throws IOException
  {
    _write(out, text, offset, length, false);
  }

  public static void writeAttribute(Writer out, char[] text)
    throws IOException
  {
    _write(out, text, 0, text.length, true);
  }

  public static String escape(String text, boolean inAttribute)
  {
    // Null in, null out.
    if (text == null)
      return null;
    // Leaves room for the text plus a few entities, to save regrowth.
    StringBuilder out = new StringBuilder(text.length() + 16);
    for (int i = 0; i < text.length(); i++)
    {
      String entity = _entity(text.charAt(i), inAttribute);
      if (entity == null)
        out.append(text.charAt(i));
      else
        out.append(entity);
    }
    return out.toString();
  }

  private static void _write(Writer out, char[] text, int offset, int length,
                             boolean inAttribute) throws IOException
  {
    // Writes each run of plain characters in one call between entities: "a<b" writes "a", then
    // "&lt;", then "b".
    int start = offset;
    int end = offset + length;
    for (int i = offset; i < end; i++)
    {
      String entity = _entity(text[i], inAttribute);
      if (entity != null)
      {
        if (i > start)
          out.write(text, start, i - start);
        out.write(entity);
        start = i + 1;
      }
    }
    // Writes the plain run after the last entity, or the whole text when it has none.
    if (end > start)
      out.write(text, start, end - start);
  }

  private static String _entity(char c, boolean inAttribute)
  {
    switch (c)
    {
      case '&':
        return "&amp;";
      case '<':
        return "&lt;";
      case '>':
        return "&gt;";
      case '"':
        return inAttribute ? "&quot;" : null;
      default:
        return null;
    }
  }

  /**
   * Only static methods; no instances.
   */
  private XMLEscapes()
  {
  }
}
