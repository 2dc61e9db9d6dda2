/*
 * Reduces a member to a single link back to its owning dimension.
 */
package com.brinera.ap;

public interface IAPMdMember {
  public IAPMdDimension getDimension();
}
