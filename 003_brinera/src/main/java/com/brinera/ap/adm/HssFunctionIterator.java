package com.brinera.ap.adm;

/**
 *  Iterator for {@link HssFunctionCollection} objects
 */
public class HssFunctionIterator extends HssIterator
{

    // Constructors

    /**
     * Constructs an iterator to access a function collection.
     *
     * @param functionCollection The <code>IAPCollection</code> from which this
     *     iterator is constructed.
     */
    public HssFunctionIterator(HssCollection functionCollection)
    {
	// Adds nothing to HssIterator. Positions and criteria work exactly as in the base class.
	super(functionCollection);
    }

}
