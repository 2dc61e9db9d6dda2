package oracle.xdo.pdf2x.pdf.parser.objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.pdf.filter.InflateFilter;
import oracle.xdo.common.pdf.filter.LZWDecoder;
import oracle.xdo.common.pdf.filter.Predictor;
import oracle.xdo.pdf2x.common.filters.ASCII85Filter;
import oracle.xdo.pdf2x.pdf.parser.PDFParser;

/********************************************************************
* PDF's Stream class
* Decoded stream filters:
*   Flate, LZW, ASCII85
* DCT and CCITTFax data are returned as they are.
********************************************************************/
public class PDFStream extends PDFDictionary
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/pdf2x/pdf/parser/objects/PDFStream.java /main/6 2012/05/01 15:52:32 dev3 Exp $";

  // stream information
  private byte []   mData;
  private PDFParser mParser = null;

  /*****************************************************************
  * Create stream object from the dictionary and byte data
  * @param dict  PDF Dictionary object
  * @param data  stream data byte array
  *****************************************************************/
  public PDFStream (PDFDictionary dict, byte [] data)
  {
    // The stream shares the dictionary's Hashtable rather than copying it, so changes made through
    // either object show in both.
    super (dict.mPDFFile);
    mDict = dict.mDict;
    mType = TYPE_STREAM;
    mData = data;
  }
  
  /*****************************************************************
  * Return the length of the original data (before applied all
  * filters)
  *****************************************************************/
  public int getLength()
  {
    // Length of the data as stored: still encoded, and already decrypted if the parser had
    // security set.
    return mData.length;
  }

  /*****************************************************************
  * Return the original data (before applied all filters)
  * @return the original data
  *****************************************************************/
  public byte [] getData()
  {
    // The internal array itself. Changes by the caller alter this stream.
    return mData;
  }

  /*****************************************************************
  * Return the data after applied all filters
  * @return the decoded data
  *****************************************************************/
  public byte [] getDecodedData()
    throws IOException
  {
    byte []     decoded = null;
    PDFName     f;
    // Both lookups resolve indirect references.
    PDFObject   decodeParms = get ("/DecodeParms", true);
    PDFObject   filter      = get ("/Filter",      true);

    // filter doesn't exist: return a copy of the original data.
    if (filter == null)
    {
      // A copy, so the caller cannot change mData through the result.
      decoded = new byte [mData.length];
      System.arraycopy (mData, 0, decoded, 0, mData.length);
      return decoded;
    }
    
    // filters
    if (filter.isArray())
    {
      // Filters are applied in array order, and the output of one is the input of the next. The
      // i-th DecodeParms entry belongs to the i-th filter.
      PDFArray filters = (PDFArray) filter;
      
      // apply all filters to data in order
      decoded = mData;
      for (int i = 0; i < filters.size(); i ++)
      {
        // get filter
        f = (PDFName) filters.elemetAt (i, true);

        // get PDFDictionary object
        PDFDictionary d = null;
        // When present, DecodeParms must be an array here. A null entry means no parameters for
        // that filter.
        if (decodeParms != null)
          d = (PDFDictionary) ((PDFArray)decodeParms).elemetAt (i, true);
        
        // decode data
        decoded = decode (decoded, f, d);
        if (decoded == null)
          return null;
      }
      return decoded;
    }
    else
    {
      // only one filter
      decoded = decode (mData, (PDFName)filter, (PDFDictionary) decodeParms);
      // A single filter takes DecodeParms as one dictionary, or none.
      return decoded;
    }
  }

  /*****************************************************************
  * Decode with this filter and return the decoded data
  * @param data input data
  * @param filter the filter
  * @param parms the decode parameters dictionary object
  * @return the decoded data, null if the filter is not supported
  *****************************************************************/
  private byte [] decode (byte [] data, PDFName filter, PDFDictionary parms)
    throws IOException
  {
    String f = filter.toString();
    
    // Names are compared with their leading slash. /DCTDecode and /CCITTFaxDecode return the input
    // unchanged.
    if (f.equals ("/FlateDecode"))
    {
      // inflate filter      
      byte [] decoded = InflateFilter.inflate (data);

      // Predictor
      if (parms != null)
      {
        PDFNumber predObj = (PDFNumber) parms.get ("/Predictor", true);
        if (predObj != null)
        {
          // Defaults used when a key is absent: 1 color, 8 bits per component, 1 column.
          int pred = 1;
          int _default = 1;
          int colors = 1;
          int bits = 8;
          int columns = 1;
          
          // predictor
          pred = new Double (predObj.getValue()).intValue();
          // Any predictor of 1 or more goes through Predictor.unfilter, including 1 itself. Values
          // below 1 leave the inflated data as is.
          if (pred >= _default)
          {
            // others
            PDFNumber colorsObj  = (PDFNumber) parms.get ("/Colors", true);
            PDFNumber bitsObj    = (PDFNumber) parms.get ("/BitsPerComponent", true);
            PDFNumber columnsObj = (PDFNumber) parms.get ("/Columns", true);

            // override default values when given
            if (colorsObj  != null) colors  = new Double (colorsObj.getValue()).intValue();
            if (bitsObj    != null) bits    = new Double (bitsObj.getValue()).intValue();
            if (columnsObj != null) columns = new Double (columnsObj.getValue()).intValue();
            
            // unfilter (Predictor)
            decoded = Predictor.unfilter (decoded, pred, colors, bits, columns, _default);
          }
        }
      }

      return decoded;
    }
    else if (f.equals ("/LZWDecode"))
    {
      // LZW filter
      ByteArrayOutputStream out = new ByteArrayOutputStream ();
      // DecodeParms are not applied for LZW.
      new LZWDecoder().decode (data, out);
      return out.toByteArray ();
    }
    else if (f.equals ("/ASCII85Decode"))
    {
      // ASCII85 filter
      ByteArrayOutputStream out = new ByteArrayOutputStream ();      
      ASCII85Filter.decode (data, out);      
      return out.toByteArray ();
    }
    else if (f.equals ("/DCTDecode"))
    {
      // DCT filter
      return data;
    }
    else if (f.equals ("/CCITTFaxDecode"))
    {
      // CCITTFax filter
      return data;
    }
    else
    {
      // Not supported filter.
      Logger.log ("Not supported filter:" + f, Logger.ERROR);
      // Callers get null for an unknown filter. In a filter array the remaining filters are then
      // skipped.
      return null;
    }
  }
}
