/*
 * Carries an int[] in a public field that ORB streams read into and write from, delegating all
 * encoding to Long4FixedArrayHelper.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class Long4FixedArrayHolder implements org.omg.CORBA.portable.Streamable {


  public int[] value = null;

  public Long4FixedArrayHolder() {
  }

  public Long4FixedArrayHolder(int[] initialValue) {
    // Keeps the caller's array itself, not a copy, so later changes through either reference are
    // shared.
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = Long4FixedArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return Long4FixedArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    Long4FixedArrayHelper.write(o, this.value);
  }

}
