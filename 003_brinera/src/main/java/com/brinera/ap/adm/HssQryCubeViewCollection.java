/*
 * Collection of "CubeView" children for a composite, marked loaded the first time it is iterated.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

//
// HssQryCubeViewCollection
//
// Object model implementation of collection of CubeView
//
public class HssQryCubeViewCollection extends HssCollection {


	public HssQryCubeViewCollection (IAPBase pComp, HssConnSessionWrapper pSession)
	{
		super("CubeView", pComp, pSession);
	}

	/**
	 * Each call returns a new HssIterator over this collection.
	 */
	public IAPIterator getIterator() throws APException
	{
		if(!isLoaded())
			setIsLoaded();

		return(new HssIterator(this));
	}

}
