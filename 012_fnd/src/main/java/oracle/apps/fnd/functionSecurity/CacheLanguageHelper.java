/*
 * Loads a pair of translated strings per language index into a shared TL object, querying only the
 * first time an index is seen. Subclasses supply the SQL and its binds. setLanguage records the
 * index, then, under a lock on the TL, checks the cache, queries, marks the language loaded and
 * stores the first row's two columns.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Utility class which loads and caches translations per language.
 *
 */
abstract class CacheLanguageHelper extends KeyConverterHelper
{
  public static final String RCS_ID=
   "$Header: CacheLanguageHelper.java 120.2 2006/04/06 11:31:14 devuser noship $";
  public static final boolean RCS_ID_RECORDED=
   VersionInfo.recordClassVersion(CacheLanguageHelper.class);

  /** Language index set by setLanguage. */
  private int m_languageIndex;
  /**
   * Must be set through the constructor or setTL before setLanguage, since that method
   * synchronizes on it and locking on null throws NullPointerException.
   */
  private TL m_tl;

  protected CacheLanguageHelper() 
  {
  }//CacheLanguageHelper

  protected CacheLanguageHelper(TL tl) 
  {
    m_tl = tl;
  }//CacheLanguageHelper

  protected int getLanguageIndex() 
  {
    return m_languageIndex;
  }//getLanguageIndex
     
  protected TL setTL(TL pTL) 
  {
    return m_tl = pTL;
  }//setTL

  protected TL getTL() 
  {
    return m_tl;
  }//getTL

  protected abstract String getTranslationSql(String language, int pLanguageIndex); 

  protected abstract void setTranslationBinds(
    String language, int pLanguageIndex, OraclePreparedStatement stmt) throws SQLException; 

  /** 
   * Sets the language index and loads its translation
   * if it is not cached yet.
   */
  protected void setLanguage(String pLanguage, int pLanguageIndex, Connection pConnection)
  {
    // The index is recorded before the lock, so it changes even when the load then fails.
    m_languageIndex = pLanguageIndex;
    
    TL tl = getTL();

    // Locking the shared TL keeps two threads from querying and storing the same language at once;
    // the check inside the lock sees any load another thread has finished.
    synchronized(tl) 
    {
      /* Check cached and return immediately if found. */
      if (getTL().containsLanguage(pLanguageIndex)) 
      {
        return;
      }//if
    
      String sql = getTranslationSql(pLanguage, pLanguageIndex);
      if (null == sql) 
      {
        throw new NullPointerException("Translation SQL is null");
      }//if

      OraclePreparedStatement stmt = null;
      ResultSet rs = null;
      
      try 
      {
        stmt = (OraclePreparedStatement)pConnection.prepareStatement(sql);
        setTranslationBinds(pLanguage, pLanguageIndex, stmt);   
        rs = stmt.executeQuery();
        boolean found = rs.next();
        String tl1 = found ? rs.getString(1) : null;
        String tl2 = found ? rs.getString(2) : null;

        /* Mark the language as cached */
        tl.putLanguage(pLanguageIndex);

        if (found) 
        {
          tl.putTL1(pLanguageIndex, tl1);
          tl.putTL2(pLanguageIndex, tl2);
        }//if
      }//try
      catch(SQLException e) 
      {
        // Wraps the SQL error in an unchecked exception whose message includes the connection's
        // string form.
        throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage() + ": " + pConnection);
      }//catch
      finally 
      {
        JDBC.close(stmt,rs);
      }//finally
    }//synchronized
  }//setLanguage

  @Override
  public String toString()
  {
    String name = CacheLanguageHelper.class.getName();
    String sups = super.toString();
    String li   = String.valueOf(m_languageIndex);
    String tl   = String.valueOf(m_tl);
    // The buffer capacity is 50 plus the lengths of the four variable parts, which only sizes the
    // buffer in advance.
    int len  = 50;
    len += name.length();
    len += sups.length();
    len += li.length();
    len += tl.length();

    return (new StringBuffer(len))
               .append("[").append(name)
               .append("@").append(Integer.toHexString(hashCode()))
               .append(" $Revision: 120.2 $ extends ").append(sups)
               .append(" {").append(li).append(",").append(tl)
               .append("}]")
               .toString();
  }//toString           
}//CacheLanguageHelper
