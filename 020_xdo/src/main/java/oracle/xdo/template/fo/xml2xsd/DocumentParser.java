package oracle.xdo.template.fo.xml2xsd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xml.XDOSAXParser;
import oracle.xml.parser.v2.XMLParseException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DocumentParser uses the SAX Parser to parse the XML template file,
 * and uses ItemContentHandler to generate the Data Model Item Information.
 * After that, you can call getItemData() and getDataModel() to get the information
 * you want.
 * 
 */
public class DocumentParser {
  private ItemContentHandler mContentHandler;
  
  public DocumentParser() {
    super();
    mContentHandler = new ItemContentHandler();
  }

  public void parse(File inFile, ErrorHandler errHan) {
    // The stream is closed in finally, and a failure to close is ignored.
    boolean oldStatus = mContentHandler.mStatus;
    InputStream bis = null;
    try {
      mContentHandler.mStatus = false;
      bis = new FileInputStream(inFile);
      parse(new InputSource(bis), errHan);
      mContentHandler.mStatus = oldStatus;
    } catch (Exception ex) {
      Logger.log(this, ex);
    } finally {
      try {
        if ( bis != null ) {
          bis.close();
        }
      } catch (IOException ex) {}
    }
  }
  public void parse(InputSource inSource, ErrorHandler errHan) {
    
    // mStatus is false while parsing. It is reset to the prior value only if parse returns
    // normally, so a caught exception leaves it false.
    boolean oldStatus = mContentHandler.mStatus;
    SaxErrorHandler ourErrHandler = null;
    
    long time1 = System.currentTimeMillis();
    
    XDOSAXParser parser = new XDOSAXParser(null);
    parser.setContentHandler(mContentHandler);
    // Error counts are checked only for this locally created handler. With a handler from the
    // caller, errors it records do not change the status.
    if ( errHan == null ) {
      ourErrHandler = new SaxErrorHandler();
      errHan = ourErrHandler;
    }
    parser.setErrorHandler(errHan);

    try {
      mContentHandler.mStatus = false;
      
      parser.parse(inSource);
      
      // the previous status is restored only when parsing succeeds
      mContentHandler.mStatus = oldStatus;
    }
    catch(XMLParseException ex) {
      Logger.log(this, ex);
    }
    catch(SAXException ex) {
      Logger.log(this, ex);
    }
    catch(IOException ex) {
      Logger.log(this, ex);
    } catch(XDOException e) {
      Logger.log(this, e);
    }
    
    if ( ourErrHandler != null ) {
      // Any error or fatal error marks the status false, even when parse returned normally.
      if ( ourErrHandler.getErrorCount() + ourErrHandler.getFatalCount() > 0 ) {
        mContentHandler.mStatus = false;
      }
    }
    
    long time2 = System.currentTimeMillis();
    
    Logger.log(this, "Time parsing XML to XSD for optimization: "+String
        .valueOf(time2 - time1)+" msecs", 2);
    
  }
  
  public ItemData[] getItemData() {
    return mContentHandler.mDataModel.getAllItems();
  }
  
  /**
   * Get the status that indicate whether the Parser will work fine.
   * @return true - works fine. false - things may wrong.
   */
  public boolean getStatus() {
    return mContentHandler.mStatus;
  }
  
  public DataModel getDataModel() {
    return mContentHandler.mDataModel;
  }

}
