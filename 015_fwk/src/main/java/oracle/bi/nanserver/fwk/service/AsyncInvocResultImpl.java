/*
 * Holds the outcome of an asynchronous invocation: a status, the errors gathered, and the method's
 * result, which is set after construction. isError combines the status with the error list, and
 * getErrorDetails joins the errors' text.
 */
package oracle.bi.nanserver.fwk.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AsyncInvocResultImpl implements AsyncInvocResult, Serializable
{
    private AsyncInvocResultStatus status;
    /**
     * Final and filled by copying, so no constructor keeps the caller's list; getErrors returns
     * this list itself, and callers can add to it.
     */
    private final List<InvocError> errors = new ArrayList<InvocError>();
    private Object result;

    /** A completed invocation without errors. */
    public AsyncInvocResultImpl()
    {
        this(AsyncInvocResultStatus.COMPLETE);
    }

    public AsyncInvocResultImpl(AsyncInvocResultStatus status)
    {
        this.status = status;
    }

    public AsyncInvocResultImpl(AsyncInvocResultStatus status, InvocError error)
    {
        this.status = status;
        if (error != null)
            errors.add(error);
    }

    public AsyncInvocResultImpl(AsyncInvocResultStatus status, List<InvocError> errors)
    {
        this.status = status;
        if (errors != null)
            this.errors.addAll(errors);
    }

    public AsyncInvocResultStatus getStatus()
    {
        return status;
    }

    public List<InvocError> getErrors()
    {
        return errors;
    }

    public Object getResult()
    {
        return result;
    }

    public void setResult(Object result)
    {
        this.result = result;
    }

    public boolean isError()
    {
        // True with status ERROR or with any error recorded; for example, COMPLETE with one error
        // counts as failed.
        return status == AsyncInvocResultStatus.ERROR || !errors.isEmpty();
    }

    public String getErrorDetails()
    {
        StringBuilder sb = new StringBuilder();
        for (InvocError e : errors)
        {
            // A newline goes only between entries, so one error gives its toString with no
            // trailing newline, and no errors give an empty string.
            if (sb.length() != 0)
                sb.append('\n');
            sb.append(e);
        }
        return sb.toString();
    }
}
