package oracle.apps.fnd.formsClient;

/**
 * Sends messages from a Java component shown in a form's user area to the form: the strings
 * added since the last removeAll go with the named event. The forms runtime that shows the
 * component hands one in.
 */
public interface UserAreaSender
{
  void removeAll();

  void add(String message);

  void send(String event);
}
