/*
 * Holds one lookup code (type, code, meaning, description) and also loads whole lookup types into
 * the framework cache through KeyConverterHelper. CacheKey names one set of codes by type, view
 * application id, security group and language. getLoadSql chooses a query from the key's view
 * application id, and setLoadBinds binds the positions that query needs. load turns a result set,
 * already on its first row, into a table from lookup code to LookupObject. stringToKey turns the
 * key string of a lookup event back into a CacheKey.
 */
package oracle.apps.fnd.common;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

/*+==========================================================================+
 |  Description:
 |
 |    LookupObject (Value class for a lookup code). Also loads lookup
 |       codes into the cache. Subclass of
 |       oracle.apps.fnd.cache.KeyConverterHelper
 |
 +==========================================================================+*/

public class LookupObject extends KeyConverterHelper
{
  public static final String RCS_ID="$Header: LookupObject.java 120.4 2007/09/20 19:33:20 bjones ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Binds: 1 lookup type, 2 view application id, 3 enabled flag, 4 language. A NULL language falls
   * back to the session language, and the security group is computed in SQL.
   */
  private static final String LOOKUP_LANG_SQL =
    " SELECT LOOKUP_CODE, MEANING, DESCRIPTION  FROM   FND_LOOKUP_VALUES                        WHERE  LOOKUP_TYPE                =  :1   AND    VIEW_APPLICATION_ID        =  :2   AND    SECURITY_GROUP_ID          =       fnd_global.lookup_security_group(LOOKUP_TYPE,VIEW_APPLICATION_ID)  AND    ENABLED_FLAG               =  :3   AND    LANGUAGE                   =       nvl(:4,userenv('LANG'))  AND (START_DATE_ACTIVE IS NULL OR sysdate > START_DATE_ACTIVE)  AND (END_DATE_ACTIVE IS NULL   OR sysdate < END_DATE_ACTIVE)    ";

  /**
   * Only two binds, lookup type and enabled flag; this query filters on neither view application
   * nor language.
   */
  private static final String LOOKUP_SQL =
    " SELECT LOOKUP_CODE, MEANING, DESCRIPTION       FROM   FND_LOOKUPS                             WHERE  LOOKUP_TYPE                      = :1   AND    ENABLED_FLAG                     = :2   AND (START_DATE_ACTIVE IS NULL OR sysdate > START_DATE_ACTIVE)  AND (END_DATE_ACTIVE IS NULL   OR sysdate < END_DATE_ACTIVE)    ";

/*+===========================================================================
  |  Member variable declaration
  +===========================================================================*/

  private String mLookupType;
  private String mLookupCode;
  private String mMeaning;
  private String mDescription;
  private String m_langCode;

  public LookupObject()
  {
  }

  public LookupObject(
                       String _lookupType,
                       String _lookupCode,
                       String _meaning,
                       String _description
                     )
  {
    mLookupType  = _lookupType;
    mLookupCode  = _lookupCode;
    mMeaning     = _meaning;
    mDescription = _description;
  }

  public String getLookupCode()
  {
    return mLookupCode;
  }

  public String getMeaning()
  {
    return mMeaning;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public String getmLookupType()
  {
    return mLookupType;
  }

  public void setLookupCode(String value)
  {
    mLookupCode = value;
  }

  public void setMeaning(String value)
  {
    mMeaning = value;
  }

  public void setDescription(String value)
  {
    mDescription = value;
  }

  public void setmLookupType(String value)
  {
    mLookupType = value;
  }

  public void dump()
  {
  }


  /**
   * Two keys are equal only when all four parts match, compared null-safely. The hash comes from
   * the parts joined with no separator, so ("T",1,23,"US") and ("T",12,3,"US") share the hash of
   * "T123US", and equals is what tells them apart.
   */
  public static class CacheKey implements Serializable
  {
    /**
     * Zero means not computed yet, so a key whose joined string hashes to 0 is rehashed on every
     * call; the result stays correct.
     */
    private int hash;
    private String m_lookupType;
    private int m_viewApplID;
    private int m_secGrpID;
    private String m_langCode;

    public CacheKey(String lookupType, int viewApplID, int secGrpID, String langCode)
    {
      m_lookupType = lookupType;
      m_viewApplID = viewApplID;
      m_secGrpID = secGrpID;
      m_langCode = langCode;
    }

    /**
     * The parts are joined with no separator, e.g. ("YES_NO",0,0,"US") gives "YES_NO00US". Both
     * strings must be non-null because length() is called on each.
     */
    public String toString()
    {
      String rapl = String.valueOf(m_viewApplID);
      String rsID = String.valueOf(m_secGrpID);
      int len = m_lookupType.length() + rapl.length() + rsID.length() + m_langCode.length();
      return new StringBuffer(len).append(m_lookupType).append(rapl).append(rsID).append(m_langCode).toString();
    }
		
    public boolean equals(Object anObject)
    {
      if(this == anObject)
        return true;

      if(anObject instanceof CacheKey)
      {
        CacheKey them = (CacheKey)anObject;
			
        return((m_lookupType == null ? them.m_lookupType == null : m_lookupType.equals(them.m_lookupType)) &&
          (m_viewApplID == them.m_viewApplID) &&
          (m_secGrpID == them.m_secGrpID) &&
          (m_langCode == null ? them.m_langCode == null : m_langCode.equals(them.m_langCode)));
      }
      return false;
    }

    public int hashCode()
    {
      int h = hash;

      if(h == 0)
      {
        String rapl = String.valueOf(m_viewApplID);
        String rsID = String.valueOf(m_secGrpID);
        // Here a null language counts as length zero, but append then writes "null", so
        // ("T",12,3,null) hashes the string "T123null".
        int len = m_lookupType.length() + rapl.length() + rsID.length() + (m_langCode == null ? 0 : m_langCode.length());
        h = hash = new StringBuffer(len).append(m_lookupType).append(rapl).append(rsID).append(m_langCode).toString().intern().hashCode();
      }
      return h;
    }
  }


  /**
   * The do-while reads the current row before calling next(), so the result set must already be on
   * the first row. The return value is a Hashtable from lookup code to LookupObject, where a later
   * row with the same code replaces an earlier one.
   */
  protected Object load(Object pKey, ResultSet rs)
    throws SQLException,
           FrameworkException
  {
    CacheKey key = (CacheKey)pKey;
    String lookupType = key.m_lookupType;
    int viewApplID = key.m_viewApplID;
    int secGrpID = key.m_secGrpID;

    Hashtable lookupObjectHash = new Hashtable();
    boolean hasResult = false;

    // the result set is already positioned on the first row
    do
    {
      hasResult = true;

      String lookupCode = rs.getString(1);
      String meaning = rs.getString(2);
      String description = rs.getString(3);

      LookupObject fndObj = new LookupObject(lookupType,
                                    lookupCode,
                                    meaning,
                                    description);

      lookupObjectHash.put(lookupCode, fndObj);
    } while(rs.next());

    return lookupObjectHash;
  }

  /**
   * Only events whose name starts with "oracle.apps.fnd.lookup" are converted. For example, tokens
   * "YES_NO","0","5","US" give CacheKey("YES_NO",0,5,"US"). Non-numeric id tokens, and any other
   * event, give DONOTCARE.
   */
  public Object[] stringToKey(String key, FWKCacheEvent pEvent)
  {
    if(pEvent.getEventName().startsWith("oracle.apps.fnd.lookup"))
    {
      try
      {
        String[] tokens = stringToKeyHelper(key);

        return new Object[] { new CacheKey(
                                        tokens[0],
                                        Integer.parseInt(tokens[1]),
                                        Integer.parseInt(tokens[2]),
                                        tokens[3]) };
      }
      catch(NumberFormatException e)
      {
      }
    }
    return KeyConverterHelper.DONOTCARE;
  }

  protected String getLoadSql(Object pKey)
    throws FrameworkException
  {
    if (!(pKey instanceof CacheKey))
      throw new FrameworkException("Bad key: "+pKey);

    CacheKey key = (CacheKey)pKey;

    // Exactly 0 selects FND_LOOKUPS; every other value, negatives included, selects the
    // language-aware FND_LOOKUP_VALUES query.
    if (key.m_viewApplID == 0)
    {
      return LOOKUP_SQL ;
    }
    else
    {
      return LOOKUP_LANG_SQL ;
    }
  }

  public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
    throws SQLException,
           FrameworkException
  {
    if (!(pKey instanceof CacheKey))
      throw new FrameworkException("Bad key: "+pKey);

    CacheKey key = (CacheKey)pKey;
    pStmt.defineColumnType(1, Types.VARCHAR , 30);
    pStmt.defineColumnType(2, Types.VARCHAR, 80);
    pStmt.defineColumnType(3, Types.VARCHAR, 240);

    pStmt.setString(1, key.m_lookupType);

    // This branch must match getLoadSql so the bind count fits the chosen query: two binds when
    // the view application id is 0, four otherwise. Both paths bind the enabled flag as "Y".
    if (key.m_viewApplID == 0)
    {
      pStmt.setString(2, "Y");
    }
    else
    {
      pStmt.setInt(2, key.m_viewApplID);
      pStmt.setString(3, "Y");

      // A null language is bound as SQL NULL, so the query's nvl uses the session language.
      if (key.m_langCode == null)
      {
        pStmt.setNull(4, Types.VARCHAR);
      }
      else
      {
        pStmt.setString(4, key.m_langCode);
      }
    }
  }

  /**
   * The row count is the row number at last(), and the cursor is then moved back before the first
   * row, so the caller must call next() before reading. A scrollable result set is required; on
   * any SQLException the method returns -1.
   */
  public int getResultSetSize (ResultSet resultSet)
  {
    int size = -1;
   
    try
    {
      resultSet.last();
      size = resultSet.getRow();
      resultSet.beforeFirst();
    }
    catch (SQLException e)
    {
    }

    return size;
  }
}
