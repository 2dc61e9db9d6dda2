/*
 * Marshals String arrays as the unbounded sequence of unbounded strings that has the alias
 * StringSequence. write puts the count and then each string, read rebuilds the array in the same
 * order, and insert and extract send the same format through an Any. The type code is built once
 * and kept.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * Marshals the IDL type ADM::StringSequence (String[]) for the ADM interface.
 */
public final class StringSequenceHelper {

  private static final String _id = "IDL:ADM/StringSequence:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;

  private StringSequenceHelper() {
  }

  public static void insert(org.omg.CORBA.Any a, String[] that) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static String[] extract(org.omg.CORBA.Any a) {
    return read(a.create_input_stream());
  }

  public static synchronized org.omg.CORBA.TypeCode type() {
    if (__typeCode == null) {
      // The 0 given to create_string_tc makes each string unbounded, and the outer 0 makes the
      // sequence unbounded.
      __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(id(), "StringSequence", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_string_tc(0)));
    }
    return __typeCode;
  }

  public static String id() {
    return _id;
  }

  public static String[] read(org.omg.CORBA.portable.InputStream istream) {
    // The count sizes the array, so {"a", "b"} is read as 2 followed by two strings.
    int length = istream.read_long();
    String[] value = new String[length];
    for (int i = 0; i < length; i++) {
      value[i] = istream.read_string();
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, String[] value) {
    ostream.write_long(value.length);
    for (int i = 0; i < value.length; i++) {
      ostream.write_string(value[i]);
    }
  }
}
