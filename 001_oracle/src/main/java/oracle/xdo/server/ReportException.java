package oracle.xdo.server;

/**
 * Exceptions for XDO Server API calls.
 */
public class ReportException extends ServerException {

  public ReportException() {
      super();
  }

  public ReportException(String msg) {
      super(msg);
  }

  /**
   * Unlike the message constructor, nothing is passed to super(); the throwable is assigned
   * afterwards.
   */
  public ReportException(Throwable t) {
      super();
      this.t = t;
  }

}
