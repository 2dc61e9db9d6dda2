package oracle.xdo.pdf2x.pdf.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Stack;

import oracle.xdo.common.io.ByteArray;
import oracle.xdo.common.io.RandomAccessFileOrMemory;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.security.PDFStandardSecurity;
import oracle.xdo.common.util.Hex;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFArray;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFBoolean;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFDictionary;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFKeyword;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFName;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNumber;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFRef;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFString;

/**
 * Builds PDF objects from the input one token at a time. Arrays and dictionaries stay open on
 * mStack until their closing token arrives. The numbers from the latest "n g obj" header are used
 * to decrypt strings and streams and are stamped on each returned object.
 */
public class PDFParser
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/pdf2x/pdf/parser/PDFParser.java /main/5 2008/08/18 13:11:52 dev2 Exp $";

  // input stream
  private RandomAccessFileOrMemory mIn;

  // stack (used while parsing)
  private Stack mStack = new Stack();

  // PDFFile object (used every time parser use objects since they don't know about parent objects like PDFRef, what PDFFile object they are part of.)
  private PDFFile mPDFFile = null;

  // crypto object (used to decryption. It set as the pointer of the crypto object in the PDFFile.)
  private PDFStandardSecurity mSecurity = null;

  /**
   * Stay -1 until an "obj" header is read. After that they are never reset, so every later object
   * this parser returns uses them for decryption and stamping.
   */
  private int mObjNo = -1;
  private int mGenNo = -1;

  /*****************************************************************
  * Constructor
  * @param in RandomAccessFile or main-memory content stream
  * @param file the PDF file object
  *****************************************************************/
  public PDFParser (RandomAccessFileOrMemory in, PDFFile file) throws IOException
  {
    mIn  = in;
    // A null file is allowed. Containers and references then carry no PDFFile, and mSecurity stays
    // null, so nothing is decrypted.
    if (file != null)
    {
      mPDFFile  = file;
      mSecurity = file.getSecurity();
    }
  }

  /*****************************************************************
  * Constructor
  * @param data pointer of byte array
  * @param file the PDF file object
  *****************************************************************/
  public PDFParser (byte[] data, PDFFile file) throws IOException
  {
    // Same as the other constructor, but the input is the given byte array.
    mIn  = new ByteArray (data);
    if (file != null)
    {
      mPDFFile  = file;
      mSecurity = file.getSecurity();
    }
  }

  /*****************************************************************
  * Get the next object from the current input stream.
  * This function don't return the first token of the object if it is more than one token. (for example, array)
  * @return next object (PDFObject)
  *****************************************************************/
  public PDFObject nextObject ()
    throws IOException
  {
    PDFObject obj = null;

    // Loop for one object (array, dictionary, stream are contain more than one objects)
    do
    {
      // Tokenizer of this input stream 
      PDFTokenizer tok = new PDFTokenizer (mIn);

      // Get next token
      String firstToken = tok.nextToken();
      // End of input: the caller gets null.
      if (firstToken == null) return null;

      // The token is the integer ?
      if (PDFTokenizer.isInteger (firstToken))
      {
        // Yes.
        // Read next token for check "int obj" or "int int R"
        String secondToken = tok.peekToken (0);

        // The 2nd token is an integer ?
        if (PDFTokenizer.isInteger (secondToken))
        {
          // Yes, it may be PDF indirect object or Reference.
          // So we will get the 3rd token for check "obj" or "R".
          String thirdToken = tok.peekToken (1);

          // The 3rd token is "obj"?
          if (thirdToken.equals ("obj"))
          {
            // yes, we read the PDF indirect object.
            // remember the object number and generation number.
            mObjNo = Integer.parseInt (firstToken);
            // For "12 0 obj" these become 12 and 0. The recursive call then parses the object body
            // that follows the header.
            mGenNo = Integer.parseInt (secondToken);

            // skip 1st, 2nd token
            tok.skip(2);

            // recursive call
            obj = nextObject ();
          }
          else if (thirdToken.equals ("R"))
          {
            // yes, we find the PDF reference.
            // skip 1st, 2nd token
            tok.skip(2);

            // create pdf reference object
            obj = new PDFRef (mPDFFile, Integer.parseInt (firstToken), Integer.parseInt (secondToken));            
          }
          else
          {
            // single token
            obj = new PDFNumber (firstToken);
          }
        }
        else
        {
          // single token
          obj = new PDFNumber (firstToken);
        }
      }
      else if (PDFTokenizer.isDouble (firstToken))
      {
        // single token
        obj = new PDFNumber (firstToken);       
      }
      else if (firstToken.equals ("true") || firstToken.equals ("false"))
      {
        // single token
        obj = new PDFBoolean (firstToken);
      }
      else if (firstToken.startsWith ("/"))
      {
        // single token
        obj = new PDFName (firstToken);
      }
      else if (firstToken.equals ("["))
      {
        // yes, we find the array object.
        PDFArray array = new PDFArray (mPDFFile);

        // push array object
        mStack.push (array);

        // parse next objects
        continue;
      }
      else if (firstToken.equals ("]"))
      {
        // yes, we find the end token of the array.

        // pop array object
        obj = (PDFObject) mStack.pop();
      }
      else if (firstToken.equals ("<<"))
      {
        // yes, we find the start token of the dictionary.

        // create dictionary object
        PDFDictionary dict = new PDFDictionary (mPDFFile);

        // push dictionary object
        mStack.push (dict);

        // parse next objects
        continue;
      }
      else if (firstToken.equals (">>"))
      {
        // yes, we find the end token of the dictionary.

        // pop dictionary object
        obj = (PDFObject) mStack.pop();

        // check if the object is stream object
        String token = tok.peekToken(0);
        // A dictionary directly followed by the keyword "stream" is a stream. Its data starts
        // after one end of line.
        if (token != null && token.equals ("stream"))
        {
          // yes, it is stream object
          int streamLen = 0;

          // skip next token
          tok.skip(1);

          // skip new line char (CR or LF or CR+LF)
          int ch = mIn.read();
          // LF and CR+LF are taken as the end of line. A lone CR, or any other byte, is stepped
          // back over so it becomes the first data byte.
          if (ch != 0x0A) // !LF
          {
            if (ch == 0x0D) // CR
            {
              ch = mIn.read();
              if (ch != 0x0A) // !LF
              {
                // We don't care such a wrong case...
                // but warn it
                Logger.log ("Bad END OF LINE: 0x0D" + Hex.hex (ch, 2), Logger.ERROR);
                // Step back so the byte after the CR is read as stream data.
                mIn.seek (mIn.getFilePointer() - 1);
              }
            }
            else // ???
            {
              // We don't care such a wrong case...
              mIn.seek (mIn.getFilePointer() - 1);
            }
          }

          // get the file pointer for go back
          long posBak = mIn.getFilePointer();

          // get the /Length value.
          PDFObject size = obj.get ("/Length", true);

          // check /Length value
          if (size != null && size.isNumber())
          {
            // get length of the stream
            streamLen = (int)((PDFNumber) size).getValue();
          }
          else
          {
            // We have to implement a process how to calculate the actual length
            // but I don't think it is so common case...
            Logger.log ("Stream is broken", Logger.ERROR);
          }

          // reset the file pointer
          mIn.seek (posBak);
          
          // read stream data
          if (streamLen < 0)
          {
            // A negative /Length is logged and read as an empty stream.
            Logger.log ("Stream is broken", Logger.ERROR);
            streamLen = 0;
          }
          // The position was saved before /Length was looked up (it may be an indirect reference)
          // and restored, so reading starts just after the end of line. A missing or non-numeric
          // /Length gives zero bytes, and a fractional one is truncated by the int cast.
          byte data[] = readStreamData (streamLen);

          // security
          if (mSecurity != null && mObjNo != -1)
          {
            // decrypt
            data = mSecurity.decrypt (data, mObjNo, mGenNo);
          }

          // skip next token
          tok.skip(1);
          
          // create stream object
          obj = new PDFStream ((PDFDictionary)obj, data);
        }
      }
      else
      if (firstToken.startsWith ("(") || firstToken.startsWith ("<"))
      {
        // (...)
        // <...>

        // security
        { if (mSecurity != null && mObjNo != -1)
          {
            // Since this class doesn't decrypt the cross-reference table, so if this is string
            // in the cross-reference table, the mObjNo is -1, and it return encrypted strings.
            // (however, it's ok)
  
            // The encrypted string is handled as ISO-8859-1 string.
            firstToken = decryptAndEscape (firstToken, mObjNo, mGenNo);
          }
        }

        // create PDFString object
        obj = new PDFString (firstToken);
      }
      else
      if (firstToken.equals ("endobj"))
      {
        // yes
        // ignore 'endobj'
        obj = null;
      }
      else
      {
        // yes, keyword token !

        // create keyword object
        obj = new PDFKeyword (firstToken);
      }

      // Every finished object, including a container that was just closed, goes into the innermost
      // open container. Nesting comes from a container being added only when it is popped.
      if (!mStack.empty())
      {
        // we got next object, so add it as an element of the parent
        PDFObject parent = (PDFObject) mStack.peek();
        parent.addObject (obj);
      }
      
      // get next object while the stack is not empty
    }
    while (!mStack.empty());

    // set indirect reference number
    if (mObjNo != -1 && obj != null)
    {
      // The loop ends only with an empty stack, so obj is the outermost object just completed.
      obj.setObjectNo (mObjNo);
      obj.setGenerationNo (mGenNo);
    }
  
    // return the object
    return obj;
  }

  /*****************************************************************
  * <p>Decrypt and escape the RC4 encrypted string.
  * <p>In PDF, some characters in a literal string are escaped, the other characters are not escaped.
  * <br>So we cannot read the literal string as the unicode string.
  * <p>To parse RC4 encrypted literal string, we need a trick.
  * Unescape the encrypted string, but use the result of the unescaping as ISO-8859-1 string.
  * Then, get the plain string and escape it again.
  * @param str the string
  * @param objno the object no
  * @param genno the generation no
  *****************************************************************/
  private String decryptAndEscape (String str, int objno, int genno)
  {
    String str0;
    
    // Only literal strings are decrypted. Hex strings are returned unchanged. For "(ab)" len is 2
    // and data holds 'a' and 'b' before unescaping.
    if (str.startsWith ("("))
    {
      // get length without ( and )
      int len = str.length() - 2;
      
      // byte-array for unescape
      byte [] data = new byte [len];

      // copy raw data to the byte-array
      for (int i = 0; i < len; i ++)
        data [i] = (byte) str.charAt (i + 1);

      // unescape
      data = oracle.xdo.common.pdf.PDFString.unescape (data);

      // decrypt
      data = mSecurity.decrypt (data, objno, genno);

      // escape
      data = oracle.xdo.common.pdf.PDFString.escape (data);

      // make string
      try
      {
        // ISO-8859-1 maps each byte 0..255 to one char, so the escaped bytes survive the trip
        // through String. PDFString.getBinaryString casts them back.
        str0 = "(" + new String (data, "ISO-8859-1") + ")";
      }
      catch (UnsupportedEncodingException e)
      {
        // Every Java platform must support ISO-8859-1. If this branch ever runs, the string
        // becomes empty.
        str0 = "()";
        Logger.log (e);
      }
    }
    else
      str0 = str;

    return str0;
  }

  /*****************************************************************
  * Read up to len bytes of stream data from the current position,
  * stopping at the end of the input.
  * @param len the declared length of the stream
  * @return the stream data
  *****************************************************************/
  private byte [] readStreamData (int len)
    throws IOException
  {
    // Reads at most len bytes and stops early at the end of the input. The result can be shorter
    // than /Length, and is empty for len <= 0.
    ByteArrayOutputStream out = new ByteArrayOutputStream ();
    if (len <= 0) return out.toByteArray ();

    // The buffer is capped at 8192 bytes. For len 20000 the reads are 8192, 8192 and 3616, and the
    // last one uses a new 3616-byte array.
    byte [] buf = new byte [Math.min (len, 8192)];
    int remaining = len;
    while (remaining > 0)
    {
      int n = Math.min (remaining, buf.length);
      byte [] chunk = (n == buf.length) ? buf : new byte [n];
      long start = mIn.getFilePointer();
      mIn.read (chunk);
      // The count comes from how far the file pointer moved, not from a return value of read.
      int got = (int) (mIn.getFilePointer() - start);
      if (got <= 0) break;
      out.write (chunk, 0, got);
      remaining -= got;
      // A short read means the input ended, so stop.
      if (got < n) break;
    }
    return out.toByteArray ();
  }
}
