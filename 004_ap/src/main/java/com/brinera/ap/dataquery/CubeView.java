/*
 * Declares the operations on a multidimensional query result: running a query and reading it back
 * in one of the grammar codes below, fetching data cells over tuple ranges and reading their
 * values and properties, getting an EdgeView per edge type, requesting drill-through reports, and
 * reshaping the result with keep-only, remove-only and zoom calls. Every method declares the
 * checked APException, so each caller must handle failure.
 */
package com.brinera.ap.dataquery;

import com.brinera.ap.APException;
import com.brinera.ap.IAPIterator;

public interface CubeView {

   /**
    * Grammar codes for the grammar argument of execute, getQuery and getDrillThroughReports; the
    * values skip 2, so they are not a dense index range.
    */
   public static final int GRAMMAR_ALE=0;
   public static final int GRAMMAR_XML=1;
   public static final int GRAMMAR_MDX=3;
   public static final int GRAMMAR_DESCRIPTIVE=4;
   public static final int GRAMMAR_XMLFOROP=5;
   public static final int GRAMMAR_RALNETIA_REPORT_SCRIPT=6;


    /**
     * A cell is addressed by a tuple index plus left and top offsets; the interface sets no range
     * on them.
     */
    public DataCell getDataCell(int tupleIndex, int leftOffset, int topOffset)
                         throws APException;
    public DataCellsProperty [] getDataCellsProperties()
                           throws APException;
    public DataCellsProperty getDataCellsProperty(String propertyID)
                           throws APException;
    public int fetchDataCells(int firstTuple, int tupleCount, int options)
                       throws APException;
    public int getFetchedPageCount()
                       throws APException;
    public int getFetchedRowCount(int pageIndex)
                     throws APException;

    /**
     * One overload takes row, separator and column limits with options and a grammar code, the
     * other a single cell mask; both return an IAPIterator.
     */
    public IAPIterator getDrillThroughReports(int maxRows, int maxSep, int maxCols,
                                     int options, int grammar)
                        throws APException;

    public IAPIterator getDrillThroughReports(int CellMask)
                        throws APException;

    public EdgeView getEdgeView(int edgeType)
                    throws APException;

    public String getQuery(int grammar)
                   throws APException;

    public void close()
                 throws APException;


    public void execute(int grammar, String query)
                 throws APException;

    public int keepOnly(int edgeType, int dimnesionIndex, int levelIndex, int topCount, int rankByDimIndex, int rankByMbrIndex, int rankByPropertyType)
                        throws APException;

    public int removeOnly(int edgeType, int dimnesionIndex, int levelIndex, int topCount, int rankByDimIndex, int rankByMbrIndex, int rankByPropertyType)
                           throws APException;

    public int zoomIn(int edgeType, int direction, int dimIndex, int memberIndex, int levelIndex, int flag, int mask)
                        throws APException;

    public int zoomOut(int edgeType, int direction, int dimnesionIndex, int memberIndex, int levelIndex, int flag, int mask)
                         throws APException;
}
