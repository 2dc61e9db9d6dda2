package com.garsaza.access;

import java.io.InputStream;
import java.io.Serializable;

/**
 * This class represents a field that is a BINARY type, and have a large size
 * which meets the requirements by getBinaryStream() method.
 */
public abstract class LongBinaryField extends BinaryField implements
		Serializable {

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            the name of the field.
	 */
	public LongBinaryField(String name) {

		// Every long binary field passes 0 as the second BinaryField argument; its data is read
		// through getBinaryStream().
		super(name, 0);
	}

	/**
	 * Get the binary stream from current binary field.
	 * 
	 * @return binary stream with data from binary field
	 * @exception
	 * 			DataAccessException data access failed
	 */
	public abstract InputStream getBinaryStream() throws DataAccessException;
}
