/*
 * Serves a member query's results column by column. Each property's values for all members are
 * fetched from the session in one call, cached as a typed array, and then read per member through
 * typed getters. Property types, including enum strings and codes for enumeration properties, are
 * fetched once and cached in m_rTypes, and the member count is cached the same way. load71Property
 * ties these together: it loads the types, then the count, sizes the value and status arrays from
 * them, and asks the session to fill them for the cursor. resetBuffer drops the cached values and
 * count but keeps the types, so the next read fetches values again.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.EAPDataType;
import com.brinera.ap.memberquery.MemberPropertyType;

import java.util.Date;
import java.util.Vector;

public class HssQryMemberSelectionData extends MembersPropertiesImpl
{
  /**
   * Separates the elements of a string-array property value; a doubled backslash stands for one
   * literal backslash.
   */
  static final char ESCAPE_CHAR = '\\';

  IAP_InternalConnSession4 m_rSession;
  Object m_rCursor;
  int m_iMemberCount;
  int m_iPropertyCount;
  /**
   * When true, the session supplies the value arrays itself; when false, allocateMemory sizes them
   * here from the member count.
   */
  boolean m_bDriverAllocateMemory;
  /**
   * Filled lazily by getPropertyTypes and null until the first type lookup.
   */
  QryMemberPropertyType[] m_rTypes;
  /**
   * Per-property value arrays, indexed like m_rTypes; an entry stays null until that property is
   * loaded.
   */
  Object[] m_arProperties;

  /**
   * Per-property member status arrays. The table is created only once a loaded property is not
   * applicable to all members. A status of 0 means the property applies to that member, and a null
   * entry means every member applies.
   */
  short[][] m_ashPropertyStatuses;

  public HssQryMemberSelectionData(Object rCursor, IAP_InternalConnSession4 rSession, int iPropertyCount, boolean bDriverAllocateMemory)
  {
    m_rSession = rSession;
    m_rCursor = rCursor;
    m_rTypes = null;
    // -1 marks the count as not yet fetched; getMemberCount treats any other value as cached.
    m_iMemberCount = -1;
    m_iPropertyCount = iPropertyCount;
    m_bDriverAllocateMemory = bDriverAllocateMemory;
    m_arProperties = null;
  }

  public IAP_InternalConnSession4 getSession()
  {
    return m_rSession;
  }

  public void resetBuffer()
  {
    // m_rTypes and m_ashPropertyStatuses are kept, and the next value read calls the session again
    // for the count and the values.
    m_iMemberCount = -1;
    m_arProperties = null;
  }

  public int getPropertyCount() throws APException
  {
    return m_iPropertyCount;
  }

  public int getPropertyType(int iProperty) throws APException
  {
    if (m_rTypes == null)
      getPropertyTypes();

    // If m_rTypes is loaded, an iProperty outside 0 to count-1 throws
    // ArrayIndexOutOfBoundsException.
    return m_rTypes[iProperty].getType();
  }

  public int getPropertyIndex(String rstID) throws APException
  {
    if (m_rTypes == null)
      getPropertyTypes();

    // no properties were loaded
    if (m_rTypes == null)
      return -1;

    // Uses a linear, case-sensitive match on property ID, and the first match wins when IDs
    // repeat.
    for (int i=0; i<m_rTypes.length; i++)
    {
      if (rstID.equals(m_rTypes[i].getID()))
        return i;
    }

    return -1;
  }

  public MemberPropertyType[] getPropertyTypes() throws APException
  {
    if (m_rTypes != null)
      return m_rTypes;

    // With no properties m_rTypes stays null, so each call builds a new empty array and
    // getPropertyIndex sees null.
    if (m_iPropertyCount <= 0)
      return new MemberPropertyType[0];

    String[] arstIDs = new String[m_iPropertyCount];
    String[] arstDisplayNames = new String[m_iPropertyCount];
    int[] aiTypes = new int[m_iPropertyCount];

    // The session fills the three parallel arrays in place, one slot per property.
    m_rSession.HssQryGetMemberPropertyTypes(m_rCursor, arstIDs, arstDisplayNames, aiTypes);

    m_rTypes = new QryMemberPropertyType[m_iPropertyCount];
    for (int i=0; i<m_iPropertyCount; i++)
    {
      m_rTypes[i] = new QryMemberPropertyType(arstIDs[i], arstDisplayNames[i], aiTypes[i]);

      // get enum info if applicable
      if (m_rTypes[i].getType() == EAPDataType.ENUMERATION)
      {
        // Single-element array used as an out parameter for the enum count.
        int[] aiEnumCount = new int[1];
        m_rSession.HssQryGetMemberPropertyEnumCount(m_rCursor, m_rTypes[i].getID(), aiEnumCount);

        int[] aiEnumInts = new int[aiEnumCount[0]];
        String[] arstEnumStrings = new String[aiEnumCount[0]];

        // Strings and codes come back as parallel arrays sized from the enum count; getEnumString
        // later maps a code to its string.
        m_rSession.HssQryGetMemberPropertyEnum(m_rCursor, m_rTypes[i].getID(), arstEnumStrings, aiEnumInts);
        m_rTypes[i].m_arstEnumStrings = arstEnumStrings;
        m_rTypes[i].m_aiEnumInts = aiEnumInts;
      }
    }

    return m_rTypes;
  }

  public int getMemberCount() throws APException
  {
    if (m_iMemberCount != -1)
      return m_iMemberCount;

    int[] aiCount = new int[1];
    m_rSession.HssQryGetMemberQueryResultCount(m_rCursor, aiCount);

    m_iMemberCount = aiCount[0];
    return m_iMemberCount;
  }

  private Object getMembersProperty(int iPropertyIndex) throws APException
  {
    // Loads on first access; later reads of the same property reuse the cached array without a
    // session call.
    if (m_arProperties == null || m_arProperties[iPropertyIndex] == null)
      load71Property(iPropertyIndex);

    return m_arProperties[iPropertyIndex];
  }

  private short[] getMembersPropertyStatus(int iPropertyIndex) throws APException
  {
    if (m_arProperties == null || m_arProperties[iPropertyIndex] == null)
      load71Property(iPropertyIndex);

    // A null table or a null entry means there is no status data, which isPropertyApplicable reads
    // as applicable for every member.
    if (m_ashPropertyStatuses != null)
      return m_ashPropertyStatuses[iPropertyIndex];
    else
      return null;
  }

  private void load71Property(int iPropertyIndex) throws APException
  {
    // Types must be known first, because the property ID and type drive both the allocation and
    // the fetch.
    getPropertyTypes();

    if (m_arProperties == null)
      m_arProperties = new Object[m_iPropertyCount];
    if (m_arProperties[iPropertyIndex] == null)
    {
      // Ensures m_iMemberCount is fetched, since both the status array and the value array are
      // sized by it.
      getMemberCount();

      // The status table is created the first time a property that is not applicable to all
      // members is loaded, and every later load then gets a status array too. Example: property 0
      // (applies to all) loads with no table, property 1 (does not) creates it, and property 2
      // (applies to all) then also gets statuses.
      if (!m_rTypes[iPropertyIndex].isApplicableToAllMembers() && m_ashPropertyStatuses == null)
        m_ashPropertyStatuses = new short[m_iPropertyCount][];
      if (m_ashPropertyStatuses != null)
        m_ashPropertyStatuses[iPropertyIndex] = new short[m_iMemberCount];

      // One-element holders let the session either fill the passed array or replace it with its
      // own when it allocates memory itself.
      Object[] arProperty = new Object[1];
      arProperty[0] = allocateMemory(iPropertyIndex);

      Object[] arStatus = new Object[1];
      if (m_ashPropertyStatuses != null)
        arStatus[0] = m_ashPropertyStatuses[iPropertyIndex];

      m_rSession.HssQryGetMemberProperty(m_rCursor, m_rTypes[iPropertyIndex].getID(), arProperty, arStatus);
      // Read back from the holders, because the session may have put a different array there.
      m_arProperties[iPropertyIndex] = arProperty[0];
      if (m_ashPropertyStatuses != null)
        m_ashPropertyStatuses[iPropertyIndex] = (short[]) arStatus[0];
    }
  }

  private Object allocateMemory(int iPropertyIndex) throws APException
  {
    // If the driver allocates its own memory, return null; otherwise, allocate the
    // array here and the driver will populate it
    if (m_bDriverAllocateMemory)
      return null;

    // Each type code maps to the array the typed getters cast to: codes 2 and 10 both use
    // double[], 8 and 15 both use int[], and 9 and 14 both use long[]. Code 9 values are read by
    // getDate as millisecond times.
    int iType = m_rTypes[iPropertyIndex].getType();

    switch (iType)
    {
      case 4:
        return new boolean[m_iMemberCount];
      case 11:
        return new byte[m_iMemberCount];
      case 12:
        return new short[m_iMemberCount];
      case 8:
        return new int[m_iMemberCount];
      case 14:
        return new long[m_iMemberCount];
      case 7:
        return new float[m_iMemberCount];
      case 2:
        return new double[m_iMemberCount];
      case 10:
        return new double[m_iMemberCount];
      case 3:
        return new String[m_iMemberCount];
      case 9:
        return new long[m_iMemberCount];
      case 15:
        return new int[m_iMemberCount];
      default:
      {
        // Any other code is rejected with error 7031, with the numeric code as its argument.
        String[] as = { ""+iType };
        throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
      }
    }
  }

  public boolean getBoolean(int iMemberIndex, int iProperty) throws APException
  {
    // Each typed getter checks the stored code first, so a mismatched call throws 7031 instead of
    // a ClassCastException on the cached array.
    if (getPropertyType(iProperty) != 4)
    {
      String[] as = { "boolean" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    boolean[] ab = (boolean[]) getMembersProperty(iProperty);

    return ab[iMemberIndex];
  }

  public byte getByte(int iMemberIndex, int iProperty) throws APException
  {
    if (getPropertyType(iProperty) != 11)
    {
      String[] as = { "byte" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    byte[] ab = (byte[]) getMembersProperty(iProperty);

    return ab[iMemberIndex];
  }

  public Date getDate(int iMemberIndex, int iProperty) throws APException
  {
    if (getPropertyType(iProperty) != 9)
    {
      String[] as = { "Date" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    long[] al = (long[]) getMembersProperty(iProperty);

    // The Date constructor takes the long value as milliseconds since the epoch.
    return new Date(al[iMemberIndex]);
  }

  public double getDouble(int iMemberIndex, int iProperty) throws APException
  {
    if (getPropertyType(iProperty) != 10 && getPropertyType(iProperty) != 2)
    {
      String[] as = { "double" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    double[] adbl = (double[]) getMembersProperty(iProperty);

    return adbl[iMemberIndex];
  }

  public float getFloat(int iMemberIndex, int iProperty) throws APException
  {
    if (getPropertyType(iProperty) != 7)
    {
      String[] as = { "float" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    float[] af = (float[]) getMembersProperty(iProperty);

    return af[iMemberIndex];
  }

  public int getInt(int iMemberIndex, int iProperty) throws APException
  {
    // Code 15 also passes here, which getString relies on for its int-to-string lookup through the
    // enum table.
    if (getPropertyType(iProperty) != 8 && getPropertyType(iProperty) != 15)
    {
      String[] as = { "int" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    int[] ai = (int[]) getMembersProperty(iProperty);

    return ai[iMemberIndex];
  }

  public long getLong(int iMemberIndex, int iProperty) throws APException
  {
    if (getPropertyType(iProperty) != 14)
    {
      String[] as = { "long" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    long[] al = (long[]) getMembersProperty(iProperty);

    return al[iMemberIndex];
  }

  public short getShort(int iMemberIndex, int iProperty) throws APException
  {
    if (getPropertyType(iProperty) != 12)
    {
      String[] as = { "short" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    short[] ash = (short[]) getMembersProperty(iProperty);

    return ash[iMemberIndex];
  }

  public String getString(int iMemberIndex, int iProperty) throws APException
  {
    // Strings are returned as stored, and code 15 is turned into text through the enum table. Any
    // other listed code is formatted from its typed getter, and an unlisted code yields an empty
    // string.
    if (getPropertyType(iProperty) == 3)
    {
      String[] arst = (String[]) getMembersProperty(iProperty);

      return arst[iMemberIndex];
    }
    else if (getPropertyType(iProperty) == 15)
    {
      int iValue = getInt(iMemberIndex, iProperty);
      return m_rTypes[iProperty].getEnumString(iValue);
    }
    else
    {
      switch (getPropertyType(iProperty))
      {
        case 4:
          return "" + getBoolean(iMemberIndex, iProperty);
        case 11:
          return "" + getByte(iMemberIndex, iProperty);
        case 2:
          return "" + getDouble(iMemberIndex, iProperty);
        case 10:
          return "" + getDouble(iMemberIndex, iProperty);
        case 9:
          // Date.toString formats in the JVM default time zone.
          return getDate(iMemberIndex, iProperty).toString();
        case 12:
          return "" + getShort(iMemberIndex, iProperty);
        case 8:
          return "" + getInt(iMemberIndex, iProperty);
        case 14:
          return "" + getLong(iMemberIndex, iProperty);
        case 7:
          return "" + getFloat(iMemberIndex, iProperty);
      }
    }

    return "";
  }

  public String[] getStringArray(int iMemberIndex, int iProperty) throws APException
  {
    // Only string properties flagged as arrays are accepted; the cached value for each member is
    // one packed string.
    if ((getPropertyType(iProperty) != 3) || (!m_rTypes[iProperty].isArray()))
    {
      String[] as = { "string array" };
      throw HssEnvironment.createException(this, "7031", as, ((HssConnSessionWrapper)m_rSession).getLocale());
    }

    // each value is a string whose elements are separated by ESCAPE_CHAR
    String[] arst = (String[]) getMembersProperty(iProperty);

    String rst = arst[iMemberIndex];

    if (rst == null)
      return null;

    // A value without the separator becomes a single-element array.
    if (rst.indexOf(ESCAPE_CHAR) == -1)
    {
      String[] arstRet = new String[1];
      arstRet[0] = rst;
      return arstRet;
    }

    Vector m_rv = new Vector();
    int iLength = rst.length();
    StringBuffer rStBuffer = new StringBuffer();
    int iStartPos = 0;

    // A backslash followed by another backslash adds one literal backslash. Followed by any other
    // character, it ends the current element and starts the next element with that character. For
    // a\bc the result is {"a", "bc"}, and for a\\b it is {"a\b"}.
    for (int i = 0; i < iLength; i++)
    {
      char ch = rst.charAt(i);

      if (ch == ESCAPE_CHAR)
      {
        char nextChar;

        i++;

        // A trailing lone backslash is dropped because the index has passed the end.
        if (i < iLength)
        {
          nextChar = rst.charAt(i);
          if (nextChar == ESCAPE_CHAR)
            rStBuffer.append(nextChar);
          else
          {
            m_rv.addElement(rStBuffer.toString());
            rStBuffer.setLength(0);
            rStBuffer.append(nextChar);
          }
        }
      }
      else
      {
        rStBuffer.append(ch);
      }

    }

    // An empty last element is not added, but an empty element before a separator is kept; a
    // leading backslash, for example, yields an empty first element.
    if (rStBuffer.length()>0)
      m_rv.addElement(rStBuffer.toString());

    String[] arstRet = new String[m_rv.size()];
    for (int i=0; i<arstRet.length; i++)
      arstRet[i] = (String)m_rv.elementAt(i);

    return arstRet;
  }

  public boolean isPropertyApplicable(int iMemberIndex, int iPropertyIndex) throws APException
  {
    short[] ash = getMembersPropertyStatus(iPropertyIndex);
    if (ash != null)
    {
      // A status of 0 means applicable, and any other value means not.
      return ash[iMemberIndex] == 0;
    }
    return true;
  }
}
