package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/**
 * This class represents a definition of a menu entry associated with a parent menu.
 * The menu entry may be a function or a sub-menu.
 * The menu entry is loaded from the fnd_menu_entries table and,
 * if needed, the fnd_menu_entries_tl table.
 *
 * @see Menu
 * @see Function
 */

class MenuEntry
{
    // Start standard RCS header
    public static final String RCS_ID =
      "$Header: MenuEntry.java 120.0 2005/05/07 09:32:05 builduser ship $";

    // Record module version:
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");
    // End standard RCS header

    private final static String MENU_ENTRY_TRANSLATE_SQL =
      "select prompt, description" +
      " from fnd_menu_entries_tl" +
      " where menu_id = :1" +
      " and entry_sequence = :2" +
      " and language = :3";

    /**
     * All fields are final; only the contents of the TL change as languages are filled in.
     */
    private final long m_menuID;
    private final long m_subMenuID;
    private final long m_functionID;
    private final double m_entrySequence;
    private final String m_grantFlag;
    private final TL m_tl;

    /**
     * Create a menu entry given the substance of a menu entry, but before translation.
     * @param menuID ID of the menu containing this entry
     * @param subMenuID sub-menu ID if there is one
     * @param functionID function ID if there is one
     * @param entrySequence sequence number of this menu entry in the parent menu
     * @param grantFlag grant flag of this entry
     * @param tl OA Translation Table (TL) record
     */
    MenuEntry(long menuID, long subMenuID, long functionID, double entrySequence, String grantFlag, TL tl)
    {
        m_menuID = menuID;
        m_subMenuID = subMenuID;
        m_functionID = functionID;
        m_entrySequence = entrySequence;
        m_grantFlag = grantFlag;
        m_tl = tl;
    }

    /**
     * Provide the actual menu ID of this menu entry
     * @return menu ID of this entry
     */
    long getMenuID()
    {
        return m_menuID;
    }

    /**
     * Provide the actual sub-menu ID of this menu entry if there is one
     * @return sub-menu ID of this entry
     */
    long getSubMenuID()
    {
        return m_subMenuID;
    }

    /**
     * Provide the actual function ID of this menu entry if there is one
     * @return function ID of this entry if there is one
     */
    long getFunctionID()
    {
        return m_functionID;
    }

    /**
     * Provide the entry sequence given this menu entry
     * @return entry sequence of this entry (for sorting)
     */
    double getEntrySequence()
    {
        return m_entrySequence;
    }

    /**
     * Provide the grant flag of this menu entry
     * @return grant flag of this entry
     */
    String getGrantFlag()
    {
        return m_grantFlag;
    }

    /**
     * Return true if this menu entry is for a menu
     * @return true if this entry refers to a sub-menu
     */
    boolean isMenu()
    {
        // Both -1, from the query's nvl, and 0 read as no sub-menu.
        return m_subMenuID > 0;
    }

    /**
     * Return true if this menu entry is for a function
     * @return true if this entry refers to a function
     */
    boolean isFunction()
    {
        // Both -1, from the query's nvl, and 0 read as no function.
        return m_functionID > 0;
    }

    /**
     * Get the translated prompt of this menu entry
     * @param language  language code
     * @param languageIndex reference in translation record array
     * @param conn database connection
     * @return translated prompt of this menu entry
     */
    String getPrompt(String language, int languageIndex, Connection conn)
    {
        // Translation is lazy: the first call for a language index queries, and later calls only
        // read the TL.
        translate(language, languageIndex, conn);
        return m_tl.getTL1(languageIndex);
    }

    /**
     * Get the translated description of this menu entry
     * @param language  language code
     * @param languageIndex reference in translation record array
     * @param conn database connection
     * @return translated description of this menu entry
     */
    String getDescription(String language, int languageIndex, Connection conn)
    {
        translate(language, languageIndex, conn);
        return m_tl.getTL2(languageIndex);
    }

    /**
     * Translate the menu entry if it (the entire TL record) is not already translated.
     * Also it may not be translatable if it has no defined sequence.
     * @param language language code
     * @param languageIndex reference for this language that is used to reference the TLs of the menu
     * @param conn database connection
     */
    private void translate(String language, int languageIndex, Connection conn)
    {
        if (m_tl.containsLanguage(languageIndex))
        {
            return;
        }
        // Marked before querying, so a language with no row, a -1 sequence or a failed query is
        // never retried; its TL values stay unset.
        m_tl.putLanguage(languageIndex);
        // could not possibly be translatable
        if (m_entrySequence == -1)
        {
            return;
        }
        String sql = MENU_ENTRY_TRANSLATE_SQL;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
            stmt.defineColumnType(1, Types.VARCHAR, 60);
            stmt.defineColumnType(2, Types.VARCHAR, 240);
            stmt.setLong(1, m_menuID);
            // Bound as a double, matching how the sequence was read, to pick this entry's row
            // within the menu.
            stmt.setDouble(2, m_entrySequence);
            stmt.setString(3, language);
            rs = stmt.executeQuery();
            // No row leaves the language marked but without values.
            if (rs.next())
            {
                m_tl.putTL1(languageIndex, rs.getString(1));
                m_tl.putTL2(languageIndex, rs.getString(2));
            }
        }
        catch (SQLException e)
        {
            // leave the entry untranslated
            return;
        }
        finally
        {
            try
            {
                // Close failures are swallowed below, so they never replace the outcome of the
                // query.
                if (rs != null)
                {
                    rs.close();
                }
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (SQLException closingE)
            {
                // ignore problem
            }
        }
    }

}
