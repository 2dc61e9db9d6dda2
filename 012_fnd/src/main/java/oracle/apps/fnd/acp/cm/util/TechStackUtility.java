/*
 * Writes an XML snapshot of the node's Java tech stack. getTechSnapshot turns the given release
 * string into a version prefix, opens an ebs_node_properties root, then writes one property
 * element per component. The versions come from framework and library classes reached by
 * reflection and from JVM system properties. Every element goes through writeXMLNode, which
 * escapes attribute pairs and text with encodeData and drops absent values. The root tag is
 * written first and closed last, so the writer holds a complete document only when the whole
 * sequence finishes; main connects this to a file path and a release given on the command line.
 */
package oracle.apps.fnd.acp.cm.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;

public class TechStackUtility {
  public  static final String RCS_ID = "$Header: TechStackUtility.java 120.0.12010000.7 2009/02/19 09:34:29 jdoe noship $";
  /**
   * Joiners for multi-part values: _SEP2 goes between the full version and the build label, _SPACE
   * between the parts of the other values.
   */
  static final String _SEP2   = " - ";
  static final String _SPACE  = " ";
  /**
   * Values written into the name attribute of a property element, naming the reading that element
   * holds.
   */
  static final String OA_FRAMEWORK = "OA_FRAMEWORK_VERSION";
  static final String JRAD = "ORACLE_APPLICATIONS_EXTENSION";
  static final String BC4J = "OA_BC4J_VERSION";
  static final String BIBEANS = "BIBEANS_RUNTIME";
  static final String MDS = "MDS_VERSION";
  static final String XML_PARSER = "XML_PARSER_VERSION";
  static final String AOL = "AOLJ_VERSION";
  static final String OS = "OPERATING_SYSTEM";
  static final String JR = "JAVA_RUNTIME";
  static final String JV = "JAVA_VERSION";
  static final String JS = "JAVA_SPECIFICATION";
  static final String JPF = "JAVA_PREFERENCES_FACTORY";
  static final String JVI = "JAVA_VENDOR_INFORMATION";
  static final String JVMI = "JAVA_VIRTUAL_MACHINE_INFORMATION";
  static final String JBOC = "JBO_COMPATIBLE";
  static final String JLIBPATH = "JAVA_LIBRARY_PATH";
  static final String JCLSPATH = "JAVA_CLASSPATH";
  static final String JDBC_VERSION = "JDBC_VERSION";
  static final String DATABASE_INFO = "DATABASE_INFO";
  
  static final String WEB_COMPONENT = "web";
  static final String JAVA_CATEGORY = "java";

  public TechStackUtility() {
  }

  /**
   * Ends the opening tag with the platform line separator, so each property element that follows
   * starts on its own line.
   */
  private static void openRootTag(Writer pWriter) throws Exception {

    pWriter.write("<ebs_node_properties>");
    pWriter.write(System.getProperty("line.separator"));
  }


  /**
   * Writes the closing tag with no trailing line separator.
   */
  private static void closeRootTag(Writer pWriter) throws Exception {
    pWriter.write("</ebs_node_properties>");
  }


  /**
   * Writes one element as one line: the name, the escaped attribute pairs in array order, the
   * escaped text, then the closing tag. Each attribute row is read as {name, value}, so a row with
   * fewer than two entries throws. The element name itself is not escaped.
   */
  private static void writeXMLNode(Writer pWriter, String pNodeName,
                                   String[][] pAttributes,
                                   String pNodeValue) throws Exception {

    // Only a value that is null, or exactly the text null in any case, is dropped.
    // StringBuffer.append(null) produces that text, so a property with a single missing source
    // writes no element, while a joined value with one missing part is still written with null
    // inside it.
    if (pNodeValue == null)
      return;
    if ("null".equalsIgnoreCase(pNodeValue))
      return;
    StringBuffer buf = new StringBuffer();
    buf.append("<" + pNodeName);

    // A null attribute array writes a bare element such as <x>text</x>.
    if (pAttributes != null) {
      for (int i = 0; i < pAttributes.length; i++) {
        buf.append(" " + encodeData(pAttributes[i][0]) + "=\"" +
                   encodeData(pAttributes[i][1]) + "\"");
      }
    }
    buf.append(">");
    buf.append(encodeData(pNodeValue));
    buf.append("</" + pNodeName + ">");
    pWriter.write(buf.toString());
    pWriter.write(System.getProperty("line.separator"));
    buf.setLength(0);
  }

  /**
   * Escapes the five XML-reserved characters, so the result works as element text or as a
   * double-quoted attribute value. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A
   * null argument throws NullPointerException.
   */
  public final static String encodeData(String pCont) {

    StringBuffer st = new StringBuffer();
    char[] data = pCont.toCharArray();

    for (int i = 0; i < data.length; i++) {
      if (data[i] == '&') {
        st.append("&amp;");
      } else if (data[i] == '<') {
        st.append("&lt;");
      } else if (data[i] == '>') {
        st.append("&gt;");
      } else if (data[i] == '"') {
        st.append("&quot;");
      } else if (data[i] == '\'') {
        st.append("&apos;");
      } else {
        st.append(data[i]);
      }
    }
    return st.toString();
  }

  /**
   * Writes the whole snapshot to pWriter without flushing or closing it; the caller owns the
   * writer. A failed class, field or method lookup, or a failed call, propagates out and stops
   * output after the elements already written.
   */
  public static void getTechSnapshot(Writer pWriter, String pMajorRelease) throws Exception {

    StringBuffer buf = new StringBuffer();
    String releasePrefix = "";
    
    // Maps the release to a prefix, checked in this order: 12.2.4 and R12.1 both give 12., and
    // 11.5.10 gives 11.; null leaves the prefix empty, and any other text throws before the root
    // tag is written.
    if(pMajorRelease != null){
      
      if(pMajorRelease.startsWith("12")){
        releasePrefix = "12.";
      }else if(pMajorRelease.startsWith("R12")){
        releasePrefix = "12.";
      }else if(pMajorRelease.startsWith("11")){
        releasePrefix = "11.";
      }else{
        throw new Exception("TechStackUtility: Could not detect the EBS major version: "+pMajorRelease);
      }
    }
    
 
    openRootTag(pWriter);

    // The framework constants are static fields, so they are read with get(null). With prefix 12.,
    // and if OA_PHASE is 1 and OA_MAJOR_VERSION is 3, the value is 12.1.3, followed by (built on
    // ...) when the build date is not blank.
    Class  classInstance = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
    
    buf.append(releasePrefix).append(classInstance.getDeclaredField("OA_PHASE").get(null))
      .append(".").append(classInstance.getDeclaredField("OA_MAJOR_VERSION").get(null));

    // The cast needs OA_BUILD_DATE to hold a String; a field of any other type throws
    // ClassCastException.
    String buildDate = (String)classInstance.getDeclaredField("OA_BUILD_DATE").get(null);
    
    if(buildDate != null && buildDate.trim().length() > 0){
      buf.append(" (built on ").append(buildDate).append(")");
    }

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", OA_FRAMEWORK },
                                  { "component", WEB_COMPONENT }, { "category", JAVA_CATEGORY } }
                 , buf.toString());

    classInstance = Class.forName("oracle.jrad.version.Version");
    
    buf = null;
    buf = new StringBuffer();
    
    // Builds VER_FULL, then " - build ", then BUILD_NUM; for example, V and 7 give V - build 7.
    buf.append( classInstance.getDeclaredField("VER_FULL").get(null) ).append(_SEP2)
                       .append("build ").append( classInstance.getDeclaredField("BUILD_NUM").get(null) );


    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", JRAD }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());

    buf = null;
    buf = new StringBuffer();
    classInstance = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
    buf.append(classInstance.getDeclaredField("OA_BC4J_VERSION").get(null));

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", BC4J}, { "component", WEB_COMPONENT }, { "category", JAVA_CATEGORY } }
                 , buf.toString());
    
    // Each of the three getProperty calls passes the rules key and the name held in a VersionInfo
    // field. Each result is followed by a space, so the joined value ends with a trailing space.
    Class biClass = Class.forName("oracle.dss.util.VersionInfo");
    
    buf = null;
    buf = new StringBuffer();    
        
    buf.append( biClass.getMethod("getProperty", new Class[]{String.class, String.class}).invoke(null, new Object[]{"oracle.dss.rules",
                  biClass.getDeclaredField("BUILD_VERSION").get(null)} )  ).append(_SPACE);
    
    buf.append( biClass.getMethod("getProperty", new Class[]{String.class, String.class}).invoke(null, new Object[]{"oracle.dss.rules",
                  biClass.getDeclaredField("BUILD_MODE").get(null)} ) ).append(_SPACE);
    
    buf.append( biClass.getMethod("getProperty", new Class[]{String.class, String.class}).invoke(null, new Object[]{"oracle.dss.rules",
                  biClass.getDeclaredField("RELEASE_DESCRIPTION").get(null)} ) ).append(_SPACE);


    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", BIBEANS}, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());
    
    buf = null;
    buf = new StringBuffer();    
    
    Class vutils = Class.forName("oracle.adf.mds.version.VersionUtils");
    // getCurrentVersion is called as a static method with no arguments, hence the null target and
    // the null argument list.
    buf.append(vutils.getMethod("getCurrentVersion", null).invoke(null, null));
    
    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", MDS }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());
    
    buf = null;
    buf = new StringBuffer();
    classInstance = Class.forName("oracle.xml.parser.v2.XMLParser");    
    // getReleaseVersion is looked up as a method declared on XMLParser itself; when that method is
    // static, the Class object passed as the invoke target is ignored.
    java.lang.reflect.Method method = classInstance.getDeclaredMethod("getReleaseVersion", null);
    buf.append( method.invoke(classInstance, null ));
    

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", XML_PARSER }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());        
    
    buf = null;
    buf = new StringBuffer();
    classInstance = Class.forName("oracle.apps.fnd.common.VersionInfo");    
    buf.append( classInstance.getDeclaredField("AOLJ_VERSION").get(null));
    
    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", AOL }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());    

    buf = null;
    buf = new StringBuffer();
    // From here on, each value comes from JVM system properties joined by single spaces; a
    // property that is not set appears as the text null inside the joined value.
    buf.append(System.getProperty("os.name")).append(_SPACE)
             .append(System.getProperty("os.version")).append(_SPACE)
             .append(System.getProperty("os.arch"));

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", OS }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());

    buf = null;
    buf = new StringBuffer();
    buf.append(System.getProperty("java.version"));

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", JV }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());


    buf = null;
    buf = new StringBuffer();
    buf.append(System.getProperty("java.runtime.name")).append(_SPACE)
             .append(System.getProperty("java.runtime.version"));

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", JR }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());

    buf = null;
    buf = new StringBuffer();
    buf.append(System.getProperty("java.specification.name")).append(_SPACE)
             .append(System.getProperty("java.specification.vendor")).append(_SPACE)
             .append(System.getProperty("java.specification.version"));

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", JS }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());


    buf = null;
    buf = new StringBuffer();
    buf.append(System.getProperty("java.vendor")).append(_SPACE)
             .append(System.getProperty("java.vendor.url")).append(_SPACE)
             .append(System.getProperty("java.vendor.url.bug"));

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", JVI }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());


    buf = null;
    buf = new StringBuffer();
    buf.append(System.getProperty("java.vm.info")).append(_SPACE)
             .append(System.getProperty("java.vm.name")).append(_SPACE)
             .append(System.getProperty("java.vm.specification.name")).append(_SPACE)
             .append(System.getProperty("java.vm.specification.vendor")).append(_SPACE)
             .append(System.getProperty("java.vm.specification.version")).append(_SPACE)
             .append(System.getProperty("java.vm.vendor")).append(_SPACE)
             .append(System.getProperty("java.vm.version"));

    writeXMLNode(pWriter, "property",
                 new String[][] { {"name", JVMI }, { "component", WEB_COMPONENT },
                                  { "category", JAVA_CATEGORY } }
                 , buf.toString());

    // Closes the root only after every property element has been written; the writer stays open.
    closeRootTag(pWriter);
  }

  /**
   * Expects the output path and the release, for example out.xml R12.1. Fewer than two arguments
   * print the usage text and exit with status 1; any extra arguments are ignored.
   */
  public static void main(String[] args) throws Exception {

    try {
      if (args.length < 2) {
        System.out.println("Usage: TechStackUtility <Output File with Path> <Release>");
        System.exit(1);
      } else {
        String fileName = args[0];
        String release = args[1];
        
        // FileWriter creates or truncates the file, and the buffered text reaches the file when
        // close flushes it.
        java.io.BufferedWriter bw = 
          new java.io.BufferedWriter(new java.io.FileWriter(fileName));
        
        getTechSnapshot(bw, release);
        bw.close();
      }
    } catch (Exception e) {
      // Any failure, such as an unknown release string or a missing class, prints its stack trace
      // to standard output and exits with status 1.
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      System.out.println("[TechStackUtility]: Exception while getting snapshot: " +
                         sw.toString());
      System.exit(1);
    }
  }
}
