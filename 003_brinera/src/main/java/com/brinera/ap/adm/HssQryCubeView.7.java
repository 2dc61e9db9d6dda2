package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchy;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdNamedGroup;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.dataquery.CubeView;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A cube view query whose private helpers build the parts of an XML for Analysis ExecuteResponse:
 * header, OlapInfo, Axes, CellData and footer.
 */
public class HssQryCubeView extends HssCompositeObject
							   implements  IAPQryCubeView,
                                           IAPQryBase,
                                           IAPQrySupportExpressions,
                                           CubeView {

	/**
	 * Writes one Cell element per data value, numbered by a running ordinal over pages, then rows,
	 * then columns. Cells with ordinal below beginRange are left out.
	 */
	private String getCellData1(int beginRange, int endRange) throws APException {
		// space[k] holds k + 1 blanks, so space[4] indents by five.
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", 
				   		"         ", "          ", "           ","            ", 
				   		"             ", "              ", "               ", 
				   		"                ", "                 ","                  ",
				   		"                   "};
		
		StringBuffer cellData = new StringBuffer();
		cellData.append(space[4] + "<CellData>" + "\n");
		
		int ordinal[] = new int[1];
		
		IAPQryCubeViewEdge rPageEdge = null;
		IAPQryCubeViewEdge rRowEdge = null;
		IAPQryCubeViewEdge rColEdge = null;
		IAPQryCubeViewEdge curEdge;
		
		IAPIterator arEdges = (IAPIterator)this.getEdges();
		
		// edge types: 0 = row, 1 = column, 2 = page
		for (arEdges.first(); !arEdges.done(); arEdges.next()) {
			ordinal[0]=0;
			curEdge  = (IAPQryCubeViewEdge)arEdges.item(ordinal);
	        // If several edges share a type, the last one iterated wins.
	        if (curEdge.getEdgeType() == 2)
	            rPageEdge = curEdge;
	        if (curEdge.getEdgeType() == 0)
	            rRowEdge = curEdge;
	        if (curEdge.getEdgeType() == 1)
	            rColEdge = curEdge;
		}
		
		// get results size of columns, rows and pages
	    int iRowNum;
	    int iColumnNum;
	    int iPageNum;
	        
	    // Row and column edges must exist or this throws NullPointerException. A missing page edge
	    // counts as a single page.
	    iRowNum = rRowEdge.getResultCount();
	    iColumnNum = rColEdge.getResultCount();
	    iPageNum = 1;
	    if (rPageEdge != null)
	        iPageNum = rPageEdge.getResultCount();
	    
	    double[] data;
	    int[] coordinates = new int[4];
	    int n = 0;
	    int curData;
	    
	    for (int i = 0; i < iPageNum; i++) {
	    	// A whole page is skipped when all its ordinals lie below beginRange. With 3 columns,
	    	// 2 rows and beginRange 8, page 0 (ordinals 0 to 5) is skipped and n becomes 6.
	    	if (n + iColumnNum * iRowNum < beginRange) {
	    		n = n + iColumnNum * iRowNum;
	    		continue;
	    	}
	    	
	        for (int j = 0; j < iRowNum; j++) {
	        	int crossProdIndex = -1;
	        	coordinates[1] = crossProdIndex;
	            coordinates[2] = i;
	            coordinates[0] = j;
	            // A row is skipped in one step when all its ordinals lie below beginRange. In the
	            // example above, page 1 row 0 starts at n 6 and 6 + 3 is not below 8, so its cells
	            // are fetched, ordinals 6 and 7 are passed over, and 8 is the first cell written.
	            if (n + iColumnNum < beginRange) {
		    		n = n + iColumnNum;
		    		continue;
		    	}
	            data = getDataCellsViaCoordinates(coordinates);
	            // n advances once per returned value. The skip steps above assume iColumnNum
	            // values per row, so ordinals match only while each call returns that many.
	            for (curData = 0; curData < data.length; curData++) {
	            	if (n < beginRange){
	            		n++;
	            		continue;
	            	}
	            	
	            	cellData.append(space[5] + "<Cell CellOrdinal=" + "\"" + n + "\">" + "\n");
	            	// Value and FmtValue both hold Java's plain double text, for example 1500.0,
	            	// with no number formatting.
	            	cellData.append(space[6] + "<Value xsi:type=" + "\"xsd:double\">" + data[curData] + "</Value>" + "\n");
	            	cellData.append(space[6] + "<FmtValue>" + data[curData] + "</FmtValue>" + "\n");
	            	cellData.append(space[5] + "</Cell>" + "\n");
	            	n++;
	            }
	        }
	    }
		
		cellData.append(space[4] + "</CellData>" + "\n");
		return cellData.toString();
	}
	
	// Axis0 holds the columns, Axis1 the rows, Axis2 the pages, then the slicer axis
	private String getCrossProductAxes() throws APException {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};

		StringBuffer axes = new StringBuffer();
		
		IAPQryCubeViewEdge curEdge;
		int ordinal[] = new int[1];
		
	    IAPQryCubeViewEdge rSliEdge = null;
	    IAPQryCubeViewEdge rPageEdge = null;
	    IAPQryCubeViewEdge rRowEdge = null;
	    IAPQryCubeViewEdge rColEdge = null;
	    
	    IAPIterator arEdges = (IAPIterator)this.getEdges();
	    		
	    // edge types: 0 = row, 1 = column, 2 = page, 3 = slicer
	    for (arEdges.first(); !arEdges.done(); arEdges.next()) {
	    	ordinal[0]=0;
	        curEdge  = (IAPQryCubeViewEdge)arEdges.item(ordinal);
	        if (curEdge.getEdgeType() == 2)
	            rPageEdge = curEdge;
	        if (curEdge.getEdgeType() == 0)
	            rRowEdge = curEdge;
	        if (curEdge.getEdgeType() == 1)
	            rColEdge = curEdge;
	        if (curEdge.getEdgeType() == 3)
	            rSliEdge = curEdge;
	    }
	    
	    // Axis0 and Axis1 are always written. Axis2 and SlicerAxis are written only when those
	    // edges exist.
	    axes.append(space[4] + "<Axes>" + "\n");
	    axes.append(space[5] + "<Axis name=\"Axis0\">" + "\n");
	    axes.append(this.getCrossProductAxisData(rColEdge));
	    axes.append(space[5] + "</Axis>" + "\n");
	    
	    axes.append(space[5] + "<Axis name=\"Axis1\">" + "\n");
	    axes.append(this.getCrossProductAxisData(rRowEdge));
	    axes.append(space[5] + "</Axis>" + "\n");

	    if (rPageEdge != null) {
	    	axes.append(space[5] + "<Axis name=\"Axis2\">" + "\n");
	    	axes.append(this.getCrossProductAxisData(rPageEdge));
	    	axes.append(space[5] + "</Axis>" + "\n");
	    }
	    
	    if (rSliEdge != null) {
	    	axes.append(space[5] + "<Axis name=\"SlicerAxis\">" + "\n");
	    	axes.append(this.getCrossProductAxisData(rSliEdge));
	    	axes.append(space[5] + "</Axis>" + "\n");
	    }
	    
		axes.append(space[4] + "</Axes>" + "\n");
		return axes.toString();
	}
	
	/**
	 * Writes one CrossProduct per segment, holding one Members block per layer, each named after
	 * that layer's dimension.
	 */
	private String getCrossProductAxisData(IAPQryCubeViewEdge edge) throws APException {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer axisData = new StringBuffer();
		
		// Maps segment index to a table that maps layer index to a Vector of member references. A
		// segment with no entry makes segMembers null and fails below.
		Hashtable segLayMembers = ((HssQryCubeViewEdge)edge).getSegLayMembers();
	    int iSegNum = edge.getSegmentCount();
	    
	    for (int seg = 0; seg < iSegNum; seg++) {
	    	// Every segment is read with the edge's single layer count, so each segment table
	    	// needs an entry for every layer.
	    	int iLayNum = edge.getLayerCount();
	    	Hashtable segMembers = (Hashtable)segLayMembers.get(new Integer(seg));
	    	int size = this.getSegTupleCount(segMembers);
	    	axisData.append(space[6] + "<CrossProduct Size = " +"\"" + size + "\"" + ">" + "\n");
	    	for (int segLay=0; segLay < iLayNum; segLay++) {
	    		Vector layMembers = (Vector)segMembers.get(new Integer(segLay));
	    		IAPMdDimension dim = ((IAPQryCubeViewEdge)edge).getLayer(segLay, seg).getDimension();
	    		String dimName = ((IAPNamedObject)dim).getName();
	    		axisData.append(space[7] + "<Members Hierarchy=\"" + dimName + "\"" + ">" + "\n");
	    		
	    		for (int memIndex=0; memIndex<layMembers.size(); memIndex++) {
	    			HssQryMemberReference mem = (HssQryMemberReference)layMembers.elementAt(memIndex);
	    			String memName = ((IAPNamedObject)mem).getName();
	    			String memUName = this.getUName(mem, dimName);
	    			String levNum = this.getLevelNumber(mem);
	    			String levName = this.getLevelName(mem, levNum);
	    			
	    			axisData.append(space[8] + "<Member>" + "\n");
	    			axisData.append(space[9] + "<UName>" + memUName + "</UName>" + "\n");
	    			axisData.append(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
	    			axisData.append(space[9] + "<LName>" + levName + "</LName>" + "\n");
	    			axisData.append(space[9] + "<LNum>" + levNum + "</LNum>" + "\n");
	    			// DisplayInfo is always written as 0.
	    			axisData.append(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
	    			axisData.append(space[8] + "</Member>" + "\n");
	    		}
	    		axisData.append(space[7] + "</Members>" + "\n");
	    	}
	    	axisData.append(space[6] + "</CrossProduct>" + "\n");
	    }
		return axisData.toString();
	}
	
	private String getLevelName(IAPBase mem, String levelNumber) throws APException {
		IAPMdDimension dim = ( (HssQryMemberReference)mem ).getDimension();
		// An empty or missing level number yields an empty name without any lookup.
		if (levelNumber == null || levelNumber.length() == 0) {
			return "";
		}
		
		// With no dimension on the reference, the dimension is found in the cube by its "Dimension
		// Name" property.
		if (dim == null) {
			String dimName = ((IAPPropertiedInstance)mem).getPropertyValue("Dimension Name");
			dim = (IAPMdDimension)((IAPComposite)getCube()).getChild(null, dimName, "Dim");	
		}
		
		String levelName = null;
		
		// the generation number is the level number plus one
		int gen = Integer.parseInt(levelNumber) + 1;
		String gene = "" + gen;
		
		IAPIterator hierIterator = dim.getHierarchies();
		int[] ordinal = new int[1];
		
		for (hierIterator.first(); !hierIterator.done(); hierIterator.next()) {
			IAPMdHierarchy hier = (IAPMdHierarchy)hierIterator.item(ordinal);
			IAPIterator groupIterator = hier.getNamedGroups();
			for (groupIterator.first(); !groupIterator.done(); groupIterator.next()) {
				IAPMdNamedGroup group = (IAPMdNamedGroup)groupIterator.item(ordinal);
				if (((IAPPropertiedInstance)group).getPropertyValue("Type").equals("Generation")) {
					if ( ((IAPPropertiedInstance)group).getPropertyValue("Number").equals(gene)) {
						levelName = ((IAPNamedObject)group).getName();
					}
				}
			}
		}       
		// Returns null when no Generation group has that number. If several hierarchies match, the
		// last match wins.
		return levelName;
	}
	
	private String getLevelNumber(IAPBase mem) throws APException {
		IAPNamedObject dim = (IAPNamedObject)(( (HssQryMemberReference)mem ).getDimension());
		String dimName = null;
		if (dim == null) {
			dimName = ((IAPPropertiedInstance)mem).getPropertyValue("Dimension Name");
			dim = (IAPNamedObject)((IAPComposite)getCube()).getChild(null, dimName, "Dim");
		}
		else
			dimName = dim.getName();
		dimName = "\"" + dimName + "\"";
		
		String memName = ((IAPNamedObject)mem).getName();
		memName = "\"" + memName + "\"";
		String whereCause = "Member(" + memName + ", " + dimName + ")";
		// For member Qtr1 in dimension Year this builds: SELECT name FROM "Year" WHERE
		// Member("Qtr1", "Year").
		String aleString = "SELECT name FROM "	+ dimName + " WHERE " + whereCause;
		
		IAPQryMemberSelection memSelection = ((IAPMdDimension)dim).createMemberSelection();
		
		((IAPQrySupportExpressions)memSelection).setExpressionString(0, aleString);
		((IAPQryBase)memSelection).performOp(false);
		IAPIterator hrIterator = memSelection.getHierarchyRelations();
		
		hrIterator.first();
		
		int[] ordinal = new int[1];
		
		// Only the first hierarchy relation is read. If the member appears under several
		// hierarchies, the others are ignored.
		IAPMdHierarchyRelation hr = (IAPMdHierarchyRelation)hrIterator.item(ordinal);
		
		mem = (IAPBase)hr.getMember();
		int gen = hr.getGeneration();
		// Generation 1 becomes level "0".
		int levelNumber = gen-1;
		return "" + levelNumber;
	}
	
	private String getMDDatasetFooter() {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer footer = new StringBuffer();
		footer.append(space[3] + "</root>" + "\n");
		footer.append(space[2] + "</m:return>" + "\n");
		footer.append(space[1] + "</m:ExecuteResponse>" + "\n");
		footer.append(space[0] + "</SOAP-ENV:Body>" + "\n");
		footer.append("</SOAP-ENV:Envelope>\n");
		
		return footer.toString();
		
	}
	
	/**
	 * Opens Envelope, Body, ExecuteResponse, return and root. getMDDatasetFooter closes them in
	 * reverse order, so the two must change together.
	 */
	private String getMDDatasetHeader() {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer header = new StringBuffer();
		header.append("<?xml version=\"1.0\"?>\n");
		header.append("<SOAP-ENV:Envelope\n");
		header.append(space[0] + "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"" + "\n");
		header.append(space[0] + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n");
		header.append(space[0] + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" + "\n");
		header.append(space[0] + "SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n");
		header.append(space[0] + "<SOAP-ENV:Body>" + "\n");
		header.append(space[1] + "<m:ExecuteResponse" + "\n");
		header.append(space[2] + "xmlns:m=\"urn:schemas-microsoft-com:xml-analysis\">" + "\n");
		header.append(space[2] + "<m:return>" + "\n");
		header.append(space[3] + "<root xmlns=\"urn:schemas-microsoft-com:xml-analysis:mddataset\"" + "\n");
		header.append(space[3] + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n");
		header.append(space[3] + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""+ ">" + "\n");
		return header.toString();
	}
	
	private String getMDDatasetOlapInfo() throws APException {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer olapInfo = new StringBuffer();
		
		String cubename = ((IAPNamedObject)getCube()).getName();
		
		olapInfo.append(space[4] + "<OlapInfo>" + "\n");
		olapInfo.append(space[5] + "<CubeInfo>" + "\n");
		olapInfo.append(space[6] + "<Cube>" + "\n");
		olapInfo.append(space[7] + "<CubeName>" + cubename + "</CubeName>" + "\n");
		olapInfo.append(space[6] + "</Cube>" + "\n");
		olapInfo.append(space[5] + "</CubeInfo>" + "\n");
		
		olapInfo.append(space[5] + "<AxesInfo>" + "\n");
		
	    IAPQryCubeViewEdge curEdge;
	    int ordinal[] = new int[1];
	    
	    IAPQryCubeViewEdge rSliEdge = null;
	    IAPQryCubeViewEdge rPageEdge = null;
	    IAPQryCubeViewEdge rRowEdge = null;
	    IAPQryCubeViewEdge rColEdge = null;
	    
	    IAPIterator arEdges = (IAPIterator)this.getEdges();
	    
	    // edge types: 0 = row, 1 = column, 2 = page, 3 = slicer
	    for (arEdges.first(); !arEdges.done(); arEdges.next()) {
	    	ordinal[0]=0;
	        curEdge  = (IAPQryCubeViewEdge)arEdges.item(ordinal);
	        if (curEdge.getEdgeType() == 2)
	            rPageEdge = curEdge;
	        if (curEdge.getEdgeType() == 0)
	            rRowEdge = curEdge;
	        if (curEdge.getEdgeType() == 1)
	            rColEdge = curEdge;
	        if (curEdge.getEdgeType() == 3)
	            rSliEdge = curEdge;
	    }
		
	    // Axis numbering matches getCrossProductAxes: columns, then rows, then the optional page
	    // edge.
	    olapInfo.append(space[6] + "<AxisInfo name=\"Axis0\">" + "\n");
	    olapInfo.append(this.getAxisInfo(rColEdge));
	    olapInfo.append(space[6] + "</AxisInfo>" + "\n");
	    
	    olapInfo.append(space[6] + "<AxisInfo name=\"Axis1\">" + "\n");
	    olapInfo.append(this.getAxisInfo(rRowEdge));
	    olapInfo.append(space[6] + "</AxisInfo>" + "\n");
	    
	    if (rPageEdge != null) {
	    	olapInfo.append(space[6] + "<AxisInfo name=\"Axis2\">" + "\n");
	    	olapInfo.append(this.getAxisInfo(rPageEdge));
	    	olapInfo.append(space[6] + "</AxisInfo>" + "\n");
	    }
	    
	    olapInfo.append(space[5] + "</AxesInfo>" + "\n");
	    
	    // These names match the Value and FmtValue elements written for each cell in getCellData1.
	    olapInfo.append(space[5] + "<CellInfo>" + "\n");
	    olapInfo.append(space[6] + "<Value name=\"VALUE\"></Value>" + "\n");
	    olapInfo.append(space[6] + "<FmtValue name=\"FORMATTED_VALUE\"></FmtValue>" + "\n");
	    olapInfo.append(space[5] + "</CellInfo>" + "\n");
	    
		olapInfo.append(space[4] + "</OlapInfo>" + "\n");
		
		return olapInfo.toString();
	}
}
