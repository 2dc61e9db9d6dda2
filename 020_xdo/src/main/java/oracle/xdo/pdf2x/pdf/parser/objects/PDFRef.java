package oracle.xdo.pdf2x.pdf.parser.objects;

import java.io.IOException;

import oracle.xdo.pdf2x.pdf.parser.PDFFile;

/********************************************************************
* PDF's Reference class
********************************************************************/
public class PDFRef extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFRef.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  /**
   * These hide the inherited fields of the same names. The getters below read these, while the
   * inherited setObjectNo/setGenerationNo write the base fields, so stamping does not change what
   * a reference reports.
   */
  private int mObjNo;
  private int mGenNo;

  /*****************************************************************
  * Constructor
  * @param file PDF file object
  * @param objNo     the object number
  * @param genNo     the generation number
  *****************************************************************/
  public PDFRef (PDFFile file, int objNo, int genNo)
  {
    mPDFFile = file;
    mType    = TYPE_OBJREF;
    mObjNo   = objNo;
    mGenNo   = genNo;
  }

  /*****************************************************************
  * Get the object number
  * @return the object number
  *****************************************************************/
  public int getObjectNo()
  {
    return mObjNo;
  }
  
  /*****************************************************************
  * Get the generation number
  * @return the generation number
  *****************************************************************/
  public int getGenerationNo()
  {
    return mGenNo;
  }
  
  /*****************************************************************
  * Get the referenced object (use in the PDF application program)
  * @return the referenced PDF object
  *****************************************************************/
  public PDFObject getObject()
    throws IOException
  {
    // Requires the PDFFile given at construction. With null this throws NullPointerException.
    return mPDFFile.getObject (this);  
  }
}
