package com.brinera.ap.adm.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;
import com.brinera.ap.adm.HssMdDimension;
import com.brinera.ap.adm.IAP_InternalConnSession5;
import com.brinera.ap.bapi.IBAPIDimTabularFunctions;

/**
 * <p>Title: BAPIDimTabularFunctions</p>
 * <p>Description: Query Dim Properties. Alow to search for a member by name. Returns a list of members (based on filter criteria, returns the specified columns of the member)</p>
 */

public class BAPIDimTabularFunctions implements IBAPIDimTabularFunctions
{
  IAP_InternalConnSession5 m_rSession     = null;
  HssMdDimension           m_rDim         = null;
  IAPResultSet             m_rMemberResultSet;

  /**
   * -2 means the column index has not been looked up yet. The first accessor call replaces it with
   * the result of findColumn, and -1 then means the column is absent.
   */
  int         m_iLevel           = -2; //Used to force it to find the name
  int         m_iMemName         = -2; //Used to force it to find the name
  int         m_iMemUName        = -2; //Used to force it to find the name
  int         m_iMemType         = -2; //Used to force it to find the name
  int         m_iMemCap          = -2; //Used to force it to find the name

  //BAPI Function Names...
  public final static String FUNCTION_GetDimensionProperties    = "GetDimensionProperties";
  public final static String FUNCTION_GetMembers                = "GetMembers";
  public final static String FUNCTION_GetHierarchies            = "GetHierarchies";

  //BAPI Parameter routing...
  //We will implement getMembers() using these indexes as positional parameters to the
  //new object BAPI routing methods..
  public final static int PARAM_GET_MEMBERS_ALLPROPERTIES     = 0;
  /**
   * These are positions in the 13-slot array that getMembers sends. They must stay distinct and
   * within 0..12, and changing one changes which argument the server sees in that slot.
   */
  public final static int PARAM_GET_MEMBERS_HIUNAME           = 1;
  public final static int PARAM_GET_MEMBERS_LEVELNUMBER       = 2;
  public final static int PARAM_GET_MEMBERS_LEVELUNAME        = 3;
  public final static int PARAM_GET_MEMBERS_MEM_CAP           = 4;
  public final static int PARAM_GET_MEMBERS_MEM_NAM           = 5;
  public final static int PARAM_GET_MEMBERS_MEM_TYPE          = 6;
  public final static int PARAM_GET_MEMBERS_MEM_UNAME         = 7;
  public final static int PARAM_GET_MEMBERS_RESTRICTIONS      = 8;
  public final static int PARAM_GET_MEMBERS_SELECTED_PROP     = 9;
  public final static int PARAM_GET_MEMBERS_START_ROW         = 10;
  public final static int PARAM_GET_MEMBERS_END_ROW           = 11;
  public final static int PARAM_GET_MEMBERS_TREE_OP           = 12;


  /**
   * BAPIDimTabularFunctions
   *
   * @param rSession IAP_InternalConnSession5
   * @param rDim HssMdDimension
   */
  public BAPIDimTabularFunctions(IAP_InternalConnSession5 rSession, HssMdDimension rDim)
  {
    m_rSession = rSession;
    m_rDim = rDim;

    m_rMemberResultSet = null;
  }

/**
 * For use with the searchMember*() methods Advances to the next member, based on the filter
 * criteria entered
 * @return boolean
 */
public boolean nextMember() throws APException
{
  // Before any getMembers or search call there is no result set, so this returns false rather than
  // failing.
  if (m_rMemberResultSet != null)
  {
    return m_rMemberResultSet.next();
  }
  return false;
}

/**
 * For use with the searchMember*() methods and after nextMember() has positioned the iterator
 * at a specific row. The member name will be returned
 * @return String
 */ 
public String getMemberName() throws APException
{
  // A prior getMembers or search call is required, because with no result set the first call
  // dereferences null. Read the value only after nextMember has returned true.
  if (m_iMemName >= 0)
  {
    return m_rMemberResultSet.getValue(m_iMemName);
  }
  else
  {
    if (m_iMemName == -2)
    {
      // The index is looked up once per result set and cached until getMembers resets it.
      m_iMemName = m_rMemberResultSet.findColumn("MEM_NAM");
    }
    // A missing MEM_NAM column yields null on every call without repeating the lookup.
    if (m_iMemName == -1)
    {
      return null;
    }
    else
    {
      return m_rMemberResultSet.getValue(m_iMemName);
    }
  }
}

/**
 * For use with the searchMember*() methods and after nextMember() has positioned the iterator
 * at a specific row. The member key property will be returned
 * @return String
 */
public String getMemberKey() throws APException
{
  if (m_iMemUName >= 0)
  {
    return m_rMemberResultSet.getValue(m_iMemUName);
  }
  else
  {
    if (m_iMemUName == -2)
    {
      m_iMemUName = m_rMemberResultSet.findColumn("MEM_UNAM");
    }
    if (m_iMemUName == -1)
    {
      return null;
    }
    else
    {
      return m_rMemberResultSet.getValue(m_iMemUName);
    }
  }
}

/**
 * For use with the searchMember*() methods and after nextMember() has positioned the iterator
 * at a specific row. The member description will be returned
 * @return String
 */
public String getMemberDescription() throws APException
{
  if (m_iMemCap >= 0)
  {
    return m_rMemberResultSet.getValue(m_iMemCap);
  }
  else
  {
    if (m_iMemCap == -2)
    {
      // Same caching as in getMemberName, here for the MEM_CAP column.
      m_iMemCap = m_rMemberResultSet.findColumn("MEM_CAP");
    }
    if (m_iMemCap == -1)
    {
      return null;
    }
    else
    {
      return m_rMemberResultSet.getValue(m_iMemCap);
    }
  }
}

/**
 * For use with the searchMember*() methods and after nextMember() has positioned the iterator
 * at a specific row. The member level  will be returned
 * @return int
 */
public int getMemberLevel() throws APException
{
  if (m_iLevel >= 0)
  {
    // Integer.parseInt throws NumberFormatException if the cell is null or not a whole number.
    return Integer.parseInt(m_rMemberResultSet.getValue(m_iLevel));
  }
  else
  {
    if (m_iLevel == -2)
    {
      m_iLevel = m_rMemberResultSet.findColumn("LVL_NUMBER");
    }
    if (m_iLevel == -1)
    {
      // -1 signals a missing LVL_NUMBER column, and a caller cannot tell it from a level value of
      // -1.
      return -1;
    }
    else
    {
      return Integer.parseInt(m_rMemberResultSet.getValue(m_iLevel));
    }
  }
}


  /**
   * Search on Dimension using member name
   *
   * @param rstNamePattern String  - The search expression
   * 
   * The caller needs to invoke nextMember() to read nextrow,
   * getMemberName() to read the value of the member name column.
   * @throws APException
   */
  public void searchMemberByName(String rstNamePattern) throws APException
  {
  GetMembersRestrictions rRestriction = new GetMembersRestrictions();

  // The pattern goes in the low value and the high value is left empty. The property name selects
  // what the pattern is matched against.
  rRestriction.setSign("I");
  rRestriction.setOption("CP");
  rRestriction.setLow(rstNamePattern);
  rRestriction.setHigh("");
  rRestriction.setPropertyName("MEMBER_NAME");
  // Only the all-properties flag "A" and the restriction are set, and the -1 ints are sent as the
  // string "-1". The result is kept for nextMember and the accessors.
  getMembers(null
  , null
  , -1
  , null
  , null
  , null
  , null
  , -1
  , "A"
  , null
  , rRestriction
  , -1
  , -1);
  }

  /**
   * Search on Dimension using member description
   *
   * @param rstDescPattern String  - The search expression
   *
   * The caller needs to invoke nextMember() to read nextrow,
   * getMemberDescription() to read the value of the member description column.
   * @throws APException
   */
  public void searchMemberByDescription(String rstDescPattern) throws APException
  {
  GetMembersRestrictions rRestriction = new GetMembersRestrictions();

  rRestriction.setSign("I");
  rRestriction.setOption("CP");
  rRestriction.setLow(rstDescPattern);
  rRestriction.setHigh("");
  rRestriction.setPropertyName("MEMBER_CAPTION");
  getMembers(null
  , null
  , -1
  , null
  , null
  , null
  , null
  , -1
  , "A"
  , null
  , rRestriction
  , -1
  , -1);
  }


  /**
   * Generic accessor  to get members metadata
   * Result will contain a series of column whose  name and order is determined by the filter
   * parameters.
   *
   * @param rstHIUName String - optional parameter used to specify the hierarchy to query
   *
   * @param rstLevelUName String - optional parameter used to specify the level to query
   *
   * @param iLevelNumber int - optional parameter used to specify a level
   *
   * @param rstMemberCaption String - optional parameter used to exclude some members
   *
   * @param rstMemberName String - optional parameter used to exclude some members
   *
   * @param rstMemberType String - optional parameter used to exclude some members
   *
   * @param rstMemberUName String - optional parameter used to exclude some members
   *
   * @param iTreeOP int - optional parameter used to get all members of a branch
   *
   * @param rstAllProperties String - optional parameter used to get all properties
   *
   * @param arstSelectedProperties String - optional parameter used to get some members
   *
   * @param rRestrictions GetMembersRestrictions - optional parameter used to get some members. (like searchMember*() method)
   *
   * @param iStartRow int - optional parameter used to start at a given row of this query
   *
   * @param iEndRow int - optional parameter used to end at a given row of this query
   *
   * @return IAPResultSet - the members result set, also kept for nextMember()
   * @throws APException
   */
 public IAPResultSet getMembers(String rstHIUName
                      , String rstLevelUName
                      , int iLevelNumber
                      , String rstMemberCaption
                      , String rstMemberName
                      , String rstMemberType
                      , String rstMemberUName
                      , int iTreeOP
                      , String rstAllProperties
                      , String[] arstSelectedProperties
                      , GetMembersRestrictions rRestrictions
                      , int iStartRow
                      , int iEndRow
                      ) throws APException
  {
  //Uninitialize the cursor
  m_iLevel           = -2; //Used to force it to find the name
  // These fields are reset along with m_iLevel above. The column set and order depend on the
  // filters, so indexes kept from the previous result set could point at the wrong columns.
  m_iMemName         = -2; //Used to force it to find the name
  m_iMemUName        = -2; //Used to force it to find the name
  m_iMemType         = -2; //Used to force it to find the name
  m_iMemCap          = -2; //Used to force it to find the name

  // There is one slot per PARAM_GET_MEMBERS_* index. Ints go as decimal strings, e.g. iLevelNumber
  // 3 becomes "3", while arrays and the restriction object go as they are.
  Object[] arObj = new Object[13];
  //Fill the Params array and invoke the BAPI
  arObj[PARAM_GET_MEMBERS_ALLPROPERTIES ] = rstAllProperties;
  arObj[PARAM_GET_MEMBERS_HIUNAME ] = rstHIUName;
  arObj[PARAM_GET_MEMBERS_LEVELNUMBER ] = iLevelNumber + "";
  arObj[PARAM_GET_MEMBERS_LEVELUNAME ] = rstLevelUName;
  arObj[PARAM_GET_MEMBERS_MEM_CAP ] = rstMemberCaption;
  arObj[PARAM_GET_MEMBERS_MEM_NAM ] = rstMemberName;
  arObj[PARAM_GET_MEMBERS_MEM_TYPE ] = rstMemberType;
  arObj[PARAM_GET_MEMBERS_MEM_UNAME ] = rstMemberUName;
  arObj[PARAM_GET_MEMBERS_RESTRICTIONS ] = rRestrictions;
  arObj[PARAM_GET_MEMBERS_SELECTED_PROP ] = arstSelectedProperties;
  arObj[PARAM_GET_MEMBERS_START_ROW ] = iStartRow + "";
  arObj[PARAM_GET_MEMBERS_END_ROW ] = iEndRow + "";
  arObj[PARAM_GET_MEMBERS_TREE_OP ] = iTreeOP + "";

  IAPResultSet rRet = null;

  // The cursor is opened outside the try, so a failed open leaves nothing to close. The finally
  // closes it on success and on exception.
  Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rDim.getPath(), "");
  try
  {
    m_rSession.NextObject(rObjCursor);
    rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetMembers, arObj);
  }
  finally
  {
    m_rSession.CloseObjectQueryCursor(rObjCursor);
  }

  // This line is reached only if the call returned. On an exception the previous result set stays,
  // but the indexes were already reset, so they are looked up again on it.
  m_rMemberResultSet = rRet;

  return rRet;
  }

  /**
   * Get Hierarchies
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getHierarchies() throws APException
  {
    IAPResultSet rRet = null;

    // This does not replace the result set used by nextMember.
    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rDim.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetHierarchies, null);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
   * Get Dim Properties
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getDimProperties() throws APException
  {
    IAPResultSet rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rDim.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetDimensionProperties, null);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }
}
