/*
 * Checks that an eText template, written as RTF tables, turns one two-payment XML batch into a
 * fixed-width file and into a delimited file. Each test builds its template from row() calls, and
 * run() passes the template and XML to EFTProcessor and returns the output decoded as UTF-8. The
 * comma-locale test runs the fixed-width test again under a German default locale.
 */
package oracle.xdo.template;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.junit.Test;

/** eText output: a fixed-width and a delimited file from the same XML. */
public class EFTProcessorTest
{
  /**
   * Bob's NAME is longer than both the ten-character fixed field and the five-character delimited
   * field, so each test also shows truncation.
   */
  private static final String XML =
    "<BATCH><PAYMENT><NAME>Alice</NAME><AMOUNT>120.5</AMOUNT><PAYDATE>2024-03-01</PAYDATE></PAYMENT>"
    + "<PAYMENT><NAME>Bob Marley Junior</NAME><AMOUNT>75</AMOUNT><PAYDATE>2024-03-02</PAYDATE></PAYMENT></BATCH>";

  /**
   * Every row gets the same five cell boundaries, whatever number of cells is passed, and each row
   * ends with a newline.
   */
  private static String row(String... cells)
  {
    StringBuilder sb = new StringBuilder("\\trowd\\cellx2000\\cellx4000\\cellx6000\\cellx8000\\cellx9000");
    for (String c : cells)
      sb.append("\\pard\\intbl ").append(c).append("\\cell");
    return sb.append("\\row\n").toString();
  }

  private static String run(String template) throws Exception
  {
    EFTProcessor p = new EFTProcessor();
    p.setData(new ByteArrayInputStream(XML.getBytes("UTF-8")));
    p.setTemplate(new ByteArrayInputStream(template.getBytes("US-ASCII")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.process();
    return out.toString("UTF-8");
  }

  @Test
  public void fixedPosition() throws Exception
  {
    // Alice is padded right with spaces to 10. AMOUNT 120.5 is formatted with ###0.00 as 120.50,
    // then left-padded with zeros to 8 as 00120.50. PAYDATE becomes 20240301 at position 19, which
    // is 11 plus 8.
    String t = "{\\rtf1\\ansi" + row("Template Type", "FIXED_POSITION_BASED") + "\\pard\\par "
      + row("<LEVEL>", "PAYMENT") + row("Position", "Length", "Format", "Pad", "Data")
      + row("<NEW RECORD>", "Pay") + row("1", "10", "Alpha", "R, ' '", "NAME")
      + row("11", "8", "Number, ###0.00", "L, '0'", "AMOUNT") + row("19", "8", "Date, YYYYMMDD", "", "PAYDATE")
      + row("<END LEVEL>", "PAYMENT") + "}";
    assertEquals("Alice     00120.5020240301\nBob Marley00075.0020240302\n", run(t));
  }

  /** A default locale with a decimal comma leaves the fixed-format amounts as they are. */
  @Test
  public void fixedPositionInACommaLocale() throws Exception
  {
    // The previous default is restored in finally, so later tests in the same JVM do not run under
    // the German locale.
    Locale old = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try
    {
      fixedPosition();
    }
    finally
    {
      Locale.setDefault(old);
    }
  }

  @Test
  public void delimited() throws Exception
  {
    // Name is cut to a maximum of 5 characters, so Bob's becomes "Bob M". The DELIMITER row puts a
    // comma between the two fields, and amounts are not padded (75 becomes 75.00).
    String t = "{\\rtf1\\ansi" + row("Template Type", "DELIMITER_BASED") + "\\pard\\par "
      + row("<LEVEL>", "PAYMENT") + row("Maximum Length", "Format", "Data", "Tag")
      + row("<NEW RECORD>", "Pay") + row("5", "Alpha", "NAME", "Name") + row("<DELIMITER>", "", "','", "")
      + row("10", "Number, ###0.00", "AMOUNT", "Amt") + row("<END LEVEL>", "PAYMENT") + "}";
    assertEquals("Alice,120.50\nBob M,75.00\n", run(t));
  }
}
