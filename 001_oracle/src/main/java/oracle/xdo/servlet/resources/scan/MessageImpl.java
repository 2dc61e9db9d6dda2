package oracle.xdo.servlet.resources.scan;

import oracle.xdo.service.client.scan.Message;

/**
 * 
 *  Default implementations of message
 */
public class MessageImpl implements Message {
  private String code = null;
  private int codeType = 0;
  private String message = null;
  private String logMessage = null;
  
  
  /**
   * @see oracle.xdo.service.client.scan.Message#getCode()
   */
  public String getCode() {
    return code;
  }

  
  /**
   * @see oracle.xdo.service.client.scan.Message#getCodeType()
   */
  public int getCodeType() {
    return codeType;
  }

  
  /**
   * @see oracle.xdo.service.client.scan.Message#getLogMessage()
   */
  public String getLogMessage() {
    return logMessage;
  }


  /**
   * @see oracle.xdo.service.client.scan.Message#getMessage()
   */
  public String getMessage() {
    return message;
  }

  /**
   * @param code the code to set
   */
  public void setCode(String code) {
    this.code = code;
  }

  
  /**
   * @param codeType the codeType to set
   */
  public void setCodeType(int codeType) {
    this.codeType = codeType;
  }

  
  /**
   * @param message the message to set
   */
  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * @param logMessage the logMessage to set
   */
  public void setLogMessage(String logMessage) {
    this.logMessage = logMessage;
  }  
}
