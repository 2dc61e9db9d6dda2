/*
 * Shared base for the schema writers: it holds the generated and template XML documents, the
 * XMLPGEN data template, and the output writer. The XMLPGEN's names and merged data sets drive all
 * generation. Callers get a concrete writer from createSchema. They then either call
 * writeSchema(int, ...), which runs init to choose schema or data request, builds a fresh XMLPGEN
 * from the input and hands off to writeSchema(OutputStream), or set the XMLPGEN themselves first.
 * Subclasses can call createSchemaDocument to read names and decide whether anything is to be
 * emitted, build xsd elements with the create helpers, and send text through openStream,
 * writeToStream and closeStream.
 */
package oracle.xdo.dataengine.util.schema;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataModelProps;
import oracle.xdo.dataengine.XMLPGEN;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base class containing the generic schema generation methods
 *
 */
public class DataSchema implements Schema
{

  /**
   * Schema kind code; createSchema maps 1 to XSDSchema, 2 to XMLASchema, 3 to DescriptiveXML and 4
   * to XDMSchema, and the constructor overwrites this default.
   */
  protected int                   m_schema_Type       = 2;
  /** the generated schema document */
  protected XMLDocument           m_schemaDocument;
  /** template document */
  protected XMLDocument           m_templateDocument;
  /** XML schema namespace */
  protected static final String   XSDNS               = "http://www.w3.org/2001/XMLSchema";
  /** sql namespace */
  protected static final String   SQLNS               = "urn:schemas-microsoft-com:xml-sql";
  protected static final String   REPORTDATA          = "REPORT_DATA";

  /** data structure tag name */
  protected String                m_dataStructureTagName = "";
  /**
   * Replaced by the XMLPGEN root tag name in createSchemaDocument, then case-adjusted there once a
   * document is created.
   */
  protected String                m_reportName       = "DEFAULT";
  /** the root element for schema */
  protected Element               m_rootElement;
  /**
   * Copied from the data model props in createSchemaDocument; controls whether rowset wrapper tags
   * are included.
   */
  protected boolean               m_includeRowsetTag  = true;
   /** content is template or not, initialized in the init method. */
  protected boolean               m_templateFlag      = true;  // default
  /** This is the data template object */
  protected XMLPGEN               m_xmlpgen;
  protected DataModelProps         mDataModelProps;
  protected int                   mTemplateType       = 0;  // 0 - dhtml, 1 - xml
  /**
   * Target of writeToStream; set by openStream or by a writeSchema(BufferedWriter) override, and
   * must be set before any write.
   */
  protected BufferedWriter        m_writer            = null;
  /**
   * Filled by addRootAttribute; a repeated name keeps only the last value given.
   */
  protected Map<String, String>			m_rootAttributes 		= new HashMap<String, String>(3);
  /**
   * Set false only by createSchemaDocument, when a data request finds an empty merged data set.
   */
  protected boolean							m_processFlag				= true;

  public DataSchema ( int schemaType )
  {
    m_schema_Type = schemaType;
  }

  /**
   * Reads the structure and root tag names and the rowset option from m_xmlpgen, so setXMLPGEN and
   * init must run first. It returns null without building a document in two cases: a data request
   * with no merged data sets, which also clears m_processFlag, and a schema request whose merged
   * set has no data-structure entry. Otherwise it creates a fresh empty document and applies the
   * configured tag case to both names, so the names are case-adjusted only when a document is
   * returned.
   */
  protected XMLDocument createSchemaDocument() throws IOException, XDOException, XSLException
  {
		m_dataStructureTagName = m_xmlpgen.getStructureTagName();
		m_reportName = m_xmlpgen.getRootTagName();
		m_includeRowsetTag = m_xmlpgen.getDataModelProps().isMIncludeRowset();

		/* nothing to process when the merged result is empty */
		if( !m_templateFlag && m_xmlpgen.getDataContext().getMergedDataSet().size() < 1)
		{
			m_processFlag = false;
			return null;
		}

		if (m_templateFlag && !structureExists())
		{
			return null;
		}

	  m_schemaDocument = new XMLDocument();

    m_reportName = DEUtil.getStringCase(m_reportName, m_xmlpgen.getDataModelProps().mXMLTagCase);
    m_dataStructureTagName = DEUtil.getStringCase(m_dataStructureTagName, m_xmlpgen.getDataModelProps().mXMLTagCase);

    return m_schemaDocument;
  }

  protected Element createComplexElement()
  {
    Element complex = m_schemaDocument.createElement("xsd:complexType");
    return complex;
  }


  /**
   * Needs m_schemaDocument from createSchemaDocument. minOccurs 0 with maxOccurs unbounded lets
   * the child elements appear any number of times in any order, including not at all.
   */
  protected Element createChoiceElement()
  {
    Element choice = m_schemaDocument.createElement("xsd:choice");
    choice.setAttribute("maxOccurs", "unbounded");
    choice.setAttribute("minOccurs", "0");
    return choice;
  }


  protected Element createSeqElement()
  {
    Element seq = m_schemaDocument.createElement("xsd:sequence");
    return seq;
  }

  /**
   * Any nonzero value is treated as a data request.
   */
  public void init(int value)
  {
    if (value == 0)
    { // value: 0 - schema request, 1: template/data request
      m_templateFlag = true;
      mTemplateType = 0;
    }
    else
    {
      m_templateFlag = false;
      mTemplateType = 1;
    }
  }

  public void setXMLPGEN(XMLPGEN xmlpgen)
  {
    m_xmlpgen = xmlpgen;
  }

  protected void printSchema(Element e)
  {
    StringWriter sw = null;
    try
    {
      sw = new StringWriter();

      if (e != null)
      {
        XMLNode n = (XMLNode)e;
        n.print(sw);
        sw.flush();
      }
    }
    catch (Exception ex)
    {
      Logger.log(ex, Logger.EXCEPTION);
    }
    finally
    {
      try
      {
        if (sw != null)
        {
          sw.close();
        }
      }
      catch (Exception ex)
      {}
    }
  }


  public void setM_templateDocument(XMLDocument doc)
  {
    m_templateDocument = doc;
  }

  /**
   * Uses the same codes as m_schema_Type; any other code, such as 0 or 5, raises XDOException.
   */
  public static DataSchema createSchema(int schemaType) throws XDOException
  {
    if (schemaType == 2)
    {
      return (new XMLASchema());
    }
    else if (schemaType == 1)
    {
      return new XSDSchema();
    }
    else if (schemaType == 3)
    {
      return new DescriptiveXML();
    }
    else if (schemaType == 4)
    {
      return new XDMSchema();
    }
    else
    {
      throw new XDOException("Invalid Schema Type");
    }
  }

  /**
   * Every failure, including an IOException from opening the file, is rethrown wrapped in
   * XDOException, and the file stream is closed afterwards either way.
   */
  public void writeSchema( String fileName )
    throws IOException, XDOException, XSLException
  {
    FileOutputStream out = null;

    try
    {
      out = new FileOutputStream( fileName );
      writeSchema( out );
    }
    catch( Exception e )
    {
      throw new XDOException( e );
    }
    finally
    {
      try
      { if ( out != null ) { out.close(); } }
      catch( IOException e )
      { /* do nothing */ }
    }
  }

  /**
   * init must run before the branch because it sets mTemplateType. A descriptive XML schema (type
   * 3) or a data request reads the input as a data model; only a schema request for the other
   * types reads it as a data template. The new XMLPGEN replaces any earlier one before the write.
   */
  public void writeSchema( int template, InputStream in, OutputStream out )
    throws XDOException
  {
    try
    {
      init( template );
      XMLPGEN xmlpgen = new XMLPGEN();
      if (m_schema_Type == 3
            || (mTemplateType == 1))  // Xml
      {
        xmlpgen.setDataModel( in );
      }
      else
      {
        xmlpgen.setDataTemplate( in );
      }
      setXMLPGEN( xmlpgen );
      writeSchema( out );
    }
    catch (Exception e)
    {
      throw new XDOException( e );
    }
  }

  /**
   * The output is closed before the input, and a close failure on one does not stop the other from
   * being closed.
   */
  public void writeSchema( int template, String inFile, String outFile )
    throws XDOException
  {
    FileInputStream input = null;
    FileOutputStream out = null;

    try
    {
      input = new FileInputStream( inFile );
      out = new FileOutputStream( outFile );
      writeSchema( template, input, out );
    }
    catch (Exception e)
    {
      throw new XDOException( e );
    }
    finally
    {
      try
      {
        if ( out != null )
        { out.close(); }
      }
      catch (IOException e)
      {}
      try
      {
        if ( input != null )
          { input.close(); }
      }
      catch (IOException e)
      {}
    }
  }

  /**
   * Keeps CDATA sections as CDATA. The input stream is closed in the finally block even when
   * parsing fails, so the caller cannot read from it afterwards.
   */
  private static XMLDocument parse( InputStream is )
    throws XDOException
  {
    try
    {
      XMLDocument doc = null;
      try
      {
        DOMParser parser = new DOMParser();
        parser.retainCDATASection( true );

        // parse into DOM structure
        parser.parse( is );
        doc = parser.getDocument();
        parser.reset();
      }
      finally
      {
        if ( is != null )
          { is.close(); }
      }
      return doc;
    }
    catch (Exception e)
    {
      throw new XDOException( e );
    }
  }

  /**
   * Loads the file into m_templateDocument, replacing any earlier template.
   */
  protected void parse( String templateFile )
    throws XDOException
  {
    FileInputStream input = null;

    try
    {
      input = new FileInputStream( templateFile );
      m_templateDocument = parse( input );
    }
    catch (Exception e)
    {
      throw new XDOException( e );
    }
    finally
    {
      try
      { if ( input != null ) { input.close(); }}
      catch (IOException e)
      {}
    }
  }

  protected void openStream( OutputStream out ) throws XDOException
  {
    m_writer = IOUtil.getBufferedWriter( out );
  }

  protected void closeStream()
  {
    IOUtil.flushStream( m_writer );
  }

  /**
   * Flushes after every write, so text already written reaches the stream even if a later step
   * fails.
   */
  protected void writeToStream( String s )
    throws XDOException
  {
    try
    {
      m_writer.write( s );
      m_writer.flush();
    }
    catch (IOException e)
    {
      throw new XDOException( e ); // throw object so more information is displayed
    }
  }


  /**
   * Drops the first character if the string contains '<' anywhere, and the last character if it
   * contains '>' anywhere; for example "<G_EMP>" becomes "G_EMP". A null argument throws
   * NullPointerException.
   */
  protected String escapeTags( String s )
  {
    String t = s;

    if ( t.indexOf( '<' ) >= 0 )
    { t = t.substring( 1, t.length() ); }

    if ( t.indexOf( '>' ) >= 0 )
    { t = t.substring( 0, t.length() - 1 ); }

    return t;
  }

  /**
   * Merged data set entries are String arrays whose first item is the key. The loop stops at the
   * first key equal to "data-structure", ignoring case, and an empty set yields false.
   */
  private boolean structureExists()
  {
     boolean flag=false;
     for(Enumeration e=m_xmlpgen.getDataContext().getMergedDataSet().elements(); e.hasMoreElements();)
     {
      String[] data = ((String[])e.nextElement());
      String key=data[0];

      if("data-structure".equalsIgnoreCase(key))
      {
       flag=true;
       break;
      }
     }
   return flag;
  }

  /**
   * Parses a descriptive XML document and returns true if any nodeList has a name other than
   * exactly "data-structure", compared case-sensitively. Only when none does are the element
   * dataType attributes checked for xdo:xml, xsd:clob, xsd:blob or xsd:base64Binary. parse closes
   * the stream, and any failure becomes XDOException.
   */
  public static boolean isNonStructureExists( InputStream is )
    throws XDOException
  {
    try
    {
      boolean hasXmlData = false;

      XMLDocument doc = parse( is );
      NodeList elems = doc.getElementsByTagName( "nodeList" );

      for (int i = 0; i < elems.getLength(); i++)
      {
        Element elem = (Element)elems.item( i );
        String name = elem.getAttribute( "name" );
        if ( ! "data-structure".equals( name ) )
        {
          hasXmlData = true;
          break;
        }
      }
      if ( ! hasXmlData )
      {
        NodeList nl = doc.getElementsByTagName( "element" );
        for (int j = 0; j < nl.getLength(); j++)
        {
          Element e = (Element)nl.item( j );
          String dataType = e.getAttribute( "dataType" );
          if (    "xdo:xml".equals( dataType )
               || "xsd:clob".equals( dataType )
               || "xsd:blob".equals( dataType )
               || "xsd:base64Binary".equals( dataType )
             )
          {
            hasXmlData = true;
            break;
          }
        }
      }
      return hasXmlData;
    }
    catch (Exception e)
    {
      throw new XDOException( e );
    }
  }

	/**
	 * These interface callbacks are empty in this class, so calls to them have no effect here.
	 */
	@Override
	public void setName(String name) {
	}

	@Override
	public void setDescription(String description) {
	}

	@Override
	public void setDefaultDataSource(String dsRef) {
	}

	@Override
	public void setDefaultPackage(String pagckage) {
	}

	@Override
	public void setProperties(List<Property> props) {
	}

	@Override
	public void setParameters(List<Parameter> parameters) {
	}

	@Override
	public void setEventTriggers(List<Trigger> triggers) {
	}

	@Override
	public void setDataLinks(List<DataLink> datalink) {
	}

	@Override
	public void setDataSets(List<DataSet> dataset) {
	}

	@Override
	public void createStructure(String tagName, List<MetaData> metadata) {
	}

	@Override
	public void setLOVs(List<ValueSet> valueSet) {
	}
	
	public void addRootAttribute(String name, String value)
	{
		m_rootAttributes.put(name, value);
	}

	/**
	 * Writes nothing here; DescriptiveXML overrides both writeSchema variants.
	 */
	@Override
	public void writeSchema(BufferedWriter outstream) throws IOException,
			XDOException, XSLException {
	}

	@Override
	public void writeSchema(OutputStream outstream) throws IOException,
			XDOException, XSLException {
	}
}
