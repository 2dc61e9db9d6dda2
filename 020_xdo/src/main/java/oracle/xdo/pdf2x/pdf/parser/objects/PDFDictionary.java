package oracle.xdo.pdf2x.pdf.parser.objects;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.pdf2x.pdf.parser.PDFFile;

/********************************************************************
* PDF's Dictionary class
********************************************************************/
public class PDFDictionary extends PDFObject
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFDictionary.java,v 1.5 2007/08/08 21:46:02 dev1 Exp $";

  // information
  protected Hashtable mDict = new Hashtable();
  
  // key
  private String mKey = null;
 
  /*****************************************************************
  * Constructor
  * @param file PDF file object
  *****************************************************************/
  public PDFDictionary (PDFFile file)
  {
    mPDFFile = file;
    mType = TYPE_DICTIONARY;
  }

  /*****************************************************************
  * Add an object into this dictionary. (the object is a key or a value)
  * @param obj one of PDFName, PDFString, PDFNumber, PDFBoolean, PDFNull, PDFArray, PDFDictionary, PDFStream, PDFRef
  *****************************************************************/
  public void addObject (PDFObject obj)
  {
    // The parser feeds entries alternately: a name sets the pending key and the next object
    // becomes its value. A non-name in key position is logged and dropped, and the next object is
    // tried as a key again.
    if (mKey == null)
    {
      if (obj.getType() == PDFObject.TYPE_NAME)
      {
        mKey = ((PDFName)obj).toString();
      }
      else Logger.log ("PDF:Dictionary: key is wrong!!", Logger.ERROR);
    }
    else
    {
      // A repeated key replaces the earlier value.
      mDict.put (mKey, obj);
      mKey = null;
    }
  }

  /*****************************************************************
  * Get the keys
  * @return key enumeration
  *****************************************************************/
  public Enumeration keys()
  {
    // Hashtable gives no defined key order.
    return mDict.keys();
  }    

  /*****************************************************************
  * Put the value at the key
  * @param key      PDF name
  * @param value    the object
  *****************************************************************/
  public void put (PDFName key, PDFObject value)
  {
    // Stored under the name text including its leading "/", the same form the parser uses.
    mDict.put (key.toString(), value);
  }

  /*****************************************************************
  * Get the value at the key
  * @param key       the key name
  * @return PDF object (It may be PDFNull object)
  *****************************************************************/
  public PDFObject get (String key, boolean parseObjRef)
    throws IOException
  {
    // Keys include the slash, for example "/Length".
    PDFObject obj = (PDFObject) mDict.get (key);

    if (obj == null) return null;

    // If referenced object
    if (obj.isObjRef() && parseObjRef)
    {
      // Without a PDFFile a reference resolves to a PDFNull instead of being looked up.
      if (mPDFFile == null) return new PDFNull ();
      PDFObject child = mPDFFile.getObject ((PDFRef)obj);

      return child;
    }
    else return obj;
  }
}
