/*
 * Wraps an affine transform so that, once a constructor has set its matrix, the overridden
 * mutators below refuse to change it and throw IllegalStateException instead. getIdentity lazily
 * creates one instance and hands the same object to every caller. toString prints the six matrix
 * entries rounded to fifteen decimal places.
 */
package oracle.apps.fnd.rehosted.balijle.geom;

import oracle.apps.fnd.common.VersionInfo;

public class ImmTransform extends AffineTransform
{
  public static final String RCS_ID="$Header: ImmTransform.java 120.0 2005/05/07 10:49:32 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rehosted.balijle.geom");
  public ImmTransform()
  {
    super();
  }

  public ImmTransform(AffineTransform tx)
  {
    super(tx);
  }

  public ImmTransform(double m00, double m10, double m01, double m11, double m02, double m12)
  {
    super(m00, m10, m01, m11, m02, m12);
  }

  public ImmTransform(double[] flatmatrix)
  {
    super(flatmatrix);
  }

  public ImmTransform(float m00, float m10, float m01, float m11, float m02, float m12)
  {
    super(m00, m10, m01, m11, m02, m12);
  }

  public ImmTransform(float[] flatmatrix)
  {
    super(flatmatrix);
  }

  /**
   * Creates the instance on the first call and returns that same object afterwards, so callers
   * share it; the throwing mutators below stop one caller from altering it for the others through
   * those methods.
   */
  public static ImmTransform getIdentity()
  {
    if (_identity == null)
    {
      _identity = new ImmTransform();
    }
    return _identity;
  }

  /**
   * Each mutator from here on is final, so subclasses cannot reopen it, and throws rather than
   * touching the matrix; to get a different transform, build a new one with a constructor.
   */
  public final void translate(double tx, double ty)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void rotate(double theta)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void rotate(double theta, double x, double y)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void scale(double sx, double sy)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void shear(double shx, double shy)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setToIdentity()
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setToTranslation(double tx, double ty)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setToRotation(double theta)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setToRotation(double theta, double x, double y)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setToScale(double sx, double sy)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setToShear(double shx, double shy)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setTransform(AffineTransform Tx)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void setTransform(double m00, double m10, double m01, double m11, double m02, double m12)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void concatenate(AffineTransform Tx)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public final void preConcatenate(AffineTransform Tx)
  {
    throw new IllegalStateException("ImmTransform cannot be altered");
  }

  public String toString()
  {
    // Prints the first row as m00, m01, m02 and the second as m10, m11, m12, so each row is its
    // linear entries followed by its translation.
    return ("ImmTransform[[" + _matround(this.m00) + ", " + _matround(this.m01) + ", " + _matround(this.m02) + "], [" +
            _matround(this.m10) + ", " + _matround(this.m11) + ", " + _matround(this.m12) + "]]");
  }

  private static double _matround(double matval)
  {
    // Rounds to fifteen decimals to hide floating-point noise: 0.30000000000000004 times 1e15
    // rints to 300000000000000, which divided by 1e15 prints as 0.3.
    return Math.rint(matval * 1e15) / 1e15;
  }

  /**
   * Shared identity instance, null until getIdentity first runs.
   */
  private static ImmTransform _identity;
}
