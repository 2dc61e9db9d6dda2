package oracle.xdo.pdf2x.pdf.parser.objects;

import java.io.IOException;

import oracle.xdo.pdf2x.pdf.parser.PDFFile;

/********************************************************************
* PDF's object class
********************************************************************/
public class PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFObject.java,v 1.4 2007/08/08 21:46:02 dev1 Exp $";

  // types
  public static final int TYPE_BOOLEAN = 0;
  /**
   * Possible values of mType. Each subclass sets one in its constructor.
   */
  public static final int TYPE_NUMBER = 1;
  public static final int TYPE_STRING = 2;
  public static final int TYPE_NAME = 3;
  public static final int TYPE_ARRAY = 4;
  public static final int TYPE_DICTIONARY = 5;
  public static final int TYPE_STREAM = 6;
  public static final int TYPE_NULL = 7;
  public static final int TYPE_OBJREF = 8;
  public static final int TYPE_KEYWORD = 9;
  
  // internal data type
  protected int mType;
  /**
   * -1 means no "obj" header number was stamped. PDFRef declares its own fields with these names,
   * so for a reference the getters below are not the ones used.
   */
  protected int mObjNo = -1;
  protected int mGenNo = -1;

  // PDFFile object
  protected PDFFile mPDFFile = null;

  /*****************************************************************
  * Check the type methods
  *****************************************************************/
  public int getType() {return mType;}
  /**
   * Each test looks only at mType. A PDFStream reports TYPE_STREAM, so isDictionary() is false for
   * it even though it extends PDFDictionary.
   */
  public boolean isBoolean() {if (mType == TYPE_BOOLEAN) return true; else return false;}
  public boolean isNumber() {if (mType == TYPE_NUMBER) return true; else return false;}
  public boolean isString() {if (mType == TYPE_STRING) return true; else return false;}
  public boolean isName() {if (mType == TYPE_NAME) return true; else return false;}
  public boolean isArray() {if (mType == TYPE_ARRAY) return true; else return false;}
  public boolean isDictionary() {if (mType == TYPE_DICTIONARY) return true; else return false;}
  public boolean isStream() {if (mType == TYPE_STREAM) return true; else return false;}
  public boolean isNull() {if (mType == TYPE_NULL) return true; else return false;}
  public boolean isObjRef() {if (mType == TYPE_OBJREF) return true; else return false;}
  public boolean isKeyword() {if (mType == TYPE_KEYWORD) return true; else return false;}

  /*****************************************************************
  * Get the object number (indirect reference number)
  * @return object number, -1 if this is not indirect reference object
  *****************************************************************/
  public int getObjectNo() {return mObjNo;}

  /*****************************************************************
  * Set the object number (indirect reference number)
  * @param objNo the object number
  *****************************************************************/
  public void setObjectNo(int objNo) {mObjNo = objNo;}

  /*****************************************************************
  * Get the generation number (indirect reference number)
  * @return generation number, -1 if this is not indirect reference object
  *****************************************************************/
  public int getGenerationNo() {return mGenNo;}

  /*****************************************************************
  * Set the generation number (indirect reference number)
  * @param genNo the generation number
  *****************************************************************/
  public void setGenerationNo(int genNo) {mGenNo = genNo;}

  /*****************************************************************
  * Set the PDFFile object
  * @param file the pdf file object
  *****************************************************************/
  public void setPDFFile(PDFFile file) {mPDFFile = file;}
  
  /*****************************************************************
  * Add an object into this object. (The object is a key or a value of PDFDictionary)
  * @param obj one of PDFName, PDFString, PDFNumber, PDFBoolean, PDFNull, PDFArray, PDFDictionary, PDFStream, PDFRef
  *****************************************************************/
  public void addObject (PDFObject obj)  {}

  /*****************************************************************
  * Get the value at the key (only for PDFDictionary)
  * @param key       the key name
  * @return PDF object (It may be PDFNull object)
  *****************************************************************/
  public PDFObject get (String key, boolean parseObjRef)
    throws IOException
  {
    // Only PDFDictionary and its subclass PDFStream override this. Every other type returns null
    // here, and addObject above likewise does nothing for them.
    return null;
  }
}
