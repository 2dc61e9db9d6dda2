/*
 * Stand-in for BufferedFrame of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;
import oracle.ewt.event.tracking.MouseGrabProvider;

/** A top-level frame for lightweight components, providing mouse grabs through a provider. */
public class BufferedFrame extends Frame implements MouseGrabProvider
{
  private MouseGrabProvider _provider = new GlassMouseGrabProvider();

  public BufferedFrame()
  {
    _setProxy();
  }

  public MouseGrabProvider getMouseGrabProvider()
  {
    return _provider;
  }

  public void setMouseGrabProvider(MouseGrabProvider provider)
  {
    _provider = provider;
    _setProxy();
  }

  private void _setProxy()
  {
    if (_provider instanceof GlassMouseGrabProvider)
      ((GlassMouseGrabProvider) _provider).setProxyComponent(this);
  }

  public void addMouseGrab(Component c)
  {
    _provider.addMouseGrab(c);
  }

  public void removeMouseGrab(Component c)
  {
    _provider.removeMouseGrab(c);
  }

  public void update(Graphics g)
  {
    paint(g);
  }
}
