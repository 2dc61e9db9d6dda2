package oracle.apps.fnd.wf.bes;

/**
 * A listener's subscription to the events of one name.
 */
public class Subscription
{
  private String mEventName;
  private BusinessEventListener mListener;

  public Subscription(String pEventName, BusinessEventListener pListener)
  {
    mEventName = pEventName;
    mListener = pListener;
  }

  public String getEventName()
  {
    return mEventName;
  }

  public BusinessEventListener getListener()
  {
    return mListener;
  }
}
