/*
 * Wraps an int[] as a Streamable box; each stream operation forwards to Long5FixedArrayHelper, and
 * the holder itself adds no logic.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class Long5FixedArrayHolder implements org.omg.CORBA.portable.Streamable {


  public int[] value = null;

  public Long5FixedArrayHolder() {
  }

  public Long5FixedArrayHolder(int[] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = Long5FixedArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return Long5FixedArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    // No local check runs before writing; the array goes to the helper exactly as it stands.
    Long5FixedArrayHelper.write(o, this.value);
  }

}
