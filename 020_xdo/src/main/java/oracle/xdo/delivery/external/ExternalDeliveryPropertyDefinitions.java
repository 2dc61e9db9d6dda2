package oracle.xdo.delivery.external;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * Property keys of the external command channel.
 */
public interface ExternalDeliveryPropertyDefinitions extends CommonPropertyDefinitions {
    public static final String EXTERNAL_DELIVERY_COMMAND = "EXTERNAL_DELIVERY_COMMAND:String";
}
