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
import java.util.Hashtable;
import java.util.Vector;

/**
 * Cube view query whose result can be serialized as XML axes, axis metadata and cell values.
 */
public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView, IAPQryBase, IAPQrySupportExpressions,
    CubeView
{
    /*
     * Builds the XML result string for a cube view query: the axes, their metadata and the cell values.
     * stringType 0 wraps the result in the SOAP envelope, 1 returns the bare content.
     */
    public String getDataQueryResult(int stringType) throws APException
    {
      // space[k] holds k+1 spaces and sets the indentation depth of each emitted line, so space[5]
      // is six spaces. Indices above 9 would throw ArrayIndexOutOfBoundsException.
      String[] space = {" ", "  ","   ", "    ", "     ","      ","       ","        ","         ","          "};
      StringBuffer XMLStringR = new StringBuffer();
      Hashtable HAxes = new Hashtable();
      Hashtable HAxesInfo = new Hashtable();
      StringBuffer OlapInfo = new StringBuffer();
      StringBuffer Axes = new StringBuffer();
      StringBuffer CellData = new StringBuffer();

      // A one-element array passed to every item call, shared by both edge passes and all member
      // loops.
      int[] ordinal = new int[1];
      IAPIterator edges = getEdges();
      edges.first();
      // Go through the edges
      while (! edges.done())
      {
        // Edges whose type is not 0 to 3 fall through every branch and add nothing to the output.
        IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) edges.item(ordinal);
        // column edge
        if (edge.getEdgeType() == 1)
        {
          StringBuffer ColAxisInfo= new StringBuffer();
          StringBuffer ColAxis = new StringBuffer();
          Vector Vdims = new Vector();
          // Axis names are tied to edge type: column is Axis0, row is Axis1, page is Axis2.
          ColAxisInfo.append(space[6]+"<AxisInfo name=\"Axis0\">" +"\n");
          ColAxis.append(space[5]+"<Axis name=\"Axis0\">" +"\n");
          ColAxis.append(space[6]+"<Tuples>" +"\n");		                    
          //Category
          for (int i = 0; i < edge.getResultCount(); i++)
          {
            ColAxis.append(space[8]+"<Tuple>" +"\n");
            IAPIterator tuples = edge.getIndexMembers(i);
            tuples.first();			
            //Category-members
            while (! tuples.done())
            {
              IAPBase mem = tuples.item(ordinal);
              //Category-Dimensions
              IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
              //getNames of the dim
              String dimName = dim.getName();
              String memName =((IAPNamedObject)mem).getName();
              // A dimension repeats in every tuple of the axis. Vdims keeps only the first
              // sighting, so each dimension gets exactly one HierarchyInfo per axis, in first-seen
              // order.
              if (!Vdims.contains(dimName))
              {
                Vdims.addElement(dimName);
                ColAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
                ColAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
                ColAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
                ColAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
                ColAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
                ColAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
                ColAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");
              }
              //Now for the member details
              ColAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
              // The unique name is the dimension and member in brackets, for example
              // [Year].[Qtr1]. LName is always [dim].[dimsLevel], e.g. [Year].[YearsLevel]. LNum
              // and DisplayInfo are always 0.
              ColAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
              ColAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
              ColAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
              ColAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
              ColAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
			  ColAxis.append(space[8]+"</Member>" +"\n");
              tuples.next();	
            }
            ColAxis.append(space[7]+"</Tuple>" +"\n");
          }
          ColAxis.append(space[6]+"</Tuples>" +"\n");
          ColAxisInfo.append(space[6]+"</AxisInfo>" +"\n");
          ColAxis.append(space[5]+"</Axis>" +"\n");
          // Stored by key rather than appended directly, so output order is fixed below (Axis0,
          // Axis1, Axis2, SlicerAxis) whatever order getEdges yields. A second edge of the same
          // type replaces the first.
          HAxes.put("CAxis", ColAxis);
          HAxesInfo.put("CAxisInfo", ColAxisInfo);		  
        }
        // row edge
        else if (edge.getEdgeType() == 0)
        {
          StringBuffer RowAxisInfo= new StringBuffer();
          StringBuffer RowAxis = new StringBuffer();
          Vector Vdims = new Vector();
          RowAxisInfo.append(space[6]+"<AxisInfo name=\"Axis1\">"+"\n");
          RowAxis.append(space[5]+"<Axis name=\"Axis1\">" +"\n");
          RowAxis.append(space[6]+"<Tuples>" +"\n");
          //Category
          for (int i = 0; i < edge.getResultCount(); i++)
          {
            RowAxis.append(space[7]+"<Tuple>" +"\n");
            IAPIterator tuples = edge.getIndexMembers(i);
            tuples.first();	
            //Category-Members
            while (! tuples.done())
            {
              IAPBase mem = tuples.item(ordinal);
              //Category-Dimensions
              IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
              String dimName = dim.getName();
              String memName =((IAPNamedObject)mem).getName();
              if (!Vdims.contains(dimName))
              {
                Vdims.addElement(dimName);
                RowAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
                RowAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
                RowAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
                RowAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
                RowAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
                RowAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
                RowAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");
              }
              //Now for the member details
              RowAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
              RowAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
              RowAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
              RowAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
              RowAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
              RowAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
			  RowAxis.append(space[8]+"</Member>" +"\n");
              tuples.next();	
            }
            RowAxis.append(space[7]+"</Tuple>" +"\n");
          }
          RowAxis.append(space[6]+"</Tuples>" +"\n");
          RowAxisInfo.append(space[6]+"</AxisInfo>" +"\n");
          RowAxis.append(space[5]+"</Axis>" +"\n");
          HAxes.put("RAxis", RowAxis);
          HAxesInfo.put("RAxisInfo", RowAxisInfo);		  
        }
        // page edge
        else if (edge.getEdgeType() == 2)
        {
          StringBuffer PageAxisInfo= new StringBuffer();
          StringBuffer PageAxis = new StringBuffer();
          Vector Vdims = new Vector();
          PageAxisInfo.append(space[6]+"<AxisInfo name=\"Axis2\">"+"\n");
          PageAxis.append(space[5]+"<Axis name=\"Axis2\">" +"\n");
          PageAxis.append(space[6]+"<Tuples>" +"\n");
          //Category
          for (int i = 0; i < edge.getResultCount(); i++)
          {
            PageAxis.append(space[7]+"<Tuple>" +"\n");
            IAPIterator tuples = edge.getIndexMembers(i);
            tuples.first();		
            //Category-Members
            while (! tuples.done())
            {
              IAPBase mem = tuples.item(ordinal);
              //Category-Dimensions
              IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
              String dimName = dim.getName();
              String memName =((IAPNamedObject)mem).getName();
              if (!Vdims.contains(dimName))
              {
                Vdims.addElement(dimName);
                PageAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
                PageAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
                PageAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
                PageAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
                PageAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
                PageAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
                PageAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");
              }
              //Now for the member details
              PageAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
              PageAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
              PageAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
              PageAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
              PageAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
              PageAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
			  PageAxis.append(space[8]+"</Member>" +"\n");
              tuples.next();	
            }
            PageAxis.append(space[7]+"</Tuple>" +"\n");
          }
          PageAxis.append(space[6]+"</Tuples>" +"\n");
          PageAxisInfo.append(space[6]+"</AxisInfo>" +"\n");		  
          PageAxis.append(space[5]+"</Axis>" +"\n");
          HAxes.put("PAxis", PageAxis);
          HAxesInfo.put("PAxisInfo", PageAxisInfo);		  
        }
        // slicer edge
        else if (edge.getEdgeType() == 3)
        {
          StringBuffer SliAxisInfo= new StringBuffer();
          StringBuffer SliAxis = new StringBuffer();
          SliAxisInfo.append(space[6]+"<AxisInfo name=\"SlicerAxis\">"+"\n");
          SliAxis.append(space[6]+"<Axis name=\"SlicerAxis\">"+"\n");	
          SliAxis.append(space[6]+"<Tuples>" +"\n");
          SliAxis.append(space[7]+"<Tuple>" +"\n");
          // Only result index 0 of the slicer is read, and it is emitted as a single tuple.
          IAPIterator tuples = edge.getIndexMembers(0);
          tuples.first();		
          //Category-Members
          while (!tuples.done())
          {
            IAPBase mem = tuples.item(ordinal);
            //Category-Dimensions
            IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
            String dimName = dim.getName();
            String memName =((IAPNamedObject)mem).getName();
            // The slicer has no Vdims check, so every member read here adds its own HierarchyInfo,
            // even when two share a dimension.
            SliAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
            SliAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
            SliAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
            SliAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
            SliAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
            SliAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
            SliAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");

            //Now for the member details
            SliAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
            SliAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
            SliAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
            SliAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
            SliAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
            SliAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
            SliAxis.append(space[8]+"</Member>" +"\n");
            tuples.next();	
          }
          SliAxis.append(space[7]+"</Tuple>" +"\n");		
          SliAxis.append(space[6]+"</Tuples>" +"\n");	
          SliAxisInfo.append(space[6]+"</AxisInfo>" +"\n");		  
          SliAxis.append(space[5]+"</Axis>" +"\n");	  
          HAxes.put("SAxis", SliAxis);
          HAxesInfo.put("SAxisInfo", SliAxisInfo);
        }
        edges.next();	
      }

      //OLAPInfo Loop
      OlapInfo.append(space[4]+"<OlapInfo>" +"\n");
      OlapInfo.append(space[5]+"<AxesInfo>" +"\n");
      // Column and row axis info are required. If either edge is missing, get returns null and
      // toString throws a NullPointerException. Page and slicer entries are optional and skipped
      // when absent.
      OlapInfo.append(HAxesInfo.get("CAxisInfo").toString());
      OlapInfo.append(HAxesInfo.get("RAxisInfo").toString());
      if (HAxesInfo.containsKey("PAxisInfo"))
      {
        OlapInfo.append(HAxesInfo.get("PAxisInfo").toString());	
      }
      if (HAxesInfo.containsKey("SAxisInfo"))
      {
        OlapInfo.append(HAxesInfo.get("SAxisInfo").toString());		
      }
      OlapInfo.append(space[5]+"</AxesInfo>" +"\n");

      OlapInfo.append(space[5]+"<CellInfo>" +"\n");
      OlapInfo.append(space[6]+"<Value name=\"VALUE\"></Value>" +"\n");
      OlapInfo.append(space[5]+"</CellInfo>" +"\n");
      OlapInfo.append(space[4]+"</OlapInfo>" +"\n");
      //AXIS Loops

      Axes.append(space[4]+"<Axes>" +"\n");
      Axes.append(HAxes.get("CAxis").toString());
      Axes.append(HAxes.get("RAxis").toString());
      if (HAxes.containsKey("PAxis"))
      {
        Axes.append(HAxes.get("PAxis").toString());	
      }
      if (HAxes.containsKey("SAxis"))
      {
        Axes.append(HAxes.get("SAxis").toString());		
      }

      Axes.append(space[4]+"</Axes>" +"\n");

      // cell set loop
      CellData.append(space[4]+"<CellData>" +"\n");
      // This second pass picks each edge by type. If a type occurs more than once, the last one
      // seen wins.
      IAPQryCubeViewEdge rPageEdge = null;
      IAPQryCubeViewEdge rRowEdge = null;
      IAPQryCubeViewEdge rColEdge = null;

      IAPIterator arEdges = getEdges();
      arEdges.first();
      while (! arEdges.done()) {
        // The ordinal slot is reset to 0 before every item call in this pass. The first pass
        // reuses the same array without resetting it.
        ordinal[0] = 0;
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
        arEdges.next();
      }
      // rRowEdge and rColEdge stay null when no edge of that type exists, so a query without a row
      // edge fails here.
      int iRowNum = rRowEdge.getResultCount();
      rColEdge.getResultCount();
      // Defaults to 1 so the cell loop still runs once over the rows when there is no page edge.
      int iPageNum = 1;
      if (rPageEdge != null)
      {
        iPageNum = rPageEdge.getResultCount();
      }
      //For calculating the coordinates
      int[] coordinates = new int[4];
      // for cell data
      int n = 0; 
      for (int i = 0; i < iPageNum; i++)
      {
        for (int j = 0; j < iRowNum; j++)
        {
          // Only the row and page slots are walked. The column slot is always -1 and
          // coordinates[3] is never set, so it stays 0. Every value returned for a (row, page)
          // pair becomes one cell.
          coordinates[1]= -1;
          coordinates[2] = i;
          coordinates[0] = j;
          double[] data = getDataCellsViaCoordinates(coordinates);
          for (int curData = 0; curData < data.length; curData++)
          {
            // CellOrdinal counts across all pages and rows, page-major then row, never restarting.
            // With 2 pages, 3 rows and 4 values per call, the first cell of page 1, row 0 gets
            // ordinal 12.
            CellData.append(space[5]+"<Cell CellOrdinal=\"" + n + "\">" +"\n");
            CellData.append(space[6]+"<Value xsi:type=\"xsd:double\">" +data[curData]+"</Value>"+"\n");
            CellData.append(space[5]+"</Cell>" +"\n");
            n++;
          }
        }
      }
      CellData.append(space[4]+"</CellData>" +"\n");
      // stringType is checked only after all axes and cells are built. An unsupported value still
      // pays for the data fetch before exception "1091" is thrown.
      if (stringType == 0)
      {
        String Header = getXMLStringHeader();
        XMLStringR.append(Header + "\n");
      }
      else if (stringType == 1)
      {
      }
      else
      {
        throw HssEnvironment.createException(this, "1091",
                                             getLocale());
      }

      // Sections go out in a fixed order: OlapInfo, then Axes, then CellData.
      XMLStringR.append(OlapInfo.toString());
      XMLStringR.append(Axes.toString());
      XMLStringR.append(CellData.toString());

      if (stringType == 0)
      {
        // For type 0 these closing tags close root, m:return, m:ExecuteResponse, SOAP-ENV:Body and
        // SOAP-ENV:Envelope in that order. The header must open them in the reverse order for the
        // result to be well-formed.
        XMLStringR.append(space[3]+"</root>" +"\n");
        XMLStringR.append(space[2]+"</m:return>" +"\n");
        XMLStringR.append(space[1]+"</m:ExecuteResponse>" +"\n");
        XMLStringR.append(space[0]+"</SOAP-ENV:Body>" +"\n");
        XMLStringR.append("</SOAP-ENV:Envelope>" + "\n");
      }
      return XMLStringR.toString();
    }
}
