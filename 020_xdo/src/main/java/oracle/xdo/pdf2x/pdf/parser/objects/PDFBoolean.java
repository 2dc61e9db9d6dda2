package oracle.xdo.pdf2x.pdf.parser.objects;

/********************************************************************
* PDF's Boolean class
********************************************************************/
public class PDFBoolean extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFBoolean.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  /**
   * Kept as the token text. getValue compares it.
   */
  private String mVal = "false";

  /*****************************************************************
  * @param val       the value string "true" or "false"
  *****************************************************************/
  public PDFBoolean (String val)
  {
    mType = TYPE_BOOLEAN;
    mVal = val;
  }

  /*****************************************************************
  * Get the value
  * @return the value "true" or "false"
  *****************************************************************/
  public boolean getValue()
  {
    // Only the exact text "true" is true. Any other string, including "TRUE", reads as false.
    if (mVal.equals ("true"))
      return true;
    else
      return false;
  }

  /*****************************************************************
  * Return the value in the PDF form
  *****************************************************************/
  public String toString()
  {
    // Returns the text given to the constructor, unchanged.
    return mVal;  
  }
}
