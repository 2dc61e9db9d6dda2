/*
 * Adds 500 entries quickly to a Log that a LogObserver writes to a byte buffer, shuts the log
 * down, and counts the entries written. The timeout fails the test if shutdown hangs.
 */
package com.garsaza.comutil;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class LogTest
{
  @Test(timeout = 20000)
  public void everyEntryOfABurstIsWritten()
  {
    Log log = new Log("burst", 1);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new LogObserver(log, out);
    for (int i = 0; i < 500; i++)
      log.addLogEntry("entry " + i);
    log.Shutdown();
    // Each entry is written after a tab, and splitting on that tab gives one piece more than the
    // entries, hence the minus one.
    assertEquals(500, out.toString().split("\tentry ").length - 1);
  }
}
