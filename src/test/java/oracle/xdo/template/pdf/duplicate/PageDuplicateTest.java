/*
 * Builds a one-page AcroForm with two multi-line text fields and fills them from XFDF, where one
 * value needs more lines than its field holds, so that PageDuplicate copies the page for the
 * overflow. The steps run in a fixed order. The parser and merger engine are built over the same
 * PDF, PageDuplicate finds the page's fields and counts the copies, and cloneNewPage adds them.
 * Only then does engine.modify merge the data, before PDFWriter saves what the parser holds.
 * Fields on copies carry the suffix _xdo_dup_ with a zero-based copy index.
 */
package oracle.xdo.template.pdf.duplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

import oracle.xdo.template.pdf.MergerEngine;
import oracle.xdo.template.pdf.PDFParser;
import oracle.xdo.template.pdf.PDFWriter;
import oracle.xdo.template.pdf.font.FontController;
import oracle.xdo.template.pdf.xml.FPXMLParser;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

import org.junit.Test;

/** A form field whose value overflows is continued on copies of its page. */
public class PageDuplicateTest
{
  @Test
  public void overflowingFieldContinuesOnCopiedPages() throws Exception
  {
    File pdf = File.createTempFile("dup", ".pdf");
    File xfdf = File.createTempFile("dup", ".xfdf");
    File out = File.createTempFile("dup", ".pdf");
    try
    {
      // a 200 x 40 point multi-line field in 10 point Helvetica holds 4 lines
      PDDocument doc = new PDDocument();
      PDPage page = new PDPage(PDRectangle.A4);
      doc.addPage(page);
      PDAcroForm form = new PDAcroForm(doc);
      doc.getDocumentCatalog().setAcroForm(form);
      // Helv must be in the form's default resources because each field's default appearance names
      // /Helv.
      PDResources res = new PDResources();
      res.put(COSName.getPDFName("Helv"), PDType1Font.HELVETICA);
      form.setDefaultResources(res);
      // y -= 100 runs before each rectangle, so NOTE sits at y 600 and TITLE at y 500, both 40
      // points high on the one page.
      int y = 700;
      for (String name : new String[] { "NOTE", "TITLE" })
      {
        PDTextField f = new PDTextField(form);
        f.setPartialName(name);
        f.setMultiline(true);
        f.setDefaultAppearance("/Helv 10 Tf 0 g");
        PDAnnotationWidget w = f.getWidgets().get(0);
        w.setRectangle(new PDRectangle(50, y -= 100, 200, 40));
        w.setPage(page);
        // Each widget is added to the page's annotations as well as to its field, so the page
        // lists both widgets.
        page.getAnnotations().add(w);
        form.getFields().add(f);
      }
      doc.save(pdf);
      doc.close();

      StringBuilder note = new StringBuilder();
      // Nine newline-separated lines; trim drops the newline after the last one, so no empty tenth
      // line follows.
      for (int i = 1; i <= 9; i++)
        note.append("Line").append(i).append(" of the long note that fills the field.\n");
      try (FileOutputStream o = new FileOutputStream(xfdf))
      {
        o.write(("<xfdf xmlns='http://ns.adobe.com/xfdf/'><fields>"
          + "<field name='NOTE'><value>" + note.toString().trim() + "</value></field>"
          + "<field name='TITLE'><value>Report</value></field></fields></xfdf>").getBytes("UTF-8"));
      }

      // as PageDuplicate.main joins it
      PDFParser parser = new PDFParser(pdf.getPath());
      MergerEngine engine = new MergerEngine(parser, new FontController());
      FPXMLParser xml = new FPXMLParser();
      xml.parseXML(xfdf.getPath());
      Hashtable data = xml.getSimpleMergingData();
      PageDuplicate dup = new PageDuplicate(parser, engine, new FontController());
      // Key of the first page, counted from zero; the page's fields are then looked up by this
      // key.
      Integer pageKey = dup.getPageKey(0);
      Hashtable fields = dup.getFieldsName4Page(pageKey);
      assertEquals(2, fields.size());
      // 9 lines, 4 a page: two more pages
      int copies = dup.getPageNumber4Copied(data, fields);
      assertEquals(2, copies);
      // The copies must exist before modify, so that the continued text has the suffixed fields to
      // go into.
      dup.cloneNewPage(pageKey, copies);
      engine.modify(data);
      new PDFWriter(parser).generatePDF(out.getPath());

      PDDocument result = PDDocument.load(out);
      try
      {
        assertEquals(3, result.getNumberOfPages());
        PDAcroForm f = result.getDocumentCatalog().getAcroForm();
        assertTrue(f.getField("NOTE").getValueAsString().startsWith("Line1 "));
        assertTrue(f.getField("NOTE").getValueAsString().contains("Line4 "));
        assertTrue(f.getField("NOTE_xdo_dup_0").getValueAsString().startsWith("Line5 "));
        assertTrue(f.getField("NOTE_xdo_dup_1").getValueAsString().startsWith("Line9 "));
        // the other field repeats on each copy
        assertEquals("Report", f.getField("TITLE_xdo_dup_1").getValueAsString());
        // There are only two copies, indexes 0 and 1.
        assertNull(f.getField("NOTE_xdo_dup_2"));
        // each copy holds its own widgets only
        for (int p = 0; p < 3; p++)
          assertEquals(2, result.getPage(p).getAnnotations().size());
        // The last copy's NOTE widget points to the third page, not to the original.
        assertEquals(result.getPage(2), ((PDTextField)f.getField("NOTE_xdo_dup_1")).getWidgets().get(0).getPage());
      }
      finally
      {
        result.close();
      }
    }
    finally
    {
      // The temp files are removed even when an assertion fails.
      pdf.delete();
      xfdf.delete();
      out.delete();
    }
  }
}
