package oracle.apps.fnd.tcf;

/**
 * An object with a peer on the other side of a dispatcher connection; items addressed to it are handed to readItem.
 */
public interface Proxy
{
  public String getPeerType();
  public void init(String pStr,Dispatcher pDisp);
  public void readItem(Item pItem,Dispatcher pDisp);
}
