/*
 * Converts between the CORBA interface ADM and its marshalled forms. insert and extract move a
 * reference into and out of an Any, read and write move it through CORBA streams, and narrow turns
 * a generic object reference into an ADM. type builds the interface type code on first use and
 * keeps it.
 */
package com.brinera.ap.adm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper for the IDL interface ADM: type code, marshalling and narrowing.
****/
public final class ADMHelper
{
	private static final String _id = "IDL:ADM:1.0";

	private static TypeCode __typeCode = null;

	private ADMHelper() { }

	public static void insert(Any a, ADM that)
	{
		OutputStream out = a.create_output_stream();
		// The Any is given its type before the written stream is read back into it, so it ends up
		// holding an ADM reference with this type code.
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static ADM extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (__typeCode == null)
		{
			__typeCode = ORB.init().create_interface_tc(id(), "ADM");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static ADM read(InputStream istream)
	{
		// Passing the stub class lets the ORB build an _ADMStub, which narrow then returns
		// unchanged.
		return narrow(istream.read_Object(_ADMStub.class));
	}

	public static void write(OutputStream ostream, ADM value)
	{
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	/**
	 * Narrows a CORBA object reference to ADM; a reference of another type is a BAD_PARAM.
	 */
	public static ADM narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof ADM)
		{
			return (ADM) obj;
		}
		else if (!obj._is_a(id()))
		{
			throw new BAD_PARAM();
		}
		else
		{
			// An object that reports the ADM id but is not a Java ADM gets a new stub that shares
			// its delegate.
			Delegate delegate = ((ObjectImpl) obj)._get_delegate();
			_ADMStub stub = new _ADMStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
