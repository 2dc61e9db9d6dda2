/*
 * Stand-in for the maker's XML parser (the base of its DOM and SAX parsers), which no registry may
 * serve here. The parsing is the JDK's JAXP.
 */
package oracle.xml.parser.v2;

public abstract class XMLParser
{
  /** Names this stand-in and the Java runtime whose JAXP does the parsing. */
  public static String getReleaseVersion()
  {
    return "XML parser stand-in over JAXP, Java " + System.getProperty("java.version");
  }
}
