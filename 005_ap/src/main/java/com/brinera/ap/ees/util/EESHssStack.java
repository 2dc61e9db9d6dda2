/*
 * A last-in, first-out stack built on the tail of the collection: push appends, peek reads the
 * last element, and pop reads it and then removes it.
 */
package com.brinera.ap.ees.util;

/**
    A stack class.

    @hsscomment 
*/
public final class EESHssStack 
	extends EESHssCollection
{	
	
	public void push (Object rItem)
	{
		this.addElement (rItem);
	}
	
	/**
	 * The stack must not be empty: with size 0, elementAt(-1) throws.
	 */
	public Object pop ()
	{
		int iLen = this.size ();
		Object rObj = this.peek ();
		this.removeElementAt (iLen - 1);
		return rObj;
	}

	public Object peek ()
	{

		int iLen = this.size ();
		return elementAt (iLen - 1); 
		
	}
	
}
