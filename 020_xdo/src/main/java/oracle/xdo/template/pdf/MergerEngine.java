package oracle.xdo.template.pdf;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.pdf.font.FontController;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;

/**
 * Fills the fields of a PDF form with values. The field values and their appearances are set
 * through Apache PDFBox on the parser's document, which then holds the filled form.
 */
public class MergerEngine
{
  private final PDFParser mParser;

  public MergerEngine(PDFParser parser, FontController fontCtr)
  {
    mParser = parser;
  }

  /**
   * @param data field name to a table holding "FieldValue"; a "\r" in a value (as the PDF string
   *        escape) starts a new line
   */
  public void modify(Hashtable data) throws IOException
  {
    PDDocument doc = PDFWriter.getDocument(mParser);
    PDAcroForm form = doc.getDocumentCatalog().getAcroForm();
    if (form == null)
      return;
    for (Enumeration names = data.keys(); names.hasMoreElements(); )
    {
      String name = (String)names.nextElement();
      PDField field = form.getField(name);
      Object value = ((Hashtable)data.get(name)).get("FieldValue");
      if (field == null || value == null)
        continue;
      try
      {
        field.setValue(value.toString().replace("\\r", "\n"));
      }
      catch (IOException | IllegalArgumentException e)
      {
        // a value the field cannot take (such as a choice not offered): left unset
        Logger.log(e);
      }
    }
  }
}
