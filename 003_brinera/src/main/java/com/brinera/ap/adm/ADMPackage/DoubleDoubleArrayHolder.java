/*
 * Holds a double[][] as a Streamable box whose public value is read from, written to and typed
 * through DoubleDoubleArrayHelper, one call each.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class DoubleDoubleArrayHolder implements org.omg.CORBA.portable.Streamable {


  /**
   * Stays null until a constructor or _read sets it; _write hands whatever is here, null included,
   * straight to the helper.
   */
  public double[][] value = null;

  public DoubleDoubleArrayHolder() {
  }

  public DoubleDoubleArrayHolder(double[][] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = DoubleDoubleArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return DoubleDoubleArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    DoubleDoubleArrayHelper.write(o, this.value);
  }

}
