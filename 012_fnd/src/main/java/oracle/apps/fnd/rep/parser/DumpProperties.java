package oracle.apps.fnd.rep.parser;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Utility class for dumping out the Java properties of the current machine and
 * JVM in PHP array syntax. <B>DumpProperties</B> has just
 * one method, {@link #main}, which can be invoked from the command line in the
 * following way:
 * 
 * <pre>
 * $ java -classpath %CLASSPATH% oracle.apps.fnd.rep.parser.DumpProperties &gt; props.inc
 * </pre>
 */
public class DumpProperties {
	/** CVS's fully qualified identification string. */
	public static final String CVS_ID = "$Id: DumpProperties.java 120.0.12010000.1 2008/10/27 11:52:17 devone noship $";
	/** RCS's fully qualified identification string. */
	public static final String RCS_ID = "$Header: DumpProperties.java 120.0.12010000.1 2008/10/27 11:52:17 devone noship $";

	/**
	 * Prevent instantiation.
	 */
	private DumpProperties() {
	}

	/**
	 * Dump all Java properties to the {@link System#out} output stream using
	 * PHP array syntax.
	 * 
	 * @param args
	 *            unused
	 */
	public static void main(String[] args) {
		// Output goes to standard output only, so redirect it to capture a file.
		PrintStream o = System.out;
		Properties p = System.getProperties();
		// propertyNames() also lists keys that exist only in the defaults. The order is not sorted
		// and can differ between runs.
		Enumeration e = p.propertyNames();
		String name, value;

		// Only the parenthesized body is printed. Every entry ends with a comma, including the
		// last one.
		o.println("(");
		while (e.hasMoreElements()) {
			name = (String) e.nextElement();
			// getProperty is used rather than get so that values held only in the defaults are
			// still found.
			value = p.getProperty(name);
			o.println("\t'" + name + "' => '" + value + "',");
		}
		o.println(")");
	}
}
