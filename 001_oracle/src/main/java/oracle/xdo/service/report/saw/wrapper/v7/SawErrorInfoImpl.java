/*
 * Adapts a SOAP ErrorInfo object to the SawErrorInfo interface, with each getter and setter
 * reading or writing the wrapped object directly. The no-argument constructor obtains a fresh
 * object from the shared JAXB factory.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.ErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;

public class SawErrorInfoImpl implements SawErrorInfo {
  private ErrorInfo errorInfo;
  
  public SawErrorInfoImpl() {
    this.errorInfo = JaxbObjectFactory.getFactory().createErrorInfo();
  }
  
  public SawErrorInfoImpl(ErrorInfo errorInfo) {
    this.errorInfo = errorInfo;
  }
  
  public String getCode() {
    return this.errorInfo.getCode();
  }
  
  public void setCode(String code) {
    this.errorInfo.setCode(code);
  }

  public String getContext() {
    return this.errorInfo.getContext();
  }

  public void setContext(String msg) {
    this.errorInfo.setContext(msg);
  }

  public String getMessage() {
    return this.errorInfo.getMessage();
  }

  public void setMessage(String msg) {
    this.errorInfo.setMessage(msg);
  }
  public String getDetails() {
    return this.errorInfo.getDetails();
  }

  public void setDetails(String details) {
    this.errorInfo.setDetails(details);
  }


  /**
   * Returns the wrapped object itself, so changes made through this wrapper's setters show in it,
   * and changes made to it show through the getters.
   */
  public ErrorInfo getErrorInfo() {
    return errorInfo;
  }
}
