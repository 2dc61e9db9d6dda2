package oracle.bi.nanserver.fwk.service;

/** State of an invocation or of the data it produces. */
public enum AsyncInvocResultStatus
{
    UNDEFINED,
    PENDING,
    COMPLETE,
    NO_RESULTS,
    ERROR
}
