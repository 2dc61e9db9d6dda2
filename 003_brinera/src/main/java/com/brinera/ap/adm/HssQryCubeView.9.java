package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.utility.xml.dom.IADMXMLNode;
import java.util.Hashtable;
import java.util.Vector;

public class HssQryCubeView
    extends HssCompositeObject
    implements IAPQryCubeView,
               IAPQryBase,
               IAPQrySupportExpressions,
               CubeView
{  
    /**
     * Reports false only when there is no XML tree, XML string, ALE string, filter XML or edge.
     * m_filter must be non-null.
     */
    private boolean isQuerySet() throws APException {
   		if ((m_xmlTree == null) && (m_xmlString==null) && (m_aleString == null) && (m_filter.getXML() == null) && (getCountEdges() == 0)) {
   			return false;
		} else {
			return true;
		}
    }
    
    /**
     * Returns the number of tuples in a segment: the product of the member counts of its layers,
     * e.g. layers of 3 and 4 members give 12. No layers gives 0, and so does any empty layer. Keys
     * must be the Integers 0 to size-1.
     */
    private int getSegTupleCount(Hashtable segMembers) throws APException {
		int size =1;
		int layNum = segMembers.size();
		if (layNum < 1)
			return 0;
		
		for (int lay=0; lay<layNum; lay++ ) {
			Vector layMembers = (Vector) segMembers.get(new Integer(lay));
			size *= layMembers.size();
		}
		return size;
	} 
    
    /**
     * Get XML for tuple format across the column, row and (if present) page axes.
     * @return An XML string with tuple format for the query.
     * @throws APException
     */
	 private String getTupleFormatAxes() throws APException {
		// space[i] holds i+1 blanks, so space[4] indents by five.
		String[] space =  {" ", "  ", "   ", "    ", "     ", "      " ,"       ", "        ", "         ", "          ", "           ", "            ", "             ", 
		"              ", "               ", "                ", "                 ", "                  ", "                   " };
		StringBuffer axes = new StringBuffer();
		
		int[] ordinal = new int[1];
		IAPQryCubeViewEdge rSliEdge, rPageEdge,rRowEdge,rColEdge;
			
		rSliEdge=rPageEdge=rRowEdge=rColEdge=null;
		//Detect the row, col, page and slice edges
		IAPIterator arEdges = this.getEdges();
		arEdges.first();
			
		// If several edges share a type, the last one the iterator returns is kept.
		while (!arEdges.done()) {
			ordinal[0]=0;
			IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
			// edge types: 0 = row, 1 = column, 2 = page, 3 = slice
			if (curEdge.getEdgeType()==2) {
				rPageEdge = curEdge;
			}
			if (curEdge.getEdgeType()==0) {
				rRowEdge = curEdge;
			}
			if (curEdge.getEdgeType()==1) {
				rColEdge = curEdge;
			}
			if (curEdge.getEdgeType()==3) {
				rSliEdge = curEdge;
			}
			arEdges.next();
		}

			// Column edge becomes Axis0 and row edge Axis1. Axis2 is written only when a page edge
			// exists. The slice edge is not written here.
			axes.append (space[4]+"<Axes>"+"\n");
			axes.append(space[5]+"<Axis name=\"Axis0\">"+"\n");
			axes.append(getTupleFormatAxisData(rColEdge));
			axes.append(space[5]+"</Axis>"+"\n");
			axes.append(space[5]+"<Axis name=\"Axis1\">"+"\n");
			axes.append(getTupleFormatAxisData(rRowEdge));
			axes.append(space[5]+"</Axis>"+"\n");
			if (rPageEdge != null) {
				axes.append(space[5]+"<Axis name=\"Axis2\">"+"\n");
				axes.append(getTupleFormatAxisData(rPageEdge));
				axes.append(space[5]+"</Axis>"+"\n");
			}
			axes.append(space[4]+"</Axes>"+"\n");
	
			return axes.toString();
    } 
	
	private String getTupleFormatAxisData(IAPQryCubeViewEdge edge) throws APException {
		String[] space =  {" ", "  ", "   ", "    ", "     ", "      " ,"       ", "        ", "         ", "          ", "           ", "            ", "             ", 
		"              ", "               ", "                ", "                 ", "                  ", "                   " };
		StringBuffer axisData = new StringBuffer();
		
		int[] ordinal = new int[1];
		IAPBase mem;
		IAPNamedObject dim;
		String dimName,memName,memUName, levNum, levName;

		axisData.append(space[6]+"<Tuples>"+"\n");
		for(int tuple=0;tuple<edge.getResultCount(); tuple++) {
				// Tuple ordinals start at 0 and follow the edge's result order.
				axisData.append(space[7]+"<Tuple Ordinal=\""+tuple+"\">"+"\n");
				IAPIterator Ctuples = edge.getIndexMembers(tuple); 
				for (Ctuples.first(); !Ctuples.done(); Ctuples.next()) {
					mem= Ctuples.item(ordinal);
					// Every member of a tuple must be an HssQryMemberReference, or this cast
					// throws.
					dim= (IAPNamedObject) ((HssQryMemberReference)mem).getDimension();
					dimName = null;
					// With no dimension object, the name comes from the member's "Dimension Name"
					// property.
					if (dim == null) {//Need to retrieve dim by property
						dimName = ((IAPPropertiedInstance) (mem)).getPropertyValue("Dimension Name");
					} else {
						dimName = dim.getName();
					}
					memName = ((IAPNamedObject)mem).getName();
					memUName = getUName(mem, dimName);
					levNum = getLevelNumber(mem);
					levName = getLevelName(mem, levNum);
					axisData.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
					axisData.append(space[9]+"<UName>"+memUName+"</UName>"+"\n");
					axisData.append(space[9]+"<Caption>"+memName+"</Caption>"+"\n");
					axisData.append(space[9]+"<LName>"+levName+"</LName>"+"\n");
					axisData.append(space[9]+"<LNum>"+levNum+"</LNum>"+"\n");
					axisData.append(space[9]+"<DisplayInfo>"+"0"+"</DisplayInfo>"+"\n");
					axisData.append(space[8]+"</Member>"+"\n");
				}  //Foreach member on the tuple
				axisData.append (space[7]+"</Tuple>"+"\n");
			}  //for tuple
		axisData.append (space[6]+"</Tuples>"+"\n");
		return axisData.toString();
	}

	private String getUName(IAPBase mem, String dimName) throws APException {
		// Builds "dimension.member", e.g. "Year" and "Qtr1" give "Year.Qtr1".
		String Uname = dimName +"."+ ((IAPNamedObject)mem).getName();
		return Uname;
	}

	
	  private void setXMLNeedsUpdating(boolean needsUpdating) {
	    	m_xmlNeedsUpdating = needsUpdating;
	    }

    protected HssQryCubeViewFilter m_filter;    
        
    private IADMXMLNode m_xmlTree;
    private String m_aleString;
    private String m_xmlString;
    /**
     * Starts true so the XML is treated as stale until something clears it.
     */
    private boolean m_xmlNeedsUpdating = true;

}
