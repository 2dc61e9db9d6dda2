package oracle.xdo.delivery.local;

import oracle.xdo.delivery.AbstractDeliveryRequest;

/**
 *
 * This class provide definitions of properties and methods for local delivery
 * request.
 */
public class LocalDeliveryRequest extends AbstractDeliveryRequest
  implements LocalPropertyDefinitions {

  /**
   * The destination path is the only required property.
   */
  private static final String[] MANDATORY_PROPS =
    {
    "local_destination:String"
    };

  public String[] getMandatoryProperties() {
    return MANDATORY_PROPS;
  }

  /**
   * null, not an empty array, means no optional properties.
   */
  public String[] getOptionalProperties() {
    return null;
  }

}
