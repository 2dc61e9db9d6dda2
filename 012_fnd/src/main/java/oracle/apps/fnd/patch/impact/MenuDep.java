/*
 * Records, for each patch found by earlier analysis requests in the same concurrent request set,
 * every menu navigation path that reaches a form or JSP the patch contains, writing one dependency
 * row per path through a PL/SQL procedure. runProgram resolves the request set id, then the
 * analysis request inside that set, then the snapshot and patch pairs, and hands the pairs to
 * analyzeMenu through static fields. For each file, analyzeMenu loads a map of leaf menu prompts,
 * reads the flattened menu hierarchy, lets constructMenuTree rebuild it into path strings and
 * passes the top of each chain to insertToDepTable. Every helper reads the static connection and
 * context, so runProgram must set both before any other method runs. Work is committed after each
 * file, and application short names are filled in after each patch.
 */
package oracle.apps.fnd.patch.impact;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.jdbc.OracleCallableStatement;

/**
 * runProgram is the only instance method; every other member is static, so whatever one run stores
 * in the fields stays there until a later run overwrites it.
 */
public class MenuDep implements JavaConcurrentProgram {

    public static final String RCS_ID = "$Header: MenuDep.java 120.3 2008/02/08 11:12:25 builder ship $";

    /**
     * Taken from the context in runProgram and released in its finally block; each query helper
     * returns its empty result, or its -9999 default, when this is null.
     */
    private static Connection m_conn = null;

    private static Hashtable leafNodePromptHT = new Hashtable();

    /**
     * Set first in runProgram because the helpers fetch the log file from it.
     */
    private static CpContext m_cpContext = null;

    /**
     * Both start false and are set true only inside the result loops of getRequestId and
     * getBugNoSnapshotId, once at least one row comes back; runProgram picks its branch from them
     * after those calls.
     */
    private static boolean m_requestIdValid = false, m_bugSnapValid = false;

    /**
     * Each element is an int[2] holding the patch id at index 0 and the snapshot id at index 1,
     * filled by getBugNoSnapshotId and read in that layout by analyzeMenu.
     */
    private static Vector m_bugSnapVector = new Vector();

    /**
     * Passed as the dependency type of every inserted row, and used by insertFileApp to pick the
     * relation rows it updates.
     */
    private static final String DEPENDENCY_TYPE = "MENU_NAVIGATION";

    private static final String MENU_PATH = "MENU_PATH";

    /**
     * FMB and JSP are the file-type markers passed to insertToDepTable; JSP also selects the html/
     * directory prefix there and is the object type that insertFileApp updates.
     */
    private static final String FMB = "FMB";

    private static final String JSP = "JSP";

    // Log messages
    private static String startMessage = "Concurrent Program to analyze menu navigation tree starts";

    private static String completionMessage = "Concurrent Program to analyze menu navigation tree complete";

    /**
     * Logged when the request id was found but no snapshot and patch pair was; the run still
     * completes with status 0.
     */
    private static String bugSnapMessage = "No patch is analyzed for menu "
            + "navigation tree impact.  Patch Advisor did not recommend any "
            + "patches or the patches recommended had been analyzed since the last "
            + "time this system was patched";

    /**
     * Used with completion status 2 when no qualifying analysis request is found in the request
     * set.
     */
    private static String requestMessage = "Cannot obtain Request ID from "
            + "Request Set.  This Concurrent Program is not run within a "
            + "Concurrent Request Set with preceding Patch Advisor Concurent "
            + "Programs";

    private static String errorMessage = "Failed to analyze Menu Tree";

    /**
     * Logged by getFlatMenuTreeForJSP when its hierarchical query fails; the run goes on with
     * whatever rows had been read.
     */
    private static String JSPMenuFailed = "Failed to analyze JSP's Menu Tree.  Possible reason: Menu is cyclic.  "
            + "Please check stack trace below for details";

    /**
     * Form counterpart of the message above, logged by getFlatMenuTreeForForm.
     */
    private static String FormMenuFailed = "Failed to analyze Form's Menu "
            + "Tree.  Possible reason: Menu is cyclic.  Please check stack " + "trace below for details";

    // Binds 1, 2 and 43-46 are OUT parameters, the rest are inputs
    private static final String m_query =
            " DECLARE "
                    + " BEGIN "
                    + " FND_IMP_DEPENDENCY_PKG.INSERT_DEP_RELATION( "
                    + "    1.0, "
                    + "    FND_API.G_TRUE,  "
                    + "    FND_API.G_FALSE, "
                    + "                                      :1, "
                    + "                                      :2, "
                    + "                                      :3, "
                    + "                                      :4, "
                    + "                                      :5, "
                    + "                                      :6, "
                    + "                                      :7, "
                    + "                                      :8, "
                    + "                                      :9, "
                    + "                                      :10, "
                    + "                                      :11, "
                    + "                                      :12, "
                    + "                                      :13, "
                    + "                                      :14, "
                    + "                                      :15, "
                    + "                                      :16, "
                    + "                                      :17, "
                    + "                                      :18, "
                    + "                                      :19, "
                    + "                                      :20, "
                    + "                                      :21, "
                    + "                                      :22, "
                    + "                                      :23, "
                    + "                                      :24, "
                    + "                                      :25, "
                    + "                                      :26, "
                    + "                                      :27, "
                    + "                                      :28, "
                    + "                                      :29, "
                    + "                                      :30, "
                    + "                                      :31, "
                    + "                                      :32, "
                    + "                                      :33, "
                    + "                                      :34, "
                    + "                                      :35, "
                    + "                                      :36, "
                    + "                                      :37, "
                    + "                                      :38, "
                    + "                                      :39, "
                    + "                                      :40, "
                    + "                                      :41, "
                    + "                                      :42, "
                    + "                                      :43, "
                    + "                                      :44, "
                    + "                                      :45, "
                    + "                                      :46"
                    + " ); " + " end;";

    // Query to get the leaf node prompt and description
    private static final String m_leafFormQuery = "    select menu.menu_id, tl.prompt, tr.user_form_name "
            + "      from       "
            + " fnd_form_functions func,        "
            + " fnd_form form,       "
            + " fnd_menu_entries menu,       "
            + " fnd_menu_entries_tl tl,       "
            + " fnd_form_tl tr     "
            + " where       "
            + " form.form_name=:1       "
            + " and form.form_id=func.form_id       "
            + " and func.function_id=menu.function_id       "
            + " and tl.menu_id=menu.menu_id       "
            + " and tl.entry_sequence=menu.entry_sequence       "
            + " and tr.form_id=form.form_id       " + " and tr.language=userenv('LANG')       "
            + " and tl.language=userenv('LANG')";

    /**
     * For each menu entry that points at a function whose web_html_call equals the JSP name,
     * returns the menu id and prompt, plus a page description from a scalar subquery;
     * getLeafNodePromptsForJSP binds :1 and :2 to the same JSP name.
     */
    private static final String m_leafJSPQuery = "    select menu.menu_id, tl.prompt,       "
            + " (select dpft.physical_page_description        "
            + " from jtf_dpf_physical_pages_b dpfb,             "
            + " jtf_dpf_physical_pages_tl dpft        "
            + " where dpfb.physical_page_name=:1              "
            + " and dpfb.physical_page_id=dpft.physical_page_id and dpft.language=userenv('LANG')) description      "
            + " from       " + " fnd_form_functions func,        " + " fnd_menu_entries menu,       "
            + " fnd_menu_entries_tl tl     " + " where       " + " func.web_html_call=:2       "
            + " and func.function_id=menu.function_id       "
            + " and tl.menu_id=menu.menu_id       "
            + " and tl.entry_sequence=menu.entry_sequence       " + " and tl.language=userenv('LANG')";

    // JSP
    private static final String m_menuJSPQuery =
            "select v.lev, m.menu_id, m.sub_menu_id, m.entry_sequence, t.prompt  "
                    + "from fnd_menu_entries_tl t, "
                    + " fnd_menu_entries m, "
                    + " ( select    "
                    + " level AS lev, sub_menu_id, menu_id, function_id   "
                    + " from fnd_menu_entries   "
                    + " start with sub_menu_id in    "
                    + " ( select menu.menu_id      "
                    + " from       "
                    + " fnd_form_functions func,        "
                    + " fnd_menu_entries menu      "
                    + "where       "
                    + " func.web_html_call=:1       " + " and menu.function_id=func.function_id   " + " )   "
                    + " connect by sub_menu_id = prior menu_id  ) v "
                    + "where v.sub_menu_id=m.sub_menu_id (+)       "
                    + "and v.menu_id=m.menu_id        "
                    + "and m.menu_id=t.menu_id       "
                    + "and m.entry_sequence=t.entry_sequence       " + "and t.language=userenv('LANG')";

    /**
     * Walks upward from the menus that hold the form's functions: the start rows are entries whose
     * sub_menu_id is such a menu, and CONNECT BY sub_menu_id = PRIOR menu_id then finds, level by
     * level, entries that place the previous menu as a submenu. lev is 1 next to the function and
     * grows toward the top menus; the JSP query above has the same shape but seeds from
     * web_html_call. constructMenuTree reads the rows in the order returned and expects each level
     * 1 row to open a chain that its ancestors follow.
     */
    private static final String m_menuFormQuery =
            "select v.lev, m.menu_id, m.sub_menu_id, m.entry_sequence, t.prompt  "
                    + "from fnd_menu_entries_tl t, "
                    + " fnd_menu_entries m, "
                    + " ( select    "
                    + " level AS lev, sub_menu_id, menu_id, function_id   "
                    + " from fnd_menu_entries   "
                    + " start with sub_menu_id in    "
                    + " ( select menu.menu_id      "
                    + " from       "
                    + " fnd_form_functions func,        "
                    + " fnd_form form,       "
                    + " fnd_menu_entries menu      "
                    + "where       "
                    + " form.form_name=:1       "
                    + " and form.form_id=func.form_id       "
                    + " and func.function_id=menu.function_id   " + " )   "
                    + " connect by sub_menu_id = prior menu_id  ) v "
                    + "where v.sub_menu_id=m.sub_menu_id (+)       "
                    + "and v.menu_id=m.menu_id        "
                    + "and m.menu_id=t.menu_id       "
                    + "and m.entry_sequence=t.entry_sequence       " + "and t.language=userenv('LANG')";

    public MenuDep() {
    }

    /**
     * runProgram(CpContext cpContext)
     */
    public void runProgram(CpContext cpContext) {
        // Stored before anything else because the helpers and the finally block reach the log file
        // and the connection through this context.
        m_cpContext = cpContext;

        ReqCompletion lRC = cpContext.getReqCompletion();
        LogFile lLF = cpContext.getLogFile();

        lLF.writeln(formatLogMessage(startMessage), LogFile.STATEMENT);

        try {
            m_conn = cpContext.getJDBCConnection();

            // t0 is taken before the three lookups, so the time logged later covers them as well
            // as the analysis.
            long t0 = System.currentTimeMillis();

            // Three chained lookups: the request set id of this request, then the id of an
            // analysis request in that set, then the snapshot and patch pairs that request
            // recorded. A missing row leaves -9999, for which the next query finds nothing; the
            // flags set by getRequestId and getBugNoSnapshotId, not the return values, show
            // whether each step succeeded.
            m_bugSnapVector = getBugNoSnapshotId(getRequestId(getConcPriorityRequest()));

            // Analysis runs only when both lookups found rows; a missing request id is checked
            // next and takes precedence over an empty pair list.
            if (m_bugSnapValid && m_requestIdValid) {
                // Any SQLException thrown during the analysis lands in the catch below, after
                // earlier files have already been committed.
                analyzeMenu();

                long t1 = System.currentTimeMillis();

                lLF.writeln(formatLogMessage("Analyzing menu tree navigation " + "took: " + (t1 - t0) + "ms"),
                        LogFile.STATEMENT);

                lLF.writeln(formatLogMessage(completionMessage), LogFile.STATEMENT);
                lRC.setCompletion(0, completionMessage);
            } else if (!m_requestIdValid) {

                lLF.writeln(formatLogMessage(requestMessage), LogFile.ERROR);
                lLF.writeln(formatLogMessage(errorMessage), LogFile.ERROR);

                // Status 2 is shared with the SQLException path below.
                lRC.setCompletion(2, requestMessage);
            } else {
                lLF.writeln(formatLogMessage(bugSnapMessage), LogFile.ERROR);
                // Finding no pairs is logged at error level yet completes with status 0, unlike
                // the missing request id case, which uses 2.
                lRC.setCompletion(0, bugSnapMessage);
            }
        } catch (SQLException sqle) {
            // Only SQLException is caught; its stack trace goes both to the log and into the
            // completion message, while runtime exceptions propagate once the finally block has
            // run.
            lLF.writeln(formatLogMessage("Exception caught: " + getStackTrace(sqle)), LogFile.EXCEPTION);
            lLF.writeln(formatLogMessage(errorMessage), LogFile.ERROR);

            lRC.setCompletion(2, "Exception caught: " + getStackTrace(sqle));
            return;
        } finally {
            // Runs on every path, so the connection is released after success, after no-op
            // outcomes and after an exception.
            m_cpContext.releaseJDBCConnection();
        }
    }

    /**
     * analyzeMenu() - Main routine to do the actual analysis
     */
    private static void analyzeMenu() throws SQLException {
        // Handles the pairs in vector order, and within a patch all forms before all JSPs; since
        // each file is committed on its own, a failure part way through keeps the rows of earlier
        // files and passes the SQLException to runProgram.
        LogFile lLF = m_cpContext.getLogFile();

        Vector forms, JSPs;

        Hashtable leafNodePromptsHT;
        Vector flatMenuTree;

        Vector rootNodes;

        int cnt;

        // -9999 is only an initial value; both are overwritten from each pair before use.
        int snapshotId = -9999;
        int patchNo = -9999;

        Enumeration bsve = m_bugSnapVector.elements();

        while (bsve.hasMoreElements()) {
            // Index 0 is the patch id and index 1 the snapshot id, as getBugNoSnapshotId stores
            // them.
            int[] bugSnap = (int[]) bsve.nextElement();
            patchNo = bugSnap[0];
            snapshotId = bugSnap[1];

            lLF.writeln(formatLogMessage("Analyzing patch: " + patchNo), LogFile.STATEMENT);

            forms = getFormsInPatch(snapshotId, patchNo);
            lLF.writeln(formatLogMessage("# of Forms in patch: " + forms.size()), LogFile.STATEMENT);

            cnt = 0;
            for (Enumeration e = forms.elements(); e.hasMoreElements();) {
                cnt++;
                String formName = (String) e.nextElement();

                lLF.writeln(formatLogMessage("analyzing form: " + formName), LogFile.STATEMENT);

                // The file name must contain a dot: the text before the first one (ABC.fmb becomes
                // ABC) is what the form queries bind as form_name, and .fmb is appended again when
                // the row is stored. With no dot, indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException, which runProgram does not catch.
                formName = formName.substring(0, formName.indexOf("."));
                // The leaf map has to exist before constructMenuTree runs, since that method ends
                // each chain's path with the prompt of the entry that opens the function.
                leafNodePromptsHT = getLeafNodePromptsForForm(formName);

                flatMenuTree = getFlatMenuTreeForForm(formName);

                rootNodes = constructMenuTree(flatMenuTree, leafNodePromptsHT);

                // update dependency tree
                insertToDepTable(snapshotId, patchNo, formName + ".fmb", rootNodes, leafNodePromptsHT, FMB);

                // Committed per form, so the rows of finished forms survive a failure on a later
                // file.
                m_conn.commit();
            }

            JSPs = getJSPsInPatch(snapshotId, patchNo);
            // also want the dependent files of each bugfix
            Vector affectedJSPs = getAffectedJSPsInPatch(snapshotId, patchNo);

            // The JSP count is logged before the affected names are appended, so the two counts
            // are reported separately.
            lLF.writeln(formatLogMessage("# of JSPs in patch: " + JSPs.size()), LogFile.STATEMENT);
            lLF.writeln(formatLogMessage("# of affected JSPs in patch: " + affectedJSPs.size()), LogFile.STATEMENT);

            // add all the affiliated JSPs to current vector
            for (Enumeration affectedEnum = affectedJSPs.elements(); affectedEnum.hasMoreElements();) {
                // Dependent file names are appended with no file-type filter and no duplicate
                // check, so a name found in both lists is analyzed and inserted once per
                // occurrence.
                JSPs.addElement((String) affectedEnum.nextElement());
            }

            cnt = 0;
            for (Enumeration e = JSPs.elements(); e.hasMoreElements();) {
                cnt++;
                String jspName = (String) e.nextElement();

                lLF.writeln(formatLogMessage("analyzing JSP: " + jspName), LogFile.STATEMENT);

                // JSP names are used whole, with no extension stripping, because the queries match
                // them against web_html_call and the physical page name.
                leafNodePromptsHT = getLeafNodePromptsForJSP(jspName);
                flatMenuTree = getFlatMenuTreeForJSP(jspName);
                rootNodes = constructMenuTree(flatMenuTree, leafNodePromptsHT);

                // update dependency tree
                insertToDepTable(snapshotId, patchNo, jspName, rootNodes, leafNodePromptsHT, JSP);

                // Committed per JSP, matching the per-form commit above.
                m_conn.commit();
            }

            // Update the APP_SHORT_NAME for all JSP files just added
            // in FND_IMP_DEPOBJECTS and FND_IMP_DEPRELATIONS.
            insertFileApp(snapshotId);

        }
    }

    /**
     * Replaces the 'none' application short name on this snapshot's JSP objects with the value
     * from ad_files for the same file name and subdirectory, taking the first match via rownum <
     * 2, then copies each object's value onto MENU_NAVIGATION relation rows whose child short name
     * is still 'none'. The objects must be updated first because the second statement reads from
     * them. When ad_files has no match the scalar subquery yields NULL, so the column becomes NULL
     * and the row no longer matches 'none' on later calls. Does nothing when m_conn is null.
     */
    private static void insertFileApp(int snapshotId) throws SQLException {

        PreparedStatement ps = null;
        PreparedStatement relationPs = null;
        String filenameAppQuery = "update FND_IMP_DEPOBJECTS s set APP_SHORT_NAME = (select a.APP_SHORT_NAME "
                + "from ad_files a where a.FILENAME = s.FILENAME and a.SUBDIR = s.FILE_DIRECTORY and rownum < 2) "
                + "where SNAPSHOT_ID=:1 and OBJECT_TYPE=:2 and APP_SHORT_NAME = 'none'";
        String relationAppQuery = "update FND_IMP_DEPRELATIONS s set s.CHILD_APP_SHORT_NAME = (select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where o.OBJECT_ID = s.CHILD_OBJECT_ID) "
                + "where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2 and s.CHILD_APP_SHORT_NAME = 'none'";

        try {
            if (m_conn != null) {
                ps = m_conn.prepareStatement(filenameAppQuery);
                relationPs = m_conn.prepareStatement(relationAppQuery);

                if (ps != null) {
                    ps.setInt(1, snapshotId);
                    ps.setString(2, JSP);
                    // Only objects of type JSP are touched by this statement; the relation update
                    // that follows has no type condition.
                    ps.execute();
                }
                if (relationPs != null) {
                    relationPs.setInt(1, snapshotId);
                    relationPs.setString(2, DEPENDENCY_TYPE);
                    relationPs.execute();
                }

                // Commits its own updates, separately from the per-file commits in analyzeMenu.
                m_conn.commit();
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            // Close statements
            try {
                // Each close has its own try, so a failure closing the first statement still lets
                // the second one close.
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) {
            }
            try {
                if (relationPs != null) {
                    relationPs.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns the flat rows into chains and returns the top node of each chain, each carrying a path
     * that reads from the outermost menu prompt down to the leaf prompt. Example: levels 1,2,3,2,1
     * with prompts A,B,C,D,E and leaf prompt F for A's submenu give C the path 'C => B => A => F',
     * D branches off A as 'D => A => F', E starts a new chain, and the result holds C, D and E in
     * that order. An empty list gives an empty vector.
     */
    private static Vector constructMenuTree(Vector flatMenuTree, Hashtable leafNodePromptsHT) {
        Vector rootNodes = new Vector();

        for (Enumeration e = flatMenuTree.elements(); e.hasMoreElements();) {
            MenuObject prevObj = (MenuObject) e.nextElement();
            // The sub_menu_id of a level 1 row is the menu that holds the function; it keys the
            // leaf map and is later stored on every top node of this chain.
            long leafMenuId = prevObj.getSubMenuId();
            int prevLevel = prevObj.getLevel();
            // A missing leaf prompt puts the literal text null into the path, which
            // insertToDepTable later treats as the sign to skip that row.
            String[] promptDesc = (String[]) leafNodePromptsHT.get(new Long(prevObj.getSubMenuId()));

            if (promptDesc == null) {
                prevObj.setPath(prevObj.getPrompt() + " => null");
            } else {
                prevObj.setPath(prevObj.getPrompt() + " => " + promptDesc[0]);
            }

            // This inner loop drains the shared enumeration, so for a non-empty list the outer
            // loop body runs once and every later row is handled here.
            while (e.hasMoreElements()) {
                MenuObject currObj = (MenuObject) e.nextElement();
                int currLevel = currObj.getLevel();

                // A new level 1 row closes the current chain: the previous node is recorded with
                // the chain's leaf id, and the new row starts a fresh path and leaf id without
                // being linked to anything.
                if (currLevel == 1) {
                    prevObj.setLeafMenuId(leafMenuId);
                    rootNodes.addElement(prevObj);

                    leafMenuId = currObj.getSubMenuId();
                    String[] currPromptDesc = (String[]) leafNodePromptsHT.get(new Long(currObj.getSubMenuId()));
                    if (currPromptDesc == null) {
                        currObj.setPath(currObj.getPrompt() + " => null");
                    } else {
                        currObj.setPath(currObj.getPrompt() + " => " + currPromptDesc[0]);
                    }
                } else if (currLevel > prevLevel) {
                    // One level higher than the previous row means the new row is the parent of
                    // that menu, so its path puts its own prompt in front of the child's path.
                    currObj.setPath(currObj.getPrompt() + " => " + prevObj.getPath());
                    prevObj.setParent(currObj);
                    currObj.setChild(prevObj);
                } else { // currLevel <= prevLevel
                    // A row at the same or a lower level than the previous one, other than level
                    // 1, means the previous node topped a finished branch, so it is recorded
                    // before the new row is attached further down.
                    prevObj.setLeafMenuId(leafMenuId);
                    rootNodes.addElement(prevObj);

                    boolean foundChild = false;
                    MenuObject mObj, pObj = prevObj;

                    // walk down the previous chain to the node one level below currObj
                    while (!foundChild) {
                        // Descends from the recorded top through last children until it finds a
                        // node exactly one level below the new row; that node gains a second
                        // parent, as A does with D in the method's example. If the chain runs out
                        // first, the new row is left unlinked and gets no path here.
                        mObj = pObj.getLastChild();

                        if (mObj != null) {
                            if (mObj.getLevel() == currLevel - 1) {
                                currObj.setPath(currObj.getPrompt() + " => " + mObj.getPath());
                                mObj.setParent(currObj);
                                currObj.setChild(mObj);
                                foundChild = true;
                            } else {
                                pObj = mObj;
                            }
                        } else {
                            foundChild = true;
                        }
                    }
                }

                // The new row becomes the reference for the next comparison whether or not it was
                // linked.
                prevObj = currObj;
                prevLevel = currLevel;
            }

            // the last chain has no following entry to close it
            prevObj.setLeafMenuId(leafMenuId);
            rootNodes.addElement(prevObj);
        }

        return rootNodes;
    }

    /**
     * 
     * @param snapshotId
     * @param patchNo
     * @param fileName
     * @param rootNodes
     * @param leafNodePromptsHT
     * @param fileType
     * @throws java.sql.SQLException
     */
    private static void insertToDepTable(int snapshotId, int patchNo, String fileName, Vector rootNodes,
            Hashtable leafNodePromptsHT, String fileType) throws SQLException {
        // Makes one procedure call per top node whose path is usable, reusing a single prepared
        // call for the whole file. The description comes from slot 1 of the leaf map entry for the
        // node's leaf id and falls back to N/A when the entry or that slot is missing; JSP entries
        // always hold null there, so every JSP row gets N/A, while form rows get the translated
        // form name.
        Enumeration e = rootNodes.elements();

        long menuId = -9999;
        String path = null, desc = null;

        MenuObject mObj = null;
        String[] promptDesc;

        CallableStatement lStmt = null;

        try {
            lStmt = m_conn.prepareCall(m_query);
            ((OracleCallableStatement) lStmt).setExecuteBatch(100);

            while (e.hasMoreElements()) {
                mObj = (MenuObject) e.nextElement();
                menuId = mObj.getMenuId();
                path = mObj.getPath();
                // The leaf id that constructMenuTree stored, not the node's own menu id, selects
                // the description.
                promptDesc = (String[]) leafNodePromptsHT.get(new Long(mObj.getLeafMenuId()));

                if (promptDesc == null) {
                    desc = "N/A";
                } else {
                    desc = promptDesc[1];
                }

                if (desc == null) {
                    desc = "N/A";
                }

                // insert row only if the path doesn't include "null" str
                if (path != null && path.indexOf("null") < 0 && m_conn != null) {

                    // OUT parameters
                    lStmt.registerOutParameter(1, Types.NUMERIC);
                    lStmt.registerOutParameter(2, Types.NUMERIC);
                    // Positions 44 and 46 are VARCHAR outputs registered through the Oracle
                    // overload that also takes a maximum length, 512 and 4000; all six outputs are
                    // registered again for every row before its execute.
                    lStmt.registerOutParameter(43, Types.NUMERIC);
                    ((OracleCallableStatement) lStmt).registerOutParameter(44, Types.VARCHAR, 0, 512);
                    lStmt.registerOutParameter(45, Types.NUMERIC);
                    ((OracleCallableStatement) lStmt).registerOutParameter(46, Types.VARCHAR, 0, 4000);

                    // Input parameters
                    lStmt.setInt(3, snapshotId);
                    lStmt.setString(4, DEPENDENCY_TYPE);
                    lStmt.setString(5, path);
                    lStmt.setString(6, MENU_PATH);
                    // 'none' here and in position 26 is the same literal that the updates in
                    // insertFileApp search for.
                    lStmt.setString(7, "none");
                    lStmt.setString(8, null);
                    lStmt.setString(9, null);
                    lStmt.setString(10, null);
                    lStmt.setString(11, null);
                    lStmt.setInt(12, 0);
                    lStmt.setInt(13, 0);
                    lStmt.setString(14, null);
                    lStmt.setString(15, null);
                    // The menu id of the top node, which is the outermost menu of the path, sent
                    // as text.
                    lStmt.setString(16, Long.toString(menuId));
                    lStmt.setString(17, desc);
                    lStmt.setString(18, null);
                    lStmt.setString(19, null);
                    lStmt.setString(20, null);
                    lStmt.setString(21, null);
                    lStmt.setString(22, null);
                    lStmt.setString(23, null);
                    if (JSP.equals(fileType)) {
                        // The directory prefix depends on the type: a JSP named x.jsp is sent as
                        // html/x.jsp, a form ABC.fmb as forms/US/ABC.fmb.
                        lStmt.setString(24, "html/" + fileName);
                    } else {
                        lStmt.setString(24, "forms/US/" + fileName);
                    }
                    lStmt.setString(25, fileType); // add fileType to
                    // distinguish JSP or Form

                    lStmt.setString(26, "none");
                    if (JSP.equals(fileType)) {
                        // Only JSP rows carry a value here; form rows pass null.
                        lStmt.setString(27, "html");
                    } else {
                        lStmt.setString(27, null);
                    }
                    lStmt.setString(28, fileName);
                    lStmt.setString(29, fileType);
                    lStmt.setString(30, null);
                    lStmt.setInt(31, 0);
                    lStmt.setInt(32, 0);
                    lStmt.setString(33, null);
                    lStmt.setString(34, null);
                    lStmt.setString(35, null);
                    lStmt.setString(36, null);
                    lStmt.setString(37, null);
                    lStmt.setString(38, null);
                    lStmt.setString(39, null);
                    lStmt.setString(40, null);
                    lStmt.setString(41, null);
                    lStmt.setString(42, null);

                    // Nodes that failed the path check produce no call, so a file with no complete
                    // path adds no rows at all.
                    lStmt.execute();

                }
            }
        } catch (SQLException sqle) {
            throw sqle;
        } finally {
            // Close Statement
            try {
                // Closed in finally, so the statement is released whether the loop finishes or a
                // call throws; the SQLException itself is rethrown unchanged.
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Returns the file names of FMB entries recorded for this snapshot and patch, excluding rows
     * typed 'not applied'; the stored type is lower-cased before the comparison, so any letter
     * case matches. An empty vector comes back when m_conn is null or nothing matches.
     */
    private static Vector getFormsInPatch(int snapshotId, int patchNo) throws SQLException {
        String query = "select filename "
                + " from fnd_imp_psmaster2 where lower(file_type) = :1 and typeid <> 'not applied' and "
                + "snapshot_id = :2 and patch_id = :3";

        PreparedStatement lStmt = null;
        ResultSet lRs;

        Vector forms = new Vector();

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(query);
                lStmt.setString(1, "fmb");
                lStmt.setInt(2, snapshotId);
                lStmt.setInt(3, patchNo);
                lRs = lStmt.executeQuery();
                while (lRs.next()) {
                    // Names keep their extension here; analyzeMenu strips it.
                    forms.addElement(lRs.getString(1));
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            // Close Statement
            try {
                if (lStmt != null) {
                    // Closing the statement also closes its result set, which is not closed on its
                    // own.
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }
        return forms;
    }

    /**
     * Same query as getFormsInPatch with the type bound to jsp; analyzeMenu uses the names
     * unchanged.
     */
    private static Vector getJSPsInPatch(int snapshotId, int patchNo) throws SQLException {
        String query = "select filename "
                + " from fnd_imp_psmaster2 where lower(file_type) = :1 and typeid <> 'not applied' and "
                + "snapshot_id = :2 and patch_id = :3";

        PreparedStatement lStmt = null;
        ResultSet lRs;

        Vector JSPs = new Vector();

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(query);
                lStmt.setString(1, "jsp");
                lStmt.setInt(2, snapshotId);
                lStmt.setInt(3, patchNo);
                lRs = lStmt.executeQuery();
                while (lRs.next()) {
                    JSPs.addElement(lRs.getString(1));
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            // Close Statement
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }

        return JSPs;
    }

    /**
     * Distinct dependent file names recorded for this snapshot and patch, skipping 'not applied'
     * rows; no file-type condition applies, and analyzeMenu appends all of them to the JSP list.
     */
    private static Vector getAffectedJSPsInPatch(int snapshotId, int patchNo) throws SQLException {
        String query = "select distinct(dep_filename) "
                + " from fnd_imp_affectedfiles where "
                + " snapshot_id = :1 and patch_id = :2 and typeid <> 'not applied'";

        PreparedStatement lStmt = null;
        ResultSet lRs;

        Vector JSPs = new Vector();

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(query);
                lStmt.setInt(1, snapshotId);
                lStmt.setInt(2, patchNo);
                lRs = lStmt.executeQuery();
                while (lRs.next()) {
                    JSPs.addElement(lRs.getString(1));
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            // Close Statement
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }

        return JSPs;
    }

    /**
     * Maps each menu id that holds an entry for one of the form's functions to a two-element array
     * of the entry prompt and the translated form name, both in the session language. When a menu
     * has several such entries, each later row overwrites the earlier one, so only the last
     * returned is kept.
     */
    private static Hashtable getLeafNodePromptsForForm(String formName) throws SQLException {

        Hashtable leafNodePromptsHT = new Hashtable();

        PreparedStatement lStmt = null;
        ResultSet lRs;

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(m_leafFormQuery);
                lStmt.setString(1, formName);
                lRs = lStmt.executeQuery();
                Long menuId;
                String[] promptDesc;
                while (lRs.next()) {
                    menuId = new Long(lRs.getLong(1));
                    promptDesc = new String[2];
                    promptDesc[0] = lRs.getString(2);
                    promptDesc[1] = lRs.getString(3);
                    if (menuId != null) {
                        leafNodePromptsHT.put(menuId, promptDesc);
                    }
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            // Close Statement
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }
        return leafNodePromptsHT;
    }

    /**
     * Same map shape as the form variant, keyed by menu id with the entry prompt at index 0; index
     * 1 is always null, which makes insertToDepTable store N/A as every JSP description. The JSP
     * name is bound twice because the query uses it both as the physical page name and as the
     * function's web_html_call.
     */
    private static Hashtable getLeafNodePromptsForJSP(String jspName) throws SQLException {

        Hashtable leafNodePromptsHT = new Hashtable();

        PreparedStatement lStmt = null;
        ResultSet lRs;

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(m_leafJSPQuery);
                lStmt.setString(1, jspName);
                lStmt.setString(2, jspName);
                lRs = lStmt.executeQuery();

                Long menuId;
                String[] promptDesc;
                while (lRs.next()) {
                    menuId = new Long(lRs.getLong(1));
                    promptDesc = new String[2];
                    promptDesc[0] = lRs.getString(2);
                    promptDesc[1] = null;
                    if (menuId != null) {
                        leafNodePromptsHT.put(menuId, promptDesc);
                    }
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            // Close Statement
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }
        return leafNodePromptsHT;
    }

    /**
     * Unlike the other readers, this one catches SQLException itself: it logs the error and stack
     * trace and returns the rows read so far, possibly none, so one failing JSP does not stop the
     * run. Each row becomes a MenuObject built from level, menu id, sub-menu id, entry sequence
     * and prompt, in that column order.
     */
    private static Vector getFlatMenuTreeForJSP(String jspName) {

        Vector flatMenuTree = new Vector();

        PreparedStatement lStmt = null;
        ResultSet lRs;

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(m_menuJSPQuery);
                lStmt.setString(1, jspName);
                lRs = lStmt.executeQuery();

                while (lRs.next()) {
                    flatMenuTree.addElement(new MenuObject(lRs.getInt(1), lRs.getLong(2), lRs.getLong(3), lRs
                            .getInt(4), lRs.getString(5)));
                }
            }
        } catch (SQLException sqle) {
            LogFile lLF = m_cpContext.getLogFile();

            lLF.writeln(formatLogMessage(JSPMenuFailed), LogFile.ERROR);
            lLF.writeln(formatLogMessage("Exception caught: " + getStackTrace(sqle)), LogFile.ERROR);
        } finally {
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception ex) {
            }
        }

        return flatMenuTree;
    }

    /**
     * Form counterpart of getFlatMenuTreeForJSP; it binds the stripped form name and logs
     * FormMenuFailed when the query throws.
     */
    private static Vector getFlatMenuTreeForForm(String formName) {

        Vector flatMenuTree = new Vector();

        PreparedStatement lStmt = null;
        ResultSet lRs;

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(m_menuFormQuery);
                lStmt.setString(1, formName);
                lRs = lStmt.executeQuery();

                while (lRs.next()) {
                    flatMenuTree.addElement(new MenuObject(lRs.getInt(1), lRs.getLong(2), lRs.getLong(3), lRs
                            .getInt(4), lRs.getString(5)));
                }
            }
        } catch (SQLException sqle) {
            LogFile lLF = m_cpContext.getLogFile();

            lLF.writeln(formatLogMessage(FormMenuFailed), LogFile.ERROR);
            lLF.writeln(formatLogMessage("Exception caught: " + getStackTrace(sqle)), LogFile.ERROR);
        } finally {
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception ex) {
            }
        }

        return flatMenuTree;
    }

    /**
     * Reads the snapshot and patch pairs recorded under the analysis request id; a row qualifies
     * when psmaster2_sz is zero, or when the request is its own r1_requestor with an r1_sync_date
     * and a set_type of M, S or s. Every row found sets m_bugSnapValid, so the flag stays false
     * only for an empty result.
     */
    private static Vector getBugNoSnapshotId(int requestId) throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();

        String query = "select snapshot_id, virtual_patch_id patch_id from "
                + "fnd_imp_monitor where request_id = :1 and (psmaster2_sz=0 or "
                + "(request_id = r1_requestor and r1_sync_date is not null and set_type in ('M', 'S', 's')))";

        PreparedStatement lStmt = null;
        ResultSet lRs;

        Vector bugSnapVector = new Vector();

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(query);
                lStmt.setInt(1, requestId);
                lRs = lStmt.executeQuery();
                while (lRs.next()) {
                    int[] bugSnap = new int[2];
                    // Column 1, the snapshot id, goes into index 1 and column 2, the patch id,
                    // into index 0; analyzeMenu reads them in that layout.
                    bugSnap[1] = lRs.getInt(1);
                    bugSnap[0] = lRs.getInt(2);
                    bugSnapVector.addElement(bugSnap);
                    m_bugSnapValid = true;
                    lLF.writeln(formatLogMessage("SnapshotId: " + bugSnap[1] + " PatchNo: " + bugSnap[0]),
                            LogFile.STATEMENT);
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }
        return bugSnapVector;
    }

    /**
     * Finds the priority_request_id of the request running this program, identified through
     * fnd_global.conc_request_id in the session; -9999 is returned when no row comes back, for
     * which getRequestId then finds nothing.
     */
    private static int getConcPriorityRequest() throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();

        int concPriorityRequest = -9999;
        String query = "select priority_request_id from "
                + "fnd_concurrent_requests where request_id = fnd_global.conc_request_id";
        PreparedStatement lStmt = null;
        ResultSet lRs;
        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(query);
                lRs = lStmt.executeQuery();
                while (lRs.next()) {
                    concPriorityRequest = lRs.getInt(1);
                    lLF.writeln(formatLogMessage("Request Set ID: " + concPriorityRequest), LogFile.STATEMENT);
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }
        return concPriorityRequest;
    }

    /**
     * Among requests that share the given priority request id, looks for one run by an AD
     * application program with one of the five listed names and returns its id. Any row found sets
     * m_requestIdValid; with several matches the last row read wins, and with none the result
     * stays -9999.
     */
    private static int getRequestId(int priorityRequestId) throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();

        int requestId = -9999;
        String query =
                "select fcr.request_id "
                        + "from fnd_application fa, "
                        + "fnd_concurrent_requests fcr, "
                        + "fnd_concurrent_programs fcp "
                        + "where fcr.priority_request_id = :1 "
                        + "and fcr.program_application_id = fcp.application_id "
                        + "and fcp.application_id = fa.application_id "
                        + "and fcr.concurrent_program_id = fcp.concurrent_program_id "
                        + "and fa.application_short_name = 'AD' "
                        + "and fcp.concurrent_program_name in ('PATCHANALYSIS', 'PAANALYSIS', 'PADOWNLOADPATCHES', 'PAANALYZEPATCHES', 'PARECOMMENDPATCHES')";
        PreparedStatement lStmt = null;
        ResultSet lRs;

        try {
            if (m_conn != null) {
                lStmt = m_conn.prepareStatement(query);
                lStmt.setInt(1, priorityRequestId);
                lRs = lStmt.executeQuery();
                while (lRs.next()) {
                    requestId = lRs.getInt(1);
                    lLF.writeln(formatLogMessage("PATCHANALYSIS/PAANALYSIS/PADOWNLOADPATCHES " + "Request ID: "
                            + requestId), LogFile.STATEMENT);
                    m_requestIdValid = true;
                }
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            // Close Statement
            try {
                if (lStmt != null) {
                    lStmt.close();
                }
            } catch (Exception e) {
            }
        }
        return requestId;
    }

    /**
     * formatLogMessage(String)
     */
    private static String formatLogMessage(String message) {
        // Prefixes the message with the current time in brackets, in Date's default toString form
        // and the JVM's time zone, followed by one space.
        StringBuffer sBuff = new StringBuffer();
        sBuff.append("[");
        sBuff.append(new Date());
        sBuff.append("]");
        sBuff.append(" ");
        sBuff.append(message);

        return sBuff.toString();
    }

    /**
     * getStackTrace(Exception)
     */
    private static String getStackTrace(Exception e) {

        // A null argument returns the text null through string concatenation rather than throwing.
        if (e == null) {
            return "" + e;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = null;

        // The trace is printed into an in-memory writer and returned as text; closing the
        // PrintWriter leaves the StringWriter's contents readable.
        try {
            printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
        } catch (Exception ex) {
        } finally {
            try {
                printWriter.close();
            } catch (Exception ex) {
            }
        }

        return stringWriter.toString();
    }
}
