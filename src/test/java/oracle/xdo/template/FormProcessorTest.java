/*
 * Builds a one-page AcroForm PDF in memory with PDFBox, fills it from XML with FormProcessor, and
 * reads the field values back. NAME matches an XML element directly, while TOTAL is mapped to
 * AMOUNT through an alias property.
 */
package oracle.xdo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

import org.junit.Test;

/** A PDF form template filled from XML, one field through an alias. */
public class FormProcessorTest
{
  /**
   * Each name becomes a text field with one widget, stacked 40 points apart. A Helvetica resource
   * named Helv backs the default appearance. The widget is added both to the page's annotations
   * and to the form's fields.
   */
  private static byte[] form(String... names) throws Exception
  {
    PDDocument doc = new PDDocument();
    PDPage page = new PDPage(PDRectangle.A4);
    doc.addPage(page);
    PDAcroForm form = new PDAcroForm(doc);
    doc.getDocumentCatalog().setAcroForm(form);
    PDResources res = new PDResources();
    res.put(COSName.getPDFName("Helv"), PDType1Font.HELVETICA);
    form.setDefaultResources(res);
    form.setDefaultAppearance("/Helv 12 Tf 0 g");
    int y = 750;
    for (String n : names)
    {
      PDTextField f = new PDTextField(form);
      f.setPartialName(n);
      // The decrement happens before the rectangle is built, so with a starting y of 750 the first
      // field sits at y 710 and the second at 670.
      f.getWidgets().get(0).setRectangle(new PDRectangle(50, y -= 40, 300, 20));
      f.getWidgets().get(0).setPage(page);
      page.getAnnotations().add(f.getWidgets().get(0));
      form.getFields().add(f);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    doc.save(out);
    doc.close();
    return out.toByteArray();
  }

  @Test
  public void fillsFieldsFromXml() throws Exception
  {
    FormProcessor p = new FormProcessor();
    p.setTemplate(new ByteArrayInputStream(form("NAME", "TOTAL")));
    p.setData(new ByteArrayInputStream(
      "<D><ROW><NAME>Alice</NAME><AMOUNT>120</AMOUNT></ROW></D>".getBytes("UTF-8")));
    Properties aliases = new Properties();
    // Keys are form field names and values are XML element names.
    aliases.setProperty("TOTAL", "AMOUNT");
    p.setAliases(aliases);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    // process() must report success with true before the output is read back.
    assertTrue(p.process());

    PDDocument filled = PDDocument.load(out.toByteArray());
    PDAcroForm form = filled.getDocumentCatalog().getAcroForm();
    assertEquals("Alice", form.getField("NAME").getValueAsString());
    assertEquals("120", form.getField("TOTAL").getValueAsString());
    filled.close();
  }
}
