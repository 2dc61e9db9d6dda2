/*
 * Names the WebDAV-only keys for the remote directory and file, which match the strings the
 * request lists and the handler reads.
 */
package oracle.xdo.delivery.webdav;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * Property keys of the WebDAV channel.
 */
public interface WebDAVPropertyDefinitions extends CommonPropertyDefinitions {

    public static final String WEBDAV_REMOTE_DIRECTORY = "WEBDAV_REMOTE_DIRECTORY:String";
    public static final String WEBDAV_REMOTE_FILENAME = "WEBDAV_REMOTE_FILENAME:String";
}
