/*
 * Writes Oracle Applications security metadata for search business objects and reads permission
 * sets back; each method that touches the database borrows a connection from the search context,
 * runs one lookup and/or one PL/SQL package call, and returns the connection in a finally block. A
 * business object becomes an FND object row, an object instance set over it and a subfunction of
 * the same name. Permission sets are menus of type SECURITY, membership is a menu entry, and
 * grants attach a menu to a grantee. create_objects_instancesets_permissions runs the three object
 * steps in that order. All methods but delete_permission_from_set and getMenus are synchronized on
 * the instance, and failures surface as RuntimeException carrying only the message, except SQL
 * errors in create_permission_set.
 */
package oracle.apps.fnd.search.meta;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.DATE;

/**
 * Permission grant factory to create, update permission objects.
 * 
 * 
 */
public class PermissionGrantFactory
{
    /**
     * The RCS version of this file.
     */
    public static final String   RCS_ID                                  = "$Header: PermissionGrantFactory.java 120.6.12010000.3 2009/04/14 13:45:22 devuser ship $";

    /**
     * Load block that registers an object by name, owner and application short name;
     * create_objects falls back to it when no FND_OBJECTS row has the name yet. Binds are set by
     * position, so the order of these 18 placeholders must match indexes 1 to 18 in
     * create_11iobjects.
     */
    private static final String  upload_11ifnd_objects                   = "begin fnd_objects_pkg.load_row (                                                  :x_obj_name           ,                                                  :x_owner              ,                                                  :x_pk1_column_name    ,                                                  :x_pk2_column_name    ,                                                  :x_pk3_column_name    ,                                                  :x_pk4_column_name    ,                                                  :x_pk5_column_name    ,                                                  :x_pk1_column_type    ,                                                  :x_pk2_column_type    ,                                                  :x_pk3_column_type    ,                                                  :x_pk4_column_type    ,                                                  :x_pk5_column_type    ,                                                  :x_application_short_name,                                                  :x_database_object_name,                                                  :x_display_name       ,                                                  :x_description        ,                                                  :x_custom_mode        ,                                                  :x_last_update_date                                                  );                                                  end; ";

    /**
     * Update block for an object that already exists, keyed by its numeric object id. It takes an
     * application id and a last-updated-by user id where the load block takes a short name and an
     * owner. Its 19 placeholders map by position to indexes 1 to 19 in create_objects.
     */
    private static final String  upload_fnd_objects                      = "begin fnd_objects_pkg.update_row (                                                  :x_object_id           ,                                                  :x_obj_name              ,                                                  :x_pk1_column_name    ,                                                  :x_pk2_column_name    ,                                                  :x_pk3_column_name    ,                                                  :x_pk4_column_name    ,                                                  :x_pk5_column_name    ,                                                  :x_pk1_column_type    ,                                                  :x_pk2_column_type    ,                                                  :x_pk3_column_type    ,                                                  :x_pk4_column_type    ,                                                  :x_pk5_column_type    ,                                                  :x_application_id     ,                                                  :x_database_object_name,                                                  :x_display_name       ,                                                  :x_description        ,                                                  :x_last_update_date   ,                                                  :x_last_updated_by    ,                                                  :x_last_update_login                                                     );                                                  end; ";

    /**
     * Load block for the instance set; its 8 placeholders are bound by position in
     * create_object_instance_sets.
     */
    private static final String  upload_fnd_object_instance_sets        = "begin fnd_object_instance_sets_pkg.load_row (                                                               :x_instance_set_name  ,                                                               :x_owner              ,                                                               :x_object_name        ,                                                               :x_predicate          ,                                                               :x_display_name       ,                                                               :x_description        ,                                                               :x_custom_mode        ,                                                               :x_last_update_date                                                                  );                                                               end; ";

    /**
     * Insert block for a menu; the caller supplies the menu id from fnd_menus_s. Its 11
     * placeholders map by position to create_permission_set.
     */
    private static final String  upload_fnd_menus                        = "begin fnd_menus_pkg.insert_row (                                                :x_row_id,                                                :x_menu_id,                                                :x_menu_name,                                                :x_user_menu_name,                                                :x_menu_type,                                                :x_description,                                                :x_creation_date,                                                :x_created_by,                                                :x_last_update_date,                                                :x_last_updated_by,                                                :x_last_update_login                                                );                                                end; ";

    /**
     * Load block for a form function, with 22 positional placeholders bound in create_permissions.
     */
    private static final String  upload_fnd_form_functions               = "begin fnd_form_functions_pkg.load_row (                                                         :x_function_name,                                                         :x_application_short_name,                                                         :x_form_name,                                                         :x_parameters,                                                         :x_type,                                                         :x_web_host_name,                                                         :x_web_agent_name,                                                         :x_web_html_call,                                                         :x_web_encrypt_parameters,                                                         :x_web_secured,                                                         :x_web_icon,                                                         :x_object_name,                                                         :x_region_application_name,                                                         :x_region_code,                                                         :x_user_function_name,                                                         :x_description,                                                         :x_owner,                                                         :x_custom_mode,                                                         :x_last_update_date,                                                         :x_maintenance_mode_support,                                                         :x_context_dependence,                                                         :x_jrad_ref_path                                                        );                                                         end; ";

    /**
     * Load block for one menu entry, with 11 positional placeholders bound in
     * add_permission_to_set.
     */
    private static final String  upload_fnd_menu_entries                 = "begin fnd_menu_entries_pkg.load_row (                                                       :x_mode,                                                       :x_ent_sequence,                                                       :x_menu_name,                                                       :x_sub_menu_name,                                                       :x_function_name,                                                       :x_grant_flag,                                                       :x_prompt,                                                       :x_description,                                                       :x_owner,                                                       :x_custom_mode,                                                       :x_last_update_date                                                       );                                                       end; ";

    /**
     * Finds the entry sequence that links the named menu to the named function. It can return
     * several rows if the function appears more than once in that menu, and none if the link does
     * not exist.
     */
    private static final String  get_menu_entry_sequence_number          = "select entry_sequence from fnd_menus fm, fnd_menu_entries fme,                                                              fnd_form_functions fff                                                              where fm.menu_id = fme.menu_id                                                              and fme.function_id = fff.function_id                                                              and menu_name = :menu_name                                                              and function_name = :function_name ";

    /**
     * The delete is keyed by menu id and entry sequence rather than by names, which is why
     * delete_permission_from_set first runs two lookups.
     */
    private static final String  delete_fnd_menu_entries                 = "begin fnd_menu_entries_pkg.delete_row (                                                       :x_menu_id,                                                       :x_entry_sequence                                                       );                                                       end; ";

    /**
     * The call uses named notation inside PL/SQL, so it does not depend on the package's own
     * parameter order. The binds are still set by position, 1 to 21, in create_grant.
     */
    private static final String  upload_fnd_grants                       = "begin fnd_grants_pkg.load_row (                                 x_grant_guid => :x_grant_guid,                               x_grantee_type => :x_grantee_type,                                x_grantee_key => :x_grantee_key,                                  x_menu_name => :x_menu_name,                                 x_start_date => :x_start_date,                                   x_end_date => :x_end_date,                                   x_obj_name => :x_obj_name,                              x_instance_type => :x_instance_type,                          x_instance_set_name => :x_instance_set_name,                         x_instance_pk1_value => :x_instance_pk1_value,                         x_instance_pk2_value => :x_instance_pk2_value,                         x_instance_pk3_value => :x_instance_pk3_value,                         x_instance_pk4_value => :x_instance_pk4_value,                         x_instance_pk5_value => :x_instance_pk5_value,                               x_program_name => :x_program_name,                                x_program_tag => :x_program_tag,                                      x_owner => :x_owner,                                x_custom_mode => :x_custom_mode,                           x_last_update_date => :x_last_update_date,                                       x_name => :x_name,                                x_description => :x_description                                                 );                                                 end; ";

    /**
     * The aggregate always yields exactly one row. For a menu with no entries, or an unknown menu
     * name, the result is 1; for a menu whose entries are 10 and 20 it is 21.
     */
    private static final String  get_next_menu_entry_sequence_number     = "select nvl(max(entry_sequence), 0) + 1 from fnd_menus fm, fnd_menu_entries fme                                                              where fm.menu_id = fme.menu_id and menu_name = :menu_name";

    /**
     * Produces a fresh GUID for each grant.
     */
    private static final String  get_guid                                = "select sys_guid() from dual";

    /**
     * Only menus whose internal name starts with SESG are returned. The three columns are joined
     * with '#', so a '#' inside a value makes the split ambiguous. Oracle concatenation treats a
     * null column as empty, so a menu with no description comes back as "NAME#User Name#".
     */
    private static final String  get_menus                               = "select menu_name||'#'||user_menu_name||'#'||description from fnd_menus_vl where menu_name like 'SESG%'";

    /**
     * The field order differs from get_menus: user menu name first, then internal name, then
     * description. Any menu that holds the function matches, not only SESG menus.
     */
    private static final String  menustmt                                = "select user_menu_name||'#'||menu_name||'#'||description                                        from fnd_menus_vl fmv, fnd_menu_entries fme, fnd_form_functions fff                                        where fmv.menu_id = fme.menu_id                                        and fme.function_id = fff.function_id                                        and fff.function_name = :function_name ";

    /**
     * Each call advances the fnd_menus_s sequence and returns the id for a new menu.
     */
    private static final String  get_next_menu_id                        = "select fnd_menus_s.nextval from dual";

    /**
     * Menu id lookup by internal name, used by delete_permission_from_set.
     */
    private static final String  get_menu_id                             = "select menu_id from fnd_menus                                           where menu_name = :menu_name ";

    /**
     * Object id lookup by name; create_objects uses it to choose between update and load.
     */
    private static final String  get_object_id                           = "select object_id from fnd_objects where obj_name = :obj_name ";

    /**
     * Source of connections and of the current user name. Every database method borrows a
     * connection here and hands it back through releaseConnection.
     */
    private SearchContext        _sCtx;

    private Log                  _log;

    /**
     * Constructor PermissionGrantFactory
     * 
     * @param sCtx
     *          Search context
     */
    public PermissionGrantFactory(SearchContext sCtx)
    {
        // sCtx is checked up front because every method later dereferences _sCtx for its
        // connection and its user name.
        SearchUtil.assertNotNull(this, sCtx, "PermissionGrantFactory()");
        _sCtx = sCtx;
        _log = SearchUtil.getLogger(sCtx);

    }

    /**
     * Order matters here: the FND object is written first, then the instance set and the function,
     * both of which pass the business object's name as their object name. Each step uses its own
     * connection, so a failure in a later step leaves the earlier rows in place.
     */
    public synchronized void create_objects_instancesets_permissions(
            AbstractBusinessObject abo)
    {
        create_objects(abo);

        create_object_instance_sets(abo);

        create_permissions(abo);
    }

    /**
     * update the FND object row of the business object
     * 
     */
    public synchronized void create_objects(AbstractBusinessObject abo)
    {
        OracleCallableStatement cs = null;
        String objver = "12.0";
        Connection con = null;

        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        int object_id = 0;

        try
        {
            con = _sCtx.getConnection();
            // Looks up the id that update_row is keyed on. If no row has this name, object_id
            // stays 0 and the object is loaded by name instead. If several rows match, the last
            // one read wins.
            ops = (OraclePreparedStatement) con
                    .prepareStatement(get_object_id);
            // The id column is fetched as NUMERIC so that getInt reads it directly.
            ops.defineColumnType(1, java.sql.Types.NUMERIC);
            ops.setString(1, abo.getName());
            rs = ops.executeQuery();
            while (rs.next())
            {
                object_id = rs.getInt(1);
            }
            if (object_id == 0)
            {
                // create_11iobjects takes its own connection while this one is still held. This
                // connection is closed and released by the finally block only after that call
                // returns.
                create_11iobjects(abo);
                return;
            }

            // update_row takes a numeric application id, so the module name is turned into an id
            // here; the load path passes the module name as a short name instead.
            int applId = EbsCommonUtil.getAppId(_sCtx, abo.getModule());

            // A new SimpleDateFormat is built on each call, so no formatter is shared between
            // threads. The fixed pattern and US locale keep the text the same whatever the default
            // locale is, and that text is then parsed into an Oracle DATE for x_last_update_date.
            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);

            DATE dt = new DATE(dateFormat.format(date));

            cs = (OracleCallableStatement)

            con.prepareCall(upload_fnd_objects);

            cs.setInt(1, object_id); // x_object_id
            cs.setString(2, abo.getName());
            // The object has one key column, CRAWL_CRAWLABLE of type VARCHAR2; key columns 2 to 5
            // and their types are left blank.
            cs.setString(3, "CRAWL_CRAWLABLE"); // x_pk1_column_name
            cs.setString(4, ""); // x_pk2_column_name
            cs.setString(5, ""); // x_pk3_column_name
            cs.setString(6, ""); // x_pk4_column_name
            cs.setString(7, ""); // x_pk5_column_name
            cs.setString(8, "VARCHAR2"); // x_pk1_column_type
            cs.setString(9, ""); // x_pk2_column_type
            cs.setString(10, ""); // x_pk3_column_type
            cs.setString(11, ""); // x_pk4_column_type
            cs.setString(12, ""); // x_pk5_column_type
            cs.setInt(13, applId); // x_application_id
            cs.setString(14, "FND_OBJECTS"); // x_database_object_name
            cs.setString(15, abo.getDisplayName()); // x_display_name
            cs.setString(16, abo.getDescription()); // x_description
            cs.setDATE(17, dt); // x_last_update_date
            // The user id is looked up from the current user name at call time, so the update is
            // attributed to whoever the security context holds.
            cs.setInt(18, EbsCommonUtil.getUserId(_sCtx, _sCtx
                    .getSecurityContext().getUserName())); // x_last_updated_by
            cs.setInt(19, 0); // x_last_update_login

            cs.execute();
        }

        catch (Exception ex)
        {
            // Only the message is kept; the original exception type, cause and stack are not
            // attached to the RuntimeException.
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            // All closes share one try, so an exception while closing cs skips closing ops and rs.
            // That exception is discarded.
            try
            {
                if (cs != null)
                {
                    cs.close();
                }
                if (ops != null)
                {
                    ops.close();
                }
                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (Exception ex)
            {
            }
            // Release sits outside the inner try, so it runs even when a close fails.
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * Loads an Object in a 11i instance
     * 
     * @param abo
     *          business object to load
     */
    public synchronized void create_11iobjects(AbstractBusinessObject abo)
    {
        OracleCallableStatement cs = null;
        String objver = "12.0";
        Connection con = null;

        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        int object_id = 0;

        try
        {
            // Used directly, or by create_objects when no row with the object's name exists.
            con = _sCtx.getConnection();

            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);

            DATE dt = new DATE(dateFormat.format(date));

            cs = (OracleCallableStatement)

            con.prepareCall(upload_11ifnd_objects);

            cs.setString(1, abo.getName()); // x_obj_name
            // Here the owner is the user name string; the update path records a numeric user id
            // instead.
            cs.setString(2, _sCtx.getSecurityContext().getUserName()); // x_owner
            cs.setString(3, "CRAWL_CRAWLABLE"); // x_pk1_column_name
            cs.setString(4, ""); // x_pk2_column_name
            cs.setString(5, ""); // x_pk3_column_name
            cs.setString(6, ""); // x_pk4_column_name
            cs.setString(7, ""); // x_pk5_column_name
            cs.setString(8, "VARCHAR2"); // x_pk1_column_type
            cs.setString(9, ""); // x_pk2_column_type
            cs.setString(10, ""); // x_pk3_column_type
            cs.setString(11, ""); // x_pk4_column_type
            cs.setString(12, ""); // x_pk5_column_type
            // The module name goes straight in as the application short name, with no id lookup.
            cs.setString(13, abo.getModule()); // x_application_short_name
            cs.setString(14, "FND_OBJECTS"); // x_database_object_name
            cs.setString(15, abo.getDisplayName()); // x_display_name
            cs.setString(16, abo.getDescription()); // x_description
            cs.setString(17, ""); // x_custom_mode
            // Same current-time DATE as the update path, built from the formatted timestamp.
            cs.setDATE(18, dt); // x_last_update_date

            cs.execute();
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                if (cs != null)
                {
                    cs.close();
                }
                if (ops != null)
                {
                    ops.close();
                }
                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * create object intance sets
     * 
     */
    public synchronized void create_object_instance_sets(
            AbstractBusinessObject abo)
    {
        OracleCallableStatement cs = null;
        String objver = "12.0";
        Connection con = null;
        try
        {
            // Uses its own connection, independent of the one create_objects used.
            con = _sCtx.getConnection();
            cs = (OracleCallableStatement)

            con.prepareCall(upload_fnd_object_instance_sets);

            // The instance set is named after the business object, so it shares its name with the
            // object and the function.
            cs.setString(1, abo.getName()); // x_instance_set_name
            cs.setString(2, _sCtx.getSecurityContext().getUserName()); // x_owner
            cs.setString(3, abo.getName()); // x_object_name
            // quotes are doubled so the name stays inside the SQL literal
            cs.setString(4, "IREP_DEF_CLASS='"
                    + String.valueOf(abo.getName()).replace("'", "''") + "'"); // x_predicate
            cs.setString(5, abo.getName()); // x_display_name
            cs.setString(6, abo.getDescription()); // x_description
            cs.setString(7, ""); // x_custom_mode
            // Unlike the object methods, the last update date is bound as a string here, not as a
            // DATE.
            cs.setString(8, ""); // x_last_update_date

            cs.execute();
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                if (cs != null)
                {
                    cs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * Create permission set
     * 
     */
    public synchronized void create_permission_set(String permissionSetName,
            String userPermissionSetName, String permissionSetDesc)
            throws SQLException
    {
        OracleCallableStatement cs = null;
        String objver = "12.0";
        Connection con = null;

        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        int menu_id = 0;

        try
        {
            // Two steps run on one connection: reserve a menu id from the sequence, then insert
            // the menu row under that id.
            con = _sCtx.getConnection();

            // Get menu id
            ops = (OraclePreparedStatement) con
                    .prepareStatement(get_next_menu_id);
            // The sequence value is defined as VARCHAR of up to 10 characters and then read with
            // getInt, which converts the text to an int. If no row were returned, menu_id would
            // stay 0.
            ops.defineColumnType(1, java.sql.Types.VARCHAR, 10);
            rs = ops.executeQuery();
            while (rs.next())
            {
                menu_id = rs.getInt(1);
            }

            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);

            DATE dt = new DATE(dateFormat.format(date));

            cs = (OracleCallableStatement)

            con.prepareCall(upload_fnd_menus);

            cs.setString(1, ""); // x_row_id
            cs.setInt(2, menu_id); // x_menu_id
            cs.setString(3, permissionSetName); // x_menu_name
            cs.setString(4, userPermissionSetName); // x_user_menu_name
            // Menu type SECURITY is what marks the menu as a permission set.
            cs.setString(5, "SECURITY"); // x_menu_type
            cs.setString(6, permissionSetDesc); // x_description
            // The same timestamp is used for both the creation date and the last update date, so a
            // new row shows them equal.
            cs.setDATE(7, dt); // x_creation_date
            cs.setInt(8, EbsCommonUtil.getUserId(_sCtx, _sCtx
                    .getSecurityContext().getUserName())); // x_created_by
            cs.setDATE(9, dt); // x_last_update_date
            cs.setInt(10, EbsCommonUtil.getUserId(_sCtx, _sCtx
                    .getSecurityContext().getUserName()));// x_last_updated_by
            cs.setInt(11, 0);// x_last_update_login

            cs.execute();
        }
        catch (SQLException sqle)
        {
            // SQL errors reach the caller as a checked SQLException carrying only the message. The
            // SQLState and vendor error code of the original are not copied over.
            throw new SQLException(sqle.getMessage());
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                if (cs != null)
                {
                    cs.close();
                }
                if (ops != null)
                {
                    ops.close();
                }
                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * create permissions
     * 
     */
    public synchronized void create_permissions(AbstractBusinessObject abo)
    {
        OracleCallableStatement cs = null;
        String objver = "12.0";
        Connection con = null;
        try
        {
            // Registers the business object as a form function named after the object, which
            // add_permission_to_set(abo, ...) later looks up by that same name.
            con = _sCtx.getConnection();
            cs = (OracleCallableStatement)

            con.prepareCall(upload_fnd_form_functions);

            cs.setString(1, abo.getName()); // x_function_name
            cs.setString(2, ""); // x_application_short_name
            cs.setString(3, ""); // x_form_name
            cs.setString(4, ""); // x_parameters
            // The function is typed SUBFUNCTION, with no form, web call or region attached.
            cs.setString(5, "SUBFUNCTION"); // x_type
            cs.setString(6, ""); // x_web_host_name
            cs.setString(7, ""); // x_web_agent_name
            cs.setString(8, ""); // x_web_html_call
            cs.setString(9, ""); // x_web_encrypt_parameters
            cs.setString(10, ""); // x_web_secured
            cs.setString(11, ""); // x_web_icon
            // The object name ties the function to the FND object of the same name written by
            // create_objects.
            cs.setString(12, abo.getName()); // x_object_name
            cs.setString(13, ""); // x_region_application_name
            cs.setString(14, ""); // x_region_code
            cs.setString(15, abo.getDisplayName()); // x_user_function_name
            cs.setString(16, abo.getDescription()); // x_description
            cs.setString(17, _sCtx.getSecurityContext().getUserName()); // x_owner
            cs.setString(18, ""); // x_custom_mode
            cs.setString(19, ""); // x_last_update_date
            cs.setString(20, "NONE"); // x_maintenance_mode_support
            // The maintenance mode and context dependence values are fixed for every function this
            // method creates.
            cs.setString(21, "RESP"); // x_context_dependence
            cs.setString(22, ""); // x_jrad_ref_path

            cs.execute();
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                if (cs != null)
                {
                    cs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * add permission to a permission set
     * 
     */
    public synchronized void add_permission_to_set(AbstractBusinessObject abo,
            String permissionSetName)
    {
        // The function was registered under the business object's name by create_permissions, so
        // that name is what goes into the menu entry.
        String permissionName = abo.getName();
        add_permission_to_set(permissionName, permissionSetName);
    }

    /**
     * add permission to a permission set
     * 
     */
    public synchronized void add_permission_to_set(String permissionName,
            String permissionSetName)
    {
        OracleCallableStatement cs = null;
        String objver = "12.0";
        Connection con = null;

        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        String seq_num = null;

        try
        {
            // Two steps on one connection: compute the next free entry sequence for the menu, then
            // load the entry with that sequence.
            con = _sCtx.getConnection();
            // Get sequence number
            ops = (OraclePreparedStatement) con
                    .prepareStatement(get_next_menu_entry_sequence_number);
            // The sequence is read as a string of up to 10 characters and passed on as a string to
            // x_ent_sequence. The aggregate query always returns a row, so seq_num is set before
            // the load.
            ops.defineColumnType(1, java.sql.Types.VARCHAR, 10);
            ops.setString(1, permissionSetName);
            rs = ops.executeQuery();
            while (rs.next())
            {
                seq_num = rs.getString(1);
            }

            cs = (OracleCallableStatement)

            con.prepareCall(upload_fnd_menu_entries);

            cs.setString(1, ""); // x_mode
            cs.setString(2, seq_num); // x_ent_sequence
            cs.setString(3, permissionSetName); // x_menu_name
            cs.setString(4, ""); // x_sub_menu_name
            // The entry points at a function rather than a sub-menu, so x_sub_menu_name stays
            // blank.
            cs.setString(5, permissionName); // x_function_name
            // Grant flag Y makes the function in this entry grantable through the menu.
            cs.setString(6, "Y"); // x_grant_flag
            cs.setString(7, ""); // x_prompt
            cs.setString(8, ""); // x_description
            cs.setString(9, _sCtx.getSecurityContext().getUserName()); // x_owner
            cs.setString(10, ""); // x_custom_mode
            cs.setString(11, ""); // x_last_update_date

            cs.execute();
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                if (cs != null)
                {
                    cs.close();
                }
                if (ops != null)
                {
                    ops.close();
                }
                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * delete permission from a permission set
     * 
     */
    public void delete_permission_from_set(String permissionName,
            String permissionSetName)
    {
        // This method is not synchronized, so it can run at the same time as the synchronized
        // methods on the same instance, including add_permission_to_set on the same menu.
        OracleCallableStatement cs = null;
        String objver = "12.0";
        Connection con = null;

        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        int seq_num = 0;
        int menu_id = 0;

        try
        {
            con = _sCtx.getConnection();
            // Get sequence number
            ops = (OraclePreparedStatement) con
                    .prepareStatement(get_menu_entry_sequence_number);
            // If the function appears more than once in the menu, the loop keeps the last sequence
            // read; if no row matches, seq_num stays 0.
            ops.defineColumnType(1, java.sql.Types.NUMERIC);
            ops.setString(1, permissionSetName);
            ops.setString(2, permissionName);
            rs = ops.executeQuery();
            while (rs.next())
            {
                seq_num = rs.getInt(1);
            }
            // The first cursor and statement are closed here, before the variables are reused,
            // because the finally block only sees the second pair.
            rs.close();
            ops.close();

            ops = (OraclePreparedStatement) con.prepareStatement(get_menu_id);
            ops.defineColumnType(1, java.sql.Types.NUMERIC);
            ops.setString(1, permissionSetName);
            rs = ops.executeQuery();
            while (rs.next())
            {
                // menu_id stays 0 when no menu has the given name.
                menu_id = rs.getInt(1);
            }

            cs = (OracleCallableStatement)

            con.prepareCall(delete_fnd_menu_entries);

            // The entry is deleted by the two looked-up numbers, menu id first and entry sequence
            // second, in the order delete_row declares them.
            cs.setInt(1, menu_id); // x_menu_id
            cs.setInt(2, seq_num); // x_entry_sequence

            cs.execute();
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                if (cs != null)
                {
                    cs.close();
                }
                if (ops != null)
                {
                    ops.close();
                }
                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * create grant
     * 
     */
    public synchronized void create_grant(String granteeType,
            String granteeKey, String menuName, String startDate,
            String endDate, String grantName)
    {
        // Step 1: get guid
        // Step 2: create grant
        OracleCallableStatement cs = null;
        // Both steps run on the same connection, and the GUID is read before the load call that
        // uses it.
        String objver = "12.0";
        Connection con = null;

        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        String guid = null;

        try
        {
            con = _sCtx.getConnection();
            // Get guid
            ops = (OraclePreparedStatement) con
                    .prepareStatement(get_guid);
            // The GUID is fetched as a string of up to 100 characters and bound as text to
            // x_grant_guid.
            ops.defineColumnType(1, java.sql.Types.VARCHAR,100);

            rs = ops.executeQuery();
            while (rs.next())
            {
                guid = rs.getString(1);
            }

            cs = (OracleCallableStatement)

            con.prepareCall(upload_fnd_grants);

            cs.setString(1, guid); // x_grant_guid
            cs.setString(2, granteeType); // x_grantee_type
            cs.setString(3, granteeKey); // x_grantee_key
            cs.setString(4, menuName); // x_menu_name
            // Start and end dates are passed through as the caller's strings; no parsing or
            // checking happens here.
            cs.setString(5, startDate); // x_start_date
            cs.setString(6, endDate); // x_end_date
            // Object and instance type are both fixed to GLOBAL, so the grant is not tied to any
            // business object's instance set. The set name is blank and all five instance key
            // values are the literal *NULL*.
            cs.setString(7, "GLOBAL"); // x_obj_name
            cs.setString(8, "GLOBAL"); // x_instance_type
            cs.setString(9, ""); // x_instance_set_name
            cs.setString(10, "*NULL*"); // x_instance_pk1_value
            cs.setString(11, "*NULL*"); // x_instance_pk2_value
            cs.setString(12, "*NULL*"); // x_instance_pk3_value
            cs.setString(13, "*NULL*"); // x_instance_pk4_value
            cs.setString(14, "*NULL*"); // x_instance_pk5_value
            // Every grant made here carries the program name APPSEARCH_API.
            cs.setString(15, "APPSEARCH_API"); // x_program_name
            cs.setString(16, ""); // x_program_tag
            cs.setString(17, _sCtx.getSecurityContext().getUserName()); // x_owner
            cs.setString(18, ""); // x_custom_mode
            cs.setString(19, ""); // x_last_update_date
            // The caller's grant name becomes x_name, and the description is left blank.
            cs.setString(20, grantName); // x_name
            cs.setString(21, ""); // x_description

            cs.execute();
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                if (cs != null)
                {
                    cs.close();
                }
                if (ops != null)
                {
                    ops.close();
                }
                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
    }

    /**
     * get permission sets as "name#user name#description" entries
     * 
     */
    public synchronized String[] get_permission_sets()
    {
        Connection con = null;
        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        ArrayList menuList = new ArrayList();
        String[] menus = null;

        try
        {
            // Runs one read-only query and collects each joined row as one string.
            con = _sCtx.getConnection();
            ops = (OraclePreparedStatement) con
                    .prepareStatement(get_menus);
            // Each joined row is read as a string of up to 400 characters.
            ops.defineColumnType(1, java.sql.Types.VARCHAR, 400);
            rs = ops.executeQuery();
            while (rs.next())
            {
                menuList.add(rs.getString(1));
            }
            // The array is sized from the list, so no matching menus gives a zero-length array
            // rather than null.
            menus = new String[menuList.size()];
            menus = (String[]) menuList.toArray(menus);
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            try
            {
                // The statement is closed before its result set, and both closes share one try, so
                // a failure closing ops leaves rs unclosed.
                if (ops != null)
                {
                    ops.close();
                }

                if (rs != null)
                {
                    rs.close();
                }

            }
            catch (Exception ex)
            {
            }
            _sCtx.releaseConnection(con);
        }
        // The value is only reached on success; a failure has already thrown, so a caller never
        // receives null from here.
        return menus;
    }

    /**
     * get menus containing the given function
     * 
     */
    public String[] getMenus(String functionName)
    {
        // Not synchronized; it only reads, and it works on its own connection.
        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        Connection con = null;
        ArrayList menuList = new ArrayList();
        String[] menus = null;

        try
        {
            con = _sCtx.getConnection();
            ops = (OraclePreparedStatement) con
                    .prepareStatement(menustmt);
            ops.defineColumnType(1, java.sql.Types.VARCHAR, 400);
            // The function name binds to the single placeholder in menustmt.
            ops.setString(1, functionName);
            rs = ops.executeQuery();
            while (rs.next())
            {
                menuList.add(rs.getString(1));
            }
            // Rows come back in the order the query returns them, since menustmt has no ORDER BY;
            // no matches gives an empty array.
            menus = new String[menuList.size()];
            menus = (String[]) menuList.toArray(menus);
        }

        catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());

        }
        finally
        {
            // Here each close has its own try, so a failure closing the result set still lets the
            // statement be closed.
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception e)
                {
                }
                rs = null;
            }

            if (ops != null)
            {
                try
                {
                    ops.close();
                }
                catch (Exception e)
                {
                }
                ops = null;

            }
            // The connection is released after both closes, whether or not the query failed.
            _sCtx.releaseConnection(con);
        }
        return menus;
    }

}
