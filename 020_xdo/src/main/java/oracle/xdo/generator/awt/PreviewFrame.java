package oracle.xdo.generator.awt;

import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The preview window: it holds one canvas per page and shows one page at a
 * time; next() and prev() turn the pages, closing the window disposes it.
 */
public class PreviewFrame extends Frame
{
  private CardLayout mPages = new CardLayout();

  public PreviewFrame()
  {
    super("Preview");
    setLayout(mPages);
    setSize(640, 840);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        dispose();
      }
    });
  }

  public void next()
  {
    mPages.next(this);
  }

  public void prev()
  {
    mPages.previous(this);
  }
}
