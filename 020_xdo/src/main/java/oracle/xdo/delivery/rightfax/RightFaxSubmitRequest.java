/*
 * Builds a RightFax XML_FAX_SUBMIT document from a property table and prints it to a stream.
 * writeRequest makes every element through createElement, so each one lands in the submit
 * namespace. It hangs SENDER and DESTINATIONS/FAX under the root and adds each optional field only
 * when its property key has a value. The RF user and the destination fax number are required. When
 * an input stream was given, its bytes are Base64-encoded into ATTACHMENT/DATA before the finished
 * document is printed.
 */
package oracle.xdo.delivery.rightfax;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Hashtable;

import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.delivery.DeliveryException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class RightFaxSubmitRequest implements RightFaxRequest, RightFaxPropertyDefinitions {

  /**
   * Namespace URI passed to createElementNS for every element built by createElement.
   */
  public static final String RF_SUB_NS = "x-schema:XML_FAX_SUBMIT.xdr";

  /**
   * Creates an element in the RightFax submit namespace, looking up
   * createElementNS reflectively on the document.
   */
  public static Element createElement(XMLDocument document,
                                       String tagName) throws DeliveryException {
    try {
      // createElementNS is found by name at run time on the document's own class, so a failed
      // lookup or an exception thrown inside the call both reach the caller as a DeliveryException
      // wrapping the cause.
      Method m = document.getClass().getMethod("createElementNS", new Class[] {String.class, String.class});
      return (Element)m.invoke(document, new Object[] {RF_SUB_NS,tagName});
    } catch(Exception e) {
      throw new DeliveryException(e);
    }
   
  }

  /**
   * Values are cast to String when read, so a non-String value under any key that writeRequest
   * uses ends the write with a ClassCastException; the table must not be null, since writeRequest
   * reads it before adding the sender fields.
   */
  private Hashtable mProps;
  
  /**
   * Content for the ATTACHMENT element; when it is null, as the one-argument constructor leaves
   * it, no attachment is written.
   */
  private InputStream mInput;
  
  public RightFaxSubmitRequest(InputStream in, Hashtable props) {
    mInput = in;
    mProps = props;
  }
  
  /**
   * Without an input stream the request is built with sender, destination and cover fields only.
   */
  public RightFaxSubmitRequest(Hashtable props) {
    mProps = props;
  }
  
  
  /**
   * Write out the RightFax Submit message
   */
  public void writeRequest(OutputStream out) throws DeliveryException {
    Element elem;

    // The declared UTF-8 encoding matches the utf-8 decoding of the Base64 text further down.
    XMLDocument doc = new XMLDocument();
    doc.setVersion("1.0");
    doc.setEncoding("UTF-8");
    
    Element elSubmit = createElement(doc, "XML_FAX_SUBMIT");
    elSubmit.setAttribute("stylesheet", "XML_FAX_SUBMIT.XSLT");

    Element elSender = createElement(doc, "SENDER");

    Element elDestinations = createElement(doc, "DESTINATIONS");

    Element elFax = createElement(doc, "FAX");
    elDestinations.appendChild(elFax);

    // SENDER is appended before DESTINATIONS; COVER_TEXT and ATTACHMENT are appended to the root
    // later, so they always follow these two.
    elSubmit.appendChild(elSender);
    elSubmit.appendChild(elDestinations);

    doc.appendChild(elSubmit);
    // The order of these blocks sets the order of SENDER's children: FROM_NAME, EMP_ID,
    // FROM_COMPANY and so on, each written only if its key is present.
    if(mProps.get("RIGHTFAX_SENDER_FROM_NAME:String") != null) {
      elem = createElement(doc, "FROM_NAME");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_FROM_NAME:String")));
      elSender.appendChild(elem);
    }
    if(mProps.get("RIGHTFAX_SENDER_EMPID:String") != null) {
      elem = createElement(doc, "EMP_ID");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_EMPID:String")));
      elSender.appendChild(elem);
    }

    if(mProps.get("RIGHTFAX_SENDER_FROM_COMPANY:String") != null) {
      elem = createElement(doc, "FROM_COMPANY");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_FROM_COMPANY:String")));
      elSender.appendChild(elem);
    }

    if(mProps.get("RIGHTFAX_SENDER_FROM_DEPARTMENT:String") != null) {
      elem = createElement(doc, "FROM_DEPARTMENT");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_FROM_DEPARTMENT:String")));
      elSender.appendChild(elem);
    }

    
    if(mProps.get("RIGHTFAX_SENDER_FROM_PHONE:String") != null) {
      elem = createElement(doc, "FROM_PHONE");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_FROM_PHONE:String")));
      elSender.appendChild(elem);
    }
    
    if(mProps.get("RIGHTFAX_SENDER_RETURN_EMAIL:String") != null) {
      elem = createElement(doc, "RETURN_EMAIL");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_RETURN_EMAIL:String")));
      elSender.appendChild(elem);
    }
    if(mProps.get("RIGHTFAX_SENDER_BILLINFO1:String") != null) {
      elem = createElement(doc, "BILLINFO1");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_BILLINFO1:String")));
      elSender.appendChild(elem);
    }
    if(mProps.get("RIGHTFAX_SENDER_BILLINFO2:String") != null) {
      elem = createElement(doc, "BILLINFO2");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_SENDER_BILLINFO2:String")));
      elSender.appendChild(elem);
    }
    // RF_USER is appended after all the optional sender fields, so it is SENDER's last child; a
    // missing value aborts with DeliveryException.
    elem = createElement(doc, "RF_USER");
    String rfuser = (String)mProps.get("RIGHTFAX_SENDER_RFUSER:String");
    if(rfuser == null)
      throw new DeliveryException("missing required parameter: RIGHTFAX_SENDER_RFUSER");
    elem.appendChild(doc.createTextNode(rfuser));
    elSender.appendChild(elem);

    // TO_FAXNUM is required and is always FAX's first child, ahead of the optional name, company,
    // alternate number, contact number and coversheet.
    elem = createElement(doc, "TO_FAXNUM");
    String faxToNumber = 
        (String)mProps.get("RIGHTFAX_FAX_TO_NUMBER:String");
    if(faxToNumber == null)
      throw new DeliveryException("missing required parameter; RIGHTFAX_FAX_TO_NUMBER");
    elem.appendChild(doc.createTextNode(faxToNumber));
    elFax.appendChild(elem);

    if(mProps.get("RIGHTFAX_FAX_TO_NAME:String") != null) {
      elem = createElement(doc, "TO_NAME");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_FAX_TO_NAME:String")));
      elFax.appendChild(elem);
    }

    if(mProps.get("RIGHTFAX_FAX_TO_COMPANY:String") != null) {
      elem = createElement(doc, "TO_COMPANY");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_FAX_TO_COMPANY:String")));
      elFax.appendChild(elem);
    }

    if(mProps.get("RIGHTFAX_FAX_TO_ALTNUMBER:String") != null) {
      elem = createElement(doc, "ALT_FAX_NUM");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_FAX_TO_ALTNUMBER:String")));
      elFax.appendChild(elem);
    }

    if(mProps.get("RIGHTFAX_FAX_TO_CONTACTNUMBER:String") != null) {
      elem = createElement(doc, "TO_CONTACTNUM");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_FAX_TO_CONTACTNUMBER:String")));
      elFax.appendChild(elem);
    }

    if(mProps.get("RIGHTFAX_FAX_COVERSHEET:String") != null) {
      elem = createElement(doc, "COVERSHEET");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_FAX_COVERSHEET:String")));
      elFax.appendChild(elem);
    }
      
    // COVER_TEXT goes directly under the root, after DESTINATIONS, not inside FAX; its type and
    // encoding attributes are each set only when their own key has a value.
    if(mProps.get("RIGHTFAX_COVERTEXT:String") != null) {
      elem = createElement(doc, "COVER_TEXT");
      elem.appendChild(doc.createTextNode((String)mProps.get(
        "RIGHTFAX_COVERTEXT:String")));
      
      if(mProps.get("RIGHTFAX_COVERTEXT_TYPE:String") != null)
        elem.setAttribute("type", (String)mProps.get(
          "RIGHTFAX_COVERTEXT_TYPE:String"));
      if(mProps.get("RIGHTFAX_COVERTEXT_ENCODING:String") != null)
        elem.setAttribute("encoding", (String)mProps.get(
          "RIGHTFAX_COVERTEXT_ENCODING:String"));
      
      elSubmit.appendChild(elem);
    }
    
    if(mInput != null) {
      Element elAttachment = createElement(doc, "ATTACHMENT");

      elSubmit.appendChild(elAttachment);

      Element elData = createElement(doc, "DATA");
      // The document type comes from RIGHTFAX_DOCTYPE, while the encoding is fixed to BASE64
      // because the text below is Base64Util output.
      elData.setAttribute("type", (String)mProps.get("RIGHTFAX_DOCTYPE:String"));
      elData.setAttribute("encoding", "BASE64");


      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      try {
        Base64Util.encode(mInput, bout);
        
        bout.flush();
        bout.close();
        
        // Base64 output uses only ASCII characters, so decoding the buffer as utf-8 yields the
        // encoded text unchanged.
        elData.appendChild(doc.createTextNode(
       
          bout.toString("utf-8")));
        elAttachment.appendChild(elData);
      }
      catch(Exception e) {
        throw new DeliveryException(e);
      }
    
    }
    
    // Printing happens only after the whole tree is built, so a missing required value or an
    // encoding failure throws before anything is written to out.
    try {
      doc.print(out);
    }
    catch(Exception e) {
      throw new DeliveryException(e);
    }
    
  }
}
