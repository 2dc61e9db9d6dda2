/*
 * Lists the view objects, view criteria and bind variables of an application module, builds view
 * metadata, and runs a view query on a background thread whose rows are turned into XML text. Each
 * call builds a root application module through createAppModule and gives it back through
 * releaseAppModule, most of them in a finally block. For a query, executeVOQuery registers a
 * QueryResultsCache under a random key and starts a VOExecutor. getRowSet then binds parameters
 * down the view-link tree and executes, and processRowSet and processChildRowSet walk master and
 * detail rows into m_sb, handing it to the cache in chunks. Callers poll getQueryStatus, pull data
 * with streamVOResultXML and end with closeConnection; request state lives in instance fields
 * shared by these methods.
 */
package oracle.xdo.client.dataengine;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;

import oracle.apps.fnd.applcore.common.ApplSession;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.Variable;
import oracle.jbo.VariableManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.DefObject;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;

/**
 * Almost all per-request state sits in the fields below rather than in parameters, so the metadata
 * calls, the row walk and the tag builder depend on each other's side effects; property-driven
 * fields keep their last value until a later request overrides them.
 */
public class VOServiceImpl implements VOService {

    /**
     * Root application module of the current call, set by getConfigAppModule or getJNDIAppModule
     * and reset to null by releaseAppModule; every view object and view link lookup goes through
     * it.
     */
    protected ApplicationModule m_AM = null;
    /**
     * Parameter list built by getParameters; once set, later getParameters calls return it as it
     * is, without reading their arguments again.
     */
    protected ParameterList m_pList = null;
    protected VOParameter m_param = null;
    protected PropertyList m_propList = null;
    protected VOProperty m_prop = null;
    /**
     * User session attached or created in createAppModule when fusion_security_enabled is true; it
     * stays null otherwise.
     */
    protected ApplSession m_applSession = null;
    /**
     * Row cap read from max_sample_rows; -1 means no cap, and a positive value limits both the
     * fetch size of every bound view and the number of top-level rows emitted.
     */
    protected int m_maxSampleRows = -1;
    /**
     * Count of top-level rows emitted by the current processRowSet; it is reset to zero at its
     * start and compared with m_maxSampleRows.
     */
    protected int m_rowCount = 0;
    protected String m_tmpFileName = null;
    /**
     * Byte threshold for flushing m_sb to the query cache, 4096 by default and replaced by a
     * ChunkSize property other than "0" or empty.
     */
    protected int m_chunkSize = 1024 * 4;
    /**
     * Output buffer shared by processRowSet and all nested processChildRowSet calls; after each
     * flush it is replaced with a new buffer rather than cleared.
     */
    protected StringBuffer m_sb = new StringBuffer();
    /**
     * Log text for calls made without a query key; the metadata methods return it to the caller
     * behind a "${xdo-log-message:}" marker.
     */
    protected StringBuffer m_logMessage = new StringBuffer();
    /**
     * Expected row-set tree parsed from vo_name_levels; element 0 is the root, and its children
     * decide which detail row set of a master row is followed.
     */
    protected ArrayList<VORowSet> m_voRowSetNames = null;
    /**
     * Key of the query started by executeVOQuery; while it is non-null, the row walk hands its
     * output and errors to that key's cache entry.
     */
    private QueryKey m_qkey = null;
    /**
     * True by default; when true, nested application modules are also walked by loadRootAMContents
     * and loadAMContents. The lazy_loading property overrides it.
     */
    private boolean m_layzloading = true;
    /**
     * When true, getRowSet only records VODef descriptions of each query and its binds and returns
     * null without executing anything.
     */
    private boolean m_sqlExecution = false;
    /**
     * Selects the tag scheme in getTagName: false builds tags from view and attribute names, true
     * looks them up in the two tag maps below.
     */
    private boolean m_directStream = false;
    /**
     * In direct-stream mode, wraps every non-root group in LIST_ open and close tags.
     */
    private boolean m_include_group_list = false;
    /**
     * Case mode passed to VOUtil.populateXmlTags; 1 unless xml_tag_case sets another integer.
     */
    private int m_xml_tag_case = 1;
    /**
     * Group name to (attribute name to DataElement) map, used by getTagName for element tags in
     * direct-stream mode.
     */
    private HashMap<String, HashMap> m_ElmTagNamesMap = new HashMap<String, HashMap>();
    /**
     * Group name to group tag name, used for row and LIST_ tags in direct-stream mode.
     */
    private HashMap<String, String> m_grpTagNamesMap = new HashMap<String, String>();
    /**
     * Group whose tag maps getTagName consults: "parent" for the root row set and the detail
     * definition name plus "Row" inside a child; each caller restores it after a child returns.
     */
    private String m_curGroupName = "";
    /**
     * True only while the outermost group tags are produced, so getTagName leaves out the LIST_
     * wrapper for the root.
     */
    private boolean isRoot = false;
    /**
     * View definition name to list of {bind name, value} pairs recorded by setBindParameters;
     * bindChildVoVariables reapplies them to detail row sets.
     */
    private HashMap<String, List> m_voBindVariables = new HashMap<String, List>();
    /**
     * VODef descriptions gathered in sql-execution mode; getRowSet clears it before each bind
     * pass.
     */
    private List<VODef> m_voDef = new ArrayList<VODef>();


    /**
     * Method to get the view names under the application module.
     * @param appModuleName
     * @param props
     * @return
     * @throws Exception
     */
    public String[] getViewNames(String appModuleName,
                                 PropertyList props) throws Exception {
        String[] vonames = null;
        String exceptionMsg = null;
        Vector<String> vName = new Vector<String>();
        try {
            writeToLog("VOServiceImpl.getViewNames()..", Level.FINEST);
            createAppModule(appModuleName, props, null);
            // The module must already be created here; the names are read from the module built on
            // the line above.
            String[] vs = m_AM.getViewObjectNames();
            writeToLog("VOServiceImpl.m_AM.getViewObjectNames().vs:" + vs,
                       Level.FINEST);
            if (vs != null) {
                writeToLog("VOServiceImpl.Number of viewObjects.vs.length:" +
                           vs.length, Level.FINEST);
                // A view with links is kept only when the source of its first view link is the
                // view itself, so a detail view (whose first link starts at its master) is
                // dropped, while masters and unlinked views stay; for a master linked to one
                // detail, only the master's name is returned.
                for (String s : vs) {
                    ViewObject vos = m_AM.findViewObject(s);
                    // The cast to ViewObjectImpl is needed because getViewLinks is not on the
                    // ViewObject interface.
                    ViewLink[] vl =
                        ((ViewObjectImpl)vos).getViewLinks();
                    if ((vl != null) && (vl.length > 0)) {
                        ViewLinkImpl vld = (ViewLinkImpl)vl[0];
                        if (vld.getSource().getName().equals(s))
                            vName.add(vos.getName());
                    } else {
                        vName.add(vos.getName());
                    }
                }
            }
        } catch (Exception e) {
            // The error is captured rather than thrown, so the caller always gets an array back,
            // with the marker telling it the call failed.
            exceptionMsg =
                    "${xdo-exception:}" + e;
        } finally {
            // The module is released whether or not the lookup failed.
            releaseAppModule();
        }

        writeToLog("VOServiceImpl.getViewNames():Returning:" +
                   (vName.size() == 0 ? "null" : vName.size()), Level.FINEST);
        // The error text goes into slot 0, replacing the first collected name if there is one, so
        // a caller finds it at index 0.
        if (exceptionMsg != null) {
            if (vName.size() == 0) {
                vName.add(exceptionMsg);
            } else
                vName.setElementAt(exceptionMsg, 0);
        }
        // The last element carries the accumulated log text.
        vName.add("${xdo-log-message:}" +
                  m_logMessage.toString());
        vonames = vName.toArray(new String[0]);
        return vonames == null ? (new String[0]) : vonames;
    }

    /**
     * Method to get View Criteria names under the view object.
     * @param appModuleName
     * @param voName
     * @param props
     * @return
     * @throws Exception
     */
    public String[] getViewCriteriaNames(String appModuleName,
                                         String voName,
                                         PropertyList props) throws Exception {
        String[] voCriterianames = null;
        String exceptionMsg = null;
        Vector<String> vName = new Vector<String>();
        try {
            writeToLog("VOServiceImpl.getViewCriteriaNames()..",
                       Level.FINEST);
            createAppModule(appModuleName, props, null);
            // Get view object
            ViewObject vo = m_AM.findViewObject(voName);
            // Criteria names come from the view's criteria manager; a view name the module does
            // not know fails here and is reported through the catch block.
            ViewCriteriaManager vom = vo.getViewCriteriaManager();
            voCriterianames = vom.getAllViewCriteriaNames();
            for (String s : voCriterianames) {
                vName.add(s);
            }
        } catch (Exception e) {
            exceptionMsg =
                    "${xdo-exception:}" + e;
            writeToLog(e.getMessage(), Level.SEVERE);
            // The failure is logged into m_logMessage and rethrown wrapped, after the finally
            // block has released the module.
            throw new Exception(e);

        } finally {
            releaseAppModule();
        }
        writeToLog("VOServiceImpl.getViewCriteriaNames():Returning:" +
                   (voCriterianames == null ? "null" : voCriterianames.length),
                   Level.FINEST);
        if (exceptionMsg != null) {
            if (vName.size() == 0)
                vName.add(exceptionMsg);
            else
                vName.setElementAt(exceptionMsg, 0);
        }
        // On success the log text is added as the final element after the criteria names.
        vName.add("${xdo-log-message:}" +
                  m_logMessage.toString());
        return vName.toArray(new String[0]);
    }

    /**
     * Method to get the parameters under View Object
     * @param appModuleName
     * @param voName
     * @param props
     * @return ParameterList
     * @throws Exception
     */
    public ParameterList getParameters(String appModuleName, String voName,
                                       PropertyList props) throws Exception {
        writeToLog("VOServiceImpl.getParameters()..", Level.FINEST);
        try {
            // A cached list is returned early, which also skips adding another log-message entry;
            // the finally block still runs, and releasing is a no-op when no module exists.
            if (m_pList != null)
                return m_pList;
            createAppModule(appModuleName, props, null);
            // The list must exist before getInputParams, because getBindParameters appends
            // straight into m_pList.
            m_pList = new ParameterList();
            // Collects bind variables of the named view and of every view reached through its view
            // links.
            getInputParams(voName);
        } catch (Exception e) {
            // On failure the list is replaced by a single entry named with the exception marker,
            // whose value is the exception text.
            m_pList = new ParameterList();
            VOParameter p = new VOParameter();
            p.setM_name("${xdo-exception:}");
            p.setM_value(e + "");
            m_pList.add(p);
            writeToLog(p.getM_value(), Level.SEVERE);
        } finally {
            releaseAppModule();
        }
        writeToLog("VOServiceImpl.getParameters():Returning:" +
                   m_pList.getM_list().size(), Level.FINEST);
        // The log text is appended as the last parameter, so a caller finds it after the bind
        // variables or the exception entry.
        VOParameter p = new VOParameter();
        p.setM_name("${xdo-log-message:}");
        p.setM_value(m_logMessage.toString());
        m_pList.add(p);
        return m_pList;
    }

    /**
     * Method to get the metadata details of view object.
     * @param appModuleName
     * @param voName
     * @param props
     * @return
     * @throws Exception
     */
    public String getMetaData(String appModuleName, String voName,
                              PropertyList props) throws Exception {
        writeToLog("VOServiceImpl.getMetaData()..", Level.FINEST);
        String mdata = null;
        try {
            createAppModule(appModuleName, props, null);
            // Get view object
            ViewObject vo = m_AM.findViewObject(voName);
            // An unknown name would otherwise fail later with a null dereference; throwing here
            // turns it into a readable message that the catch block returns.
            if (vo == null) {
                writeToLog(voName +
                           " : The view name is invalid or not found in the application module..",
                           Level.SEVERE);
                throw new Exception(voName +
                                    " : The view name is invalid or not found in the application module..");
            }
            // Metadata building is delegated, with this instance passed along so the helper can
            // use its methods and state.
            mdata = VOMetaData.getMetatdata(this, m_AM, vo);

        } catch (Exception e) {
            // Errors become the returned string with the exception marker instead of a thrown
            // exception.
            String expMsg =
                "${xdo-exception:}" + e;
            mdata = expMsg;
        } finally {
            releaseAppModule();
        }
        // The marker, a newline and the log text are appended after either the metadata or the
        // error text.
        mdata =
                mdata + "${xdo-log-message:}" + "\n" +
                m_logMessage.toString();
        writeToLog("VOServiceImpl.getMetaData():Returning:" + mdata,
                   Level.FINEST);
        return mdata;
    }

    /**
     * Method to get the property value of given property key.
     * @param name
     * @param props
     * @return
     */
    protected String getPropertyValue(String name, PropertyList props) {
        // Linear scan over the property list; the first entry whose name matches wins, and null
        // comes back when the list is null, empty or has no such name. Example: for entries
        // (ChunkSize, "8192") and (ChunkSize, "1024"), the lookup of ChunkSize returns "8192".
        String value = null;
        if (props != null && props.getM_list().size() > 0) {
            for (Iterator it = props.getM_list().iterator(); it.hasNext(); ) {
                VOProperty vop = (VOProperty)it.next();
                if (vop.getM_name().equals(name)) {
                    value = vop.getM_value();
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Method to retrieve row set of the view object.
     * @param appModuleName
     * @param voName
     * @param params
     * @param props
     * @return
     * @throws Exception
     */
    protected synchronized RowSet getRowSet(String appModuleName, String voName,
                                            ParameterList params,
                                            PropertyList props) throws Exception {
        // Passing a null key sends all logging to m_logMessage and skips every cache update.
        return getRowSet(appModuleName, voName, params, props, null);
    }

    /**
     * Method to retrieve row set of the view object.
     * @param appModuleName
     * @param voName
     * @param params
     * @param props
     * @param qKey
     * @return
     * @throws Exception
     */
    protected synchronized RowSet getRowSet(String appModuleName, String voName,
                                            ParameterList params,
                                            PropertyList props,
                                            QueryKey qKey) throws Exception {
        // Boolean.valueOf on a missing property gives false, so security is off unless the
        // property says true.
        boolean applSessionReqd = false;
        String voRowSetNames = null;
        try {
            writeToLog("VOServiceImpl.getRowSet().Start...", Level.INFO,qKey);
            // Properties are read only when the list is non-empty; otherwise every setting keeps
            // its earlier or default value.
            if (props != null && props.getM_list().size() > 0) {
                // Get Max Sample Rows
                m_maxSampleRows =
                        getPropertyValue("max_sample_rows", props) == null ? -1 :
                        Integer.valueOf(getPropertyValue("max_sample_rows",
                                                         props));
                // Get Chunk Size
                String chunkSize = getPropertyValue("ChunkSize", props);
                // "0" and empty values are ignored, so the buffer never flushes on every
                // attribute; a missing or ignored value keeps 4096 bytes.
                if (chunkSize != null && !chunkSize.equals("0") &&
                    !chunkSize.equals(""))
                    m_chunkSize =
                            Integer.valueOf(getPropertyValue("ChunkSize", props));
                // Get VO Name Levels
                voRowSetNames = getPropertyValue("vo_name_levels", props);
                // The row-set tree must exist before processRowSet, which reads element 0 whenever
                // a row has a detail accessor.
                m_voRowSetNames = VOUtil.getRowSetNames(voRowSetNames);
                applSessionReqd =
                        Boolean.valueOf(getPropertyValue("fusion_security_enabled",
                                                         props));
                // Each of these optional flags changes only when its property is present, so an
                // absent property leaves the earlier value.
                if (getPropertyValue("include_group_list", props) != null)
                    m_include_group_list =
                            Boolean.valueOf(getPropertyValue("include_group_list",
                                                             props));
                // Empty values and the literal text "null" are skipped as well as a missing
                // property.
                if (getPropertyValue("xml_tag_case", props) != null &&
                    !getPropertyValue("xml_tag_case", props).equals("") &&
                    !getPropertyValue("xml_tag_case", props).equals("null"))
                    m_xml_tag_case =
                            Integer.valueOf(getPropertyValue("xml_tag_case",
                                                             props));
                if (getPropertyValue("sql_execution", props) != null)
                    m_sqlExecution =
                            Boolean.valueOf(getPropertyValue("sql_execution",
                                                             props));
                if (getPropertyValue("direct_stream", props) != null)
                    m_directStream =
                            Boolean.valueOf(getPropertyValue("direct_stream",
                                                             props));
                // Tag maps are filled only in direct-stream mode and only from a real
                // xml_tag_names value; getTagName reads them in that mode.
                if (m_directStream && getPropertyValue("xml_tag_names", props) !=
                    null && !getPropertyValue("xml_tag_names",
                                              props).equals("") &&
                    !getPropertyValue("xml_tag_names",
                                      props).equals("null"))
                    VOUtil.populateXmlTags(m_grpTagNamesMap, m_ElmTagNamesMap,
                                           m_xml_tag_case,
                                           getPropertyValue("xml_tag_names",props));
            }
            writeToLog("VOServiceImpl.getRowSet().fusion_security_enabled:" +
                       applSessionReqd, Level.INFO,qKey);
            writeToLog("VOServiceImpl.getRowSet().ChunkSize:" + m_chunkSize,
                       Level.INFO,qKey);
            writeToLog("VOServiceImpl.getRowSet().max_sample_rows:" +
                       m_maxSampleRows, Level.INFO,qKey);
            writeToLog("VOServiceImpl.getRowSet().vo_name_levels:" +
                       voRowSetNames, Level.INFO,qKey);
            writeToLog("VOServiceImpl.getRowSet().include_group_list:" +
                       m_include_group_list, Level.INFO,qKey);
            writeToLog("VOServiceImpl.getRowSet().xml_tag_case:" +
                       m_xml_tag_case, Level.INFO,qKey);
            writeToLog("VOServiceImpl.getRowSet().direct_stream:" +
                       m_directStream, Level.FINEST,qKey);
            writeToLog("VOServiceImpl.getRowSet().sql_execution:" +
                       m_sqlExecution, Level.FINEST,qKey);
            // The module is created only after the properties are read, since createAppModule
            // reads lazy_loading and the security settings itself.
            createAppModule(appModuleName, props, qKey);

            if (qKey != null) {
                VOSessionCache.getQueryDetails(qKey.getKey());
            }
            ViewObject vo = (ViewObject)m_AM.findViewObject(voName);
            // View-criteria setup runs before binding and before execution, over the view and
            // every linked detail view.
            createVPD(vo, qKey);
            // Clearing keeps definitions from an earlier request out of this one.
            m_voDef.clear();
            // Binds parameters on the view and, through its view links, on each detail view; the
            // top-level call has no parent and no link.
            setBindParameters(params, vo, qKey, null, null);
            // In sql-execution mode the collected definitions are copied into the cached results
            // and the entry is marked ready, finished and at end, so a poller sees a complete
            // answer; the method then returns null without running the query.
            if (m_sqlExecution) {
                if (qKey != null) {
                    QueryResultsCache qrc =
                        VOSessionCache.getQueryDetails(qKey.getKey());
                    for (VODef def : m_voDef)
                        qrc.getM_qr().getM_list().add(def);
                    qrc.getM_qs().setStatus("ResultsReady");
                    qrc.getM_qr().setIsFinished(true);
                    qrc.setM_eof(true);
                }
                return null;
            }
            writeToLog("VOServiceImpl.getRowSet().ExecuteQuery....",
                       Level.FINEST,qKey);
            // Only the top-level view is executed here; detail row sets are reached later through
            // the row walk.
            vo.executeQuery();
            writeToLog("VOServiceImpl.getRowSet().Query...." + vo.getQuery(),
                       Level.FINEST,qKey);
            RowSet rs = (RowSet)vo.getRowSet();
            // Only the status changes here; the end flag is left for processRowSet to set after
            // the rows are written.
            if (qKey != null) {
                QueryResultsCache qrc =
                    VOSessionCache.getQueryDetails(qKey.getKey());
                qrc.getM_qs().setStatus("ResultsReady");
            }
            writeToLog("VOServiceImpl.getRowSet().query executed..",
                       Level.FINEST,qKey);
            writeToLog("VOServiceImpl.getRowSet().End...", Level.INFO,qKey);
            return rs;
        } catch (Exception e) {
            // With a key, the error text is stored both as result data and as an appended chunk,
            // and the entry is marked ready, at end and finished, so a polling client stops
            // waiting and sees the exception marker.
            if (qKey != null) {
                String expString = VOUtil.getExceptionString(e);
                QueryResultsCache qrc =
                    VOSessionCache.getQueryDetails(qKey.getKey());
                qrc.getM_qr().setData("${xdo-exception:}" +
                                      expString);
                qrc.addData("${xdo-exception:}" + expString);
                qrc.getM_qr().setLogmsg(qrc.getLogMsg());
                qrc.getM_qs().setStatus("ResultsReady");
                qrc.setM_eof(true);
                qrc.getM_qr().setIsFinished(true);
                qrc.setM_exception(e);
            }
            // The exception is rethrown in every case, so callers without a key still see the
            // failure.
            throw new Exception(e);
        }
    }

    /**
     * For each view criteria name starting with "FNDDS__", a new criteria object carrying that
     * name is created and applied to the view. The same is then done for each view reached through
     * the view's links, except links whose destination has the view's own name.
     */
    protected void createVPD(ViewObject vo, QueryKey qKey) {
        ViewCriteriaManager vom = vo.getViewCriteriaManager();
        String[] criterias = vom.getAllViewCriteriaNames();
        if (criterias != null) {
            for (int i = 0; i < criterias.length; i++) {
                if (criterias[i].startsWith("FNDDS__")) {
                    writeToLog("VOServiceImpl.createVPD().criteria:" +
                               criterias[i], Level.FINEST,qKey);
                    ViewCriteria vc = vo.createViewCriteria();
                    vc.setName(criterias[i]);
                    vo.applyViewCriteria(vc);
                }
            }
        }

        if (vo.getViewLinkNames() != null &&
            vo.getViewLinkNames().length > 0) {
            for (int i = 0; i < vo.getViewLinkNames().length; i++) {
                ViewLink vl =
                    m_AM.findViewLink(vo.getViewLinkNames()[i]);
                if (vl != null) {
                    ViewObject d1 = (ViewObject)vl.getDestination();
                    // Skips a link whose destination is the view itself, so a self-referencing
                    // link does not recurse at once.
                    if (!d1.getName().equals(vo.getName())) {
                        createVPD(d1, qKey);
                    }
                }
            }
        }

    }

    /**
     * Runs the view object query and processes its row set.
     * @param appModuleName
     * @param voName
     * @param params
     * @param props
     * @return
     * @throws Exception
     */
    private String getResultXML(String appModuleName, String voName,
                                ParameterList params,
                                PropertyList props) throws Exception {
        String result = null;
        try {
            StringBuffer sb = new StringBuffer();
            ViewObject vo = m_AM.findViewObject(voName);
            // The row set is produced with no query key, so output stays in this instance and
            // logging goes to m_logMessage.
            RowSet rs = getRowSet(appModuleName, voName, params, props);
            writeToStream(vo, rs, sb);
            result = sb.toString();
        } catch (Exception e) {
            writeToLog(e.getMessage(), Level.SEVERE);
            throw new Exception(e);
        } finally {
            // Releases the module whether rendering succeeded or not.
            releaseAppModule();
        }
        return result;
    }

    /**
     * Method to write a output stream.
     * @param vo
     * @param rs
     * @param sb
     * @return
     * @throws Exception
     */
    private boolean writeToStream(ViewObject vo, RowSet rs,
                                  StringBuffer sb) throws Exception {

        BufferedWriter bw = null;
        OutputStream outputStream = null;
        try {
            // The temporary file name is kept in m_tmpFileName, and the file is opened through a
            // buffered writer from VOUtil.
            m_tmpFileName = VOUtil.getTempFile();
            outputStream = new FileOutputStream(m_tmpFileName);
            bw = VOUtil.getBufferedWriter(outputStream);
            StringBuffer buffer = new StringBuffer();
            // The view's definition name becomes the root tag name of the rendered rows.
            processRowSet(vo.getDefName(), rs);
            sb.append(buffer.toString());
        } catch (Exception e) {
            writeToLog(e.getMessage(), Level.SEVERE);
            throw new Exception(e);
        } finally {
            // The file stream is closed in finally, on success and on failure alike.
            VOUtil.closeOutputStream(outputStream);
        }
        return true;
    }

    private synchronized void createAppModule(String appModuleName,
                                              PropertyList props,
                                              QueryKey qKey) throws Exception {
        writeToLog("VOServiceImpl.createAppModule()...", Level.FINEST,qKey);
        // A value of "null" or an empty string is treated the same as a missing session id.
        String essApplSessionId =
            getPropertyValue("ess_applsession_id", props);
        if (essApplSessionId != null &&
            (essApplSessionId.equals("null") || essApplSessionId.equals("")))
            essApplSessionId = null;
        boolean fusionSecurityEnabled =
            Boolean.valueOf(getPropertyValue("fusion_security_enabled",
                                             props));
        String xdoUserName = getPropertyValue("xdo_user_name", props);
        // lazy_loading overrides the flag only when present, so a missing property keeps the
        // earlier value, true by default.
        if (getPropertyValue("lazy_loading", props) != null)
            m_layzloading =
                    Boolean.valueOf(getPropertyValue("lazy_loading", props));
        writeToLog("VOServiceImpl.createAppModule().properties.xdoUserName:" +
                   xdoUserName, Level.FINEST,qKey);
        writeToLog("VOServiceImpl.createAppModule().properties.fusionSecurityEnabled:" +
                   fusionSecurityEnabled, Level.FINEST,qKey);
        writeToLog("VOServiceImpl.createAppModule().properties.essApplSessionId:" +
                   essApplSessionId, Level.FINEST,qKey);
        writeToLog("VOServiceImpl.createAppModule().properties.appModuleName:" +
                   appModuleName, Level.FINEST,qKey);
        writeToLog("VOServiceImpl.createAppModule().properties.lazyLoading:" +
                   m_layzloading, Level.FINEST,qKey);
        try {
            // Mode 1 is always passed here, so this path builds the module from a configuration
            // and never through JNDI.
            createApplicationModule(1, appModuleName, props, qKey);

            if (fusionSecurityEnabled) {
                // Get the subject from the container and call a method in
                // ApplSessionUtil
                // to create an applSessionObject for the current user.
                writeToLog("VOServiceImpl.createAppModule().ApplSession required create subject...",
                           Level.FINEST, qKey);
                // The subject comes from the calling access-control context; null means the caller
                // has no authenticated subject, and the request fails.
                Subject subject =
                    Subject.getSubject(AccessController.getContext());

                if (subject == null) {
                    writeToLog("Security Error: Webservice could not able to validate User. Please contact system administartor",
                               Level.SEVERE, qKey);
                    throw new Exception("Security Error: Webservice could not able to validate User. Please contact system administartor");
                }
                boolean isFusionApplication = false;
                // The session step runs only when that class is loadable; if it is not, the stack
                // trace is printed and the session step is skipped without failing.
                try {
                    Class.forName("oracle.apps.fnd.applcore.common.ApplSessionUtil");
                    isFusionApplication = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isFusionApplication) {
                    try {

                        // The session is set up on the transaction's own persistence connection,
                        // so it applies to the queries this module will run.
                        Connection conn =
                            ((DBTransactionImpl)(DBTransactionImpl)m_AM.getTransaction()).getPersistManagerConnection();
                        // With an ESS session id the existing session is attached; otherwise a new
                        // one is created for the subject.
                        if (essApplSessionId != null &&
                            !essApplSessionId.trim().isEmpty()) {
                            writeToLog("VOServiceImpl.createAppModule().Attaching ESS ApplSessionId....",
                                       Level.FINEST, qKey);
                            m_applSession =
                                    (ApplSession)new ApplSessionConnection(qKey,
                                                                           m_logMessage).attachEssApplSession(conn,
                                                                                                              subject,
                                                                                                              essApplSessionId);

                        } else {
                            writeToLog("VOServiceImpl.createAppModule().Creating ApplSessionId....",
                                       Level.FINEST, qKey);
                            m_applSession =
                                    (ApplSession)new ApplSessionConnection(qKey,
                                                                           m_logMessage).createApplSession(conn,
                                                                                                           subject);

                        }
                        // A null session is treated as a security failure and thrown.
                        if (m_applSession == null) {
                            writeToLog("Security Error: Could not create applSession. Please contact system administartor",
                                       Level.SEVERE, qKey);
                            throw new Exception("Security Error: Webservice could not able to validate User. Please contact system administartor");
                        } else {
                            
                            String currentUserName =
                                m_applSession.getUserName();
                            writeToLog("VOServiceImpl.createAppModule().Current UsernName:" +
                                       currentUserName + ":SessionId:" +
                                       m_applSession.getSessionID(),
                                       Level.FINEST, qKey);
                        }

                    } catch (Exception ex) {                       
                        String exs = VOUtil.getExceptionString(ex);
                        writeToLog(exs, Level.SEVERE,qKey);
                        throw new Exception(exs);
                    }
                }
            }
            // View definitions, view links and nested modules are prepared before any caller looks
            // up views.
            if (m_AM != null) {
                loadRootAMContents(qKey);
            }

        } catch (Exception e) {
            // Any failure releases a module that was already created, logs into m_logMessage and
            // rethrows a new exception carrying only the formatted message text.
            e.printStackTrace();
            String msg1 = VOUtil.getExceptionString(e);
            if (m_AM != null) {
                 releaseAppModule();
            }
            writeToLog(msg1, Level.SEVERE);
            throw new Exception(msg1);
        }
    }

    /**
     * Disconnects a connected transaction, removes the module and clears the field; exceptions are
     * printed and swallowed so this can run from finally blocks without hiding the first error,
     * and a second call is a no-op.
     */
    public synchronized void releaseAppModule() {
        try {
            if (m_AM != null) {
                writeToLog("VOServiceImpl.releaseAppModule()..", Level.FINEST);
                if (m_AM.getTransaction() != null &&
                    m_AM.getTransaction().isConnected())
                    m_AM.getTransaction().disconnect();
                m_AM.remove();
                m_AM = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the top-level row set into m_sb as a root group element containing one row element
     * per row. Attribute values that are detail row sets recurse through processChildRowSet, and
     * plain attributes become escaped elements.
     */
    protected synchronized void processRowSet(String rowSetName,
                                              RowSet rs) throws Exception {
        int level = 1;
        try {
            int k = 0;
            int child = 0;
            int order = 0;
            // Count and group are reset so the row cap and the tag lookup start fresh for each
            // query.
            m_rowCount = 0;
            m_curGroupName = "parent";
            // isRoot is true only around the root open tag, so getTagName in direct-stream mode
            // gives no LIST_ wrapper for it.
            isRoot = true;
            m_sb.append(getTagName(rowSetName, true, false, true));
            isRoot = false;
            while (rs.hasNext()) {
                Row r = rs.next();
                // order counts detail accessors within one row and starts again at zero for every
                // row.
                order = 0;
                m_sb.append(getTagName(rowSetName, true, true, true));
                child = 0;

                // A row without a key is emitted as an empty row element.
                if (r.getKey() != null) {
                    r.getAttributeCount();
                    for (int j = 0; j < r.getAttributeCount(); j++) {
                        r.getAttribute(j);
                        // An attribute holding a ViewRowSetImpl is a detail accessor, not a value
                        // to print.
                        if (r.getAttributeValues()[j] instanceof ViewRowSetImpl) {
                            ViewRowSetImpl radf =
                                (ViewRowSetImpl)r.getAttribute(j);
                            // Making this row current is needed so getDetailRowSets returns the
                            // details belonging to this row.
                            rs.setCurrentRow(r);
                          
                            // The order-th detail accessor in the row maps to the order-th
                            // configured child of the root. Example: a row with attributes Id,
                            // Name, A1, A2, where A1 and A2 are detail accessors, uses child 0 for
                            // A1 and child 1 for A2.
                            VORowSet rowset =
                                m_voRowSetNames.get(0).getChildRowSet(m_voRowSetNames.get(0),order);
                            // With no detail row sets or no configured child for this position,
                            // the accessor is skipped and emits nothing.
                            if (rs.getDetailRowSets() != null &&
                                rs.getDetailRowSets().length > 0 &&
                                rowset != null) { 
                                r.getAttributeNames();
                                RowSet rs1 = null;
                                // With several details, the one whose view definition name equals
                                // the configured child name is used; if none matches, rs1 stays
                                // null and nothing is written. With a single detail, it is taken
                                // without checking its name.
                                if (rs.getDetailRowSets().length >
                                    1) { // Child Group.
                                    for (int m = 0;
                                         m < rs.getDetailRowSets().length;
                                         m++) {
                                        if (rs.getDetailRowSets()[m].getViewObject().getDefName().equals(rowset.getM_name())) {
                                            rs1 = rs.getDetailRowSets()[m];
                                            break;
                                        }
                                    }
                                    child++;
                                } else
                                    rs1 = rs.getDetailRowSets()[0]; // One Child
                                if (rs1 != null) {
                                    // Bind values recorded for the detail view are reapplied
                                    // before its rows are read.
                                    bindChildVoVariables(rs1);
                                    processChildRowSet(rs1.getViewObject().getDefName(),
                                                       rs1, true, rowset,
                                                       rs1.getViewObject().getDefName() +
                                                       "Row");
                                }
                                // The group is reset so the rest of this row looks up tags in the
                                // root group again.
                                m_curGroupName = "parent";
                            }
                            // order advances even for skipped accessors, keeping accessor
                            // positions aligned with the configured children.
                            order++;
                        } else {
                            // Attributes with no name or named "null" in any case are left out.
                            if (r.getAttributeNames()[j] != null &&
                                !r.getAttributeNames()[j].equalsIgnoreCase("null")) {
                                m_sb.append(getTagName(r.getAttributeNames()[j],
                                                       true, false, false));
                                m_sb.append(VOUtil.escapeText(r.getAttributeValues()[j]));
                                m_sb.append(getTagName(r.getAttributeNames()[j],
                                                       false, false, false));
                            }
                        }

                        // The buffer is measured in bytes after each attribute, so a chunk can
                        // exceed the threshold by one attribute. Example: with a threshold of
                        // 4096, a buffer of 4000 bytes plus a 200-byte element is flushed at 4200
                        // bytes.
                        if (m_qkey != null &&
                            m_sb.toString().getBytes().length >=
                            m_chunkSize) {
                            QueryResultsCache qrc =
                                VOSessionCache.getQueryDetails(m_qkey.getKey());
                            qrc.addData(m_sb.toString());
                            m_sb = new StringBuffer();
                        }
                     
                    }
                  
                }
                
                k++;
                m_sb.append(getTagName(rowSetName, false, true, true));
                m_rowCount++;
                // If Maximum row sample set break the while.
                if (m_maxSampleRows > 0 && m_rowCount >= m_maxSampleRows)
                    break;
            }
            // isRoot is set again so the root close tag matches the root open tag.
            isRoot = true;
            m_sb.append(getTagName(rowSetName, false, false, true));
            isRoot = false;
            if (rs != null)
                rs.closeRowSet();
            // Remaining output is flushed and the end flag is set only when a query key exists and
            // the buffer is non-empty; without a key the XML stays in m_sb.
            if (m_qkey != null && m_sb.toString().length() > 0) {
                QueryResultsCache qrc =
                    VOSessionCache.getQueryDetails(m_qkey.getKey());
                qrc.addData(m_sb.toString());
                m_sb = new StringBuffer();
                qrc.setM_eof(true);
            }
        } catch (Exception e) {
            // With a key, the exception is recorded and end is set so a polling client does not
            // wait forever; the exception is then rethrown wrapped.
            if (m_qkey != null) {
                QueryResultsCache qrc =
                    VOSessionCache.getQueryDetails(m_qkey.getKey());
                qrc.getM_qr().setLogmsg(qrc.getLogMsg());
                qrc.setM_exception(e);
                qrc.addData("${xdo-exception:}" + e);
                qrc.setM_eof(true);
            }
            writeToLog(e.getMessage(), Level.SEVERE);
            throw new Exception(e);

        }
    }

    /**
     * Writes a detail row set inside the current parent row using the same row and attribute rules
     * as processRowSet, with child configuration taken from parent. It has no row cap and never
     * sets the end flag, which is left to the top-level walk. m_curGroupName is set to groupName
     * on entry, and the caller restores its own group afterwards.
     */
    protected synchronized void processChildRowSet(String rowSetName,
                                                   RowSet rs,
                                                   boolean isChildRowSet,
                                                   VORowSet parent,
                                                   String groupName) throws Exception {

        try {
            int k = 0;
            int child = 0;
            int order = 0;
            m_curGroupName = groupName;
            m_sb.append(getTagName(rowSetName, true, false, true));
            while (rs.hasNext()) {
                Row r = rs.next();
                order = 0;
                m_sb.append(getTagName(rowSetName, true, true, true));
                child = 0;

                if (r.getKey() != null) {
                    r.getAttributeCount();
                    for (int j = 0; j < r.getAttributeCount(); j++) {
                        r.getAttribute(j);
                        if (r.getAttributeValues()[j] instanceof ViewRowSetImpl) {
                            // Row Has got child rows, Parse child rows;
                            rs.setCurrentRow(r);
                            // Detail positions are resolved against this level's configured row
                            // set, not the root, so nesting follows the vo_name_levels tree.
                            VORowSet rowset = parent.getChildRowSet(parent, order);
                            if (rs.getDetailRowSets() != null &&
                                rs.getDetailRowSets().length > 0 &&
                                rowset != null) {
                                // Go and Parse
                                r.getAttributeNames();
                                RowSet rs1 = null;
                                if (rs.getDetailRowSets().length >
                                    1) { // Child Group.
                                    for (int m = 0;
                                         m < rs.getDetailRowSets().length;
                                         m++) {
                                        if (rs.getDetailRowSets()[m].getViewObject().getDefName().equals(rowset.getM_name())) {
                                            rs1 = rs.getDetailRowSets()[m];
                                            break;
                                        }
                                    }
                                    child++;
                                } else
                                    rs1 = rs.getDetailRowSets()[0]; // One Child
                                if (rs1 != null) {
                                    bindChildVoVariables(rs1);
                                    processChildRowSet(rs1.getViewObject().getDefName(),
                                                       rs1, true, rowset,
                                                       rs1.getViewObject().getDefName() +
                                                       "Row");
                                    // The group is restored only when a nested child was actually
                                    // written, because only then did the group change.
                                    m_curGroupName = groupName;
                                }
                            }
                            order++;
                        } else {
                            if (r.getAttributeNames()[j] != null &&
                                !r.getAttributeNames()[j].equalsIgnoreCase("null")) {
                                m_sb.append(getTagName(r.getAttributeNames()[j],
                                                       true, false, false));
                                m_sb.append(VOUtil.escapeText(r.getAttributeValues()[j]));                     
                                m_sb.append(getTagName(r.getAttributeNames()[j],
                                                       false, false, false));
                            }
                        }

                        // Chunks are flushed here too, so deep detail trees do not grow the buffer
                        // past the threshold.
                        if (m_qkey != null &&
                            m_sb.toString().getBytes().length >=
                            m_chunkSize) {
                            QueryResultsCache qrc =
                                VOSessionCache.getQueryDetails(m_qkey.getKey());
                            qrc.addData(m_sb.toString());
                            m_sb = new StringBuffer();
                        }
                    }
                }
                k++;
                m_sb.append(getTagName(rowSetName, false, true, true));
            }
            m_sb.append(getTagName(rowSetName, false, false, true));
            if (rs != null)
                rs.closeRowSet();
        } catch (Exception e) {
            if (m_qkey != null) {
                QueryResultsCache qrc =
                    VOSessionCache.getQueryDetails(m_qkey.getKey());
                qrc.getM_qr().setLogmsg(qrc.getLogMsg());
                qrc.setM_exception(e);
                qrc.addData("${xdo-exception:}" + e);
                qrc.setM_eof(true);
            }
            writeToLog(e.getMessage(), Level.SEVERE);
            throw new Exception(e);
        }
    }

    /**
     * Returns one {name, default} pair per variable of the view, using an empty string when there
     * is no default. Example: a variable with default 10 gives {name, "10"}.
     */
    private List getVariables(ViewObject vo) {
        List<String[]> l = new ArrayList<String[]>();
        VariableManager vom = vo.ensureVariableManager();
        if (vom != null) {
            Variable[] vars = vom.getVariables();
            for (int i = 0; i < vars.length; i++) {
                String[] var = new String[2];
                var[0] = vars[i].getName();
                var[1] = "";
                if (vars[i].getDefaultValue() != null)
                    var[1] = vars[i].getDefaultValue() + "";
                l.add(var);
            }
        }
        return l;
    }

    /**
     * Adds each bind variable of the view with its default value into m_pList, which must already
     * exist.
     */
    private void getBindParameters(ViewObject vo) {

        List vars = getVariables(vo);
        if (vars != null && vars.size() > 0) {
            for (int i = 0; i < vars.size(); i++) {
                String[] var = (String[])vars.get(i);
                VOParameter p = new VOParameter();
                p.setM_name(var[0]);
                p.setM_value(var[1]);
                m_pList.add(p);
                writeToLog("VOServiceImpl.getBindParameters().Bind Var:" +
                           var[0], Level.FINEST);
            }
        }
    }

    /**
     * Recursion follows the view's links to detail views by name, so a detail name the module
     * cannot find also raises this error.
     */
    private void getInputParams(String voName) throws Exception {
        writeToLog("VOServiceImpl.getInputParams()..:" + voName,
                   Level.FINEST);
        // Get view object
        ViewObject vo = (ViewObject)m_AM.findViewObject(voName);
        if (vo == null) {
            writeToLog(voName +
                       " :The view name is invalid or not found in the application module..",
                       Level.FINEST);
            throw new Exception(voName +
                                " :The view name is invalid or not found in the application module..");
        }
        getBindParameters(vo);

        if (vo.getViewLinkNames() != null &&
            vo.getViewLinkNames().length > 0) {
            for (int i = 0; i < vo.getViewLinkNames().length; i++) {
                ViewLink vl =
                    (ViewLink)m_AM.findViewLink(vo.getViewLinkNames()[i]);
                if (vl != null) {
                    ViewObject d1 = (ViewObject)vl.getDestination();
                    // A link whose destination has the view's own name is skipped, so a self-link
                    // does not recurse immediately.
                    if (!d1.getName().equals(voName)) {
                        getInputParams(d1.getName());
                    }
                }
            }
        }
    }

    /**
     * Returns the value of the first parameter whose non-empty name equals pname, or null when
     * there is none.
     */
    private Object getBindValue(ParameterList params,
                                String pname) {

        Object value = null;
        if (params != null && params.getM_list().size() > 0) {
            for (int i = 0; i < params.getM_list().size(); i++) {
                VOParameter p =
                    params.getM_list().get(i);
                String name = p.getM_name();
                if (name != null && !name.equals("") && name.equals(pname)) {
                    value = p.getM_value();
                    break;
                }
            }
        }
        return value;
    }

    private void setBindParameters(ParameterList params, ViewObject vo,
                                   QueryKey qKey, ViewObject parent,
                                   DefObject vLink) throws Exception {

        // A positive sample cap also limits how many rows each bound view fetches.
        if (m_maxSampleRows > 0)
            vo.setMaxFetchSize(m_maxSampleRows);
        List<String[]> vars = getVariables(vo);
        writeToLog("VOServiceImpl.setBindParameters().VOQuery:" +
                   vo.getQuery() + ":" + vars.size(), Level.FINEST,qKey);
        writeToLog("VOServiceImpl.setBindParameters().VOWhereClause:" +
                   vo.getWhereClause(), Level.FINEST,qKey);
        // A VODef is built for every view but stored only in sql-execution mode.
        VODef def = new VODef();
        // Records the view's name and query; for a detail view, its parent name and the binds from
        // the link's association clause; and each own variable as a "param" bind whose source is
        // the variable name.
        if (m_sqlExecution) {
            def.setM_name(vo.getDefName());
            def.setM_query(vo.getQuery());
            if (parent != null) {
                def.setM_parent(parent.getDefName());
                createBinds(((ViewLinkDefImpl)vLink).getAssociationClause(), parent,
                            def);
            }
            if (vars != null && vars.size() > 0) {
                for (String[] var : vars) {
                    VOBindAttribute vob = new VOBindAttribute();
                    vob.setM_name(var[0]);
                    vob.setM_value(var[1]);
                    vob.setM_type("param");
                    vob.setM_source(var[0]);
                    def.getM_bindParameter().add(vob);
                }
            }
        }
        // Binding happens only when the view has variables and parameters were supplied; otherwise
        // earlier where-clause values stay as they are.
        if (vars.size() > 0 && params != null &&
            params.getM_list().size() > 0) {
            ViewCriteria vc = vo.createViewCriteria();
            vc.createViewCriteriaRow();
            List viewObjectBindVars = new ArrayList();
            if (vars != null && vars.size() > 0) {
                for (int i = 0; i < vars.size(); i++) {
                    String[] var = vars.get(i);
                    String bindName = var[0];

                    // A variable with no matching parameter is bound to null rather than left with
                    // its default.
                    Object value = getBindValue(params, bindName);
                    vo.setNamedWhereClauseParam(bindName, value);
                    viewObjectBindVars.add(new Object[] { bindName, value });
                }
            }
            // The pairs are recorded under the view's definition name, so bindChildVoVariables can
            // reapply them to detail row sets during the row walk.
            m_voBindVariables.put(vo.getDefName(), viewObjectBindVars);
        }
        // The definition is added before the recursion below, so masters come before their details
        // in m_voDef.
        if (m_sqlExecution)
            m_voDef.add(def);
        if (vo.getViewLinkNames() != null &&
            vo.getViewLinkNames().length > 0) {
            for (int i = 0; i < vo.getViewLinkNames().length; i++) {
                ViewLink vl =
                    (ViewLink)m_AM.findViewLink(vo.getViewLinkNames()[i]);
                if (vl != null) {
                    ViewObject d1 = (ViewObject)vl.getDestination();
                    if (!d1.getName().equals(vo.getName())) {
                        // The detail view is bound with this view as its parent and the link's
                        // definition, which createBinds needs for the association clause.
                        setBindParameters(params, d1, qKey, vo,
                                          ((ViewLinkImpl)vl).getDef());
                    }
                }
            }
        }
    }


    public QueryKey executeVOQuery(String appModuleName, String voName,
                                   ParameterList params,
                                   PropertyList props) throws SQLException,
                                                              NamingException,
                                                              Exception {

        // The random key ties together the cache entry, the worker thread and later status and
        // data calls.
        QueryKey qkey = new QueryKey();
        qkey.setKey(VOUtil.getRandomPrefix());
        QueryResultsCache qrc = new QueryResultsCache();
        qrc.setM_key(qkey);
        qrc.setM_qs(new QueryStatus());
        qrc.setM_qr(new QueryResults());
        // The entry is registered before the thread starts, so status and data calls and the
        // worker's own logging can find it at once.
        VOSessionCache.putQueryDetails(qkey, qrc);
        RowSet rs = null;
        try {
            writeToLog("VOServiceImpl.executeVOQuery()..", Level.FINEST,qkey);
            VOExecutor voex = new VOExecutor(this);
            voex.init(appModuleName, voName, params, props, qkey);
            Thread th = new Thread(voex);
            // m_qkey is set before start so the row walk on the worker thread sends its chunks to
            // this entry.
            m_qkey = qkey;
            // The method returns right after starting the thread; results arrive in the cache and
            // are read through the key.
            th.start();
        } catch (Exception e) {
            // A start-up failure is written into the entry with status "Failed" and marked
            // finished and at end, then rethrown.
            releaseAppModule();
            String excString = VOUtil.getExceptionString(e);
            qrc.getM_qr().setData("${xdo-exception:}" +
                                  excString);
            qrc.addData("${xdo-exception:}" +
                        excString);
            qrc.getM_qr().setLogmsg(qrc.getLogMsg());
            qrc.getM_qs().setStatus("Failed");
            qrc.getM_qr().setIsFinished(true);
            qrc.setM_eof(true);
            throw new Exception(e);
        }
        writeToLog("VOServiceImpl.executeVOQuery().Returning:" + qkey,
                   Level.FINEST);
        return qkey;
    }

    public QueryStatus getQueryStatus(QueryKey key) throws SQLException,
                                                           NamingException,
                                                           Exception {
        // The key must still be registered; after closeConnection the entry is gone from
        // VOSessionCache.
        QueryResultsCache qrc =
            VOSessionCache.getQueryDetails(key.getKey());
        return qrc.getM_qs();
    }

    public QueryResults streamVOResultXML(QueryKey key) throws SQLException,
                                                               NamingException,
                                                               Exception {
        // Returns whatever the cache entry hands out for this key at the time of the call; callers
        // keep calling it with the same key to read later chunks.
        QueryResultsCache qrc =
            VOSessionCache.getQueryDetails(key.getKey());
        return qrc.getData();
    }

    public void closeConnection(QueryKey key) throws SQLException,
                                                     NamingException,
                                                     Exception {
        QueryResultsCache qrc = null;
        try {
            writeToLog("VOServiceImpl.closeConnection()..", Level.FINEST);
            // The entry is marked finished and at end before removal; the finally block removes it
            // from the cache even when marking fails.
            qrc = VOSessionCache.getQueryDetails(key.getKey());
            qrc.getM_qr().setIsFinished(true);
            qrc.setM_eof(true);
        } finally {
            qrc = null;
            VOSessionCache.removeCache(key.getKey());
        }
    }

    /**
     * Removes the view object's where-clause parameters that are not
     * defined on its variable manager.
     * @param vo
     */

    protected void clearWhereState(ViewObject vo) {
        // Clear viewObject instance-level where variables
        Variable[] viewInstanceVars = null;
        // Only "where" variables on the view instance are checked; those the view definition does
        // not declare are removed.
        VariableManager viewInstanceVarMgr =
            (VariableManager)(vo.ensureVariableManager());

        if (viewInstanceVarMgr != null) {
            viewInstanceVars =
                    viewInstanceVarMgr.getVariablesOfKind("where");
            if (viewInstanceVars != null) {
                for (Variable v : viewInstanceVars) {
                    if (!hasViewDefVariableNamed(vo, v.getName())) {
                        writeToLog("VOServiceImpl.clearWhereState().." +
                                   v.getName(), Level.FINEST);
                        vo.removeNamedWhereClauseParam(v.getName());
                    }
                }
            }
        }
    }

    /**
     * Returns true when the view's definition declares a variable with this name; a NoDefException
     * from the lookup counts as not found.
     */
    private boolean hasViewDefVariableNamed(ViewObject vo, String name) {
        boolean ret = false;
        VariableManager viewDefVarMgr =
            (VariableManager)(((ViewObjectImpl)vo).getViewDef().ensureVariableManager());
        if (viewDefVarMgr != null) {
            try {
                ret = viewDefVarMgr.findVariable(name) != null;
            } catch (NoDefException ex) {
                // expected behavior
            }
        }
        return ret;
    }

    protected void writeToLog(String msg, Level level) {
        writeToLog(msg, level, null, m_logMessage);
    }

    protected void writeToLog(String msg, Level level, QueryKey key) {
        writeToLog(msg, level, key, m_logMessage);
    }

    /**
     * With a key, the message goes to that key's cache log; otherwise it is appended to the given
     * buffer with a trailing newline.
     */
    public static void writeToLog(String msg, Level level, QueryKey key,
                                   StringBuffer logBuffer) {
        if (key != null) {
            QueryResultsCache qrc =
                VOSessionCache.getQueryDetails(key.getKey());
            qrc.logMsg(msg +
                       "\n");
        } else
            logBuffer.append(msg + "\n");
    }

    /**
     * Returns the child-th child name, or an empty string when the row set has no children or the
     * index is past the last child.
     */
    protected String getChildGroupName(VORowSet rowset, int child) {
        String name = "";
        if (rowset.getNumChild() > 0 && child < rowset.getNumChild()) {
            name = rowset.getChildNames()[child];
        }
        return name;
    }

    protected void createApplicationModule(int mode, String appModuleName,
                                           PropertyList props,
                                           QueryKey qKey) throws Exception {

        // Mode 1 builds the module from a configuration; any other mode looks it up through JNDI.
        if (mode == 1)
            getConfigAppModule(appModuleName, props, qKey);
        else
            getJNDIAppModule(appModuleName, props, qKey);
    }

    protected void getConfigAppModule(String appModuleName,
                                      PropertyList props,
                                      QueryKey qKey) throws Exception {
        // The configuration name is the last dotted segment plus "Local". Example: "a.b.MyAM"
        // gives "MyAMLocal".
        String beanName =
            appModuleName.substring(appModuleName.lastIndexOf(".") + 1) +
            "Local";
        writeToLog("VOServiceImpl.getConfigAppModule().applicationModule:" +
                   appModuleName + ":BeanName:" + beanName, Level.FINEST,qKey);
        m_AM = Configuration.createRootApplicationModule(appModuleName, beanName);
        writeToLog("VOServiceImpl.getConfigAppModule().Created ApplicationModule.." +
                   appModuleName + ":" + m_AM, Level.INFO, qKey);
    }

    protected void getJNDIAppModule(String appModuleName,
                                    PropertyList props,
                                    QueryKey qKey) throws Exception {
        Hashtable env = new Hashtable();
        // Default data source name, used when no db_connect_string property is given.
        String dbName = "java:comp/env/jdbc/ApplicationDBDS";
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "oracle.jbo.common.JboInitialContextFactory");
        env.put("DeployPlatform", "LOCAL");
        InitialContext initialCtx = new InitialContext(env);
        // The lookup runs once here for the log line and again below for the home object.
        writeToLog("VOServiceImpl.getJNDIAppModule().intCtx:" +
                   initialCtx.lookup(appModuleName), Level.INFO,qKey);
        ApplicationModuleHome home = null;
        home = (ApplicationModuleHome)
               (initialCtx.lookup(appModuleName));
        writeToLog("home:" + home, Level.INFO,qKey);
        Object o2 = home.create();
        writeToLog("VOServiceImpl.getJNDIAppModule().Object:" + o2,
                   Level.INFO,qKey);
        m_AM = (ApplicationModule)o2;
        writeToLog("VOServiceImpl.getJNDIAppModule().genericAM:" + m_AM,
                   Level.INFO,qKey);
        writeToLog("VOServiceImpl.getJNDIAppModule().Created ApplicationModule.." +
                   appModuleName + ":" + m_AM, Level.INFO,qKey);
        String connTestString =
            getPropertyValue("db_connect_string", props);
        // A non-blank db_connect_string connects with the given user and password properties;
        // otherwise the transaction connects to the default data source.
        if (connTestString != null && !connTestString.trim().isEmpty()) {
            m_AM.getTransaction().connect(connTestString,
                                          getPropertyValue("db_connect_string_user",
                                                           props),
                                          getPropertyValue("db_connect_string_pwd",
                                                           props));
        } else
            m_AM.getTransaction().connectToDataSource(null, dbName, null,
                                                  null, false);
        writeToLog("VOServiceImpl.getJNDIAppModule().1.connected to datasource.." +
                   dbName, Level.FINEST,qKey);
    }

    /**
     * Prepares the root module and, when lazy loading is on, every nested module the root reports,
     * each through loadAMContents.
     */
    protected void loadRootAMContents(QueryKey qKey) {
        loadAMContents(m_AM, qKey);
        if (m_layzloading) {
            String[] appModules =
                m_AM.getApplicationModuleNames(true, true);
            if (appModules != null && appModules.length > 0) {
                for (int i = 0; i < appModules.length; i++) {
                    writeToLog("VOServiceImpl.loadRootAMContents():appModuleName:" +
                               appModules[i], Level.FINEST,qKey);
                    ApplicationModule AM =
                        m_AM.findApplicationModule(appModules[i]);
                    if (AM != null)
                        loadAMContents(AM, qKey);
                }
            }
        }
    }

    /**
     * Turns on selection of all attributes for each view whose definition is a ViewDefImpl, and
     * reads the destination and source of each view link so they are resolved before queries run.
     * With lazy loading on, nested modules are handled the same way, recursively.
     */
    protected void loadAMContents(ApplicationModule AM, QueryKey qKey) {
        String[] voNames = AM.getViewObjectNames(true, true);
        ViewObject vos[] = new ViewObject[voNames.length];
        writeToLog("VOServiceImpl.loadAMContents():Number of view objects:" +
                   voNames.length, Level.FINEST,qKey);
        for (int i = 0; i < voNames.length; i++) {
            vos[i] = AM.findViewObject(voNames[i]);
            ViewDefImpl vimp = null;
            if (((ViewObjectImpl)vos[i]).getDef() instanceof ViewDefImpl) {
                vimp =
                        (ViewDefImpl)((ViewObjectImpl)vos[i]).getDef();
                vimp.setSelectAllAttributes(true);
            }
        }
        String[] vlNames = AM.getViewLinkNames(true, true);
        writeToLog("VOServiceImpl.loadAMContents():Number of view links:" +
                   vlNames.length, Level.FINEST,qKey);
        ViewLink vls[] = new ViewLink[vlNames.length];
        for (int i = 0; i < vlNames.length; i++) {
            vls[i] = AM.findViewLink(vlNames[i]);
            // The return values are ignored; only the lookup of both ends matters.
            vls[i].getDestination();
            vls[i].getSource();

        }
        if (m_layzloading) {
            String[] appModules =
                AM.getApplicationModuleNames(true, true);
            if (appModules != null && appModules.length > 0) {
                ApplicationModule AM2 = null;
                for (int i = 0; i < appModules.length; i++) {
                    writeToLog("VOServiceImpl.loadNestedAMContents():appModuleName:" +
                               appModules[i], Level.FINEST,qKey);
                    AM2 = AM.findApplicationModule(appModules[i]);
                    if (AM2 != null)
                        loadAMContents(AM2, qKey);
                }
            }
        }
    }

    /**
     * Plain mode builds tags from the name. Example: name "Dept" as an open row tag gives
     * "<DeptRow>", and as a closing group tag gives "</Dept>". Direct-stream mode gives element
     * tags from the DataElement stored for the current group, row tags from the group's mapped
     * name, and group tags as LIST_ plus that name, but only when the list option is on and the
     * tag is not the root; otherwise group tags are empty.
     */
    protected String getTagName(String name, boolean open, boolean row,
                                boolean group) {
        if (!m_directStream) {
            if (open) {
                if (row)
                    return "<" + name + "Row>";
                else
                    return "<" + name + ">";
            } else {
                if (row)
                    return "</" + name + "Row>";
                else
                    return "</" + name + ">";
            }
        } else {
            if (!group) {
                // The current group must have an entry in the element map in direct-stream mode; a
                // group name missing from the map makes get return null and the call fails.
                DataElement de = (DataElement)m_ElmTagNamesMap.get(m_curGroupName).get(name);
                if (open)
                    return de.getStartTag();
                else
                    return de.getEndTag();
            } else {
                if (!row) {
                    if (m_include_group_list && !isRoot)
                        return open ? "<LIST_" +
                                      m_grpTagNamesMap.get(m_curGroupName) + ">" :
                               "</LIST_" +
                               m_grpTagNamesMap.get(m_curGroupName) + ">";
                    else
                        return "";
                } else
                    return open ? "<" + m_grpTagNamesMap.get(m_curGroupName) +
                           ">" : "</" +
                           m_grpTagNamesMap.get(m_curGroupName) + ">";
            }
        }
    }

    /**
     * Values recorded by setBindParameters for this view definition are set on the detail row set;
     * views with no recorded values are left unchanged.
     */
    protected void bindChildVoVariables(RowSet rs) {
        String voname = rs.getViewObject().getDefName();
        if (m_voBindVariables.containsKey(voname)) {
            List<Object[]> l = m_voBindVariables.get(voname);
            for (Object[] obj : l)
                rs.setNamedWhereClauseParam(String.valueOf(obj[0]), obj[1]);
        }

    }

    /**
     * Turns the link's association clause into "bind" entries on the VODef: the name is the column
     * plus condition, the value is the bind value, and the source is the query column of the
     * parent attribute named by that bind value.
     */
    protected void createBinds(String clause, ViewObject vo, VODef def) {
        if (clause != null && !clause.isEmpty()) {
            List<Bind> binds = VOUtil.populateBinds(clause);
            if (binds != null && binds.size() > 0) {
                for (Bind bind : binds) {
                    VOBindAttribute vob = new VOBindAttribute();
                    vob.setM_name(bind.getColumnName() + " " +
                                  bind.condition + " ");
                    vob.setM_value(bind.getBindValue());
                    vob.setM_type("bind");
                    // getAttributeIndexOf looks up an attribute of the parent view by the bind
                    // value text, so the bind value must name one of the parent's attributes.
                    AttributeDef adef =
                        vo.getAttributeDef(vo.getAttributeIndexOf(bind.getBindValue()));
                    vob.setM_source(adef.getColumnNameForQuery());
                    def.getM_bindParameter().add(vob);
                }
            }
        }
    }


}
