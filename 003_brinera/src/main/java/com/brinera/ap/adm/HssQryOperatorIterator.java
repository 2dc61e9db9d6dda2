package com.brinera.ap.adm;

/**
 * This is a helper class implementing the <code>IAPIterator</code> helper
 * interface to navigate through the valid operator collections members.
 */
public class HssQryOperatorIterator
  extends HssIterator
{
  /**
   * The constructor.
   * @param operatorCollection the operator collection
   */
  public HssQryOperatorIterator(HssCollection operatorCollection)
  {
    // All navigation is inherited from HssIterator.
    super(operatorCollection);
  }
}
