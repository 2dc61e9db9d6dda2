/*
 * Holds a width and height pair as an abstract type whose subclasses choose how to store it; the
 * nested Double subclass keeps both as doubles. setSize(Dimension2D) copies another instance
 * through the abstract getters into the abstract two-argument setter, and clone duplicates the
 * fields through Object.clone.
 */
package oracle.apps.fnd.rehosted.balijle.geom;

import oracle.apps.fnd.common.VersionInfo;

public abstract class Dimension2D implements Cloneable
{
  public static final String RCS_ID="$Header: Dimension2D.java 120.0 2005/05/07 10:49:31 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rehosted.balijle.geom");
  public static class Double extends Dimension2D
  {
    public Double(double width, double height)
    {
      _width =  width;
      _height = height;
    }

    public double getWidth()
    {
      return _width;
    }

    public double getHeight()
    {
      return _height;
    }

    public void setSize(double width, double height)
    {
      _width = width;
      _height = height;
    }

    public String toString()
    {
      return "Dimension2D.Double[" + _width + ", " + _height + "]";
    }

    private double _width;
    private double _height;

  }
  protected Dimension2D()
  {
  }
  public abstract double getWidth();

  public abstract double getHeight();

  public abstract void setSize(double width,
                               double height);

  public void setSize(Dimension2D d)
  {
    // Uses only the abstract accessors, so it copies between any two subclasses; a null argument
    // throws NullPointerException here.
    setSize(d.getWidth(), d.getHeight());
  }

  public Object clone()
  {
    try
    {
      // Cannot fail because the class implements Cloneable; Object.clone copies each field, so a
      // cloned Double gets its own _width and _height.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }
}
