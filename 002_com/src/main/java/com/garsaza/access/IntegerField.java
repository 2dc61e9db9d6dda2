package com.garsaza.access;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

//////////////////////////////////////////////////////////////////////////////
// IntegerField
//////////////////////////////////////////////////////////////////////////////

/**
 * A encapsulated integer field
 *
 */
public class IntegerField extends NumberField implements Serializable
{
	//////////////////////////////////////////////////////////////////////////////
	// static
	//////////////////////////////////////////////////////////////////////////////

	protected final static int MAXLEN = 10;

	//////////////////////////////////////////////////////////////////////////////
	// members
	//////////////////////////////////////////////////////////////////////////////

	private int		m_intValue;

	//////////////////////////////////////////////////////////////////////////////
	// IntegerField
	//////////////////////////////////////////////////////////////////////////////

	public IntegerField(String name, int isNullable)
	{
		super(name, MAXLEN, MAXLEN, 0, isNullable);
	}

	public IntegerField(String name)
	{
		super(name, MAXLEN, MAXLEN, 0, 1);
	}

	public IntegerField(int value)
	{
		// The field gets an empty name and nullable 1.
		this("", 1);

		setValue(value);
	}

	//////////////////////////////////////////////////////////////////////////////
	// Access
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * read - stream in the object
	 */
	public void readObject(ObjectInputStream pIn)
		throws IOException, ClassNotFoundException
	{
		// The superclass data comes first, then the int, the order writeObject writes.
		super.readObject(pIn);
		m_intValue = pIn.readInt();
	}

	/**
	 * writeObject - stream out the object
	 */
	public void writeObject(ObjectOutputStream pOut)
		throws IOException
	{
		super.writeObject(pOut);
		pOut.writeInt(m_intValue);
	}

	//////////////////////////////////////////////////////////////////////////////
	// Field方法
	//////////////////////////////////////////////////////////////////////////////

	public void setValue(String pValue)
	{
		// Null keeps the previous int. A non-numeric string throws NumberFormatException before the
		// null flag is changed.
		if (pValue != null)
		{
			Integer value = new Integer(pValue);

			m_intValue = value.intValue();
		}

		setNull(pValue == null);
	}

	public void setValue(Object pValue)
	{
		// Null makes the field null. Any other non-Number argument changes neither the value nor the null flag.
		if (pValue == null)
		{
			setNull(true);
		}
		else if (pValue instanceof Number)
		{
			setNull(false);

			Number value = (Number)pValue;

			m_intValue = value.intValue();
		}
	}

	public void setValue(int value)
	{
		setNull(false);

		m_intValue = value;
	}

	public Object getValue()
	{
		// Returns the stored int even when the field is null.
		return new Integer(m_intValue);
	}

	public String toString()
	{
		// A null field reads as "", 0, 0D or BigDecimal 0 in these accessors.
		if (isNull()) return "";

		return String.valueOf(m_intValue);
	}

	public int intValue()
	{
		if (isNull()) return 0;

		return m_intValue;
	}

	public double doubleValue()
	{
		if (isNull()) return 0D;

		return (double)m_intValue;
	}

	public BigDecimal decimalValue()
	{
		if (isNull()) return new BigDecimal(0);

		// Exact, because every int fits in a double's 53-bit mantissa.
		return new BigDecimal((double)m_intValue);
	}
}
