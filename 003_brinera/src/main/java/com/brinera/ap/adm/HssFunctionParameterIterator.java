package com.brinera.ap.adm;

/**
 * Plain HssIterator over a function's parameter definitions, with no extra behaviour.
 */
public class HssFunctionParameterIterator extends HssIterator
{
    /**
     * Constructs an iterator to access a function parameter collection.
     * @param functionParameterCollection The <code>IAPCollection</code> from which this
     *     iterator is constructed.
     */
    public HssFunctionParameterIterator(HssCollection functionParameterCollection)
    {
	super(functionParameterCollection);
    }
}
