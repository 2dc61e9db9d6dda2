package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.common.Log;

/**
 * This class represents a definition of a menu of functions and
 * sub-menus associated with an application. The menu is loaded
 * from the fnd_menus, fnd_menus_tl, fnd_menu_entries, and
 * fnd_menu_entries_tl tables.
 *
 * @see Function
 * @see Grant
 */
public class Menu extends CacheLanguageHelper
{
    // Start standard RCS header
    public static final String RCS_ID =
      "$Header: Menu.java 120.5 2006/09/05 13:06:26 devuser ship $";

    // Record module version:
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");
    // End standard RCS header

    private final static String MENU_INFO_SQL =
      "select menu_name, type " +
      " from fnd_menus" +
      " where menu_id = :1";

    /**
     * nvl turns a missing sub-menu or function into -1, so isMenu and isFunction, which test for >
     * 0, read false. Rows come in entry_sequence order, and the entry array keeps that order.
     */
    private final static String MENU_ENTRIES_SQL =
      "select nvl(sub_menu_id,-1), nvl(function_id,-1), " +
      "      entry_sequence, grant_flag " +
      " from fnd_menu_entries" +
      " where menu_id = :1" +
      " order by entry_sequence";

    private final static String MENU_TRANSLATE_SQL =
      "select user_menu_name, description " +
      " from fnd_menus_tl" +
      " where menu_id = :1 " +
      " and language = :2";

    /**
     * One cache holds menus by ID, the other menu IDs by name.
     */
    private static AppsCache s_menuInfoCache = AolCaches.MENU_INFO_CACHE.getCache();
    private static AppsCache s_menuIdCache = AolCaches.MENU_ID_CACHE.getCache();

    private long m_menuID;
    private String m_menuName;
    private String m_type;
    private MenuEntry[] m_menuEntryArray;

  /**
   * No-arg constructor.
   */
  public Menu()
  {
  }


    /**
     * Special public key object that identifes a menu in the cache.
     * The key includes the ID of the menu and the number of languages
     * that are represented in the menu entries; only the menu ID
     * takes part in equality.
     */
    public static class CacheKey implements Serializable
    {
        private int hash;

        private long m_menuID;
        /**
         * Used only when loading, to size the TL records; it is left out of equals and hashCode.
         */
        private int m_languageCount;

        /**
         * Create a menu key with the ID
         * of the menu to get and the number of languages of menu entries
         * to already loaded into the cache for that menu.
         * @param menuID ID of the menu object
         * @param languageCount number of menu entry languages already loaded
         */
        public CacheKey(long menuID, int languageCount)
        {
            m_languageCount = languageCount;
            m_menuID = menuID;
        }

        public boolean equals(Object anObject)
        {
            if (this == anObject)
            {
                return true;
            }
            if (anObject instanceof CacheKey)
            {
                CacheKey them = (CacheKey)anObject;
                // Only the ID is compared, so a key built with any language count finds the same
                // entry, including the 0 used for invalidation.
                return (m_menuID == them.m_menuID);
            }
            return false;
        }

        public int hashCode()
        {
            int h = hash;
            if (h == 0)
            {
                // Folds the 64-bit ID into 32 bits the way Long.hashCode does: ID 5 gives 5, ID
                // 2^32 gives 1. A result of 0 is recomputed on each call.
                h = hash = (int)(m_menuID ^ (m_menuID >>> 32));
            }
            return h;
        }

    public String toString() {
      final String classname = CacheKey.class.getName();
      final String supersToString = super.toString();
      //force all fields to String, to protect against any nulls
        final String var_m_menuID = String.valueOf(m_menuID);
        final String var_m_languageCount = String.valueOf(m_languageCount);
        final int longEnough =
        150 +
        classname.length() +
        supersToString.length() +
        var_m_menuID.length() +
        var_m_languageCount.length();
      StringBuffer sb = new StringBuffer(longEnough);
      sb.append("[").append(classname).append("@");
      sb.append(Integer.toHexString(hashCode()));
      sb.append(" $Revision: 120.5 $");
      sb.append(" extends ");
      sb.append(supersToString);
      sb.append(" {");
      sb.append(var_m_menuID);
      sb.append(",");
      sb.append(var_m_languageCount);
      sb.append("}]");
      return sb.toString();
    }
    }

    /**
     * Construct an instance of the menu object.
     * @param menuID  menu id
     * @param menuName name of menu
     * @param type  type of menu
     * @param menuEntryArray array of menu entries
     * @param tl OA Translation Table (TL) record
     */
    Menu(long menuID, String menuName, String type, MenuEntry[] menuEntryArray,
       TL tl)
    {
      // The entry array is kept as passed, not copied.
      super(tl);
      m_menuID = menuID;
      m_menuName = menuName;
      m_type = type;
      m_menuEntryArray = menuEntryArray;
    }


  /**
   *
   * This method covert the invalidation key string saved in cache to a Key Object
   * which represents an entry in the cache
   *
   * @param eventKey the key object in the invalidation which is the evnet key
   *                converted to string
   * @param pEvent FWKCacheEvent object which represents the event payload which
   *        attributes set to the key
   *
   * @return Object[].Array of Menu.CacheKey object represents the entry in te cache
   *
   */
  public Object[] stringToKey(String eventKey, FWKCacheEvent pEvent)
  {
    Context ctx = getContext(pEvent);
    AppsLog log = (AppsLog)ctx.getLog();
    String eventName = pEvent.getEventName();
    if (eventName.startsWith("oracle.apps.fnd.menu."))
    {
      // get the menuId.

      try {
       String menuIdStr = (String) pEvent.getAttribute("FND_MENU_ID");
       // A null or non-numeric FND_MENU_ID throws here; the catch then falls through to DONOTCARE,
       // so no menu is cleared.
       long menuId = Long.parseLong(menuIdStr);

       if (log != null && log.isEnabled(Log.STATEMENT))
       {
        log.write(ctx,  this.getClassName()+ "Method:stringToKey Keys MenuID:" + menuId, Log.STATEMENT);
       }
  // create the key to the menu to be cleared
       Object keys[] = new Object[1];

       // Language count 0 is enough because the key compares on menu ID only.
       keys[0] = new Menu.CacheKey(menuId, 0);

       if (log != null && log.isEnabled(Log.STATEMENT)) {
           checkInvalidationKeyInCache(pEvent, keys);
         }


        return keys;
      } catch(NumberFormatException nfe) {
               if (log != null && log.isEnabled(Log.STATEMENT))
                {
                log.write(ctx,  this.getClassName()+ " Method : stringToKey Error : NumberFormatException ", Log.EXCEPTION);
                }
   }
  }
  return DONOTCARE;
  }

    /**
     * Get the internal ID given to this menu
     * @return internal ID of this menu
     */
    public long getMenuID()
    {
        return m_menuID;
    }

    /**
     * Get the non-translated name of this menu
     * @return non-translated name of this menu
     */
    public String getMenuName()
    {
        return m_menuName;
    }

    /**
     * Get the non-translated type of this menu
     * @return non-translated type of this menu
     */
    public String getType()
    {
        return m_type;
    }

    /**
     * Get the translated name of this menu according to the
     * language set on this instance
     * @return name of this menu in current language
     */
    public String getUserMenuName()
    {
        return getTL().getTL1(getLanguageIndex());
    }

    /**
     * Get the translated description of this menu according to the
     * language set on this instance
     * @return description of this menu in current language
     */
    public String getDescription()
    {
        return getTL().getTL2(getLanguageIndex());
    }

    /**
     * Provide access to the array of menu entries that defines
     * this menu.
     * @return array of menu entries for this menu
     */
    MenuEntry[] getMenuEntryArray()
    {
        return m_menuEntryArray;
    }

    /**
     * Clone the information on this instance of a menu and
     * set the given language on the copy.
     * @param language language defined in the application context
     * @param languageIndex language index associated witht this language that is used to reference the TLs of the menu
     * @param conn database connection
     * @return a menu instance tied to a particular language
     */
    Menu clone(String language, int languageIndex, Connection conn)
    {
        // The copy holds this menu's entry array itself, so translations filled into entries are
        // seen by every language copy; only the language set on the copy differs.
        Menu menu = new Menu(m_menuID, m_menuName, m_type, m_menuEntryArray, getTL());
        menu.setLanguage(language, languageIndex, conn);
        return menu;
    }

    /**
     * implementation of super-class abstract method to return the
     * language part of the SQL query to get the menu attributes.
     * @see #setTranslationBinds
     * @param language not used
     * @param languageIndex not used
     * @return the language part of the menu query
     */
    protected String getTranslationSql(String language, int languageIndex)
    {
        return MENU_TRANSLATE_SQL;
    }

    /**
     * implementation of super-class abstract method to set the bind
     * variables used in the SQL query to get the language part of
     * the menu.
     * @see #getTranslationSql
     * @param language language code
     * @param languageIndex reference for this language that is used to reference the TLs of the menu
     * @param stmt the prepared statement to work with
     * @exception SQLException if the bind variables cannot be set
     */
    protected void setTranslationBinds(String language, int languageIndex, OraclePreparedStatement stmt)
            throws SQLException
    {
        // Widths for user_menu_name and description, in select order.
        stmt.defineColumnType(1, Types.VARCHAR, 80);
        stmt.defineColumnType(2, Types.VARCHAR, 240);
        stmt.setLong(1, m_menuID);
        stmt.setString(2, language);
    }

    /**
     * Get a menu from the cache by its internal ID.
     * @param menuID internal ID of the menu to load
     * @param languageCount number of languages that are represented in array entries defining the menu
     * @param conn database connection (not used)
     * @param ctx application context used to lock cache entry
     * @return menu if it could be found or is constructed successfully
     */
    static Menu getMenu(long menuID, int languageCount, Connection conn, AppsContext ctx)
    {
        // The language count matters only when the menu is not cached yet, since lookups compare
        // on ID alone.
        return (Menu) s_menuInfoCache.get(new CacheKey(menuID, languageCount), ctx);
    }

    /*
     * ====== Implementation of KeyConverterHelper abstract methods =====
     */
    protected String getLoadSql(Object pKey)
        throws FrameworkException
    {
        return MENU_INFO_SQL;
    }

    /**
     * implementation of super-class method to set the binds
     * of the menu query
     * @see oracle.apps.fnd.cache.KeyConverterHelper
     * @param pKey Key Object represents the entry in the cache
     * @param pStmt an instance of oracleprepared statement
     * @exception SQLException if the operation on ResultSet fails
     * @exception FrameworkException if the key is not a Menu.CacheKey
     *
     */

    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
        throws SQLException, FrameworkException
    {
        if (!(pKey instanceof CacheKey))
        {
            throw new FrameworkException("Bad key: " + pKey);
        }
        CacheKey key = (CacheKey) pKey;

        // Widths for menu_name and type, in select order.
        pStmt.defineColumnType(1, Types.VARCHAR, 30);
        pStmt.defineColumnType(2, Types.VARCHAR, 30);
        pStmt.setLong(1, key.m_menuID);

    }

    /**
     * implementation of super-class method to load the menu
     * using the connection extracted from the result set
     * @see oracle.apps.fnd.cache.KeyConverterHelper
     * @param pKey Key Object represents the entry in the cache
     * @param rs ResultSet used to load the menu
     * @exception SQLException if the operation on ResultSet fails
     * @exception FrameworkException a higher level exception
     */
    protected Object load(Object pKey, ResultSet rs)
        throws SQLException, FrameworkException
    {
        CacheKey key = (CacheKey) pKey;
        // Reads the current row without advancing, so the result set must already sit on this
        // menu's row. Entries are read on the same connection, and each gets its own TL sized to
        // the key's language count.
        return new Menu(key.m_menuID, rs.getString(1), rs.getString(2),
              getMenuEntryArray(key.m_menuID, key.m_languageCount, rs.getStatement().getConnection()),
                          new TL(key.m_languageCount));
    }

    private static MenuEntry[] getMenuEntryArray(long menuID, int languageCount, Connection conn)
        throws SQLException
    {
        String sql = MENU_ENTRIES_SQL;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Vector menuEntryVector = new Vector();
        try
        {
            stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
            stmt.defineColumnType(1, Types.NUMERIC);
            stmt.defineColumnType(2, Types.NUMERIC);
            stmt.defineColumnType(3, Types.NUMERIC);
            stmt.defineColumnType(4, Types.VARCHAR, 1);
            stmt.setLong(1, menuID);
            rs = stmt.executeQuery();
            // No rows gives a zero-length entry array, not null.
            while (rs.next())
            {
                long subMenuID = rs.getLong(1);
                long functionID = rs.getLong(2);
                // Read as a double so a fractional sequence keeps its value; MenuEntry binds this
                // same value to find the entry's translation.
                double entrySequence = rs.getDouble(3);
                String grantFlag = rs.getString(4);
                MenuEntry menuEntry = new MenuEntry(menuID, subMenuID, functionID, entrySequence, grantFlag, new TL(languageCount));
                menuEntryVector.addElement(menuEntry);
            }
        }
        finally
        {
            // Runs on both paths, so a failure while reading still releases the statement and
            // result set.
            JDBC.close(stmt, rs);
        }

        MenuEntry[] menuEntryArray = new MenuEntry[menuEntryVector.size()];
        menuEntryVector.copyInto(menuEntryArray);
        return menuEntryArray;
    }


    /**
     * Get a menu from the cache defined by a non-translated menu name.
     * @param menuName non-translated name of the menu to load
     * @param languageCount number of languages that are represented in array entries defining the menu
     * @param conn database connection (not used)
     * @param ctx application context used to lock cache entry
     * @return menu if it could be found or is constructed successfully
     */
    static Menu getMenu(String menuName, int languageCount, Connection conn, AppsContext ctx)
    {
        Menu menu = null;
        // get the menu ID from the name
        Long menuID = getMenuIdFromMenuName(menuName, conn, ctx);
        // When no ID comes back for the name, null is returned without a menu lookup.
        if (menuID != null)
        {
            // load the menu using the menu ID
            menu = getMenu(menuID.longValue(), languageCount, conn, ctx);
        }
        return menu;
    }

    private static Long getMenuIdFromMenuName(String menuName, Connection conn, AppsContext ctx)
    {
        return (Long) s_menuIdCache.get(menuName, ctx);
    }


    /**
     * To get the class Name
     */
    public static final String getClassName()
    {
      return Menu.class.getName();
    }

    public String toString() {
      final String classname = Menu.class.getName();
      final String supersToString = super.toString();
      //force all fields to String, to protect against any nulls
        final String var_m_menuID = String.valueOf(m_menuID);
        final String var_m_menuName = String.valueOf(m_menuName);
        final String var_m_type = String.valueOf(m_type);
        final int longEnough =
        150 +
        classname.length() +
        supersToString.length() +
        var_m_menuID.length() +
        var_m_menuName.length() +
        var_m_type.length();
      StringBuffer sb = new StringBuffer(longEnough);
      sb.append("[").append(classname).append("@");
      sb.append(Integer.toHexString(hashCode()));
      sb.append(" $Revision: 120.5 $");
      sb.append(" extends ");
      sb.append(supersToString);
      sb.append(" {");
      sb.append(var_m_menuID);
      sb.append(",");
      sb.append(var_m_menuName);
      sb.append(",");
      sb.append(var_m_type);
      sb.append("}]");
      return sb.toString();
    }

}
