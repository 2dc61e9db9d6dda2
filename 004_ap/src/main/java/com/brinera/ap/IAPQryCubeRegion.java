/*
 * Describes a cube region that holds member selections; createMemberSelection declares the broad
 * Exception rather than APException.
 */
package com.brinera.ap;

public interface IAPQryCubeRegion {
  public IAPIterator getMemberSelections()
    throws APException;

  public IAPQryMemberSelection createMemberSelection()
    throws Exception;
}
