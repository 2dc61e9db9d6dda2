package oracle.xdo.delivery.ipp;

import java.util.Vector;

import oracle.xdo.common.log.LogUtil;

/**
 * Base class for IPP message. Represents in Java object of IPP message from the client
 * side in the following format <br><br>
 *
 * <PRE>
 *                  Operation Id and Status code
 *            +-----------------------------------+<------+
 *            |             IPP version           |       |
 *    header  +-----------------------------------+       |
 *            |             Request id            |       |
 *            +-----------------------------------+<---+  |
 *            |            operation attrs        |    |  |
 *            +-----------------------------------+    |  |
 *            |              job attrs            |    |  |
 *            +-----------------------------------+    |r |
 *            |            printer attrs          |    |e |
 *     body   +-----------------------------------+    |q |
 *            |            group tag(s)           |    |  |
 *            +-----------------------------------+    |r |
 *            |            then data              |    |e |
 *            +-----------------------------------+    |   |
 *            |        end attribute tag          |    |  |
 *            +-----------------------------------+<---+  |
 *                                                        |
 *
 *
 ******************************** Header ******************************************
 *
 *    Version No       : 2 octets  (major, minor)
 *    Operation Id     : 2 octets  (eg. 0x0002 = print job)
 *    Request Id       : 4 octets
 *
 ******************************** Body **********************************************
 *
 *
 *    valueof(delimiter-tag): 1 octet  {0x00 - 0x0F} or                          #( TAG )
 *    (value = 0x00)        = 0                                                  #( ZERO )
 *    name length           = 2 octets                                           #( SHORT )
 *    name                  = name-length octets                                 #( STRING )
 *    value-length          = 2 octets                                           #( SHORT )
 *    value                 = value-length octets   or                           #( <TYPE> )
 *
 *    #( TAG ZERO SHORT STRING  SHORT <TYPE>)
 *
 *
 * </PRE>

 */

public class IPPMessage implements IPPConstants
{
  // IPP header
  protected int    mVersionNo;
  /**
   * Operation id and status code share this field, since the same two header octets hold the
   * operation in a request and the status in a response.
   */
  protected int    mOperationId;
  protected int    mRequestId;

  protected Vector mOperationAttrs;
  protected Vector mJobAttrs;
  protected Vector mPrinterAttrs;
  protected String mCharset;
  protected String mNaturalLang;

  /**
   * Initializes the message with default header values and empty attribute lists
   */
  protected IPPMessage()
  {
    // 256 is written as the version octets 1 and 0. The charset and language defaults are only
    // remembered here, and no attribute is added until the setters are called.
    mVersionNo       = 256;
    mCharset         = "utf-8";
    mNaturalLang     = "en-US";

    mOperationAttrs  = new Vector();
    mJobAttrs        = new Vector();
    mPrinterAttrs    = new Vector();
  }

  /**
   * Returns version no of the message
   */
  public int getVersionNo()
  {
    return mVersionNo;
  }

  /**
   * Set version no of the message
   */
  public void setVersionNo(int pVersionNo)
  {
    this.mVersionNo = pVersionNo;
  }

  /**
   * Returns job request id of the message
   */
  public int getRequestId()
  {
    return mRequestId;
  }

  /**
   * Sets request id to the message
   */
  public void setRequestId(int pRequestId)
  {
    mRequestId = pRequestId;
  }

  /**
   * Returns status code set to the message
   */
  public int getStatusCode()
  {
    return mOperationId;
  }

  /**
   * Sets status code to the message
   */
  public void setStatusCode(int pStatusCode)
  {
    mOperationId = pStatusCode;
  }

  /**
   * Returns operation id set to the message
   */
  public int getOperationId()
  {
    return mOperationId;
  }

  /**
   * Sets operation id to the message
   */
  public void setOperationId(int pOperationId)
  {
    mOperationId = pOperationId;
  }

  /**
   * Add the operation attribute to the message
   */
  public void addOperationAttribute(IPPAttribute pAttr)
  {
    mOperationAttrs.addElement(pAttr);
  }

  /**
   * Retrieves all the operation attributes set to the message
   */
  public Vector getOperationAttributes()
  {
    // Returns the Vector held by the message, so changes made by the caller change the message.
    // The job and printer getters behave the same way.
    return mOperationAttrs;
  }

  /**
   * Return the operation attribute for the given attribute name
   */
  public IPPAttribute getOperationAttribute(String pName)
  {
    return getAttribute(pName, mOperationAttrs);
  }

  /**
   * Returns the current operation attribute being processed from the IPP message
   */
  public IPPAttribute getCurrentOperationAttribute()
  {
    // Returns the most recently added operation attribute. Throws NoSuchElementException when none
    // has been added yet; the job and printer versions behave the same.
    return (IPPAttribute)mOperationAttrs.lastElement();
  }

  /**
   * Adds the job attribute to the message
   */
  public void addJobAttribute(IPPAttribute pAttr)
  {
    mJobAttrs.addElement(pAttr);
  }

  /**
   * Retrieves all the job attributes set to the message
   */
  public Vector getJobAttributes()
  {
    return mJobAttrs;
  }

  /**
   * Return the job attribute for the given attribute name
   */
  public IPPAttribute getJobAttribute(String pName)
  {
    return getAttribute(pName,mJobAttrs);
  }

  private IPPAttribute getAttribute(String pName, Vector pAttrs)
  {
    // Names must match exactly, case included. With duplicates the first one added wins, and null
    // means no match.
    for (int i=0; i<pAttrs.size(); i++)
    {
      if (((IPPAttribute)pAttrs.elementAt(i)).getName().equals(pName))
      {
        return (IPPAttribute)pAttrs.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Returns the current job attribute being processed from the IPP message
   */
  public IPPAttribute getCurrentJobAttribute()
  {
    return (IPPAttribute)mJobAttrs.lastElement();
  }

 /**
  * Add the printer attribute to the message
  */
  public void addPrinterAttribute(IPPAttribute pAttr)
  {
    mPrinterAttrs.addElement(pAttr);
  }

 /**
  * Retrieves all the printer attributes set to the message
  */
  public Vector getPrinterAttributes()
  {
    return mPrinterAttrs;
  }

  /**
   * Return the printer attribute for the given attribute name
   */
  public IPPAttribute getPrinterAttribute(String pName)
  {
    return getAttribute(pName, mPrinterAttrs);
  }

 /**
  * Returns the current printer attribute being processed from the IPP message
  */
  public IPPAttribute getCurrentPrinterAttribute()
  {
    return (IPPAttribute)mPrinterAttrs.lastElement();
  }

  /**
   * Sets the attribute character set to the message
   */
  public void setAttributesCharacterSet(String pAttrCharacterSet)
  {
    mCharset = pAttrCharacterSet;
    // Each call appends another attribute. After two calls, mCharset holds the second value but
    // getOperationAttribute returns the first; the language setter behaves the same.
    mOperationAttrs.addElement(new IPPAttribute(0x47, "attributes-charset", pAttrCharacterSet));
  }

  /**
   * Sets the attribute natural language to the message
   */
  public void setAttributesNaturalLanguage(String pAttrNaturalLanguage)
  {
    mNaturalLang = pAttrNaturalLanguage;
    mOperationAttrs.addElement(new IPPAttribute(0x48, "attributes-natural-language", pAttrNaturalLanguage));
  }

  /**
   * Returns attribute character set set the message
   */
  public String getAttributesCharacterSet()
  {
    return mCharset;
  }

  /**
   * Returns attribute natural language set to the message
   */
  public String getAttributesNaturalLanguage()
  {
    return mNaturalLang;
  }

  /**
   * Returns the complete message as a string
   */
  protected String dumpMessage()
  {
    try
    {
      int i;
      IPPAttribute attr = null;
      StringBuffer buf = new StringBuffer();

      buf.append("\n---------------------------------------\n");

      // Each octet is appended as a signed decimal with no separator. Version 256 prints "10",
      // operation 2 prints "02" and status 1024 prints "40"; an octet above 127 prints as
      // negative.
      buf.append("IPP version: ").append((byte) (mVersionNo >>> 8)).append((byte) mVersionNo)
         .append("\n");
      buf.append("operation id: ").append((byte) (mOperationId >>> 8)).append((byte) mOperationId)
         .append("\n");
      buf.append("charset: ").append(mCharset).append("\n");
      buf.append("request id: ").append(mRequestId).append("\n");

      buf.append("-- operation attrs --\n");
      for (i=0; i<mOperationAttrs.size(); i++)
      {
        attr = ((IPPAttribute) mOperationAttrs.elementAt(i));

        buf.append("[").append(attr.getAttributeSetId()).append("]")
          .append(attr.getName()).append(":")
          .append(attr.getValue().toString()).append("\n");
      }

      // Printer attributes are listed before job attributes here, the reverse of their order in
      // the class diagram.
      buf.append("-- printer attrs --\n");
      for (i=0; i<mPrinterAttrs.size(); i++)
      {
        attr = ((IPPAttribute) mPrinterAttrs.elementAt(i));

        buf.append("[").append(attr.getAttributeSetId()).append("]")
          .append(attr.getName()).append(":")
          .append(attr.getValue().toString()).append("\n");
      }

      buf.append("-- job attrs --\n");
      for (i=0; i<mJobAttrs.size(); i++)
      {
        attr = ((IPPAttribute) mJobAttrs.elementAt(i));

        buf.append("[").append(attr.getAttributeSetId()).append("]")
          .append(attr.getName()).append(":")
          .append(attr.getValue().toString()).append("\n");
      }

      buf.append("---------------------------------------\n");

      return buf.toString();
    }
    catch (Exception e)
    {
      // Any failure while formatting, such as an attribute whose value is null, returns the stack
      // trace instead, so logging the dump never breaks a submit.
      return LogUtil.getStackTrace(e);
    }
  }
}
