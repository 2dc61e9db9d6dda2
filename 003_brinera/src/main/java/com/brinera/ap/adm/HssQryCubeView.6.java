package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.cache.HssPooledConnSessionWrapper;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;
import java.util.Hashtable;

/**
 * Query cube view built from edges (row, column and optional page) over one cube; zooms and cell
 * reads go through the session against m_cursor.
 */
public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView, IAPQryBase,
IAPQrySupportExpressions, CubeView
{
  protected HssQryCubeViewEdgeCollection m_EdgeCollection;
  protected Object m_cursor;
  /**
   * Element 6 is used as a bit-flag word: zooming clears bit 0 after a row-edge zoom and bit 1
   * after a column-edge zoom.
   */
  protected int[] m_dataSize;
  AdditionalDataInfoHelper m_rPerformOpInfo = null;
  /**
   * Emptied on every zoom, for all pages, not only the zoomed one.
   */
  Hashtable m_dataCache;
  HssQryCubeViewData m_rCubeViewData = null;
  private IADMXMLDocumentBuilder m_docBuilder = null;
  private IADMXMLNode m_xmlTree;
  private String m_aleString;
  private String m_xmlString;

  @Override
  public boolean validate() throws APException
  {
    IAPIterator curEdge = getEdges();

    // no edges, but the query is held as a string or an XML tree
    if ((curEdge.getCount() == 0) && ((m_aleString != null) || (m_xmlString != null) || (m_xmlTree != null)))
    {
      // Such a query is accepted without checking the cube, its dimensions or the edges.
      return true;
    }

    // Verify that a valid cube is assigned
    if (getCube() == null)
    {
      throw HssEnvironment.createException(this, "1017", getLocale());
    }
    getSession().GetClassFactory();
    HssCollection dimColl = new HssCollection("", null, null);
    int[] ordinal = new int[1];

    curEdge.first();
    while (!curEdge.done())
    {
      IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) curEdge.item(ordinal);

      IAPIterator curDim = null;
      HssCollection coll = new HssCollection("", (IAPBase) null, getSession());
      int iMax = edge.getLayerCount();
      for (int i = 0; i < iMax; i++)
      {
        Object memSel = edge.getLayerAsObject(i);

        if (!(memSel instanceof IAPQryMemberSelection))
        {
          // One layer that is not a member selection ends validation with success, skipping the
          // dimension and edge checks below.
          return true;
        }

        IAPMdDimension dim = ((IAPQryMemberSelection) memSel).getDimension();
        coll.add((IAPBase) dim);
      }

      curDim = coll.getIterator();
      curDim.first();
      while (!curDim.done())
      {
        // gather the dimensions of every edge into one collection
        dimColl.add(curDim.item(ordinal));
        curDim.next();
      }
      curEdge.next();
    }

    IAPIterator curDim = getCube().getDimensions();
    curDim.first();
    while (!curDim.done())
    {
      // Every non-optional cube dimension must appear on some edge, matched by key; duplicates
      // across edges are not rejected here.
      IAPLeafObject dim1 = (IAPLeafObject) curDim.item(ordinal);
      //
      // get the dimensions for the cube and make sure ALL are included if they are not marked as Optional
      //
      if (!(((IAPMdDimension) dim1).getIsOptional()))
      {
        boolean bFound = false;
        for (int i = 0; i < dimColl.getCount(); i++)
        {
          IAPLeafObject dim2 = (IAPLeafObject) dimColl.getAt(i);
          if (dim2.getKey().equals(dim1.getKey()))
          {
            bFound = true;
            break;
          }
        }
        if (!bFound)
        {
          System.out.println("All dimensions not included in query: " + ((IAPNamedObject) dim1).getName());
          throw HssEnvironment.createException(this, "1029", getLocale());
        }
      }
      curDim.next();
    }

    // Validate the CubeViewEdges
    curEdge.first();
    while (!curEdge.done())
    {
      IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) curEdge.item(ordinal);
      ((IAPBase) edge).validate();
      curEdge.next();
    }

    // If all validations are true it's a success
    return true;
  }


  public int zoomIn(int lPage, int edgeType, int tupleNumber, int layerNumber,
    int numberOfRows, int numberOfColumns, int options) throws APException
  {
    if (m_rCubeViewData != null)
    {
      m_rCubeViewData.clearBuffer(lPage);
    }

    boolean isZoomIn = true;
    int lRowStart, lColumnStart;
    // The start cell counts the other edge's header layers. For example, a row zoom with 2 column
    // layers and tupleNumber 3 gives lRowStart 5 and lColumnStart = layerNumber.
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      lRowStart = tupleNumber + edge.getLayerCount();
      lColumnStart = layerNumber;
    }
    else if (edgeType == 1)
    {
      IAPQryCubeViewEdge edge = getEdge(0);
      lRowStart = layerNumber;
      lColumnStart = tupleNumber + edge.getLayerCount();
    }
    else
    {
      // Only row (0) and column (1) edges can be zoomed; page or any other type fails before the
      // session is touched.
      throw HssEnvironment.createException(this, "2106", getLocale());
    }

    zoomAndKeepramHandle();

    // clients of version 3.5 and later zoom member by member first
    int majorVersion = getSession().getClientMajorVersion();
    int minorVersion = getSession().getClientMinorVersion();
    // Major and minor are packed as 10*major+minor, so client 3.5 gives 35.
    int version = 10*majorVersion+minorVersion;
	if(version >=35)
    { 
    String [] sCell = new String[1];
    int [] segment = new int [1];
    int [] properties = new int [1];

    IAPMdCube cube = getCube();
    String cubeName = ((IAPNamedObject)cube).getName();

    // rows
    if(edgeType == 0)
    {
        IAPQryCubeViewEdge edge = getEdge(0);
        // On the row edge, layers run across columns and tuples down rows. So i walks
        // numberOfColumns layers and j walks numberOfRows tuples; the column branch swaps these.
        for(int i=0; i<numberOfColumns; i++)
        {
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)(IAPNamedObject)memSel.getDimension()).getName();
            // The hierarchy passed to the zoom is always the dimension name.
            String hieName = dimName;
            for(int j=0; j<numberOfRows; j++)
            {
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                // Whatever segment the cell read returned is discarded; the per-member zoom always
                // uses segment 0.
                segment[0] = 0;
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    // columns
    else
    {
        IAPQryCubeViewEdge edge = getEdge(1);
        for(int i=0; i<numberOfRows; i++)
        {
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)(IAPNamedObject)memSel.getDimension()).getName();
            String hieName = dimName;
            for(int j=0; j<numberOfColumns; j++)
            {
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                segment[0] = 0;
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    }

    // The block zoom runs for every client version, after any per-member zooms above.
    int iRet = getSession().HssZoom(m_cursor, lPage, isZoomIn, options, lRowStart, lColumnStart,
      numberOfRows, numberOfColumns);
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(0);
      // Clears bit 0 (mask 0xfffffffe) and keeps the other flag bits.
      m_dataSize[6] &= (0xffffffff ^ (1));
      ((HssQryCubeViewEdge) edge).resetRowCounts(lPage);
    }
    else
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      m_dataSize[6] &= (0xffffffff ^ (2));
      ((HssQryCubeViewEdge) edge).resetColCounts(lPage);
    }
    // Both edges' cell buffers for this page are reset whichever edge was zoomed, so later reads
    // come back from the cursor.
    IAPQryCubeViewEdge edge = getEdge(0);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);

    edge = getEdge (1);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);

    m_dataCache.clear();

    // A pooled session is re-bound to this view and reloads its result set from the new cursor
    // state.
    if (getSession() instanceof HssPooledConnSessionWrapper)
    {
      ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
      ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
    }

    return iRet;

  }


  public int zoomIn(int lPage, int edgeType, int tupleNumber, int layerNumber)
    throws APException
  {
    // Zooms a single cell with options 1; the short zoomOut form uses options 0.
    return ZoomIn(lPage, edgeType, tupleNumber, layerNumber, 1, 1, 1);
  }


  public int zoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows, int numberOfColumns)
    throws APException
  {
    // Same as the full form with options 0.
    return zoomOut(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, 0);
  }


  public int zoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows, int numberOfColumns, int options)
    throws APException
  {
    if (m_rCubeViewData != null)
    {
      m_rCubeViewData.clearBuffer(lPage);
    }

    boolean isZoomIn = false;
    int lRowStart, lColumnStart;
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      lRowStart = tupleNumber + edge.getLayerCount();
      lColumnStart = layerNumber;
    }
    else if (edgeType == 1)
    {
      IAPQryCubeViewEdge edge = getEdge(0);
      lRowStart = layerNumber;
      lColumnStart = tupleNumber + edge.getLayerCount();
    }
    else
    {
      throw HssEnvironment.createException(this, "2106", getLocale());
    }

    zoomAndKeepramHandle();

    // clients of version 3.5 and later zoom member by member first
    int majorVersion = getSession().getClientMajorVersion();
    int minorVersion = getSession().getClientMinorVersion();
    int version = 10*majorVersion+minorVersion;
	if(version >=35)
    { 

    String [] sCell = new String[1];
    int [] segment = new int [1];
    int [] properties = new int [1];

    IAPMdCube cube = getCube();
    String cubeName = ((IAPNamedObject)cube).getName();

    // rows
    if(edgeType == 0)
    {
        IAPQryCubeViewEdge edge = getEdge(0);
        for(int i=0; i<numberOfColumns; i++)
        {
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)(IAPNamedObject)memSel.getDimension()).getName();
            String hieName = dimName;
            for(int j=0; j<numberOfRows; j++)
            {
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                segment[0] = 0;
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    // columns
    else
    {
        IAPQryCubeViewEdge edge = getEdge(1);
        for(int i=0; i<numberOfRows; i++)
        {
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)(IAPNamedObject)memSel.getDimension()).getName();
            String hieName = dimName;
            for(int j=0; j<numberOfColumns; j++)
            {
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                segment[0] = 0;
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    }

    int iRet = getSession().HssZoom(m_cursor, lPage, isZoomIn, options, lRowStart, lColumnStart,
      numberOfRows, numberOfColumns);
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(0);
      m_dataSize[6] &= (0xffffffff ^ (1));
      ((HssQryCubeViewEdge) edge).resetRowCounts(lPage);
    }
    else
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      m_dataSize[6] &= (0xffffffff ^ (2));
      ((HssQryCubeViewEdge) edge).resetColCounts(lPage);

    }
    IAPQryCubeViewEdge edge = getEdge(0);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);

    edge = getEdge (1);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);
    m_dataCache.clear();

    if (getSession() instanceof HssPooledConnSessionWrapper)
    {
      ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
      ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
    }

    return iRet;
  }


  public int zoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber)
    throws APException
  {
    // Zooms out a single cell.
    return zoomOut(lPage, edgeType, tupleNumber, layerNumber, 1, 1);
  }


  protected IADMXMLDocumentBuilder getDocBuilder()
  {
    // Built on first use and reused afterwards.
    if (m_docBuilder == null)
    {
      m_docBuilder = HssXMLFactory.createDocumentBuilder();
    }
    return m_docBuilder;
  }


  protected IAPQryCubeViewEdge getEdge(int edgeType)
    throws APException
  {

    IAPQryCubeViewEdge edge = null;
    // Returns the first edge of the given type, or null when none has it.
    IAPIterator it = getChildIterator("CubeViewEdge");

    int[] ordinal = new int[1];
    it.first();
    while (!it.done())
    {
      IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) it.item(ordinal);
      if (curEdge.getEdgeType() == edgeType)
      {
        edge = curEdge;
        break;
      }

      it.next();
    }
    return edge;

  }


  /* Overrides Base Class methods */
  @Override
  protected void createChildCollections()
  {
    try
    {
      getSession().GetClassFactory();
      m_EdgeCollection = new HssQryCubeViewEdgeCollection(this, getSession());
      registerChildClass(m_EdgeCollection);
    }
    catch (APException e)
    {
      // On failure the error is only printed, and m_EdgeCollection stays unset.
      System.out.println("createChildCollections: exception");
      e.printMessageStack();
    }
  }


  @Override
  protected void finalize()
    throws APException
  {
  }


  protected void notifyOfQueryMod()
  {
    // flag the XML form of the query as stale
    if (!XMLNeedsUpdating())
    {
      setXMLNeedsUpdating(true);
    }
  }


  AdditionalDataInfoHelper getAdditionalDataInfo()
  {
    if (m_rPerformOpInfo == null)
    {
      // Created on first call from the current m_dataSize; later calls return the same helper.
      m_rPerformOpInfo = new AdditionalDataInfoHelper(m_dataSize);
    }
    return m_rPerformOpInfo;
  }


  Object getCursor()
  {
    return m_cursor;
  }


  private String getAxisInfo(
    IAPQryCubeViewEdge edge
    )
    throws APException
  {
    // space[k] holds k+1 blanks and sets the indentation of the emitted XML.
    String[] space =
    { " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ", "            ", "             ", "              ", "               ", "                ", "                 ", "                  ", "                   " };
    StringBuffer axisInfo = new StringBuffer();
    int[] ordinal = new int[1];
    IAPBase mem;
    // One HierarchyInfo element is written per member of index 0 of this edge.
    IAPIterator tuples = edge.getIndexMembers(0);
    tuples.first();
    while (!tuples.done())
    {
      mem = tuples.item(ordinal);
      IAPNamedObject dim = (IAPNamedObject) ((HssQryMemberReference) mem).getDimension();
      String dimName = null;
      if (dim == null)
      {
        // A member reference with no dimension object falls back to its "Dimension Name" property.
        dimName = ((IAPPropertiedInstance) mem).getPropertyValue("Dimension Name");
      }
      else
      {
        dimName = dim.getName();
      }
      axisInfo.append(space[7] + "<HierarchyInfo name=" + '"' + dimName + '"' + '>' + "\n");
      axisInfo.append(space[8] + "<UName name=" + '"' + "Name" + '"' + ">" + "</UName>" + "\n");
      axisInfo.append(space[8] + "<Caption name=" + '"' + "Name" + '"' + ">" + "</Caption>" + "\n");
      axisInfo.append(space[8] + "<LName name=\"NGGenName\">"  + "</LName>" + "\n");
      axisInfo.append(space[8] + "<LNum name=\"Gen\">"  + "</LNum>" + "\n");
      axisInfo.append(space[8] + "<DisplayInfo name=" + '"' + "[DISPLAY_INFO]" + '"' + ">" + "</DisplayInfo>" + "\n");
      axisInfo.append(space[7] + "</HierarchyInfo>" + "\n");
      tuples.next();

    }
    return axisInfo.toString();
  }

  private String getCellData(int beginRange, int endRange)
    throws APException
  {
    // a begin of -1 starts at the first cell; an open end is left to getCellData1
    if (beginRange == -1)
    {
      beginRange = 0;
    }
    if (endRange == -1)
    {
      // An end of -1 is handled entirely by getCellData1.
      return getCellData1(beginRange, endRange);
    }
    String[] space =
    { " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ", "            ", "             ", "              ", "               ", "                ", "                 ", "                  ", "                   " };

    StringBuffer cellData = new StringBuffer();
    cellData.append(space[3 + 1] + "<CellData>" + "\n");
    IAPQryCubeViewEdge rPageEdge = null, rRowEdge = null, rColEdge = null, curEdge;
    int[] ordinal = new int[1];

    IAPIterator arEdges = getEdges();
    arEdges.first();
    while (!arEdges.done())
    {
      // Reset before every item call because item writes the ordinal back.
      ordinal[0] = 0;
      curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
      if (curEdge.getEdgeType() == 2)
      {
        rPageEdge = curEdge;
      }
      if (curEdge.getEdgeType() == 0)
      {
        rRowEdge = curEdge;
      }
      if (curEdge.getEdgeType() == 1)
      {
        rColEdge = curEdge;
      }
      arEdges.next();
    }

    int iRowNum, iColumnNum;
    int iPageNum;
    // Row and column edges are required here; only the page edge may be absent, which counts as
    // one page.
    iRowNum = rRowEdge.getResultCount();
    iColumnNum = rColEdge.getResultCount();
    iPageNum = 1;
    if (rPageEdge != null)
    {
      iPageNum = rPageEdge.getResultCount();
    }
    double[] data = null;
    int[] coordinates = new int[4];

    int curData = 0;
    // n is the flat cell ordinal, page*rows*cols + row*cols + col. With 3 rows, 4 columns and the
    // range 13..14, page 0 (ordinals 0-11) is skipped. Page 1 row 0 (ordinals 12-15) is fetched,
    // and only 13 and 14 are written.
    int n = 0; //for iteration whole starting from 0
    for (int i = 0; i < iPageNum; i++)   //page
    {
      // skip whole pages that lie before the requested range
      if(n + iColumnNum * iRowNum < beginRange)
          n = n + iColumnNum * iRowNum;
          else if(n > endRange)
              break;
          else
      for (int j = 0; j < iRowNum; j++)    //row
      {
        // The column slot is -1 and page and row are set. The returned array is walked as the
        // cells of that row, one ordinal each.
        coordinates[1] = -1;
        coordinates[2] = i;  //page
        coordinates[0] = j;  //row
        // skip whole rows that lie before the requested range
        if(n+iColumnNum < beginRange)
          n = n + iColumnNum;
        else if(n >endRange)
            break;
        else
        {
        data = getDataCellsViaCoordinates(coordinates);
        for (curData = 0; curData < data.length; curData++)
        {
          if (n >= beginRange && n <= endRange)
          {
            cellData.append(space[5] + "<Cell CellOrdinal=" + '"' + n + '"' + ">" + "\n");
            cellData.append(space[6] + '<' + "Value xsi:type=" + '"' + "xsd:double" + '"' + ">" + data[curData] + "</Value>" + "\n");
            cellData.append(space[6] + "<FmtValue>" + data[curData] + "</FmtValue>" + "\n");
            cellData.append(space[5] + "</Cell>" + "\n");
          }

          n = n + 1;
        }
      }
    }
    }
    cellData.append(space[3 + 1] + "</CellData>" + "\n");
    return cellData.toString();
  }
}
