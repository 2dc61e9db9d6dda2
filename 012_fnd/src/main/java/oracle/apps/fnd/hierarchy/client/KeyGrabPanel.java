package oracle.apps.fnd.hierarchy.client;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Lightweight component that consumes every key event it receives.
 */
public class KeyGrabPanel extends LWComponent
    implements KeyListener
{

    /**
     * The panel listens to itself, so pressed, typed and released key events are all consumed.
     */
    public KeyGrabPanel( )
    {
        addKeyListener( this );
    }

    public void keyPressed( KeyEvent e )
    {
      // toss all the events
         e.consume();
    }

    public void keyTyped( KeyEvent e )
    {
      // toss all the events
         e.consume();
    }

    public void keyReleased( KeyEvent e )
    {
      // toss all the events
         e.consume();
    }

    public static final String RCS_ID = "$Header: KeyGrabPanel.java 120.0 2005/05/07 09:43:08 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
}
