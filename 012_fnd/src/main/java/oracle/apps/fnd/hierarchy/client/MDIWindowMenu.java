/*
 * Acts as a placeholder inside a popup menu that, while the menu is showing, lists the desktop's
 * visible titled frame windows as items just after its own position. Items are inserted when the
 * menu pops up and removed when it pops down, with _windowCount carrying the number inserted
 * between the two. Choosing an item restores and activates its window.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class MDIWindowMenu extends LWComponent
    implements LWPopupMenuListener
{
    public MDIWindowMenu( Desktop desktop, LWPopupMenu popup )
    {
        _desktop = desktop;
        // Only the listener is registered; this component is not added to the popup here.
        popup.addPopupMenuListener( this );
    }

    public void menuPoppingUp( LWPopupMenuEvent e )
    {
        _addWindowItems( ( LWPopupMenu )e.getSource() );
    }

    public void menuPoppedUp( LWPopupMenuEvent e )
    {
    }

    public void menuPoppedDown( LWPopupMenuEvent e )
    {
        _removeWindowItems( ( LWPopupMenu )e.getSource() );
    }

    // Inserts one item per visible titled frame right after this placeholder
    private void _addWindowItems( LWPopupMenu popup )
    {
        _windowCount = 0;
        // The placeholder's index in its parent is used as a popup position, so it is expected to
        // sit directly in that popup.
        int index = _getComponentIndex();
        for( Enumeration windows = _desktop.getWindows(); windows.hasMoreElements(); )
        {
            LWWindow window = ( LWWindow )windows.nextElement();
            if( window.getType() != WindowType.FRAME )
                continue;
            String title = window.getTitle();
            if( title != null && window.isVisible() )
            {
                LWMenuItem windowItem = new LWMenuItem( title );
                windowItem.addActionListener( new Activater( window ) );
                // Each item goes after the previously inserted ones, keeping the desktop's
                // enumeration order.
                popup.add( windowItem, index + _windowCount + 1 );
                _windowCount++;
            }
        }

    }

    private void _removeWindowItems( LWPopupMenu popup )
    {
        int index = _getComponentIndex();
        // Removing at index + 1 repeatedly deletes the inserted items in order, since each removal
        // shifts the next one into that slot.
        for( int j = 0; j < _windowCount; j++ )
            popup.remove( index + 1 );

        _windowCount = 0;
    }

    private int _getComponentIndex()
    {
        Container container = getParent();
        int i = 0;
        synchronized( container.getTreeLock() )
        {
            // Searches by identity with no bound, so this component must have a parent and be
            // found among its children.
            for( ; container.getComponent( i ) != this; i++ );
            return i;
        }
    }

    public static final String RCS_ID = "$Header: MDIWindowMenu.java 120.1 2005/06/09 22:02:36 jsmith ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.hierarchy.client" );
    private Desktop _desktop;
    private int _windowCount;

    private class Activater
        implements ActionListener
    {

        public void actionPerformed( ActionEvent e )
        {
            // A minimized window is restored before activation so it becomes visible.
            if( _window.isMinimized() )
                _window.setMinimized( false );
            _window.setActive( true );
        }

        private LWWindow _window;

        public Activater( LWWindow w )
        {
            _window = w;
        }
    }

}
