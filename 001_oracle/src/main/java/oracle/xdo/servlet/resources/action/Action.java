package oracle.xdo.servlet.resources.action;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A named request action: it handles one request and writes its answer to the response.
 */
public abstract class Action
{
  protected String m_actionName;

  public abstract void execute(HttpServletRequest request, HttpServletResponse response)
    throws IOException;

  public abstract String getName();
}
