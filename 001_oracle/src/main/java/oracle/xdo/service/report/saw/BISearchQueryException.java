package oracle.xdo.service.report.saw;

/**
 * An error that a search of the analytics server reported: its message and the server's stack
 * trace.
 */
public class BISearchQueryException extends Exception {

    private final String serverStackTrace;

    public BISearchQueryException(String message, String serverStackTrace) {
        super(message);
        this.serverStackTrace = serverStackTrace;
    }

    public String getServerStackTrace() {
        return serverStackTrace;
    }
}
