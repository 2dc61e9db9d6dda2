/*
 * Wraps a generated ErrorInfo behind the SawErrorInfo interface, adopting a given instance or
 * creating an empty one. Each getter and setter reads or writes that same instance directly, and
 * getErrorInfo exposes it so other wrappers can pass it on. SawCatalogObjectImpl.setErrorInfo
 * accepts the value only when it is this raw type.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import oracle.xdo.service.report.saw.soap.v4.ErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;

public class SawErrorInfoImpl implements  SawErrorInfo {
    /**
     * Null when the one-argument constructor receives null, in which case every accessor throws
     * NullPointerException.
     */
    private ErrorInfo errorInfo;
    
    public SawErrorInfoImpl() {
        super();
        errorInfo = new ErrorInfo();
    }
    
    public SawErrorInfoImpl(ErrorInfo errorInfo) {
        super();
        this.errorInfo = errorInfo;
    }

    public String getCode() {
        return errorInfo.getCode();
    }

    public void setCode(String code) {
        errorInfo.setCode(code);
    }

    public String getContext() {
        return errorInfo.getContext();
    }

    public void setContext(String code) {
        errorInfo.setContext(code);
    }

    public String getMessage() {
        return errorInfo.getMessage();
    }

    public void setMessage(String code) {
        errorInfo.setMessage(code);
    }

    public String getDetails() {
        return errorInfo.getDetails();
    }

    public void setDetails(String code) {
        errorInfo.setDetails(code);
    }
    
    /**
     * Returns the live wrapped instance, so changes through either reference are shared.
     */
    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
