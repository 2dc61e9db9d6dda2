package oracle.as.management.rds.server;

import java.io.Serializable;

/**
 * An inclusive range of port numbers, ordered by its low end. Its text form "low-high"
 * (e.g. "7000-7010") is read back by the String constructor.
 */
public class Range implements Comparable<Range>, Serializable
{
  private static final long serialVersionUID = 1L;

  private final Integer low;
  private final Integer high;

  public Range(int low, int high)
  {
    if (low > high)
      throw new IllegalArgumentException("invalid port range " + low + "-" + high);
    this.low = Integer.valueOf(low);
    this.high = Integer.valueOf(high);
  }

  public Range(String low, String high)
  {
    this(Integer.parseInt(low.trim()), Integer.parseInt(high.trim()));
  }

  /**
   * @param range the text form "low-high", or a single port
   */
  public Range(String range)
  {
    this(range.substring(0, dash(range)),
        range.substring(dash(range) < range.length() ? dash(range) + 1 : 0));
  }

  private static int dash(String range)
  {
    int i = range.indexOf('-', 1);
    return (i < 0) ? range.length() : i;
  }

  public Integer getLow()
  {
    return low;
  }

  public Integer getHigh()
  {
    return high;
  }

  public int getSize()
  {
    return high.intValue() - low.intValue() + 1;
  }

  public boolean overLaps(Range r)
  {
    return low.intValue() <= r.high.intValue() && r.low.intValue() <= high.intValue();
  }

  /**
   * @return true if the two ranges touch without sharing a port
   */
  public boolean adjacent(Range r)
  {
    return high.intValue() + 1 == r.low.intValue() || r.high.intValue() + 1 == low.intValue();
  }

  public boolean contains(Range r)
  {
    return low.intValue() <= r.low.intValue() && r.high.intValue() <= high.intValue();
  }

  /**
   * @return true if this range lies wholly above the given one
   */
  public boolean afterOf(Range r)
  {
    return low.intValue() > r.high.intValue();
  }

  /**
   * @return the range covering both
   * @throws IllegalArgumentException if the ranges neither overlap nor touch
   */
  public Range merge(Range r)
  {
    if (!overLaps(r) && !adjacent(r))
      throw new IllegalArgumentException("ranges " + this + " and " + r + " are disjoint");
    return new Range(Math.min(low.intValue(), r.low.intValue()),
        Math.max(high.intValue(), r.high.intValue()));
  }

  public int compareTo(Range r)
  {
    int diff = low.compareTo(r.low);
    return (diff != 0) ? diff : high.compareTo(r.high);
  }

  @Override
  public boolean equals(Object o)
  {
    return (o instanceof Range) && compareTo((Range) o) == 0;
  }

  @Override
  public int hashCode()
  {
    return low.hashCode() * 31 + high.hashCode();
  }

  @Override
  public String toString()
  {
    return low + "-" + high;
  }
}
