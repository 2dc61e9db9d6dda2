/*
 * Checks the connection configuration classes without a server. A manager with no directory dumps
 * nothing. A subdirectory read at index 0 as a data source gives an error naming that entry. A
 * pool configuration read from in-memory XML with an empty Min element still keeps its Max.
 */
package com.brinera.ap.adm.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinera.ap.APException;
import com.brinera.utility.component.HssComponentState;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import org.junit.Test;

/**
 * The connection configuration: a manager dumped before any directory is added, the error for a
 * directory entry of the wrong kind, and a pool configuration loaded from its XML form.
 */
public class HssConnDataSourcePoolManagerTest
{
  @Test
  public void managerWithoutDirectoryDumps()
  {
    StringWriter text = new StringWriter();
    // The writer flushes automatically, so the StringWriter holds everything that dump wrote.
    new HssConnDataSourcePoolManager().dump(new PrintWriter(text, true));
    assertEquals("", text.toString());
  }

  @Test
  public void subDirectoryReadAsDataSourceNamesTheEntry() throws Exception
  {
    HssConnDirectory directory = new HssConnDirectory();
    // The state supplies the locale and resource bundle from which the error text checked below is
    // taken.
    directory.setState(new HssComponentState(Locale.US, "com.brinera.ap.adm.cache.HssResources", null));
    HssConnDirectory sub = new HssConnDirectory();
    directory.addSubDirectory(sub);
    try
    {
      directory.getDataSource(0);
      fail("a directory read as a data source");
    }
    catch (APException e)
    {
      // The message names the wrong entry by its toString.
      assertTrue(e.getMessage(), e.getMessage().indexOf("is not Data Source, it's " + sub) >= 0);
    }
  }

  @Test
  public void emptyElementLeavesItsPoolConfigInPlace() throws Exception
  {
    // Min is empty and Max is 5; the "small" pool must still load with Max 5.
    String xml = "<DataSourcePoolManager><PoolConfig><Id>small</Id><Min></Min><Max>5</Max></PoolConfig>"
        + "</DataSourcePoolManager>";
    HssConnDataSourcePoolManager manager = HssConnDataSourcePoolManager.loadConnectionPools(
        new ByteArrayInputStream(xml.getBytes("UTF-8")), null, Locale.US);
    assertEquals(5, ((HssConnPoolConfig) manager.getPoolConfig("small")).getMax());
  }
}
