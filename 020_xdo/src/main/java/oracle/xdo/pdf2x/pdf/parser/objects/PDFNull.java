/*
 * Stands for a null value. PDFArray.elemetAt and PDFDictionary.get return a new one when asked to
 * resolve a reference while no PDFFile is set. A null token in the input becomes a PDFKeyword, not
 * this class.
 */
package oracle.xdo.pdf2x.pdf.parser.objects;

/********************************************************************
* PDF's Null class
********************************************************************/
public class PDFNull extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFNull.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  /*****************************************************************
  * Constructor
  *****************************************************************/
  public PDFNull()
  {
    // Sets the type so that isNull() returns true.
    mType = TYPE_NULL;
  }

  /*****************************************************************
  * Get the string presentation of this object
  * @return "null"
  *****************************************************************/
  public String toString()
  {
    return "null";
  }
}
