/*
 * Starts the hierarchy tree viewers through TreeViewerRunner.main against a local database and
 * checks what their windows show. The @Before method inserts a user, a small help tree and a
 * two-level menu, creating the menu tables and views first when fnd_menus_vl is missing. The rows
 * are committed, so clean() deletes them by their fixed ids both before and after each test, and
 * it also disposes every frame. start() launches a SocketServer on a free port, passes the viewer
 * and server class names with the sign-on arguments, and returns the first TreeControl in a
 * displayable frame; labels() then expands items and waits for their children.
 */
package oracle.apps.fnd.hierarchy.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import oracle.apps.fnd.help.client.HelpSelector;
import oracle.apps.fnd.help.client.HelpSelectorSource;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.ewt.dTree.DTreeItem;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The tree viewers started as programs: each signs on through the tcf socket server on localhost,
 * loads its tree from the PostgreSQL stand-in and expands it; the help tree also selects a node.
 * They need a display (run them under xvfb-run); without one they are skipped.
 */
public class TreeViewerTest
{
  private Connection conn;

  @Before
  public void data() throws Exception
  {
    // Without a display the assumption fails before conn is set, which is why clean() returns
    // early when conn is null.
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    Class.forName("oracle.jdbc.OracleDriver");
    conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    // Autocommit is left on, so rows left by a run that stopped early would stay behind; they are
    // removed here before the same ids are inserted again.
    clean();
    // The stored password is md5 of "XXTREE:welcome", the user name and password that start()
    // signs on with.
    exec("INSERT INTO fnd_user (user_id, user_name, description, encrypted_user_password)"
         + " VALUES (990001, 'XXTREE', 'tree viewer test', md5('XXTREE:welcome'))");
    // All rows are at level 0 under parent "#"; the GL node holds the two documents, in display
    // order Journals then Budgets.
    node("#", "#", "FND", "XXTHELP", 1, "ROOT", "Help");
    node("FND", "XXTHELP", "GL", "XXTGL", 1, "NODE", "General Ledger");
    node("FND", "XXTHELP", "AP", "XXTAP", 2, "NODE", "Payables");
    node("GL", "XXTGL", "GL", "XXTJOURNALS", 1, "DOCUMENT", "Journals");
    node("GL", "XXTGL", "GL", "XXTBUDGETS", 2, "DOCUMENT", "Budgets");
    // exec answers true when to_regclass gives null, that is, when the view does not exist yet;
    // the statements use IF NOT EXISTS and OR REPLACE, so running them over partly present tables
    // does no harm.
    if (exec("SELECT to_regclass('fnd_menus_vl') IS NULL"))
      for (String ddl : MENU_TABLES)
        exec(ddl);
    exec("INSERT INTO fnd_menus VALUES (990100, 'XXT_TOP_MENU'), (990101, 'XXT_GL_MENU')");
    exec("INSERT INTO fnd_menus_tl VALUES (990100, 'US', 'Top Menu'), (990101, 'US', 'Ledger Menu')");
    exec("INSERT INTO fnd_form_functions VALUES (990200, 'XXT_GL_JOURNALS'), (990202, 'XXT_SETUP')");
    exec("INSERT INTO fnd_form_functions_tl VALUES (990200, 'US', 'Journals'), (990202, 'US', 'Setup')");
    // Menu 990100 holds submenu 990101 at sequence 10 and function 990202 at 20, and submenu
    // 990101 holds function 990200 at 10, giving Top Menu with General Ledger (holding Journals)
    // and Setup.
    exec("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id, sub_menu_id)"
         + " VALUES (990100, 10, NULL, 990101), (990100, 20, 990202, NULL), (990101, 10, 990200, NULL)");
    // The function tree shows these entry prompts as child labels, not the function names.
    exec("INSERT INTO fnd_menu_entries_tl VALUES (990100, 10, 'US', 'General Ledger', NULL),"
         + " (990100, 20, 'US', 'Setup', NULL), (990101, 10, 'US', 'Journals', NULL)");
  }

  /** The menu tables and views the function-security tree reads, where the schema has none yet. */
  private static final String[] MENU_TABLES = {
    "CREATE TABLE IF NOT EXISTS fnd_menus (menu_id numeric PRIMARY KEY, menu_name varchar(30) NOT NULL UNIQUE)",
    "CREATE TABLE IF NOT EXISTS fnd_menus_tl (menu_id numeric NOT NULL, language varchar(4) NOT NULL,"
      + " user_menu_name varchar(80))",
    "ALTER TABLE fnd_menu_entries ADD COLUMN IF NOT EXISTS sub_menu_id numeric",
    "CREATE TABLE IF NOT EXISTS fnd_menu_entries_tl (menu_id numeric NOT NULL, entry_sequence numeric NOT NULL,"
      + " language varchar(4) NOT NULL, prompt varchar(60), description varchar(240))",
    "CREATE OR REPLACE VIEW fnd_menus_vl AS SELECT m.menu_id, m.menu_name, t.user_menu_name FROM fnd_menus m"
      + " LEFT JOIN fnd_menus_tl t ON t.menu_id = m.menu_id AND t.language = userenv('LANG')",
    "CREATE OR REPLACE VIEW fnd_menu_entries_vl AS SELECT e.menu_id, e.entry_sequence, e.sub_menu_id,"
      + " e.function_id, t.prompt, t.description FROM fnd_menu_entries e LEFT JOIN fnd_menu_entries_tl t"
      + " ON t.menu_id = e.menu_id AND t.entry_sequence = e.entry_sequence AND t.language = userenv('LANG')",
    "CREATE OR REPLACE VIEW fnd_form_functions_vl AS SELECT f.function_id, f.function_name, t.user_function_name"
      + " FROM fnd_form_functions f LEFT JOIN fnd_form_functions_tl t ON t.function_id = f.function_id"
      + " AND t.language = userenv('LANG')" };

  @After
  public void clean() throws Exception
  {
    if (conn == null)
      return;
    exec("DELETE FROM fnd_help_tree WHERE node_key LIKE 'XXT%'");
    exec("DELETE FROM fnd_user WHERE user_id = 990001");
    // Menu rows exist only when the menu view exists; translation rows and entries are deleted
    // before the menus and functions they refer to.
    if (!exec("SELECT to_regclass('fnd_menus_vl') IS NULL"))
    {
      exec("DELETE FROM fnd_menu_entries_tl WHERE menu_id IN (990100, 990101)");
      exec("DELETE FROM fnd_menu_entries WHERE menu_id IN (990100, 990101)");
      exec("DELETE FROM fnd_form_functions_tl WHERE function_id IN (990200, 990202)");
      exec("DELETE FROM fnd_form_functions WHERE function_id IN (990200, 990202)");
      exec("DELETE FROM fnd_menus_tl WHERE menu_id IN (990100, 990101)");
      exec("DELETE FROM fnd_menus WHERE menu_id IN (990100, 990101)");
    }
    // Disposing every frame stops start() and the node-list search from picking up a window left
    // by an earlier test, since both take the first displayable frame that matches.
    for (Frame f : Frame.getFrames())
      f.dispose();
  }

  /** Runs a statement; for a query, whether its first value is true. */
  private boolean exec(String sql) throws Exception
  {
    Statement st = conn.createStatement();
    try
    {
      // execute returns false for an update or DDL, which answers false; a query that returns no
      // row also answers false.
      if (!st.execute(sql))
        return false;
      ResultSet rs = st.getResultSet();
      return rs.next() && rs.getBoolean(1);
    }
    finally
    {
      st.close();
    }
  }

  private void node(String parentApp, String parentKey, String app, String key, int sequence, String type,
                    String prompt) throws Exception
  {
    // The parent application is passed in explicitly here, and the custom level is always 0.
    PreparedStatement ps = conn.prepareStatement("INSERT INTO fnd_help_tree (language, parent_application,"
      + " parent_key, node_application, node_key, custom_level, display_sequence, type, prompt)"
      + " VALUES ('US', ?, ?, ?, ?, 0, ?, ?, ?)");
    ps.setString(1, parentApp);
    ps.setString(2, parentKey);
    ps.setString(3, app);
    ps.setString(4, key);
    ps.setInt(5, sequence);
    ps.setString(6, type);
    ps.setString(7, prompt);
    ps.executeUpdate();
    ps.close();
  }

  private static TreeControl find(Component c)
  {
    // Searches the component tree depth-first: the first TreeControl in component order wins, and
    // null means there is none.
    if (c instanceof TreeControl)
      return (TreeControl)c;
    if (c instanceof Container)
      for (Component child : ((Container)c).getComponents())
      {
        TreeControl t = find(child);
        if (t != null)
          return t;
      }
    return null;
  }

  /** The help tree's list of non-document nodes, whose source has five columns. */
  private static HelpSelector nodeList(Component c)
  {
    // Matching on five columns tells this list apart from any other HelpSelector in the same
    // window.
    if (c instanceof HelpSelector && ((HelpSelector)c).getDataSource().getColumnCount() == 5)
      return (HelpSelector)c;
    if (c instanceof Container)
      for (Component child : ((Container)c).getComponents())
      {
        HelpSelector s = nodeList(child);
        if (s != null)
          return s;
      }
    return null;
  }

  /** Expands the item and gives its children's labels once the viewer has loaded them. */
  private static String labels(DTreeItem parent) throws InterruptedException
  {
    parent.setExpanded(true);
    // The children arrive asynchronously, so this polls every 100 ms for up to 5 s; if none
    // arrive, the result is "" and the assertion shows the gap.
    for (int i = 0; i < 50 && parent.getItemCount() == 0; i++)
      Thread.sleep(100);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < parent.getItemCount(); i++)
      sb.append(i == 0 ? "" : ",").append(parent.getItem(i).getLabel().trim());
    return sb.toString();
  }

  /** Starts the socket server on a free port of this machine, with a DBC file for the database. */
  private static int startServer() throws Exception
  {
    // The unique temporary file name is reused for a directory: the file is deleted, and a
    // directory of the same name is made with a secure subdirectory.
    File top = File.createTempFile("fndtop", "");
    top.delete();
    new File(top, "secure").mkdirs();
    FileWriter w = new FileWriter(new File(top, "secure/xdo.dbc"));
    // The DBC file names the same database URL and account as the test's own connection, and its
    // name matches the dbc_file=xdo.dbc argument in start().
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    // Binding port 0 lets the system pick a free port, which is released at once so the server can
    // bind it.
    ServerSocket probe = new ServerSocket(0);
    int port = probe.getLocalPort();
    probe.close();
    // The server's environment falls back to the system properties, with FND_TOP set to the
    // temporary directory that holds secure/xdo.dbc.
    Properties env = new Properties(System.getProperties());
    env.setProperty("FND_TOP", top.getPath());
    Thread server = new Thread(new SocketServer(port, false, SocketServer.SOCKETS, env));
    // A daemon thread lets the JVM exit even though the server keeps running.
    server.setDaemon(true);
    server.start();
    // Connects up to 50 times, 100 ms apart, until the server accepts; the port is returned after
    // the loop even if it never did.
    for (int i = 0; i < 50; i++)
    {
      try
      {
        new Socket("localhost", port).close();
        break;
      }
      catch (java.io.IOException e)
      {
        Thread.sleep(100);
      }
    }

    return port;
  }

  private static TreeControl start(String viewer, String server, String... params) throws Exception
  {
    // The six fixed arguments come first and the viewer-specific ones follow, so three extra
    // params make nine entries, with the extras at indexes 6 to 8.
    String[] args = new String[params.length + 6];
    args[0] = viewer;
    // Each viewer gets a new server of its own on its own port.
    args[1] = "host=localhost:" + startServer();
    args[2] = "treedata=" + server;
    args[3] = "dbc_file=xdo.dbc";
    args[4] = "user=XXTREE";
    args[5] = "pwd=welcome";
    System.arraycopy(params, 0, args, 6, params.length);
    TreeViewerRunner.main(args);
    TreeControl tree = null;
    // Takes the first displayable frame that contains a TreeControl as the viewer's window; tree
    // stays null if no frame has one.
    for (Frame f : Frame.getFrames())
      if (tree == null && f.isDisplayable())
        tree = find(f);
    return tree;
  }

  @Test
  public void loadsExpandsAndSelectsTheHelpTree() throws Exception
  {
    TreeControl tree = start("oracle.apps.fnd.help.client.HelpTreeViewer", "oracle.apps.fnd.help.server.HelpServer",
      "language=US", "custom_level=0", "root_parent_application=#", "root_parent_key=#",
      "root_node_application=FND", "root_node_key=XXTHELP");
    // Item 0 under the tree's root is the node named by root_node_key.
    DTreeItem help = tree.getRoot().getItem(0);
    assertEquals("Help", help.getLabel().trim());
    assertEquals("General Ledger,Payables", labels(help));
    DTreeItem ledger = help.getItem(0);
    assertEquals("Journals,Budgets", labels(ledger));
    tree.selectItem(ledger);
    assertTrue(tree.isNodeSelected());
  }

  /** The help tree's list of found nodes sorts a column ascending when asked to. */
  @Test
  public void sortsTheFoundHelpNodesAscending() throws Exception
  {
    start("oracle.apps.fnd.help.client.HelpTreeViewer", "oracle.apps.fnd.help.server.HelpServer",
      "language=US", "custom_level=0", "root_parent_application=#", "root_parent_key=#",
      "root_node_application=FND", "root_node_key=XXTHELP");
    HelpSelector list = null;
    for (Frame f : Frame.getFrames())
      if (list == null && f.isDisplayable())
        list = nodeList(f);
    // The rows fill in after queryRows returns, so the row count is polled the same way labels()
    // polls for children.
    list.setQueryCriteria("Nnode_key=XXT%");
    list.queryRows();
    HelpSelectorSource source = (HelpSelectorSource)list.getDataSource();
    for (int i = 0; i < 50 && source.getRowCount() <= 0; i++)
      Thread.sleep(100);
    // Column 3 holds the prompts; sorted ascending, all five XXT nodes come back in alphabetical
    // order.
    source.sort(3, true);
    StringBuffer prompts = new StringBuffer();
    for (int i = 0; i < source.getRowCount(); i++)
      prompts.append(i == 0 ? "" : ",").append(source.getData(3, i));
    assertEquals("Budgets,General Ledger,Help,Journals,Payables", prompts.toString());
  }

  @Test
  public void loadsTheMenusOfTheFunctionSecurityTree() throws Exception
  {
    // menu_id names the top menu; its label is the menu's translated name, and its children are
    // its entry prompts in entry_sequence order.
    TreeControl tree = start("oracle.apps.fnd.functionSecurity.client.FunctionTreeViewer",
      "oracle.apps.fnd.functionSecurity.server.FunctionServer", "menu_id=990100");
    DTreeItem top = tree.getRoot().getItem(0);
    assertEquals("Top Menu", top.getLabel().trim());
    assertEquals("General Ledger,Setup", labels(top));
    // The first child is the submenu entry, so expanding it shows the submenu's own entry.
    assertEquals("Journals", labels(top.getItem(0)));
  }

  @Test
  public void showsEachEntryOfAFunctionThatAMenuHoldsTwice() throws Exception
  {
    // A second entry of menu 990101 points at the same function 990200; clean() removes it along
    // with the other entries of that menu.
    exec("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id, sub_menu_id)"
         + " VALUES (990101, 20, 990200, NULL)");
    exec("INSERT INTO fnd_menu_entries_tl VALUES (990101, 20, 'US', 'Journal Entry', NULL)");
    TreeControl tree = start("oracle.apps.fnd.functionSecurity.client.FunctionTreeViewer",
      "oracle.apps.fnd.functionSecurity.server.FunctionServer", "menu_id=990101");
    // Both entries appear, each with its own prompt and in sequence order, rather than being
    // merged into one node.
    assertEquals("Journals,Journal Entry", labels(tree.getRoot().getItem(0)));
  }
}
