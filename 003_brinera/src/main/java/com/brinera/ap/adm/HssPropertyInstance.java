/*
 * Binds a property type to an owning object. All metadata and validation are read from the
 * HssPropertyType returned by getType(). For public types, values are read and written in the
 * owner's public field of the same name through reflection. Strings are converted according to
 * both the data type and the field's Java type. Otherwise the last value set is kept here, and
 * multi-value types also collect every set value in a vector for indexed reads.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPProperty;
import com.brinera.ap.IAPPropertyType;
import com.brinera.ap.IAPPropertyValue;

import java.lang.reflect.Field;
import java.util.Vector;

public class HssPropertyInstance extends HssComponentItemInstance
  implements IAPProperty, IAPPropertyType, IAPPropertyValue, IAPBase, IAPNamedObject
{
  HssPropertyInstance(HssPropertyType pt, IAPBase base)
  {
    super(pt, base);
    // Starts with no stored value, so a non-public property reads as null until set.
    m_value = null;
  }

  public int getAccess()
  {
    return ((HssPropertyType)getType()).getAccess();
  }

  public boolean isCustom()
  {
    return ((HssPropertyType)getType()).isCustom();
  }

  public int getDataType() {
    return ((HssPropertyType)getType()).getDataType();
  }

  public void setDescription(String desc)
  {
  }

  public String getDescription() {
    return null;
  }

  public int getDriverType() {
    return ((HssPropertyType)getType()).getDriverType();
  }

  public int getEnum(String nVersion) {
    return ((HssPropertyType)getType()).getEnum(nVersion);
  }

  public int getEnumCount() {
    return ((HssPropertyType)getType()).getEnumCount();
  }

  public String getEnumName(int index) {
    return ((HssPropertyType)getType()).getEnumName(index);
  }

  public boolean isInstanceOf(String className)
  {
    return false;
  }

  public boolean getIsMultiValue() {
    return isMultiValue();
  }

  public boolean isMultiValue() {
    return ((HssPropertyType)getType()).isMultiValue();
  }

  public void setName(String name)
  {
  }

  public String getName() {
    return ((HssPropertyType)getType()).getName();
  }

  public IAPBase getNamedObject(String objName, boolean flags) {
    return null;
  }

  public String getObjectName() {
    return null;
  }

  public boolean isReadable() {
    return ((HssPropertyType)getType()).isReadable();
  }

  public boolean isRequired() {
    return ((HssPropertyType)getType()).isRequired();
  }

  public boolean isSame(Object obj) {
    return this == obj;
  }

  public int getStyle() {
    return ((HssPropertyType)getType()).getStyle();
  }

  public boolean isSupportedInMemberQuerySelect() {
    return ((HssPropertyType)getType()).isSupportedInMemberQuerySelect();
  }

  public boolean isSupportedInQueries() {
    return ((HssPropertyType)getType()).isSupportedInQueries();
  }

  public boolean isSupportedInQueryFilter() {
    return ((HssPropertyType)getType()).isSupportedInQueryFilter();
  }

  public boolean isSupportedInQuerySort() {
    return ((HssPropertyType)getType()).isSupportedInQuerySort();
  }

  public IAPIterator getValidationList() throws APException {
    return ((HssPropertyType)getType()).getValidationList();
  }

  public int getValidationType() {
    return ((HssPropertyType)getType()).getValidationType();
  }

  public void setValue(String value)
  {
    // Public properties are stored in a public field of the owner
    if (isPublic())
    {
      try
      {
        // Only public fields are found; a missing one is printed and the value dropped.
        Field f = getOwner().getClass().getField(getName());
        int dataType = getDataType();
        String fieldTypeName = f.getType().getName();

        // Conversion depends on both codes. Data type 2 with an int field and "7" stores Integer
        // 7. Data type 7 or 10 with a double field stores a Double. Every other pair passes the
        // raw string, which Field.set accepts only for a field that can hold a String; otherwise
        // the IllegalArgumentException is printed. NumberFormatException from bad numbers is
        // caught the same way.
        if ((dataType == 4) && (fieldTypeName.equals("boolean")))
          f.set(getOwner(), new Boolean(value));
        else if ((dataType == 2) && (fieldTypeName.equals("int")))
          f.set(getOwner(), new Integer(value));
        else if (((dataType == 10) || (dataType == 7)) && ((fieldTypeName.equals("float")) || (fieldTypeName.equals("double"))))
          f.set(getOwner(), new Double(value));
        else
          f.set(getOwner(), value);
      }
      catch (IllegalAccessException ex) {
        ex.printStackTrace(); } catch (NoSuchFieldException ex) {
        ex.printStackTrace();
      }
      catch (IllegalArgumentException ex) {
        ex.printStackTrace();
      }
    }
    else {
      // Multi-value types append to the vector and also keep the latest value. Setting "a" then
      // "b" gives the vector [a, b], getValue() "b" and a count of 2. Setting null empties the
      // vector and m_value.
      if (isMultiValue()) {
        addMultiValue(value);
      }
      m_value = value;
    }
  }

  public String getValue() {
    // The stored value is the fallback. A public field's value replaces it only when non-null and
    // the reflection succeeds.
    String schedObject = m_value;

    if (isPublic())
    {
      try
      {
        Field f = getOwner().getClass().getField(getName());

        Object value = f.get(getOwner());

        if (value != null) {
          schedObject = value.toString();
        }
      } catch (IllegalAccessException ex) {
        ex.printStackTrace(); } catch (NoSuchFieldException ex) {
        ex.printStackTrace();
      }
    }

    return schedObject;
  }

  /**
   * Single-value types ignore the index. A multi-value type with no entries returns null. An
   * out-of-range index becomes an APException with code "1073" in the owner's locale.
   */
  public String getValue(int index) throws APException {
    try {
      if (!isMultiValue()) {
        return getValue();
      }
      if ((m_multiValueVector == null) || (m_multiValueVector.size() <= 0))
      {
        return null;
      }
      return (String)m_multiValueVector.elementAt(index);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      throw HssEnvironment.createException(this, "1073", e, getOwner().getLocale());
    }
  }

  /**
   * A multi-value type with nothing set yet reports 0, unlike the fixed 1 for single-value types.
   */
  public int getValueCount() {
    if (!isMultiValue()) {
      return 1;
    }

    if (m_multiValueVector == null) {
      return 0;
    }

    return m_multiValueVector.size();
  }

  public boolean isWritable() {
    return ((HssPropertyType)getType()).isWritable();
  }

  public IAPBase copy(int flag, boolean arg)
  {
    return null;
  }

  public IAPBase createObject(String objectName) throws APException, Exception {
    return null;
  }

  /**
   * Equality is identity, via isSame.
   */
  public boolean equals(Object obj) {
    return isSame(obj);
  }

  /**
   * The type throws when its validation applies and the value is not one of its enum names.
   */
  public void validate(String value) throws APException {
    ((HssPropertyType)getType()).validate(value);
  }

  public boolean validate() throws APException {
    return true;
  }

  private boolean isPublic()
  {
    return ((HssPropertyType)getType()).isPublic();
  }

  /**
   * The vector is created on the first non-null value, with capacity 5 growing by 5.
   */
  private void addMultiValue(String value)
  {
    // A null value clears the collected values
    if (value == null)
    {
      if (m_multiValueVector != null)
        m_multiValueVector.removeAllElements();
    }
    else {
      if (m_multiValueVector == null) {
        m_multiValueVector = new Vector(5, 5);
      }
      m_multiValueVector.addElement(value);
    }
  }

  /**
   * Latest value set for a non-public property; unused for public ones.
   */
  private String m_value = null;
  private Vector m_multiValueVector = null;
}
