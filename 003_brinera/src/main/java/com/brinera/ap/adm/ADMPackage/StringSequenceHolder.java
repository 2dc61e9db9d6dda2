/*
 * Boxes a String[] so ORB streams can replace or emit it, delegating reading, writing and the type
 * code to StringSequenceHelper.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * IDL to Java Holder class.
 */
public final class StringSequenceHolder implements org.omg.CORBA.portable.Streamable {


  /**
   * Public and initially null, so callers read or set it directly before and after a stream call.
   */
  public java.lang.String[] value = null;

  public StringSequenceHolder() {
  }

  public StringSequenceHolder(java.lang.String[] initialValue) {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    this.value = StringSequenceHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return StringSequenceHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    StringSequenceHelper.write(o, this.value);
  }

}
