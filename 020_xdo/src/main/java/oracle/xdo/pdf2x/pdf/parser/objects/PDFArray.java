package oracle.xdo.pdf2x.pdf.parser.objects;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.pdf2x.pdf.parser.PDFFile;

/********************************************************************
* PDF's Array class
********************************************************************/
public class PDFArray extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFArray.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  /**
   * Elements in the order they were added. An entry may be null, and elemetAt hands it back as
   * null.
   */
  private Vector  mArray = new Vector ();

  /*****************************************************************
  * Constructor
  * @param file PDF file object
  *****************************************************************/
  public PDFArray (PDFFile file)
  {
    mPDFFile = file;
    mType = TYPE_ARRAY;
  }
  
  /*****************************************************************
  * Add an element into this array object
  * @param obj one of PDF object
  *****************************************************************/
  public void addObject (PDFObject obj)
  {
    mArray.addElement (obj);
  }
  
  /*****************************************************************
  * Return the size of the array
  *****************************************************************/
  public int size ()
  {
    return mArray.size();
  }

  /*****************************************************************
  * Get the ith element
  * @param i       index
  * @param parseObjRef true: parse indirect reference, false: don't parse indirect reference
  * @return PDF object (It may be PDFNull object)
  *****************************************************************/
  public PDFObject elemetAt (int i, boolean parseObjRef)
    throws IOException
  {
    // Vector.elementAt throws ArrayIndexOutOfBoundsException when i is outside 0..size()-1.
    PDFObject obj = (PDFObject) mArray.elementAt (i);

    if (obj == null) return null;

    // If referenced object
    if (obj.isObjRef() && parseObjRef)
    {
      // Without a PDFFile a reference cannot be resolved, so a PDFNull is returned in its place.
      if (mPDFFile == null) return new PDFNull ();
      PDFObject child = mPDFFile.getObject ((PDFRef)obj);

      return child;
    }
    else return obj;
  }

  /*****************************************************************
  * Get the string presentation of this array object
  * @return PDF string
  *****************************************************************/
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    
    buf.append ("[ ");

    for (int i = 0; i < mArray.size(); i ++)
    {
      PDFObject obj = (PDFObject) mArray.elementAt (i);
      // Each element is followed by a space, so two elements 1 and /A give "[ 1 /A ]".
      buf.append (obj + " ");
    }

    buf.append ("]");

    return buf.toString();
  }
}
