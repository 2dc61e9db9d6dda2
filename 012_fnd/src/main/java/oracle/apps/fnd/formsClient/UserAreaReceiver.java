package oracle.apps.fnd.formsClient;

import java.util.Enumeration;

/** A Java component in a form's user area that takes the messages the form sends it. */
public interface UserAreaReceiver
{
  void receiveMessage(Enumeration messages);
}
