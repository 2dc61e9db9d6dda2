/*
 * Stand-in for the JavaHelp system's HelpBroker, which may not be taken from a registry here:
 * only what the test tool calls. It opens the help set's page for an id in a plain window.
 */
package javax.help;

import java.awt.Component;

public interface HelpBroker
{
  /** Shows the topic of the id when F1 is pressed on the component. */
  void enableHelpKey(Component comp, String id, HelpSet hs);

  /** Shows the topic of the id when the button or menu item is activated. */
  void enableHelpOnButton(Object comp, String id, HelpSet hs);
}
