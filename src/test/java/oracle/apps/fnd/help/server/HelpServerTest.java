/*
 * Builds a small help tree in fnd_help_tree inside one open transaction and drives HelpServer
 * against it. The flow is init with the connection, then getRoot with a HelpKeyInfo string whose
 * last field picks the customization level, then getNumChildren and getLink to walk the children.
 * The setup rows are inserted with autocommit off and rolled back after each test, so none of them
 * outlive a test. Separate tests check that init reports failure on a closed connection and that
 * removeChild deletes a node's rows.
 */
package oracle.apps.fnd.help.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpLinkData;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The help tree viewer's data on the PostgreSQL stand-in: a tree of three levels is read from its
 * root and expanded level by level; a row at a higher customization level overrides a node, and a
 * DELETE row there hides one.
 */
public class HelpServerTest
{
  private Connection conn;

  @Before
  public void open() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    // With autocommit off, every insert below and anything the server writes through this
    // connection stay in one transaction, which close() rolls back.
    conn.setAutoCommit(false);
    // The root hangs under the "#" key, and the display sequences fix the child order the
    // assertions expect: General Ledger (1), then Payables (2), then Receivables (3).
    node("#", "FND", "XXHELP", 0, 1, "ROOT", "Help");
    node("XXHELP", "GL", "XXGL", 0, 1, "NODE", "General Ledger");
    node("XXHELP", "AP", "XXAP", 0, 2, "NODE", "Payables");
    node("XXHELP", "AR", "XXAR", 0, 3, "NODE", "Receivables");
    node("XXGL", "GL", "XXJOURNALS", 0, 1, "DOCUMENT", "Journals");
    node("XXGL", "GL", "XXBUDGETS", 0, 2, "DOCUMENT", "Budgets");
    // customized at level 10: Payables renamed, Receivables hidden
    node("XXHELP", "AP", "XXAP", 10, 2, "NODE", "Supplier Payables");
    node("XXHELP", "AR", "XXAR", 10, 3, "DELETE", null);
  }

  @After
  public void close() throws Exception
  {
    // Rolling back before closing discards the setup rows and the delete made by removeChild, so
    // the next test's inserts meet no leftovers.
    conn.rollback();
    conn.close();
  }

  private void node(String parentKey, String application, String key, int level, int sequence, String type,
                    String prompt) throws Exception
  {
    PreparedStatement ps = conn.prepareStatement("INSERT INTO fnd_help_tree (language, parent_application,"
      + " parent_key, node_application, node_key, custom_level, display_sequence, type, prompt)"
      + " VALUES ('US', ?, ?, ?, ?, ?, ?, ?, ?)");
    // The parent application comes from the parent key: "#" stays "#", XXHELP gives FND and any
    // other key gives GL, so node("XXGL", ...) is stored with parent application GL.
    ps.setString(1, parentKey.equals("#") ? "#" : parentKey.equals("XXHELP") ? "FND" : "GL");
    ps.setString(2, parentKey);
    ps.setString(3, application);
    ps.setString(4, key);
    ps.setInt(5, level);
    ps.setInt(6, sequence);
    ps.setString(7, type);
    ps.setString(8, prompt);
    ps.executeUpdate();
    ps.close();
  }

  private static String prompts(HelpServer server, KeyInfo parent)
  {
    StringBuffer sb = new StringBuffer();
    // Each link is cast to HelpLinkData to read its prompt, and the prompts are joined with
    // commas, giving "" when the parent has no children.
    LinkData[] links = server.getLink(parent, 0);
    for (int i = 0; i < links.length; i++)
      sb.append(i == 0 ? "" : ",").append(((HelpLinkData)links[i]).getPrompt());
    return sb.toString();
  }

  @Test
  public void readsAndExpandsTheTreeAtEachCustomizationLevel()
  {
    HelpServer base = new HelpServer();
    assertEquals("SUCCESS", base.init(conn, null, 25));
    // The last field of the key string is the customization level; at "0" only the level-0 rows
    // count, so all three children appear under their base prompts.
    NodeData root = base.getRoot(new HelpKeyInfo("US", "#", "#", "FND", "FND", "XXHELP", "XXHELP", "0").toString());
    assertEquals(3, base.getNumChildren(root.getKeyInfo()));
    assertEquals("General Ledger,Payables,Receivables", prompts(base, root.getKeyInfo()));
    // The first link is General Ledger, which has the lowest display sequence, so its key leads to
    // the two documents.
    KeyInfo ledger = base.getLink(root.getKeyInfo(), 0)[0].getKeyInfo();
    assertEquals(2, base.getNumChildren(ledger));
    assertEquals("Journals,Budgets", prompts(base, ledger));

    HelpServer custom = new HelpServer();
    custom.init(conn, null, 25);
    // At level 10 the level-10 rows override the base ones: XXAP takes the prompt Supplier
    // Payables and the DELETE row drops XXAR, leaving two children.
    NodeData customRoot = custom.getRoot(new HelpKeyInfo("US", "#", "#", "FND", "FND", "XXHELP", "XXHELP", "10").toString());
    assertEquals("General Ledger,Supplier Payables", prompts(custom, customRoot.getKeyInfo()));
    // Asking for the hidden node directly as a root at that level gives null.
    assertNull(custom.getRoot(new HelpKeyInfo("US", "FND", "XXHELP", "AR", "AR", "XXAR", "XXAR", "10").toString()));
  }

  @Test
  public void reportsAFailedLogonWhenTheConnectionFails() throws Exception
  {
    Connection closed = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    closed.close();
    // On a closed connection, init answers with the string FAILED rather than throwing.
    assertEquals("FAILED", new HelpServer().init(closed, null, 25));
  }

  @Test
  public void deletesANodeWhenNoCustomizationLevelIsGiven() throws Exception
  {
    HelpServer server = new HelpServer();
    server.init(conn, null, 25);
    // An empty level field gives the same customized view as level 10, as the next assertion
    // shows.
    NodeData root = server.getRoot(new HelpKeyInfo("US", "#", "#", "FND", "FND", "XXHELP", "XXHELP", "").toString());
    assertEquals("General Ledger,Supplier Payables", prompts(server, root.getKeyInfo()));
    // removeChild on index 0 removes General Ledger and returns 1; the count below runs on the
    // same connection the server was given, so it sees the delete before close() rolls it back.
    assertEquals(1, server.removeChild(root.getKeyInfo(), 0));
    java.sql.ResultSet rs = conn.createStatement().executeQuery(
      "SELECT count(*) FROM fnd_help_tree WHERE node_key = 'XXGL'");
    rs.next();
    assertEquals(0, rs.getInt(1));
  }
}
