/*
 * Offers the same two move forms as the segment collection, by segment objects or by int numbers,
 * and each can throw APException.
 */
package com.brinera.ap;

public interface IAPQrySegmentIterator {
  public void move(IAPQrySegment sourceSegment, IAPQrySegment destination)
    throws APException;

  public void move(int sourceSegmentNo, int destSegmentNo)
    throws APException;
}
