package oracle.apps.fnd.rehosted.balijle.geom;

/**
 * A 2D affine transform: the matrix [[m00, m01, m02], [m10, m11, m12], [0, 0, 1]]. The
 * constructors take the entries column by column, and a flat matrix of 4 or 6 entries in the
 * same order (the translation, when given, last).
 */
public class AffineTransform
{
  protected double m00;
  protected double m10;
  protected double m01;
  protected double m11;
  protected double m02;
  protected double m12;

  /** The identity transform. */
  public AffineTransform()
  {
    m00 = m11 = 1.0;
  }

  public AffineTransform(AffineTransform tx)
  {
    this(tx.m00, tx.m10, tx.m01, tx.m11, tx.m02, tx.m12);
  }

  public AffineTransform(double m00, double m10, double m01, double m11, double m02, double m12)
  {
    this.m00 = m00;
    this.m10 = m10;
    this.m01 = m01;
    this.m11 = m11;
    this.m02 = m02;
    this.m12 = m12;
  }

  public AffineTransform(float m00, float m10, float m01, float m11, float m02, float m12)
  {
    this((double)m00, m10, m01, m11, m02, m12);
  }

  public AffineTransform(double[] flatmatrix)
  {
    this(flatmatrix[0], flatmatrix[1], flatmatrix[2], flatmatrix[3],
         flatmatrix.length > 5 ? flatmatrix[4] : 0.0, flatmatrix.length > 5 ? flatmatrix[5] : 0.0);
  }

  public AffineTransform(float[] flatmatrix)
  {
    this(flatmatrix[0], flatmatrix[1], flatmatrix[2], flatmatrix[3],
         flatmatrix.length > 5 ? flatmatrix[4] : 0.0f, flatmatrix.length > 5 ? flatmatrix[5] : 0.0f);
  }
}
