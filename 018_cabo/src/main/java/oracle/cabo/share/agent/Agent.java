package oracle.cabo.share.agent;

/**
 * The client a page is rendered for: its kind of device, browser and
 * operating system, and what it can do.
 */
public interface Agent
{
  public static final int TYPE_DESKTOP = 0;
  public static final int TYPE_PHONE = 1;
  public static final int TYPE_PDA = 2;
  public static final int TYPE_UNKNOWN = 3;

  public static final int APPLICATION_UNKNOWN = 0;
  public static final int APPLICATION_NETSCAPE = 1;
  public static final int APPLICATION_IEXPLORER = 2;
  public static final int APPLICATION_MOZILLA = 3;
  public static final int APPLICATION_SAFARI = 11;

  public static final int OS_UNKNOWN = 0;
  public static final int OS_WINDOWS = 1;
  public static final int OS_MACOS = 2;
  public static final int OS_LINUX = 3;

  public static final Object CAP_MULTIPLE_WINDOWS = "multipleWindows";
  public static final Object CAP_PARTIAL_RENDERING = "partialRendering";

  public int getAgentType();

  public int getAgentApplication();

  public int getAgentOS();

  public String getAgentName();

  public Object getCapability(Object key);
}
