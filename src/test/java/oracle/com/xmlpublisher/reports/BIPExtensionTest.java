/*
 * Calls the date and string extension functions the way a template does, through a small XSL
 * stylesheet that binds the bip prefix to the extension class. It also calls infStrToTimet
 * directly to check the epoch seconds it returns for two-digit years, zone offsets and each result
 * mode used.
 */
package oracle.com.xmlpublisher.reports;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import org.junit.Test;

/** The date functions called from a template's XSL, as a report does. */
public class BIPExtensionTest
{
  private static String transform(String select) throws Exception
  {
    // The select text is spliced into a double-quoted attribute, so it may hold single quotes but
    // no double quotes; text output returns the bare result with no XML declaration.
    String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
        + " xmlns:bip='xalan://oracle.com.xmlpublisher.reports.BIPExtension'>"
        + "<xsl:output method='text'/>"
        + "<xsl:template match='/'><xsl:value-of select=\"" + select + "\"/></xsl:template>"
        + "</xsl:stylesheet>";
    Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(xsl)));
    StringWriter out = new StringWriter();
    t.transform(new StreamSource(new StringReader("<r/>")), new StreamResult(out));
    return out.toString();
  }

  @Test
  public void dateFunctionsFromStylesheet() throws Exception
  {
    assertEquals("Monday to Friday", transform("bip:infGetDateRange(62, 2)"));
    assertEquals("January, March", transform("bip:infGetDateRange(5, 3)"));
    assertEquals("******7890", transform("bip:infReplicateString('1234567890', '*', 4)"));
    // 1704239999 is the day's start, 1704153600, plus 86399 seconds: the last second of that day.
    assertEquals("1704239999", transform("bip:infStrToTimet('1/02/24 +0000', 3)"));
  }

  @Test
  public void twoDigitYearsAndDayBounds() throws Exception
  {
    // 85 is 1985, 24 is 2024; the previous day's end is one second before the day's start
    assertEquals(473385600L, BIPExtension.infStrToTimet("1/1/85 +0000", 2));
    assertEquals(1704153599L, BIPExtension.infStrToTimet("1/02/24 +0000", 4));
    // the day's end west of GMT is 23:59:59 local, the next morning in GMT
    assertEquals(1704257999L, BIPExtension.infStrToTimet("1/02/24 -0500", 3));
  }

  @Test(expected = java.text.ParseException.class)
  public void zoneIsRequired() throws Exception
  {
    // Without a leading sign, 0000 is not taken as a zone and the call throws.
    BIPExtension.infStrToTimet("1/02/24 0000", 2);
  }
}
