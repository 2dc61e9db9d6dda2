/*
 * Produces a descriptive outline of a report's data as text: an output element holding nodeList,
 * node, group and element entries that carry names, labels and data types. writeDescriptiveXML
 * reads the merged data sets, parameters, data sources and group tree from the XMLPGEN set on the
 * base class. It assembles everything in one buffer before a single writeToStream call. Group
 * trees are rendered by writeGroupStructure and the recursive writeData, and leaf items are
 * formatted by writeElement. Parameter, group and element names go through the configured tag
 * case.
 */
package oracle.xdo.dataengine.util.schema;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.DataGroup;
import oracle.xdo.dataengine.DataMTypes;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.ParameterList;
import oracle.xdo.dataengine.definition.DataElementObject;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xml.parser.v2.XSLException;

/**
 * Creates DescriptiveXML schema based on the data in the XMLPGEN object.
 *
 */
public class DescriptiveXML extends DataSchema
{
	/**
	 * One buffer holds the whole document; it is cleared at the start of each writeDescriptiveXML
	 * call, so repeated writes do not accumulate output.
	 */
	private StringBuffer _dstructure = new StringBuffer(100);
  public DescriptiveXML()
  {
    super(3);
  }

  /**
   * Returns an empty string unless the data model props ask for parameters. A parameter is kept
   * only if it is not a system parameter, checked on its upper-cased name, and its
   * include-in-output value is "true", ignoring case. It is typed xsd:string when it allows
   * multiple values, or when it allows All and has an all value, because && binds tighter than ||;
   * for example, multiple false, all true and allValue true gives xsd:string.
   */
  private String getParameters()
  {
    StringBuffer paramSb = new StringBuffer();
    Iterator it = m_xmlpgen.getDataContext().getParameters().iterator();
		if (m_xmlpgen.getDataModelProps().isMIncludeParameters())
		{
    while (it.hasNext())
    {
      oracle.xdo.dataengine.Parameter p = (oracle.xdo.dataengine.Parameter)it.next();
			if (!ParameterList.isSystemParameter(p.getName().toUpperCase())
					&& p.getM_include_in_output().equalsIgnoreCase("true"))
			{
      String pName = DEUtil.getStringCase(p.getName(),
                                          m_xmlpgen.getDataModelProps().mXMLTagCase);
      String datatype = DataMTypes.getXSDType(p.getParameterDataType());
      // multiple select for parameter
      if (p.isM_multiple() || p.isM_all() && p.isM_allValue())
      {
         datatype = "xsd:string";
      }

      paramSb.append("<element name=\"" + pName
                     + "\" label=\"" + DEUtil.escapeText(p.getLabel())
                     + "\" dataType=\"" + datatype + "\"/>\n");
    }
    }
    }
    return paramSb.toString();
  }

  /**
   * With more than one merged data set, a wrapper nodeList named after the root tag holds the
   * parameters and every entry. An entry keyed data-structure becomes the group tree; any other
   * key is looked up among the data source names.
   */
  private void writeDescriptiveXML()
      throws XDOException
  {
	String root = DEUtil.getStringCase(m_xmlpgen.getRootTagName(),
                                     m_xmlpgen.getDataModelProps().mXMLTagCase);
  String dataStructureTagName = m_xmlpgen.getStructureTagName();
	_dstructure.setLength(0);
	_dstructure.append( "<output>\n" );

// print only if there is more than one root node
// (data structure, xml dataset)
    if ( m_xmlpgen.getDataContext().getMergedDataSet().size() > 1 )
    {
      _dstructure.append( "<nodeList name=\"" + getName(root)
                    + "\" " + "label=\"" + root + "\">\n");
      _dstructure.append(getParameters());
    }
    for (Enumeration e=m_xmlpgen.getDataContext().getMergedDataSet().elements() ; e.hasMoreElements() ;)
    {
        String[] data = ((String[])e.nextElement());
        String key=data[0];

        if("data-structure".equalsIgnoreCase(key))
        {
           _dstructure.append("<nodeList name=\"" + getName(dataStructureTagName)
                    + "\" " + "label=\"" + getName(dataStructureTagName)
                  + "\" dataType=\"xdo:dataStructure" + "\">\n");
           // Parameters are written only once: here when the data structure is the sole entry,
           // otherwise inside the wrapper opened above.
           if ( m_xmlpgen.getDataContext().getMergedDataSet().size() == 1 )
           {
             _dstructure.append(getParameters());
           }
           _dstructure.append(writeGroupStructure());
           _dstructure.append("</nodeList>");
        }
        else
        {
          // Names are matched ignoring case; every data source that matches emits a self-closing
          // xdo:xml nodeList, and a key with no match emits nothing.
          for (Iterator it=m_xmlpgen.getDataContext().getDataSources().iterator() ; it.hasNext() ;)
          {
            DataSource ds=(DataSource)it.next();
            if (ds.getName().equalsIgnoreCase(key))
            {
              String dsHeader = DEUtil.getValidXmlTagName(ds.getName());
              _dstructure.append("<nodeList name=\"" + dsHeader + "\" " +
                                 "label=\"" + ds.getName() +
                                "\" dataType=\"xdo:xml" + "\"/>\n");
            }
          }
        }
    }
    // Closes the wrapper under the same size test that opened it, so the tags stay balanced.
    if ( m_xmlpgen.getDataContext().getMergedDataSet().size() > 1 )
    {
      _dstructure.append("</nodeList>");
    }
    _dstructure.append("</output>\n");
    writeToStream( _dstructure.toString() );
  }

  /**
   * The order matters: openStream sets m_writer, which writeDescriptiveXML uses, and closeStream
   * flushes it after the text is written.
   */
  public void writeSchema( OutputStream out )
    throws XDOException
  {
    openStream( out );
    writeDescriptiveXML();
    closeStream();
  }

		/**
		 * Writes into the caller's writer without opening or closing it.
		 */
		@Override
		public void writeSchema(BufferedWriter ostream) throws IOException, XDOException, XSLException
		{
			m_writer = ostream;
			writeDescriptiveXML();
		}

  /**
   * Walks only the root group's direct children. A group whose parent is named "report", ignoring
   * case, is written together with its subtree; other groups are skipped, and elements are written
   * where they occur. With the rowset option on, each group is wrapped in a node named from its
   * rowset tag.
   */
  private String writeGroupStructure() throws XDOException
  {
    StringBuffer sb = new StringBuffer();
    DataGroup rootGroup = m_xmlpgen.getDataContext().getRootGroup();
    Iterator it = rootGroup.getChildComponent();
    while ( it.hasNext() )
    {
      Object comp = it.next();
      if ( comp instanceof DataGroup )
      {
        DataGroup dg = (DataGroup)comp;
        if ( dg.getParent() != null )
        {
          DataGroup parent = dg.getParent();
          if ( parent.getName().equalsIgnoreCase( "report" ) )
          {
            if ( m_xmlpgen.getDataModelProps().isMIncludeRowset() )
            {
              sb.append( "<node name=\"" + getName(escapeTags( dg.getStartRowSetTag() ))
                         + "\" label=\"" + DEUtil.escapeText(dg.getName()) + "\">\n" );
            }
            sb.append( "<group name=\"" + getName(escapeTags( dg.getStartTag() ))
                       + "\" label=\"" + DEUtil.escapeText( dg.getLabel() ) + "\">\n" );
            writeData(dg, sb);
            sb.append( "</group>\n" );
            if ( m_xmlpgen.getDataModelProps().isMIncludeRowset() )
            {
              sb.append( "</node>\n" );
            }
          }
        }
      }
      else if ( comp instanceof oracle.xdo.dataengine.DataElement )
      {
        writeElement((oracle.xdo.dataengine.DataElement) comp, sb);
      }
    }
    return sb.toString();
  }

  /**
   * Recurses depth-first, writing only child groups whose parent's name equals this group's name,
   * ignoring case, so the output nests the same way as the group tree.
   */
  private void writeData(DataGroup rootGroup, StringBuffer sb)
  {
    Iterator it = rootGroup.getChildComponent();
    while ( it.hasNext() )
    {
      Object comp = it.next();
      if ( comp instanceof DataGroup )
      {
        DataGroup dg = (DataGroup)comp;
        if ( dg.getParent() != null )
        {
          DataGroup parent = dg.getParent();
          if ( parent.getName().equalsIgnoreCase( rootGroup.getName() ) )
          {
            if ( m_xmlpgen.getDataModelProps().isMIncludeRowset() )
            {
              sb.append( "<node name=\"" + getName(escapeTags( dg.getStartRowSetTag() ))
                         + "\" label=\"" + DEUtil.escapeText(dg.getName()) + "\">\n" );
            }
            sb.append( "<group name=\"" + getName(escapeTags( dg.getStartTag() ))
                       + "\" label=\"" + DEUtil.escapeText( dg.getLabel() ) + "\">\n" );
            writeData(dg, sb);
            sb.append( "</group>\n" );
            if ( m_xmlpgen.getDataModelProps().isMIncludeRowset() )
            {
              sb.append( "</node>\n" );
            }
          }
        }
      }
      else if ( comp instanceof oracle.xdo.dataengine.DataElement )
      {
        writeElement((oracle.xdo.dataengine.DataElement) comp, sb);
      }
    }
  }

  /**
   * Prefers the source data type and falls back to the XSD mapping of the internal type when that
   * is null or empty. Clob and blob are reported as xsd:string. The function attribute appears
   * only for aggregated elements and carries the upper-cased subtype name; for example, a subtype
   * printing as "Sum" gives function="SUM".
   */
  private void writeElement( oracle.xdo.dataengine.DataElement e, StringBuffer sb )
  {
    String dataType = e.getSrcDataType();
    DataElementObject.AggrType aggFuncType = e.getAggrSubType();
    if ( dataType == null || dataType.equals( "" ) )
    {
      dataType = DataMTypes.getXSDType( e.getDataType() );
    }
    /**
     * Use xsd:string for clob and blob for descriptive xml
     */
    if ( isLobType( dataType) )
    {
      dataType = "xsd:string";
    }
    sb.append( "<element name=\"" + getName(e.getName()) + '"' );
    sb.append( " label=\"" + DEUtil.escapeText(e.getLabel()) + '"' );
    sb.append( " dataType=\"" + dataType + '"' );
    if ( aggFuncType != DataElementObject.AggrType.None )
    {
      sb.append( " function=\"" + e.getAggrSubType().toString().toUpperCase() + '"');
    }
    sb.append("/>\n");
  }


  /**
   * Applies the data model's configured XML tag case to a name.
   */
  private String getName(String name)
  {
    return DEUtil.getStringCase(name, m_xmlpgen.getDataModelProps().mXMLTagCase);
  }

  /**
   * Compares ignoring case; a null type throws NullPointerException.
   */
  private boolean isLobType(String type)
  {
    boolean ret = false;
      if (   type.equalsIgnoreCase("xsd:clob")
          || type.equalsIgnoreCase("xsd:blob")
         )
      {
        ret = true;
      }
    return ret;
  }

}
