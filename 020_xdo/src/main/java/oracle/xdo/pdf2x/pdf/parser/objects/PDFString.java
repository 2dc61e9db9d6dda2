package oracle.xdo.pdf2x.pdf.parser.objects;

import oracle.xdo.common.util.Hex;

/********************************************************************
* PDF's String class
********************************************************************/
public class PDFString extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFString.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  private String mStr = null;

  /*****************************************************************
  * Constructor
  * @param str the string in the PDF form, (...) or <...>
  *****************************************************************/
  public PDFString (String str)
  {
    // Stored with its delimiters, "(...)" or "<...>", which toString and getBinaryString rely on.
    mType = TYPE_STRING;
    mStr  = str;
  }

  /*****************************************************************
  * Return the string presentation of this object
  *****************************************************************/
  public String toString()
  {
    return mStr;  
  }

  /*****************************************************************
  * Get the binary data form of the string
  * @return byte array
  *****************************************************************/
  public byte [] getBinaryString()
  {
    // Literal strings: each char between the parentheses is cast to a byte, keeping the low 8
    // bits, and then unescaped, so "(abc)" starts as the bytes a, b, c. Hex strings: the text
    // between < and > goes to Hex.parse.
    byte [] data;

    // (...)
    if (mStr.startsWith ("("))
    {
      // get length without ( and )
      int len = mStr.length() - 2;

      // byte-array for unescape
      data = new byte [len];

      // copy raw data to the byte-array
      for (int i = 0; i < len; i ++)
        data [i] = (byte) mStr.charAt (i + 1);

      // unescape
      data = oracle.xdo.common.pdf.PDFString.unescape (data);
    }
    else
    // <...>
    {
      // Hex to byte array
      data = Hex.parse (mStr.substring (1, mStr.length() - 1));
    }

    return data;
  }
}
