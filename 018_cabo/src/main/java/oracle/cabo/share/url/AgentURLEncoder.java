package oracle.cabo.share.url;

import oracle.cabo.share.agent.Agent;

/**
 * A URLEncoder that keeps the "_agent" parameter of the request in the
 * URLs it encodes, so that the following pages are rendered for the same
 * agent.
 */
public class AgentURLEncoder implements URLEncoder
{
  public AgentURLEncoder(URLEncoder encoder, Agent agent)
  {
    _encoder = encoder;
    _agent = agent;
  }

  public String encodeURL(String url)
  {
    url = _encoder.encodeURL(url);
    if ((url == null) || (_agent == null) || url.startsWith("javascript:") ||
        (url.indexOf("_agent=") >= 0))
      return url;

    String agentName = _agent.getAgentName();
    if (agentName == null)
      return url;

    int hash = url.indexOf('#');
    String anchor = "";
    if (hash >= 0)
    {
      anchor = url.substring(hash);
      url = url.substring(0, hash);
    }
    char sep = (url.indexOf('?') >= 0) ? '&' : '?';
    return url + sep + "_agent=" + EncoderUtils.encodeUIXQueryParameter(agentName) +
           anchor;
  }

  public String encodeParameter(String param)
  {
    return _encoder.encodeParameter(param);
  }

  public String getDefaultURL()
  {
    return _encoder.getDefaultURL();
  }

  private final URLEncoder _encoder;
  private final Agent _agent;
}
