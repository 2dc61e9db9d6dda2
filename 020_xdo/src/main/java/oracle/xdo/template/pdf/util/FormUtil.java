package oracle.xdo.template.pdf.util;

import java.util.Vector;
import java.util.Map;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;

/**
 * Finds objects of a PDF form template in the object storage of its
 * parser (object number to COSObject).
 */
public class FormUtil
{
  private FormUtil()
  {
  }

  /**
   * The object numbers of the pages, in page order, found from the catalog
   * through the page tree.
   */
  public static Vector getPageKeys(Integer rootKey, Map objectStorage)
  {
    Vector keys = new Vector();
    COSObject root = (COSObject)objectStorage.get(rootKey);
    if (root == null || !(root.getObject() instanceof COSDictionary))
      return keys;
    addPages(((COSDictionary)root.getObject()).getItem(COSName.PAGES), keys, 0);
    return keys;
  }

  private static void addPages(COSBase node, Vector keys, int depth)
  {
    if (!(node instanceof COSObject) || depth > 64)
      return;
    COSBase obj = ((COSObject)node).getObject();
    if (!(obj instanceof COSDictionary))
      return;
    COSDictionary dict = (COSDictionary)obj;
    if (COSName.PAGE.equals(dict.getCOSName(COSName.TYPE)))
    {
      keys.addElement(Integer.valueOf((int)((COSObject)node).getObjectNumber()));
      return;
    }
    COSBase kids = dict.getItem(COSName.KIDS);
    if (kids instanceof COSArray)
      for (int i = 0; i < ((COSArray)kids).size(); i++)
        addPages(((COSArray)kids).get(i), keys, depth + 1);
  }
}
