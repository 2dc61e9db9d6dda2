package oracle.xdo.template.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Reads a PDF document and gives its objects by object number.
 * <p>
 * The reading is handed on to Apache PDFBox; the object storage maps each
 * object number to its object (org.apache.pdfbox.cos.COSObject), and the
 * object numbers and their generation ("reuse") numbers are listed in the
 * same order.
 */
public class PDFParser
{
  private PDDocument mDoc;
  private Hashtable mObjectDictionary;
  private final Hashtable mStorage = new Hashtable();
  private final Vector mObjectNumbers = new Vector();
  private final Vector mReuseNumbers = new Vector();

  public PDFParser(InputStream in) throws IOException
  {
    read(PDDocument.load(in));
  }

  public PDFParser(String fileName) throws IOException
  {
    read(PDDocument.load(new java.io.File(fileName)));
  }

  private void read(PDDocument doc)
  {
    mDoc = doc;
    mStorage.clear();
    mObjectNumbers.clear();
    mReuseNumbers.clear();
    for (COSObject obj : mDoc.getDocument().getObjects())
    {
      Integer num = Integer.valueOf((int)obj.getObjectNumber());
      if (mStorage.containsKey(num))
        continue;
      mStorage.put(num, obj);
      mObjectNumbers.addElement(num);
      mReuseNumbers.addElement(Integer.valueOf(obj.getGenerationNumber()));
    }
  }

  /** The document the objects belong to. */
  public PDDocument getDocument()
  {
    return mDoc;
  }

  /** The object number of the document catalog; null if it is a direct object. */
  public Integer getRootKey()
  {
    COSBase root = mDoc.getDocument().getTrailer().getItem(org.apache.pdfbox.cos.COSName.ROOT);
    if (root instanceof COSObject)
      return Integer.valueOf((int)((COSObject)root).getObjectNumber());
    COSObjectKey key = mDoc.getDocument().getKey(mDoc.getDocumentCatalog().getCOSObject());
    return (key == null) ? null : Integer.valueOf((int)key.getNumber());
  }

  /** The objects by object number (Integer to COSObject). */
  public Hashtable getObjectStorage()
  {
    return mStorage;
  }

  public Vector getObjectNumbers()
  {
    return mObjectNumbers;
  }

  public Vector getReuseNumbers()
  {
    return mReuseNumbers;
  }

  /** The objects as text, when made (see oracle.xdo.template.pdf.util.PDFObjectDictionary). */
  public Hashtable getObjectDictionary()
  {
    return mObjectDictionary;
  }

  public void setObjectDictionary(Hashtable dict)
  {
    mObjectDictionary = dict;
  }

  /** The document as written from the edited object text; the text is then made anew on demand. */
  void setDocument(PDDocument doc)
  {
    read(doc);
    mObjectDictionary = null;
  }
}
