package com.brinera.ap.adm;

/** Set of methods to determine if the additional data info values contain specific values */
class AdditionalDataInfoHelper
{
  /**
   * The array is kept by reference, not copied. It must hold at least 14 entries, because index 13
   * is read and indices 4 to 10 are read too.
   */
  private int[] m_arAddtionalDataInfo;

  /** Sole constructor */
  public AdditionalDataInfoHelper(int[] arAddtionalDataInfo)
  {
    m_arAddtionalDataInfo = arAddtionalDataInfo;
  }

  /** Whether the data has a variant type, i.e. the string list count
   * is greater than 0.
   */
  boolean hasVariantDataType()
  {
    // A zero or negative count both give false.
    return m_arAddtionalDataInfo[13] > 0;
  }

  /** String list count.
   *
   * @return 0 means that the column's values are not lists.
   */
  int getStringListCount()
  {
    return m_arAddtionalDataInfo[13];
  }

  /** @return whether data cell use 7.0 interface only. Return true if flags
   * at bit 1 is 1 else false.
   */
  public boolean isDataCellUse70InterfaceOnly()
  {
    // Element 5 holds four flags, masks 1, 2, 4 and 8 for bits 0 to 3. For example, 6 (binary 110)
    // gives data 7.0-only true, data both true, edge 7.0-only false and edge both false.
    return (m_arAddtionalDataInfo[5] & 2) > 0;
  }

  /** @return whether the data cell uses both 7.0 interface and
   * pre-7.0 interface. Return true if flags at bit 2 is 1 else false.
   */
  public boolean isDataCellUseBoth70AndPre70()
  {
    return (m_arAddtionalDataInfo[5] & 4) > 0;
  }

  /** @return number of data properties supported.
  */
  public int getDataPropertiesCount()
  {
    return m_arAddtionalDataInfo[4];
  }

  /** @return whether the driver allocates memory. Return true if flags
   * at bit 0 is 1 else false.
   */
  public boolean isDriverAllocateMemory()
  {
    // Only bit 0 of element 7 is tested; other bits there are ignored.
    return (m_arAddtionalDataInfo[7] & 1) > 0;
  }

  /** @return whether edge cell use 7.0 interface only. Return true if flags
   * at bit 0 is 1 else false.
   */
  public boolean isEdgeCellUse70InterfaceOnly()
  {
    return (m_arAddtionalDataInfo[5] & 1) > 0;
  }

  /** @return whether the edge cell uses both 7.0 interface and
   * pre-7.0 interface. Return true if flags at bit 3 is 1 else false.
   */
  public boolean isEdgeCellUseBoth70AndPre70()
  {
    return (m_arAddtionalDataInfo[5] & 8) > 0;
  }

  /**
   * Returns whether enumeration values are sorted in ascending order.
   * @return true if sorted otherwise false.
   */
  public boolean isEnumerationSorted()
  {
    return (m_arAddtionalDataInfo[8] & 1) > 0;
  }

  /**
   * Returns whether all pages in a data cell
   * has the same header for all columns in each pages
   */
  public boolean isSameColumnsOnAllPages()
  {
    return (m_arAddtionalDataInfo[6] & 2) > 0;
  }

  /**
   * Returns whether all pages in a data cell
   * has the same header for all rows in each pages
   */
  public boolean isSameRowsOnAllPages()
  {
    return (m_arAddtionalDataInfo[6] & 1) > 0;
  }

  /**
   * Returns whether data support multiple rows.
   */
  public boolean canGetMultipleRows()
  {
    return (m_arAddtionalDataInfo[9] & 1) > 0;
  }

  /**
   * Returns the format of the data returned.
   */
  public int dataReturnedLayout()
  {
    // The raw value is returned without any interpretation.
    return m_arAddtionalDataInfo[10];
  }

} // AdditionalDataInfoHelper
