/*
 * Stand-in for ScrollBox of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import oracle.ewt.dTree.DTree;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Shows a component with scroll bars. A tree is scrolled by its canvas origin; any other
 * component is shown at its preferred size and moved.
 */
public class ScrollBox extends LWContainer implements AdjustmentListener
{
  private Component _content;
  private LWContainer _view = new LWContainer(null);
  private Scrollbar _h = new Scrollbar(Scrollbar.HORIZONTAL);
  private Scrollbar _v = new Scrollbar(Scrollbar.VERTICAL);

  public ScrollBox(Component content, int hPolicy, int vPolicy)
  {
    super(new BorderLayout());
    _content = content;
    _view.add(content);
    add(_view, BorderLayout.CENTER);
    add(_h, BorderLayout.SOUTH);
    add(_v, BorderLayout.EAST);
    _h.addAdjustmentListener(this);
    _v.addAdjustmentListener(this);
    if (content instanceof DTree)
      ((DTree) content).setAdjustables(_h, _v);
  }

  public Component getContent()
  {
    return _content;
  }

  public Dimension getPreferredSize()
  {
    Dimension d = _content.getPreferredSize();
    return new Dimension(d.width + 16, d.height + 16);
  }

  public void doLayout()
  {
    super.doLayout();
    Dimension view = _view.getSize();
    Dimension whole = (_content instanceof DTree) ? ((DTree) _content).getCanvasSize() : _content.getPreferredSize();
    if (_content instanceof DTree)
      _content.setBounds(0, 0, view.width, view.height);
    else
      _content.setBounds(_content.getX(), _content.getY(), Math.max(whole.width, view.width),
                         Math.max(whole.height, view.height));
    int h = (_content instanceof DTree) ? -((DTree) _content).getCanvasOriginX() : _h.getValue();
    int v = (_content instanceof DTree) ? -((DTree) _content).getCanvasOriginY() : _v.getValue();
    _h.setValues(Math.min(h, Math.max(whole.width - view.width, 0)), view.width, 0,
                 Math.max(whole.width, view.width));
    _v.setValues(Math.min(v, Math.max(whole.height - view.height, 0)), view.height, 0,
                 Math.max(whole.height, view.height));
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    if (_content instanceof DTree)
    {
      DTree tree = (DTree) _content;
      tree.setCanvasOrigin(-_h.getValue(), -_v.getValue());
    }
    else
      _content.setLocation(-_h.getValue(), -_v.getValue());
  }
}
