package oracle.xdo.delivery.local;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * Property keys of the local channel.
 */
public interface LocalPropertyDefinitions extends CommonPropertyDefinitions {
    public static final String LOCAL_DESTINATION = "local_destination:String";
}
