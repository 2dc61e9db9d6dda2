package oracle.xdo.template.pdf.util;

/**
 * Text helpers for the PDF object text of form templates.
 */
public class VersionUtil
{
  private VersionUtil()
  {
  }

  /** BUF with the characters from START to END (exclusive) replaced by STR. */
  public static StringBuffer replace(StringBuffer buf, int start, int end, String str)
  {
    return buf.replace(start, end, str);
  }
}
