package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.util.PLSQL;
import oracle.jdbc.OraclePreparedStatement;

/**
 * DBPreferenceStore is used by applications to manage preferences stored in
 * FND_USER_PREFERENCES.  The preference client must create a DBPreferenceStore
 * object, set the user and module properties and then load() it.  The client
 * can then set and retrieve preferences using the appropriate APIs, and save
 * changes to the database by using the save() API.
 *
 */
public class DBPreferenceStore implements PreferenceStore, AOLCloneable {

  public static final String RCS_ID="$Header: DBPreferenceStore.java 120.0 2005/05/07 09:27:57 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * The change map keeps one entry per upper-cased name, holding a one-letter action, a colon,
   * then the value: "I:red" inserts, "U:red" updates, "D:" deletes. A later change to the same
   * name replaces the earlier one.
   */
  String mUser;
  String mModule;
  AppsContext mCtx;
  Properties mPrefs;    /* rows from FND_USER_PREFERENCES */
  Properties mChanges;  /* changes to be made to FND_USER_PREFERENCES */
  boolean mLoaded;
  boolean mSaved;

/**
 * Primary constructor for DBPreferenceStore.  User and module MUST by set
 * prior to calling load().
 *
 * @param pCtx the AppsContext containing this store.
 */

  public DBPreferenceStore(AppsContext pCtx) {
    mCtx = pCtx;
    mPrefs = new Properties();
    mChanges = new Properties();
    mLoaded = false;
    mSaved = false;
  }

/**
 * Alternate constructor for creating a DBPreferenceStore for a specific user
 * and module.  load() still needs to be called to fetch preferences for
 * this user/module.
 *
 * @param pCtx the AppsContext containing this store.
 * @param pUser name of user whose preferences are to be loaded
 * @param pModule name of module the preferences apply to

 */

  public DBPreferenceStore(AppsContext pCtx, String pUser, String pModule) {

    mUser = pUser;
    mModule = pModule;
    mCtx = pCtx;
    mPrefs = new Properties();
    mChanges = new Properties();
    mLoaded = false;
    mSaved = false;
  }

/**
 * Protected constructor for creating a clone of a DBPreferenceStore
 */

  protected DBPreferenceStore(AppsContext pCtx, DBPreferenceStore pOther) {

    mCtx = pCtx;
    mUser = pOther.mUser;
    mModule = pOther.mModule;
    // The clone gets its own maps, so changes made through it do not show up in the original.
    mPrefs = (Properties)pOther.mPrefs.clone();
    mChanges = (Properties)pOther.mChanges.clone();
    mLoaded = pOther.mLoaded;
    mSaved = pOther.mSaved;
  }

/**
 * Load the preferences.
 */

  public void load() {

    // With no connection this returns without touching mLoaded, so a store that was never loaded
    // still reports false.
    Connection con = mCtx.getLocalJDBCConnection();
    if (con == null) {
      return;
    }

    OraclePreparedStatement ps = null;
    ResultSet rs = null;

    try {
      String strQuery=
          "SELECT preference_name,preference_value"+
          "\nFROM FND_USER_PREFERENCES WHERE user_name=:1 AND module_name=:2";
      int i=0;
      ps = (OraclePreparedStatement)con.prepareStatement(strQuery);
      // The defined types cap fetched lengths at 30 characters for the name and 240 for the value.
      ps.defineColumnType(1, Types.VARCHAR, 30);
      ps.defineColumnType(2, Types.VARCHAR, 240);
      ps.setString(1, mUser);
      ps.setString(2, mModule);
      rs = ps.executeQuery();
      while (rs.next()) {
        // Rows are merged into mPrefs as the query returns them, without upper-casing. Existing
        // entries are overwritten and nothing is cleared first, so reloading keeps unsaved local
        // additions.
        String name = rs.getString(1);
        String value = rs.getString(2);
        if (value != null)
          mPrefs.put(name, value);
      }

      mLoaded = true;
    }
    catch (SQLException e) {
      mLoaded = false;
      getES().addMessage("FND", "SQL-ERROR SELECTING");
      getES().addToken("TABLENAME", "FND_USER_PREFERENCES");
      getES().addStackTrace(e);
      getLog().write(this, "SQLException in load.", Log.ERROR);
    }
    finally {
      try {
        if (rs != null) rs.close();
      }
      catch (SQLException ex) {}
      try {
        if (ps != null) ps.close();
      }
      catch (SQLException ex) {}

      mCtx.releaseLocalJDBCConnection(con);
    }
  }   /* end load() */


/**
 * Sets the module name for this set of preferences.
 */

  public void setModule(String pModule) {
    mModule = pModule;
  }

/**
 * Sets the user name for these preferences.
 */

  public void setUser(String pUser) {
    mUser = pUser;
  }

/**
 * Set the value of a preference (creates the preference if it doesn't exist)
 * save() needs to be called to have the change committed to the database.
 *
 * @param pPreferenceName name of the preference to set
 * @param pPreferenceValue value of the preference to set
 */

  public void setPreference(String pPreferenceName, String pPreferenceValue) {

    String action = "";

    // Properties.put returns the previous value. Null means the name is new ("I:") unless a delete
    // is pending for it; anything else means it existed ("U:"). Setting "color" to "red" and then
    // "blue" leaves "U:blue". A null name or value throws NullPointerException.
    if (mPrefs.put(pPreferenceName.toUpperCase(), pPreferenceValue) == null
        && !"D:".equals(mChanges.getProperty(pPreferenceName.toUpperCase())))
      action = "I:";
    else
      action = "U:";

    mChanges.put(pPreferenceName.toUpperCase(),
        action+pPreferenceValue);
    mSaved = false;
  }

/**
 * Retrieve a preference by name
 *
 * @return value of the preference, or null if it doesn't exist
 */

  public String getPreference(String pPreferenceName) {
    return mPrefs.getProperty(pPreferenceName.toUpperCase());
  }

/**
 * Retrieve a preference by name, returning a default if the preference
 * doesn't exist.
 *
 * @return value of the preference
 */

  public String getPreference(String pPreferenceName, String pDefault) {
    String result = null;

    result = mPrefs.getProperty(pPreferenceName.toUpperCase());
    if (result == null)
      result = pDefault;

    return result;
  }

/**
 * Remove a preference
 * save() needs to be called for the change to be committed to the database.
 */

  public void removePreference(String pPreferenceName) {
    mPrefs.remove(pPreferenceName.toUpperCase());

    // A delete has no value, so save() sends an empty value for it.
    mChanges.put(pPreferenceName.toUpperCase(), "D:");
  }

/**
 * @return names of preferences in the store as an Enumeration.
 */

  public Enumeration getPreferenceNames() {
    return mPrefs.keys();
  }

/**
 * @return number of preferences in the store
 */

  public int size() {
    return mPrefs.size();
  }

/**
 * Saves changes made by setPreference() and removePreference() to
 * FND_USER_PREFERENCES table.
 */

  public void save() {

// form a PL/SQL call to set the preferences

    Connection con = mCtx.getLocalJDBCConnection();
    if (con == null) {
      mCtx.releaseLocalJDBCConnection(con);
      return;
    }

    CallableStatement cs = null;
    String strCmd = "";

    String callCmd = "DECLARE x_tab fnd_preference.prefs_tab_type;i NUMBER;";

    try {
      strCmd = callCmd+"BEGIN i:=1;";

      // Each pending change becomes one element of x_tab, in hash order rather than call order.
      // The counter i starts at 1 and increases by one per entry.
      for (Enumeration e=mChanges.keys();e.hasMoreElements();) {
        String key = (String)e.nextElement();
        String name = PLSQL.escapeQuotes(key);
        // Given "U:blue", substring(2) yields "blue" and substring(0, 1) yields "U".
        String value = PLSQL.escapeQuotes(mChanges.getProperty(key).
            substring(2));
        String action = PLSQL.escapeQuotes(mChanges.getProperty(key).
            substring(0, 1));
        strCmd += "x_tab(i).name:='"+name+"';";
        strCmd += "x_tab(i).value:='"+value+"';";
        strCmd += "x_tab(i).action:='"+action+"';";
        strCmd += "i:=i+1;";
      }

      // User and module are bind parameters. Names, values and actions are inlined as quoted
      // literals after escapeQuotes.
      callCmd = strCmd+"fnd_preference.save_changes(:1,:2,x_tab); END;";
      cs = con.prepareCall(callCmd);
      cs.setString(1, mUser);
      cs.setString(2, mModule);
      cs.execute();

      // mChanges is cleared here, so a later save() sends only changes made after this one.
      mChanges.clear();
      mSaved = true;
    }
    catch (SQLException e) {
      mSaved = false;
      getES().addMessage("FND", "SQL_PLSQL_ERROR");
      getES().addToken("ERRNO", e.getErrorCode());
      getES().addToken("REASON", e.getMessage());
      getES().addToken("ROUTINE", "FND_PREFERENCE.SAVE_CHANGES");
      getES().addStackTrace(e);
    }
    finally {
      try {
        if (cs != null) cs.close();
      }
      catch (SQLException e1) {}
    }
    mCtx.releaseLocalJDBCConnection(con);
  } /* end save() */


/**
 * Clear the preferences in the store.  Any changes made by setPreference()
 * and removePreference() calls are discarded.
 * load() can still be called to fetch saved preferences for user/module.
 */

  public void clear() {
    mPrefs.clear();
    mChanges.clear();
    mLoaded = false;
    mSaved = false;
  }

/**
 * @return true if the store has been loaded successfully, false otherwise.
 */

  public boolean isLoaded() {
    return mLoaded;
  }

/**
 * @return true if the last save() call succeeded, false otherwise.
 */

  public boolean isSaved() {
    return mSaved;
  }

/**
 * Does a clone of the DBPreferenceStore (called when an AppsContext containing
 * a DBPreferenceStore is cloned)
 */

  public Object clone(Context pCtx) {

    // Returns null when there is no target context or it is this store's own context. A clone
    // therefore always belongs to a different context.
    if (pCtx == null || pCtx == mCtx) return null;

    return  new DBPreferenceStore((AppsContext)pCtx, this);
  }

/**
 * @return the error stack
 */

  private ErrorStack getES() { return mCtx.getErrorStack(); }

/**
 * @return the log object
 */

  private Log getLog() { return mCtx.getLog(); }

} /* end class DBPreferenceStore */
