/*
 * Parses a RightFax submit reply and reads the first FAX element's unique_id attribute and its
 * STATUS_CODE and STATUS_MSG text.
 */
package oracle.xdo.delivery.rightfax;

import java.io.IOException;
import java.io.InputStream;

import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RightFaxSubmitResponse extends RightFaxResponse {
  
  private Element mFaxElem;
  
  public RightFaxSubmitResponse(InputStream inXml) 
    throws XMLParseException, SAXException, IOException {
      
    super(inXml);
    
    // With no FAX element, item(0) gives null and every getter then throws NullPointerException.
    NodeList nl = mDoc.getElementsByTagName("FAX");
    mFaxElem = (Element)nl.item(0);
    
  }
    
  public String getUniqueId() {
    return mFaxElem.getAttribute("unique_id");
  }
  
  public int getStatusCode() {
    return Integer.parseInt(getElementContent(mFaxElem, "STATUS_CODE"));
  }
  
  public String getStatusMessage() {
    return getElementContent(mFaxElem, "STATUS_MSG");
  }

}
