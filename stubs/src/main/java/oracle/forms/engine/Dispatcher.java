/*
 * Stand-in for the forms runtime's client, a host program that is not served: the dispatcher
 * of a forms session, which knows the applet the session runs in.
 */
package oracle.forms.engine;

/** The dispatcher of the messages of one forms session, in its applet. */
public class Dispatcher
{
  private final FormsApplet applet;

  public Dispatcher(FormsApplet applet)
  {
    this.applet = applet;
  }

  public FormsApplet getApplet()
  {
    return applet;
  }
}
