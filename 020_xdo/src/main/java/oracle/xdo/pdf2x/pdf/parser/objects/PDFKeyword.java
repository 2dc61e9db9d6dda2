package oracle.xdo.pdf2x.pdf.parser.objects;

/********************************************************************
* PDF's Keyword class
* The keyword is a PDF data-type, but used for command tokens.
* i.e. q, Q, cm, Tf, Td, Tj, BT, ET, etc.
********************************************************************/
public class PDFKeyword extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFKeyword.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  /**
   * Any bare token that is not a number, boolean, name, string, delimiter or "endobj" becomes a
   * keyword. That includes the token "null".
   */
  private String mStr;

  /*****************************************************************
  * Constructor
  * @param str string presentation
  *****************************************************************/
  public PDFKeyword (String str)
  {
    mType = TYPE_KEYWORD;
    mStr  = str;
  }

  /*****************************************************************
  * Return the string presentation
  *****************************************************************/
  public String toString()
  {
    return mStr;
  }
}
