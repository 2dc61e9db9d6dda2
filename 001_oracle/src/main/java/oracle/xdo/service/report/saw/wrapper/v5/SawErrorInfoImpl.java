/*
 * Wraps one v5 SOAP ErrorInfo and forwards code, context, message and details reads and writes to
 * it, so a change made through the wrapper changes the wrapped object. The no-argument constructor
 * starts from a fresh ErrorInfo.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import oracle.xdo.service.report.saw.soap.v5.ErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;

public class SawErrorInfoImpl implements SawErrorInfo {
    private ErrorInfo errorInfo;

    public SawErrorInfoImpl() {
        errorInfo = new ErrorInfo();
    }

    public SawErrorInfoImpl(ErrorInfo errorInfo) {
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

    public void setContext(String context) {
        errorInfo.setContext(context);
    }

    public String getMessage() {
        return errorInfo.getMessage();
    }

    public void setMessage(String message) {
        errorInfo.setMessage(message);
    }

    public String getDetails() {
        return errorInfo.getDetails();
    }

    public void setDetails(String details) {
        errorInfo.setDetails(details);
    }

    /**
     * Gives back the raw object that SawCatalogObjectImpl.setErrorInfo stores into a
     * CatalogObject.
     */
    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
