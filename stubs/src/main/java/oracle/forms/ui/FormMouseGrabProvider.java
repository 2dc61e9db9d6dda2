/*
 * Stand-in for FormMouseGrabProvider of the maker's forms runtime, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.forms.ui;

import java.awt.Cursor;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;

/** The forms window's mouse grab provider, with an override cursor. */
public class FormMouseGrabProvider extends GlassMouseGrabProvider
{
  public void setOverrideCursor(Cursor cursor)
  {
    if (getProxyComponent() != null)
      getProxyComponent().setCursor(cursor);
  }
}
