/*
 * Feeds MigrationTool an old connection file whose URL runs past 3000 characters of entity-laden
 * text and whose password holds an escaped "<". It then checks that the new file carries both
 * values whole and still escaped.
 */
package oracle.xdo.servlet.config.delivery;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MigrationToolTest
{
  /**
   * Text the XML parser reads in pieces (past its buffer, around an entity) is taken whole, and
   * written escaped.
   */
  @Test
  public void connectionValuesAreMovedWhole() throws Exception
  {
    File dir = Files.createTempDirectory("migration").toFile();
    File old = new File(dir, "old-config.xml");
    File created = new File(dir, "new-config.xml");
    // The loop appends 8-character "a=1&amp;" pieces to the 38-character prefix until the length
    // reaches 3000. That takes 371 pieces (38 + 2968 = 3006), so the parser meets hundreds of
    // entities and more text than one read.
    StringBuilder url = new StringBuilder("jdbc:oracle:thin:@localhost:5432:xdo?");
    while (url.length() < 3000)
      url.append("a=1&amp;");
    url.append("loglevel=0");
    Files.write(old.toPath(), ("<config><connection><url>" + url + "</url>"
      + "<driver>oracle.jdbc.OracleDriver</driver><username>xdo</username>"
      + "<password>pa&lt;ss</password></connection></config>").getBytes("UTF-8"));
    // The two leading arguments go to the tool as given; after them come the old file's path and
    // the new file's path.
    MigrationTool.main(new String[] { "5.6.2", "10.1.3.2", old.getPath(), created.getPath() });
    String sessions = new String(Files.readAllBytes(created.toPath()), "UTF-8");
    // url still holds "&amp;", so a match means every decoded "&" was escaped again and no piece
    // was lost between parser reads.
    assertTrue(sessions, sessions.contains("<connection-url>" + url + "</connection-url>"));
    assertTrue(sessions, sessions.contains("<password>pa&lt;ss</password>"));
  }
}
