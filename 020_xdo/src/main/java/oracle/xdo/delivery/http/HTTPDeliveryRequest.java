/*
 * Describes an HTTP delivery request by the property keys it accepts, each written as name:Type,
 * split into mandatory and optional lists. The constructor seeds defaults: POST, unchunked, full
 * URL in the request line, version 1.1 and buffered streams. Callers fill in host, remote
 * directory and file name before delivery.
 */
package oracle.xdo.delivery.http;

import oracle.xdo.delivery.AbstractDeliveryRequest;

public class HTTPDeliveryRequest extends AbstractDeliveryRequest implements HTTPPropertyDefinitions 
{
  /**
   * Host, remote directory and remote file name have no defaults and must be supplied.
   */
  private static final String[] MANDATORY_PROPS = 
  {
    "HOST:String", 
    "HTTP_REMOTE_DIRECTORY:String",
    "HTTP_REMOTE_FILENAME:String"
  };
  private static final String[] OPTIONAL_PROPS = 
  {
    "HTTP_METHOD:String",
    "HTTP_CONTENT_TYPE:String",
    "PORT:Integer",
    "AUTHTYPE:String",
    "USERNAME:String",
    "PASSWORD:String",
    "HTTP_USE_FULL_URL:Boolean",
    "HTTP_CHUNKED:Boolean",
    "TIMEOUT:Integer"
  };
  
  public HTTPDeliveryRequest()
  {
    addProperty("HTTP_METHOD:String", "POST");
    addProperty("HTTP_CHUNKED:Boolean", "false");
    addProperty("HTTP_USE_FULL_URL:Boolean", "true");
    addProperty("HTTP_VERSION:String", "1.1");
    addProperty("HTTP_BUFFERED:Boolean", "true");

  }

  public String[] getMandatoryProperties()
  {
    return MANDATORY_PROPS;
  }

  public String[] getOptionalProperties()
  {
    return OPTIONAL_PROPS;
  }
  
  @Override
  protected Object getDocument()
  {
    return super.getDocument();
  }

}
