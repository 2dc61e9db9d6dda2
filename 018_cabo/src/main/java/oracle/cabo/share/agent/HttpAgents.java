/*
 * Builds an Agent by searching a User-Agent string for fixed substrings that set the browser,
 * operating system and device type, each starting from a desktop, unknown default. The resulting
 * Agent answers the multiple-windows and partial-rendering capabilities with TRUE only for
 * desktops.
 */
package oracle.cabo.share.agent;

import javax.servlet.http.HttpServletRequest;

/**
 * Recognizes the Agent of a request from its User-Agent header, or from
 * an "_agent" parameter naming a browser.
 */
public final class HttpAgents
{
  public static Agent getAgent(HttpServletRequest request)
  {
    // An _agent request parameter, when present, is used instead of the User-Agent header.
    String name = request.getParameter("_agent");
    if (name == null)
      name = request.getHeader("User-Agent");
    return getAgent(name);
  }

  public static Agent getAgent(String userAgent)
  {
    if (userAgent == null)
      return getUnknownAgent();

    int type = Agent.TYPE_DESKTOP;
    int application = Agent.APPLICATION_UNKNOWN;
    int os = Agent.OS_UNKNOWN;

    // Order matters: Chrome and Safari strings also contain Gecko, so the WebKit test must come
    // before the Gecko one, and a string matched by none falls to Netscape only when it starts
    // with Mozilla/4.
    if ((userAgent.indexOf("MSIE") >= 0) || (userAgent.indexOf("Trident/") >= 0))
      application = Agent.APPLICATION_IEXPLORER;
    else if ((userAgent.indexOf("AppleWebKit") >= 0) ||
             (userAgent.indexOf("Chrome") >= 0))
      application = Agent.APPLICATION_SAFARI;
    else if (userAgent.indexOf("Gecko") >= 0)
      application = Agent.APPLICATION_MOZILLA;
    else if (userAgent.startsWith("Mozilla/4"))
      application = Agent.APPLICATION_NETSCAPE;

    if (userAgent.indexOf("Windows") >= 0)
      os = Agent.OS_WINDOWS;
    else if (userAgent.indexOf("Mac") >= 0)
      os = Agent.OS_MACOS;
    else if (userAgent.indexOf("Linux") >= 0)
      os = Agent.OS_LINUX;

    // A string with Windows CE is already typed as Windows by the test above and here also becomes
    // a PDA; no branch sets TYPE_PHONE.
    if ((userAgent.indexOf("Windows CE") >= 0) ||
        (userAgent.indexOf("Palm") >= 0))
      type = Agent.TYPE_PDA;

    return new HttpAgent(type, application, os, userAgent);
  }

  public static Agent getUnknownAgent()
  {
    return _UNKNOWN;
  }

  private static final class HttpAgent implements Agent
  {
    HttpAgent(int type, int application, int os, String name)
    {
      _type = type;
      _application = application;
      _os = os;
      _name = name;
    }

    public int getAgentType()
    {
      return _type;
    }

    public int getAgentApplication()
    {
      return _application;
    }

    public int getAgentOS()
    {
      return _os;
    }

    public String getAgentName()
    {
      return _name;
    }

    public Object getCapability(Object key)
    {
      if (Agent.CAP_MULTIPLE_WINDOWS.equals(key) ||
          Agent.CAP_PARTIAL_RENDERING.equals(key))
        return (_type == Agent.TYPE_DESKTOP) ? Boolean.TRUE : Boolean.FALSE;
      return null;
    }

    private final int _type;
    private final int _application;
    private final int _os;
    private final String _name;
  }

  private HttpAgents()
  {
  }

  /**
   * Returned for a null User-Agent; its name is null.
   */
  private static final Agent _UNKNOWN =
    new HttpAgent(Agent.TYPE_DESKTOP, Agent.APPLICATION_UNKNOWN,
                  Agent.OS_UNKNOWN, null);
}
