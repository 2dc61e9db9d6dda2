package com.brinera.ap.adm;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.dataquery.CubeView;

public class HssQryCubeView
extends    HssCompositeObject
implements IAPQryCubeView,
           IAPQryBase,
           IAPQrySupportExpressions,
           CubeView
{
    /*
     * Builds the SOAP envelope opening and the XML for Analysis mddataset schema
     * that precede the result data.
     */
    private String getXMLStringHeader()
    {
        // space[n] holds n+1 spaces, so the index is the nesting depth of the line it prefixes.
        // The deepest line uses space[18], the last entry, so nesting any deeper needs a longer
        // array or the lookup throws ArrayIndexOutOfBoundsException.
        String space[] = {" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ",
                          "          ", "           ", "            ", "             ", "              ", "               ",
                          "                ", "                 ", "                  ", "                   "
                         };
        // The appends run in document order, so each closing tag must follow its opening tag at
        // the same space index.
        StringBuffer header = new StringBuffer();
        header.append("<?xml version=\"1.0\"?>\n");
        header.append("<SOAP-ENV:Envelope\n");
        header.append(space[0] + "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"" + "\n");
        // The attribute value is pushed onto the next line. XML allows whitespace around '=', so
        // the split does not change the value.
        header.append(space[0] + "SOAP-ENV:encodingStyle=" + "\n");
        header.append(space[0] + "\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n");
        header.append(space[0] + "<SOAP-ENV:Body>" + "\n");
        header.append(space[1] + "<m:ExecuteResponse" + "\n");
        header.append(space[2] + "xmlns:m=\"urn:schemas-microsoft-com:xml-analysis\">" + "\n");
        // This is the same split as on the envelope: the encodingStyle value follows on the next
        // line.
        header.append(space[2] + "<m:return  SOAP-ENV:encodingStyle=" + "\n");
        header.append(space[3] + "\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n");
        // The mddataset default namespace is declared on root, so root and the data under it are
        // in that namespace. The start tag stays open until the xsi and xsd declarations two lines
        // down, which keeps the xsd prefix in scope for the whole schema.
        header.append(space[3] + "<root xmlns=\"urn:schemas-microsoft-com:xml-analysis:mddataset\"" + "\n");

        header.append(space[4] + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n");
        header.append(space[4] + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + "\n");
        header.append(space[4] + "<xsd:schema targetNamespace=\"urn:schemas-microsoft-com:xml- analysis:mddataset\"" + "\n");
        header.append(space[5] + "elementFormDefault=\"qualified\" xmlns:sql=\"urn:schemas-microsoft-com:xml-sql\">" + "\n");
        header.append(space[5] + "<xsd:complexType name=\"MemberType\">" + "\n");
        header.append(space[6] + "<xsd:attribute name=\"Hierarchy\" type=\"xsd:string\" />" + "\n");
        header.append(space[6] + "<xsd:sequence>" + "\n");
        header.append(space[7] + "<xsd:element name=\"UName\" type=\"xsd:string\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"Caption\" type=\"xsd:string\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"LName\" type=\"xsd:string\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"LNum\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"DisplayInfo\" type=\"xsd:unsignedInt\" />" + "\n");
        // Each member has exactly the five fixed fields above, then any number of further elements
        // checked laxly.
        header.append(space[7] + "<xsd:sequence maxOccurs=\"unbounded\" minOccurs=\"0\">" + "\n");
        header.append(space[8] + "<xsd:any processContents=\"lax\" maxOccurs=\"unbounded\" />" + "\n");
        header.append(space[7] + "</xsd:sequence>" + "\n");

        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"PropType\">" + "\n");
        header.append(space[6] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"TupleType\">" + "\n");
        // No minOccurs is given, so the default of 1 applies and a tuple must hold at least one
        // Member. The same holds for Members and Tuples.
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Member\" type=\"MemberType\" />" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"MembersType\">" + "\n");

        header.append(space[6] + "<xsd:attribute name=\"Hierarchy\" type=\"xsd:string\" />" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Member\" type=\"MemberType\" />" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"TuplesType\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Tuple\" type=\"TupleType\" />" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"CrossProductType\">" + "\n");
        // minOccurs="0" lets a CrossProduct be empty.
        header.append(space[6] + "<xsd:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Members\" type=\"MembersType\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"Tuples\" type=\"TuplesType\" />" + "\n");
        header.append(space[6] + "</xsd:choice>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        // Each OlapInfo entry is an AxesInfo followed by a CellInfo, and the pair may repeat.
        header.append(space[5] + "<xsd:complexType name=\"OlapInfo\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"AxesInfo\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        header.append(space[9] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[10] + "<xsd:element name=\"AxisInfo\">" + "\n");
        header.append(space[11] + "<xsd:complexType>" + "\n");
        header.append(space[12] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        header.append(space[12] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[13] + "<xsd:element name=\"HierarchyInfo\">" + "\n");
        header.append(space[14] + "<xsd:complexType>" + "\n");
        header.append(space[15] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        header.append(space[15] + "<xsd:sequence>" + "\n");

        // The five properties repeat as a group in this fixed order. The lax sequence after them
        // may be absent.
        header.append(space[16] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[17] + "<xsd:element name=\"UName\" type=\"PropType\" />" + "\n");
        header.append(space[17] + "<xsd:element name=\"Caption\" type=\"PropType\" />" + "\n");
        header.append(space[17] + "<xsd:element name=\"LName\" type=\"PropType\" /> " + "\n");
        header.append(space[17] + "<xsd:element name=\"LNum\" type=\"PropType\" />" + "\n");
        header.append(space[17] + "<xsd:element name=\"DisplayInfo\" type=\"PropType\" />" + "\n");
        header.append(space[16] + "</xsd:sequence>" + "\n");

        header.append(space[16] + "<xsd:sequence maxOccurs=\"unbounded\" minOccurs=\"0\">" + "\n");
        header.append(space[17] + "<xsd:any processContents=\"lax\"" + "\n");
        header.append(space[18] + "maxOccurs=\"unbounded\" />" + "\n");
        header.append(space[16] + "</xsd:sequence>" + "\n");

        header.append(space[15] + "</xsd:sequence>" + "\n");
        header.append(space[14] + "</xsd:complexType>" + "\n");
        header.append(space[13] + "</xsd:element>" + "\n");
        header.append(space[12] + "</xsd:sequence>" + "\n");
        header.append(space[11] + "</xsd:complexType>" + "\n");
        header.append(space[10] + "</xsd:element>" + "\n");
        header.append(space[9] + "</xsd:sequence>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[7] + "<xsd:element name=\"CellInfo\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        header.append(space[9] + "<xsd:sequence>" + "\n");
        header.append(space[10] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        // This choice sits inside an unbounded sequence, so the cell property declarations may
        // come in any order and may repeat.
        header.append(space[11] + "<xsd:choice>" + "\n");
        header.append(space[12] + "<xsd:element name=\"Value\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FmtValue\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"BackColor\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"ForeColor\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FontName\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FontSize\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FontFlags\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FormatString\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"NonEmptyBehavior\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"SolveOrder\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"Updateable\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"Visible\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"Expression\" type=\"PropType\" />" + "\n");
        header.append(space[11] + "</xsd:choice>" + "\n");
        header.append(space[10] + "</xsd:sequence>" + "\n");
        // These lax wildcards allow extra elements after the listed ones without failing
        // validation.
        header.append(space[10] + "<xsd:sequence maxOccurs=\"unbounded\" minOccurs=\"0\">" + "\n");
        header.append(space[11] + "<xsd:any processContents=\"lax\" maxOccurs=\"unbounded\" />" + "\n");
        header.append(space[10] + "</xsd:sequence>" + "\n");
        header.append(space[9] + "</xsd:sequence>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"Axes\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Axis\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        header.append(space[9] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        // An axis may hold any mix of CrossProduct, Tuples and Members, or nothing.
        header.append(space[9] + "<xsd:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n");
        header.append(space[10] + "<xsd:element name=\"CrossProduct\" type=\"CrossProductType\" />" + "\n");
        header.append(space[10] + "<xsd:element name=\"Tuples\" type=\"TuplesType\" />" + "\n");
        header.append(space[10] + "<xsd:element name=\"Members\" type=\"MembersType\" />" + "\n");
        header.append(space[9] + "</xsd:choice>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"CellData\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Cell\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        // CellOrdinal is an unsigned int attribute, so a negative ordinal would not validate.
        header.append(space[9] + "<xsd:attribute name=\"CellOrdinal\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[9] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[10] + "<xsd:choice>" + "\n");
        // Value has no type, so a cell value may carry any content. Every other cell property is
        // typed as a string or an unsigned number.
        header.append(space[11] + "<xsd:element name=\"Value\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FmtValue\" type=\"xsd:string\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"BackColor\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"ForeColor\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FontName\" type=\"xsd:string\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FontSize\" type=\"xsd:unsignedShort\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FontFlags\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FormatString\" type=\"xsd:string\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"NonEmptyBehavior\" type=\"xsd:unsignedShort\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"SolveOrder\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"Updateable\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"Visible\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"Expression\" type=\"xsd:string\" />" + "\n");
        header.append(space[10] + "</xsd:choice>" + "\n");
        header.append(space[9] + "</xsd:sequence>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        // root allows OlapInfo, Axes and CellData to repeat, but always in that order within each
        // pass, so the data must be written in the same order.
        header.append(space[5] + "<xsd:element name=\"root\">" + "\n");
        header.append(space[6] + "<xsd:complexType>" + "\n");
        header.append(space[7] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[8] + "<xsd:element name=\"OlapInfo\" type=\"OlapInfo\" />" + "\n");
        header.append(space[8] + "<xsd:element name=\"Axes\" type=\"Axes\" />" + "\n");
        header.append(space[8] + "<xsd:element name=\"CellData\" type=\"CellData\" />" + "\n");
        header.append(space[7] + "</xsd:sequence>" + "\n");
        header.append(space[6] + "</xsd:complexType>" + "\n");
        header.append(space[5] + "</xsd:element>" + "\n");

        // Closing the schema here leaves root open, so the OlapInfo, Axes and CellData content
        // written next lands inside root, as the root declaration below expects.
        header.append(space[4] + "</xsd:schema>" + "\n");
        // The result is not well-formed XML on its own. root, m:return, m:ExecuteResponse,
        // SOAP-ENV:Body and SOAP-ENV:Envelope are still open, and only xsd:schema is closed. The
        // caller must append the data and then close those five tags in that reverse order.
        return header.toString();
    }
}
