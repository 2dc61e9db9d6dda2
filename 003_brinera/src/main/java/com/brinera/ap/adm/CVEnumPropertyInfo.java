package com.brinera.ap.adm;

/**
 * Holds enumeration values and their names.
 */
class CVEnumPropertyInfo
{
  /**
   * This field is not private, so changing it after construction switches getString between the
   * binary and linear search.
   */
  boolean m_bSortedAsc;
  private int[] m_aiEnumInts;
  private String[] m_arstEnumStrings;

  /**
   * Constructor. Strings must match ints.
   * If aiEnums is sorted ascending, then set bSorted so a binary search
   * is used; otherwise the values are searched linearly.
   * @param aiEnums array of enum ints
   * @param arst array of corresponding names
   * @param bSorted true if sorted asc, false otherwise.
   */
  public CVEnumPropertyInfo(int[] aiEnums, String[] arst, boolean bSorted)
  {
    // Both arrays are kept and returned by reference, so edits through the getters change later
    // lookups. Index i of both arrays must describe the same entry, and the string array must be
    // at least as long as the int array.
    m_aiEnumInts = aiEnums;
    m_arstEnumStrings = arst;
    m_bSortedAsc = bSorted;
  }

  public int[] getEnumInts()
  {
    return m_aiEnumInts;
  }

  public String [] getEnumStrings()
  {
    return m_arstEnumStrings;
  }

  /** Return the string for the given enum
   * @param iEnum the enum value
   * @return the corresponding string, or null if no match
   */
  public String getString(int iEnum)
  {
    // If this flag is set but the ints are not ascending, a value that is present can come back as
    // null.
    if (m_bSortedAsc)
    {
      return getSorted(iEnum, 0, m_aiEnumInts.length);
    }
    else
    {
      // No assumption is made regarding sort order
      int iLength = m_aiEnumInts.length;
      // With duplicate values, the linear search returns the first match.
      for(int i = 0; i < iLength; i++)
      {
        if (m_aiEnumInts[i] == iEnum)
        {
          return m_arstEnumStrings[i];
        }
      }
    }
    return null;
  }

  /** Return string for given enum by binary search when sorted ascending.
   * @param iEnum key
   * @param iStart starting index of subset to be searched
   * @param iLength length of subset to be searched
   * @return the string corresponding to the key or null if not found
   */
  private String getSorted(int iEnum, int iStart, int iLength)
  {
    if(iLength == 0)
    {
      return null;
    }
    // Example: start 0, length 5. This probes index 2; the right side continues at start 3 with
    // length 2, and the left side at start 0 with length 2. The length always shrinks, so the
    // recursion ends at 0.
    int iHalf = iLength >> 1;
    int i = iStart + iHalf;
    if(iEnum == m_aiEnumInts[i])
    {
      return m_arstEnumStrings[i];
    }
    else if(iEnum > m_aiEnumInts[i])
    {
      // The probed index is excluded, hence the length minus iHalf minus 1.
      return getSorted(iEnum, i+1, iLength-iHalf-1);
    }
    else
    {
      return getSorted(iEnum, iStart, iHalf);
    }
  }
} // CVEnumPropertyInfo
