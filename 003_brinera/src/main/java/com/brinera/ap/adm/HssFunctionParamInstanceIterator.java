package com.brinera.ap.adm;

/**
 * Plain HssIterator over a function instance's parameter values.
 */
public class HssFunctionParamInstanceIterator extends HssIterator
{
    /**
     * Constructs an iterator to access a paramValue collection.
     * @param paramValueCollection The <code>IAPCollection</code> from which this
     *     iterator is constructed.
     */
    public HssFunctionParamInstanceIterator(HssCollection paramValueCollection)
    {
	super( paramValueCollection );
    }
}
