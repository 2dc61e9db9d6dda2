package oracle.bi.nanserver.fwk.service;

import java.util.List;

/** The outcome of BISvsManagerBase.invokeAsync: a status, the errors, and the method's result. */
public interface AsyncInvocResult
{
    AsyncInvocResultStatus getStatus();

    List<InvocError> getErrors();

    Object getResult();

    void setResult(Object result);

    /** Whether the invocation failed. */
    boolean isError();

    /** The messages of the errors, one a line; empty when there are none. */
    String getErrorDetails();
}
