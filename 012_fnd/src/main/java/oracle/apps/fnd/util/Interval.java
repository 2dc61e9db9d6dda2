package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interval represents a range of values.
 */

public class Interval implements Serializable, Duplicable 
{
  public static final String RCS_ID = 
   "$Header: Interval.java 120.0 2005/05/07 11:19:55 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
	 * Starting value.
	 */
	protected Comparable start;

  /**
	 * Whether the starting value is included in the interval.
   * True excludes the value.  False includes the value.
	 */
	protected boolean startOpen;

  /**
	 * Ending value.
	 */
	protected Comparable end;

  /**
	 * Whether the ending value is included in the interval.
   * True excludes the value.  False includes the value.
	 */
	protected boolean endOpen;
	
  /**
   * Whether intervals are self-mutating.
	 */
	protected boolean selfMutating;	
	
	/**
	 * Default constructor.
	 */
	public Interval()
	{
	}
	
  /**
   * Constructor for interval.
   */
  public Interval( Comparable start,
                   boolean    startOpen,
                   Comparable end,
                   boolean    endOpen )
  {
    this( start, startOpen, end, endOpen, false );
    
  }

  /**
   * Constructor for selfMutating attribute.
   */
  public Interval( boolean selfMutating )
  {
    this.selfMutating = selfMutating;
  }

  /**
   * Constructor for interval.
   */
  public Interval( Comparable start,
                   boolean    startOpen,
                   Comparable end,
                   boolean    endOpen,
								   boolean    selfMutating )
  {
    // Bounds are stored as given. Unlike setStart and setEnd, this does not force a null bound
    // open.
    this.start        = start;
    this.startOpen    = startOpen;
  	this.end          = end;
    this.endOpen      = endOpen;
    this.selfMutating = selfMutating;
  }

  /**
   * Constructor for instantiating a new interval based on the given interval.
	 */
	public Interval( Interval interval )
  { 
    copyIntoSelf(interval);
  }

	/**
   * Copy the Interval into self.
	 */
	public void copyIntoSelf( Interval interval )
  {
    // References are copied, so both intervals share the same bound objects.
    start        = interval.start;
    startOpen	   = interval.startOpen;
    end          = interval.end;
    endOpen      = interval.endOpen;
    selfMutating = interval.selfMutating;
  }

	/**
	 * Return a shallow copy of the object.
	 */
	public Object clone()
	{
		try
		{
			// The copy shares start and end with this interval.
			return super.clone();
		}
		catch ( CloneNotSupportedException e )
		{
			throw new InternalError ( "Cloning is supported." );
		}
	}

	/**
	 *	Gets the start
	 */
	public Comparable getStart()
	{
		return this.start;
	}

	/**
	 *	Return whether the start is open
	 */
	public boolean isStartOpen()
	{
		return this.startOpen;
	}

	/**
	 *	Sets the start; a null start is always open.
	 */
	public void setStart( Comparable start,
                        boolean    startOpen )
	{
		this.start = start;
    this.startOpen = ( start == null || startOpen);
	}

	/**
	 *	Gets the end
	 */
	public Comparable getEnd()
	{
		return this.end;
	}

	/**
	 *	Get whether the end is open
	 */
	public boolean isEndOpen()
	{
		return this.endOpen;
	}

	/**
	 *	Sets the end; a null end is always open.
	 */
	public void setEnd( Comparable end,
                      boolean    endOpen )
	{
		this.end = end;
    this.endOpen = ( end == null || endOpen);
	}

	/**
   * Returns whether the interval results in a new instance 
   * or is changed in place.
	 */
	public boolean isSelfMutating()
	{
		return selfMutating;
	}

	/**
   * Sets whether the interval results in a new instance 
   * or is changed in place.
	 */
	public void setSelfMutating( boolean selfMutating )
	{
		this.selfMutating = selfMutating;
	}

  /**
   * Returns true if the interval contains the parameter value.
   * Null ends of the interval are assumed to be infinite.
   *
   * @param  c Comparable value
   * @return True if the value is contained in the interval.
   */
  public boolean contains( Comparable c )
  {
    // A null bound passes its check whatever its open flag, so it is unbounded on that side. c
    // must not be null while a bound is set.
    int startCheck = (start==null ? 1 : c.compareTo(start));
    int endCheck   = (end  ==null ? -1 : c.compareTo(end));
     
    return (startOpen ? startCheck > 0 : startCheck >= 0)
           &&
           (endOpen   ? endCheck   < 0 : endCheck   <= 0);
  }

	/**
	 * Compare start positions.
	 */
  public int compareStarts( Interval interval )
  {
    // The result is negative when this interval starts before the given one and positive when
    // after. A null start is the earliest. On equal values a closed start counts as earlier than
    // an open one, so [2, ...) comes before (2, ...).
    int startCheck;
    
    if ( start == null && interval.start == null )
    {
      startCheck = 0;
    }
    else if ( start == null )
    {
      startCheck = 1;
    }
    else if ( interval.start == null )
    {
      startCheck = -1;
    }
    else
    {
      startCheck = interval.start.compareTo(start);

      if ( startCheck == 0 )
      {
        if ( !startOpen && interval.startOpen )
        {
          startCheck = 1;
        }
        else if ( startOpen && !interval.startOpen )
        {
          startCheck = -1;
        }
      }
    }
    
		return -startCheck;
  }
	
	/**
	 * Compare end positions.
	 */
  public int compareEnds( Interval interval )
  {
    // The result is negative when this interval ends before the given one. A null end is the
    // latest. On equal values an open end counts as earlier than a closed one.
    int endCheck;
	
    if ( end == null && interval.end == null )
    {
      endCheck = 0;
    }
    else if ( end == null )
    {
      endCheck = -1;
    }
    else if ( interval.end == null )
    {
      endCheck = 1;
    }
    else
    {
      endCheck = interval.end.compareTo(end);

      if ( endCheck == 0 )
      {
        if ( !endOpen && interval.endOpen )
        {
          endCheck = -1;
        }
        else if ( endOpen && !interval.endOpen )
        {
          endCheck = 1;
        }
      }
    }
    
    return -endCheck;
  }

  /**
   * Returns true if the given interval is contained in the interval.
   * Similar to the contains( Comparable ) method only with a range.
   *
   * @param  interval Interval to test.
   * @return True if the given interval is contained.
   */
  public boolean contains( Interval interval )
  {
    // This interval contains the given one when it starts no later and ends no earlier.
    return ( compareStarts(interval) <= 0
             &&
             compareEnds(interval) >= 0 );
  }

	/**
	 * Compare a start to a given end, taking into account empty range.
	 */
  public int compareStartToGivenEnd( Interval interval )
  {
		// The result is positive when this interval starts after the given one ends. Equal values
		// meet only when both bounds are closed. With this as [3,5], a given [1,3] gives 0, while
		// a given [1,3) gives 1. A single null bound gives -1.
		int endCheck;
		
		if( start == null && interval.end == null )
		{
			endCheck = 0;
		}
		else if( start == null || interval.end == null )
		{
			endCheck = 1;
		}
		else
		{
			endCheck = interval.end.compareTo( start );
			
			if( endCheck == 0 )
			{
				if( !startOpen && !interval.endOpen)
				{
					endCheck = 0;
				}
				else
				{
					endCheck = -1;
				} 
			}
		}
		
		return -endCheck;
  }

	/**
	 * Compare a end to a given start, taking into account empty range.
	 */
  public int compareEndToGivenStart( Interval interval )
  {
		// The result is negative when this interval ends before the given one starts. Equal values
		// count as touching only when both bounds are closed, otherwise as a gap. A single null
		// bound gives 1.
		int startCheck;
		
		if( end == null && interval.start == null )
		{
			startCheck = 0;
		}
		else if( end == null || interval.start == null )
		{
			startCheck = -1;
		}
		else
		{
			startCheck = interval.start.compareTo( end );
			
			if( startCheck == 0 )
			{
				if( !endOpen && !interval.startOpen )
				{
					startCheck = 0; 
				}
				else 
				{
					startCheck = 1;
				} 
			} 
		}	
		
		return -startCheck;
  }

  /**
   * Returns true if there is any overlap between the two intervals.
   *
   * @param  interval interval to check
   * @return True if the given interval is connected at any point.
   */
  public boolean intersects( Interval interval )
  {
    // Overlap needs this interval to end no earlier than the given start and to start no later
    // than the given end.
    return ( compareEndToGivenStart(interval) >= 0
             &&
             compareStartToGivenEnd(interval) <= 0 );
  }

  /**
   * Returns an interval representing the intersecting region of two 
   * not disjoint intervals.
   *
   * @param interval Interval to intersect.
   * @return Interval representing the overlap region.
   */
  public Interval intersection( Interval interval )
  {
    // If not intersecting, return nothing.

    if ( !intersects(interval) )
    {
      // Null is returned when the two intervals share no point.
      return null;
    }

    // Carry out intersection.

    Interval results = (selfMutating ? this : new Interval());

    // The bounds are read into locals before any field is written, because results is this
    // interval itself when self-mutating. A new result is never self-mutating.
    Comparable start = this.start;
    Comparable end   = this.end;
    boolean    startOpen = this.startOpen;
    boolean    endOpen   = this.endOpen;

    // The intersection keeps the later start and the earlier end.
    if ( compareStarts(interval) >= 0 )
    {
      results.start     = start;
      results.startOpen = startOpen;
    }
    else
    {
      results.start     = interval.start;
      results.startOpen = interval.startOpen;
    }
    
    if ( compareEnds(interval) <= 0 )
    {
      results.end     = end;
      results.endOpen = endOpen;
    }
    else
    {
      results.end     = interval.end;
      results.endOpen = interval.endOpen;
    }
            
    return results;
  }

  /**
   * Returns an interval representing the joined area of two intervals.
   *
   * @param interval Interval to union.
   * @return Interval representing both ranges.
   */
  public Interval union( Interval interval )
  {
    // Disjoint intervals are not checked here, so the result spans the gap. For example, [1,2] and
    // [5,6] give [1,6].
    Interval results = (selfMutating ? this : new Interval());

    Comparable start = this.start;
    Comparable end   = this.end;
    boolean    startOpen = this.startOpen;
    boolean    endOpen   = this.endOpen;
    
    // The union keeps the earlier start and the later end.
    if ( compareStarts(interval) <= 0 )
    {
      results.start     = start;
      results.startOpen = startOpen;
    }
    else
    {
      results.start     = interval.start;
      results.startOpen = interval.startOpen;
    }
    
    if ( compareEnds(interval) >= 0 )
    {
      results.end     = end;
      results.endOpen = endOpen;
    }
    else
    {
      results.end     = interval.end;
      results.endOpen = interval.endOpen;
    }
            
    return results;
  }
}
