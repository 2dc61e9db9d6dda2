/*
 * Describes a property's type: access, data, driver, style and validation codes as ints, flags for
 * reading, writing, required, custom and multi-value, and flags for support in queries, filters,
 * sorts and member selects. getEnum, getEnumName and getEnumCount convert between enum names and
 * int values. Only getValidationList declares APException.
 */
package com.brinera.ap;

public interface IAPPropertyType {
  public int getAccess();

  public boolean isCustom();

  public int getDataType();

  public int getDriverType();

  public int getEnum(String enumName);

  public int getEnumCount();

  public String getEnumName(int enumValue);

  public boolean getIsMultiValue();

  public boolean isMultiValue();

  public String getName();

  public boolean isReadable();

  public boolean isRequired();

  public int getStyle();

  public boolean isSupportedInMemberQuerySelect();

  public boolean isSupportedInQueries();

  public boolean isSupportedInQueryFilter();

  public boolean isSupportedInQuerySort();

  public IAPIterator getValidationList()
    throws APException;

  public int getValidationType();

  public boolean isWritable();
}
