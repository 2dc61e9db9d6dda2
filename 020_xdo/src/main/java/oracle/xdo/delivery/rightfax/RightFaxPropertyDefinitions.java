/*
 * Names the three RightFax-specific property keys, which the request lists as mandatory along with
 * HOST.
 */
package oracle.xdo.delivery.rightfax;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * Property keys of the RightFax channel.
 */
public interface RightFaxPropertyDefinitions extends CommonPropertyDefinitions {

    public static final String RIGHTFAX_SENDER_RFUSER = "RIGHTFAX_SENDER_RFUSER:String";
    public static final String RIGHTFAX_FAX_TO_NUMBER = "RIGHTFAX_FAX_TO_NUMBER:String";
    public static final String RIGHTFAX_DOCTYPE = "RIGHTFAX_DOCTYPE:String";
}
