package oracle.xdo.delivery.rightfax;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 *
 * RightFax XML Response.
 *
 */
public abstract class RightFaxResponse {
 
  /**
   * Kept after parsing so dumpMessage can re-read the raw response.
   */
  private InputStream mIn;

  protected XMLDocument mDoc;
  
  public RightFaxResponse(InputStream inXml) throws XMLParseException, SAXException, IOException {
    mIn = inXml;
    
    DOMParser parser = new DOMParser();
    // never fetch external entities referenced by the response
    parser.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
    parser.parse(mIn);
    
    mDoc = parser.getDocument();
  }
  
  public String dumpMessage() {
    StringBuffer str = new StringBuffer();
    
    try {
      // The parser has already consumed the stream, so this rewinds it; on any failure the stack
      // trace is printed and whatever text was read so far is returned.
      mIn.reset();
      
      byte[] buf = new byte[256];
      int len;
      while((len = mIn.read(buf)) != -1) {
        str.append(new String(buf, 0, len, "utf-8"));
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    
    return str.toString();

  }
  
  
  /**
   * Reads the text of the first descendant named tagName; that element must exist and must have a
   * child node.
   */
  protected static String getElementContent(Element e, String tagName) {
    NodeList nl = e.getElementsByTagName(tagName);
    Node n = nl.item(0);
    Node content = n.getFirstChild();
    return content.getNodeValue();
  }
  
  /**
   *  Parse a date with format RightFax sends back
   *  @param dstr Input string date
   *  @return Parsed date, or null if input was null or not 19 characters long
   *  if the input has the right length but is not numeric where expected,
   *  this method will throw an exception.
   */
  protected static Date parseRFDateTime(String dstr) {
    if(dstr != null) {
      if(dstr.length() == 19) { // 2010-02-25T09:06:31
        // Fields are set in the default time zone; "2010-02-25T09:06:31" gives month index 1,
        // since Calendar months start at 0.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MILLISECOND, 0);
        
        cal.set(Integer.parseInt(dstr.substring(0,4)), //Year
                Integer.parseInt(dstr.substring(5,7))-1, //Month
                Integer.parseInt(dstr.substring(8,10)), //Day-of-month
                Integer.parseInt(dstr.substring(11,13)), //Hour
                Integer.parseInt(dstr.substring(14,16)), //Minute
                Integer.parseInt(dstr.substring(17))); //Second
        return cal.getTime();
      }
      else return null;
    }
    else return null;
  }
  

}
