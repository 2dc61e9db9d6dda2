/*
 * A collection named "Property" whose getIterator marks it loaded, then returns a property
 * iterator over itself.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

public class HssPropertyCollection extends HssCollection
{
  public HssPropertyCollection(IAPBase base)
  {
    super("Property", base, null);
  }

  public IAPIterator getIterator() throws APException {
    setIsLoaded();
    return new HssPropertyIterator(this);
  }
}
