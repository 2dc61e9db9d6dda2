package oracle.xdo.servlet.util;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The names of the data elements of a report's data, as offered for bursting and delivery keys:
 * the columns of its query, the elements of its data template, or the value elements of its data.
 */
public class ElementList
{
  /** The column names of the query's result, in their order. */
  public Vector<String> getSqlQueryElementList(String query, Connection conn) throws SQLException
  {
    Vector<String> names = new Vector<String>();
    PreparedStatement stmt = conn.prepareStatement(query);
    ResultSet rs = null;
    try
    {
      ResultSetMetaData md = stmt.getMetaData();
      if (md == null)
      {
        stmt.setMaxRows(1);
        rs = stmt.executeQuery();
        md = rs.getMetaData();
      }
      for (int i = 1; i <= md.getColumnCount(); i++)
        names.add(md.getColumnName(i));
    }
    finally
    {
      if (rs != null)
        rs.close();
      stmt.close();
    }
    return names;
  }

  /**
   * The names of the elements of the data template's groups; none when it cannot be read.
   */
  public Vector<String> getDataTemplateElementList(InputStream in)
  {
    Set<String> names = new LinkedHashSet<String>();
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
      NodeList elements = doc.getElementsByTagName("element");
      for (int i = 0; i < elements.getLength(); i++)
      {
        String name = ((Element) elements.item(i)).getAttribute("name");
        if (name.length() > 0)
          names.add(name);
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return new Vector<String>(names);
  }

  /**
   * The names of the elements of the XML data that hold values (have no child elements), each
   * once, in the order they first appear.
   */
  public Vector<String> getXMLElementList(InputStream in) throws IOException, XDOException
  {
    final Set<String> names = new LinkedHashSet<String>();
    final Deque<boolean[]> open = new ArrayDeque<boolean[]>();
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler()
      {
        public void startElement(String uri, String localName, String qName, Attributes atts)
        {
          if (!open.isEmpty())
            open.peek()[0] = true;
          open.push(new boolean[] { false });
        }

        public void endElement(String uri, String localName, String qName)
        {
          if (!open.pop()[0])
            names.add(qName);
        }
      });
    }
    catch (SAXException e)
    {
      throw new XDOException(e);
    }
    catch (javax.xml.parsers.ParserConfigurationException e)
    {
      throw new XDOException(e);
    }
    return new Vector<String>(names);
  }
}
