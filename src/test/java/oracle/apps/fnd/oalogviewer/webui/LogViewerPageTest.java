/*
 * Exercises the log viewer and diagnostics pages through a PageSession. Tests seed
 * fnd_log_messages with high sequence numbers and delete those rows in finally blocks, whatever
 * the assertions do. Two searches are posted to the viewer's own form action: the parameter search
 * (user, text pattern, level checkboxes, module boxes) and the user's own search (text, level
 * poplist, module). The diagnostics test posts three choices in turn: showing the log on screen,
 * opening the log viewer through a redirect, and opening the trace page, where a level is then
 * saved.
 */
package oracle.apps.fnd.oalogviewer.webui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: the log viewer's search finds a log message by its text and level. */
public class LogViewerPageTest
{
  @Test
  public void findsALogMessage() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Three rows of user 990101 under one module: a level-5 and a level-3 row with the
        // searched text, plus a level-5 row without it. Text and level therefore each rule out a
        // row.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_log_messages (log_sequence, module, log_level,"
          + " message_text, user_id) VALUES (990301, 'xx.page.test', 5, 'an xx-find-me error', 990101),"
          + " (990302, 'xx.page.test', 3, 'an xx-find-me event', 990101), (990303, 'xx.page.test', 5, 'other', 990101)");
        // The page is opened first so its form action can be posted to. It must already show user
        // 990101 and LogError ticked, so the seeded rows belong to the form's default user.
        String page = pages.request("GET", "akRegionCode=OALOGVIEWER_PAGE");
        assertTrue(page, page.contains("name=\"UserId\" value=\"990101\"") && page.contains("name=\"LogError\" value=\"on\" checked"));
        // Only the level-5 row with the text should come back: LogError is the only level ticked,
        // and the row reading other fails the %xx-find-me% pattern.
        String found = pages.request("POST", PageSession.action(page), "UserId", "990101", "SessionId", "",
                                     "MessageText", "%xx-find-me%", "LogError", "on", "ModCheck3", "on", "AkOther", "xx.%",
                                     "AllSeq", "Y", "AkOtherSeq", "%", "GoControl", "Go");
        assertTrue(found, found.contains("an xx-find-me error"));
        assertFalse(found, found.contains("an xx-find-me event") || found.contains(">other<"));
        // the user's own search: the signed-in user's messages of that level
        found = pages.request("POST", PageSession.action(page), "MessageText", "an xx-find-me", "SessionId", "",
                              "LogLevelPoplist", "3", "LogSequence", "", "Module", "xx.%", "BeginDate", "", "EndDate", "",
                              "GoControlUser", "Go");
        // Both seeded rows carry the typed text, so the poplist level 3 alone is what keeps the
        // event and drops the level-5 error.
        assertTrue(found, found.contains("an xx-find-me event"));
        assertFalse(found, found.contains("an xx-find-me error"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_log_messages WHERE log_sequence IN (990301, 990302, 990303)");
      }
    }
  }

  /** With no level ticked, the parameters and a module box alone narrow the messages. */
  @Test
  public void findsByParametersWithNoLevelTicked() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Two rows with the same text at levels 5 and 3, so a result holding both shows that level
        // placed no limit.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_log_messages (log_sequence, module, log_level,"
          + " message_text, user_id) VALUES (990304, 'xx.page.test', 5, 'an xx-any-level error', 990101),"
          + " (990305, 'xx.page.test', 3, 'an xx-any-level event', 990101)");
        String page = pages.request("GET", "akRegionCode=OALOGVIEWER_PAGE");
        String found = pages.request("POST", PageSession.action(page), "UserId", "990101", "SessionId", "",
                                     "MessageText", "%xx-any-level%", "ModCheck3", "on", "AkOther", "xx.%",
                                     "AllSeq", "Y", "AkOtherSeq", "%", "GoControl", "Go");
        // Both levels come back because no level checkbox was sent in the post above.
        assertTrue(found, found.contains("an xx-any-level error") && found.contains("an xx-any-level event"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_log_messages WHERE log_sequence IN (990304, 990305)");
      }
    }
  }

  @Test
  public void diagnosticsOpenTheLogAndSetTheTraceLevel() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String diagnostics = pages.request("GET", "akRegionCode=FND_DIAGNOSTICS_PAGE");
      // Choice 2 with log level 5 answers with a page of its own rather than a redirect.
      String screen = pages.request("POST", PageSession.action(diagnostics), "Diagnostic", "2", "aflog_level", "5", "Go", "Go");
      assertTrue(screen, screen.contains("The log is shown on the screen."));
      // Choice 0 answers with a redirect, which the session keeps in pages.redirect instead of
      // following it.
      pages.request("POST", PageSession.action(diagnostics), "Diagnostic", "0", "Go", "Go");
      assertTrue(pages.redirect, pages.redirect.startsWith("OA.jsp?akRegionCode=OALOGVIEWER_PAGE"));
      pages.request("POST", PageSession.action(diagnostics), "Diagnostic", "1", "Go", "Go");
      // The OA.jsp? prefix is cut because request takes only the query string, as in the other
      // calls.
      String trace = pages.request("GET", pages.redirect.substring("OA.jsp?".length()));
      assertTrue(trace, trace.contains("Trace ID Numbers:") && trace.contains("name=\"TraceLevel\" value=\"00\""));
      // The trace page starts at level 00; the saved level 04 must be shown back in the same
      // field.
      String saved = pages.request("POST", PageSession.action(trace), "TraceLevel", "04", "Save", "Save");
      assertTrue(saved, saved.contains("name=\"TraceLevel\" value=\"04\""));
    }
  }
}
