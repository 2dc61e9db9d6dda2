/*
 * Converts a ragged two-dimensional double array to and from CORBA streams and Any values, and
 * supplies its TypeCode and repository id. write and read share one layout: the row count, then
 * each row's length followed by its values. insert and extract go through them, and insert tags
 * the Any with the cached TypeCode from type.
 */
package com.brinera.ap.adm.ADMPackage;

/**
 * Marshals the IDL type ADM::TwoDimensionDoubleArray (double[][]) for the ADM interface.
 */
public final class TwoDimensionDoubleArrayHelper {

  private static final String _id = "IDL:ADM/TwoDimensionDoubleArray:1.0";

  /**
   * Built on the first call to type and reused after that; type is synchronized, so concurrent
   * first calls build it only once.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;

  private TwoDimensionDoubleArrayHelper() {
  }

  public static void insert(org.omg.CORBA.Any a, double[][] that) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    // The values written to the Any's own output stream are read back into the Any under the alias
    // TypeCode.
    a.read_value(out.create_input_stream(), type());
  }

  public static double[][] extract(org.omg.CORBA.Any a) {
    return read(a.create_input_stream());
  }

  public static synchronized org.omg.CORBA.TypeCode type() {
    if (__typeCode == null) {
      // Bound 0 makes both sequence levels unbounded.
      __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(id(), "TwoDimensionDoubleArray", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double))));
    }
    return __typeCode;
  }

  public static String id() {
    return _id;
  }

  public static double[][] read(org.omg.CORBA.portable.InputStream istream) {
    // For {{1.5, 2.5}, {}} the stream holds 2, then 2, 1.5, 2.5, then 0, and read rebuilds rows of
    // lengths 2 and 0.
    int length = istream.read_long();
    double[][] value = new double[length][];
    for (int i = 0; i < length; i++) {
      int inner = istream.read_long();
      value[i] = new double[inner];
      for (int k = 0; k < inner; k++) {
        value[i][k] = istream.read_double();
      }
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, double[][] value) {
    ostream.write_long(value.length);
    for (int i = 0; i < value.length; i++) {
      ostream.write_long(value[i].length);
      for (int k = 0; k < value[i].length; k++) {
        ostream.write_double(value[i][k]);
      }
    }
  }
}
