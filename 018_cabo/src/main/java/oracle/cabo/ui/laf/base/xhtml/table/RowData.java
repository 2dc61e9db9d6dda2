/*
 * Holds the row-header state a table renderer reads: the row header stamp, the data and format
 * lists, the current row, the row-span counters, and a map from row-header column positions to
 * generated header IDs. The constructor records each table child's non-blank ID against its
 * 1-based position. It then calls initializeRowHeaderColumnIds, which turns the row-header column
 * list into column positions and gives each position a freshly generated unique ID. Entries can
 * name a position through an explicit "index", through a "childId" that refers to a table child,
 * or through a "headerId" that refers to a column header. getRowHeaderColumnId and
 * getRowHeaderColumnIds read those IDs back, and incCurrentSubRow, when given a context, reruns
 * the resolution so the IDs are generated again.
 */
package oracle.cabo.ui.laf.base.xhtml.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.ChildIdDataObject;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.IntegerDataObject;
import oracle.cabo.ui.data.StringDataObject;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils;

/**
 * Data structure which fetches and stores the elements which go in the table's row headers
 */
public final class RowData
{
  /**
   * Passes no row-header column list, so initializeRowHeaderColumnIds returns early, no ID map is
   * built, and getRowHeaderColumnId returns an empty string.
   */
  public RowData(TableRenderingContext tableContext,
                 UINode contentStamp,
                 DataObjectList rowHeaderData,
                 DataObjectList rowFormats,
                 DataObjectList rowHeaderFormats)
  {
    this(tableContext,
         contentStamp,
         rowHeaderData,
         rowFormats,
         rowHeaderFormats,
         null);
  }

  public RowData(TableRenderingContext tableContext,
                 UINode contentStamp,
                 DataObjectList rowHeaderData,
                 DataObjectList rowFormats,
                 DataObjectList rowHeaderFormats,
                 DataObjectList rowHeaderColumnIndices)
  {
    _rowHeaderStamp = contentStamp;
    _rowHeaderData = rowHeaderData;
    _rowFormats = rowFormats;
    _rowHeaderFormats = rowHeaderFormats;
    _rowHeaderColumnIndices = rowHeaderColumnIndices;
    UINode table = tableContext.getTable();
    // Positions are 1-based, so child 0 maps to 1, matching the 1-based positions built from
    // column headers. Children with a null or blank ID are left out, and if an ID repeats, the
    // later child's position wins.
    this._tableChildIdIndexMap = new HashMap();
    for (int i = 0; i <table.getIndexedChildCount(tableContext); i++)
    {
      UINode childNode = table.getIndexedChild(tableContext, i);
      String idString = childNode.getID();
      
      if( null != idString && !idString.trim().equals(""))
      {       
        _tableChildIdIndexMap.put(idString, new Integer(i+1));
      }
    }
    // Must run after the child map is filled, because childId entries are looked up in it.
    initializeRowHeaderColumnIds(tableContext);    
  }

  public void initializeRowHeaderColumnIds( TableRenderingContext tableContext)
  {
    // Without a list or a context nothing is resolved and the existing ID map is left as it is;
    // the no-argument incCurrentSubRow relies on this so that it only advances the sub-row.
    if( null == _rowHeaderColumnIndices || null == tableContext)
    {
      return;
    }   
    // Child IDs are resolved first, and the positions found build up in _rowHeaderColumnIdIndices
    // across calls.
    this._getRowHeaderColumnIndicesByChildId( tableContext);
    ColumnData colData  = tableContext.getColumnData();
    int colIndex = colData.getPhysicalColumnIndex();
    // Header-ID references are resolved only when the column data reports a positive physical
    // column index.
    if( colIndex> 0)
    {
      initializeColumnHeaderIdIndexMap( colData, colIndex);
      getRowHeaderColumnIndicesByColumnHeaderId( tableContext);
    } 
    // The map is rebuilt on every call, so every resolved position gets a newly generated ID. If
    // one position shows up twice, say index 2 listed explicitly and also reached through a
    // childId, the map keeps one entry holding the later ID.
    this._rowHeaderColumnIdIndexMap = new HashMap();
    int[] indices = this.getSimpleRowHeaderColumnIndices( tableContext);
    for(int i =0; i < indices.length; i ++)
    {
      String columnHeaderId = XhtmlLafUtils.generateUniqueID(tableContext);
      _rowHeaderColumnIdIndexMap.put( new Integer(indices[i]), columnHeaderId);
    }
  }

  private void _getRowHeaderColumnIndicesByChildId( TableRenderingContext tableContext)
  {
    // A matching child position is appended unless the ID map from an earlier call already has it,
    // so repeated calls from incCurrentSubRow do not append it again. The index cache is dropped
    // so the next read includes the new position.
    if( _tableChildIdIndexMap.size() > 0)
    {
      String[] childIds  = this._getSimpleChildIds( tableContext);
      for( int i=0; i< childIds.length; i++)
      {
        Integer tableChildIndex = (Integer)_tableChildIdIndexMap.get( childIds[i]);
        if( null!= tableChildIndex
            && ( null ==_rowHeaderColumnIdIndexMap || ( null == _rowHeaderColumnIdIndexMap.get( tableChildIndex))))
        {
          if( null == _rowHeaderColumnIdIndices)
            _rowHeaderColumnIdIndices = new ArrayList();
          _rowHeaderColumnIdIndices.add( tableChildIndex);     
          _cachedRowHeaderColumnIndices = null;
        }    
      }
    }
  }

  private void getRowHeaderColumnIndicesByColumnHeaderId( TableRenderingContext tableContext)
  {
    // Same accumulation as for child IDs, except the header ID is looked up in the map that
    // initializeColumnHeaderIdIndexMap builds, so that method has to run first.
    if( _rowHeaderColumnIdMap.size() > 0)
    {
      String[] columnIds  = this.getSimpleRowHeaderColumnIds( tableContext);
      for( int i=0; i< columnIds.length; i++)
      {
        Integer columnIndex = (Integer)_rowHeaderColumnIdMap.get( columnIds[i]);
        if( null!= columnIndex
            && ( null ==_rowHeaderColumnIdIndexMap || ( null == _rowHeaderColumnIdIndexMap.get( columnIndex))))
        {
          if( null == _rowHeaderColumnIdIndices)
            _rowHeaderColumnIdIndices = new ArrayList();
          _rowHeaderColumnIdIndices.add( columnIndex);     
          _cachedRowHeaderColumnIndices = null;
        }    
      }
    }
  }

  private void initializeColumnHeaderIdIndexMap(  ColumnData colData, int colIndex)
  {
      int realCol = colData.getColumnCount();
      this._rowHeaderColumnIdMap = new HashMap();
      int count=0;
      int tempColIndex = 1;
      
      // When colIndex exceeds the column count, only the last realCol columns before colIndex are
      // read; otherwise columns 0 to colIndex-1 are read. Numbering starts at 1 either way: with
      // colIndex 5 and 3 columns, columns 2, 3 and 4 map to 1, 2 and 3. A null header ID is
      // skipped but still uses up its number.
      if( colIndex > realCol)
      {
        count = colIndex - realCol;
      }
      for(int i=count; i<colIndex; i ++)
      {
        String tempCol = colData.getHeaderID(i);     
        if( null != tempCol)
          _rowHeaderColumnIdMap.put( tempCol, new Integer( tempColIndex));
        tempColIndex++;
      }
  }

  public final int getRowCount()
  {
    return _rowCount;
  }

  /**
   * Set the row count for this table.
   */
  public void setRowCount(int count)
  {
    _rowCount = count;
  }

  public final UINode getRowHeaderStamp()
  {
    return _rowHeaderStamp;
  }

  public final DataObjectList getRowFormats()
  {
    return _rowFormats;
  }

  public final DataObjectList getRowHeaderFormats()
  {
    return _rowHeaderFormats;
  }

  /**
   * A row at or past the end of the header data gives null instead of an item.
   */
  public final DataObject getRowHeaderData(int row)
  {
    return ((row < _rowHeaderData.getLength())
            ? _rowHeaderData.getItem(row)
            : null);
  }
  
  public final DataObjectList getRowHeaderColumnIndices()
  {
    return _rowHeaderColumnIndices;
  }
  
  /**
   * Clears the three caches so the next reads parse the new list again. Positions already resolved
   * from child and header IDs, and the generated ID map, are kept until the next
   * initializeRowHeaderColumnIds.
   */
  public final DataObjectList setRowHeaderColumnIndices( DataObjectList rowHeaderColumnIndices)
  {
    this._rowHeaderColumnIndices = rowHeaderColumnIndices;
    this._cachedRowHeaderColumnIndices = null;
    this._cachedRowHeaderColumnIds = null;
    this._cachedChildElementIds = null;
    return this._rowHeaderColumnIndices;
  }

  /**
   * Returns the row header column indices, present in the direct children of rowHeader */
  public final int[] getSimpleRowHeaderColumnIndices( TableRenderingContext tableContext)
  {
    // The cache is cleared when an index is added from a child id or header id, and when
    // setRowHeaderColumnIndices sets a new list.
    if( this._cachedRowHeaderColumnIndices != null)
    {
      return this._cachedRowHeaderColumnIndices;
    }
    
    // A missing list gives an empty array, and that array is not cached.
    if( _rowHeaderColumnIndices == null)
    {
      return new int[0];
    }    
    int size = _rowHeaderColumnIndices.getLength(); 
    List intList = new ArrayList();   
    for(int i=0; i<size; i++)
    {  
      DataObject obj = _rowHeaderColumnIndices.getItem(i);
      // Only integer and dictionary entries are read for "index". The value's text is parsed as an
      // int, so non-numeric text throws NumberFormatException. Explicit indices come first,
      // followed by positions resolved from child and header IDs.
      if( null!= obj && ((obj instanceof IntegerDataObject) || (obj instanceof DictionaryData)))
      {
         Object indexObj = obj.selectValue( tableContext, "index");
         if( null!= indexObj)
           intList.add(  new Integer(indexObj.toString()));
      }  
    }
    if( null != this._rowHeaderColumnIdIndices)
      intList.addAll( this._rowHeaderColumnIdIndices);
    this._cachedRowHeaderColumnIndices =  this.getIndicesArray( intList);
    return this._cachedRowHeaderColumnIndices;
  }  

  private int[] getIndicesArray( List intList)
  {
    int[] indices =  new int[intList.size()];
    for(int i=0; i< intList.size(); i++)
      indices[i] =  ((Integer)intList.get(i)).intValue();
    return indices;
  }
  
  /**
   *  Returns the headerIds present in the rowHeader elements
   */
  private final String[] getSimpleRowHeaderColumnIds( TableRenderingContext tableContext)
  {
    // Once built, this array is returned until setRowHeaderColumnIndices sets a new list.
    if( this._cachedRowHeaderColumnIds != null)
    {
      return this._cachedRowHeaderColumnIds;
    }
    // Only string and dictionary entries are read, through their "headerId" key; as with the other
    // arrays, a missing list returns an uncached empty array.
    if( _rowHeaderColumnIndices == null)
    {
      return new String[0];
    }
    List headerIds = new ArrayList();    
    int size = _rowHeaderColumnIndices.getLength();
    for(int i=0; i<size; i++)
    {  
      DataObject obj = _rowHeaderColumnIndices.getItem(i);
      if( null != obj && ((obj instanceof StringDataObject) || (obj instanceof DictionaryData)))
      {
         Object headerIdObj = obj.selectValue( tableContext, "headerId");
         if( null != headerIdObj)
           headerIds.add( headerIdObj.toString());
      }  
    }
    this._cachedRowHeaderColumnIds = this.getColumnIdsArray( headerIds);
    return this._cachedRowHeaderColumnIds;
  }
  
  /**
   *  Returns the childIds present in the rowHeader elements
   */
  private String[] _getSimpleChildIds( TableRenderingContext tableContext)
  {
    if( this._cachedChildElementIds != null)
    {
      return this._cachedChildElementIds;
    }
    if( _rowHeaderColumnIndices == null)
    {
      return new String[0];
    }
    List childIds = new ArrayList();    
    int size = _rowHeaderColumnIndices.getLength();
    for(int i=0; i<size; i++)
    {  
      DataObject obj = _rowHeaderColumnIndices.getItem(i);
      // Only child-ID and dictionary entries contribute, through their "childId" key, so one
      // dictionary entry can supply an index, a headerId and a childId at the same time.
      if( null != obj && ((obj instanceof ChildIdDataObject) || (obj instanceof DictionaryData)))
      {
         Object headerTypeObj = obj.selectValue( tableContext, "childId");
         if( null != headerTypeObj)
           childIds.add( headerTypeObj.toString());
      }  
    }
    this._cachedChildElementIds = this.getColumnIdsArray( childIds);
    return this._cachedChildElementIds;
  }

  private String[] getColumnIdsArray(  List headerIds)
  {
    String[] colIds =  new String[headerIds.size()];
    for(int i=0; i< headerIds.size(); i++)
      colIds[i] =  (String) headerIds.get(i);
    return colIds;
  }

  public final void setCurrentRowHeaderID(String currRowHeaderID)
  {
    _currRowHeaderID = currRowHeaderID;
  }

  public final String getCurrentRowHeaderID()
  {
    return _currRowHeaderID;
  }

  public final void setCurrentRow(int currRow)
  {
    this._currRow = currRow;
  }

  public final int getCurrentRow()
  {
    return this._currRow;
  }

  /**
   * Returns the maximum rowSpan that has been
   * found at the currently rendering row.
   */
  public int getCurrentRowSpan()
  {
    return (_currRowSpan);
  }

  /**
   * Set the maximum rowSpan that has been
   * found at the currently rendering row.
   */
  public void setCurrentRowSpan(int currRowSpan)
  {
    // A negative value starts a new row, resetting the span to 1 and the sub-row to 0. Otherwise
    // the span only grows: with a span of 2, setting 3 gives 3, while setting 1 or 0 leaves it at
    // 2.
    if (currRowSpan < 0)
    {
      _currRowSpan = 1;
      _currSpanRow = 0;
    }
    else if (currRowSpan > _currRowSpan)
      _currRowSpan = currRowSpan;
  }
  public int getCurrentSubRow()
  {
    return _currSpanRow;
  }
  
  public void incCurrentSubRow()
  {
    // Passes no context, so the reinitialization returns at once and only the sub-row counter
    // moves.
    incCurrentSubRow(null);
  }
  
  /**
   * Move to the next sub-row.
   */
  public void incCurrentSubRow( TableRenderingContext tableContext)
  {
    // With a context and a column list present, the header IDs are generated again for the new
    // sub-row.
    ++_currSpanRow;
    this.initializeRowHeaderColumnIds( tableContext);
  }

  /**
   * @param index column index in the table starting from first column in the table which this data
   * will appear under. 
   * @return headerId for the specified column index
   * */
  public String getRowHeaderColumnId( int index)
  {
    // Returns null for a position that has no entry, but an empty string when no map has been
    // built.
    if(_rowHeaderColumnIdIndexMap != null)
    {
      return (String)_rowHeaderColumnIdIndexMap.get(new Integer(index));
    }
    return "";
  }
  /**
   * @return space separated column ids of row headers
   * */
  public String  getRowHeaderColumnIds()
  {
    // Each ID is prefixed by a space, so two IDs give " a b" with a leading space, in the map's
    // iteration order rather than column order.
    String colIds ="";
    if(_rowHeaderColumnIdIndexMap != null)
    {
      Iterator i  = _rowHeaderColumnIdIndexMap.values().iterator();
      while( i.hasNext())
      {
        colIds+=" "+(String)i.next();
      }
    }
    return colIds;  
  }
  /**
   * @return space separated column ids of row headers excluding the index
   * */
  public String  getRowHeaderColumnIds( int excludeIndex)
  {
    String colIds ="";
    if(_rowHeaderColumnIdIndexMap != null)
    {
      // Same format as the no-argument form, leaving out only the entry keyed by excludeIndex.
      for( Integer key : (Set<Integer>)_rowHeaderColumnIdIndexMap.keySet())
      {
        if( key.intValue() != excludeIndex )
        {
           colIds+=" "+(String)this._rowHeaderColumnIdIndexMap.get( key);
        }
      }
    }
    return colIds;  
  }

  /**
   * Current row and row count start at -1 until they are set. The span starts at 1 and the sub-row
   * at 0, the same values a negative setCurrentRowSpan restores.
   */
  private int _currRow = -1;
  private int _rowCount = -1;
  private int _currRowSpan = 1;
  private int _currSpanRow = 0;

  private String _currRowHeaderID = null;
  private final UINode _rowHeaderStamp;
  private final DataObjectList _rowHeaderData;
  private final DataObjectList _rowFormats;
  private final DataObjectList _rowHeaderFormats; 
  private DataObjectList _rowHeaderColumnIndices;
  
  // State of the rowspanning at the current row
  private byte _currentRowSpanState = 2;

  private boolean _getRowCountUsed = false;

  /**
   * Parsed forms of the row-header column list; null means the next read rebuilds them.
   */
  private int[] _cachedRowHeaderColumnIndices;
  
  private String[] _cachedRowHeaderColumnIds;
  
  private String[] _cachedChildElementIds;

  /**
   * Maps each column position to its generated header ID. It is rebuilt by
   * initializeRowHeaderColumnIds and is also checked so positions resolved earlier are not
   * appended again.
   */
  private HashMap _rowHeaderColumnIdIndexMap;

  /**
   * Maps a column header ID to its 1-based position, filled by initializeColumnHeaderIdIndexMap.
   */
  private HashMap _rowHeaderColumnIdMap;
  
  /**
   * Positions resolved from child and header IDs, appended after the explicit indices.
   */
  private List _rowHeaderColumnIdIndices;
  
  /**
   * Maps a table child ID to its 1-based child position, filled once in the constructor.
   */
  private HashMap _tableChildIdIndexMap;
}
