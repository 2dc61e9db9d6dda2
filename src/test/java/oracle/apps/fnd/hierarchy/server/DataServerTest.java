package oracle.apps.fnd.hierarchy.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import oracle.apps.fnd.tcf.Item;

import org.junit.Test;

/** The tree server's data server, initialized as its "ii" request does, with the tree type's class name. */
public class DataServerTest
{
  /** A class that is no tree server; made is set once one is built. */
  public static class NotATree
  {
    static boolean made;

    public NotATree()
    {
      made = true;
    }
  }

  /** The help tree's server is built; a class that is no tree server is refused before it is built. */
  @Test
  public void aTreeTypeThatIsNoTreeServerIsNotBuilt()
  {
    DataServer server = new DataServer();
    server.init("DataServer", null);
    assertEquals("SUCCESS", server.initialize("oracle.apps.fnd.help.server.HelpServer"));

    server = new DataServer();
    server.init("DataServer", null);
    assertEquals("Failed to find class " + NotATree.class.getName(), server.initialize(NotATree.class.getName()));
    assertFalse(NotATree.made);
  }

  /** An "ii" request naming a tree type that there is no class of is answered with the failure. */
  @Test
  public void anUnknownTreeTypeIsAnswered()
  {
    DataServer server = new DataServer();
    server.init("DataServer", null);
    Item request = new Item();
    request.addString("ii");
    request.addString("oracle.apps.fnd.help.server.HelpTreeServer");
    assertEquals("Failed to find class oracle.apps.fnd.help.server.HelpTreeServer",
                 server.readSynch(request, null).getNextString());
  }
}
