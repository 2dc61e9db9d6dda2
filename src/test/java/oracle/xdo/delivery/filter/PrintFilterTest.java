/*
 * Renders a two-page XSL-FO document to PDF with FOProcessor, passes it through the PDF-to-PCL and
 * PDF-to-PostScript filters, and inspects the output as text. The PCL run asks for two copies of
 * page 2 only, while the PostScript run converts every page. All three temporary files are removed
 * in the finally block whatever the outcome.
 */
package oracle.xdo.delivery.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import oracle.xdo.template.FOProcessor;

import org.junit.Test;

/** A PDF turned into PCL and PostScript by the print filters. */
public class PrintFilterTest
{
  @Test
  public void pdfToPclAndPostScript() throws Exception
  {
    // break-before='page' on the second block puts "two" on a page of its own, so the PDF has two
    // pages.
    String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
      + "<fo:simple-page-master master-name='p'><fo:region-body/></fo:simple-page-master>"
      + "</fo:layout-master-set><fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
      + "<fo:block>one</fo:block><fo:block break-before='page'>two</fo:block></fo:flow></fo:page-sequence></fo:root>";
    File pdf = File.createTempFile("filter", ".pdf");
    File pcl = File.createTempFile("filter", ".pcl");
    File ps = File.createTempFile("filter", ".ps");
    try
    {
      FOProcessor f = new FOProcessor();
      f.setData(new ByteArrayInputStream(fo.getBytes("UTF-8")));
      f.setTemplate((String)null);
      try (FileOutputStream out = new FileOutputStream(pdf))
      {
        f.setOutput(out);
        f.generate();
      }

      Filter toPcl = new PDF2PCLFilterImpl();
      toPcl.setCopies(2);
      toPcl.setPageRanges("2");
      toPcl.generate(pdf.getPath(), pcl.getPath());
      String pclText = new String(Files.readAllBytes(pcl.toPath()), "ISO-8859-1");
      // ESC E is the PCL reset, and ESC &l2X sets the copy count to 2, which matches setCopies(2).
      assertTrue(pclText.startsWith("\u001bE\u001b&l2X"));
      // only page 2: one form feed
      assertEquals(1, pclText.split("\f", -1).length - 1);

      new PDF2PSFilterImpl().generate(pdf.getPath(), ps.getPath());
      String psText = new String(Files.readAllBytes(ps.toPath()), "ISO-8859-1");
      assertTrue(psText.startsWith("%!PS"));
      // PostScript has one showpage per page, so two pages give two. split with limit -1 keeps
      // trailing empty pieces, so pieces minus one is the exact count here and in the form-feed
      // check.
      assertEquals(2, psText.split("showpage", -1).length - 1);
    }
    finally
    {
      pdf.delete();
      pcl.delete();
      ps.delete();
    }
  }
}
