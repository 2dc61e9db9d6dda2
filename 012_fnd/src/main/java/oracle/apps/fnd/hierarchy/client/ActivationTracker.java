/*
 * Relays window activation on a desktop as a single "activeWindow" property change. The tracker
 * registers itself as a desktop listener, and each window reported by windowAdded gets it as a
 * property listener, which windowRemoved takes away again. Only windows added after construction
 * are watched, because nothing in the constructor walks the windows already present. When a
 * watched window's "active" property changes, propertyChange fires "activeWindow" to the tracker's
 * own listeners. An activated window is passed as the new value and a deactivated one as the old
 * value.
 */
package oracle.apps.fnd.hierarchy.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopEvent;
import oracle.ewt.lwAWT.lwWindow.DesktopListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class ActivationTracker
  implements PropertyChangeListener, DesktopListener
{
    public static final String RCS_ID = "$Header: ActivationTracker.java 120.0 2005/05/07 09:42:52 userone ship $";
    public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.fnd.hierarchy.client");

    /**
     * Property name fired to this tracker's listeners; the value is the window that gained or lost
     * activation.
     */
    public static final String PROPERTY_ACTIVE_WINDOW = "activeWindow";

    public ActivationTracker(Desktop desktop)
    {
        desktop.addDesktopListener(this);
        // The desktop, not the tracker, becomes the source of every relayed event, so listeners
        // see the desktop from getSource().
        _propSupport = new PropertyChangeSupport(desktop);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        _propSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        _propSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange(String propertyName,
                                   Object oldValue,
                                   Object newValue)
    {
        _propSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // Every other window property change is dropped here.
        if (evt.getPropertyName() == "active")
        {
            // Only the Boolean.TRUE instance counts as activation; any other new value, null
            // included, is treated as deactivation.
            if (evt.getNewValue() == Boolean.TRUE)
            {
                // Keeping one side null makes PropertyChangeSupport deliver the event every time,
                // since it skips only changes where both values are non-null and equal.
                firePropertyChange(PROPERTY_ACTIVE_WINDOW,
                                   null,
                                   (LWWindow)evt.getSource());
            }
            else
            {
                firePropertyChange(PROPERTY_ACTIVE_WINDOW,
                                   (LWWindow)evt.getSource(),
                                   null);
            }
        }
    }

    /**
     * Desktop-level events carry nothing the tracker needs, so they are ignored.
     */
    public void desktopAdded(DesktopEvent evt)
    {
    }

    public void desktopRemoved(DesktopEvent evt)
    {
    }

    public void windowAdded(DesktopEvent evt)
    {
        LWWindow window = evt.getWindow();

        window.addPropertyChangeListener(this);
    }

    public void windowRemoved(DesktopEvent evt)
    {
        LWWindow window = evt.getWindow();

        window.removePropertyChangeListener(this);
    }

    private PropertyChangeSupport _propSupport;
}
