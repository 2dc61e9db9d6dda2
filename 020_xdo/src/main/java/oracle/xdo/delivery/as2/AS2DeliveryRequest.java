package oracle.xdo.delivery.as2;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryResponse;
import oracle.xdo.delivery.DeliveryResponseListener;

/**
 * AS2 delivery request. Each property code names the property before the colon and its value type
 * after it.
 */
public class AS2DeliveryRequest extends AbstractDeliveryRequest
  implements AS2PropertyDefinitions
{
  private static final String[] MANDATORY_PROPS =
  {
    "HOST:String",
    "AS2_FROM:String",
    "AS2_TO:String"
  };
  private static final String[] OPTIONAL_PROPS =
  {
    "PORT:Integer",
    "AS2_SUBJECT:String",
    "AS2_CONTENT_TYPE:String",
    "AS2_DISPOSITION_NOTIFICATION_TO:String",
    "AS2_DISPOSITION_NOTIFICATION_OPTIONS:String",
    "AS2_CONTENT_DISPOSITION:String",
    "AS2_RECIPIENT_ADDRESS:String",
    "AS2_DELIVERY_OPTION:String",
    "AS2_MESSAGE_ID:String"
  };

  /**
   * Presets the HTTP defaults: POST, no chunking, full URL in the request line, HTTP 1.1 and a
   * buffered body.
   */
  public AS2DeliveryRequest()
  {
    super();
    this.addProperty("HTTP_METHOD:String", "POST");
    this.addProperty("HTTP_CHUNKED:Boolean", "false");
    this.addProperty("HTTP_USE_FULL_URL:Boolean", "true");
    this.addProperty("HTTP_VERSION:String", "1.1");
    this.addProperty("HTTP_BUFFERED:Boolean", "true");
  }

  /**
   * answers a String array of <em>mandatory</em> property codes
   *
   * @return An array of Strings naming property codes
   *
   */
  public String[] getMandatoryProperties()
  {
    // Returns the shared static array, not a copy, so callers must not modify it.
    return MANDATORY_PROPS;
  }

  /**
   * answers a String array of <em>optional</em> property codes
   *
   * @return An array of Strings naming property codes
   *
   */
  public String[] getOptionalProperties()
  {
    return OPTIONAL_PROPS;
  }

  /**
   * The listener variant always sets receipt type 2 before handing on to the base class.
   */
  @Override
  public void submit(DeliveryResponseListener pListener)
   throws DeliveryException
  {
    // Set AS2_RECEIPT_TYPE to 2
    this.addProperty("AS2_RECEIPT_TYPE:Integer", (new Integer(2)));
    super.submit(pListener);
  }

  /**
   * The blocking variant sets AS2_HTTP_METHOD to POST. The handler needs that property to be set.
   */
  @Override
  public DeliveryResponse submit() throws DeliveryException
  {
    // Set AS2_HTTP_METHOD to POST
    this.addProperty("AS2_HTTP_METHOD:String", "POST");
    return super.submit();
  }
}
