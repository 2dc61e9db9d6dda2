package com.garsaza.access;

import java.io.Serializable;

/**
 *
 * The <code>ObjectField</code> is a Field that provides access to unknown
 * field types. The <code>Object</code> <code>getValue</code> method returns
 * the underlying object for the field. The <code>objectValue</code> method
 * returns the underlying <code>java.lang.Object</code> value for the field,
 * or <code>null</code> if the field is NULL.
 * The <code>Object</code> passed to <code>setValue</code> becomes the field's
 * value; the field is NULL exactly when that object is <code>null</code>.
 * The <code>ObjectField</code>'s type is 8. Without a given length the
 * field length is -1.
 * The value returned by <code>toString</code> is an empty string.
 *
 */

public class ObjectField extends Field implements Serializable {

  // This Object's value
  private Object m_value;

  /**
   * Construct a <code>ObjectField</code> with the specified name and maximum
   * number of characters in the data source's string representation of
   * the obect. The <code>ObjectField</code> is initially NULL. Note, the
   * <code>toString()</code> method does not return a representation of
   * the object's value.
   * @param pName The field's name.
   * @param pMaxlen The field's string representation length.
   */
  public ObjectField(String pName, int pMaxlen) {
    // The field starts NULL and m_value stays null until setValue is called. 8 is the type every
    // ObjectField reports.
    super(pName, 8, pMaxlen);  // null field
  }

  /**
   * Construct a <code>ObjectField</code> with an empty name and set to
   * the object's value specified.
   * @param pValue The field's value.
   */
  public ObjectField(Object pValue) {
    // Length -1 marks a field built without a length. Calling this with an argument declared as
    // String picks the String constructor instead, which leaves the field NULL.
    super("", 8, -1);
    setValue(pValue);
  }

  /**
   * Construct a <code>ObjectField</code> with an empty name and a length
   * taken from the specified string. The string itself isn't kept and the
   * field is NULL.
   * @param pValue The field's string value.
   */
  public ObjectField(String pValue) {
    // The length is the string's length, e.g. "abc" gives 3. A null string throws
    // NullPointerException here.
    super("", 8, pValue.length());
    // pValue is declared String, so this resolves to setValue(String), which only marks the field
    // NULL.
    setValue(pValue);
  }

  /**
   * Set the <code>ObjectField</code>'s value to the specified object.
   * Note, if <code>pValue</code> is <code>null</code> then the 
   * <code>ObjectField</code> is considered NULL.
   * @param pValue The field's value.
   */
  public void setValue(Object pValue) {
    // The NULL flag and the value stay in step: a null object is exactly the NULL state.
    setNull((pValue == null));
    m_value = pValue;
  }

  /**
   * Set the field's value from a string. The string isn't used; the
   * <code>ObjectField</code> is marked NULL and the underlying Java object
   * is left unchanged.
   * @param pValue The field's string value (ignored).
   */
  public void setValue(String pValue) {
    // m_value is left as it was, so getValue can still return an earlier object while objectValue
    // returns null.
    setNull(true);
  }


  /**
   * Get the object which represents the <code>ObjectField</code>'s Java
   * object.
   * @return The underlying object or <code>null</code>.
   */
  public Object getValue() {
    return m_value;
  }


  /**
   * Get the string representation of the Java object. Note, this is
   * an empty string and isn't the same as the object's string representation.
   * @return The string representation of the object (i.e. "").
   */
  public String toString() {
    return "";
  }


  /**
   * Get the <code>ObjectField</code>'s <code>java.lang.Object</code> value.
   * @return The underlying <code>java.lang.Object</code> value
   * @exception DataAccessException if there's an error accessing the object
   */
  public Object objectValue() 
		 throws DataAccessException {
    // check isnull and then the object
    return (isNull() ? null : m_value);
  }
}
