/*
 * Stand-in for MDIContainer of the maker's forms runtime, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.forms.ui.mdi;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.LWContainer;

/** The forms runtime's MDI area; the viewers look for it above their desktop. */
public class MDIContainer extends LWContainer
{
  public MDIContainer()
  {
    super(new BorderLayout());
  }
}
