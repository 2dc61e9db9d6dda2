/*
 * Stand-in for the forms runtime's client, a host program that is not served: the applet a
 * forms session runs in, whose desktop holds the session's windows.
 */
package oracle.forms.engine;

import java.applet.Applet;
import java.awt.BorderLayout;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

/** An applet showing a desktop of lightweight windows. */
public class FormsApplet extends Applet
{
  private final DesktopContainer desktop = new DesktopContainer();

  public FormsApplet()
  {
    setLayout(new BorderLayout());
    add(desktop, BorderLayout.CENTER);
  }

  public DesktopContainer getDesktop()
  {
    return desktop;
  }
}
