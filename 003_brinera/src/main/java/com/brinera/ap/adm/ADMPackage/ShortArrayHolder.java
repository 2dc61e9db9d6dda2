/*
 * Wraps a short[] in a mutable Streamable box whose contents move through ShortArrayHelper for
 * reading, writing and type reporting.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class ShortArrayHolder implements org.omg.CORBA.portable.Streamable {


  public short[] value = null;

  public ShortArrayHolder() {
  }

  public ShortArrayHolder(short[] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // Reassigns value to the array the helper returns, dropping the previous reference.
    this.value = ShortArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return ShortArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    ShortArrayHelper.write(o, this.value);
  }

}
