/*
 * Models a segment as an indexed list of layers, with a layer count, typed or Object access by
 * index, insertion at a position, and removal by index.
 */
package com.brinera.ap;

public interface IAPQrySegment {
  public IAPQryMemberSelection getLayer(int layerIndex)
    throws APException;

  public Object getLayerAsObject(int layerIndex)
    throws APException;

  public int getLayerCount();

  public void createLayer(int positionInSegment, Object newLayer)
    throws APException;

  public void removeLayer(int layerIndex)
    throws APException;
}
