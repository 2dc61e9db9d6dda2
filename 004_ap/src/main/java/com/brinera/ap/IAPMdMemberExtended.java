/*
 * Adds a read-write string alias; the interface does not extend IAPMdMember.
 */
package com.brinera.ap;

public interface IAPMdMemberExtended {
  public void setAlias(String alias);

  public String getAlias();
}
