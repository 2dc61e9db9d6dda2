package oracle.apps.fnd.tcf;

/**
 * A proxy that can also answer an item at once, while the sender waits.
 */
public interface SynchronousProxy extends Proxy
{
  public Item readSynch(Item pIn,Dispatcher pDisp);
}
