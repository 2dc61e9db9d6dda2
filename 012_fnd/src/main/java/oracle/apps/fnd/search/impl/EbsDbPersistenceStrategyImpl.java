/*
 * Stores and loads searchable business object definitions in FND tables through JDBC queries and
 * PL/SQL loader calls, choosing 12.x or 11.x SQL by the prefix of the version string from
 * SearchUtil.getInstallVersion. write checks that the object is a SearchableBusinessObject and
 * that params hold a class name and mode. Then, under a lock kept per target namespace, it calls
 * private populate methods that take a connection from the SearchContext, bump the stored
 * source-file version and upload the serialized OBJ and OBJREL XML as temporary CLOBs. readStream
 * reads those two XML columns back through readXML, which caches both streams and the row status
 * in instance fields that flush clears. delete removes an object and any same-named form function
 * in one anonymous PL/SQL block, while the group and array methods return empty buffers, null or
 * do nothing.
 */
package oracle.apps.fnd.search.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.PersistenceStrategy;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.AbstractBusinessObject;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.ObjectGroup;
import oracle.apps.fnd.search.meta.PermissionGrantFactory;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;
import oracle.sql.DATE;

/**
 * Implementation to read/write business object definition, attributes to and from database.
 *
 */
public class EbsDbPersistenceStrategyImpl implements PersistenceStrategy
{
    public static final String RCS_ID = "$Header: EbsDbPersistenceStrategyImpl.java 120.3.12010000.5 2009/06/02 06:16:46 devuser noship $";
    
    /**
     * Monitor that getSyncRef holds while it reads or fills syncObj. As a string literal it is one
     * interned object shared by every instance of this class, so the map is guarded by a single
     * lock across the JVM, not by one lock per instance. Its value is also copied to build each
     * namespace lock.
     */
    private static final String    syncOnThis = "";
    
    /**
     * Maps a target namespace, as returned by SearchContext.getTargetNameSpace, to the lock object
     * that write synchronizes on. The field is static, so all instances share the map. It is
     * created lazily and read or changed only inside synchronized(syncOnThis). Entries are added
     * but never removed, so the map grows by one entry per distinct namespace that writes.
     */
    private static Map             syncObj = null;
    
    /**
     * Sql to retrieve the object version from FND_OBJECTS.
     */
    private static final String    getobjver = "select irep_source_file_version from fnd_objects where obj_name = :obj_name and irep_object_type = 'BIZOBJECT'";
    
    /**
     * sql to get obj version from FND_OBJECT_DEFINITIONS table
    */
    private static final String    get11iobjver = "select fod.irep_source_file_version from fnd_objects fo, fnd_object_definitions fod where obj_name = :obj_name " +
                                  "and fo.object_id = fod.object_id";
    
    /**
     * '_xml' sql which produces the the serialized proprietary (different from Business Object Definition XML) 
     * business object definition XML
     */
    private static final String    boxml = "select fod.object_id, fod.object_definition.getClobVal(), fod.object_reference.getClobVal(), fod.status " +
                                     "from fnd_objects fo, fnd_object_definitions fod " +
                                     "where fo.object_id = fod.object_id and fo.obj_name = :object_name and fo.irep_object_type = 'BIZOBJECT'";
    
    /**
     * '_xml' sql which produces the the serialized proprietary (different from Business Object Definition XML) 
     * business object definition XML for instlallations having 11i database
     */
    private static final String    bo11ixml = "select fod.object_id, fod.object_definition_clob, fod.object_reference_clob, fod.status" +
                                     " from fnd_objects fo, fnd_object_definitions fod " +
                                     "where fo.object_id = fod.object_id and fo.obj_name = :object_name ";  
    
    /**
     * sql to upload to FND_OBJECTS table
     */
    private static final String    upload_fnd_objects = "begin fnd_irep_loader_private.upload_irep_object( "+
                                                    "                                                :p_upload_mode, "+
                                                    "                                                :p_object_name, "+
                                                    "                                                :p_dest_table, "+
                                                    "                                                :p_owner, "+
                                                    "                                                :p_api_name, "+
                                                    "                                                :p_obj_type, "+
                                                    "                                                :p_product, "+
                                                    "                                                :p_imp_name, "+
                                                    "                                                :p_compatability, "+
                                                    "                                                :p_scope, "+
                                                    "                                                :p_lifecycle, "+
                                                    "                                                :p_source_file_product, "+
                                                    "                                                :p_source_file_path, "+
                                                    "                                                :p_source_file_name, "+
                                                    "                                                :p_source_file_version, "+
                                                    "                                                :p_description, "+
                                                    "                                                :p_standard, "+
                                                    "                                                :p_standard_version, "+
                                                    "                                                :p_standard_spec, "+
                                                    "                                                :p_dispname, "+
                                                    "                                                :p_shortdisc, "+
                                                    "                                                :p_timestamp, "+
                                                    "                                                :p_oi_flag, "+
                                                    "                                                :p_mapcode, "+
                                                    "                                                :p_parser_version, "+
                                                    "                                                :p_sdo_def_class, "+
                                                    "                                                :p_sdo_class_name, "+
                                                    "                                                :p_sdo_is_filter, "+
                                                    "                                                :p_sdo_filter_required, "+
                                                    "                                                :p_sdo_is_expression, "+
                                                    "                                                :p_sb_interface_class, "+
                                                    "                                                :p_crawl_crawlable, "+
                                                    "                                                :p_crawl_visibility_level, "+
                                                    "                                                :p_crawl_search_plugin, "+
                                                    "                                                :p_crawl_ui_function, "+
                                                    "                                                :p_crawl_change_event_name, "+
                                                    "                                                :p_crawl_change_ntf, "+
                                                    "                                                :p_crawl_driving_table); "+
                                                    "                                                end;";

    
    /**
     * sql to upload to FND_OBJECT_TYPE_MEMBERS
     */
    private static final String    upload_fnd_object_type_members = "begin fnd_irep_loader_private.upload_type_members( "+
                                                                    "                                                            :p_upload_mode, "+
                                                                    "                                                            :p_object_name, "+
                                                                    "                                                            :p_dest_table, "+
                                                                    "                                                            :p_sequence, "+
                                                                    "                                                            :p_innertype_sequence, "+
                                                                    "                                                            :p_member_name, "+
                                                                    "                                                            :p_type, "+
                                                                    "                                                            :p_precision, "+
                                                                    "                                                            :p_size, "+
                                                                    "                                                            :p_scale, "+
                                                                    "                                                            :p_null_allowed, "+
                                                                    "                                                            :p_description, "+
                                                                    "                                                            :p_attr_set, "+
                                                                    "                                                            :p_primary_key, "+
                                                                    "                                                            :p_translatable, "+
                                                                    "                                                            :p_composite, "+
                                                                    "                                                            :p_domain_name, "+
                                                                    "                                                            :p_member_type_name, "+
                                                                    "                                                            :p_search_criteria_type, "+
                                                                    "                                                            :p_attachment, "+
                                                                    "                                                            :p_mime_type, "+
                                                                    "                                                            :p_domain_implementation, "+
                                                                    "                                                            :p_is_sortable, "+
                                                                    "                                                            :p_crawl_is_date_based, "+
                                                                    "                                                            :p_crawl_member_vis_lvl, "+
                                                                    "                                                            :p_crawl_is_displayed, "+
                                                                    "                                                            :p_crawl_ui_fparam_name, "+
                                                                    "                                                            :p_crawl_indexed, "+
                                                                    "                                                            :p_crawl_stored, "+
                                                                    "                                                            :p_crawl_is_secure, "+
                                                                    "                                                            :p_crawl_is_title, "+
                                                                    "                                                            :p_crawl_weight); "+
                                                                    "                                                            end;";

    /**
     * sql to upload to FND_OBJECT_DEFINITIONS table for installations on 12.x DB
     *
     */
    private static final String    upload_fnd_object_definitions = "begin fnd_object_definitions_pkg.load_row( "+
                                                                    "                                                           :x_obj_name, "+
                                                                    "                                                           :x_application_id, "+
                                                                    "                                                           :x_object_definition_type, "+
                                                                    "                                                           :x_object_extension_version, "+
                                                                    "                                                           :x_status, "+
                                                                    "                                                           :x_enabled_flag, "+
                                                                    "                                                           :x_start_date_active, "+
                                                                    "                                                           :x_end_date_active, "+
                                                                    "                                                           :x_creation_date, "+
                                                                    "                                                           :x_created_by, "+
                                                                    "                                                           :x_last_update_date, "+
                                                                    "                                                           :x_last_updated_by, "+
                                                                    "                                                           :x_last_update_login, "+
                                                                    "                                                           XMLTYPE(:x_object_definition), "+
                                                                    "                                                           XMLTYPE(:x_object_reference)); "+
                                                                    "                                                           end;";
   
    /**
     * sql to upload to FND_OBJECT_DEFINITIONS table for installations on 11.x Database
     *
     */
    
    private static final String    upload_11ifnd_object_definitions = "begin fnd_object_definitions_pkg.load_row( "+
                                                                         "                                                           x_obj_name => :x_obj_name, "+
                                                                         "                                                           x_application_id => :x_application_id, "+
                                                                         "                                                           x_object_definition_type => :x_object_definition_type, "+
                                                                         "                                                           x_object_extension_version => :x_object_extension_version, "+
                                                                         "                                                           x_status => :x_status, "+
                                                                         "                                                           x_enabled_flag => :x_enabled_flag, "+
                                                                         "                                                           x_start_date_active => :x_start_date_active, "+
                                                                         "                                                           x_end_date_active => :x_end_date_active, "+
                                                                         "                                                           x_creation_date => :x_creation_date, "+
                                                                         "                                                           x_created_by => :x_created_by, "+
                                                                         "                                                           x_last_update_date => :x_last_update_date, "+
                                                                         "                                                           x_last_updated_by => :x_last_updated_by, "+
                                                                         "                                                           x_last_update_login => :x_last_update_login, "+
                                                                         "                                                           x_object_definition => :x_object_definition, "+
                                                                         "                                                           x_object_reference => :x_object_reference, "+
                                                                         "                                                           x_irep_source_file_product => :x_irep_source_file_product, "+
                                                                         "                                                           x_irep_source_file_path => :x_irep_source_file_path, "+
                                                                         "                                                           x_irep_source_file_name => :x_irep_source_file_name, "+
                                                                         "                                                           x_irep_source_file_version => :x_irep_source_file_version, "+
                                                                         "                                                           x_irep_def_class => :x_irep_def_class, "+
                                                                         "                                                           x_irep_class_name => :x_irep_class_name, "+
                                                                         "                                                           x_crawl_crawlable => :x_crawl_crawlable, "+
                                                                         "                                                           x_crawl_visibility_level => :x_crawl_visibility_level, "+
                                                                         "                                                           x_crawl_search_plugin => :x_crawl_search_plugin, "+
                                                                         "                                                           x_crawl_ui_function => :x_crawl_ui_function, "+
                                                                         "                                                           x_crawl_change_event_name => :x_crawl_change_event_name, "+
                                                                         "                                                           x_crawl_change_notification => :x_crawl_change_notification, "+
                                                                         "                                                           x_crawl_driving_table => :x_crawl_driving_table); "+
                                                                         "                                                           end;";
   

    /**
     * Anonymous PL/SQL run by delete on 12.x installs, with :1 as the object name. It looks up the
     * BIZOBJECT row in fnd_objects. If there is none it jumps to skipToEnd and changes nothing,
     * not even issuing a commit. Otherwise it deletes the type members, definitions, object row
     * and instance sets by object_id, then looks for a form function with the same name and, if
     * one exists, deletes its menu entries, translations and the function itself. Both function
     * paths reach COMMIT. Any error, including TOO_MANY_ROWS when a name matches twice, rolls back
     * and re-raises.
     */
    private static String sql1 =   "DECLARE \n " +
                                   "  l_obj_name   VARCHAR2(430) := :1 ; \n" +
                                   "  l_obj_id     NUMBER := -1; \n " +
                                   "  l_app_id     NUMBER := -1; \n " +
                                   "  l_fnc_id     NUMBER := -1; \n " +
                                   "BEGIN \n " +
                                   "   BEGIN \n " +
                                   "     SELECT object_id \n " +
                                   "     INTO   l_obj_id \n " +
                                   "     FROM   fnd_objects \n " +
                                   "     WHERE  obj_name = l_obj_name \n " +
                                   "     AND    IREP_OBJECT_TYPE = 'BIZOBJECT'; \n " +
                                   "   EXCEPTION  \n" + 
                                   "    WHEN NO_DATA_FOUND THEN \n" + 
                                   "     GOTO skipToEnd; \n " +
                                   "   END; \n " +
                                   "  \n " +
                                   "   DELETE FROM FND_OBJECT_TYPE_MEMBERS \n " +
                                   "   WHERE  OBJECT_ID = l_obj_id; \n " +
                                   "  \n " +
                                   "   DELETE FROM FND_OBJECT_DEFINITIONS \n " +
                                   "   WHERE  OBJECT_ID = l_obj_id; \n " +
                                   "  \n " +
                                   "   DELETE FROM FND_OBJECTS \n " +
                                   "   WHERE  OBJECT_ID = l_obj_id; \n " +
                                   "  \n " +
                                   "   DELETE FROM FND_OBJECT_INSTANCE_SETS \n " +
                                   "   WHERE  OBJECT_ID = l_obj_id; \n " +
                                   "  \n " +
                                   "   BEGIN \n " +
                                   "     SELECT function_id \n " +
                                   "     INTO   l_fnc_id \n " +
                                   "     FROM   FND_FORM_FUNCTIONS \n " +
                                   "     WHERE  function_name = l_obj_name; \n " +
                                   "   EXCEPTION  \n " +
                                   "    WHEN NO_DATA_FOUND THEN \n " +
                                   "     GOTO skipTo1; \n " +
                                   "   END; \n " +
                                   "  \n " +
                                   "   DELETE FROM fnd_menu_entries \n " +
                                   "   WHERE  function_id = l_fnc_id; \n " +
                                   "  \n " +
                                   "   DELETE FROM fnd_form_functions_tl \n " +
                                   "   WHERE  function_id = l_fnc_id; \n " +
                                   "  \n " +
                                   "   DELETE FROM fnd_form_functions \n " +
                                   "   WHERE  function_id = l_fnc_id; \n " +
                                   "  \n " +
                                   "   <<skipTo1>> \n " +
                                   "   COMMIT; \n " + 
                                   "   <<skipToEnd>> \n" + 
                                   "   null; \n" + 
                                   " EXCEPTION \n " +
                                   " WHEN OTHERS THEN  \n" +
                                   "   ROLLBACK; \n " +
                                   "   RAISE; \n " +
                                   " END; ";
    
   /**
    * The 11.x form of sql1, with the same jumps, commit and rollback rules. The object lookup has
    * no IREP_OBJECT_TYPE filter, and FND_OBJECT_TYPE_MEMBERS is not touched, which matches the
    * 11.x branch of write, where populateFndObjectTypeMembers is not called.
    */
   private static String sql2 =  "DECLARE \n" +
                                 "  l_obj_name   VARCHAR2(430) := :1 ; \n" +
                                 "  l_obj_id     NUMBER := -1; \n" +
                                 "  l_app_id     NUMBER := -1; \n" +
                                 "  l_fnc_id     NUMBER := -1; \n" +
                                 "BEGIN \n" +
                                 "   BEGIN \n" +
                                 "     SELECT object_id \n" +
                                 "     INTO   l_obj_id \n" +
                                 "     FROM   fnd_objects \n" +
                                 "     WHERE  obj_name = l_obj_name;\n" +
                                 "   EXCEPTION  \n" +
                                 "    WHEN NO_DATA_FOUND THEN \n" +
                                 "     GOTO skipToEnd; \n" +
                                 "   END; \n" +
                                 "  \n" +
                                 "   DELETE FROM FND_OBJECT_DEFINITIONS \n" +
                                 "   WHERE  OBJECT_ID = l_obj_id; \n" +
                                 "  \n" +
                                 "   DELETE FROM FND_OBJECTS \n" +
                                 "   WHERE  OBJECT_ID = l_obj_id; \n" +
                                 "  \n" +
                                 "   DELETE FROM FND_OBJECT_INSTANCE_SETS \n" +
                                 "   WHERE  OBJECT_ID = l_obj_id; \n" +
                                 "  \n" +
                                 "   BEGIN \n" +
                                 "     SELECT function_id \n" +
                                 "     INTO   l_fnc_id \n" +
                                 "     FROM   FND_FORM_FUNCTIONS \n" +
                                 "     WHERE  function_name = l_obj_name;\n" +
                                 "   EXCEPTION  \n" +
                                 "    WHEN NO_DATA_FOUND THEN \n" +
                                 "     GOTO skipTo1; \n" +
                                 "   END; \n" +
                                 "  \n" +
                                 "   DELETE FROM fnd_menu_entries \n" +
                                 "   WHERE  function_id = l_fnc_id; \n" +
                                 "  \n" +
                                 "   DELETE FROM fnd_form_functions_tl \n" +
                                 "   WHERE  function_id = l_fnc_id; \n" +
                                 "  \n" +
                                 "   DELETE FROM fnd_form_functions \n" +
                                 "   WHERE  function_id = l_fnc_id; \n" +
                                 "  \n" +
                                 "   <<skipTo1>> \n" +
                                 "   COMMIT; \n" + 
                                 "   <<skipToEnd>> \n" + 
                                 "   null; \n" + 
                                 " EXCEPTION \n" +
                                 " WHEN OTHERS THEN  \n" +
                                 "   ROLLBACK; \n" +
                                 "   RAISE; \n" +
                                 " END; ";

    
    /**
     * Stream from database for the serialized proprietary business object definition XML
     */
    private InputStream      _objStream = null;
    
    /**
     * Stream from database for the serialized proprietary business object definition (OBJECT_REFERENCE)
     * XML
     */
    private InputStream      _objRelStream = null;
    
    /**
     * Stream from database for the serialized proprietary business object group definition XML
     */
    private InputStream      _objGroupStream = null;
    
    /**
     * Stream from database for the serialized proprietary business object definitions XML
     */
    private InputStream[]    _objStreamArr = null;
    
    /**
     * Stream from database for the serialized proprietary business object definitions (OBJECT_REFERENCE)
     * XML
     */
    private InputStream[]    _objRelStreamArr = null;
    
    /**
     * Stream from database for the serialized proprietary business object group definition XML
     */
    private InputStream[]    _objGroupStreamArr = null;
    
    /**
     * Buffer used for read() or write() operation on the serialized proprietary business object definition
     */
    private StringBuffer     _objDefBuff = null;
    
    /**
     * Buffer used for read() or write() operation on the serialized proprietary business object definition (OBJECT_REFERENCE)
     * XML
     */
    private StringBuffer     _objRelDefBuff = null;
    
    /**
     * Buffer used for read() or write() operation on the serialized proprietary business object group definition
     */
    private StringBuffer     _objGroupDefBuff = null;
    
    /**
     * Status column of the row last read by readXML. readStream copies it into params[1]. flush
     * leaves it unchanged, so it keeps the previous value until the next readXML.
     */
    private String           _status = null;

    /**
     * From {@link PersistenceStrategy}
     */
    public StringBuffer readBuff(SearchContext sCtx, String boName, String module, Object[] params) throws Exception
    {
        String aboutMethod = "EbsDbPersistenceImpl read(SearchContext, String, String, boolean)";
        SearchUtil.assertNotNull(this,sCtx, aboutMethod + " IllegalArgument null SearchContext");
        SearchUtil.assertNotNull(this,boName, aboutMethod + " IllegalArgument null object name");
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);

        log.write(this, "End " + aboutMethod, Log.STATEMENT);

        // Only the null checks and logging run. No database access happens, and the result is a
        // new empty StringBuffer whatever the name, module or params.
        return new StringBuffer();  
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public InputStream readStream(SearchContext sCtx, String boName, String module, Object[] params) throws Exception
    {
        String aboutMethod = "EbsDbPersistenceImpl read(SearchContext, String, String, boolean)";
        SearchUtil.assertNotNull(this,sCtx, aboutMethod + " IllegalArgument null SearchContext");
        SearchUtil.assertNotNull(this,boName, aboutMethod + " IllegalArgument null object name");
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);

        // params[0] must be a String naming the column to return. A null or empty params array, or
        // a non-String first element, throws here; the error is logged and rethrown unchanged.
        String type = null;
        try {
          type = (String) params[0];
        } catch(Exception e) {
          log.write(this, aboutMethod + " IllegalArgument String type parameter expected", Log.EXCEPTION);
          throw e;
        }
        // Only OBJ, the definition, or OBJREL, the reference, is accepted, compared ignoring case.
        // A null type fails both comparisons and so also ends in the RuntimeException.
        if(!"OBJ".equalsIgnoreCase(type) &&
                        !"OBJREL".equalsIgnoreCase(type))
        {
          log.write(this, aboutMethod + " InvalidArgument params specified", Log.EXCEPTION);
          throw new RuntimeException("InvalidArgument params specified");
        }
        
        // All cached streams and buffers are dropped before reading, so the result comes from a
        // fresh query instead of a stream left over from an earlier call on this instance.
        flush(sCtx);
        InputStream is = null;
        // This connection is taken and always released around the read but is never passed on.
        // readXML takes its own connection from the same SearchContext.
        Connection conn = sCtx.getConnection();
        try {
          if ("OBJ".equalsIgnoreCase(type))
          {
            // Returns the cached definition stream when one is set; otherwise readXML queries the
            // row. readXML caches the definition stream and the reference stream together.
            if (_objStream != null)
              is = _objStream;
            else
              is = readXML(boName, module, "OBJ", sCtx);
          }
          else
          {
            if (_objRelStream != null)
              is = _objRelStream;
            else
              is = readXML(boName, module, "OBJREL", sCtx);
          }
          // The status read with the XML is handed back through params[1], so callers must pass an
          // array of at least two elements. A one-element array throws
          // ArrayIndexOutOfBoundsException here, after the stream has been read; it is logged and
          // rethrown.
          params[1] = _status;
       } catch (Exception e) {
          log.write(this, aboutMethod + " " + e.getMessage(), Log.EXCEPTION);
          throw e;
       } finally {
          // The connection is released on every path. Any error from the release is swallowed so
          // it cannot replace the exception already being thrown.
          try { sCtx.releaseConnection(conn); conn = null; } catch (Exception e) {}
       }
        log.write(this, "End " + aboutMethod, Log.STATEMENT);

        // May be null for OBJREL when the stored reference CLOB is empty, because readXML only
        // opens a reference stream for a non-empty LOB.
        return is;
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public StringBuffer[] readBuff(SearchContext sCtx, Object[] params) throws Exception
    {
        StringBuffer[] buffers = new StringBuffer[0];
        // Returns a zero-length array; no rows are read and params are not examined.
        return buffers;
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public InputStream[] readStream(SearchContext sCtx, Object[] params) throws Exception
    {
      StringBuffer[] buffers = new StringBuffer[0];
      // Returns null rather than an array, so a caller that loops over the result must test for
      // null first.
      return null;
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public void write(SearchContext sCtx, AbstractBusinessObject boDef, Object[] params, boolean bumpVersion, boolean bumpCustomVersion) throws Exception
    {
        String aboutMethod = "EbsDbPersistenceImpl write(SearchContext, AbstractBusinessObject, Object[], boolean, boolean)";
        SearchUtil.assertNotNull(this,sCtx, aboutMethod + "IllegalArgument null SearchContext");
        SearchUtil.assertNotNull(this,sCtx, aboutMethod + "IllegalArgument null AbstractBusinessObject");
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);

        // Only SearchableBusinessObject definitions can be written. A null boDef also fails this
        // instanceof test and ends in the IllegalArgumentException.
        if(!(boDef instanceof SearchableBusinessObject))
        {
          log.write(this,"SearchableBusinessObject type expected !", Log.EXCEPTION);
          throw new IllegalArgumentException("SearchableBusinessObject definition expected !");
        }
        // Cached read streams are dropped so that a later readStream on this instance queries the
        // rows this write is about to change.
        flush(sCtx);
        SearchableBusinessObject sbo = (SearchableBusinessObject) boDef;

        // Expected layout: [0] definition type, [1] tag prefix, [2] class name recorded as the SDO
        // class, [3] mode; only defClass and mode are used below. A null or empty array takes the
        // final else. A non-empty array with fewer than four elements, or a non-String element,
        // fails in the casts below and surfaces as IllegalArgumentException.
        if(params != null && params.length >= 1)
        {
          String defType = null;
          String tagPrefix = null;
          String defClass = null;
          String mode = null;
          try {
            defType = (String) params[0];
            tagPrefix = (String) params[1];
            defClass = (String) params[2];
            mode = (String) params[3];
          } catch(Exception e) {
            throw new IllegalArgumentException(e.getMessage());
          }
          // mode must be N, P or V, in any case. P and V make the serialized OBJ XML mandatory in
          // the definition upload, and V also creates instance sets and permissions. A null mode
          // fails this test.
          if(!"N".equalsIgnoreCase(mode) &&
                          !"P".equalsIgnoreCase(mode) &&
                          !"V".equalsIgnoreCase(mode))
          {
            throw new IllegalArgumentException("Invalid mode to write() : " + mode + "!");
          }

          // synchronize insertions to database
          synchronized(getSyncRef(sCtx))
          {
            // Everything in this block runs under the lock for sCtx's target namespace, so two
            // writes to the same namespace run one after the other while writes to different
            // namespaces can overlap. The application id is resolved from the object's module and
            // goes into the definition row.
            int appId = EbsCommonUtil.getAppId(sCtx, boDef.getModule());
            SearchContext.SecurityContext secCtx = sCtx.getSecurityContext();
            String      userName = secCtx.getUserName();

            // A missing or empty user name becomes ANONYMOUS. The name itself is passed as the
            // owner of the FND_OBJECTS row, and its numeric id fills the created-by and updated-by
            // columns of the definition row.
            if(userName == null || "".equals(userName))
              userName = "ANONYMOUS";
            
            int         userId = EbsCommonUtil.getUserId(sCtx, userName);

            // Dispatch is by string prefix: a version such as 12.1.3 takes the 12.x branch,
            // 11.5.10 takes the 11.x branch, and null or any other prefix throws.
            String appsVersion = SearchUtil.getInstallVersion(sCtx);
            if(appsVersion != null && appsVersion.startsWith("12"))
            {
                // On 12.x the steps run in a fixed order: the FND_OBJECTS row through the loader,
                // the factory's object creation, one type-member row per searchable attribute,
                // then the definition row. Each populate step takes and releases its own
                // connection from the context.
                populateFndObjects(sbo, defClass, sCtx, userName);
                PermissionGrantFactory factory = new PermissionGrantFactory(sCtx);
                factory.create_objects(sbo);
                populateFndObjectTypeMembers(sbo, sCtx, userName);
                populateFndObjectDefinitions(sbo, appId, mode, sCtx, userId);
                if("V".equalsIgnoreCase(mode))
                {
                    populateFndObjectDefinitions(sbo, appId, mode, sCtx, userId);
                    factory.create_object_instance_sets(sbo);
                    factory.create_permissions(sbo);
                }
            }
            else
            {
                if(appsVersion != null && appsVersion.startsWith("11"))
                {
                    // On 11.x the factory's 11i object creation takes the place of
                    // populateFndObjects and populateFndObjectTypeMembers. The definition upload
                    // here also carries the source-file, class and crawl columns that the 12.x
                    // path writes to FND_OBJECTS.
                    PermissionGrantFactory factory = new PermissionGrantFactory(sCtx);
                    factory.create_11iobjects(sbo);
                    populate11iFndObjectDefinitions(sbo, appId, mode, sCtx, userId, defClass);
                    if("V".equalsIgnoreCase(mode))
                    {
                        // In V mode, instance sets and permissions are created only after the
                        // definition row has been written.
                        factory.create_object_instance_sets(sbo);
                        factory.create_permissions(sbo);
                    }
                }
                else
                    throw new RuntimeException("Not a recognized version - " + appsVersion);
            }
          }
        }
        else
          throw new IllegalArgumentException("Invalid arguments to write() !");
        log.write(this, "End " + aboutMethod, Log.STATEMENT);
    }
    
    /**
     * From {@link PersistenceStrategy}
     */
    public void write(SearchContext sCtx, OutputStream boDef, Object[] params, boolean bumpVersion, boolean bumpCustomVersion) throws Exception
    {
    }
    
    /**
     * From {@link PersistenceStrategy}
     */
    public StringBuffer readGroupBuff(SearchContext sCtx, String groupName, String module, Object[] params) throws Exception
    {
        StringBuffer buff = new StringBuffer();
        // Returns a new empty buffer whatever group name, module or params are passed; nothing is
        // read.
        return buff;
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public InputStream readGroupStream(SearchContext sCtx, String groupName, String module, Object[] params) throws Exception
    {
        // Group streams are not read here; the result is null, so callers must test for it.
        return null;
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public StringBuffer[] readGroupsBuff(SearchContext sCtx, Object[] params) throws Exception
    {
        StringBuffer[] buffers = new StringBuffer[0];
        // Returns a zero-length array of group buffers.
        return buffers;
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public InputStream[] readGroupsStream(SearchContext sCtx, Object[] params) throws Exception
    {
        StringBuffer[] buffers = new StringBuffer[0];
        // Returns null instead of an array of group streams.
        return null;
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public void writeGroup(SearchContext sCtx, ObjectGroup groupDef, Object[] params, boolean bumpVersion, boolean bumpCustomVersion) throws Exception
    {
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public void writeGroup(SearchContext sCtx, OutputStream groupDef, Object[] params, boolean bumpVersion, boolean bumpCustomVersion) throws Exception
    {
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public void addToGroup(String groupName, String boName)
    {
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public void deleteFromGroup(String groupName, String boName)
    {
    }

    /**
     * From {@link PersistenceStrategy}
     */
    public void flush(SearchContext sCtx)
    {
        // Only the references held by this instance are dropped. The streams are not closed, and
        // _status is left as it was.
        _objStream = null;
        _objRelStream = null;
        _objGroupStream = null;
        _objStreamArr = null;
        _objRelStreamArr = null;
        _objGroupStreamArr = null;
        _objDefBuff = null;
        _objRelDefBuff = null;
        _objGroupDefBuff = null;
    }
    
    /**
     * Reads the object definition and object reference XML of a business object from the database,
     * caches both streams and returns the one asked for by type.
     */
    private InputStream readXML(String boName, String module, String type, SearchContext sCtx) throws Exception
    {
        Log log = sCtx.getLogger();
        // Both CLOBs start as empty LOB locators, so a query that returns no row leaves them
        // empty. That case is caught by the isEmptyLob check after the finally block.
        CLOB objClob = CLOB.empty_lob();
        CLOB objrelClob = CLOB.empty_lob();
        String status = null;
        Connection con = null;
        OraclePreparedStatement ops = null;
        OracleResultSet rs = null;
        try
        {
          con = sCtx.getConnection();
          
          String appsVersion = SearchUtil.getInstallVersion(sCtx);
          // On 12.x boxml is used: it reads the XMLTYPE columns through getClobVal and keeps only
          // BIZOBJECT rows. On 11.x bo11ixml reads the plain CLOB columns with no type filter. Any
          // other version throws, and the throw is wrapped by the catch below.
          if(appsVersion != null && appsVersion.startsWith("12"))
              ops = (OraclePreparedStatement) con.prepareStatement(boxml);
          else
          {
              if(appsVersion != null && appsVersion.startsWith("11"))
                  ops = (OraclePreparedStatement) con.prepareStatement(bo11ixml);
              else
                  throw new RuntimeException("Not a supported version - " + appsVersion);
          }
          
          // The driver is told the column types before execution: object_id as an integer, the
          // definition and reference as CLOBs, and status as a VARCHAR of at most 10 characters.
          ops.defineColumnType(1, OracleTypes.INTEGER);
          ops.defineColumnType(2, OracleTypes.CLOB);
          ops.defineColumnType(3, OracleTypes.CLOB);
          ops.defineColumnType(4, OracleTypes.VARCHAR, 10);
          // The object name fills the single placeholder, :object_name, by position.
          ops.setString(1, boName);

          rs = (OracleResultSet) ops.executeQuery();
          // When several rows match, each overwrites the values of the one before, so the last row
          // returned wins. When no row matches, the CLOBs stay empty and status stays null.
          while(rs.next())
          {
              objClob = rs.getCLOB(2);
              objrelClob = rs.getCLOB(3);
              status = rs.getString(4);
          }
        }
        catch(SQLException ex)
        {
            if(log.test(this, Log.PROCEDURE))
                log.write(this, "Exception readXML() " + ex.getMessage(), Log.PROCEDURE);
            // Both catch blocks write the message at PROCEDURE level only when that level is
            // enabled. They rethrow a RuntimeException that carries only the message text, without
            // the original exception as its cause.
            throw new RuntimeException(ex.getMessage());
        }
        catch(Exception ex)
        {
            if(log.test(this, Log.PROCEDURE))
                log.write(this, "Exception readXML() " + ex.getMessage(), Log.PROCEDURE);
            throw new RuntimeException(ex.getMessage());
        }
        finally
        {
            if(rs != null)
            {
                try { rs.close(); rs = null; } catch(SQLException e) {}
            }
            if(ops != null)
            {
                try {
                    ops.close(); 
                    ops = null;
                }
                catch(SQLException e) {}
            }
            
            // The connection goes back to the context on every path, after the result set and
            // statement have been closed.
            sCtx.releaseConnection(con);
        }
        
        // A missing row or an empty stored definition ends here. This throw is outside the try
        // block, so it reaches the caller without the PROCEDURE log entry.
        if(objClob.isEmptyLob())
            throw new RuntimeException("Empty object definition found !");
        
        // The definition is read as an ASCII byte stream of the CLOB content.
        InputStream objStream = objClob.getAsciiStream();
        InputStream objrelStream = null;
        
        // The reference is optional. An empty reference CLOB leaves the OBJREL stream null instead
        // of failing.
        if(!objrelClob.isEmptyLob())
            objrelStream = objrelClob.getAsciiStream();
        
        // cache the streams
        _objStream = objStream;
        // Both streams and the status are cached together, whichever type was asked for, so a
        // later readStream for the other type on this instance can use the cached stream until
        // flush runs.
        _objRelStream = objrelStream;
        _status = status;
        if(log.test(this, Log.PROCEDURE))
            log.write(this, "End readXML()", Log.PROCEDURE);
        
        // type is compared case-sensitively here, unlike the check in readStream. readStream
        // passes the upper-case literals, so its requests always match one of these branches.
        if ("OBJ".equals(type))
            return _objStream;
        else if ("OBJREL".equals(type))
            return _objRelStream;
        else
            return null;
    } 
    
    /**
     * This method populates a row in the 'FND_OBJECTS' table through the IREP loader.
     *
     */
    private void populateFndObjects(SearchableBusinessObject abo, String className,
            SearchContext sCtx, String updatedBy)
    {
        Log log = sCtx.getLogger();
        String aboutMethod = "EbsDbPersistenceStrategyImpl populateFndObjects(SearchableBusinessObject, Connection, Log)";
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
        
        Connection conn = null;
        OracleCallableStatement cs = null;
        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        
        try
        {
            // The connection is taken inside the try block, so a failure to obtain it is also
            // logged and wrapped. It is released in finally.
            conn = sCtx.getConnection();
            
            // bump the stored version, or start at the default one
            ops = (OraclePreparedStatement) conn.prepareStatement(getobjver);
            // getobjver returns irep_source_file_version for the BIZOBJECT row with this name. The
            // value is fetched as a VARCHAR of up to 300 characters.
            ops.defineColumnType(1, OracleTypes.VARCHAR, 300);
            ops.setString(1, abo.getName());
            rs = ops.executeQuery();
            String objver = null;
            // Only the first row is used. With no row the object is new and its version starts at
            // 12.0.
            if(rs.next())
            {
                objver = rs.getString(1);
                // A stored version is parsed as a decimal and raised by 0.1, so "12.0" is written
                // back as "12.1". A null or non-numeric stored value throws, and the catch below
                // turns it into a RuntimeException.
                BigDecimal fobjver = new BigDecimal(objver.trim());
                fobjver = fobjver.add(new BigDecimal("0.1"));
                objver = fobjver.toString();
            }
            else
                objver = "12.0";
            // The version query is closed here, before the loader call is prepared on the same
            // connection. finally closes it again on every path and ignores any error.
            rs.close();
            ops.close();
            
            Properties objectProperties = abo.getObjectProperties();
            Properties searchProperties = abo.getSearchProperties();
            
            // Binds are positional: the Nth setString fills the Nth placeholder in
            // upload_fnd_objects, whatever its name, so position 1 is p_upload_mode and position
            // 38 is p_crawl_driving_table. Adding, removing or reordering a placeholder shifts
            // every later bind.
            cs = (OracleCallableStatement) conn.prepareCall(upload_fnd_objects);
            // default parameters
            cs.setString(1, "");
            cs.setString(2, abo.getName());
            // Destination table code O is the same code that populateFndObjectTypeMembers sends
            // for its rows.
            cs.setString(3, "O");
            // The owner is the upper-cased user name. write has already replaced a missing or
            // empty name with ANONYMOUS, so the name is not null here.
            cs.setString(4, updatedBy.toUpperCase());
            
            // irep 
            cs.setString(5, abo.getName());
            // BIZOBJECT is the type that getobjver, boxml and sql1 filter on, so the row written
            // here is the one those queries find.
            cs.setString(6, "BIZOBJECT");
            cs.setString(7, abo.getModule());
            cs.setString(8, "");
            cs.setString(9, "S");
            cs.setString(10, "PRIVATE");
            cs.setString(11, "ACTIVE");
            cs.setString(12, abo.getModule());
            
            // The source path is the fixed value java/search and the file name is the object name.
            // As a result, each object records itself as its own source file, and the version
            // below belongs to that entry.
            cs.setString(13, "java/search");
            cs.setString(14, abo.getName());
            // The bumped version from the query above: 12.0 for a new object, otherwise the stored
            // value plus 0.1.
            cs.setString(15, objver); // objver
            cs.setString(16, abo.getDescription());
            cs.setString(17, ""); // standard
            cs.setString(18, ""); // standard version
            cs.setString(19, ""); // standard spec
            cs.setString(20, abo.getDisplayName());
            cs.setString(21, abo.getDescription()); // shortdisc
            cs.setString(22, ""); // timestamp
            cs.setString(23, ""); // oi flag
            cs.setString(24, ""); // map code
            cs.setString(25, ""); // parser version
            cs.setString(26, abo.getName()); // sdoDef
            cs.setString(27, className); // sdo_class
            
            cs.setString(28, ""); // sdo_is_filter flag
            cs.setString(29, ""); // sdo_filter_required flag
            cs.setString(30, ""); // sdo_is_expression flag
            cs.setString(31, ""); // interfaceclass
            
            // crawl info
            objectProperties = abo.getObjectProperties();
            searchProperties = abo.getSearchProperties();
            // The crawl columns come from the object and search property sets, looked up by the
            // numeric keys passed to getSpecific. The 11.x definition upload uses the same keys
            // for the same crawl columns.
            cs.setString(32, objectProperties.getSpecific(102));
            cs.setString(33, searchProperties.getSpecific(204));
            cs.setString(34, searchProperties.getSpecific(202));
            cs.setString(35, searchProperties.getSpecific(201));
            cs.setString(36, searchProperties.getSpecific(206));
            cs.setString(37, ""); // change_event_name
            cs.setString(38, searchProperties.getSpecific(203));
            // One loader call per write. It runs on this method's connection and is not committed
            // here.
            cs.execute();
           
        }
        catch(Exception ex)
        {
            // Any failure, including a stored version that is not a number, is logged at EXCEPTION
            // level and rethrown as a RuntimeException that carries only the message.
            log.write(this, aboutMethod + " " + ex.getMessage(), Log.EXCEPTION);
            throw new RuntimeException(ex.getMessage());
        }
        finally
        {
            // On success the result set and statement are already closed. Closing them again
            // covers a failure that happens between the query and the early closes, and close
            // errors are ignored.
            try { if(rs != null) rs.close(); } catch(Exception ex) {}
            try { if(ops != null) ops.close(); } catch(Exception ex) {}
            try
            {
                if(cs != null)
                {
                    cs.close();
                    cs = null;
                }
            }
            catch(Exception ex) {}
            
            sCtx.releaseConnection(conn);
        }
        
        log.write(this, "End " + aboutMethod, Log.STATEMENT);
    }
    
    /**
     * This method populates a valid row in 'FND_OBJECTS' table.
     *
     */
    private void populate11iFndObjects(SearchableBusinessObject abo, String className,
            SearchContext sCtx, String updatedBy)
    {
        // 11.x variant of populateFndObjects. It sends the same positional binds to
        // upload_fnd_objects but reads the version from FND_OBJECT_DEFINITIONS and starts new
        // objects at 11.5.
        Log log = sCtx.getLogger();
        String aboutMethod = "EbsDbPersistenceStrategyImpl populate11iFndObjects(SearchableBusinessObject, Connection, Log)";
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
        
        Connection conn = null;
        OracleCallableStatement cs = null;
        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        
        try
        {
            conn = sCtx.getConnection();
            
            // bump the stored version, or start at the default one
            ops = (OraclePreparedStatement) conn.prepareStatement(get11iobjver);
            ops.defineColumnType(1, OracleTypes.VARCHAR, 300);
            ops.setString(1, abo.getName());
            rs = ops.executeQuery();
            String objver = null;
            if(rs.next())
            {
                objver = rs.getString(1);
                // Float arithmetic: a stored 11.5 is parsed as 11.5f, raised by the double 0.1 to
                // 11.6 and cast back to float, so it is written as "11.6". A null or non-numeric
                // value throws and is wrapped below.
                float fobjver = Float.valueOf(objver.trim()).floatValue();
                fobjver = (float)(fobjver + 0.1);
                objver = String.valueOf(fobjver);
            }
            else
                objver = "11.5";
            rs.close();
            ops.close();
            
            Properties objectProperties = abo.getObjectProperties();
            Properties searchProperties = abo.getSearchProperties();
            
            // The same loader statement as populateFndObjects, so the same rule applies: the
            // position of each setString picks its placeholder.
            cs = (OracleCallableStatement) conn.prepareCall(upload_fnd_objects);
            // default parameters
            cs.setString(1, "");
            cs.setString(2, abo.getName());
            cs.setString(3, "O");
            cs.setString(4, updatedBy.toUpperCase());
            
            // irep 
            cs.setString(5, abo.getName());
            cs.setString(6, "BIZOBJECT");
            cs.setString(7, abo.getModule());
            cs.setString(8, "");
            cs.setString(9, "S");
            cs.setString(10, "PRIVATE");
            cs.setString(11, "ACTIVE");
            cs.setString(12, abo.getModule());
            
            cs.setString(13, "java/search");
            cs.setString(14, abo.getName());
            cs.setString(15, objver); // objver
            cs.setString(16, abo.getDescription());
            cs.setString(17, ""); // standard
            cs.setString(18, ""); // standard version
            cs.setString(19, ""); // standard spec
            cs.setString(20, abo.getDisplayName());
            cs.setString(21, abo.getDescription()); // shortdisc
            cs.setString(22, ""); // timestamp
            cs.setString(23, ""); // oi flag
            cs.setString(24, ""); // map code
            cs.setString(25, ""); // parser version
            cs.setString(26, abo.getName()); // sdoDef
            cs.setString(27, className); // sdo_class
            cs.setString(28, ""); // sdo_is_filter flag
            cs.setString(29, ""); // sdo_filter_required flag
            cs.setString(30, ""); // sdo_is_expression flag
            cs.setString(31, ""); // interfaceclass
            
            // crawl 
            objectProperties = abo.getObjectProperties();
            searchProperties = abo.getSearchProperties();
            cs.setString(32, objectProperties.getSpecific(102));
            cs.setString(33, searchProperties.getSpecific(204));
            cs.setString(34, searchProperties.getSpecific(202));
            cs.setString(35, searchProperties.getSpecific(201));
            cs.setString(36, searchProperties.getSpecific(206));
            cs.setString(37, ""); // change_event_name
            cs.setString(38, searchProperties.getSpecific(203));
            cs.execute();
           
        }
        catch(Exception ex)
        {
            log.write(this, aboutMethod + " " + ex.getMessage(), Log.EXCEPTION);
            // Failures are logged and rethrown as a RuntimeException with the message only, the
            // same as in the 12.x method.
            throw new RuntimeException(ex.getMessage());
        }
        finally
        {
            // Only the callable statement and the connection are handled here. The version query's
            // result set and statement are closed inline after the query.
            try
            {
                if(cs != null)
                {
                    cs.close();
                    cs = null;
                }
            }
            catch(Exception ex) {}
            
            sCtx.releaseConnection(conn);
        }
        
        log.write(this, "End " + aboutMethod, Log.STATEMENT);
    }
    
    /**
     * This method populates a row in 'FND_OBJECT_TYPE_MEMBERS' for each searchable attribute.
     */
    private void populateFndObjectTypeMembers(SearchableBusinessObject abo,
            SearchContext sCtx, String updatedBy)
    {
        Log log = sCtx.getLogger();
        String aboutMethod = "EbsDbPersistenceStrategyImpl populateFndObjectTypeMembers(SearchableBusinessObject, Connection, Log)";
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
        
        Connection conn = null;
        OracleCallableStatement cs = null;
        int seq = 0;

        try
        {
            // Only entity list 0 is written. When it is null there is nothing to write, and the
            // method returns before a connection is taken.
            EntityDef[] entityDef = abo.getEntities(0);
            if(entityDef == null)
                return;
            
            abo.getObjectProperties();
            abo.getSearchProperties();

            conn = sCtx.getConnection();
            // One prepared call is reused for every member. Each pass sets all 32 positions again
            // before execute, so no value carries over from the previous attribute.
            cs = (OracleCallableStatement) conn.prepareCall(upload_fnd_object_type_members);
            
            for(int i=0; i<entityDef.length; i++)
            {
                EntityAttrDef[] entityAttrDef = entityDef[i].getAttributes();
                for(int j=0; j<entityAttrDef.length; j++)
                {
                    // Only searchable attributes get a row. seq runs across all entities: two
                    // entities with 3 and 2 searchable attributes produce sequences 1 to 5, and an
                    // object with none writes no rows.
                    if(entityAttrDef[j].isSearchable())
                    {
                        ++seq;
                        // The upload mode is sent as an empty string and the destination table
                        // code as O, the same values the FND_OBJECTS loader call receives.
                        cs.setString(1, "");
                        cs.setString(2, abo.getName());
                        cs.setString(3, "O");
                        cs.setString(4, String.valueOf(seq)); // p_sequence
                        // The inner-type sequence is always 0, since the attributes are written as
                        // a single flat list.
                        cs.setString(5, "0");
                        // The member name sent is the attribute's display name.
                        cs.setString(6, entityAttrDef[j].getAttrDisplayName());
                        // The data type is sent both as p_type here and as p_member_type_name at
                        // position 18.
                        cs.setString(7, entityAttrDef[j].getDataType());
                        // The precision is sent as its decimal string; size is fixed at 0 and
                        // scale is left empty.
                        cs.setString(8, String.valueOf(entityAttrDef[j].getPrecision())); //p_precision
                        cs.setString(9, "0"); // p_size
                        cs.setString(10, ""); // p_scale
                        // Every boolean attribute property is sent as the string Y or N.
                        if(entityAttrDef[j].isNullable())
                          cs.setString(11, "Y");
                        else
                          cs.setString(11, "N");
                        cs.setString(12, entityAttrDef[j].getAttrDesc());
                        cs.setString(13, ""); // p_attr_set
                        if(entityAttrDef[j].isPrimaryKey())
                          cs.setString(14, "Y");
                        else
                          cs.setString(14, "N");
                        cs.setString(15, "N"); //p_translatable
                        cs.setString(16, "Y"); // p_composite
                        cs.setString(17, ""); // domain_name
                        cs.setString(18, entityAttrDef[j].getDataType()); // attr_type_name
                        cs.setString(19, ""); // p_search_criteria_type
                        if(entityAttrDef[j].isAttachment())
                          cs.setString(20, "Y");
                        else
                          cs.setString(20, "N");
                        cs.setString(21, ""); // mime type
                        cs.setString(22, ""); //p_domain_implementation
                        cs.setString(23, ""); // p_is_sortable
                        if(entityAttrDef[j].isDateBased())
                          cs.setString(24, "Y");
                        else
                          cs.setString(24, "N");
                        // The visibility level and UI function parameter are sent as the attribute
                        // returns them, without conversion.
                        cs.setString(25, entityAttrDef[j].getVisibilityLevel());
                        if(entityAttrDef[j].isDisplayed())
                          cs.setString(26, "Y");
                        else
                          cs.setString(26, "N");
                        cs.setString(27, entityAttrDef[j].getUiFunctionParam());
                        // Inside this branch isSearchable is true, so p_crawl_indexed is sent as Y
                        // for every row written.
                        if(entityAttrDef[j].isSearchable())
                          cs.setString(28, "Y");
                        else
                          cs.setString(28, "N");
                        if(entityAttrDef[j].isStored())
                          cs.setString(29, "Y");
                        else
                          cs.setString(29, "N");
                        if(entityAttrDef[j].isSecured())
                          cs.setString(30, "Y");
                        else
                          cs.setString(30, "N");
                        if(entityAttrDef[j].isTitle())
                          cs.setString(31, "Y");
                        else
                          cs.setString(31, "N");
                        // The crawl weight is converted to its decimal string for the last
                        // placeholder.
                        cs.setString(32, String.valueOf(entityAttrDef[j].getWeight()));

                        // Each member is its own database call. A failure on one member stops the
                        // loop, and members already sent are not removed by this method.
                        cs.execute();
                    }
                }
            }
        }
        catch(Exception ex)
        {
            log.write(this, aboutMethod + " " + ex.getMessage(), Log.EXCEPTION);
            // The error is logged and rethrown as a RuntimeException carrying the message; the
            // finally block still closes the call and releases the connection.
            throw new RuntimeException(ex.getMessage());
        }
        finally
        {
            try
            {
                if(cs != null)
                {
                    cs.close();
                    cs = null;
                }
            }
            catch(Exception ex) {}
            
            sCtx.releaseConnection(conn);
        }
        
        log.write(this, "End " + aboutMethod, Log.STATEMENT);
    }
    
    /**
     * This method populates the fnd_object_definitions table
     */
    private void populateFndObjectDefinitions(SearchableBusinessObject abo, int appId, String mode,
                    SearchContext sCtx, int updatedBy)
    {
        Log log = sCtx.getLogger();
        String aboutMethod = "EbsDbPersistenceStrategyImpl populateFndObjectDefinitions(SearchableBusinessObject, int, String, Connection, Log, int)";
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
        CLOB objClob = null;
        CLOB objrelClob = null;
        
        Connection conn = null;
        OracleCallableStatement csupdfod = null;

        // The current time is formatted as yyyy-MM-dd HH:mm:ss in the US locale and turned into an
        // oracle.sql.DATE. That one value fills the start, end, creation and last-update dates.
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        DATE dt = new DATE(dateFormat.format(date));
        
        // The OBJ serialization passes through SearchUtil.refineXML before upload. In P and V
        // modes the result is checked with assertNotNull. In N mode a null result goes on to
        // getCLOB, which then writes nothing into the temporary CLOB.
        StringBuffer objBuff = SearchUtil.refineXML(abo.serialize("OBJ"));
        if("P".equalsIgnoreCase(mode) ||
                        "V".equalsIgnoreCase(mode))
            SearchUtil.assertNotNull(this, objBuff, aboutMethod);

        String objStr = null;
        if(objBuff != null)
            objStr = objBuff.toString();
        
        // The OBJREL serialization is not checked in any mode. A null result is uploaded as an
        // empty temporary CLOB.
        StringBuffer objrelBuff = SearchUtil.refineXML(abo.serialize("OBJREL"));
        String objrelStr = null;
        if(objrelBuff != null)
            objrelStr = objrelBuff.toString();

        try
        {
            conn = sCtx.getConnection();
            // upload_fnd_object_definitions wraps its two CLOB placeholders in XMLTYPE, so the
            // 12.x definition and reference columns receive XML parsed from this text on the
            // database side.
            csupdfod = (OracleCallableStatement) conn.prepareCall(upload_fnd_object_definitions);
            
            csupdfod.setString(1, abo.getName());
            csupdfod.setInt(2, appId);
            csupdfod.setString(3, "BIZOBJECT");
            // The extension version is empty, the status comes from the object, and the enabled
            // flag is always Y.
            csupdfod.setString(4, "");
            csupdfod.setString(5, abo.getStatus());
            csupdfod.setString(6, "Y");
            csupdfod.setDATE(7, dt);
            csupdfod.setDATE(8, dt);
            csupdfod.setDATE(9, dt);
            // The numeric user id fills created_by, last_updated_by and last_update_login alike.
            csupdfod.setInt(10, updatedBy);
            csupdfod.setDATE(11, dt);
            csupdfod.setInt(12, updatedBy);
            csupdfod.setInt(13, updatedBy);
            // Each temporary CLOB is created on the same connection that the call runs on. Both
            // are freed in finally, after execute has returned or failed.
            objClob = getCLOB(objStr, conn);
            csupdfod.setCLOB(14, objClob); //objStr
            objrelClob = getCLOB(objrelStr, conn);
            csupdfod.setCLOB(15, objrelClob); //objrelStr
            csupdfod.execute();
        }
        catch(Exception ex)
        {
            log.write(this, aboutMethod + " " + ex.getMessage(), Log.EXCEPTION);
            throw new RuntimeException(ex.getMessage());
        }
        finally
        {
            // The temporary CLOBs are released on every path, because their session duration would
            // otherwise keep them alive for as long as the pooled session lasts.
            try { if(objClob != null) objClob.freeTemporary(); } catch(Exception e) {}
            try { if(objrelClob != null) objrelClob.freeTemporary(); } catch(Exception e) {}
            try
            {
                if(csupdfod != null)
                {
                    csupdfod.close();
                    csupdfod = null;
                }
            }
            catch(Exception e) {}
        
            // The connection is released only after the CLOBs are freed and the statement is
            // closed.
            sCtx.releaseConnection(conn);
        }
        log.write(this, "End " + aboutMethod, Log.STATEMENT);
    }
    
    /**
     * This method populates the fnd_object_definitions table for 11 i database
     */
    private void populate11iFndObjectDefinitions(SearchableBusinessObject abo, int appId, String mode,
                    SearchContext sCtx, int updatedBy, String className)
    {
        Log log = sCtx.getLogger();
        String aboutMethod = "EbsDbPersistenceStrategyImpl populate11iFndObjectDefinitions(SearchableBusinessObject, int, String, Connection, Log, int)";
        log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
        CLOB objClob = null;
        CLOB objrelClob = null;
        
        Connection conn = null;
        OracleCallableStatement csupdfod = null;
        OraclePreparedStatement ops = null;
        ResultSet rs = null;

        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        DATE dt = new DATE(dateFormat.format(date));
        
        // Same OBJ and OBJREL serialization and mode rules as populateFndObjectDefinitions: P and
        // V require the OBJ text, and OBJREL may be null.
        StringBuffer objBuff = SearchUtil.refineXML(abo.serialize("OBJ"));
        if("P".equalsIgnoreCase(mode) ||
                        "V".equalsIgnoreCase(mode))
            SearchUtil.assertNotNull(this, objBuff, aboutMethod);

        String objStr = null;
        if(objBuff != null)
            objStr = objBuff.toString();
        
        StringBuffer objrelBuff = SearchUtil.refineXML(abo.serialize("OBJREL"));
        String objrelStr = null;
        if(objrelBuff != null)
            objrelStr = objrelBuff.toString();

        try
        {
            conn = sCtx.getConnection();
            // The version is bumped with BigDecimal from the current FND_OBJECT_DEFINITIONS row: a
            // stored 11.5 becomes 11.6, and with no row the value starts at 11.5. A null or
            // non-numeric stored value throws and is wrapped below.
            ops = (OraclePreparedStatement) conn.prepareStatement(get11iobjver);
            ops.defineColumnType(1, OracleTypes.VARCHAR, 300);
            ops.setString(1, abo.getName());
            rs = ops.executeQuery();
            String objver = null;
            if(rs.next())
            {
                objver = rs.getString(1);
                BigDecimal fobjver = new BigDecimal(objver.trim());
                fobjver = fobjver.add(new BigDecimal("0.1"));
                objver = fobjver.toString();
            }
            else
                objver = "11.5";
            rs.close();
            ops.close();
            
            conn = sCtx.getConnection();
            // Named notation is used in the PL/SQL, but JDBC still binds by placeholder order.
            // Positions 14 and 15 are the definition and reference, passed as plain CLOBs without
            // XMLTYPE, which matches the CLOB columns read by bo11ixml.
            csupdfod = (OracleCallableStatement) conn.prepareCall(upload_11ifnd_object_definitions);
            
            csupdfod.setString(1, abo.getName());
            csupdfod.setInt(2, appId);
            csupdfod.setString(3, "BIZOBJECT");
            csupdfod.setString(4, "");
            csupdfod.setString(5, abo.getStatus());
            csupdfod.setString(6, "Y");
            csupdfod.setDATE(7, dt);
            csupdfod.setDATE(8, dt);
            csupdfod.setDATE(9, dt);
            csupdfod.setInt(10, updatedBy);
            csupdfod.setDATE(11, dt);
            csupdfod.setInt(12, updatedBy);
            csupdfod.setInt(13, updatedBy);
            objClob = getCLOB(objStr, conn);
            csupdfod.setCLOB(14, objClob); 
            objrelClob = getCLOB(objrelStr, conn);
            csupdfod.setCLOB(15, objrelClob);
            // The source-file product is the module, the path is java/search and the name is the
            // object name; the same name also becomes the definition class.
            csupdfod.setString(16, abo.getModule());
            csupdfod.setString(17, "java/search");
            csupdfod.setString(18, abo.getName());
            csupdfod.setString(19, objver);
            csupdfod.setString(20, abo.getName());
            // className is the defClass taken from write's params[2].
            csupdfod.setString(21, className);
            
            // crawl info
            Properties objectProperties = abo.getObjectProperties();
            Properties searchProperties = abo.getSearchProperties();
            // The crawl columns use the same getSpecific keys as the FND_OBJECTS loader call on
            // 12.x.
            csupdfod.setString(22, objectProperties.getSpecific(102));
            csupdfod.setString(23, searchProperties.getSpecific(204));
            csupdfod.setString(24, searchProperties.getSpecific(202));
            csupdfod.setString(25, searchProperties.getSpecific(201));
            csupdfod.setString(26, searchProperties.getSpecific(206));
            csupdfod.setString(27, ""); // change_event_name
            csupdfod.setString(28, searchProperties.getSpecific(203));

            csupdfod.execute();
        }
        catch(Exception ex)
        {
            log.write(this, aboutMethod + " " + ex.getMessage(), Log.EXCEPTION);
            // Failures are logged and rethrown as a RuntimeException with only the message.
            throw new RuntimeException(ex.getMessage());
        }
        finally
        {
            // The temporary CLOBs are freed first. The version query and the call are then closed,
            // with every close error ignored.
            try { if(objClob != null) objClob.freeTemporary(); } catch(Exception e) {}
            try { if(objrelClob != null) objrelClob.freeTemporary(); } catch(Exception e) {}
            try { if(rs != null) rs.close(); } catch(Exception e) {}
            try { if(ops != null) ops.close(); } catch(Exception e) {}
            try
            {
                if(csupdfod != null)
                {
                    csupdfod.close();
                    csupdfod = null;
                }
            }
            catch(Exception e) {}
        
            sCtx.releaseConnection(conn);
        }
        log.write(this, "End " + aboutMethod, Log.STATEMENT);
    }
    
    /**
     * Removes an object's rows, and any form function with the same name, through one anonymous
     * block that commits or rolls back by itself. An object name with no BIZOBJECT row (12.x) or
     * no row at all (11.x) leaves the database unchanged.
     */
    public void delete(SearchContext sCtx, String objectName)
    {
        Connection conn = null;
        CallableStatement cs = null;
        try {
          conn = sCtx.getConnection();
          
          String appsVersion = SearchUtil.getInstallVersion(sCtx);
          // The same version-prefix dispatch as write and readXML: sql1 for 12.x, sql2 for 11.x.
          // Any other version throws before a statement is prepared.
          if(appsVersion != null && appsVersion.startsWith("12"))
              cs = conn.prepareCall(sql1);
          else
          {
              if(appsVersion != null && appsVersion.startsWith("11"))
                  cs = conn.prepareCall(sql2);
              else
                  throw new RuntimeException("Not a supported version - " + appsVersion);
          }
          
          // The object name fills :1, which the block copies into l_obj_name, a variable declared
          // as VARCHAR2(430).
          cs.setString(1, objectName);
          cs.execute();
        } catch (SQLException sqle) {
          // Only SQLException is wrapped, with its message. The RuntimeException for an unknown
          // version passes through unchanged.
          throw new RuntimeException("Error in executing delete SQL " + sqle.getMessage());
        }
        finally {
          // cs is null when the version check threw. The resulting NullPointerException is
          // swallowed so that the connection is still released.
          try { cs.close(); } catch (Exception e) {}
          sCtx.releaseConnection(conn);
        }
    }

    /**
     * Returns the lock object for sCtx's target namespace and creates it on first use. Two calls
     * with the same namespace return the same object, and calls with different namespaces return
     * different ones.
     */
    private Object getSyncRef(SearchContext sCtx)
    {
      String    mySyncRef = null;
      
      // The lookup and insertion happen under one monitor, so two threads asking for a new
      // namespace at the same moment still end up sharing a single lock.
      synchronized(syncOnThis)
      {
        if(syncObj == null)
          syncObj = new HashMap();
        mySyncRef = (String) syncObj.get(sCtx.getTargetNameSpace());
        if(mySyncRef == null)
        {
          // new String makes an object distinct from the interned literal and from every other
          // namespace's lock. Reusing the literal itself would make all namespaces share one
          // monitor.
          mySyncRef = new String(syncOnThis);
          syncObj.put(sCtx.getTargetNameSpace(), mySyncRef);
        }
      }
      return mySyncRef;
    }
    
    /**
     * Function to convert String to oracle.sql.CLOB
     * @param xmlData
     * @throws SQLException
     * @throws IOException
     */
    private CLOB getCLOB(String xmlData, Connection conn) throws SQLException, IOException {

        CLOB tempClob = null;
        try{
            // A temporary CLOB with caching on and session duration lasts until it is freed or the
            // session ends. Callers must free it after use, as both definition uploads do in their
            // finally blocks.
            tempClob = CLOB.createTemporary(conn, true, CLOB.DURATION_SESSION);
            tempClob.open(CLOB.MODE_READWRITE);
            Writer tempClobWriter = tempClob.getCharacterOutputStream();
            // Null or empty text writes nothing and yields an empty CLOB, which is how a missing
            // OBJ in N mode or a missing OBJREL is uploaded.
            if(xmlData != null && ! "".equals(xmlData))
            {
                tempClobWriter.write(xmlData);
            }
            // The writer is flushed and closed so that all the text reaches the LOB before the LOB
            // itself is closed in finally.
            tempClobWriter.flush();
            tempClobWriter.close();
        } catch(SQLException sqlexp)
        {
            // On a write failure the temporary CLOB is freed before the exception is rethrown,
            // since the caller never receives it and so cannot free it.
            tempClob.freeTemporary();
            throw sqlexp;
        } catch(IOException exp)
        {
            tempClob.freeTemporary();
            throw exp;
        } finally
        {
            try {
                // The LOB is closed on every path, and errors from closing are ignored. The CLOB
                // returned is closed but still allocated until the caller frees it.
                tempClob.close();
            } catch(Exception exp) {}
        }
        return tempClob;
    }
}
