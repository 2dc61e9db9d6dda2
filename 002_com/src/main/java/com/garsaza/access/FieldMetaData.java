package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

//////////////////////////////////////////////////////////////////////////////
// FieldMetaData
//////////////////////////////////////////////////////////////////////////////

/**
 * Field meta data.
 */
public class FieldMetaData implements Access, Serializable
{
	//////////////////////////////////////////////////////////////////////////////
	// static
	//////////////////////////////////////////////////////////////////////////////

	private final static String classname = FieldMetaData.class.getName();

	/**
	 * Indexed by type code, so the order must match the constants below. Slot 0 is null because
	 * codes start at 1.
	 */
	private final static String typenames[]	= {
													 null
													,"text"
													,"date"
													,"number"
													,"binary"
													,"boolean"
													,"rowset"
													,"row"
													,"object"
													,"decimal"
													,"double"
													,"integer"
													,"longbinary"
													,"summaryrow"
													,"bit"
													,"measures"
													,"dimension"
													,"attribute"
												};

	//////////////////////////////////////////////////////////////////////////////
	// Datatype definitions
	//////////////////////////////////////////////////////////////////////////////

	// define an integer type
	// to be used to define the fields value's type
	public final static int Text			= 1;
	public final static int Date			= 2;
	public final static int Number			= 3;
	public final static int Binary			= 4;
	public final static int Boolean			= 5;
	public final static int Rowset			= 6;
	public final static int Row				= 7;
	public final static int Object			= 8;
	public final static int Decimal			= 9;
	public final static int Double			= 10;
	public final static int Integer			= 11;
	public final static int LongBinary		= 12;
	public final static int SummaryRow		= 13;
	public final static int Bit				= 14;
	public final static int Measures		= 15;
	public final static int Dimension		= 16;
	public final static int Attribute		= 17;

	//////////////////////////////////////////////////////////////////////////////
	// member data
	//////////////////////////////////////////////////////////////////////////////

	// define the name of the field
	private String				m_name;

	// define the type
	// typically used for gathering database metadata
	private int					m_type;

	// define the maximum length of the field
	private int					m_maxlen;

	// define the database type
	// typically used for gathering database metadata
	private int					m_dbtype;

	//////////////////////////////////////////////////////////////////////////////
	// FieldMetaData
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * constructor - create a new field meta data object
	 * @param name			The name of the field.
	 * @param type			The type of the field.
	 * @param maxlen		The maximum length of the field.
	 */
	public FieldMetaData(String name, int type, int maxlen)
	{
		// m_dbtype is left at 0 until setDBType is called.
		m_name		= name;
		m_type		= type;
		m_maxlen	= maxlen;
	}

	/**
	 * readObject - stream in the field metadata.
	 * @param pIn		The input stream to use.
	 */
	public void readObject(ObjectInputStream pIn)
		throws IOException, ClassNotFoundException
	{
		// Reads name, type and maxlen in the order writeObject writes them. m_dbtype is not
		// streamed, so it keeps whatever it held before.
		m_name		= (String)pIn.readObject();
		m_type		= pIn.readInt();
		m_maxlen	= pIn.readInt();

	}

	/**
	 * writeObject - stream out the field metadata.
	 * @param pOut		The output stream to use.
	 */
	public void writeObject(ObjectOutputStream pOut)
		throws IOException
	{
		pOut.writeObject(m_name);
		pOut.writeInt(m_type);
		pOut.writeInt(m_maxlen);
	}

	/**
	 * get the maximum length of the field.
	 * @return The maximum length of the field.
	 */
	public int getMaximumLength()
	{
		return(m_maxlen);
	}

	/**
	 * set the maximum length of the field.
	 * @param iMax			The maximum length.
	 */
	protected void setMaximumLength(int iMax)
	{
		m_maxlen	= iMax;
	}

	/**
	 * return the name of the field.
	 * @return The field name.
	 */
	public String getName()
	{
		return(m_name);
	}

	/**
	 * return the field type as a string.
	 * @return The field type as a string.
	 */
	public String getTypeName()
	{
		// Subject to the same range rule as toTypeName.
		return(toTypeName(m_type));
	}

	/**
	 * get the integer field type.
	 * @return The field type as an integer.
	 */
	public int getType()
	{
		return(m_type);
	}

	/**
	 * get the database-specific type.
	 * @return The database type as an integer.
	 */
	public int getDBType()
	{
		return(m_dbtype);
	}

	/**
	 * set the name of the field meta data.
	 * @param name			The new name of the field.
	 */
	public void setName(String name)
	{
		m_name		= name;
	}

	/**
	 * set the integer field type.
	 * @param type		The new field type.
	 */
	public void setType(int type)
	{
		m_type		= type;
	}

	/**
	 * set the database-specific type.
	 * @param type		The new database type.
	 */
	public void setDBType(int type)
	{
		m_dbtype	= type;
	}

	/**
	 * convert a typename to the internal type indicator
	 * @param pTypeName The typename to convert to an integer.
	 * @return The converted integer representing the type.
	 */
	static public int toInt(String pTypeName)
	{
		int idx;

		// Case-insensitive linear search. Slot 0 never matches because equalsIgnoreCase(null) is
		// false. A null pTypeName throws NullPointerException. For example, "Integer" gives 11 and
		// an unknown name gives -1.
		for (	idx = 0;
				idx < typenames.length && !pTypeName.equalsIgnoreCase(typenames[idx])
			; idx++) {}

		return (idx < typenames.length) ? idx : -1;
	}

	static public String toTypeName(int iType)
	{
		// No range check: 0 returns null, and a code outside 0..17 (including the -1 from toInt)
		// throws ArrayIndexOutOfBoundsException.
		return typenames[iType];
	}

	/**
	 * return the metadata object as a string.
	 * @return A string representation of this metadata object suitable for output.
	 */
	public String toString()
	{
		Debug	debug = new Debug(this, classname);

		debug.append("name=" + m_name);
		debug.append(", type=" + m_type);
		debug.append(", maxlen=" + m_maxlen);

		return debug.toString();
	}

}
