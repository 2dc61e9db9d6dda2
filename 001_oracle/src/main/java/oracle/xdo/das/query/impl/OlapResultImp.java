package oracle.xdo.das.query.impl;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.xdo.das.common.DASUtil;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.EdgeData;
import oracle.xdo.das.query.MemberData;
import oracle.xdo.das.query.OlapResult;
import oracle.xdo.das.query.TupleData;

/**
 * Provides tuple-based access to retrieving the content of an OLAP source.  
 *
 * The fetched data is available as lists of TupleData and RowMeasureData,
 * or as XML strings.
 * 
 */
public class OlapResultImp implements OlapResult
{
  protected int                       mFetchSize;
  protected int                       mIPage;
  protected DataQueryResultImp        mParent;
  protected HashMap<Integer, EdgeData> mEdgeData;
  protected ArrayList<RowMeasureData>  mRowMeasureData;
  protected int                       mRowPos;

  /**
   * Indexed by edge number: 0 row, 1 column, 2 page, 3 slice.
   */
  private final static String[]       mConstEdgeDataName = new String[]{"Row_Data", "Column_Data", 
                                                            "Page_Data", "Slice_Data"}; 
  
  private static String escapeAttr(String s)
  {
    return s == null ? null : DASUtil.substituteHTMLChars(s.toCharArray(), 0, s.length());
  }

  protected void init(DataQueryResult dataQryResult)
  {
    // The result must be a DataQueryResultImp, or this cast throws ClassCastException.
    mParent = (DataQueryResultImp)dataQryResult;
    mEdgeData = new HashMap<Integer, EdgeData>();
    mRowMeasureData = new ArrayList<RowMeasureData>();
    mRowPos = 0;
  }

  /**
   * move the cursor for the row fetching. For Olap source, the fetching
   * pattern is like this
   *    for each page
   *       for each slice
   *          for each row
   *               for each column...
   * 
   * @param iPage
   */
  public void setCurrentPage(int iPage)
  {
    mIPage = iPage;
  }

  /**
   * get the data definition for the specified axis/dimension. An axis in Ralnetia
   * can represent multiple dimensions. 
   */
  public EdgeData getEdgeData(int iEdge)
  {
    // Returns null when no edge data was stored for iEdge.
    return mEdgeData.get(new Integer(iEdge));
  }
  
  /**
   * Return the xml representation of the tuple data along the edge. 
   */
  public String getXMLEdgeData(int iEdge)
  {
    StringBuffer buffer = new StringBuffer(); 
    EdgeData edgeData = mEdgeData.get(new Integer(iEdge));
    
    if (edgeData == null) 
      return null;

    ArrayList<TupleData> tuples = edgeData.getTuples(); 
    TupleData t;
    int iTuple;
    
    // The tag lookup runs only after the null check, so an edge without data returns null. An edge
    // with data must be 0 to 3 or the array index throws.
    String edgeTag = mConstEdgeDataName[iEdge];
    buffer.append("<").append(edgeTag);
    buffer.append(" count=\"").append(tuples.size()).append("\">\n") ;
    
    
    String[] ancestors = null;
    
    MemberData[] mbrs;
    for(iTuple=0; iTuple<tuples.size(); iTuple++) 
    {
        t = tuples.get(iTuple); 
        buffer.append("<T index=\"").append(t.getIndex()).append("\">\n");
        mbrs = t.getMembers(); 
        for (int i=0; i<mbrs.length; i++) 
        {
          buffer.append("<M v=\"").append(escapeAttr(mbrs[i].mValue));
          if (mbrs[i].mAlias != null)
            buffer.append("\" alias=\"").append(escapeAttr(mbrs[i].mAlias)); 
          buffer.append("\">\n"); 
          // Ancestors are written as child elements of M, in array order.
          ancestors = mbrs[i].mAncestors;
          if (ancestors!=null) 
          {
            for (int iAncestor=0; iAncestor<ancestors.length; iAncestor++) {
              buffer.append("<Ancestor v=\"").append(escapeAttr(ancestors[iAncestor])).append("\"/>\n"); 
            }
          }
          buffer.append("</M>\n"); 
        }
        buffer.append("</T>\n");
    }

    buffer.append("</").append(edgeTag).append(">\n"); 
    
    return buffer.toString(); 
  }
  
  
  public ArrayList<RowMeasureData> next() throws Exception
  {
    return mRowMeasureData;
  }

  /**
   * Get the fetched data in xml format. 
   */
  public String nextXML() throws Exception
  {
    next();  // execute the query

    // An empty fetch yields null rather than an empty string.
    if (mRowMeasureData.size() == 0)
      return null;

    StringBuffer buffer = new StringBuffer(); 
    CellMeasureData[] cellData; 
    RowMeasureData rowData; 
    double cellValue;
    boolean cellMissing;
    int iRow, iCol;
    
    for(iRow=0; iRow<mRowMeasureData.size(); iRow++) 
    {
      rowData = mRowMeasureData.get(iRow);
      cellData = rowData.mCellData;

      buffer.append("<Row index=\""); 
      // mRowPos is reset only in init, so row indexes continue across calls. Two batches of 3 rows
      // are numbered 0 to 2, then 3 to 5.
      buffer.append(String.valueOf(mRowPos)); 
      mRowPos ++; 
      buffer.append("\" v=\""); 
      
      for(iCol=0; iCol<cellData.length; iCol++)
      {
          // All cells of a row go comma-joined into one v attribute. A missing cell prints
          // #Missing instead of its mData, e.g. v="1.5,#Missing,3.0".
          if (iCol!=0) buffer.append(",");
          
          cellValue = cellData[iCol].mData;
          cellMissing = cellData[iCol].mMissing;
          if (cellMissing) {
            buffer.append("#Missing"); 
          }
          else {
            buffer.append(String.valueOf(cellValue)); 
          }
      }
      
      buffer.append("\"/>\n"); 
    }
    
    return buffer.toString(); 
  }
}
