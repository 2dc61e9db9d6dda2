// Stand-in for the notification service's client library (ONS), which is not served: the
// service itself is replaced by delivery inside this process to every open Subscriber whose
// type prefix matches.
package oracle.ons;

public class Publisher
{
  public void publish(Notification n)
  {
    Subscriber.deliver(n);
  }
}
