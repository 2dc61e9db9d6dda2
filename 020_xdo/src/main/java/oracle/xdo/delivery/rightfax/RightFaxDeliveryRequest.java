/*
 * Lists the typed property keys a RightFax fax request must carry and those it may carry; the two
 * getters hand these lists out.
 */
package oracle.xdo.delivery.rightfax;

import oracle.xdo.delivery.AbstractDeliveryRequest;

/**
 * A document to be faxed through a RightFax server's XML interface.
 */
public class RightFaxDeliveryRequest extends AbstractDeliveryRequest implements RightFaxPropertyDefinitions
{
  /**
   * Server host, sending RightFax user, target fax number and document type; each key ends in the
   * type of its value.
   */
  private static final String[] MANDATORY_PROPS = {
    "HOST:String",
    "RIGHTFAX_SENDER_RFUSER:String",
    "RIGHTFAX_FAX_TO_NUMBER:String",
    "RIGHTFAX_DOCTYPE:String"
  };

  /**
   * The handler reads URI itself, using "/" when it is unset; the request carries the others to
   * the HTTP helpers.
   */
  private static final String[] OPTIONAL_PROPS = {
    "PORT:Integer",
    "URI:String",
    "AUTHTYPE:String",
    "USERNAME:String",
    "PASSWORD:String",
    "ENCTYPE:String",
    "TIMEOUT:Integer"
  };

  public String[] getMandatoryProperties()
  {
    return MANDATORY_PROPS;
  }

  public String[] getOptionalProperties()
  {
    return OPTIONAL_PROPS;
  }
}
