package oracle.xdo.server;

/**
 * Exceptions of the server API; the exception that caused one is kept in t.
 */
public class ServerException extends Exception
{
  protected Throwable t;

  public ServerException()
  {
    super();
  }

  public ServerException(String msg)
  {
    super(msg);
  }

  public ServerException(Throwable t)
  {
    super(t == null ? null : t.toString());
    this.t = t;
  }

  public ServerException(String msg, Throwable t)
  {
    super(msg);
    this.t = t;
  }

  public Throwable getCause()
  {
    return t;
  }
}
