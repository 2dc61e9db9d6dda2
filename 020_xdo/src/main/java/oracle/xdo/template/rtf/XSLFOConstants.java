package oracle.xdo.template.rtf;

/**
 * Names of the XSL-FO and XSLT elements the RTF template engine writes.
 */
public interface XSLFOConstants
{
  /** The children of fo:flow whose styles a master template sets: blocks and the groups that repeat them. */
  public static final String[] CHILD_TAGNAME_LOOKUP = { "fo:block", "xsl:for-each-group", "xsl:for-each" };
}
