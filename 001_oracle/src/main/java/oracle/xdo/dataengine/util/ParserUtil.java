package oracle.xdo.dataengine.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import oracle.xdo.XDOException;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Helpers for the data model parsers: node names and children, references in element values,
 * and XML inputs for the SAX and DOM parsers.
 */
public class ParserUtil
{
  /** Reference kinds returned by resolveElementRef, as bits. */
  public static final int REF_PLSQL = 1;
  public static final int REF_PARAMETER = 2;
  public static final int REF_COLUMN = 8;
  public static final int REF_EXPRESSION = 0x10;

  /**
   * The number of child nodes, text nodes included.
   */
  public static int getNodeNumChildren(XMLNode node)
  {
    if (node == null)
      return 0;
    return node.getChildNodes().getLength();
  }

  /**
   * The tag of an element node; "" for any other node.
   */
  public static String getNodeText(XMLNode node)
  {
    if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
      return "";
    return node.getNodeName();
  }

  /**
   * The first child element, or null.
   */
  public static XMLNode getFirstChild(Node node)
  {
    if (node == null)
      return null;
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      if (child.getNodeType() == Node.ELEMENT_NODE)
        return (XMLNode)child;
    }
    return null;
  }

  /**
   * Splits a reference of an element value, group source or group filter into its kind and its
   * name: {kind bits as a decimal string, name}.
   * ":NAME", "@NAME" and an MDX bind "${NAME}" name a parameter (2); a plain "NAME", or one
   * such as "0REGION" that starts with digits, a column or data set (8);
   * "A.B" a package function or a cursor column of a data set (1|2); "A.B(args)" a package
   * function call (1); anything else, e.g. "SALARY * 12", is an expression (0x10).
   */
  public static String[] resolveElementRef(String ref) throws XDOException
  {
    if (ref == null)
      throw new XDOException("Missing reference");
    String s = ref.trim();
    int kind;
    String name = s;
    if (s.length() == 0)
      kind = 0;
    else if (s.startsWith(":") || s.startsWith("@"))
    {
      kind = REF_PARAMETER;
      name = s.substring(1);
    }
    else if (s.matches("\\$\\{.+\\}"))
    {
      kind = REF_PARAMETER;
      name = s.substring(2, s.length() - 1);
    }
    else if (s.matches("\\d*[A-Za-z_][\\w$#]*"))
      kind = REF_COLUMN;
    else if (s.matches("[A-Za-z_][\\w$#]*\\.[A-Za-z_][\\w$#]*"))
      kind = REF_PLSQL | REF_PARAMETER;
    else if (s.matches("[A-Za-z_][\\w$#]*\\.[A-Za-z_][\\w$#]*\\s*\\(.*\\)"))
      kind = REF_PLSQL;
    else
      kind = REF_EXPRESSION;
    return new String[] { String.valueOf(kind), name };
  }

  /**
   * Makes an input for a parser from data: {kind, input, opened here}, where kind 1 is an
   * InputSource, 2 an InputStream and 3 a Reader. A String is taken as XML text when it starts
   * with '<' or when mode is 2, else as a file name or URL.
   */
  public static Object[] prepareInputSource(int mode, Object data) throws XDOException
  {
    try
    {
      if (data instanceof InputSource)
        return new Object[] { Integer.valueOf(1), data, Boolean.FALSE };
      if (data instanceof InputStream)
        return new Object[] { Integer.valueOf(2), data, Boolean.FALSE };
      if (data instanceof Reader)
        return new Object[] { Integer.valueOf(3), data, Boolean.FALSE };
      if (data instanceof byte[])
        return new Object[] { Integer.valueOf(2), new ByteArrayInputStream((byte[])data), Boolean.TRUE };
      if (data instanceof File)
        return new Object[] { Integer.valueOf(2), new FileInputStream((File)data), Boolean.TRUE };
      if (data instanceof String)
      {
        String s = (String)data;
        if (mode == 2 || s.trim().startsWith("<"))
          return new Object[] { Integer.valueOf(3), new StringReader(s), Boolean.TRUE };
        if (new File(s).exists())
          return new Object[] { Integer.valueOf(2), new FileInputStream(s), Boolean.TRUE };
        return new Object[] { Integer.valueOf(1), new InputSource(s), Boolean.FALSE };
      }
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
    throw new XDOException("Unsupported XML input: " + (data == null ? null : data.getClass().getName()));
  }

  /**
   * Closes the input that prepareInputSource opened itself.
   */
  public static void closeInputs(Object[] inputs)
  {
    if (inputs == null || inputs.length < 3 || !Boolean.TRUE.equals(inputs[2]))
      return;
    try
    {
      if (inputs[1] instanceof InputStream)
        ((InputStream)inputs[1]).close();
      else if (inputs[1] instanceof Reader)
        ((Reader)inputs[1]).close();
    }
    catch (Exception e)
    {
    }
  }
}
