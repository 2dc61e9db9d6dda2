/*
 * Moves one segment to another place, with both given either as segment objects or as int numbers.
 */
package com.brinera.ap;

public interface IAPQrySegmentCollection {
  public void move(IAPQrySegment sourceSegment, IAPQrySegment destSegment)
    throws APException;

  public void move(int sourceSegmentNo, int destSegmentNo)
    throws APException;
}
