/*
 * Declares the properties a WebDAV delivery request takes: the host, remote directory and remote
 * file name are required, and the port, authentication, encoding, content type and timeout
 * settings may be given.
 */
package oracle.xdo.delivery.webdav;

import oracle.xdo.delivery.AbstractDeliveryRequest;

/**
 * A document to be put on a WebDAV server as
 * HOST:PORT/WEBDAV_REMOTE_DIRECTORY/WEBDAV_REMOTE_FILENAME.
 */
public class WebDAVDeliveryRequest extends AbstractDeliveryRequest implements WebDAVPropertyDefinitions
{
  /**
   * Each key joins the property name and its value type with a colon.
   */
  private static final String[] MANDATORY_PROPS = {
    "HOST:String",
    "WEBDAV_REMOTE_DIRECTORY:String",
    "WEBDAV_REMOTE_FILENAME:String"
  };

  private static final String[] OPTIONAL_PROPS = {
    "PORT:Integer",
    "AUTHTYPE:String",
    "USERNAME:String",
    "PASSWORD:String",
    "ENCTYPE:String",
    "CONTENT_TYPE:String",
    "TIMEOUT:Integer"
  };

  public String[] getMandatoryProperties()
  {
    return MANDATORY_PROPS;
  }

  public String[] getOptionalProperties()
  {
    return OPTIONAL_PROPS;
  }
}
