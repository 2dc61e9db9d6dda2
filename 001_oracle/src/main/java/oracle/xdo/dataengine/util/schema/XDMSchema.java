/*
 * Builds the definition in memory as a DOM only when writeSchema is called, so the setters may be
 * called in any order and only the values at write time count. build fixes the element order:
 * description, optional defaultPackage, dataProperties, dataSets, optional parameters, then an
 * optional output with the data structure. It serializes the document with indenting to a string,
 * which the writeSchema overloads send through the stream helpers inherited from DataSchema.
 */
package oracle.xdo.dataengine.util.schema;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.XDOException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * Writes a data model definition (the form DataModelParser reads) from the parts handed to it:
 * name, description, default data source and package, data properties, data sets, parameters
 * and the groups of the data structure.
 */
public class XDMSchema extends DataSchema
{
  /**
   * String parts default to empty, so an unset name gives name="" rather than failing; the default
   * data source and package are written only when non-empty.
   */
  private String m_name = "";
  private String m_description = "";
  private String m_defaultDataSource = "";
  private String m_defaultPackage = "";
  /**
   * The setters keep the caller's list itself; a null list makes build fail, wrapped as an
   * XDOException.
   */
  private List<Property> m_props = new ArrayList<Property>();
  private List<DataSet> m_dataSets = new ArrayList<DataSet>();
  private List<Parameter> m_parameters = new ArrayList<Parameter>();
  /**
   * Stays null until createStructure is called, and while it is null no output element is written.
   */
  private String m_structureTag;
  private List<MetaData> m_structure = new ArrayList<MetaData>();

  public XDMSchema()
  {
    super(4);
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public void setDescription(String description)
  {
    m_description = description;
  }

  public void setDefaultDataSource(String dsRef)
  {
    m_defaultDataSource = dsRef;
  }

  public void setDefaultPackage(String pkg)
  {
    m_defaultPackage = pkg;
  }

  public void setProperties(List<Property> props)
  {
    m_props = props;
  }

  public void setDataSets(List<DataSet> dataSets)
  {
    m_dataSets = dataSets;
  }

  public void setParameters(List<Parameter> parameters)
  {
    m_parameters = parameters;
  }

  /**
   * The groups of the data structure; tagName names the root element of the data.
   */
  public void createStructure(String tagName, List<MetaData> metadata)
  {
    m_structureTag = tagName;
    m_structure = metadata;
  }

  private String build() throws XDOException
  {
    try
    {
      XMLDocument doc = new XMLDocument();
      Element dm = doc.createElement("dataModel");
      doc.appendChild(dm);
      // The default namespace is set as a plain attribute on the root; the elements themselves are
      // created without a namespace.
      dm.setAttribute("xmlns", "http://xmlns.oracle.com/oxp/xmlp");
      dm.setAttribute("version", "2.0");
      dm.setAttribute("name", m_name);
      if (m_defaultDataSource != null && m_defaultDataSource.length() > 0)
        dm.setAttribute("defaultDataSourceRef", m_defaultDataSource);
      Element desc = doc.createElement("description");
      desc.appendChild(doc.createTextNode(m_description == null ? "" : m_description));
      dm.appendChild(desc);
      if (m_defaultPackage != null && m_defaultPackage.length() > 0)
      {
        Element pkg = doc.createElement("defaultPackage");
        pkg.appendChild(doc.createTextNode(m_defaultPackage));
        dm.appendChild(pkg);
      }
      // dataProperties is written even when there are no properties, and dataSets likewise.
      Element props = doc.createElement("dataProperties");
      for (Property p : m_props)
      {
        Element pe = doc.createElement("property");
        pe.setAttribute("name", p.getName());
        pe.setAttribute("value", p.getValue());
        props.appendChild(pe);
      }
      dm.appendChild(props);
      Element sets = doc.createElement("dataSets");
      for (DataSet ds : m_dataSets)
      {
        // A data set with no element of its own, such as Semantic, returns null and is skipped.
        Element e = ds.getDataSetElement(doc);
        if (e != null)
          sets.appendChild(e);
      }
      dm.appendChild(sets);
      // Unlike the sections above, parameters is left out entirely when the list is empty.
      if (!m_parameters.isEmpty())
      {
        Element params = doc.createElement("parameters");
        for (Parameter p : m_parameters)
          params.appendChild(p.getElement(doc));
        dm.appendChild(params);
      }
      if (m_structureTag != null)
      {
        Element output = doc.createElement("output");
        output.setAttribute("rootName", m_structureTag);
        Element nodeList = doc.createElement("nodeList");
        nodeList.setAttribute("name", "DATA-STRUCTURE");
        Element structure = doc.createElement("dataStructure");
        // rootName and tagName both take the tag given to createStructure; each top-level group
        // brings its elements and nested groups with it.
        structure.setAttribute("tagName", m_structureTag);
        for (MetaData md : m_structure)
          structure.appendChild(md.getGroupElement(doc));
        nodeList.appendChild(structure);
        output.appendChild(nodeList);
        dm.appendChild(output);
      }
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      StringWriter sw = new StringWriter();
      t.transform(new DOMSource(doc), new StreamResult(sw));
      return sw.toString();
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * Calls the inherited helpers in order: openStream, then writeToStream with the built text, then
   * closeStream.
   */
  public void writeSchema(OutputStream out) throws XDOException
  {
    openStream(out);
    writeToStream(build());
    closeStream();
  }

  /**
   * The caller's writer becomes m_writer and closeStream is not called, so the caller closes it.
   */
  public void writeSchema(BufferedWriter out) throws XDOException
  {
    m_writer = out;
    writeToStream(build());
  }
}
