package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

//////////////////////////////////////////////////////////////////////////////
// Field
//////////////////////////////////////////////////////////////////////////////

/**
 * An encapsulated field value.
 */
abstract public class Field extends FieldMetaData implements Access, Serializable, Cloneable
{
	//////////////////////////////////////////////////////////////////////////////
	// static
	//////////////////////////////////////////////////////////////////////////////

	private final static String classname = Field.class.getName();

	//////////////////////////////////////////////////////////////////////////////
	// Members
	//////////////////////////////////////////////////////////////////////////////

	private boolean m_null = true;
	/**
	 * Kept as an int, not a boolean; the three-argument constructor sets 1.
	 */
	private int m_isnullable;

	//////////////////////////////////////////////////////////////////////////////
	// Field
	//////////////////////////////////////////////////////////////////////////////

	protected Field(String name, int type, int maxlen, int isNullable)
	{
		super(name, type, maxlen);
		m_isnullable = isNullable;
	}

	protected Field(String name, int type, int maxlen)
	{
		super(name, type, maxlen);
		m_isnullable = 1;
	}

	//////////////////////////////////////////////////////////////////////////////
	// Access
	//////////////////////////////////////////////////////////////////////////////

	public void readObject(ObjectInputStream pIn)
		throws IOException, ClassNotFoundException
	{
		// Must read in the same order writeObject writes: superclass metadata first, then the null
		// flag.
		super.readObject(pIn);
		m_null = pIn.readBoolean();
	}

	/**
	 * writeObject - stream out the field metadata.
	 * @param pOut	The output stream to use.
	 */
	public void writeObject(ObjectOutputStream pOut)
		throws IOException
	{
		super.writeObject(pOut);
		pOut.writeBoolean(m_null);
	}

	//////////////////////////////////////////////////////////////////////////////
	// abstract methods
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * set the field value through a String, convert if neccessary.
	 * @param pValue	The value for the field.
	 */
	abstract public void setValue(String pValue);

	/**
	 * set the field value through an Object, convert if neccessary.
	 * @param pValue	The value for the field.
	 */
	abstract public void setValue(Object pValue);

	/**
	 * get the field value as an Object, convert if neccessary.
	 * @return The field's value.
	 */
	abstract public Object getValue();

	/**
	 * return the string representation of the field (without debug info)
	 * @return The string representation of the field.
	 */
	abstract public String toString();

	//////////////////////////////////////////////////////////////////////////////
	// methods
	//////////////////////////////////////////////////////////////////////////////

	static public Field createField(String pName, int pType, int pMaxlen, boolean pNull)
		throws DataAccessException
	{
		Field	field	= null;

		// Bit gives a TextField, and Number and Decimal both give a DecimalField with pMaxlen for
		// all three sizes. Codes with no case, such as LongBinary, Measures, Dimension and
		// Attribute, go to the default branch and are reported as UnsupportedFieldType.
		switch (pType)
		{
			case FieldMetaData.Text:		{ field = new TextField(pName, pMaxlen, 0); }; break;
			case FieldMetaData.Bit:			{ field = new TextField(pName, pMaxlen, 0); }; break;
			case FieldMetaData.Date:		{ field = new DateField(pName, pMaxlen, 0); }; break;
			case FieldMetaData.Boolean:		{ field = new BooleanField(pName); }; break;
			case FieldMetaData.Binary:		{ field = new BinaryField(pName, pMaxlen, 0); }; break;
			case FieldMetaData.Number:		{ field = new DecimalField(pName, pMaxlen, pMaxlen, pMaxlen); }; break;
			case FieldMetaData.Object:		{ field = new ObjectField(pName, pMaxlen); }; break;
			case FieldMetaData.Double:		{ field = new DoubleField(pName, 0); }; break;
			case FieldMetaData.Integer:		{ field = new IntegerField(pName, 0); }; break;
			case FieldMetaData.Decimal:		{ field = new DecimalField(pName, pMaxlen, pMaxlen, pMaxlen); }; break;
			case FieldMetaData.Rowset:		{ field = new RowsetField(pName, pMaxlen); }; break;
			case FieldMetaData.Row:			{ field = new RowField(pName, pMaxlen); }; break;
			case FieldMetaData.SummaryRow:	{ field = new SummaryRowField(pName, pMaxlen); }; break;
			default:						DataAccessException.rethrow("UnsupportedFieldType", new Object[]{classname, "createField", new Integer(pType), pName});
		}

		if (field != null)
			field.setIsNullable(pNull ? 1 : 0);

		return field;
	}

	/**
	 * clone - create a shallow copy of this field.
	 * @return A cloned copy of this field.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// The value goes through setValue before setNull is restored, because a subclass setValue
		// can change the null flag. IntegerField.setValue(Object) clears it, and getValue returns
		// the stored number even for a null field. Reversing these two calls would turn a null
		// original into a non-null copy.
		Field	field = (Field)super.clone();

		field.setName(getName());
		field.setValue(getValue());
		field.setNull(isNull());
		field.setIsNullable(isNullable());

		return field;
	}

	/**
	 * fieldToString - override of FieldMetaData toString to add field specific info.
	 * @return The debug string representing this metadata object.
	 */
	public String fieldToString()
	{
		// The value comes from the subclass toString, so a null field may show an empty value, as
		// IntegerField does.
		Debug	debug = new Debug(this, classname);

		debug.append(super.toString());
		debug.append(", null=" + m_null);
		debug.append(", nullable=" + m_isnullable);
		debug.append(", value=" + toString());
		return debug.toString();
	}

	//////////////////////////////////////////////////////////////////////////////
	// accessors
	//////////////////////////////////////////////////////////////////////////////

	public boolean isNull()							{ return m_null; }
	public int isNullable()							{ return m_isnullable; }
	public void setNull(boolean value)				{ m_null = value; }
	public void setIsNullable(int value)				{ m_isnullable = value; }

}
