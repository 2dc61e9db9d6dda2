/*
 * Describes a cube view query that is bound to a cube, built from typed edges plus an optional
 * filter, sort, property selection and prompts, and read back as cells. Cells are addressed by int
 * coordinate arrays, and the bulk getters take such an array and return arrays of double values,
 * attribute ints or dirty flags. The helpers that take an int attributes argument test that value,
 * while isMissing tests a double cell value instead. The keep, remove and zoom edits name a source
 * by edge type, segment id and layer number, name a destination edge type, and return an int.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMMSPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;

import java.io.IOException;
import java.io.Writer;

public interface IAPQryCubeView {
  public int getCountCells();

  public int getCountEdges();

  /**
   * setCube reports through a boolean result and declares no exception, unlike most members of
   * this view.
   */
  public boolean setCube(IAPMdCube cube);

  public IAPMdCube getCube();

  /**
   * Reads a single cell by its coordinates and returns it as an IAPMdDataCell object rather than
   * as raw arrays.
   */
  public IAPMdDataCell getDataCell(int[] coordinates)
    throws APException;

  public int[] getDataCellAttributesViaCoordinates(int[] coordinates)
    throws APException;

  public double[] getDataCellsViaCoordinates(int[] coordinates)
    throws APException;

  /**
   * format is an int code. The Writer overload writes into the caller's writer and adds
   * IOException to the failures it can raise.
   */
  public String getDataQueryResult(int format)
    throws APException;

  public void getDataQueryResult(int format, Writer writer)
    throws IOException, APException;

  public boolean[] isDirty(int[] coordinates)
    throws APException;

  public IAPQryCubeViewEdge getEdgeByType(int edgeType)
    throws APException;

  public IAPIterator getEdges()
    throws APException;

  public IAPQryCubeViewFilter getFilter();

  /**
   * Unlike getDataQueryResult, this takes the format as a string, together with a flag for
   * including metadata and a startIndex and count that pick a window of the dataset.
   */
  public String getMDDataset(String format, boolean includeMetadata, int startIndex, int count)
    throws APException;

  public void setMaxEdges(int maxEdges);

  public int getMaxEdges();

  /**
   * The double argument matches the element type of the array returned by
   * getDataCellsViaCoordinates.
   */
  public boolean isMissing(double value);

  public boolean isNoAccess(int attributes);

  public void setPrompts(IAPQryPrompt[] prompts)
    throws APException;

  public IAPQryPrompt[] getPrompts()
    throws APException;

  public IAPQryCubeViewPropertySelection getPropertySelection();

  public boolean isReadOnly(int attributes);

  public boolean isReadWrite(int attributes);

  public IAPQryCubeViewSort getSort();

  /**
   * Java names are case-sensitive, so the capitalised KeepOnly, RemoveOnly, ZoomIn and ZoomOut are
   * separate methods from the lowercase overloads below, and an implementation must provide both
   * sets.
   */
  public int KeepOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum)
    throws APException;

  public int KeepOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;

  public int RemoveOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum)
    throws APException;

  public int RemoveOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;

  public int ZoomIn(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int insertPosition, int destLayerNum)
    throws APException;

  public int ZoomIn(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;

  public int ZoomOut(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum)
    throws APException;

  public int ZoomOut(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;

  public void clearQueryExpression()
    throws APException;

  /**
   * Besides APException, createEdge also declares the broad Exception, so callers must catch or
   * rethrow Exception.
   */
  public IAPQryCubeViewEdge createEdge(int edgeType)
    throws APException, Exception;

  public IAPQryCubeViewFilter createFilter()
    throws APException;

  /**
   * This view-level prompt factory returns IAPQryADMMSPrompt, while the filter, sort and
   * property-selection objects each have their own createPrompt that returns IAPQryPrompt.
   */
  public IAPQryADMMSPrompt createPrompt(String name, String description, String message, int type)
    throws APException;

  public IAPQryCubeViewPropertySelection createPropertySelection()
    throws APException;

  public IAPQryCubeViewSort createSort()
    throws APException;

  /**
   * Tests the cells at the given coordinates against the dirty, missing and no-access flags in a
   * single call and returns one boolean.
   */
  public boolean dataCellsAllHaveState(int[] coordinates, boolean dirty, boolean missing, boolean noAccess)
    throws APException;

  public boolean hasDrillThrough(int attributes);

  public boolean hasLRO(int attributes);

  /**
   * The seven-argument form adds destIndexPosNum to the six-argument form, and the four-argument
   * form names only the destination edge type.
   */
  public int keepOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum, int destIndexPosNum)
    throws APException;

  public int keepOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum)
    throws APException;

  public int keepOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;

  /**
   * pivotDimension returns nothing, unlike the keep, remove and zoom edits, which return an int.
   */
  public void pivotDimension(int dimNum, int varDimNum, int destSrcEdgeType, int varDimPos)
    throws APException;

  /**
   * removeEdge takes the edge object itself, whereas getEdgeByType and createEdge take an int edge
   * type.
   */
  public boolean removeEdge(IAPQryCubeViewEdge edge)
    throws APException;

  public int removeOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum, int destIndexPosNum)
    throws APException;

  public int removeOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum)
    throws APException;

  public int removeOnly(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;

  public int zoomIn(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int insertPosition, int destLayerNum)
    throws APException;

  public int zoomIn(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;

  /**
   * In this form the seventh argument is removePosition and comes last, whereas in zoomIn it is
   * insertPosition, placed before destLayerNum.
   */
  public int zoomOut(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum, int removePosition)
    throws APException;

  public int zoomOut(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType, int destSegID, int destLayerNum)
    throws APException;

  public int zoomOut(int srcEdgeType, int srcSegID, int srcLayerNum, int destEdgeType)
    throws APException;
}
