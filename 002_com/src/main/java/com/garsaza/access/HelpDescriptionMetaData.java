package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;

//////////////////////////////////////////////////////////////////////////////
// HelpDescriptionMetaData
//////////////////////////////////////////////////////////////////////////////

/**
 * Field meta data.
 */
public class HelpDescriptionMetaData extends FieldMetaData
	implements Access, Serializable
{
	//////////////////////////////////////////////////////////////////////////////
	// static
	//////////////////////////////////////////////////////////////////////////////

	private final static String classname = HelpDescriptionMetaData.class.getName();

	//////////////////////////////////////////////////////////////////////////////
	// member data
	//////////////////////////////////////////////////////////////////////////////

	// define the description of the field
	String desc	= null;

	//////////////////////////////////////////////////////////////////////////////
	// HelpDescriptionMetaData
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * constructor - create a new field meta data object
	 */
	public HelpDescriptionMetaData(String pName, int iType, int iMaxlen, String pDesc)
	{
		super(pName, iType, iMaxlen);

		// desc may be null and then prints as "desc=null". It is not part of the inherited
		// readObject or writeObject, which stream only name, type and maxlen.
		desc	= pDesc;
	}

	/**
	 * return the description of the field.
	 * @return The field's description.
	 */
	public String getDesc()
	{
		return(desc);
	}

	/**
	 * set the description of the field meta data.
	 * @param pDesc			The description of the field.
	 */
	public void setDesc(String pDesc)
	{
		desc	= pDesc;
	}

	/**
	 * return the metadata object as a string.
	 * @return A string representation of this metadata object suitable for output.
	 */
	public String toString()
	{
		Debug	debug = new Debug(this, classname);

		// Nests the FieldMetaData debug string (name, type, maxlen) ahead of desc.
		debug.append(super.toString());
		debug.append(", desc=" + desc);

		return debug.toString();
	}

}
