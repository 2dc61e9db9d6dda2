package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OraclePreparedStatement;

/**
 * Holds the installed languages (installed flag B or I) of one database. The arrays are shared
 * through a static table keyed by database identifier, so each database is queried once per class
 * loader and later instances reuse the result.
 */
public class Languages
{

/*+===========================================================================
  |  Member variable declaration
  +===========================================================================*/


  public static final String RCS_ID="$Header: Languages.java 120.2 2005/12/20 10:58:25 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  /**
   * Maps database identifier to LangInfo[]. Hashtable synchronizes each get and put, but not the
   * check-then-put sequence in init.
   */
  private static Hashtable s_dbTable = new Hashtable();
  private LangInfo[] m_languageArray = null;
  private LangInfo m_baseLanguage = null;
  private String m_dbID = null;

/*+===========================================================================
  |  Languages(AppsContext ctx) constructor
  |
  |  Using the DB_ID or DBC_FILE_PATH or TWO_TASK environment settings,
  |  we determine the set of enabled (B and I) languages for the
  |  specified database
  |
  |  Parameters:
  |             ctx    current user's AppsContext
  +===========================================================================*/

  public Languages(WebAppsContext ctx)
  {
    this.init(ctx);
  } // Languages

  public Languages(AppsContext ctx)
  {
    this.init(ctx);
  }
/*+===========================================================================
  |  getCount() method
  |
  |  Returns the number of enabled languages (B and I)
  |
  |  Parameters:
  |              None
  +===========================================================================*/

  public int getCount()
  {
    // Never throws on a built instance, because init always assigns a non-null array. The count is
    // 0 when the query returned no rows.
    return m_languageArray.length;
  } // getCount

/*+===========================================================================
  |  getBaseLanguage() method
  |
  |  Returns the base language configured in the specified database
  |
  |  Parameters:
  |              None
  +===========================================================================*/

  public LangInfo getBaseLanguage()
  {
    return m_baseLanguage;
  }

/*+===========================================================================
  |  getLanguages() method
  |
  |  Returns a LangInfo[] array of enabled languages
  |
  |  Parameters:
  |              None
  +===========================================================================*/

  public LangInfo[] getLanguages()
  {
    // A fresh array is returned so callers cannot replace or reorder entries of the shared cached
    // array. The LangInfo elements themselves are still shared.
    LangInfo[] languageArray = new LangInfo[m_languageArray.length];

    for (int i = 0; i < languageArray.length; i++)
    {
      languageArray[i] = m_languageArray[i];
    }

    return languageArray;
  } // getLanguages

/*+===========================================================================
  |  getIndex(String languageCode) method
  |
  |  Returns the index into the enabled language array for the language
  |  code passed in (compared ignoring case), or -1 if that language
  |  is not enabled in the database of the context used to create
  |  this Languages object
  |
  |  Parameters:
  |              languageCode     A string containing the language code
  |                               to be tested
  +===========================================================================*/

  public int getIndex(String languageCode)
  {
    int i;

    // A null code returns -1 without scanning. A returned index follows language_code order, as in
    // getLanguages().
    if (languageCode != null)
    {
      for (i = 0; i < m_languageArray.length; i++)
      {
        if (languageCode.equalsIgnoreCase(m_languageArray[i].getLangCode()) )
        {
        return i;
        }
      }
    }

    // we do not have this language code installed
    return -1;
  } // getIndex

/*+===========================================================================
  |  init(AppsContext ctx) method
  |
  |  Using the DB_ID or DBC_FILE_PATH or TWO_TASK environment settings,
  |  we determine if the set of enabled (B and I) languages for the
  |  specified database is already known. If it is, we put a reference to
  |  it in m_languageArray, if not we populate m_languageArray
  |
  |  Parameters:
  |             ctx    current user's AppsContext
  +===========================================================================*/

  private void init(AppsContext ctx)
  {
    Connection jdbcCon = null;

    if (ctx == null)
    {
      throw new IllegalArgumentException("ctx == null");
    }

    // determine the DB_ID for this database, note that we first check DB_ID
    // then DBC_FILE_PATH - and if neither is set we fall back to TWO_TASK
    m_dbID = ctx.getEnvStore().getEnv("DB_ID");

    // Lookup order is DB_ID, then DBC_FILE_PATH, then TWO_TASK. The first one set decides which
    // cached array this instance uses.
    if (m_dbID == null)
    {
      m_dbID = ctx.getEnvStore().getEnv("DBC_FILE_PATH");

      if (m_dbID == null)
      {
        m_dbID = ctx.getEnvStore().getEnv("TWO_TASK");

        if (m_dbID == null)
        {
          // The key is never null, which Hashtable would reject in get and put.
          m_dbID = "";
        }
      }
    }

    // see if we have languages array for this DB_ID already
    m_languageArray = (LangInfo[])s_dbTable.get(m_dbID);

    if (m_languageArray == null)
    {
      // we do not. get a JDBC Connection using the ctx passed in
      jdbcCon = ctx.getJDBCConnection();

      // A connection is needed only on a cache miss. A context without one still works when its
      // database is already cached.
      if (jdbcCon == null)
      {
        // we do not have a database connection
        throw new IllegalArgumentException("getJDBCConnection() == null");
      }

      m_languageArray = getLanguages(jdbcCon);

      // store this in the hashtable
      s_dbTable.put(m_dbID, m_languageArray);
    }


    // find the base language and store it in m_baseLanguage
    m_baseLanguage = getBaseLanguage(m_languageArray);
  } // init

/*+===========================================================================
  |  getBaseLanguage(LangInfo[] languageArray) method
  |
  |  Searches the passed in languageArray to find the base language.
  |  If none is found, an empty LangInfo is returned
  |
  |  Parameters:
  |             languageArray     Array of languages installed in this
  |                               database
  +===========================================================================*/

  private LangInfo getBaseLanguage(LangInfo[] languageArray)
  {
    int i;
    // When no row carries flag B, this all-null LangInfo is returned, so callers never get null
    // but may get null fields.
    LangInfo baseLanguage = new LangInfo(null, null, null, null, null, null);

    for (i = 0; i < languageArray.length; i++)
    {
      // If several rows carry B, the last one in language_code order wins.
      if ("B".equals(languageArray[i].getInstalledFlag()) )
      {
        baseLanguage = languageArray[i];
      }
    }

    return baseLanguage;
  } // getBaseLanguage

/*+===========================================================================
  |  getLanguages(Connection jdbcCon) method
  |
  |  Queries fnd_languages_vl to determine the list of defined
  |  (B and I) languages for the target database
  |
  |  Parameters:
  |             jdbcCon     JDBC connection associated with the database
  |                         we are looking for the B and I languages on
  +===========================================================================*/

  private LangInfo[] getLanguages(Connection jdbcCon)
  {
    // The order by language_code keeps indexes stable across every instance that shares the cached
    // array.
    String sqlDeclaration = "select language_code, description, installed_flag, iso_language from fnd_languages_vl where installed_flag in ('I', 'B') order by language_code";
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    String langCode = null;
    String isoLanguage=null;
    String desc = null;
    String installedFlag = null;
    LangInfo language = null;
    Vector languageVector = new Vector();
    LangInfo[] languageArray = null;

    try
    {
      stmt = (OraclePreparedStatement) jdbcCon.prepareStatement(sqlDeclaration);

      // Column types and maximum widths are declared up front for the Oracle driver: 4, 255, 1 and
      // 2 characters. A wider value in the view needs a larger size here.
      stmt.defineColumnType(1, Types.VARCHAR, 4);
      stmt.defineColumnType(2, Types.VARCHAR, 255);
      stmt.defineColumnType(3, Types.VARCHAR, 1);
      stmt.defineColumnType(4, Types.VARCHAR, 2);


      rs = stmt.executeQuery();



      while (rs.next())
      {
        langCode = rs.getString(1);
        desc = rs.getString(2);
        installedFlag = rs.getString(3);
        isoLanguage=rs.getString(4);

       
        // Only the code, installed flag and description are set; the other three fields stay null.
        language = new LangInfo(langCode, null, null, null, installedFlag, desc);
        
        language.setISOLanguage(isoLanguage);        
        languageVector.addElement(language);
      }
    }
    catch (SQLException e)
    {
      throw new RuntimeException("Unable to query installed languages", e);
    }
    finally
    {
      // The result set is closed before its statement.
      try
      {
        if (rs != null)
        {
          rs.close();
        }
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (SQLException e)
      {
      }
    }

    // translate the Vector to a array
    languageArray = new LangInfo[languageVector.size()];
    // copyInto keeps query order, and with it the language_code sort.
    languageVector.copyInto(languageArray);

    return languageArray;
  } // getLanguages
} // Languages
