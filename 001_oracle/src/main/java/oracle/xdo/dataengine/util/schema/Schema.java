/*
 * Collects the parts of a data model through its setters and writes the result with a writeSchema
 * overload, whose target is a buffered writer, a byte stream or a file name.
 */
package oracle.xdo.dataengine.util.schema;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xml.parser.v2.XSLException;

/**
 * A schema of a data model's output, or a data model definition, that is written to a stream.
 */
public interface Schema
{
  public void setName(String name);

  public void setDescription(String description);

  public void setDefaultDataSource(String dsRef);

  public void setDefaultPackage(String pkg);

  public void setProperties(List<Property> props);

  public void setParameters(List<Parameter> parameters);

  public void setEventTriggers(List<Trigger> triggers);

  public void setDataLinks(List<DataLink> datalink);

  /**
   * XDMSchema writes each data set through its own getDataSetElement and skips those that return
   * null.
   */
  public void setDataSets(List<DataSet> dataset);

  /**
   * tagName names the data's root element, and metadata holds the top-level groups with their
   * nested groups.
   */
  public void createStructure(String tagName, List<MetaData> metadata);

  public void setLOVs(List<ValueSet> valueSet);

  public void writeSchema(BufferedWriter outstream) throws IOException, XDOException, XSLException;

  public void writeSchema(OutputStream outstream) throws IOException, XDOException, XSLException;

  public void writeSchema(String fileName) throws IOException, XDOException, XSLException;
}
