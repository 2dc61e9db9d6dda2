/*
 * Wraps an int[][] so ORB streams can replace or emit it through DoubleLongArrayHelper, the single
 * place that knows how it is encoded.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class DoubleLongArrayHolder implements org.omg.CORBA.portable.Streamable {


  public int[][] value = null;

  public DoubleLongArrayHolder() {
  }

  public DoubleLongArrayHolder(int[][] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = DoubleLongArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    // Takes the type code from the same helper that reads and writes the value, so all three come
    // from one source.
    return DoubleLongArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    DoubleLongArrayHelper.write(o, this.value);
  }

}
