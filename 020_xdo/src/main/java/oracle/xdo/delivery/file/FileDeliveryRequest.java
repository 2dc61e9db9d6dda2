/*
 * Describes a delivery request that writes the document to a local file; file_destination is its
 * one mandatory property, and there are no optional properties.
 */
package oracle.xdo.delivery.file;

import oracle.xdo.delivery.AbstractDeliveryRequest;

public class FileDeliveryRequest
    extends AbstractDeliveryRequest
    implements FilePropertyDefinitions
{
    public String[] getMandatoryProperties() {
        return MANDATORY_PROPS;
    }

    public String[] getOptionalProperties() {
        return null;
    }

    private static final String[] MANDATORY_PROPS = new String[] {
        "file_destination:String"
    };
}
