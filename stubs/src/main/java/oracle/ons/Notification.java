// Stand-in for the notification service's client library (ONS), which is not served: a typed
// message with a header and a body.
package oracle.ons;

public class Notification
{
  private final String m_type;
  private final HeaderBlock m_header;
  private final BodyBlock m_body;

  public Notification(String type, HeaderBlock header, BodyBlock body)
  {
    m_type = type;
    m_header = header == null ? new HeaderBlock() : header;
    m_body = body == null ? new BodyBlock() : body;
  }

  public String type()
  {
    return m_type;
  }

  public HeaderBlock header()
  {
    return m_header;
  }

  public BodyBlock body()
  {
    return m_body;
  }
}
