package oracle.bi.nanserver.fwk.context;

/** Where a context value lives. */
public enum Scope
{
    /** The request being served by the current thread. */
    REQUEST,
    /** The session of the user the current thread serves. */
    USER_SESSION,
    /** The request, else the user's session. */
    REQUEST_OR_USER_SESSION,
    /** The whole server. */
    SYSTEM
}
