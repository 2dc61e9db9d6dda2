/*
 * Checks two buffers. The first is a zip archive copied into an in-memory Cache, whose entry is
 * rewritten through ZipFile and read back from the same cache. The second is TmpOutputStream,
 * whose marks let text be inserted later at earlier positions.
 */
package oracle.xdo.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** The buffers that layout templates and generated documents pass through. */
public class CacheZipAndTmpOutputTest
{
  @Test
  public void zipEntryRewrittenInCache() throws Exception
  {
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    ZipOutputStream z = new ZipOutputStream(zip);
    z.putNextEntry(new ZipEntry("layout.xml"));
    z.write("<old/>".getBytes("UTF-8"));
    z.putNextEntry(new ZipEntry("businessView.xml"));
    z.write("<bv/>".getBytes("UTF-8"));
    z.close();

    Cache cache = new Cache();
    OutputStream os = new CacheOutputStream(cache);
    os.write(zip.toByteArray());
    os.close();
    // The rewrite goes back into cache itself, so a fresh ZipFile on the same cache sees the new
    // layout and the untouched second entry.
    new ZipFile(cache).writeEntry("layout.xml", new ByteArrayInputStream("<new/>".getBytes("UTF-8")), true);

    // read again from the cache, as the report does after the rewrite
    ZipFile again = new ZipFile(cache);
    assertEquals("<new/>", IOUtil.read(again.getInputStream(again.getEntry("layout.xml"))));
    assertEquals("<bv/>", IOUtil.read(again.getInputStream(again.getEntry("businessView.xml"))));
    assertNull(again.getEntry("missing.xml"));
    // A clone reads back the same bytes as the cache it was taken from.
    assertEquals(IOUtil.read(new CacheInputStream(cache)), IOUtil.read(new CacheInputStream(cache.clone())));
  }

  @Test
  public void insertsAtMarksInAnyOrder() throws Exception
  {
    TmpOutputStream out = new TmpOutputStream();
    out.print("<body>");
    int table = out.mark();
    out.print("<tr/>");
    int div = out.mark();
    out.print("text");
    // Inserting at the later mark first does not move the earlier one: <table> still lands right
    // after <body> and before <tr/>.
    out.startInsert(div);
    out.print("<div>");
    out.endInsert();
    out.startInsert(table);
    out.print("<table>");
    out.endInsert();
    out.println("</body>");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    out.outputTo(bytes);
    assertEquals("<body><table><tr/><div>text</body>\n", bytes.toString("UTF-8"));
  }
}
