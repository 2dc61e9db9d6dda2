/*
 * Opens one driver connection to Sample before each test and closes it afterwards. Listing the
 * cube's dimensions, then one dimension, then all of them again checks that a single lookup does
 * not narrow later listings. An MDX member query with no member axis yields no member. A temporary
 * file with non-ASCII letters is read back as the same text.
 */
package com.brinera.ap.ees;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The thin driver's own calls on the sample cube: the cube's dimensions listed again after a
 * lookup, a member query whose MDX result has no member axis, and a local listing file read back.
 */
public class EESHssDriverTest
{
  private EESHssDriver m_driver;

  @Before
  public void open() throws Exception
  {
    m_driver = new EESHssDriver();
    m_driver.HssConnOpenConnection("olapServer=localhost", "localhost", "Sample", "admin", "welcome1");
  }

  @After
  public void close() throws Exception
  {
    m_driver.HssConnCloseConnection();
  }

  /**
   * Opens an object cursor on the path, collects names until NextObject returns nonzero, then
   * closes the cursor. A path ending in a backslash lists the children of Dim, while appending a
   * name looks up that single dimension.
   */
  private List names(String path) throws Exception
  {
    Object cursor = m_driver.OpenObjectQueryCursor(path, "");
    List names = new ArrayList();
    while (m_driver.NextObject(cursor) == 0)
      names.add(((IEESHssObjectQueryCursor) cursor).getCurrentObject().getName());
    m_driver.CloseObjectQueryCursor(cursor);
    return names;
  }

  @Test
  public void dimensionsAreListedAgainAfterALookup() throws Exception
  {
    String dims = "App\\Sample\\Cube\\Basic\\Dim\\";
    assertEquals("[Year, Measures, Market, Product]", names(dims).toString());
    assertEquals("[Market]", names(dims + "Market").toString());
    assertEquals("[Year, Measures, Market, Product]", names(dims).toString());
  }

  @Test
  public void mdxMemberQueryWithoutAMemberAxisHasNoMembers() throws Exception
  {
    Object cursor = m_driver.HssQryOpenMemberQueryCursor("Basic", "Market", "SELECT FROM Sample.Basic WHERE ([Sales])");
    String[] name = new String[1], key = new String[1], desc = new String[1];
    // A return of 1 from the very first call means the cursor has no member to give.
    assertEquals(1, m_driver.HssQryGetMember(cursor, name, key, desc, new short[1], new short[1]));
  }

  @Test
  public void fileWithMultiByteCharactersIsReadWithoutPadding() throws Exception
  {
    // Encoding and decoding both use the default charset, so the expected text matches on any
    // platform. With UTF-8 each non-ASCII letter takes two bytes, so the byte count is larger than
    // the character count, and the result must still equal the decoded text with nothing added.
    byte[] bytes = "Gr\u00f6\u00dfe\tADM1f\tDIR\t\u00e4\n".getBytes(Charset.defaultCharset());
    File file = File.createTempFile("listing", ".txt");
    try
    {
      FileOutputStream out = new FileOutputStream(file);
      out.write(bytes);
      out.close();
      assertEquals(new String(bytes, Charset.defaultCharset()), EESHssFile.readFromFile(file.getPath()));
    }
    finally
    {
      // The temporary file is deleted even when the assertion fails.
      file.delete();
    }
  }
}
