/*
 * Lays out a desktop below a north pane that holds the menu bar above the tool bar, with a status
 * bar along the bottom. Whenever the desktop's active window changes, the bars are swapped. An
 * ActivationTracker reports activeWindow changes to Swapper. Swapper looks up the mdiMenuBar,
 * mdiHorizontalToolBar and mdiStatusBar client properties on the new window or its leaders, and
 * falls back to the default bars. The _added fields record what is installed, so each swap removes
 * exactly the previous component before adding the new one.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.EwtComponent;
import oracle.ewt.laf.oracle.OracleInsetBorderPainter;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * Container hosting a desktop that swaps menu bar, tool bar and status bar
 * according to the active window.
 */
public class MDIContainer extends LWComponent
{

    public MDIContainer( Desktop desk )
    {

      EwtComponent base;
         base = new EwtComponent();
         // The desktop is wrapped in a base with an inset border and fills the centre, below the
         // north pane.
         base.setBorderPainter( new OracleInsetBorderPainter( true ) );

         base.setLayout( new DirectionalBorderLayout() );
         base.add( "Center", desk.getDesktopComponent() );

         _northPane = new LWComponent();
         _northPane.setLayout( new DirectionalBorderLayout() );

         setLayout( new DirectionalBorderLayout() );
         add( "North", _northPane );
         add( "Center", base );

         ActivationTracker activationTracker;
            activationTracker = new ActivationTracker( desk );
            activationTracker.addPropertyChangeListener( new Swapper() );
    }

    public Component getDefaultMenuBar()
    {
        return __defaultMenuBar;
    }

    public Component getDefaultStatusBar()
    {
        return __defaultStatusBar;
    }

    public Component getDefaultToolBar()
    {
        return __defaultToolBar;
    }

    public void setDefaultMenuBar( Component newMenuBar )
    {
        // Setting the same instance again does nothing. A new default is installed at once only
        // while no window is active; otherwise it appears when a later activation finds no window
        // property.
        if( newMenuBar != __defaultMenuBar )
        {
            Component oldMenuBar;
                oldMenuBar = __defaultMenuBar;
                __defaultMenuBar = newMenuBar;
            if( _getActiveWindow() == null )
                __updateMenuBar( null );
        }
    }

    public void setDefaultStatusBar( Component newStatusBar )
    {
        if( newStatusBar != __defaultStatusBar )
        {
            Component oldStatusBar;
                oldStatusBar = __defaultStatusBar;
                __defaultStatusBar = newStatusBar;
            if( _getActiveWindow() == null )
                __updateStatusBar( null );
        }
    }

    public void setDefaultToolBar( Component newToolBar )
    {
        if( newToolBar != __defaultToolBar )
        {
            Component oldToolBar;
                oldToolBar = __defaultToolBar;
                __defaultToolBar = newToolBar;
            if( _getActiveWindow() == null )
                __updateToolBar( null );
        }
    }

    void __setActiveWindow( LWWindow newWindow )
    {
            _activeWindow = newWindow;
    }

    void __updateMenuBar( LWWindow newWindow )
    {

      Component newMenuBar;
         // With a null window no property is found, so the default is used; a null default removes
         // whatever bar was installed.
         newMenuBar = ( Component )_getWindowProperty( newWindow, "mdiMenuBar" );
         if( newMenuBar == null )
             newMenuBar = getDefaultMenuBar();
         // Comparing with the installed bar by identity avoids removing and re-adding the same
         // component, e.g. when two windows share a leader's menu bar.
         if( newMenuBar != _addedMenuBar )
         {
            if( _addedMenuBar != null )
                _northPane.remove( _addedMenuBar );
            if( newMenuBar != null )
                _northPane.add( "North", newMenuBar );
            _addedMenuBar = newMenuBar;
         }
    }

    void __updateStatusBar( LWWindow newWindow )
    {

      Component newStatusBar;
         newStatusBar = ( Component )_getWindowProperty( newWindow, "mdiStatusBar" );
         if( newStatusBar == null )
             newStatusBar = getDefaultStatusBar();
         if( newStatusBar != _addedStatusBar )
         {
            // The status bar lives in this container's South slot, not in the north pane with the
            // other two bars.
            if( _addedStatusBar != null )
                remove( _addedStatusBar );
            if( newStatusBar != null )
                add( "South", newStatusBar );
            _addedStatusBar = newStatusBar;
         }
    }

    void __updateToolBar( LWWindow newWindow )
    {

      Component newToolBar;
         newToolBar = ( Component )_getWindowProperty( newWindow, "mdiHorizontalToolBar" );
         if( newToolBar == null )
             newToolBar = getDefaultToolBar();
         if( newToolBar != _addedToolBar )
         {
            if( _addedToolBar != null )
          _northPane.remove( _addedToolBar );
            if( newToolBar != null )
          _northPane.add( "South", newToolBar );
            _addedToolBar = newToolBar;
         }
    }

    private LWWindow _getActiveWindow()
    {
        return _activeWindow;
    }

   /**
    * Looks up a client property on the window, falling back to its leaders.
    */
    private Object _getWindowProperty( LWWindow w, String key )
    {

      Object value;

         // Walks up the leader chain, so a dialog whose leader frame defines mdiMenuBar shows that
         // frame's menu bar; the nearest window with a non-null value wins.
         while( w != null )
         {
            value = w.getClientProperty( key );
            if( value != null )

              return value;

            w = w.getLeader();
        }

        return null;
    }

    private class Swapper implements PropertyChangeListener
    {

        public void propertyChange( PropertyChangeEvent event )
        {

         LWWindow newWindow;
         String name;
            name = event.getPropertyName();
            if( name.equals( "activeWindow" ) )
            {
                newWindow = ( LWWindow )event.getNewValue();
                // When no window becomes active the current bars stay in place, but the active
                // window is cleared so later default changes apply immediately.
                if( newWindow != null )
                {
                    __updateMenuBar( newWindow );
                  __updateToolBar( newWindow );
                      __updateStatusBar( newWindow );
            // Revalidating lays out the container again after bars were added or removed.
            MDIContainer.this.validate();
                }
                __setActiveWindow( newWindow );
          }
        }
    }

  /**
   * Null while no window is active; the default setters read it to decide whether to install their
   * bar at once.
   */
  private LWWindow _activeWindow;
  private Component __defaultMenuBar;
  private Component __defaultStatusBar;
  private Component __defaultToolBar;
  private LWComponent _northPane;
  /**
   * The bars currently added to the layout, compared by identity on each swap.
   */
  private Component _addedMenuBar;
  private Component _addedToolBar;
  private Component _addedStatusBar;

  public static final String RCS_ID = "$Header: MDIContainer.java 120.0 2005/05/07 09:43:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
}
