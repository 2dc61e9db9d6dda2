/*
 * Boxes an int[][] as a Streamable whose value a stream can replace or emit, with
 * TwoDimensionLongArrayHelper doing all encoding and type lookup.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class TwoDimensionLongArrayHolder implements org.omg.CORBA.portable.Streamable {


  public int[][] value = null;

  public TwoDimensionLongArrayHolder() {
  }

  /**
   * Stores the given reference as is; passing null leaves the holder empty, as the no-argument
   * form does.
   */
  public TwoDimensionLongArrayHolder(int[][] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = TwoDimensionLongArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TwoDimensionLongArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TwoDimensionLongArrayHelper.write(o, this.value);
  }

}
