/*
 * Member-collection iterator that adds no behaviour and hands its collection straight to
 * HssIterator.
 */
package com.brinera.ap.adm;

/**
 * Iterator for HssMdMemberCollection.
 */
public class HssMdMemberIterator extends HssIterator
{
	/*
	 * Constructor
	 */
	public HssMdMemberIterator(HssCollection collection)
	{
		super(collection);
	}
}
