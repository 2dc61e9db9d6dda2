package oracle.cabo.servlet.state;

/**
 * State kept on the server for a page, found again by its id.
 */
public interface State
{
  public String getID();
}
