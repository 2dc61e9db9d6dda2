package oracle.apps.fnd.util.graphics;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Click dispatcher.  Handles mouse entered, exited and dragging
 * like Swing does.
 * Users must implement recipient detection.
 * Not needed for Swing components. <br>
 *
 * This class is used to service a set of regions, which are usually
 * components, within a single mouse listener.  Because the regions do not
 * get their own enter and exit events, the dispatcher synthesizes
 * MOUSE_ENTERED and MOUSE_EXITED whenever the recipient found for an
 * event changes.<br>
 *
 * Only one region can correspond to a given coordinate.<p>
 *
 * While dragging, the region in which the mouse was pressed keeps
 * receiving all events until the mouse is released.  A press and release
 * without a drag in between is delivered as a MOUSE_CLICKED.
 */
public abstract class MouseEventDispatcher
{
  public static final String RCS_ID = "$Header: MouseEventDispatcher.java 120.0 2005/05/07 11:20:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

  /** The region currently owning the mouse, as returned by findRecipient.
    */
  private Object _mouseRegion;

  private double x;
  private double y;

  /** Supply a subclass which converts mouseevents to dispatchable regions.
   */
  public MouseEventDispatcher()
  {
  }



  /** Events of type: MOUSE_PRESSED, MOUSE_RELEASED, MOUSE_MOVED, MOUSE_DRAGGED.
   *  <br>Ignores incoming clicks; this implementation synthesizes its own clicks while dragging.<br>
   */
  public void processMouseEvent(MouseEvent e)
    throws Exception
  {
    // Entered and exited events here concern the listening component as a whole; region enters and
    // exits are synthesized below.
    int id = e.getID();

    // Handle entry.
    if (id == MouseEvent.MOUSE_ENTERED)
    {
      // While dragging, the pressed region keeps the mouse even if the pointer leaves the
      // component.
      if (dragging)
      {
        // Ignore this event.
        return;
      }
      else
      {

        // _fireMouseOwnerChanged does nothing when the region is unchanged, so no check is needed
        // here.
        Object target = findRecipient(e);
        _fireMouseOwnerChanged(e, _mouseRegion, target);
        _mouseRegion = target;
      }
    }
    // Handle clicked.
    else if (id == MouseEvent.MOUSE_CLICKED)
    {
      // Clicks are synthesized from MOUSE_PRESSED and MOUSE_RELEASED,
      // so incoming MOUSE_CLICKED events are ignored.
      return;
    }
    // Handle exit.
    else if (id == MouseEvent.MOUSE_EXITED)
    {

      if (dragging)
      {
        // Ignore this event.
        return;
      }
      else
      {
        // Leaving the component leaves every region.
        _fireMouseOwnerChanged(e, _mouseRegion, null);
        _mouseRegion = null;
      }
    }
    // Mouse moved, etc.
    else
    {
      if (dragging)
      {
        // Treat a move while dragging as a drag.
        if (id == MouseEvent.MOUSE_MOVED)
        {
          // A move while dragging is converted so that the owning region sees one continuous drag.
          e = createNewEvent(e, MouseEvent.MOUSE_DRAGGED); // generate our own
          id = MouseEvent.MOUSE_DRAGGED;
        }

        if (id == MouseEvent.MOUSE_DRAGGED)
        {
          // Any drag, real or converted, stops the coming release from counting as a click.
          movedInDrag = true;
        }

        if (id == MouseEvent.MOUSE_DRAGGED ||
            id == MouseEvent.MOUSE_CLICKED ||
            id == MouseEvent.MOUSE_RELEASED)
        {
          // Deliver the event to the region that owns the drag.

          if (_mouseRegion != null)
          {
            // Dispatch a copy; the original event is not mutated.
            MouseEvent copy = createNewEvent(e);
            // The region that owned the press gets the event, even if the pointer is now over
            // another region or none.
            dispatchMouseEvent(copy, _mouseRegion);
          }

          if (id == MouseEvent.MOUSE_RELEASED)
          {
            // The click goes after the release, to the same region, and only if no drag came
            // between press and release. It carries the release's position and click count.
            if (!movedInDrag)
            {
              // User made a click in a region
              MouseEvent clicked = createNewEvent(e, MouseEvent.MOUSE_CLICKED);
              if (_mouseRegion != null)
                dispatchMouseEvent(clicked, _mouseRegion);
            }

            // The drag is over; find the region now under the mouse.
            Object target = findRecipient(e);

            x = e.getX();
            y = e.getY();

            // Exit and enter are sent only now, after the release, if the region under the pointer
            // differs from the one that owned the drag.
            _fireMouseOwnerChanged(e, _mouseRegion, target);
            _mouseRegion = target;

            dragging = false;
          }


          return;
        }
        else
        {
          // Any other event ends the drag.
          dragging = false;
        }
      } // if dragging

      // Non-drag events; detect traversals and dispatch moves.

      if (id == MouseEvent.MOUSE_DRAGGED)
      {
        // Ignore drags when no drag is in progress.
        return;
      }

      // Outside a drag the owner follows the pointer. Exit and enter are sent before the event
      // itself, so a new region sees MOUSE_ENTERED first.
      Object target = findRecipient(e);
      if (target != _mouseRegion)
      {
        _fireMouseOwnerChanged(e, _mouseRegion, target);
      }
      _mouseRegion = target;

      x = e.getX();
      y = e.getY();

      // A drag starts on any press, even outside every region; the drag events that follow then go
      // nowhere until release.
      if (id == MouseEvent.MOUSE_PRESSED)
      {
        // Start a drag.
        dragging = true;
        movedInDrag = false;
      }

      // The original event is passed on here, not a copy.
      if (target != null)
        dispatchMouseEvent(e, target);
    }

  }

  /** Create a new mouse event from the given old one, copying all data
   *	except the event id.
   */
  private MouseEvent createNewEvent(MouseEvent e, int id)
  {
    // Keeps the source component, time, modifiers, position, click count and popup flag; only the
    // id changes.
    return new MouseEvent(e.getComponent(), id, e.getWhen(), e.getModifiers(),
                          e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger());
  }

  /** Create a copy of the given event, keeping its id. **/
  private MouseEvent createNewEvent(MouseEvent e)
  {
    return createNewEvent(e, e.getID());
  }

  /** Sends MOUSE_EXITED to the old owner and MOUSE_ENTERED to the new owner
   * if the owner changed.
   * @exception Exception If dispatching an event fails.
   */
  private void _fireMouseOwnerChanged(MouseEvent e, Object oldOwner, Object newOwner)
    throws Exception
  {
    // Regions count as the same if they are identical or equal; null to null fires nothing.
    if (oldOwner != newOwner &&
        (oldOwner == null || !oldOwner.equals(newOwner)))
    {

      if (oldOwner != null)
      {
        // Exit is always sent before enter.
        MouseEvent exit = createNewEvent(e, MouseEvent.MOUSE_EXITED);
        dispatchMouseEvent(exit, oldOwner);
      }

      if (newOwner != null)
      {
        MouseEvent enter = createNewEvent(e, MouseEvent.MOUSE_ENTERED);
        dispatchMouseEvent(enter, newOwner);
      }
    }

  }

  /** While dragging, events are not delivered to other regions. <p>
   */
  private boolean dragging = false;
  /* Whether the mouse moved during the current drag; used to decide
     whether a release is a click. **/
  private boolean movedInDrag = false;

  /** Cause the current region to receive all mouse drags until
    * all mouse buttons have been released.
    */
  protected void setLastRegionSteals(boolean isThisTrue)
  {
    // Only sets dragging; movedInDrag keeps whatever value it had.
    dragging = isThisTrue;
  }

  /**
   * Returns the region at the event's position, or null for none. Nothing is dispatched to a null
   * region.
   */
  protected abstract Object findRecipient(MouseEvent e)
    throws Exception;

  /**
   * Receives copies and synthesized events as well as originals.
   */
  protected abstract void dispatchMouseEvent(MouseEvent e, Object recipient)
    throws Exception;

}
