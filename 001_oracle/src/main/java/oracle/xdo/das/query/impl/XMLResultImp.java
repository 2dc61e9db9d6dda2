/*
 * Turns fetched rows into XML text. init casts the parent result, creates an empty spec set and
 * row list, then calls the collectColNames hook. collectFieldNames merges the specs of the page,
 * row and column edges into mAllSpecs. Each next call asks the nextObject hook to fill mRows. It
 * then pairs each row's values, by position, with the dimension column IDs and then the generation
 * specs, HTML-escapes the values, and sends the cells to a RowRenderer inside a ROW element. It
 * clears mRows afterwards, and returns null when nothing was fetched.
 */
package oracle.xdo.das.query.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.das.DASException;
import oracle.xdo.das.common.DASUtil;
import oracle.xdo.das.query.ColumnID;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.GenerationSpec;
import oracle.xdo.das.query.XMLResult;

/**
 * Provides iterator based access to retrieving the content of a data source query as XML.
 * This concrete is the implementation of this interface. 
 *
 */
public class XMLResultImp implements XMLResult
{
  class Cell {
    String id = null;
    String name = null;
    String value = null;
    Cell(String id, String name, String value) {
      this.id = id;
      this.name = name;
      this.value = value;
    }
  }
    
  // Renders the cells of a row; ids with a '/' are grouped under an element named by the part before it
  class RowRenderer {
    /**
     * Cells are grouped by the prefix before the separator, with "" for ungrouped cells. Because
     * this is a HashMap, groups are not written in insertion order.
     */
    private Map<String, List<Cell>> mData = new HashMap<String, List<Cell>>();
    /**
     * Starts true, so the name attribute is left out unless this flag is set to false.
     */
    private boolean mIsNoAttributes = true;
    private static final char REPEATING_SEPARATOR = '/';
    
    void setIsNoAttribute(boolean pIsNoAttributes) {
      mIsNoAttributes = pIsNoAttributes;
    }
    
    boolean isNoAttributes() {
      return mIsNoAttributes;
    }
    
    /**
     * Only the first separator splits the id. For example, "Sales/Amount" goes to group "Sales" as
     * "Amount", "Year" goes to group "" unchanged, and "a/b/c" goes to group "a" as "b/c".
     */
    void addCell(String id, String name, String value) {
      String subrow = "";
      int idx = 0;
      if ((idx=id.indexOf(REPEATING_SEPARATOR)) != -1) {
        subrow = id.substring(0, idx);
        id = id.substring(idx + 1);
      }
      if (mData.get(subrow) == null) {
        mData.put(subrow, new ArrayList<Cell>());
      }
      mData.get(subrow).add(new Cell(id, name, value));
    }
    
    /**
     * Cells in the "" group are written without a wrapper element. A null value is written as the
     * text null by StringBuffer.append.
     */
    void render(StringBuffer buf) {
      for(String subrow : mData.keySet()) {
        if (!subrow.equals(""))
          buf.append("<").append(subrow).append(">\n");
        for(Cell c : mData.get(subrow)) {
          buf.append("<").append(c.id);
          if (!mIsNoAttributes && c.name != null) {
            buf.append(" name=\"").append(c.name).append("\"");
          }
          buf.append(">")
             .append(c.value)
             .append("</")
             .append(c.id)
             .append(">\n");
        }
        if (!subrow.equals(""))
          buf.append("</").append(subrow).append(">\n");
      }
    }
  }
  
  protected int                       mFetchSize;
  protected int                       mIPage;
  protected DataQueryResultImp        mParent;
  protected EdgeSpec                  mAllSpecs;
  /**
   * Each entry is one fetched row, written out and then cleared by next.
   */
  protected ArrayList<ColumnData>     mRows;
  private boolean mBNoName = false;
  
  public class ColumnData
  {
    /**
     * Values of one row: the values for all dimension columns first, then one per generation spec,
     * matched to the specs by position.
     */
    public ArrayList<String>          mCols;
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
   * Stores the XML output format flag.
   * @param pNoName default is false.
   */
  public void setXMLOutputFormat(boolean pNoName) {
    mBNoName = pNoName;
  }
  
  
  public String next() throws DASException
  {
    // Hook that fills mRows. It does nothing here, so mRows stays empty and next returns null
    // unless a subclass supplies rows.
    nextObject();

    if (mRows.size() == 0)
      return null;

    StringBuffer buffer = new StringBuffer();

    ColumnData row;
    DimensionSpec dimSpec;
    GenerationSpec genSpec; 
    ArrayList<ColumnID> colIDs; 
    ColumnID colIDObj;
    String value;
    String colID, colName;
    int iData, iDim, iCol, iGen; 
    
    ArrayList<DimensionSpec> dimSpecs = mAllSpecs.getDimensionSpecs(); 
    ArrayList<GenerationSpec> genSpecs = mAllSpecs.getGenerationSpecs(); 
    
    for (int iRow = 0; iRow < mRows.size(); iRow++)
    {
      buffer.append("<").append("ROW").append(">\n");
      RowRenderer r = new RowRenderer();
      
      dimSpec = null;
      colIDObj = null;
      colID = null;
      colName = null;
      
      row = mRows.get(iRow);
      ArrayList<String> colData = row.mCols;
      // A running index into colData that is shared by the dimension loop and the generation loop.
      iData = 0;
     
      // Stops at whichever is smaller, the number of dimension specs or the number of values.
      for (iDim = 0; iDim < dimSpecs.size() && iDim < colData.size(); iDim++)
      {
        dimSpec = dimSpecs.get(iDim);
        colIDs = dimSpec.getColumnIDs();
        for (iCol = 0; iCol < colIDs.size(); iCol++)
        {
          value = colData.get(iData);
          if (value!=null)
            value = DASUtil.substituteHTMLChars(value.toCharArray(), 0, value.length());
          colIDObj = colIDs.get(iCol);
          colID = colIDObj.mFieldID;
          colName = colIDObj.mGenObj.mName;
          // Keeps only the part after the last dot, without its quotes. For example,
          // "Product"."Family" becomes Family, because pos+2 skips the dot and the opening quote
          // and length-1 drops the closing quote.
          int pos = colName.lastIndexOf('.');
          if (pos != -1) {
            //removing the outer quotes
            colName = colName.substring(pos + 2, colName.length()-1);
          }
          
          // strip the surrounding quotes of a quoted name
          if (colName.startsWith("\""))
            colName = colName.substring(1, colName.length()-1);
          
          r.addCell(colID, colName, value);
          iData ++; 
        } 
      }
      // Generation values come after all dimension values in colData.
      for (iGen =0; iGen<genSpecs.size(); iGen ++) 
      {
        genSpec = genSpecs.get(iGen); 
        value = colData.get(iData);
        if (value!=null)
          value = DASUtil.substituteHTMLChars(value.toCharArray(), 0, value.length());
        colID = genSpec.getID();
        colName = genSpec.getName();
        // Uses the same last-dot stripping, but a quoted name with no dot keeps its quotes here.
        int pos = colName.lastIndexOf('.');
        if (pos != -1) {
          //removing the outer quotes
          colName = colName.substring(pos + 2, colName.length()-1);
        }
        r.addCell(colID, colName, value);
        iData++;
      }
      r.render(buffer);
      buffer.append("</").append("ROW").append(">\n");
    }

    // Cleared so that the next call writes only rows fetched after this one.
    mRows.clear();

    return buffer.toString();
  }

  protected void init(DataQueryResult dataQryResult) throws DASException
  {
    mParent = (DataQueryResultImp)dataQryResult;
    mAllSpecs = new EdgeSpecImp();
    mRows = new ArrayList<ColumnData>(); 
    // Hook that does nothing here. It runs after mAllSpecs and mRows exist, so an override can
    // fill them.
    collectColNames();
  }
   
  protected void collectColNames() throws DASException 
  {
  }
  
  /**
   * Collects the dimension and generation specs of the page, row and
   * column edges, in that order.
   */
  protected void collectFieldNames() 
  {
    // This order (page, row, column) sets the order of the specs in mAllSpecs, which is the value
    // order next expects in each row.
    collectEdgeFieldNames(2); // page edge
    collectEdgeFieldNames(0); // row edge
    collectEdgeFieldNames(1); // column edge
  }
  
    
  private void collectEdgeFieldNames(int iEdge) 
  {
    // Edge specs are looked up by the edge index boxed as an Integer.
    EdgeSpec es = mParent.getEdgeSpecs().get(new Integer(iEdge)); 
    ArrayList<DimensionSpec> dimSpecs = es.getDimensionSpecs();
    ArrayList<GenerationSpec> genSpecs = es.getGenerationSpecs(); 
    DimensionSpec dimSpec = null; 
    GenerationSpec genSpec = null;
     
    for (int iDim=0; iDim<dimSpecs.size(); iDim++)
    {
      dimSpec = dimSpecs.get(iDim);
      mAllSpecs.insertDimension(dimSpec);
    }
    
    for (int iGen=0; iGen<genSpecs.size(); iGen++) {
      genSpec = genSpecs.get(iGen);
      mAllSpecs.insertGeneration(genSpec);
    }
  }
  
  protected void nextObject() throws DASException
  {
  }
}
