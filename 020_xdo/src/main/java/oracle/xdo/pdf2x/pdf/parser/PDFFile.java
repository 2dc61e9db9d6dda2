/*
 * Opens a PDF file for random access and builds the indexes needed to read objects from it. The
 * constructor first copies the caller's properties. readXRefs then walks from the startxref offset
 * through each /Prev section, filling mXRef from classic tables or XRef streams and keeping the
 * first trailer read. The /Encrypt entry sets up decryption and the print permission, and /Root
 * becomes the catalog. getObject resolves a reference through mXRef, either parsing at a file
 * offset or extracting the object from an object stream. The open file is closed here if
 * construction fails; otherwise the caller closes it with close.
 */
package oracle.xdo.pdf2x.pdf.parser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;

import oracle.xdo.common.io.BufferedRandomAccessFile;
import oracle.xdo.common.io.ByteArray;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.security.PDFStandardSecurity;
import oracle.xdo.common.util.AutoExpandVector;
import oracle.xdo.common.util.Bit;
import oracle.xdo.common.util.Hex;
import oracle.xdo.pdf2x.common.BMSearch;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFArray;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFBoolean;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFCatalog;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFDictionary;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFName;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNull;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNumber;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFRef;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFString;

public class PDFFile
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/pdf2x/pdf/parser/PDFFile.java /main/10 2012/05/01 15:52:32 devuser Exp $";

  
  /**
   * One cross-reference entry: 'f' is free and 'n' is an object at byte mOffset. 'o' is an object
   * held in an object stream, where mOffset holds the stream's object number and mGenNo the
   * object's index within it.
   */
  protected class ObjRef
  {
    char mStatus; //'f','n','o'
    long mOffset;
    int mGenNo;
  }  
  
  /**
   * Indexed by object number. Sections are read newest first and an entry, once set, is never
   * replaced, so the most recent section wins.
   */
  AutoExpandVector mXRef = new AutoExpandVector();

  private PDFProps mProps = new PDFProps();
  /**
   * Stays true when the file has no /Encrypt entry.
   */
  private boolean mCanPrint=true;
  private PDFStandardSecurity mSecurity=null;

  private BufferedRandomAccessFile mIn=null;
  private PDFDictionary mTrailerDict=null;
  private PDFCatalog mCatalog;
  
  public PDFFile (String path, Properties props) 
    throws IOException
  {
    mIn = new BufferedRandomAccessFile(path,"r", 2048);
    boolean opened = false;
    try {
      // Must run before readXRefs and the security setup, because createSecurityObject reads the
      // user password from mProps.
      setProperties(props);
      readXRefs();

      // certify
      PDFObject encObj = mTrailerDict.get("/Encrypt", true);
      // The /Encrypt and /Root lookups rely on mTrailerDict and mXRef, which readXRefs has just
      // filled.
      if (encObj != null)
        createSecurityObject(encObj);


      // get root
      PDFObject rootObj = mTrailerDict.get("/Root", true);

      mCatalog = new PDFCatalog((PDFDictionary)rootObj);
      opened = true;
    } finally {
      // On any exception the file is closed here, so a failed constructor leaves no open handle.
      if (!opened)
        mIn.close();
    }
    
  }
  
  private void createSecurityObject(PDFObject encObj) 
    throws IOException    
  {
    int algorithm = PDFStandardSecurity.ALGORITHM_RC4;
    boolean metadataEncrypted = true;
    String filter=null; 

    String userPass = mProps.mUserPass;
    // /R, /O, /U and /P are expected to be present, while /Length falls back to 40 and /V to 0.
    PDFNumber nObj = (PDFNumber)encObj.get("/R", true);
    int R = (int)nObj.getValue();
    PDFString strObj = (PDFString)encObj.get("/O", true);
    byte[] O = strObj.getBinaryString();
    strObj = (PDFString)encObj.get("/U", true);
    byte[] U = strObj.getBinaryString();
    nObj = (PDFNumber)encObj.get("/P", true);
    int P = (int)nObj.getValue();
    nObj = (PDFNumber)encObj.get("/Length", true);
    int Length = 40; // default is 40bit.
    if (nObj != null) 
      Length = (int)nObj.getValue();
    nObj = (PDFNumber)encObj.get("/V", true);
    int V=0;
    if (nObj != null)
      V=(int)nObj.getValue();
      
    // Only the first string of the trailer /ID array is used as the file identifier.
    PDFArray array = (PDFArray)mTrailerDict.get("/ID", true);
    PDFString idStr = (PDFString)array.elemetAt(0, true);
    byte[] fileID=idStr.getBinaryString();

    // With /V 4 the crypt filter is named by /StmF, else by /StrF; /AESV2 in that filter's /CFM
    // selects AES, and anything else keeps RC4.
    if (V==4)
    {
      PDFName filterName = (PDFName)encObj.get("/StmF", true);
      if (filterName == null)
        filterName = (PDFName)encObj.get("/StrF", true);
      if (filterName!=null) 
        filter = filterName.toString();

      PDFDictionary cf = (PDFDictionary)encObj.get(
                          "/CF", true);
      if (cf != null && filter != null && !(filter.equals("/Identity")))
      {
        PDFDictionary filterDict = (PDFDictionary)cf.get(filterName.toString(),true);
        if (filterDict!=null)
        {
          PDFName method = (PDFName)filterDict.get("/CFM",true);
          if (method != null) 
          {
            String methodStr = method.toString();
            if (methodStr.equals("/AESV2"))
              algorithm = PDFStandardSecurity.ALGORITHM_AES;
          }          
        }        
      }      

      PDFBoolean encrypt = (PDFBoolean)encObj.get("/EncryptMetadata", true);
      if (encrypt != null)
        metadataEncrypted = encrypt.getValue();        
    }    
    
    // No security object is made when /V is 4 and the filter is missing or /Identity, so such
    // files are read without decryption.
    if (V!=4 || (filter != null && !(filter.equals("/Identity"))) )
    {
      mSecurity = new PDFStandardSecurity(
        userPass,O,fileID,R,P,Length,metadataEncrypted,algorithm);
    }
    
    Logger.log("/R="+R, Logger.STATEMENT);
    Logger.log("/length="+Length, Logger.STATEMENT);
    Logger.log("fileID="+Hex.dump(fileID), Logger.STATEMENT);
    if (mSecurity != null)
    {
      Logger.log("/O="+Hex.dump(mSecurity.getO()), Logger.STATEMENT);
      Logger.log("/U="+Hex.dump(mSecurity.getU()), Logger.STATEMENT);
      Logger.log("/U2="+Hex.dump(U), Logger.STATEMENT);
    }
    Logger.log("EncryptionMethod="+algorithm, Logger.STATEMENT);
    Logger.log("EncryptMetadata="+metadataEncrypted, Logger.STATEMENT);

    if (mSecurity != null)
    {
      // A failed check clears mCanPrint and returns before the /P flags are read. Otherwise
      // printing depends only on the /P bit from Bit.getBit(P,2), even when no security object was
      // created.
      if (mSecurity.authenticateUserPassword(U) == false) 
      {
        Logger.log("User password is not correct.", Logger.ERROR);
        mCanPrint=false;            
        return;
      }
    
      if (userPass == null || userPass.equals(""))
        Logger.log("User password is not set.", Logger.STATEMENT);
      else
        Logger.log("User password is correct.", Logger.STATEMENT);          
    }      
    // canPrint?
    if (Bit.getBit(P,2) == 1) //bit3
      mCanPrint = true;
    else
      mCanPrint = false;
  }
  
  public PDFStandardSecurity getSecurity()
  {
    return mSecurity;
  }
  
  private void setProperties(Properties props)
  {
    // A null argument leaves mProps at its defaults.
    if (props==null)
      return;
      
    Enumeration e = props.keys();
    while (e.hasMoreElements())
    {
      String key = (String)e.nextElement();
      String val = (String)props.get(key);
      mProps.setProperty(key, val);
    }      
  }
  
  public boolean canPrint()
  {
    return mCanPrint;
  }
  
  public void close() throws IOException 
  {    
    mIn.close(); 
  }
  
  private void readXRefs() 
    throws IOException
  {
    //read startxref
    long len = mIn.length(); 
    // The backward search for "startxref" starts at the last byte of the file.
    mIn.seek(len-1);

    BMSearch.searchR(mIn,"startxref");

    PDFTokenizer tok = new PDFTokenizer(mIn);
    
    // The first token is discarded and the second is parsed as the byte offset of the newest
    // cross-reference section.
    String  token = tok.nextToken();
    token = tok.nextToken();
    long xrefOff = Long.parseLong(token);
    mIn.seek(xrefOff);
    // Offsets already visited stop the /Prev walk, so a cycle of sections ends with an error log
    // instead of looping forever.
    HashSet visited = new HashSet();
    visited.add(Long.valueOf(xrefOff));
    
    for(;;) {
      PDFObject dict = null;
      long off = mIn.getFilePointer();
      token = tok.nextToken();
      // A section that does not start with "xref" is parsed as an object and accepted only if it
      // is a /XRef stream, whose dictionary then plays the trailer's role.
      if (!(token.equals("xref"))) { 
        //If it's not xref, maybe, it's XRef stream
        mIn.seek(off);
        PDFStream stream = (PDFStream)new PDFParser(mIn,this).nextObject();
      
        if (!("/XRef".equals(stream.get("/Type",false).toString()))) {
          Logger.log("Cross reference table is broken",Logger.ERROR);
          return;
        } else {
          readAXRefStream(stream);
          dict = stream;
        }
      } else {
        readAXRef(tok);
        tok.nextToken(); //trailer
  
        PDFParser pp = new PDFParser(mIn,this); 
        dict = pp.nextObject();
        // the trailer has to be a dictionary
        if (dict.getType() != PDFObject.TYPE_DICTIONARY) {
          Logger.log("Cross reference (trailer) is broken", Logger.ERROR);
          return;
        }
      }
      /* trailer dictionary */
      if (mTrailerDict == null)  
        mTrailerDict = (PDFDictionary)dict;
  
      /* see if there is previous xref */
      PDFObject prev = dict.get("/Prev", true);
      // Only the newest section's dictionary became mTrailerDict above; older sections are read
      // just for their entries and their own /Prev.
      if (prev != null) {
        off = (long)((PDFNumber)prev).getValue();
        if (!visited.add(Long.valueOf(off))) {
          Logger.log("Cross reference table is broken",Logger.ERROR);
          break;
        }
        mIn.seek(off);
      } else {
        break;
      }
    }
  }

  private void readAXRefStream(PDFStream stream) 
    throws IOException
  {
    if (!("/XRef".equals(stream.get("/Type",false).toString()))) {
      Logger.log("Cross reference table is broken",Logger.ERROR);
      return;
    }

    PDFNumber size = (PDFNumber)stream.get("/Size", false);
    PDFArray index = (PDFArray)stream.get("/Index", false);
    PDFArray W     = (PDFArray)stream.get("/W", false);
    int startObjNo=0;
    // Without /Index the stream covers objects 0 to /Size - 1; when /Index is present, only its
    // first pair is read.
    int numObj=new Double(size.getValue()).intValue();
    if (index != null) {
      startObjNo = new Double(((PDFNumber)index.elemetAt(0,false)).getValue()).intValue();
      numObj     = new Double(((PDFNumber)index.elemetAt(1,false)).getValue()).intValue();
    }
    int len0 = new Double(((PDFNumber) W.elemetAt(0,false)).getValue()).intValue();
    int len1 = new Double(((PDFNumber) W.elemetAt(1,false)).getValue()).intValue();
    int len2 = new Double(((PDFNumber) W.elemetAt(2,false)).getValue()).intValue();

    // Negative values and ranges that run past /Size are rejected before any data is decoded.
    if (startObjNo < 0 || numObj < 0 || len0 < 0 || len1 < 0 || len2 < 0
        || (long)startObjNo + numObj > size.getValue()) {
      Logger.log("Cross reference table is broken",Logger.ERROR);
      return;
    }

    long fieldBytes = (long)len0 + len1 + len2;

    byte[] data = stream.getDecodedData();

    // Checks that numObj entries of fieldBytes each fit in the decoded data; it divides rather
    // than multiplies, so the check itself cannot overflow.
    if (fieldBytes > data.length
        || (fieldBytes > 0 && numObj > data.length / fieldBytes)) {
      Logger.log("Cross reference table is broken",Logger.ERROR);
      return;
    }

    int flen = (int)fieldBytes;

    for (int i=startObjNo;i<startObjNo+numObj;i++) {
      // p is recomputed from i on each pass, so a skipped entry leaves the next one aligned.
      int p = (i-startObjNo)*flen ;
      // without a type field, the type is 1
      int fld1=(len0==0)?1:0, fld2=0, fld3=0;
      ObjRef ref = new ObjRef();
      int j;
      for (j=0; j<len0; j++) {
        // Fields are big-endian; for example, with /W [1 2 1] the bytes 01 00 0F 00 give type 1,
        // offset 15, generation 0.
        fld1 = (fld1<<8)+(data[p++]&0xff);
      }
      switch(fld1) {
        case 0: { ref.mStatus = 'f'; break;}
        case 1: { ref.mStatus = 'n'; break;}
        case 2: { ref.mStatus = 'o'; break;}
        // Entry types other than 0, 1 and 2 are skipped, and their slot stays unset.
        default:
          continue;
      }
      for (j=0; j<len1; j++) {
        fld2 = (fld2<<8)+(data[p++]&0xff);
      }
      ref.mOffset=fld2;
      for (j=0; j<len2; j++) {
        fld3 = (fld3<<8)+(data[p++]&0xff);
      }
      ref.mGenNo=fld3;
      if (mXRef.size() <= i || mXRef.elementAt(i) == null)
        mXRef.setAt(i, ref);
    }
  }
  private void readAXRef(PDFTokenizer tok)
    throws IOException
  {
    String token;
    for (;;) {
      // Subsection headers are pairs of integers; the first non-integer token, such as "trailer",
      // ends the table.
      token = tok.peekToken(0);
      if (!(PDFTokenizer.isInteger(token)))
        return;
      token = tok.nextToken();
      int startObjNo = Integer.parseInt(token);
      token = tok.peekToken(0);
      if (!(PDFTokenizer.isInteger(token)))
        return;
      token = tok.nextToken();
      int numObj = Integer.parseInt(token);
      tok.skipWhiteSpaces();
      long fileLen = mIn.length();
      long remaining = fileLen - mIn.getFilePointer();
      // Each entry takes 20 bytes, so a count larger than the remaining bytes divided by 20, or a
      // negative start or count, is rejected.
      if (startObjNo < 0 || numObj < 0 || numObj > remaining / 20
          || (long)startObjNo + numObj > fileLen) {
        Logger.log("Cross reference table is broken",Logger.ERROR);
        return;
      }
      for (int i=startObjNo;i<startObjNo+numObj;i++) {
        ObjRef ref = new ObjRef();
        // Each entry is a 10-digit offset, a space, a 5-digit generation from byte 11, a space,
        // the status at byte 17 and two end-of-line bytes; for example, "0000000015 00000 n" gives
        // offset 15, generation 0, status 'n'.
        byte[] buf = new byte[20];
        mIn.read(buf);
        ref.mOffset=0;
        int zero=1000000000;
        for (int j=0; j<10; j++) {
          // Each digit is its byte minus '0' times its place value, starting at 10^9 and dividing
          // by 10 per digit.
          ref.mOffset += ((buf[j]&0xff)-0x30L) * zero;
          zero/=10;
        }
        ref.mGenNo=0;
        zero=10000;
        for (int j=0; j<5; j++) {
          ref.mGenNo += ((buf[11+j]&0xff)-0x30L) * zero;
          zero/=10;
        }
        ref.mStatus=(char)buf[17];
        if (mXRef.size() <= i || mXRef.elementAt(i) == null)
          mXRef.setAt(i, ref);
      }
      if (token == null)
        return;
    }
  }
  
  public PDFObject getObject(PDFRef ref) 
    throws IOException
  {
    // The generation number is passed on but never compared with the entry's own.
    int objNo = ref.getObjectNo();
    int gen   = ref.getGenerationNo();

    return getObject(objNo,gen);
  }
  
  private PDFObject getObject(int objNo,int gen) 
    throws IOException
  {
    PDFObject obj = null;

    ObjRef xref = (ObjRef)mXRef.elementAt(objNo);
    // Unknown and free objects resolve to a PDFNull rather than to null.
    if (xref==null || xref.mStatus == 'f')
      return new PDFNull();

    if (xref.mStatus != 'o') {
      mIn.seek(xref.mOffset);
      PDFParser pp = new PDFParser(mIn,this); 
      obj = pp.nextObject();
    } else {
      // For an object held in a stream, the entry's offset field is the stream's object number and
      // its generation field is the object's index within the stream.
      int osObjNo = (int)xref.mOffset;
      int osIndex = xref.mGenNo;
      PDFStream os = (PDFStream)getObject(osObjNo,0);
      // A container that is not an /ObjStm yields null.
      if (!("/ObjStm".equals(os.get("/Type",true).toString())))
        return null;
      int n = new Double(((PDFNumber) os.get("/N",true)).getValue()).intValue();
      int first = new Double(((PDFNumber) os.get("/First",true)).getValue()).intValue();

      // read obj stream header
      byte[] data = os.getDecodedData();
      // The first /First bytes list "objNo offset" pairs, so index i picks token i*2+1; for
      // example, header "12 0 13 45" with index 1 gives offset 45, and parsing starts at first+45.
      String[] offsets = new String(data,0,first,"ISO8859_1").trim().split("\\s+");
      int offset = Integer.parseInt(offsets[osIndex*2+1]);
      ByteArray in = new ByteArray(data);
      in.seek(first+offset);
      PDFParser pp = new PDFParser(in,this);
      obj = pp.nextObject();
      // The parsed object is stamped with the requested object and generation numbers.
      obj.setObjectNo(objNo);
      obj.setGenerationNo(gen);
    }
    
    return obj;
    
    
  }

  public int getNumberOfPages() 
    throws IOException
  {
    // Page queries are delegated to the catalog built from /Root.
    return mCatalog.getNumberOfPages();
  }
  
  public PDFObject getPage(int pageNumber) 
    throws IOException
  {
    return mCatalog.getPage(pageNumber);
  }

  public PDFCatalog getRoot()
  {
    return mCatalog;
  }
  
  private void dumpXRef()
  {
    // Logs every slot up to the vector's size, writing "null" for numbers that have no entry.
    int size = mXRef.size();
    for (int i=0;i<size;i++)
    {
      ObjRef ref = (ObjRef)mXRef.elementAt(i);
      if (ref!=null)
        Logger.log(i+":"+ref.mOffset+" "+ref.mGenNo+" "
                              +ref.mStatus, Logger.ERROR);
      else
        Logger.log(i+":null", Logger.ERROR);        
    }
  } 
  
}
