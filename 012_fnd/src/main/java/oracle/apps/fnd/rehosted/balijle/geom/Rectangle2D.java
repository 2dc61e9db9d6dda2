package oracle.apps.fnd.rehosted.balijle.geom;

/**
 * A rectangle of double precision: its origin, width and height, which its subclasses store in
 * the precision they choose.
 */
public abstract class Rectangle2D
{
  protected Rectangle2D()
  {
  }

  public abstract double getX();

  public abstract double getY();

  public abstract double getWidth();

  public abstract double getHeight();

  /** Moves and sizes the rectangle. */
  public abstract void setBounds(double x, double y, double width, double height);
}
