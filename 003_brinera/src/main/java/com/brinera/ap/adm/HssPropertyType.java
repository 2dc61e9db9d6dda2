/*
 * Describes one property kind: its access, data, driver and validation type codes, its style,
 * query-support flags and enum list. Package code fills it through the setters, and createInstance
 * makes HssPropertyInstance objects that read all metadata back from here. Enum entries are kept
 * twice: as name/value objects in m_validationList, created on demand, and as plain names in
 * m_enumNames. validate and the two value conversions rely on m_enumNames.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPEnumObject;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPPropertyType;

import java.util.Vector;

public class HssPropertyType extends HssComponentItemType
  implements IAPPropertyType, IAPBase
{
  private static final int PUBLIC_ATTRIBUTE = 1;
  private static final int USER_ATTRIBUTE = 2;

  HssPropertyType(HssConnSessionWrapper session)
  {
    m_session = session;
  }

  public int getAccess()
  {
    return m_access;
  }

  public boolean isCustom() {
    return m_custom;
  }

  public int getDataType() {
    return m_dataType;
  }

  public int getDriverType() {
    return m_driverType;
  }

  /**
   * Case-insensitive linear search by name. The first match wins, and 0 is returned when nothing
   * matches or there is no list.
   */
  public int getEnum(String nVersion)
  {
    for (int i = 0; i < getEnumCount(); i++) {
      IAPEnumObject item = (IAPEnumObject)m_validationList.getAt(i);
      if (item.getName().equalsIgnoreCase(nVersion))
      {
        return item.getValue();
      }
    }

    return 0;
  }

  public int getEnumCount()
  {
    if (m_validationList == null)
    {
      return 0;
    }

    return m_validationList.getCount();
  }

  public String getEnumName(int index)
  {
    // Any index at or past the count, including every index when there is no list, yields null.
    if (index >= getEnumCount())
    {
      return null;
    }

    return ((IAPEnumObject)m_validationList.getAt(index)).getName();
  }

  public boolean getIsMultiValue()
  {
    return isMultiValue();
  }

  public boolean isInstanceOf(String className)
  {
    return false;
  }

  public boolean isMultiValue() {
    // Style 1 marks a multi-value property.
    return getStyle() == 1;
  }

  public boolean isReadable() {
    // Access 1 is read-only, 2 write-only and 3 read-write; isWritable below accepts 2 or 3.
    return (getAccess() == 1) || (getAccess() == 3);
  }

  public boolean isRequired()
  {
    // Required when flagged, or when named "Name" in any letter case.
    return m_isRequired || getName().equalsIgnoreCase("Name");
  }

  public boolean isSame(Object obj)
  {
    return this == obj;
  }

  public int getStyle() {
    return m_style;
  }

  public boolean isSupportedInMemberQuerySelect() {
    return m_isSupportedInSelect;
  }

  public boolean isSupportedInQueries() {
    return m_isSupportInQueries;
  }

  public boolean isSupportedInQueryFilter() {
    return m_isSupportedInFilter;
  }

  public boolean isSupportedInQuerySort() {
    return m_isSupportedInSort;
  }

  public IAPIterator getValidationList() throws APException {
    if (m_validationList == null)
    {
      // Creates an empty list already marked loaded, so callers get an iterator even with no
      // enums.
      m_validationList = new HssCollection(null, null, m_session);
      m_validationList.setIsLoaded();
    }

    return m_validationList.getIterator();
  }

  public int getValidationType() {
    return m_validationType;
  }

  public boolean isWritable()
  {
    return (getAccess() == 2) || (getAccess() == 3);
  }

  public IAPBase copy(int copyType, boolean checkDuplicate)
  {
    // Returns this same object, so all copies share one type.
    return this;
  }

  public IAPBase createObject(String objectName) throws APException, Exception
  {
    return null;
  }

  public boolean validate() throws APException {
    return true;
  }

  void setAccess(int access)
  {
    m_access = access;
  }

  void setCustom(boolean isCustom)
  {
    m_custom = isCustom;
  }

  void setDataType(int type)
  {
    m_dataType = type;
  }

  void setDriverType(int type)
  {
    m_driverType = type;
  }

  /**
   * Each call appends the pair to both lists without checking duplicates. A repeated name
   * therefore appears twice, and getEnum returns the first value.
   */
  void setEnum(String name, int value) throws APException
  {
    if (m_validationList == null)
    {
      m_validationList = new HssCollection(null, null, m_session);
      m_validationList.setIsLoaded();
    }

    // A null name clears all enum entries
    if (name == null)
    {
      m_validationList.removeAll();

      m_enumNames.removeAllElements();

      return;
    }

    m_validationList.add(new HssEnumObject(name, value));

    m_enumNames.addElement(name);
  }

  void setIsRequired(boolean isRequired)
  {
    m_isRequired = isRequired;
  }

  void setPublic()
  {
    // The default storage type 2 means non-public until this is called.
    m_storageType = 1;
  }

  boolean isPublic()
  {
    return m_storageType == 1;
  }

  void setStyle(int style)
  {
    m_style = style;
  }

  void setSupportInQueries(boolean isSupportInQueries)
  {
    m_isSupportInQueries = isSupportInQueries;
  }

  void setSupportedInQuerySelect(boolean isSupportedInSelect)
  {
    m_isSupportedInSelect = isSupportedInSelect;
  }

  void setValidataionType(int validatationType)
  {
    m_validationType = validatationType;
  }

  void SetSupportedInQueryFilter(boolean isSupportedInQueryFilter)
  {
    m_isSupportedInFilter = isSupportedInQueryFilter;
  }

  void SetSupportedInSort(boolean isSupportedInSort)
  {
    m_isSupportedInSort = isSupportedInSort;
  }

  /**
   * m_validationList must already exist, through setEnum or getValidationList. An exact-case match
   * returns without adding. Otherwise the new value is one more than the largest present: values 1
   * and 4 give 5, and an empty list gives 1.
   */
  void addEnum(String name)
  {
    int maxValue = 0;
    for (int i = 0; i < m_validationList.getCount(); ++i)
    {
      HssEnumObject enm = (HssEnumObject)m_validationList.getAt(i);
      if (enm.getName().equals(name))
      {
        return;
      }

      if (enm.getValue() > maxValue)
      {
        maxValue = enm.getValue();
      }
    }

    try
    {
      HssEnumObject newEnm = new HssEnumObject(name, maxValue + 1);
      m_validationList.add(newEnm);
    } catch (Exception e) {
      e.printStackTrace();
    }

    m_enumNames.addElement(name);
  }

  void removeEnum(String name)
  {
  }

  /**
   * Only data type 4 is mapped. With enums A=1 and B=2, the value "2" returns "B", and an
   * unmatched number comes back unchanged. When names exist the value must be a decimal integer,
   * or parseInt throws.
   */
  String convertToExternalValue(String value) {
    if (getDataType() != 4) {
      return value;
    }

    for (int i = 0; i < m_enumNames.size(); ++i) {
      String enumColumn = (String)m_enumNames.elementAt(i);

      if (getEnum(enumColumn) == Integer.parseInt(value)) {
        return enumColumn;
      }
    }

    return value;
  }

  /**
   * The inverse mapping: "B" gives "2" for data type 4. contains is case-sensitive, so "b" passes
   * through unchanged even though getEnum would match it.
   */
  String convertToInternalValue(String value)
  {
    if (!m_enumNames.contains(value))
    {
      return value;
    }
    if (getDataType() == 4)
    {
      return Integer.toString(getEnum(value));
    }

    return value;
  }

  HssComponentItemInstance createInstance(IAPBase parent)
  {
    return new HssPropertyInstance(this, parent);
  }

  /**
   * Validation types 0 and 4 skip checking.
   */
  boolean needValidate() {
    return (getValidationType() != 0) && (getValidationType() != 4);
  }

  void validate(String value)
    throws APException
  {
    if (!needValidate())
    {
      return;
    }

    // Exact-case membership is required. With no enum names, every value fails once validation
    // applies, and the error carries code "1109" and the value.
    if (!m_enumNames.contains(value))
    {
      throw HssEnvironment.createException(this, "1109", value, m_session.getLocale());
    }
  }

  /**
   * Largest enum value, or 0 when the list is empty; the list must exist.
   */
  private int getMaxEnumValue()
  {
    int maxValue = 0;
    for (int i = 0; i < m_validationList.getCount(); ++i)
    {
      HssEnumObject enm = (HssEnumObject)m_validationList.getAt(i);
      if (enm.getValue() > maxValue)
      {
        maxValue = enm.getValue();
      }
    }
    return maxValue;
  }

  private HssCollection m_validationList = null;
  private HssConnSessionWrapper m_session = null;
  /**
   * Enum names in insertion order, cleared together with the list by setEnum(null).
   */
  private Vector m_enumNames = new Vector();
  private boolean m_custom;
  private boolean m_isRequired = false;
  private boolean m_isSupportInQueries;
  private boolean m_isSupportedInFilter = false; private boolean m_isSupportedInSelect = false; private boolean m_isSupportedInSort = false;
  private int m_access;
  private int m_dataType;
  private int m_driverType;
  private int m_storageType = 2;
  private int m_style;
  private int m_validationType;
}
