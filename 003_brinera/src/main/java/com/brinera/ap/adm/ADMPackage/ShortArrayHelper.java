/*
 * Marshals short arrays as the unbounded sequence of CORBA shorts that has the alias ShortArray.
 * write puts the count and then each value, read rebuilds the array from that count, and insert
 * and extract send the same format through an Any. The type code is built once and kept.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * Marshals the IDL type ADM::ShortArray (short[]) for the ADM interface.
 */
public final class ShortArrayHelper {

  private static final String _id = "IDL:ADM/ShortArray:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;

  private ShortArrayHelper() {
  }

  public static void insert(org.omg.CORBA.Any a, short[] that) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static short[] extract(org.omg.CORBA.Any a) {
    return read(a.create_input_stream());
  }

  public static synchronized org.omg.CORBA.TypeCode type() {
    if (__typeCode == null) {
      __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(id(), "ShortArray", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short)));
    }
    return __typeCode;
  }

  public static String id() {
    return _id;
  }

  public static short[] read(org.omg.CORBA.portable.InputStream istream) {
    // The count is a 32-bit long while each element is a 16-bit short, so {7, 8} is read as one
    // long and then two shorts.
    int length = istream.read_long();
    short[] value = new short[length];
    for (int i = 0; i < length; i++) {
      value[i] = istream.read_short();
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, short[] value) {
    ostream.write_long(value.length);
    for (int i = 0; i < value.length; i++) {
      ostream.write_short(value[i]);
    }
  }
}
