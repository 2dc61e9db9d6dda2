package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

/**
 * This is a helper class holding the list of the valid operators that can be
 * used in an <code>IAPQryADMMSeq</code> object.
 */
public class HssQryOperatorCollection
  extends HssCollection
{
  /**
   * The constructor.
   * @param composite the parent object
   * @param connSession the session
   */
  protected HssQryOperatorCollection(IAPBase composite,
                                     HssConnSessionWrapper connSession)
  {
    super("Operator",
          composite,
          connSession);
  }

  /**
   * This will retrieve the list of valid operators, loading it on first use.
   * @exception APException if an error occurs
   */
  @Override
  public IAPIterator getIterator()
    throws APException
  {
    // refresh the collection
    if ( !isLoaded() ) {
      // The four operators are added only on the first call. setIsLoaded below stops later calls
      // from adding them again.
      add(new HssQryOperator("||",
                             "||",
                             "OR with duplicates",
                             2));
      add(new HssQryOperator("|",
                             "|",
                             "OR",
                             1));
      add(new HssQryOperator("&",
                             "&",
                             "AND",
                             1));
      add(new HssQryOperator("!",
                             "!",
                             "NOT",
                             0));

      // Without this flag, each getIterator call would append another four duplicate operators.
      setIsLoaded();
    }

    // A new iterator is returned on every call.
    return(new HssQryOperatorIterator(this));
  }
}
