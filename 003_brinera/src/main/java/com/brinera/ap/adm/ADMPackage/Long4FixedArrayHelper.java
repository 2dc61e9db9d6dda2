/*
 * Marshals int arrays as the CORBA array of exactly four longs that has the alias Long4FixedArray.
 * Because the length is fixed, no count goes on the wire: write checks the length and sends four
 * values, read takes four back, and insert and extract send this format through an Any. The type
 * code is built once and kept.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * Marshals the IDL type ADM::Long4FixedArray (int[]) for the ADM interface.
 */
public final class Long4FixedArrayHelper {

  private static final String _id = "IDL:ADM/Long4FixedArray:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;

  private Long4FixedArrayHelper() {
  }

  public static void insert(org.omg.CORBA.Any a, int[] that) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static int[] extract(org.omg.CORBA.Any a) {
    return read(a.create_input_stream());
  }

  public static synchronized org.omg.CORBA.TypeCode type() {
    if (__typeCode == null) {
      __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(id(), "Long4FixedArray", org.omg.CORBA.ORB.init().create_array_tc(4, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long)));
    }
    return __typeCode;
  }

  public static String id() {
    return _id;
  }

  public static int[] read(org.omg.CORBA.portable.InputStream istream) {
    // No length is read, so read always takes exactly four values from the stream.
    int[] value = new int[4];
    for (int i = 0; i < 4; i++) {
      value[i] = istream.read_long();
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, int[] value) {
    // Any other length, including an empty array, throws MARSHAL with minor code 0 before anything
    // is written.
    if (value.length != 4) {
      throw new org.omg.CORBA.MARSHAL(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    for (int i = 0; i < 4; i++) {
      ostream.write_long(value[i]);
    }
  }
}
