/*
 * Writes a fixed theme with no input from the workbook, so every call produces the same body. It
 * holds a color scheme of twelve named slots, a font scheme with one Latin typeface each for major
 * and minor text, and a format scheme whose style lists each hold three identical entries. The
 * protected constructor lets a subclass write the same content under another part name.
 */
package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * The theme part (xl/theme/theme1.xml): the plain Office colors and fonts
 * that theme colors of the styles refer to.
 */
public class Theme1Xml extends XmlPart
{
  /**
   * Each row pairs a slot element with the inner color element and its attributes, and writeBody
   * wraps one in the other: {"dk2", "srgbClr val=\"1F497D\""} becomes <a:dk2><a:srgbClr
   * val="1F497D"/></a:dk2>. Rows are written in array order.
   */
  private static final String[][] COLORS = {
    { "dk1", "sysClr val=\"windowText\" lastClr=\"000000\"" }, { "lt1", "sysClr val=\"window\" lastClr=\"FFFFFF\"" },
    { "dk2", "srgbClr val=\"1F497D\"" }, { "lt2", "srgbClr val=\"EEECE1\"" }, { "accent1", "srgbClr val=\"4F81BD\"" },
    { "accent2", "srgbClr val=\"C0504D\"" }, { "accent3", "srgbClr val=\"9BBB59\"" }, { "accent4", "srgbClr val=\"8064A2\"" },
    { "accent5", "srgbClr val=\"4BACC6\"" }, { "accent6", "srgbClr val=\"F79646\"" }, { "hlink", "srgbClr val=\"0000FF\"" },
    { "folHlink", "srgbClr val=\"800080\"" } };

  public Theme1Xml()
  {
    this("xl/theme/theme1.xml");
  }

  /**
   * The theme at another place of a package.
   */
  protected Theme1Xml(String partName)
  {
    super(partName);
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.theme+xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" name=\"Office Theme\"><a:themeElements>");
    out.print("<a:clrScheme name=\"Office\">");
    for (int i = 0; i < COLORS.length; i++)
      out.print("<a:" + COLORS[i][0] + "><a:" + COLORS[i][1] + "/></a:" + COLORS[i][0] + ">");
    out.print("</a:clrScheme>");
    out.print("<a:fontScheme name=\"Office\"><a:majorFont><a:latin typeface=\"Cambria\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:majorFont>"
              + "<a:minorFont><a:latin typeface=\"Calibri\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:minorFont></a:fontScheme>");
    // The fill and line use the placeholder scheme color phClr instead of a fixed color, so one
    // entry serves any color it is applied with.
    String fill = "<a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>";
    String line = "<a:ln w=\"9525\"><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:ln>";
    String effect = "<a:effectStyle><a:effectLst/></a:effectStyle>";
    // Each list is filled with three copies of the same entry, so every slot of the format scheme
    // resolves to the same plain fill, thin line or empty effect.
    out.print("<a:fmtScheme name=\"Office\"><a:fillStyleLst>" + fill + fill + fill + "</a:fillStyleLst>"
              + "<a:lnStyleLst>" + line + line + line + "</a:lnStyleLst>"
              + "<a:effectStyleLst>" + effect + effect + effect + "</a:effectStyleLst>"
              + "<a:bgFillStyleLst>" + fill + fill + fill + "</a:bgFillStyleLst></a:fmtScheme>");
    // objectDefaults and extraClrSchemeLst are written empty.
    out.println("</a:themeElements><a:objectDefaults/><a:extraClrSchemeLst/></a:theme>");
  }
}
