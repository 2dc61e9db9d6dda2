/*
 * Writes a five-line file, then fetches it through FileFetch with a LocalFileInfo of length 2. It
 * checks that the first page holds lines one and two, and that the page at offset 2 starts at line
 * three. read joins a page's lines with a bar after each one and closes the page stream.
 */
package oracle.apps.fnd.cp.fileops;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.math.BigInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A local file fetched a page at a time: each page holds its own lines, from its first one.
 */
public class LocalFileFetchTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void pagesStartAtTheirFirstLine() throws Exception
  {
    File file = tmp.newFile("five.log");
    FileWriter w = new FileWriter(file);
    w.write("one\ntwo\nthree\nfour\nfive\n");
    w.close();
    LocalFileInfo info = new LocalFileInfo();
    info.setSourceFileInfo(file.getPath(), 1);
    info.setLength(BigInteger.valueOf(2));
    FileFetch fetch = new FileFetch();
    assertEquals("one|two|", read(fetch.getFirstPage(info)));
    // Offset and length are counted in lines here: offset 2 skips "one" and "two", and length 2
    // gives "three" and "four".
    info.setOffset(BigInteger.valueOf(2));
    assertEquals("three|four|", read(fetch.getPage(info)));
  }

  private static String read(PageInfo page) throws Exception
  {
    BufferedReader r = new BufferedReader(new InputStreamReader(page.openPageStream()));
    StringBuilder s = new StringBuilder();
    for (String line = r.readLine(); line != null; line = r.readLine())
      s.append(line).append('|');
    page.closePageStream();
    return s.toString();
  }
}
