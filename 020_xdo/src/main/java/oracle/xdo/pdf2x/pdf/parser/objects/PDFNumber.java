package oracle.xdo.pdf2x.pdf.parser.objects;

/********************************************************************
* PDF's Number class
********************************************************************/
public class PDFNumber extends PDFObject
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFNumber.java /main/5 2012/05/01 15:52:32 dev3 Exp $";

  /**
   * Kept as token text. Conversion happens on each getter call.
   */
  private String mVal = "0";

  /*****************************************************************
  * @param val       the value string
  *****************************************************************/
  public PDFNumber (String val)
  {
    mType = TYPE_NUMBER;
    mVal = val;
  }

  /*****************************************************************
  * Get double presentation of value
  * @return value
  *****************************************************************/
  public double getValue()
  {
    // Double.valueOf throws NumberFormatException if the text is not a number.
    return Double.valueOf (mVal).doubleValue();
  }

  /*****************************************************************
  * Get integer value
  * @return value
  *****************************************************************/
  public int getIntValue()
  {
    // Truncates toward zero: "2.9" gives 2 and "-2.9" gives -2. Values beyond the int range clamp
    // to Integer.MAX_VALUE or MIN_VALUE.
    return Double.valueOf (mVal).intValue();
  }

  /*****************************************************************
  * Get the string presentation of this object
  * @return PDF string
  *****************************************************************/
  public String toString()
  {
    return mVal;  
  }
}
