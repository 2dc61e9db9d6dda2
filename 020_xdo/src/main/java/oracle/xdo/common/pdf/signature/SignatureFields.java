package oracle.xdo.common.pdf.signature;

import java.util.Vector;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;

/**
 * The signature fields of a PDF document.
 */
public class SignatureFields
{
  private final Vector mBlank = new Vector();

  SignatureFields(PDDocument doc)
  {
    PDAcroForm form = doc.getDocumentCatalog().getAcroForm();
    if (form == null)
      return;
    for (PDField f : form.getFieldTree())
    {
      if (!(f instanceof PDSignatureField))
        continue;
      if (((PDSignatureField)f).getSignature() == null)
        mBlank.addElement(f.getFullyQualifiedName());
    }
  }

  /** The names of the signature fields that are not signed yet. */
  public Vector getBlankSignatureFieldNames()
  {
    return mBlank;
  }
}
