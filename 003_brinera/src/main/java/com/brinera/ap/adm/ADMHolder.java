/*
 * Wraps an ADM object reference so it can travel as a CORBA out or inout argument; reading,
 * writing and type lookup all go through ADMHelper, with the result kept in value.
 */
package com.brinera.ap.adm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* Holder for the ADM interface, as a Streamable implementation.
****/
public final class ADMHolder
	implements Streamable
{
	public ADMHolder() { }
	public ADMHolder(ADM initialValue) { value = initialValue; }
	@Override
	public void _read(InputStream input) { value = ADMHelper.read(input); }
	@Override
	public TypeCode _type() { return ADMHelper.type(); }
	@Override
	public void _write(OutputStream output) { ADMHelper.write(output,value); }
	/**
	 * Starts null unless set by the constructor or by _read.
	 */
	public ADM value = null;
}
