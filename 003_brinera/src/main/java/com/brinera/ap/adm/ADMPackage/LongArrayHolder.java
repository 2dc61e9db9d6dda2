/*
 * Boxes an int[] so a stream can fill or send it, with LongArrayHelper doing every read, write and
 * type lookup.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class LongArrayHolder implements org.omg.CORBA.portable.Streamable {


  public int[] value = null;

  /**
   * Leaves value null, ready for _read to assign a freshly read array.
   */
  public LongArrayHolder() {
  }

  public LongArrayHolder(int[] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = LongArrayHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return LongArrayHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    LongArrayHelper.write(o, this.value);
  }

}
