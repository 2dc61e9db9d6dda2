/*
 * Holds a double[][] in a mutable field that stream calls fill or send, each operation forwarding
 * to TwoDimensionDoubleArrayHelper without extra logic.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class TwoDimensionDoubleArrayHolder implements org.omg.CORBA.portable.Streamable {


  public double[][] value = null;

  public TwoDimensionDoubleArrayHolder() {
  }

  public TwoDimensionDoubleArrayHolder(double[][] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // Assigns the array returned by the helper; any array held before is replaced, not updated in
    // place.
    this.value = TwoDimensionDoubleArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TwoDimensionDoubleArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TwoDimensionDoubleArrayHelper.write(o, this.value);
  }

}
