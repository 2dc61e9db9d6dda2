/*
 * Describes one edge of a cube view, typed by an int edge type and made of segments that each hold
 * ordered layers of member selections. A layer is reached by layer number alone, by segment and
 * layer number, or by position and segment name, and each of these three typed getters has a twin
 * that returns Object. Results are read per result number as iterators of index members or layer
 * members, and getCellIndex turns an iterator of members back into an int cell index.
 */
package com.brinera.ap;

public interface IAPQryCubeViewEdge {
  public int getCellIndex(IAPIterator members)
    throws APException;

  public IAPIterator getDimensions()
    throws APException;

  public void setEdgeType(int edgeType);

  public int getEdgeType();

  public IAPIterator getIndexMembers(int resultNum)
    throws APException;

  public IAPIterator getIndexMembers(int resultNum, int segmentNum, int layerNum)
    throws APException;

  public IAPQryMemberSelection getLayer(int layerNum)
    throws APException;

  public IAPQryMemberSelection getLayer(int segmentNum, int layerNum)
    throws APException;

  public IAPQryMemberSelection getLayer(int positionInEdge, String segmentName)
    throws APException;

  public Object getLayerAsObject(int layerNum)
    throws APException;

  public Object getLayerAsObject(int segmentNum, int sourceEdgeLayerNum)
    throws APException;

  public Object getLayerAsObject(int segmentIndex, String sourceEdgeLayerNo)
    throws APException;

  public int getLayerCount()
    throws APException;

  public IAPIterator getLayerMembers(int iResultNum)
    throws APException;

  public IAPIterator getLayerMembers(int resultNum, int segmentNum, int layerNum)
    throws APException;

  public int getNestingOfDimension(IAPMdDimension dim)
    throws APException;

  /**
   * The overload with no arguments declares no APException, while the overload that takes a
   * segment and a layer does.
   */
  public int getResultCount();

  public int getResultCount(int segmentNum, int layerNum)
    throws APException;

  public IAPQrySegment getSegment(int segID)
    throws APException;

  public IAPQrySegment getSegment(String segName)
    throws APException;

  public int getSegmentCount()
    throws APException;

  public IAPIterator getSegments()
    throws APException;

  /**
   * There are seven createLayer overloads: three take an IAPQryMemberSelection and four take a
   * plain Object. The extra argument is a segment number or a layer name, and the four-argument
   * Object form takes both.
   */
  public boolean createLayer(int layerNum, IAPQryMemberSelection layer)
    throws APException;

  public boolean createLayer(int iResultNum, IAPQryMemberSelection layer, int segmentNum)
    throws APException;

  public boolean createLayer(int segmentNum, IAPQryMemberSelection layer, String layerName)
    throws APException;

  public boolean createLayer(int positionInEdge, Object newLayer)
    throws APException;

  public boolean createLayer(int positionInEdge, Object newLayer, int segmentNum)
    throws APException;

  public boolean createLayer(int positionInEdge, Object newLayer, String layerName)
    throws APException;

  public boolean createLayer(int layerNum, Object layer, int segmentNum, String layerName)
    throws APException;

  /**
   * The string argument describes the new segment, and the second overload also takes the
   * destination position in the edge.
   */
  public boolean createSegment(String prop)
    throws APException;

  public boolean createSegment(String prop, int desPoseInEdge)
    throws APException;

  public void moveLayer(int sourceEdgeLayerNo, int destEdgeLayerNo)
    throws APException;

  /**
   * Segments can be moved by int number or by string label, whereas moveLayer accepts only
   * numbers.
   */
  public void moveSegment(int sourceEdgeSegmentNo, int destEdgeSegmentNo)
    throws APException;

  public void moveSegment(String sourceEdgeSegmentLabel, String destEdgeSegmentLabel)
    throws APException;

  /**
   * removeLayer reports a boolean, while both removeSegment overloads return nothing.
   */
  public boolean removeLayer(int positionInEdge)
    throws APException;

  public void removeSegment(int positionInEdge)
    throws APException;

  public void removeSegment(String segName)
    throws APException;
}
