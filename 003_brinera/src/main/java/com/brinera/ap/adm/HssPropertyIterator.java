/*
 * An iterator over a property collection, adding nothing to HssIterator.
 */
package com.brinera.ap.adm;

public class HssPropertyIterator extends HssIterator
{
  public HssPropertyIterator(HssCollection collection)
  {
    super(collection);
  }
}
