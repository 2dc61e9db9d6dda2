package oracle.bi.nanserver.fwk.service;

/** State of an asynchronous invocation. */
public enum AsyncInvocResultStatus
{
    RUNNING,
    COMPLETED,
    ERROR,
    CANCELLED
}
