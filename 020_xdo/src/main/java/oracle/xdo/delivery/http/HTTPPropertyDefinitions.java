/*
 * Property keys of the HTTP channel. Each key names its value type after the colon, as in
 * "HTTP_CHUNKED:Boolean", and these are the same strings HTTPDeliveryRequestHandler reads.
 */
package oracle.xdo.delivery.http;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * Property keys of the HTTP channel.
 */
public interface HTTPPropertyDefinitions extends CommonPropertyDefinitions {

    public static final String HTTP_REMOTE_DIRECTORY = "HTTP_REMOTE_DIRECTORY:String";
    public static final String HTTP_REMOTE_FILENAME = "HTTP_REMOTE_FILENAME:String";
    public static final String HTTP_METHOD = "HTTP_METHOD:String";
    public static final String HTTP_CONTENT_TYPE = "HTTP_CONTENT_TYPE:String";
    public static final String HTTP_USE_FULL_URL = "HTTP_USE_FULL_URL:Boolean";
    /**
     * When true, send streams the body chunked and ignores CONTENT_LENGTH.
     */
    public static final String HTTP_CHUNKED = "HTTP_CHUNKED:Boolean";
    public static final String HTTP_VERSION = "HTTP_VERSION:String";
    public static final String HTTP_BUFFERED = "HTTP_BUFFERED:Boolean";
}
