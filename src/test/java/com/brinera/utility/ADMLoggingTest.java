/*
 * Exercises the ADM logging helpers in four independent tests. They check that session ids made
 * from two times on one day differ, that a component state's messages reach a java.util.logging
 * handler with and without a prefix, and that debug levels convert both ways. The last test checks
 * that a named logger reports a level set on the java.util.logging logger of the same name. The
 * tests share only the global logger registry, and the handler test removes its handler in a
 * finally block.
 */
package com.brinera.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brinera.utility.component.HssComponentState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;

/**
 * Session ids of the ADM logger, a component state's message log, and debug levels as logging
 * levels.
 */
public class ADMLoggingTest
{
  @Test
  public void morningAndAfternoonSessionsGetDifferentIds() throws Exception
  {
    // The morning and afternoon times below share minutes, seconds and milliseconds and differ by
    // exactly twelve hours, so the ids must depend on more than the hour on a twelve-hour clock.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    String morning = ADMLogger.getNewAdmSessionId(format.parse("2026-03-05 02:45:10.123"));
    // This result is never checked; the call only puts another id request between the two that are
    // compared.
    ADMLogger.getNewAdmSessionId(format.parse("2026-03-05 09:00:00.000"));
    String afternoon = ADMLogger.getNewAdmSessionId(format.parse("2026-03-05 14:45:10.123"));
    assertFalse(morning + " / " + afternoon, morning.equals(afternoon));
  }

  @Test
  public void componentStateLogsWithItsPrefix()
  {
    // Raw list, filled by the handler's publish in the order the records arrive.
    final List messages = new ArrayList();
    // The handler goes on the logger under this exact name, the one MSGLOG_SECURITY is expected to
    // write to.
    java.util.logging.Logger log = java.util.logging.Logger.getLogger("oracle.EPMADM.core.ap.adm.msglog.security");
    Handler handler = new Handler()
    {
      public void publish(LogRecord record) { messages.add(record.getMessage()); }
      public void flush() {}
      public void close() {}
    };
    // Nothing is published before this point, so the list holds only the two messages logged
    // below.
    log.addHandler(handler);
    try
    {
      HssComponentState state = new HssComponentState(Locale.US, "com.brinera.ap.adm.cache.HssResources", null);
      state.logMessage(HssLoggerUtility.LoggerInt.MSGLOG_SECURITY, Level.ERROR, "plain");
      state.setMessageLogPrefix("pool1");
      state.logMessage(HssLoggerUtility.LoggerInt.MSGLOG_SECURITY, Level.ERROR, "opened");
      // The first message predates setMessageLogPrefix and stays bare; the second gets "pool1: "
      // in front, so the prefix applies only from the call on.
      assertEquals("[plain, pool1: opened]", messages.toString());
    }
    finally
    {
      // Removing the handler in finally keeps it off the shared logger even when the assertion
      // fails.
      log.removeHandler(handler);
    }
  }

  @Test
  public void warningAndOffDebugLevelsBecomeWarningAndOff()
  {
    Level warning = HssLoggerUtility.convertEAPDebugLevelToLog4jLevel(EDebugLevel.WARNING);
    // The converted level is compared by intValue, because the returned Level is the package's own
    // type rather than a java.util.logging one.
    assertEquals(java.util.logging.Level.WARNING.intValue(), warning.intValue());
    assertEquals(EDebugLevel.WARNING, HssLoggerUtility.convertLog4jLevelToEAPDebugLevel(warning));
    Level off = HssLoggerUtility.convertEAPDebugLevelToLog4jLevel(EDebugLevel.OFF);
    assertEquals(java.util.logging.Level.OFF.intValue(), off.intValue());
    assertEquals(EDebugLevel.OFF, HssLoggerUtility.convertLog4jLevelToEAPDebugLevel(off));
  }

  @Test
  public void loggerSetToAStandardLevelReportsIt()
  {
    // The package Logger is fetched first, and its level is set afterwards through
    // java.util.logging under the same name, so getLevel must read the underlying logger's level.
    Logger log = Logger.getLogger("com.brinera.utility.levelcheck", null);
    java.util.logging.Logger.getLogger("com.brinera.utility.levelcheck").setLevel(java.util.logging.Level.CONFIG);
    assertEquals(java.util.logging.Level.CONFIG, log.getLevel());
  }
}
