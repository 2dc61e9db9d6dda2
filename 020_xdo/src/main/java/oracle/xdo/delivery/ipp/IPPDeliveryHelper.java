package oracle.xdo.delivery.ipp;

import java.util.Properties;

/**
 * Delivery Property Converter
 */
public class IPPDeliveryHelper {

    /**
     * Maps IPP attribute names to delivery property names with type suffix; filled once when the
     * class loads.
     */
    private static Properties sAttrNameMap = null;

    static {
        sAttrNameMap = new Properties();
        sAttrNameMap.put("attributes-charset", "IPP_ATTRIBUTE_CHARSET:String");
        sAttrNameMap.put("attributes-natural-language", "IPP_NATURAL_LANGUAGE:String");
        sAttrNameMap.put("document-format", "CONTENT_TYPE:String");
        sAttrNameMap.put("job-name", "IPP_JOB_NAME:String");
        sAttrNameMap.put("media", "MEDIA:String");
        sAttrNameMap.put("copies", "COPIES:Integer");
        sAttrNameMap.put("orientation-requested", "ORIENTATIONS:Integer");
        sAttrNameMap.put("printer-uri", "URI:String");
        sAttrNameMap.put("requesting-user-name", "USERNAME:String");
        sAttrNameMap.put("sides", "SIDES:String");
    }

    /**
     * Get Delivery Property Name through IPP Attribute Name Pair.
     * If the pConstantName is not in the parameter list, this class
     * will return null (no Exception thrown).
     *
     * @param pConstantName constant name
     * @return Delivery Property Name
     */
    public static String getDeliveryPropertyName(String pConstantName) {
        // Names not in the map give null, e.g. "media" gives "MEDIA:String".
        return sAttrNameMap.getProperty(pConstantName);
    }
}
