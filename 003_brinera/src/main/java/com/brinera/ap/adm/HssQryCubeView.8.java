package com.brinera.ap.adm;

import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.dataquery.CubeView;

/*
 * Builds the XML/A multidimensional dataset schema text and its SOAP response header.
 */
public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView,
																IAPQryBase,
																IAPQrySupportExpressions,
																CubeView
{

	/**
	 * Builds the fixed XSD for the multidimensional dataset format. Every call rebuilds the same
	 * text, and each line ends in a newline. Indentation is cosmetic only; the deepest index used
	 * is 14 of the 19 available.
	 */
	private String getMDDatasetSchema(){
		// Indentation strings: space[n] holds n+1 blanks.
		String[] space = {" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ",
				"           ", "            ", "             ", "              ", "               ", "                ",
				"                 ", "                  ", "                   "};

		StringBuffer sb = new StringBuffer();

//			Declare the schema and its namespace:
		sb.append( space[2]+"<xs:schema" + "\n" );
		// The schema start tag is split over two lines and only closes after the xs namespace is
		// declared.
		sb.append( space[3]+"xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">" + "\n" );

		sb.append( space[3]+"<xs:import namespace=\"http://www.w3.org/2001/XMLSchema\"/>" + "\n" );
		sb.append( space[3]+"<xs:annotation>" + "\n" );
		sb.append( space[4]+"<xs:documentation>" + "\n" );
		sb.append( space[5]+"This is a schema draft for the base XML/A 1.1 dataset format." + "\n" );
		sb.append( space[5]+"It doesn't yet address the following issues:" + "\n" );
		sb.append( space[5]+"1. Extensibility and forward compatibility. (other than custom member and cell properties)" + "\n" );
		sb.append( space[5]+"2. Cell errors." + "\n" );
		sb.append( space[4]+"</xs:documentation>" + "\n" );
		sb.append( space[3]+"</xs:annotation>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"MemberType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"UName\" type=\"xs:string\"/>" + "\n" );
		// The tab between the attributes is ordinary XML whitespace, so the schema still parses.
		sb.append( space[5]+"<xs:element name=\"Caption\"\ttype=\"xs:string\"/>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"LName\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"LNum\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"<xs:attribute name=\"Hierarchy\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"PropType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Default\" minOccurs=\"0\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"TupleType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		// With the default minOccurs of 1, a tuple needs at least one member, while MembersType
		// below allows none.
		sb.append( space[5]+"<xs:element name=\"Member\" type=\"MemberType\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"MembersType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Member\" type=\"MemberType\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"<xs:attribute name=\"Hierarchy\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"TuplesType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Tuple\" type=\"TupleType\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"CrossProductType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Members\" type=\"MembersType\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		// Size is optional, so a cross product without a count still validates.
		sb.append( space[4]+"<xs:attribute use=\"optional\" name=\"Size\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"OlapInfo\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		// CubeInfo is optional, but AxesInfo and CellInfo keep the default minOccurs of 1 and must
		// always appear.
		sb.append( space[5]+"<xs:element name=\"CubeInfo\" minOccurs=\"0\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:sequence>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"Cube\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[9]+"<xs:complexType>" + "\n" );
		sb.append( space[10]+"<xs:sequence>" + "\n" );
		sb.append( space[11]+"<xs:element name=\"CubeName\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[10]+"</xs:sequence>" + "\n" );
		sb.append( space[9]+"</xs:complexType>" + "\n" );
		sb.append( space[8]+"</xs:element>" + "\n" );
		sb.append( space[7]+"</xs:sequence>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"AxesInfo\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:sequence>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"AxisInfo\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[9]+"<xs:complexType>" + "\n" );
		sb.append( space[10]+"<xs:sequence>" + "\n" );
		sb.append( space[11]+"<xs:element name=\"HierarchyInfo\" minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[12]+"<xs:complexType>" + "\n" );
		sb.append( space[13]+"<xs:sequence>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"UName\" type=\"PropType\"/>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"Caption\" type=\"PropType\"/>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"LName\" type=\"PropType\"/>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"LNum\" type=\"PropType\"/>" + "\n" );
		sb.append( space[13]+"</xs:sequence>" + "\n" );
		sb.append( space[13]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[12]+"</xs:complexType>" + "\n" );
		sb.append( space[11]+"</xs:element>" + "\n" );
		sb.append( space[10]+"</xs:sequence>" + "\n" );
		sb.append( space[10]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[9]+"</xs:complexType>" + "\n" );
		sb.append( space[8]+"</xs:element>" + "\n" );
		sb.append( space[7]+"</xs:sequence>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"CellInfo\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		// The choice lets the cell properties appear in any order and any number of times,
		// including none.
		sb.append( space[7]+"<xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[8]+"<xs:element name=\"Value\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"FmtValue\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"CellOrdinal\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"BackColor\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"ForeColor\" type=\"PropType\"/>" + "\n" );
		sb.append( space[7]+"</xs:choice>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"Axes\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		// At least one Axis is required. Each axis may mix Tuples and CrossProduct blocks freely.
		sb.append( space[5]+"<xs:element name=\"Axis\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[8]+"<xs:element name=\"Tuples\" type=\"TuplesType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"CrossProduct\" type=\"CrossProductType\"/>" + "\n" );
		sb.append( space[7]+"</xs:choice>" + "\n" );
		sb.append( space[7]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"CellData\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Cell\" minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:sequence>" + "\n" );
		// Value has no type and so accepts any content. Because it is nillable, a cell can carry
		// an empty value marked with xsi:nil.
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"Value\"/>" + "\n" );
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"FmtValue\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"BackColor\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"ForeColor\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[7]+"</xs:sequence>" + "\n" );
		// The cell's position travels as an attribute, so empty cells can be left out of CellData.
		sb.append( space[7]+"<xs:attribute name=\"CellOrdinal\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:element name=\"root\">" + "\n" );
		sb.append( space[4]+"<xs:complexType>" + "\n" );
		// With minOccurs 0 on the sequence, root is either empty or holds OlapInfo, Axes and
		// CellData together and in that order.
		sb.append( space[5]+"<xs:sequence minOccurs=\"0\">" + "\n" );
		sb.append( space[6]+"<xs:element name=\"OlapInfo\" type=\"OlapInfo\"/>" + "\n" );
		sb.append( space[6]+"<xs:element name=\"Axes\" type=\"Axes\"/>" + "\n" );
		sb.append( space[6]+"<xs:element name=\"CellData\" type=\"CellData\"/>" + "\n" );
		sb.append( space[5]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"</xs:complexType>" + "\n" );
		sb.append( space[3]+"</xs:element>" + "\n" );

		sb.append( space[2]+"</xs:schema>" + "\n" );

		return sb.toString();
	}

	/**
	 * Returns the SOAP envelope opening plus the dataset schema. Envelope, Body, ExecuteResponse,
	 * return and root are opened here but never closed, so the caller must append the row data and
	 * the closing tags in reverse order.
	 */
	private String getMDDatasetSchemaHeader(){
		// Indentation strings: space[n] holds n+1 blanks.
		String[] space = {" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ",
				"           ", "            ", "             ", "              ", "               ", "                ",
				"                 ", "                  ", "                   "};
		StringBuffer sb = new StringBuffer();


		// The XML declaration is only legal at the very start of the document, so nothing may be
		// appended before it.
		sb.append( "<?xml version=\"1.0\"?>" + "\n" );

		sb.append( "<SOAP-ENV:Envelope" + "\n" );
		sb.append( space[0]+"xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"" + "\n" );
		sb.append( space[0]+"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n" );
		sb.append( space[0]+"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" + "\n" );
		sb.append( space[0]+"SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n" );

		sb.append( space[0]+"<SOAP-ENV:Body>" + "\n" );
		sb.append( space[1]+"<m:ExecuteResponse" + "\n" );
		// The m prefix is declared on ExecuteResponse itself, so it is visible only inside that
		// element.
		sb.append( space[2]+"xmlns:m=\"urn:schemas-microsoft-com:xml-analysis\">" + "\n" );
		sb.append( space[2]+"<m:return>" + "\n" );
		// Unprefixed elements from here on belong to the mddataset namespace. xsi and xsd are
		// declared again on root so the dataset fragment keeps them if it is read on its own.
		sb.append( space[3]+"<root xmlns=\"urn:schemas-microsoft-com:xml-analysis:mddataset\"" + "\n" );
		sb.append( space[3]+"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" +"\n" );
		sb.append( space[3]+"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + "\n" );


		// Appended after root's opening tag, so the schema becomes root's first child. Moving this
		// call before the root tag would place the schema outside the dataset element.
		sb.append( getMDDatasetSchema() );

		return sb.toString();
	}

}
