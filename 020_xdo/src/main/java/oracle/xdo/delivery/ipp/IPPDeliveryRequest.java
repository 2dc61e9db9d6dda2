/*
 * Defines the properties an IPP delivery request accepts: none are mandatory, a fixed list of
 * "NAME:Type" keys is optional, and four defaults are set when the request is built. Several of
 * these keys are the values that IPPDeliveryHelper maps IPP attribute names to.
 */
package oracle.xdo.delivery.ipp;

import oracle.xdo.delivery.AbstractDeliveryRequest;

public class IPPDeliveryRequest extends AbstractDeliveryRequest implements IPPPropertyDefinitions {
    /**
     * Empty, so no property has to be set before delivery.
     */
    private static final String[] MANDATORY_PROPS = new String[] {
    };

    /**
     * Each entry joins a property name and its value type with a colon, as in COPIES:Integer.
     */
    private static final String[] OPTIONAL_PROPS = new String[] {
            "HOST:String",
            "IPP_PRINTER_NAME:String",
            "IPP_ATTRIBUTE_CHARSET:String",
            "IPP_NATURAL_LANGUAGE:String",
            "IPP_JOB_NAME:String",
            "COPIES:Integer",
            "SIDES:String",
            "ORIENTATIONS:Integer", "CONTENT_TYPE:String", "PORT:Integer",
            "AUTHTYPE:String",
            "USERNAME:String",
            "PASSWORD:String", "IPP_USE_FULL_URL:String",
            "IPP_USE_CHUNKED_BODY:String",
            "IPP_HTTP_RESPONSE_CHECK_INTERVAL:Integer"
    };

    /**
     * Sets defaults that a caller can override: a utf-8 charset, the en language, full URL off and
     * a chunked body.
     */
    public IPPDeliveryRequest() {
        this.addProperty("IPP_ATTRIBUTE_CHARSET:String", "utf-8");
        this.addProperty("IPP_NATURAL_LANGUAGE:String", "en");
        this.addProperty("IPP_USE_FULL_URL:String", "false");
        this.addProperty("IPP_USE_CHUNKED_BODY:String", "true");
    }

    public String[] getMandatoryProperties() {
        return MANDATORY_PROPS;
    }

    public String[] getOptionalProperties() {
        return OPTIONAL_PROPS;
    }

    @Override
    protected Object getDocument() {
        return super.getDocument();
    }
}
