/*
 * Writes a small invoice XML document and an XSLT stylesheet into a temporary folder, runs
 * OptimizeXSL.main on their paths, and reads back the rewritten stylesheet and the info file found
 * beside them.
 */
package oracle.xdo.template.fo.xml2xsd;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A stylesheet's XPaths rewritten against the structure of its XML data, from the command line. */
public class OptimizeXSLTest
{
  /**
   * JUnit creates this folder before the test and deletes it afterwards, so the inputs and the
   * generated files share one directory.
   */
  @Rule
  public TemporaryFolder mDir = new TemporaryFolder();

  @Test
  public void descendantPathsBecomeDirectPaths() throws Exception
  {
    File xml = mDir.newFile("data.xml");
    // AMOUNT sits only under INVOICE/LINES/LINE, so each descendant path in the stylesheet matches
    // exactly one structural path.
    Files.write(xml.toPath(), ("<INVOICES><TITLE>T</TITLE><INVOICE><NUM>1</NUM><LINES><LINE>"
      + "<AMOUNT>30</AMOUNT></LINE></LINES></INVOICE></INVOICES>").getBytes("UTF-8"));
    File xsl = mDir.newFile("tmpl.xsl");
    // Covers an absolute descendant path, a relative one at the root context, one inside the
    // for-each, and a current()-relative test.
    Files.write(xsl.toPath(), ("<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
      + "<xsl:template match='/'><xsl:value-of select='//TITLE'/>"
      + "<xsl:for-each select='.//INVOICE'><xsl:value-of select='sum(.//AMOUNT)'/>"
      + "<xsl:if test='current()/NUM = 1'>one</xsl:if></xsl:for-each>"
      + "</xsl:template></xsl:stylesheet>").getBytes("UTF-8"));

    // The stylesheet path comes first and the data path second.
    OptimizeXSL.main(new String[] { xsl.getPath(), xml.getPath() });

    // The output name is taken from the stylesheet's: tmpl.xsl gives tmpl_opt.xsl in the same
    // folder.
    String out = new String(Files.readAllBytes(new File(mDir.getRoot(), "tmpl_opt.xsl").toPath()), "UTF-8");
    assertTrue(out, out.contains("select=\"/INVOICES/TITLE\""));
    assertTrue(out, out.contains("for-each select=\"/INVOICES/INVOICE\""));
    // Inside the for-each the context is INVOICE, so the rewrite stays relative and starts at
    // LINES.
    assertTrue(out, out.contains("select=\"sum(./LINES/LINE/AMOUNT)\""));
    assertTrue(out, out.contains("test=\"current()/NUM = 1\""));
    // The info file records the full path that was found in the data.
    String info = new String(Files.readAllBytes(new File(mDir.getRoot(), "tmpl_info.txt").toPath()), "UTF-8");
    assertTrue(info, info.contains("/INVOICES/INVOICE/LINES/LINE/AMOUNT"));
  }
}
