/*
 * Iterator over a member selection collection; it adds only a constructor to HssIterator.
 */
package com.brinera.ap.adm;

public class HssQryMemberSelectionIterator extends HssIterator
{
  public HssQryMemberSelectionIterator(HssCollection memberSelectionCollection)
  {
    super(memberSelectionCollection);
  }
}
