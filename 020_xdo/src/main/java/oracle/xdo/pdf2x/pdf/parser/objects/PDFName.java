/*
 * Holds a PDF name token exactly as read, leading slash included, and hands it back from toString.
 * PDFDictionary uses that text as its hash key, so lookups such as get("/Length", true) must
 * include the slash.
 */
package oracle.xdo.pdf2x.pdf.parser.objects;

/********************************************************************
* PDF's name class
********************************************************************/
public class PDFName extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFName.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  private String mNameStr;

  /*****************************************************************
  * @param nameStr the string started '/'
  *****************************************************************/
  public PDFName (String nameStr)
  {
    mType = TYPE_NAME;
    // Stored as given, with no unescaping; PDFParser builds one only from a token that starts with
    // '/'.
    mNameStr = nameStr;
  }

  /*****************************************************************
  * Get the string presentation of this object
  * @return string
  *****************************************************************/
  public String toString()
  {
    return mNameStr;
  }
}
