/*
 * Writes the extended-properties part of a spreadsheet package as one ZIP entry. A packager can
 * read the part name and content type to list the part, then call outputTo to write it. The XML is
 * fixed text: nothing from the workbook being built feeds into it, so every call writes the same
 * bytes.
 */
package oracle.xdo.flowgenerator.xlsx.api.parts;

import java.io.IOException;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.pptx.parts.Part;
import oracle.xdo.generator.util.ZIPWriter;

public class AppXML implements Part {

    public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/flowgenerator/xlsx/api/parts/AppXML.java,v 1.1 2007/08/03 21:52:16 devuser Exp $";

    /**
     * Stored without a leading slash because ZIP entry names are relative; getPartName adds the
     * slash to give the package-level name.
     */
    private String mPartName = "docProps/app.xml";
    private String mContentType =
        "application/vnd.openxmlformats-officedocument.extended-properties+xml";

    public AppXML() {
    }

    /**
     * For example, this returns "/docProps/app.xml", while the ZIP entry itself is named
     * "docProps/app.xml".
     */
    public String getPartName() {
        return "/" + mPartName;
    }
    
    public String getContentType() {
        return mContentType;
    }
        
    public void outputTo(ZIPWriter out) throws IOException {
        // Opens the entry before any text is printed; the closeEntry call at the end must follow
        // so the next part starts in a fresh entry.
        out.putNextEntry(new ZipEntry(mPartName));
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        out.print("<Properties ");
        out.print("xmlns=\"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties\" ");
        out.println("xmlns:vt=\"http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes\">");
        out.println("	<Application>Microsoft Excel</Application>");
        out.println("	<DocSecurity>0</DocSecurity>");
        out.println("	<ScaleCrop>false</ScaleCrop>");
        out.println("	<HeadingPairs>");
        // This pairs the label "Worksheets" with a count of 3, which matches the three sheet
        // titles listed under TitlesOfParts; changing one without the other makes the two vectors
        // disagree.
        out.println("		<vt:vector size=\"2\" baseType=\"variant\">");
        out.println("		<vt:variant>");
        out.println("		<vt:lpstr>Worksheets</vt:lpstr>");
        out.println("		</vt:variant>");
        out.println("		<vt:variant>");
        out.println("		<vt:i4>3</vt:i4>");
        out.println("		</vt:variant>");
        out.println("		</vt:vector>");
        out.println("	</HeadingPairs>");
        out.println("	<TitlesOfParts>");
        out.println("		<vt:vector size=\"3\" baseType=\"lpstr\">");
        out.println("		<vt:lpstr>Sheet1</vt:lpstr>");
        out.println("		<vt:lpstr>Sheet2</vt:lpstr>");
        out.println("		<vt:lpstr>Sheet3</vt:lpstr>");
        out.println("		</vt:vector>");
        out.println("	</TitlesOfParts>");
        out.println("	<Company>JohnDoe Company</Company>");
        out.println("	<LinksUpToDate>false</LinksUpToDate>");
        out.println("	<SharedDoc>false</SharedDoc>");
        out.println("	<HyperlinksChanged>false</HyperlinksChanged>");
        out.println("	<AppVersion>12.0000</AppVersion>");
        out.println("</Properties>");
        out.closeEntry();
    }
}
