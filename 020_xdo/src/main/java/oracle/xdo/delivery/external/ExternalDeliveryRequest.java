/*
 * Describes a delivery request that hands the document to an external command; the command string
 * is its only mandatory property, and getOptionalProperties returns null because it declares no
 * optional ones.
 */
package oracle.xdo.delivery.external;

import oracle.xdo.delivery.AbstractDeliveryRequest;

public class ExternalDeliveryRequest
    extends AbstractDeliveryRequest
    implements ExternalDeliveryPropertyDefinitions
{
    /**
     * Must Define
     */
    public String[] getMandatoryProperties() {
        return MANDATORY_PROPS;
    }

    /**
     * If None then return Null
     */
    public String[] getOptionalProperties() {
        return null;
    }
    private static final String[] MANDATORY_PROPS = new String[] {
        "EXTERNAL_DELIVERY_COMMAND:String"
    };
}
