/*
 * Boxes a double[] in a mutable Streamable so an ORB stream can fill or send it in place, with
 * reading, writing and type lookup all delegated to DoubleArrayHelper.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class DoubleArrayHolder implements org.omg.CORBA.portable.Streamable {


  public double[] value = null;

  public DoubleArrayHolder() {
  }

  public DoubleArrayHolder(double[] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // Swaps in the newly read array rather than filling the old one, so earlier references keep
    // the old data.
    this.value = DoubleArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return DoubleArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    DoubleArrayHelper.write(o, this.value);
  }

}
