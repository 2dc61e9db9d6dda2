package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.dataquery.CubeView;
import java.io.IOException;
import java.io.Writer;

public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView, IAPQryBase, IAPQrySupportExpressions, CubeView {
	/*
	 * Stream the cube view data query result in xml format to external writer. All
	 * data cell values are double type. A stringType of 0 wraps the result in the
	 * SOAP envelope, 1 writes the result without it.
	 */
	public void getDataQueryResult(int stringType, Writer out) throws java.io.IOException, APException {
		
		// Only 0 and 1 are accepted, and the check runs before anything is written, so an invalid
		// stringType leaves the writer untouched.
		if (stringType != 0 && stringType != 1)
			throw HssEnvironment.createException(this, "1091", getLocale());

			String offset1 = " ";
			String offset2 = "  ";
			String offset3 = "   ";
			String offset4 = "    ";
			String offset5 = "     ";
			String offset6 = "      ";
			String offset7 = "       ";
			String offset8 = "        ";
			String offset9 = "         ";
			String offset10 = "          ";
			// space[i] holds i+1 blanks (space[4] is five blanks). It only sets the indentation of
			// the output, so the XML content does not depend on it.
			String[] space = { offset1, offset2, offset3, offset4, offset5, offset6, offset7, offset8, offset9, offset10 };

			// Create XML Header
			if (stringType == 0) {
				// The closing tags written at the end under the same stringType == 0 test assume
				// this header opened the envelope, body, response, return and root elements. The
				// two blocks must stay paired.
				String Header = getXMLStringHeader();
				out.write(Header, 0, Header.length());
				out.flush();
			}
			// edges of the cube view by type
			IAPQryCubeViewEdge rSliEdge = null;
			IAPQryCubeViewEdge rPageEdge = null;
			IAPQryCubeViewEdge rRowEdge = null;
			IAPQryCubeViewEdge rColEdge = null;
			// define used variables
			int iPageNum;
			int iRowNum;
			int[] ordinal = new int[1];
			String memName = "";
			String dimName = "";
			IAPIterator arEdges;

			// Get all the edges to build up the tree of members on the different axes
			// (edge types: 0 rows, 1 columns, 2 pages, 3 slicer)
			arEdges = getEdges();
			arEdges.first();
			while (!arEdges.done()) {
				ordinal[0] = 0;
				// If several edges report the same type, the last one the iterator returns is
				// kept.
				IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
				if (curEdge.getEdgeType() == 2) {
					rPageEdge = curEdge;
				}
				if (curEdge.getEdgeType() == 0) {
					rRowEdge = curEdge;
				}
				if (curEdge.getEdgeType() == 1) {
					rColEdge = curEdge;
				}
				if (curEdge.getEdgeType() == 3) {
					rSliEdge = curEdge;
				}
				arEdges.next();
			}

			// The row and column edges are required. If either is absent, this line or the Axis0
			// section throws a NullPointerException after output has already started.
			iRowNum = rRowEdge.getResultCount();
			rColEdge.getResultCount();

			// With no page edge, the cell loop still runs once with page coordinate 0.
			iPageNum = 1;
			if (rPageEdge != null) {
				iPageNum = rPageEdge.getResultCount();
			}

			// OlapInfo section

			out.write(space[4] + "<OlapInfo>" + "\n");
			out.write(space[5] + "<AxesInfo>" + "\n");
			out.write(space[6] + "<AxisInfo name=\"Axis0\">" + "\n");
			out.flush();
			IAPIterator tuples;
			// HierarchyInfo is taken from tuple 0 only, so every column tuple is assumed to carry
			// the same dimensions in the same order. The row, page and slicer sections make the
			// same assumption.
			tuples = rColEdge.getIndexMembers(0);
			tuples.first();
			while (!tuples.done()) {
				IAPBase mem = tuples.item(ordinal);
				// Every member returned by an edge must be an HssQryMemberReference. Any other
				// type throws a ClassCastException partway through the stream.
				dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
				
				out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
				out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
				out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
				out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
				out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
				out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
				out.write(space[7] + "</HierarchyInfo>" + "\n");

				out.flush();
				tuples.next();
			}
			out.write(space[6] + "</AxisInfo>" + "\n");
			out.write(space[6] + "<AxisInfo name=\"Axis1\">" + "\n");
			out.flush();
			tuples = rRowEdge.getIndexMembers(0);
			tuples.first();
			while (!tuples.done()) {
				IAPBase mem = tuples.item(ordinal);
				dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();

				out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
				out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
				out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
				out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
				out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
				out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
				out.write(space[7] + "</HierarchyInfo>" + "\n");

				out.flush();
				tuples.next();
			}
			out.write(space[6] + "</AxisInfo>" + "\n");
			if (rPageEdge != null) {
				out.write(space[6] + "<AxisInfo name=\"Axis2\">" + "\n");
				out.flush();
				tuples = rPageEdge.getIndexMembers(0);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
									
					out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
					out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
					out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
					out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
					out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
					out.write(space[7] + "</HierarchyInfo>" + "\n");

					out.flush();
					tuples.next();
				}
				out.write(space[6] + "</AxisInfo>" + "\n");
			}
			
			//Do the Slicer Dim if present
			if (rSliEdge != null) {
				out.write(space[6] + "<AxisInfo name=\"SlicerAxis\">" + "\n");
				out.flush();
				tuples = rSliEdge.getIndexMembers(0);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
						
					out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
					out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
					out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
					out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
					out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
					out.write(space[7] + "</HierarchyInfo>" + "\n");
	
					out.flush();
					tuples.next();
				}
				out.write(space[6] + "</AxisInfo>" + "\n");
			}
			
			out.write(space[5] + "</AxesInfo>" + "\n");
			out.write(space[5] + "<CellInfo>" + "\n");
			out.write(space[6] + "<Value name=\"VALUE\"></Value>" + "\n");
			out.write(space[5] + "</CellInfo>" + "\n");
			out.write(space[4] + "</OlapInfo>" + "\n");

			out.write(space[4] + "<Axes>" + "\n");
			out.write(space[5] + "<Axis name=\"Axis0\">" + "\n"); 
			out.write(space[6] + "<Tuples>" + "\n");
			out.flush();
			// getResultCount() is called again on every pass instead of reusing a cached value.
			for (int iCol = 0; iCol < rColEdge.getResultCount(); iCol++) {
				out.write(space[7] + "<Tuple>" + "\n");
				tuples = rColEdge.getIndexMembers(iCol);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
					memName = ((IAPNamedObject) mem).getName();
					
					out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
					out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
					// The level name is always built as dimension name plus "sLevel". LNum and
					// DisplayInfo are always 0 rather than being read from the member; for
					// dimension Year, LName is [Year].[YearsLevel].
					out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
					out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
					out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
					out.write(space[8] + "</Member>" + "\n");
					out.flush();
					tuples.next();
				}
				out.write(space[7] + "</Tuple>" + "\n");
				out.flush();
			}
			out.write(space[6] + "</Tuples>" + "\n");
			out.write(space[5] + "</Axis>" + "\n");
			out.write(space[5] + "<Axis name=\"Axis1\">" + "\n");
			out.write(space[6] + "<Tuples>" + "\n");
			out.flush();
			for (int iRow = 0; iRow < rRowEdge.getResultCount(); iRow++) {
				out.write(space[7] + "<Tuple>" + "\n");
				tuples = rRowEdge.getIndexMembers(iRow);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
					memName = ((IAPNamedObject) mem).getName();
									
					out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
					out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
					out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
					out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
					out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
					out.write(space[8] + "</Member>" + "\n");
					out.flush();
					tuples.next();
				}
				out.write(space[7] + "</Tuple>" + "\n");
				out.flush();
			}
			out.write(space[6] + "</Tuples>" + "\n");
			out.write(space[5] + "</Axis>" + "\n");
			out.flush();
			if (rPageEdge != null) {
				out.write(space[5] + "<Axis name=\"Axis2\">" + "\n");
				out.write(space[6] + "<Tuples>" + "\n");
				out.flush();
				for (int iPage = 0; iPage < rPageEdge.getResultCount(); iPage++) {
					out.write(space[7] + "<Tuple>" + "\n");
					tuples = rPageEdge.getIndexMembers(iPage);
					out.flush();
					tuples.first();
					while (!tuples.done()) {
						IAPBase mem = tuples.item(ordinal);
						dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
						memName = ((IAPNamedObject) mem).getName();
				
						out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
						out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
						out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
						out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
						out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
						out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
						out.write(space[8] + "</Member>" + "\n");
						out.flush();
						tuples.next();
					}
					out.write(space[7] + "</Tuple>" + "\n");
					out.flush();
				}
				out.write(space[6] + "</Tuples>" + "\n");
				out.write(space[5] + "</Axis>" + "\n");
				out.flush();
			}
			
			//Do the Slicer Dim if present
			if (rSliEdge != null) {
				out.write(space[5] + "<Axis name=\"SlicerAxis\">" + "\n");
				out.write(space[6] + "<Tuples>" + "\n");
				out.flush();
				for (int iSli = 0; iSli < rSliEdge.getResultCount(); iSli++) {

					out.write(space[7] + "<Tuple>" + "\n");
					tuples = rSliEdge.getIndexMembers(iSli);
					tuples.first();
					while (!tuples.done()) {
						IAPBase mem = tuples.item(ordinal);
						dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
						memName = ((IAPNamedObject) mem).getName();
			
						out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
						out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
						out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
						out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
						out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
						out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
						out.write(space[8] + "</Member>" + "\n");
						out.flush();
						tuples.next();
					}
					out.write(space[7] + "</Tuple>" + "\n");
					out.flush();
				}
				out.write(space[6] + "</Tuples>" + "\n");
				out.write(space[5] + "</Axis>" + "\n");
				out.flush();
			}

			out.write(space[4] + "</Axes>" + "\n");
			out.write(space[4] + "<CellData>" + "\n");
			out.flush();
			double[] data;
			// Index 0 is the row, 1 the column and 2 the page. Index 3 is never assigned, so it
			// stays 0 for every fetch.
			int[] coordinates = new int[4];
			// ordinalnum is never reset, so cell ordinals run continuously across pages and rows.
			// With 3 cells per row, page 0 row 1 starts at ordinal 3, and page 1 row 0 of a 2-row
			// view starts at 6.
			int ordinalnum = 0;
			// Pages form the outer loop and rows the inner loop. Changing the nesting changes
			// which value each CellOrdinal refers to.
			for (int iPage = 0; iPage < iPageNum; iPage++) {
				for (int iRow = 0; iRow < iRowNum; iRow++) {
					// -1 on the column axis fetches the whole row of cells
					coordinates[1] = -1;
					coordinates[2] = iPage;
					coordinates[0] = iRow;
					data = getDataCellsViaCoordinates(coordinates);
					// The number of cells per row comes from the returned array, not from the
					// column edge. An empty array writes no cells and does not advance the
					// ordinal.
					for (int curData = 0; curData < data.length; curData++) {
						out.write(space[5] + "<Cell CellOrdinal=\"" + ordinalnum + "\"" + ">" + "\n");
						// The value is formatted by Java's double-to-string conversion. 1234.5
						// prints as 1234.5, 10000000.0 prints as 1.0E7, and NaN or Infinity are
						// written as those words.
						out.write(space[6] + "<Value xsi:type=\"xsd:double\">" + data[curData] + "</Value>" + "\n");
						out.write(space[5] + "</Cell>" + "\n");
						out.flush();
						ordinalnum++;
					}
				}
			}

			out.write(space[4] + "</CellData>" + "\n");
			out.flush();
			// These closing tags are written in the reverse order of the elements opened by the
			// header.
			if (stringType == 0) {
				out.write(space[3] + "</root>" + "\n");
				out.write(space[2] + "</m:return>" + "\n");
				out.write(space[1] + "</m:ExecuteResponse>" + "\n");
				out.write(space[0] + "</SOAP-ENV:Body>" + "\n");
				out.write("</SOAP-ENV:Envelope>\n");
				out.flush();
			}

		}
}
