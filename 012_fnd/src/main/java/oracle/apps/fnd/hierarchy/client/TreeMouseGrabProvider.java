package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.tracking.GlassMouseGrabProvider;

/**
 * A <CODE>TreeMouseGrabProvider</CODE> is a <CODE>GlassMouseGrabProvider</CODE>
 * that supports an override cursor and a "busy" (wait) cursor.
 * <p>
 * This class is needed in order to change the cursor when a certain
 * operations is taking place. <p>
 */
public class TreeMouseGrabProvider extends GlassMouseGrabProvider
{
    public final static String RCS_ID=
    "$Header: TreeMouseGrabProvider.java 120.0 2005/05/07 09:43:46 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    /**
     * null means no override, and getCursor then falls back to the cursor the superclass computes.
     */
    private Cursor mOverrideCursor = null;
    private boolean mBusy = false;
    
    
    /**
     * Set a new, non-busy override cursor.
     * @param cursorID one of the constants defined in <CODE>Cursor</CODE>
     * @see #setOverrideCursor(java.awt.Cursor)
     * @see #getOverrideCursor
     */
    public void setOverrideCursor(int cursorID)
    {
        // DEFAULT_CURSOR clears the override rather than pinning the default arrow, so the
        // superclass's choice takes over again.
        if (cursorID == Cursor.DEFAULT_CURSOR) {
            setOverrideCursor(null);
        } else {
            setOverrideCursor(Cursor.getPredefinedCursor(cursorID));
        }
    }


    /**
     * Set a new, non-busy override cursor.
     * O.K. to pass <CODE>null</CODE> to make the cursor default.
     * <p>
     * An "override" cursor is a cursor that takes precedence
     * over the normal cursors that <CODE>GlassMouseGrabProvider</CODE>
     * uses.
     * <p>
     * The cursor set via this method will apply to all components
     * over which this mouse grab provider receives mouse input events.
     * It will replace whatever cursor the mouse grab provider would
     * normally compute for the the mouse input event which it received.
     * @param cursor cursor to use
     * @see #setBusy
     * @see #isBusy
     * @see #getOverrideCursor
     */
    public synchronized void setOverrideCursor(Cursor cursor)
    {
        // This is a reference comparison: passing the same Cursor object again changes nothing and
        // skips the proxy update.
        if(cursor == mOverrideCursor) return;
        
        mOverrideCursor = cursor;
        
        // While busy, the new override is only stored. setBusy(false) applies it later.
        if(!isBusy()) {
            _updateCursor(cursor); 
        }
    }


    /**
     * Returns this provider's override cursor, or <CODE>null</CODE>
     * if this provider is determining the cursor on its own.
     * @return override cursor, or <CODE>null</CODE>
     * @see #setOverrideCursor
     */
    public Cursor getOverrideCursor()
    {
        return(mOverrideCursor);
    }


    /**
     * "Busy" means that <CODE>getCursor</CODE> will return the
     * "wait" cursor. To override the cursor
     * with the "wait" cursor, simply call <CODE>setBusy(true)</CODE>.
     * @param busy whether the "wait" cursor should be used
     * @see #isBusy
     */
    public synchronized void setBusy(boolean busy)
    {
        if(busy == mBusy) return;
        
        mBusy = busy;
        // Leaving the busy state reinstates the stored override, or the default cursor when the
        // override is null.
        _updateCursor(busy? 
                      Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) :
                      mOverrideCursor);
    }

    /**
     * Returns whether <CODE>getCursor</CODE>
     * will return the "wait" cursor. To override the cursor
     * with the "wait" cursor, simply call <CODE>setBusy(true)</CODE>.
     * @return <CODE>true</CODE> if "busy", <CODE>false</CODE> if
     *         not.
     * @see #setBusy
     */
    public boolean isBusy()
    {
        return(mBusy);
    }


    /**
     * Returns a cursor for the GlassPane.
     * Overriden from GlassMouseGrabProvider.
     */
    @Override
    protected Cursor getCursor(Component target,
                               boolean grabbed,
                               boolean consumed)
    {
        // while we are busy we always return the "busy" cursor ...
        if (mBusy) 
        return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

        // otherwise, we return the override, or Super's default if no override
        Cursor c = mOverrideCursor;
        if(c == null) {
            c = super.getCursor(target, grabbed, consumed);
        }
        return(c);
    }


    /**
     * Does the actual work of updating the proxy.
     */
    private void _updateCursor(Cursor cursor)
    {
        //
        // null means default
        //
        if (cursor == null)
        cursor = Cursor.getDefaultCursor();
        
        //
        // update the proxy
        //
        getProxyComponent().setCursor(cursor);
    
        //
        // Now update the nearest heavyweight ancestor as well.
        //
        Component comp = getProxyComponent();
        // The cursor is also set on the first ancestor that is not lightweight. If no
        // such ancestor exists, the loop ends at a null parent without setting anything more.
        while (comp != null) {
            if (comp.isLightweight())
                comp = comp.getParent();
            else {
                if (cursor == null) {
                    cursor = Cursor.getDefaultCursor();
                }
                comp.setCursor(cursor);
                break;
            }
        }
    }
}
