package oracle.cabo.ui.beans;

/**
 * Base of the beans of the UI namespace.
 */
public class MarlinBean extends BaseWebBean
{
  public MarlinBean(String localName)
  {
    super(MARLIN_NAMESPACE, localName);
  }
}
