package oracle.xdo.servlet.ui.admin;

public class AdminException extends Exception
{
  public AdminException()
  {
    super();
  }

  public AdminException(String message)
  {
    super(message);
  }

  public AdminException(Throwable cause)
  {
    super(cause);
  }

  public AdminException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
