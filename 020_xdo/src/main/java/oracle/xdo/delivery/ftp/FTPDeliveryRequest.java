/*
 * Declares the properties an FTP delivery request must and may carry, as name:type keys. The
 * handler looks up these same strings, so a key renamed here alone no longer matches its reads.
 */
package oracle.xdo.delivery.ftp;

import oracle.xdo.delivery.AbstractDeliveryRequest;

public class FTPDeliveryRequest extends AbstractDeliveryRequest implements FTPPropertyDefinitions
{
  public static final String RCS_ID =
    "$Header: xdo/src/oracle/xdo/delivery/ftp/FTPDeliveryRequest.java /bipub_11.1.1.7.0/1 2013/10/16 11:44:38 jdoe Exp $";

  /**
   * Host, target directory, file name pattern and credentials; the handler formats the file name
   * with the current date.
   */
  private static final String[] MANDATORY_PROPS = {
    "HOST:String",
    "FTP_REMOTE_DIRECTORY:String",
    "FTP_REMOTE_FILENAME:String",
    "USERNAME:String",
    "PASSWORD:String"
  };

  /**
   * When absent, the handler uses port 21, binary mode on, passive mode off and no .part renaming.
   */
  private static final String[] OPTIONAL_PROPS = {
    "PORT:Integer",
    "FTP_BINARY_MODE:String",
    "FTP_PASSIVE_MODE:String",
    "ADD_PARTEXT_IN_TRANSFER:String"
  };

  public String[] getMandatoryProperties()
  {
    return FTPDeliveryRequest.MANDATORY_PROPS;
  }

  public String[] getOptionalProperties()
  {
    return FTPDeliveryRequest.OPTIONAL_PROPS;
  }
}
