package oracle.apps.fnd.common;

import static org.junit.Assert.assertEquals;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** An amount is formatted by an Oracle-style mask, here one that begins with its first digit. */
public class CurrencyHelperTest
{
  @Test
  public void formatsByAMaskBeginningWithADigit() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      AppsContext context = new AppsContext(pages.conn);
      assertEquals("1,234.50", CurrencyHelper.getFormattedNumericValue(context, 1234.5, "999G990D00").trim());
    }
  }
}
