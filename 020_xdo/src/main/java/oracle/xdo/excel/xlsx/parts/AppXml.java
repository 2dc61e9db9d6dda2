package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * The extended-properties part (docProps/app.xml): the application and the
 * titles of the sheets.
 */
public class AppXml extends XmlPart
{
  private Vector mSheets = new Vector();

  public AppXml()
  {
    super("docProps/app.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.extended-properties+xml";
  }

  public void addSheet(String sheetName)
  {
    mSheets.addElement(sheetName);
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<Properties xmlns=\"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties\""
              + " xmlns:vt=\"http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes\">");
    out.print("<Application>Microsoft Excel</Application><DocSecurity>0</DocSecurity><ScaleCrop>false</ScaleCrop>");
    out.print("<HeadingPairs><vt:vector size=\"2\" baseType=\"variant\"><vt:variant><vt:lpstr>Worksheets</vt:lpstr></vt:variant>"
              + "<vt:variant><vt:i4>" + mSheets.size() + "</vt:i4></vt:variant></vt:vector></HeadingPairs>");
    out.print("<TitlesOfParts><vt:vector size=\"" + mSheets.size() + "\" baseType=\"lpstr\">");
    for (int i = 0; i < mSheets.size(); i++)
      out.print("<vt:lpstr>" + esc((String)mSheets.elementAt(i)) + "</vt:lpstr>");
    out.print("</vt:vector></TitlesOfParts>");
    out.println("<LinksUpToDate>false</LinksUpToDate><SharedDoc>false</SharedDoc><HyperlinksChanged>false</HyperlinksChanged><AppVersion>12.0000</AppVersion></Properties>");
  }
}
