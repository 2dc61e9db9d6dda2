/*
 * Models one named string-valued property in one of two storage modes. In mode 1, built by the
 * reflection constructor, the value lives in a public field of an owning object. Reads and writes
 * then go through that field, converting by a data-type code taken from the field's Java type. In
 * mode 2, built from explicit name, value and type codes, the value is held in m_value.
 * addMultiValue can grow it into a list of values, and a later setValue collapses it back. Enum
 * lookups read an optional validation collection and report nothing when it is absent.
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

public class HssProperty extends HssObject
  implements IAPProperty, IAPPropertyType, IAPPropertyValue

{
  private static final int PUBLIC_ATTRIBUTE = 1;
  private static final int USER_ATTRIBUTE = 2;

  /**
   * The third argument becomes the owner whose public field, named like the Java field, backs this
   * property. Type codes are derived from the field's declared type. An int field gives data type
   * 2 with validation 0. A boolean field gives 4 with validation 1.
   */
  protected HssProperty(HssConnSessionWrapper admdesk, Field field, IAPBase name)
  {
    super(admdesk);

    // Must run before the assignments below, because it resets every field and would otherwise
    // overwrite them.
    commonInit();

    m_object = name;
    m_storageType = 1;

    // Class.getName gives "int" for primitives and the full class name otherwise, so only
    // java.lang.String matches the first test. A java.lang.Integer field falls through to data
    // type 6.
    String s = field.getType().getName();

    if ((s.compareTo("java.lang.String") == 0) || (s.compareTo("char") == 0)) {
      m_dataType = 3;
      m_validationType = 0;
    }
    else if ((s.compareTo("long") == 0) || (s.compareTo("int") == 0) || (s.compareTo("short") == 0) || (s.compareTo("byte") == 0) || (s.compareTo("double") == 0) || (s.compareTo("float") == 0))
    {
      m_dataType = 2;
      m_validationType = 0;
    }
    else if (s.compareTo("boolean") == 0) {
      m_dataType = 4;
      m_validationType = 1;
    }
    else {
      m_dataType = 6;
      m_validationType = 0;
    }
    m_name = field.getName();
  }

  /**
   * Storage type 2, so the value is kept in this object. access is stored as the driver type and
   * nameID as the validation type. A null value leaves m_value null, and getValue returns that
   * null as-is.
   */
  protected HssProperty(HssConnSessionWrapper admdesk, String name, String schedObj, int dataType, int access, int nameID, HssCollection nValidationCollection)
  {
    super(admdesk);

    commonInit();

    m_name = new String(name);
    if (schedObj != null) {
      m_value = new String(schedObj);
    }

    m_dataType = dataType;
    m_storageType = 2;
    m_driverType = access;
    m_validationType = nameID;

    m_validationCollection = nValidationCollection;
  }

  public int getAccess()
  {
    return 0;
  }

  public boolean isCustom() {
    return false;
  }

  public int getDataType() {
    return m_dataType;
  }

  public int getDriverType() {
    return m_driverType;
  }

  public int getEnum(String nVersion) {
    return 0;
  }

  public int getEnumCount() {
    if (m_validationCollection != null) {
      return m_validationCollection.getCount();
    }

    return 0;
  }

  /**
   * Casts the indexed item to a named object. Without a validation collection the result is null,
   * just as getEnumCount gives 0.
   */
  public String getEnumName(int index) {
    if (m_validationCollection != null) {
      return ((IAPNamedObject)m_validationCollection.getAt(index)).getName();
    }

    return null;
  }

  public boolean getIsMultiValue()
  {
    return m_isMultiValue;
  }

  public boolean isMultiValue() {
    return getIsMultiValue();
  }

  public String getName()
  {
    return m_name;
  }

  public boolean isReadable() {
    return true;
  }

  /**
   * Only a property called "Name", in any letter case, counts as required.
   */
  public boolean isRequired() {
    return getName().equalsIgnoreCase("Name");
  }

  public int getStyle() {
    return 0;
  }

  public boolean isSupportedInMemberQuerySelect() {
    return false;
  }

  public boolean isSupportedInQueries() {
    return false;
  }

  public boolean isSupportedInQueryFilter() {
    return false;
  }

  public boolean isSupportedInQuerySort() {
    return false;
  }

  public IAPIterator getValidationList() throws APException
  {
    if (m_validationCollection != null) {
      return m_validationCollection.getIterator();
    }

    return null;
  }

  public int getValidationType() {
    return m_validationType;
  }

  public void setValue(String value)
  {
    // Storage type 1: the value lives in a public field of the owning object
    if (m_storageType == 1)
    {
      try
      {
        // getField finds public fields only, including inherited ones, looked up on the owner's
        // runtime class on every call.
        Field f = m_object.getClass().getField(m_name);

        int selArr = getDataType();

        switch (selArr)
        {
        case 2:
          // e.g. a short field with "12" receives Short 12. A non-numeric string throws
          // NumberFormatException, which is an IllegalArgumentException and so is printed below,
          // leaving the field unchanged.
          f.set(m_object, parseNumber(f.getType(), value));
          break;
        case 3:
          f.set(m_object, value);
          break;
        case 4:
          // new Boolean gives true only for "true" in any case; null or any other text gives
          // false.
          f.set(m_object, new Boolean(value));
          break;
        case 6:
          f.set(m_object, value);
        case 5:
        }
      } catch (IllegalAccessException ex) { ex.printStackTrace(); } catch (NoSuchFieldException ex) {
        ex.printStackTrace();
      }
      catch (IllegalArgumentException ex) {
        ex.printStackTrace();
      }
    }
    else {
      // A plain set discards collected values, so getValueCount returns to 1 and getValue(int)
      // returns this single value.
      if (m_isMultiValue)
      {
        setIsMultiValue(false);
        m_multiValueVector.removeAllElements();
        m_multiValueVector = null;
      }

      m_value = value;
    }
  }

  public String getValue() {
    if (m_storageType == 1)
    {
      try
      {
        Field f = m_object.getClass().getField(m_name);

        // A null field value is reported as an empty string rather than null.
        if (f.get(m_object) == null) {
          return "";
        }

        int selArr = getDataType();

        // Each handled data type returns the field's toString. Any other code leaves the switch
        // and ends at the empty-string return below.
        switch (selArr)
        {
        case 2:
          return f.get(m_object).toString();
        case 3:
          return f.get(m_object).toString();
        case 4:
          return f.get(m_object).toString();
        case 6:
          return f.get(m_object).toString();
        case 5:
        }
      } catch (IllegalAccessException ex) { ex.printStackTrace(); return ""; } catch (NoSuchFieldException ex)
      {
        ex.printStackTrace();

        return "";
      }

      return "";
    }

    // After addMultiValue this is null, because the single value was moved into the vector.
    return m_value;
  }

  /**
   * Without a vector the index is ignored. An out-of-range index makes Vector.elementAt throw, and
   * that is rethrown as an APException with code "1073" in this property's locale.
   */
  public String getValue(int index)
    throws APException
  {
    try
    {
      if (m_multiValueVector == null) {
        return getValue();
      }
      return (String)m_multiValueVector.elementAt(index);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      throw HssEnvironment.createException(this, "1073", e, getLocale());
    }
  }

  public int getValueCount() {
    if (m_multiValueVector == null) {
      return 1;
    }

    return m_multiValueVector.size();
  }

  public boolean isWritable()
  {
    return true;
  }

  protected void setIsMultiValue(boolean isMultiValue)
  {
    m_isMultiValue = isMultiValue;
  }

  /**
   * Example: with m_value "a", addMultiValue("b") gives the vector [a, b] and m_value null, so
   * getValueCount becomes 2.
   */
  protected void addMultiValue(String value)
  {
    setIsMultiValue(true);

    if (m_multiValueVector == null) {
      // Initial capacity 5, growing by 5 each time it fills.
      m_multiValueVector = new Vector(5, 5);
    }

    // Moves the existing single value in first so it is not lost.
    if (m_value != null) {
      m_multiValueVector.addElement(m_value);
      m_value = null;
    }

    m_multiValueVector.addElement(value);
  }

  /**
   * Picks the wrapper from the field's primitive type. int and any unlisted type fall through to
   * Integer.
   */
  private static Object parseNumber(Class type, String value)
  {
    if (type == long.class) return new Long(value);
    if (type == short.class) return new Short(value);
    if (type == byte.class) return new Byte(value);
    if (type == double.class) return new Double(value);
    if (type == float.class) return new Float(value);
    return new Integer(value);
  }

  /**
   * Defaults are field-backed storage, string data type 3, no driver or validation type, and a
   * single value.
   */
  protected void commonInit()
  {
    m_storageType = 1;

    m_object = null;

    m_name = null;

    m_value = null;

    m_dataType = 3;
    m_driverType = 0;
    m_validationType = 0;

    m_validationCollection = null;
    m_multiValueVector = null;
    m_isMultiValue = false;
  }

  /**
   * Optional enum items; when null, the count is 0, names are null and getValidationList returns
   * null.
   */
  private HssCollection m_validationCollection;
  private IAPBase m_object;
  private String m_name;
  private String m_value;
  private Vector m_multiValueVector;
  private boolean m_isMultiValue;
  private int m_dataType;
  private int m_driverType;
  /**
   * 1 means the owner's public field holds the value; 2 means m_value or m_multiValueVector holds
   * it.
   */
  private int m_storageType;
  private int m_validationType;
}
