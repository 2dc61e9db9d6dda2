package oracle.apps.fnd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

import org.junit.Test;

/** A date format made from a pattern formats and parses dates by it. */
public class SimpleStringBasedDateFormatTest
{
  @Test
  public void formatsAndParsesByItsPattern() throws Exception
  {
    DateFormat f = new SimpleStringBasedDateFormat("dd.MM.yyyy HH:mm");
    Date d = f.parse("24.12.2026 18:30");
    assertEquals("24.12.2026 18:30", f.format(d));
    ParsePosition pos = new ParsePosition(0);
    assertNull(f.parse("2026-12-24", pos));
    assertEquals(0, pos.getIndex());
  }
}
