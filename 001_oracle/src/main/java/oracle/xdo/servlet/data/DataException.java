package oracle.xdo.servlet.data;

public class DataException extends Exception
{
  public DataException()
  {
    super();
  }

  public DataException(String message)
  {
    super(message);
  }

  public DataException(Throwable cause)
  {
    super(cause);
  }

  public DataException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
