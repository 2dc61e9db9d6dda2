/*
 * Holds a function's parameters under the "FuncPara" key that HssFunction.getParameters looks up.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

/**
 * Collection of FunctionParameter objects.
 *
 *
 */
public class HssFunctionParameterCollection extends HssCollection {

	//
	//Constructors
	//

	public HssFunctionParameterCollection(IAPBase admComposite, HssConnSessionWrapper connSession)
	{
		super("FuncPara", admComposite, connSession);
	}


	public IAPIterator getIterator()
		throws APException
	{
		// The first iteration only flags the collection as loaded; nothing is fetched here, so the
		// iterator covers whatever items the collection already holds.
		if (isLoaded() == false)
		{
			setIsLoaded();
		}
		return new HssFunctionParameterIterator(this);
	}



} // HssFunctionParameterCollection
