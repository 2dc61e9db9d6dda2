/*
 * Turns an XML data template into the model held by a DataContext. A constructor, setDataTemplate
 * or setXMLDocument first builds the DOM and locates the dataTemplate root. templateParser then
 * walks that root's children and hands each one to the parser for parameters, properties,
 * lexicals, queries, triggers or the data structure. Each parser fills the shared context: its
 * parameter list, data sources, links, groups and summary columns, plus the name-keyed attributes
 * and objects maps. Order matters: the context and a DataHandler must be set first, and dataQuery
 * must come before dataStructure, because groups look up their source by name. Once every child is
 * parsed, summary columns are linked to the elements they aggregate.
 */
package oracle.xdo.dataengine;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPParsedFormula;
import oracle.xdo.common.formula2.FPParser;
import oracle.xdo.common.formula2.FPParserFactory;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.InParam;
import oracle.xdo.dataengine.datasource.PlsqlFunctionCall;
import oracle.xdo.dataengine.definition.DataElementObject;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Local parser for data template definitions.
 */

public class DataTemplateParser
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/DataTemplateParser.java /bipub_11.1.1.7.0/3 2013/09/17 10:56:36 jdoe Exp $";

  /**
   * The parsed template DOM; it stays null when parsing failed, because every constructor logs the
   * exception instead of rethrowing it.
   */
  XMLDocument doc=null;
  DataContext m_dc;
  /**
   * The root element, selected by the XPath /dataTemplate. templateParser reads attributes and
   * children from it, so it must be non-null before that call.
   */
  Element retElem=null;
  /**
   * Set by dataQueryParser when links merge all queries into the single Q_WITH source; groupParser
   * then binds every group to that source instead of resolving each group's source attribute.
   */
  boolean     _withQuery=false;
  /**
   * One formula parser shared by expression group filters and expression elements.
   */
  private FPParser mFPParser = FPParserFactory.createFormulaParser();
  /**
   * Extracts bind variables from triggers, PL/SQL group filters and PL/SQL elements. It must be
   * supplied through setDataHandler before templateParser meets any of these.
   */
  DataHandler m_dh;
  /**
   * Raised when a lexical or a PL/SQL group filter is parsed, since both need a database
   * connection.
   */
  protected boolean m_isConnectionRequired;
  protected int m_numNodeList=0;

  public DataTemplateParser()
  {

  }

  /**
   * Encodes the string as UTF-8 bytes and delegates to the stream overload; an encoding failure is
   * only logged.
   */
  public void setDataTemplate(String template)
  {
    try
    {
      setDataTemplate(new ByteArrayInputStream(template.getBytes("UTF-8")));
    }
    catch (Exception ioe)
    {
      Logger.log("SetDataTemplateString:"+ioe, Logger.EXCEPTION);
    }
  }

  public DataTemplateParser(String xml,DataContext dc)
  {

    // The context is stored before parsing, so it is set even when the XML below fails to parse.
    this.m_dc=dc;
    DOMParser parser = new DOMParser();
    parser.retainCDATASection(true);

    try
    {
       parser.parse(xml);
       doc = parser.getDocument();

       parser.reset();

       // Yields null when the document root has another name, and templateParser later depends on
       // this element.
       retElem = (Element) doc.selectSingleNode("/dataTemplate");
    }
    catch (Exception e)
    {
      Logger.log(e);
    }
  }

  /**
   * Constructs the Data Template parser with the given input stream
   * @param inputStream input stream of the data template.
   */
  public DataTemplateParser(InputStream inputStream,DataContext dc)
  {
    try
    {
		  this.m_dc=dc;
      DOMParser parser = new DOMParser();
      parser.retainCDATASection(true);
      parser.parse(inputStream);

      doc = parser.getDocument();
      // The whole document text goes to the statement-level log, ahead of the root lookup.
      writeToDebugLog("Data Template ......");
      writeToDebugLog(doc.toString());

      retElem = (Element) doc.selectSingleNode("/dataTemplate");
    }
    catch (Exception e)
    {
      Logger.log(e);
    }
  }
  /**
   * Constructs the Data Template parser with the given Reader
   * @param inputReader Reader of the data template.
   */
  public DataTemplateParser(Reader inputReader,DataContext dc)
  {
    try
    {
		  this.m_dc=dc;
      DOMParser parser = new DOMParser();
      parser.retainCDATASection(true);
      parser.parse(inputReader);

      doc = parser.getDocument();
      writeToDebugLog("Data Template ......");
      writeToDebugLog(doc.toString());

      retElem = (Element) doc.selectSingleNode("/dataTemplate");
    }
    catch (Exception e)
    {
      Logger.log(e);
    }
  }

  /**
   * Assumes a successful parse, a non-null context and a data handler. Any exception, including an
   * XDOException raised for a group with an unknown source, is logged rather than rethrown, which
   * can leave the context only partly filled.
   */
  public void templateParser() throws XDOException
  {
    try
    {

      // ParserUtil's child count bounds the loop over the DOM child list taken on the next line.
      int numchd = ParserUtil.getNodeNumChildren((XMLNode)retElem);

      NodeList children = retElem.getChildNodes();
      // Stays true until the first dataStructure child has been parsed, so a trigger's type
      // depends on where it sits relative to that element.
      boolean flag = true;


      // Uppercased because elementParser compares uppercased PL/SQL references against this
      // package name followed by a dot.
      String defaultPackage = retElem.getAttribute("defaultPackage").toUpperCase();

      m_dc.setDefaultPackage(defaultPackage);


      String dataSourceRef = retElem.getAttribute("dataSourceRef");
      m_dc.setDefaultDataSourceRef(dataSourceRef);


      String rootName = retElem.getAttribute("name");
      m_dc.setRootName(rootName);

     for (int i = 0; i < numchd; i++)
     {

        XMLNode child = (XMLNode) children.item(i);
        // The returned text is matched against element names without regard to case, so parameters
        // and PARAMETERS are treated alike; unmatched tags are ignored.
        String tag = ParserUtil.getNodeText(child);
        if (tag.equalsIgnoreCase("parameters"))
          parameterParser((Element)child, "parameter");
        else if (tag.equalsIgnoreCase("properties"))
          propertiesParser((Element)child);
         else if (tag.equalsIgnoreCase("lexicals"))
            parseLexicals((Element)child);
        else if (tag.equalsIgnoreCase("dataQuery"))
          dataQueryParser((Element)child);
         else if (tag.equalsIgnoreCase("dataTrigger"))
         {
           Element el = (Element)child;
           // The trigger's code comes from its source attribute, wrapped by
           // constructGroupFilterCode; bind variables are extracted through m_dh before the
           // trigger joins the context's trigger list.
           DataTrigger trigger = new DBTriggerEvent(el.getAttribute("name"));
           // triggers before the data structure run before data, the others after
           if(flag) trigger.setType(0);
           else trigger.setType(1);
           trigger.setTriggerCode(PlsqlFunctionCall.constructGroupFilterCode(el.getAttribute("source")));
           m_dh.extractBindVariables(trigger,null);
           m_dc.getTriggersList().add(trigger);
         }
         else if (tag.equalsIgnoreCase("dataStructure"))
         {

          dataStructureParser((Element)child);
          flag=false;

         }

     }

     // Runs after the loop so that every element any summary refers to is already registered in
     // the attributes map.
     linkSummaryColumns();
   }
   catch (Exception e)
   {
     Logger.log(e);
   }

 }


  private void dataQueryParser(Element dsElement) throws Exception
  {
    writeToDebugLog("Inside dataQueryParser...");

    int numchd = ParserUtil.getNodeNumChildren((XMLNode)dsElement);

    NodeList children = dsElement.getChildNodes();

    for (int i = 0; i < numchd; i++)
    {
      XMLNode child = (XMLNode) children.item(i);
      String tag = ParserUtil.getNodeText(child);


      // Both tags become a DataSource whose query is the element's text. Each gets the model's
      // default connection; only storedProcedure changes the type.
      if (tag.equalsIgnoreCase("sqlStatement") || tag.equalsIgnoreCase("storedProcedure"))
      {
        DataSource ds = new DataSource(((Element)child).getAttribute("name"));

        // This reference is read later by setConnection and getDataSourceRef, which treat a
        // non-empty value as a named connection.
        ds.m_dataSourceRef =((Element)child).getAttribute("dataSourceRef");

        ds.setConnection(m_dc.getDataModelProps().getDefaultConnection());

        if (tag.equalsIgnoreCase("storedProcedure"))
          ds.setDataSourceType(DataSourceObject.Type.storedProcedure);

        ds.setSQLQuery(child.getText());

        m_dc.getDataSources().add(ds);
      }
      else if (tag.equalsIgnoreCase("link"))
      {
        XMLElement childEl = (XMLElement) child;
        // A link records parent and child query, their columns and a condition operator;
        // constructSingleQuery later concatenates these as written.
        QueryLink link = new QueryLink();
        link.setParentQuery(childEl.getAttribute("parentQuery"));
        link.setParentColumn(childEl.getAttribute("parentColumn"));
        link.setChildQuery(childEl.getAttribute("childQuery"));
        link.setChildColumn(childEl.getAttribute("childColumn"));
        link.setCondition(childEl.getAttribute("condition"));
        m_dc.getLinks().add(link);
      }
      else if (tag.equalsIgnoreCase("xml"))
      {
        Element childEl = (Element) child;
        DataSource ds = new DataSource(childEl.getAttribute("name"));
        ds.setDataSourceType(DataSourceObject.Type.xml);
        ds.setParameter("expressionPath", childEl.getAttribute("expressionPath"));

        // A url child is required; its first child node's value, trimmed, is the location. Realm,
        // credentials and method are stored as parameters, and the method goes under the key http.
        XMLElement httpUrlElement = (XMLElement) ((XMLElement)child).selectSingleNode("./url");

        if(httpUrlElement == null)
          throw new XDOException("Error : Missing or invalid HTTP/FILE Url...");

        String httpURL = httpUrlElement.getChildNodes().item(0).getNodeValue();
        ds.setParameter("url", httpURL.trim());

        String realm = httpUrlElement.getAttribute("realm");
        String username = httpUrlElement.getAttribute("username");
        String passwd = httpUrlElement.getAttribute("password");
        String method = httpUrlElement.getAttribute("method");

        ds.setParameter("realm", realm);
        ds.setParameter("username", username);
        ds.setParameter("password", passwd);
        ds.setParameter("http", method);
        XMLElement wsParameters = (XMLElement) ((XMLElement)child).selectSingleNode("./parameters");
        // An optional parameters child becomes bind parameters on this source.
        if (wsParameters!=null)
        parseWSDLParameters(ds, wsParameters);

        m_dc.getDataSources().add(ds);
      }
    }

			// When any link exists, the links are ordered from the root link and every query is
			// merged into one WITH statement. The source list is then replaced by that single
			// Q_WITH source, so the individual sources are not registered below.
			if(!m_dc.getLinks().isEmpty())
			{
				sortDataLink();
				String withStmt= constructSingleQuery();
				_withQuery=true;
				DataSource ds = new DataSource("Q_WITH");
				ds.setSQLQuery(withStmt);
				ds.setConnection(m_dc.getDataModelProps().getDefaultConnection());
				m_dc.setDataSources(new ArrayList<DataSource>());
				m_dc.getDataSources().add(ds);
			}
		// Each remaining source is stored in the objects map under its uppercased name;
		// groupParser and createCursorDataSet look sources up by that key.
		Iterator it=m_dc.getDataSources().iterator();
		while(it.hasNext())
		{
			DataSource ds=(DataSource)it.next();
			m_dc.getObjects().put(ds.getName().toUpperCase(),ds);
		}
  }

  /**
   * Builds the merged query in two passes: first one WITH entry per data source plus a select
   * list, then a FROM clause assembled from each link's linkStatement. Example: sources Q1 and Q2
   * and one link Q1.DEPTNO=Q2.DEPTNO give "with Q1 as (...),Q2 as (...) select Q1.* , Q2.* from Q1
   * left join Q2 on Q1.DEPTNO=Q2.DEPTNO" (line breaks left out).
   */
  private String constructSingleQuery()
	{
		writeToDebugLog("Inside constructSingleQuery...");

		// Starts with 100 KB of capacity, since the text of every query is copied in.
		StringBuffer sql=new StringBuffer(100*1024);
		sql.append("with \n");

		Iterator it=m_dc.getDataSources().iterator();
		Iterator it1=null;
		DataSource ds=null;
		QueryLink ln=null;
		QueryLink ln1=null;
		String select="";
		int flag=0;
		// Works as a set of query names already joined into the FROM clause; the stored values are
		// never read.
		Hashtable qlist=new Hashtable();

		while(it.hasNext())
		{

			// The first source is written without a separator; each later one is preceded by a
			// comma in both the WITH list and the select list.
			if(flag==0)
			{
				 flag=1;
			}
			else
			{
				sql.append(",\n");
				select=select+", ";
			}
			ds=(DataSource)it.next();
			sql.append((ds.getName()+" as ("+ds.getSQLQuery().trim()+" )"));
			select=(select+ds.getName()+".* ");

		}
		sql.append("\n select "+ select+"\n");

		it=m_dc.getLinks().iterator();
		flag=0;
			while (it.hasNext())
			{
				ln=(QueryLink)it.next();
					// The first link, which sortDataLink put first, opens the FROM clause with its
					// parent left-joined to its child and records both names as joined.
					if(flag==0)
					{

						ln.linkStatement="from "+ln.getParentQuery()+" left join "+ln.getChildQuery()+"\n\t"+"on "+ln.getParentQuery()+"."+ln.getParentColumn()+ln.getCondition()+ln.getChildQuery()+"."+ln.getChildColumn()+"\n";
						qlist.put(ln.getParentQuery(),"");
						qlist.put(ln.getChildQuery(),"");
						ln.include=true;
						flag=1;
					}

					// Each later link is chosen by which of its two queries is already joined. If
					// both are, it adds an and-condition that extends the previous ON clause. If
					// only one is, it left-joins the missing query. If neither is, it left-joins
					// the parent and records both names.
					if (!ln.include)
					{
						if((qlist.containsKey(ln.getParentQuery()))&&(qlist.containsKey(ln.getChildQuery())))
						{
							ln.linkStatement="\t and "+ln.getParentQuery()+"."+ln.getParentColumn()+ln.getCondition()+ln.getChildQuery()+"."+ln.getChildColumn()+"\n";
						}
						else if((qlist.containsKey(ln.getParentQuery()))&&(!qlist.containsKey(ln.getChildQuery())))
						{
							ln.linkStatement="left join "+ln.getChildQuery()+" on "+ln.getParentQuery()+"."+ln.getParentColumn()+ln.getCondition()+ln.getChildQuery()+"."+ln.getChildColumn()+"\n";
							qlist.put(ln.getChildQuery(),"");
						}
						else if((!qlist.containsKey(ln.getParentQuery()))&&(qlist.containsKey(ln.getChildQuery())))
						{
							ln.linkStatement="left join "+ln.getParentQuery()+" on "+ln.getParentQuery()+"."+ln.getParentColumn()+ln.getCondition()+ln.getChildQuery()+"."+ln.getChildColumn()+"\n";
							qlist.put(ln.getParentQuery(),"");
						}
						else
						{
							ln.linkStatement="left join "+ln.getParentQuery()+" on "+ln.getParentQuery()+"."+ln.getParentColumn()+ln.getCondition()+ln.getChildQuery()+"."+ln.getChildColumn()+"\n";
							qlist.put(ln.getParentQuery(),"");
							qlist.put(ln.getChildQuery(),"");
						}
						ln.include=true;
					}

					// Other links with the same parent and child pair are folded into this link's
					// statement as extra and-conditions and marked included. Their own
					// linkStatement stays null, so they add nothing on their own.
					it1=m_dc.getLinks().iterator();
					while(it1.hasNext())
					{
						ln1=(QueryLink)it1.next();
						if(ln1.getParentQuery().equalsIgnoreCase(ln.getParentQuery())  && ln1.getChildQuery().equalsIgnoreCase(ln.getChildQuery()))
						{
							if(!ln1.include)
							{
								ln.linkStatement=ln.linkStatement+"\t and "+ln1.getParentQuery()+"."+ln1.getParentColumn()+ln1.getCondition()+ln1.getChildQuery()+"."+ln1.getChildColumn()+"\n" ;
								ln1.include=true;
							}
						}

						}
			}

			// Statements are appended in link order, so the order set by sortDataLink decides the
			// order of joins; links with a null statement are skipped.
			it=m_dc.getLinks().iterator();
			String fromClause="";
			while (it.hasNext())
			{
				ln = (QueryLink) it.next();

				if(ln.linkStatement!=null)
				fromClause+=ln.linkStatement;
			}
			sql.append(fromClause);

		return  sql.toString();

	}

  /**
   * parses parameters specified in the data template.
   */
  void parameterParser(Element pElement, String name)
  {
    // Used for the template's parameters element with name "parameter"; only children whose tag
    // matches name are read.
    Logger.log("Inside parameterParser...", Logger.STATEMENT);

    int numchd = ParserUtil.getNodeNumChildren((XMLNode)pElement);
    NodeList children = pElement.getChildNodes();
    String parameterPLSQLBlock = "";
    String value = null;
    String defaultValue = null;
    String formatMask = null;

    Object obj =null;

    for (int i = 0; i < numchd; i++)
    {
      XMLNode child = (XMLNode) children.item(i);
      value = null;
      defaultValue = null;
      formatMask = null;
      String tag = ParserUtil.getNodeText(child);

      String includeInOutput=null;
      if (tag.equalsIgnoreCase(name))
      {
        Element el = (Element)child;
        Parameter parameter = new Parameter();
        parameter.setName(el.getAttribute("name"));
        // getParameterObject later converts values by the type name this mapping returns.
        parameter.setDataType(DataMTypes.getDataTypeMapping(el.getAttribute("dataType")));

        defaultValue = el.getAttribute("defaultValue");
        includeInOutput=el.getAttribute("include_in_output");
        // include_in_output is copied only when it holds more than whitespace.
        if(includeInOutput!=null && includeInOutput.trim().length() > 0x00)
        {
          parameter.m_include_in_output=includeInOutput;
        }
        // The element's first child node supplies an inline value; when that is missing or empty,
        // defaultValue is used instead.
        if(el.hasChildNodes())
          value = el.getChildNodes().item(0).getNodeValue();

        if(value==null || value.equals(""))
           value = defaultValue;
        Logger.log("Parameter:" + parameter.getName() + "  Default value: " + value, Logger.STATEMENT);

        formatMask = el.getAttribute("formatMask");

        // The default and the current value are both stored as typed objects; a blank string
        // becomes null, and a value that fails conversion also ends up null.
        if (defaultValue != null && defaultValue.length() != 0 )
          parameter.setDefaultValue(getParameterObject(parameter.getDataType(), defaultValue));
        else
          parameter.setDefaultValue(null);

        if(value != null && value.length()!=0)
         {
           obj =getParameterObject( parameter.getDataType(), value);
           parameter.setValue(obj);
         }
        else
           parameter.setValue(null);

        m_dc.getParameters().add(parameter);

        // Registered under the uppercased name so that isParameter can tell parameter references
        // apart from column names.
        m_dc.getAttributes().put(parameter.getName().toUpperCase(), parameter);
      }
    }
  }
  /**
   * parses group and element definition of the data template.
   */
  public void dataStructureParser(Element ds) throws XDOException
  {

    writeToDebugLog("Inside dataStructureParser...");

    // With no parent given, the dataStructure element becomes the root group named report.
    groupParser((XMLNode)ds, null);

  }

  /**
   * Creates one DataGroup per element, registers it, attaches it to its parent, then recurses into
   * the element's group and element children.
   */
  private void groupParser(XMLNode group, DataGroup parent) throws XDOException
  {

    boolean exprFlag = false;
    boolean plsqlFlag = false;

    Element el = (Element)group;

    String name = el.getAttribute("name");

    DataGroup dg;

    // A named element that is not dataStructure becomes a regular group; dataStructure itself, or
    // any element without a name, becomes the report root.
    if(name != null && name.length() > 0 && !"dataStructure".equals(el.getNodeName()))
    {
      dg = new DataGroup(el.getAttribute("name"));
      dg.setXMLTag(m_dc.getDataModelProps().mXMLTagCase);
      dg.setLabel(el.getAttribute("label"));
      dg.initGroupProps();

      if(!m_dc.getDataModelProps().mIncludeNullElem)
        dg.m_includeNullElement = false;
      if(_withQuery)
      {
      // In merged mode the only data source is Q_WITH, so every group reads from it.
      DataSource ds = m_dc.getDataSources().get(0);
      dg.setDataSource(ds);
      }
      else
      {
	      String sourceName = el.getAttribute("source");
	      // resolveElementRef returns a type bit mask as text at index 0 and the resolved
	      // reference at index 1; the bit tests below parse the mask each time.
	      String type[]=ParserUtil.resolveElementRef(sourceName);
	      // source refers to a cursor column
	      if((Integer.parseInt(type[0])& 3)==3)
	      {
	        // Group type 10 marks a cursor group. Its data source is created from the whole source
	        // string and registered under that uppercased name, so the lookup on the next lines
	        // finds it.
	        dg.setGroupType(10);
	        dg.setSourceVoCoulmn(type[1]);
	        createCursorDataSet(dg, sourceName);
	        dg.setDataSource((DataSource)m_dc.getObjects().get(sourceName.toUpperCase()));
	      }
	      else
	      {
	        DataSource ds = (DataSource)m_dc.getObjects().get(sourceName.toUpperCase());
	        if(ds == null)
	        {
	          throw new XDOException("Group "+ dg.getName()+" has incorrect  Query Source : "+ sourceName);
	        }
	        dg.setDataSource((DataSource)m_dc.getObjects().get(el.getAttribute("source").toUpperCase()));
	      }
	   }
    }
    else
    {
      // The root group's XPath is "/" plus the tagName attribute, and it has no data source.
      m_dc.setStructureTag(el.getAttribute("tagName"));
      dg = new DataGroup("report");
      dg.setXMLTag(m_dc.getDataModelProps().mXMLTagCase);
      dg.setXpath("/" + m_dc.getStructureTag());

      dg.initGroupProps();

      dg.setDataSource(null);
    }
    dg.setParent(parent);
    // Has an effect only for cursor groups, so the parent must be set on the line above before
    // this call.
    setNestedLevel(dg);
    m_dc.getGroups().add(dg);

    writeToDebugLog("Group ..." + dg.getName());

    String groupFilter = el.getAttribute("groupFilter");
    if (groupFilter != null && !groupFilter.equals(""))
    {
      String type[]=ParserUtil.resolveElementRef(groupFilter);
      // The context is flagged as having a filter before the filter kind is decided.
      m_dc.setFilter();

      // expression filter, otherwise PL/SQL filter
      if((Integer.parseInt(type[0]) & 0x10)!=0)
      {
        GroupFilter filter= new FormulaGroupFilter();
        dg.setFilter(filter);
        FPParsedFormula f =(FPParsedFormula)
             FormulaExpression.evaluateExpression(type[1],
                                                    this.mFPParser);
        ((FormulaGroupFilter)filter).setFormula(f);
      }
      else
      {
        m_isConnectionRequired = true;
        GroupFilter filter= new DBGroupFilter();
        dg.setFilter(filter);
        ((DBGroupFilter)filter).setGroupFilter(PlsqlFunctionCall.constructGroupFilterCode(type[1]));
        // Bind variables of the PL/SQL filter are collected through m_dh, so a DataHandler must be
        // set.
        m_dh.extractBindVariables(filter,null);
      }
    }

    if (parent != null)
    {

      // Child groups get their XPath only once a parent exists; the root's XPath was set directly.
      dg.initXpath(m_dc.getDataModelProps().mIncludeRowset);
      parent.addGroup(dg);

      // With break groups enabled, a child that reads from the same data source as a break-group
      // parent clears the parent's break-group flag and sets the context's break flag.
      if (m_dc.getDataModelProps().mBreakGroups&&parent.getDataSource() != null &&parent.isBreakGroup() && dg.getDataSource() != null)
      {

        if (parent.getDataSource().getName().equalsIgnoreCase(dg.getDataSource().getName()))
        {

          parent.setBreakGroup(false);
          m_dc.setBreak();
        }
      }
    }

    int numchd = ParserUtil.getNodeNumChildren(group);
    NodeList children = group.getChildNodes();

    // The group is already registered with its data source set, so its element children can attach
    // columns to that source; nested groups raise the child count and recurse.
    for (int i = 0; i < numchd; i++)
    {
      XMLNode child = (XMLNode) children.item(i);
      String tag = ParserUtil.getNodeText(child);
      if (tag.equalsIgnoreCase("group"))
      {
        dg.m_childGroupCount++;
        groupParser(child, dg);
      }
      else if (tag.equalsIgnoreCase("element"))
      {
        elementParser(child,dg);
      }
    }
  }
  /**
   * Registers a summary, PL/SQL or expression element in its group, in the group's data source
   * when there is one, and in the context's summary list. Attributes get both keys, for example
   * TOTAL in the root gives TOTAL and GLOBAL.TOTAL.
   */
  private void createSummaryElement(DataElement de, DataGroup dg,String source,DataElementObject.AggrType type)
  {
    de.setDataGroup(dg);
    de.setColumnSource(source);
    de.setAggrSubType(type);
    dg.addSummaryElement(de);
    if(dg.getDataSource()!=null)
        dg.getDataSource().addSummaryElement(de);
    dg.m_summaryElementCount++;
    m_dc.getSummaryColumns().add(de);
    m_dc.getAttributes().put(de.getName().toUpperCase(), de);
    m_dc.getAttributes().put((getGroupId(dg) + '.' + de.getName()).toUpperCase(), de);
  }
  private String getGroupId(DataGroup dg)
  {
    // The root group is keyed as GLOBAL instead of report in qualified attribute names.
    return (dg.getName().equals("report"))? "GLOBAL" : dg.getName();
  }
  public Iterator getDataSourceList()
  {
    return m_dc.getDataSources().iterator();
  }
  public Iterator getGroupList()
  {
    return m_dc.getGroups().iterator();
  }

  public Iterator getSummaryElementList()
  {
    return m_dc.getSummaryColumns().iterator();
  }

  public Iterator getParameterList()
  {
    return m_dc.getParameters().iterator();
  }

  public DataGroup getRootGroup()
  {
    return m_dc.getRootGroup();
  }

  public DataSource getParentDataSource()
  {
     // In merged mode this is the Q_WITH source, since that is then the only entry.
     return m_dc.getDataSources().get(0);
  }


  /**
   * Each summary column's source is looked up in the attributes map, and the element found there
   * has its own and its group's summary counts raised and gets the summary added to its list.
   * Example: G_EMP.SALARY splits into group G_EMP and column SALARY. The bare key SALARY must
   * exist, the qualified key is then fetched, and the element must belong to G_EMP.
   */
  void linkSummaryColumns()
  {

    Object obj;
    String value;
    Iterator iter = m_dc.getSummaryColumns().iterator();

    while (iter.hasNext())
    {
      DataElement de = (DataElement)iter.next();
      value = de.getColumnSource();

      int index = value.indexOf(".");
      // A dot at index 0 is not treated as a qualifier, so such a value is looked up whole.
      if (index > 0)  {
        String g = value.substring(0, index);
        value = value.substring(index + 1);
        if(m_dc.getAttributes().containsKey(value.toUpperCase()))
        {
         obj = m_dc.getAttributes().get((g + "." + value).toUpperCase());
         if (obj instanceof DataElement && ((DataElement)obj).getDataGroup().getName().equalsIgnoreCase(g))
         {
             ((DataElement)obj).m_summaryCount++;
             ((DataElement)obj).getDataGroup().m_summaryCount++;
             ((DataElement)obj).addGroupElement(de);
         }
        }
      }
      else
      {
        if(m_dc.getAttributes().containsKey(value.toUpperCase()))
        {
          obj = m_dc.getAttributes().get(value.toUpperCase());
          if(obj instanceof DataElement)
          {
             ((DataElement)obj).m_summaryCount++;
             ((DataElement)obj).getDataGroup().m_summaryCount++;
            ((DataElement)obj).addGroupElement(de);
          }
        }
      }
    }
  }

  protected void setConnection(Connection connection)
  {

    Iterator iter = m_dc.getDataSources().iterator();
    while(iter.hasNext())
    {
      DataSource ds = (DataSource)iter.next();

      // Only sources without their own dataSourceRef are reset to the model's default connection.
      if(ds.m_dataSourceRef ==null || ds.m_dataSourceRef.length()==0)
        ds.setConnection(m_dc.getDataModelProps().getDefaultConnection());
    }
  }

  void writeToDebugLog(String logString)
  {
    Logger.log(logString, Logger.STATEMENT);
  }

  void parseLexicals(Element lexical)
  {

    int numchd = ParserUtil.getNodeNumChildren((XMLElement)lexical);
    NodeList children = lexical.getChildNodes();
    // Nothing is parsed when the lexicals element has fewer than two child nodes.
    if(numchd < 2)
    return;

    FlexField lex=null;
    String tag = null;
    LexicalParser lParser = new LexicalParser();

    for (int i = 0; i < numchd; i++)
    {
        XMLNode child = (XMLNode) children.item(i);
        tag = ParserUtil.getNodeText(child);
        // Blank entries are skipped; every other child counts as a lexical and marks a connection
        // as required, even when no FlexField results.
        if(tag.trim().length() <= 0)
         continue;
        m_isConnectionRequired=true;
        lex = lParser.getFlexField((Element)child);
        if(lex == null)
          Logger.log("Warning : Lexical Definition '"+tag+"' returns null expression...", Logger.STATEMENT);
        else
        {
          m_dc.getLexicals().add(lex);
          // Each lexical is registered under its uppercased name, beside parameters and elements
          // in the same map.
          m_dc.getAttributes().put(lex.name.toUpperCase(), lex);
          writeToDebugLog("Lexical Definition'"+tag+"' : "+lex.plSqlCall);
        }
      }

  }

  /**
   * Converts a string by type name. DATE picks a format by content: a T after the first character
   * means the full timestamp form, otherwise a colon means date and time, otherwise date only.
   * NUMBER gives BigDecimal when a dot follows the first character, else Integer: 12.50 becomes
   * BigDecimal, 42 becomes Integer. Both .5 and 3000000000 fail as Integer and return null. Other
   * types come back as the string itself.
   */
  private Object getParameterObject(String dataType, String value)
  {
    try
    {
      if(value == null || "".equals(value.trim()))
        return null;
      if (dataType.equalsIgnoreCase("DATE"))
      {
        if (value.indexOf("T") > 0)
          return Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM", value);
        else if (value.indexOf(":") > 0)
          return Format.getDateObject("YYYY-MM-DD HH24:MI:SS", value);
         else
          return Format.getDateObject("YYYY-MM-DD", value);
      }
      else if (dataType.equalsIgnoreCase("NUMBER"))
      {
        if (value.indexOf(".") > 0)
          return new BigDecimal(value);
        return new Integer(value);
      }
      return value;
    }
    catch (Exception e)
    {
      Logger.log(e);
      return null;
    }
  }

  public XMLDocument getDocument()
  {
    return this.doc;
  }

  /**
   * Rebuilds the link list starting from the root link, followed by links sharing its parent
   * query, then links starting at its child query, each group followed by its descendants. Links
   * not reached from the root are not in the new list.
   */
  private void sortDataLink()
  {
    ArrayList tempLink=new ArrayList();
		QueryLink parent=getParentLink();
		parent.sort=true;
		tempLink.add(parent);
		tempLink.addAll(getChildLinks(parent,0));
		tempLink.addAll(getChildLinks(parent,1));
		m_dc.setLinks(tempLink);
		tempLink=null;
  }
	/**
	 * Returns the first link whose parent query is no link's child query. Example: with Q1 to Q2
	 * and Q2 to Q3, the Q1 to Q2 link qualifies. If every link fails, the last one checked is
	 * returned.
	 */
	private QueryLink getParentLink()
	{
		Iterator it=m_dc.getLinks().iterator();
		QueryLink parent=null,child=null;
		boolean flag=true;
		while(it.hasNext())
		{
			parent=(QueryLink)it.next();
			flag=true;
			Iterator it1=m_dc.getLinks().iterator();
			while(it1.hasNext())
			{
				child=(QueryLink)it1.next();
				if(parent.getParentQuery().equalsIgnoreCase(child.getChildQuery()))
					flag=false;
			}
			if(flag)
			{
				return parent;
			}
		}
			return parent;
	}

		/**
		 * Type 0 collects links with the same parent query as the given link; type 1 collects
		 * links whose parent is its child query. The sort flag keeps a link from being taken twice
		 * across recursive calls, and descendants are appended after the whole level.
		 */
		private ArrayList getChildLinks(QueryLink parent,int type)
	{
		ArrayList childList=new ArrayList();

			Iterator it=m_dc.getLinks().iterator();
			while(it.hasNext())
			{
				QueryLink child=(QueryLink)it.next();
					if(type==0)
					{
						if(((child!=parent) && (child.getParentQuery().equalsIgnoreCase(parent.getParentQuery())))&&(!child.sort))
						{
							child.sort=true;
							childList.add(child);
						}
					}
					else
					{
						if(((child!=parent) && (child.getParentQuery().equalsIgnoreCase(parent.getChildQuery())))&&(!child.sort))
						{
							child.sort=true;
							childList.add(child);
						}
					}
			}
			Iterator it1=childList.iterator();
			ArrayList temp=new ArrayList();
			 while (it1.hasNext())
			 {
				 QueryLink child=(QueryLink)it1.next();
					temp.addAll(getChildLinks(child,1));
				}
				 childList.addAll(temp);

			return childList;
	}


  void propertiesParser(Element pElement)
  {
    Logger.log("Inside properties Parser...", Logger.STATEMENT);

    int numchd = ParserUtil.getNodeNumChildren((XMLNode)pElement);
    NodeList children = pElement.getChildNodes();
    String value = null, name=null;

    for (int i = 0; i < numchd; i++)
    {
      XMLNode child = (XMLNode) children.item(i);

      value = null;


      String tag = ParserUtil.getNodeText(child);
      if (tag.equalsIgnoreCase("property"))
      {
        Element el = (Element)child;
        name = el.getAttribute("name");
        value = el.getAttribute("value");

        // Properties with an empty name or value are skipped, so they keep whatever setting the
        // data model had.
        if(name == null || name.length() <=0)
          continue;

        if(value == null || value.length() <=0)
          continue;

        setProperty(name, value);
      }
    }//end for


    // Checked only after every property is applied, so the position of the diagnostic property
    // inside the element does not matter.
    if( m_dc.getDataModelProps().mEnableDiagnostic)
      m_dc.m_dmd.enableDiagnostic();


  }//end propertiesParser

  /**
   * True only when the name is registered and maps to a Parameter; lexicals and elements under the
   * same name give false.
   */
  private boolean isParameter(String name)
  {
    if(m_dc.getAttributes().containsKey(name.toUpperCase()))
    {
      Object obj=m_dc.getAttributes().get(name.toUpperCase());
      if(obj instanceof Parameter)
        return true;
      else return false;
    }else return false;
  }

  private void setProperty(String property, String value)
  {
    m_dc.getDataModelProps().setProperty(property, value);
  }
  private void elementParser(XMLNode child, DataGroup dg) throws XDOException
  {

    boolean exprFlag = false;
    boolean plsqlFlag = false;

    Element e = (Element)child;
    String type = e.getAttribute("function");
    String dataType = e.getAttribute("dataType");
    String fieldOrder = e.getAttribute("fieldOrder");
    String label = e.getAttribute("label");
    String roundDecimals = e.getAttribute("round");
    DataElement de = new DataElement(e.getAttribute("name"));

    // Uppercased so that the prefix tests below ignore case; sum and SUM both select the Sum
    // aggregate.
    if(type!=null && !type.equals(""))
    type=type.toUpperCase();

    de.setLabel(label);
    de.setSrcDataType(dataType);
    de.init(this.m_dc.getDataModelProps().mXMLTagCase);


    // fieldOrder and round are parsed as integers unless empty or the literal null; any other
    // non-numeric text throws NumberFormatException.
    if(fieldOrder!=null && !fieldOrder.equals("") && !fieldOrder.equalsIgnoreCase("null"))
      de.setColumnIndex(Integer.parseInt(fieldOrder));

    if(roundDecimals!=null && !roundDecimals.equals("") && !roundDecimals.equalsIgnoreCase("null"))
      de.setRroundDecimals(Integer.parseInt(roundDecimals));
    if (dataType.equalsIgnoreCase("xdo:xml"))
      m_dc.setBreak();
    // Any XML, CLOB, BLOB or base64 type marks the context as holding large objects.
    if (dataType.equalsIgnoreCase("xdo:xml")||dataType.equalsIgnoreCase("xsd:clob") ||dataType.equalsIgnoreCase("xsd:blob") ||dataType.equalsIgnoreCase("xsd:base64Binary")||dataType.equalsIgnoreCase("xdo:clob")||dataType.equalsIgnoreCase("xml"))
      m_dc.setM_isLOBExists(true);
    if (dataType.equalsIgnoreCase("xml"))
    {
      de.setXmlType(20);
    }
    else if (dataType.equalsIgnoreCase("xdo:cursor"))
    {
      // cursor element: its nested elements are parsed into the same group
      de.setDataType(10);
      int numchd = ParserUtil.getNodeNumChildren(child);
      NodeList children = child.getChildNodes();

      for (int i = 0; i < numchd; i++)
      {
        XMLNode child2 = (XMLNode) children.item(i);
        String tag = ParserUtil.getNodeText(child2);
        if (tag.equalsIgnoreCase("element"))
          elementParser(child2,dg);
      }

    }

    LinkUtil.setBreakOrderColumn(e.getAttribute("breakOrder"), de);

    String valueIfNull = e.getAttribute("ifNull");
    if(valueIfNull!=null && valueIfNull.length() > 0x00)
      de.m_valueIfNull = valueIfNull;

    String reset = e.getAttribute("reset");
    if(reset!=null && reset.length() > 0x00)
      de.m_reset = reset;
    // Functions are matched by prefix in a fixed order, so the first match wins; only names that
    // match none of the prefixes reach the _FORMAT suffix test. Sum, average and count force
    // numeric data type 1, while min, max, first and last keep the source type. A function
    // matching no branch registers nothing.
    if(type!=null && !type.equals(""))
    {
      if (type.startsWith("SUM"))
      {
        de.setDataType(1);
        de.setType(DataElementObject.Type.Summary);
        createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.Sum);

      }
      else if (type.startsWith("AVG"))
        {
          de.setDataType(1);
          de.setType(DataElementObject.Type.Summary);
          createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.Average);
          }

      else if (type.startsWith("MIN"))
        {
            de.setType(DataElementObject.Type.Summary);
            createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.Min);
          }

      else if (type.startsWith("MAX"))
        {
          de.setType(DataElementObject.Type.Summary);
          createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.Max);
          }

      else if (type.startsWith("COU"))
        {
          de.setDataType(1);
          de.setType(DataElementObject.Type.Summary);
          createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.Count);
          }


      else if (type.endsWith("_FORMAT"))
        {
        de.setDataGroup(dg);
        de.setColumnSource(e.getAttribute("value"));
        de.setType(DataElementObject.Type.Format);
        // Currency formats use data type 1001 and start old and new values at 0.00; date formats
        // use 1002 with empty values.
        if(type.startsWith("CURRENCY"))
        {
          de.setAggrSubType(DataElementObject.AggrType.curr);
          de.setDataType(1001);
          de.setCurrencyCode(e.getAttribute("currencyCode"));
          de.setOldValue("0.00");
          de.setNewValue("0.00");
        }
        else if(type.startsWith("DATE"))
        {
          de.setDataType(1002);
          de.setOldValue("");
          de.setNewValue("");
        }
        dg.addSummaryElement(de);
        if(dg.getDataSource()!=null)
          dg.getDataSource().addSummaryElement(de);
        dg.m_summaryElementCount++;
        m_dc.getSummaryColumns().add(de);
        // Unlike createSummaryElement, a format element is registered under its bare name only,
        // without the group-qualified key.
        m_dc.getAttributes().put(de.getName().toUpperCase(), de);
      }
      else if (type.startsWith("FIRST"))
      {
          de.setType(DataElementObject.Type.Summary);
          createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.First);

      }
      else if (type.startsWith("LAST"))
      {
          de.setType(DataElementObject.Type.Summary);
          createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.Last);

      }
    }
   else
   {
      exprFlag = false;
      plsqlFlag = false;

      de.setDataGroup(dg);
      String value = e.getAttribute("value");
      de.setColumnSource(value);

      String deType[]=ParserUtil.resolveElementRef(value);
      if((Integer.parseInt(deType[0])& 1)!=0)
      { // found PL/SQL function reference
        // A PL/SQL reference is honoured only when it starts with the default package and a dot;
        // for example, with package EMP_PKG, emp_pkg.get_total qualifies. It also needs the root
        // group or the enable-PL/SQL property; otherwise the source is cleared.
        if(deType[1].toUpperCase().startsWith(m_dc.getDefaultPackage()+"."))
        {
            if(dg.getName().equals("report") || m_dc.getDataModelProps().mEnablePLSQL)
            {
              de.setType(DataElementObject.Type.Plsql) ;
              de.setColumnSource(PlsqlFunctionCall.constructPLSQLFunctionCall(deType[1]));
              m_dh.extractBindVariables(de,null);
              // Root-group PL/SQL elements keep plsqlFlag false, so they are registered through
              // the column branch below.
              if(!dg.getName().equals("report")) plsqlFlag = true;
            }
            else
              de.setColumnSource("");
         }
       }
       else if((Integer.parseInt(deType[0])& 0x10)!=0)
       { // found expression
          exprFlag=true;
          de.setType(DataElementObject.Type.Expr);
          de.setColumnSource(deType[1]);
          FPParsedFormula f =(FPParsedFormula)FormulaExpression.evaluateExpression(deType[1],this.mFPParser);
          de.setFormula(f);

       }
       else if((Integer.parseInt(deType[0])& 2)!=0)
       { // found parameter reference
         // Integer.MAX_VALUE as data type and a PARAM. prefix mark the element as a parameter
         // reference.
         de.setDataType(Integer.MAX_VALUE);
         de.setColumnSource("PARAM."+deType[1]);
       }
       else if((Integer.parseInt(deType[0])& 8)!=0)
         de.setColumnSource(deType[1]);


      // Column elements are registered under their name, under their column source when that is
      // not a parameter, under GROUP.COLUMN unless the element is PL/SQL or an expression, and
      // under GROUPID.NAME. Example: ENAME with value ENAME_COL in G_EMP yields ENAME, ENAME_COL,
      // G_EMP.ENAME_COL and G_EMP.ENAME.
      if(!exprFlag && !plsqlFlag)
      {
          if(dataType.equalsIgnoreCase("xml") && dg.getDataSource()!=null && dg.getDataSource().getDataSourceType().equals("viewObject"))
            dg.addComplexElement(de);
          else
          dg.addColumnElement(de);

          if(dg.getDataSource()!=null)
          dg.getDataSource().addColumnElement(de);
          m_dc.getAttributes().put(de.getName().toUpperCase(),de);

          if (!isParameter(de.getColumnSource()))
          {
             m_dc.getAttributes().put(de.getColumnSource().toUpperCase(),de);
          if(de.getType()!=DataElementObject.Type.Plsql && de.getType()!=DataElementObject.Type.Expr)
            m_dc.getAttributes().put((dg.getName()+'.'+de.getColumnSource()).toUpperCase(),de);
          }
          m_dc.getAttributes().put((getGroupId(dg)+'.'+de.getName()).toUpperCase(), de);

      }
      else if(plsqlFlag)
      {
        // Non-root PL/SQL elements and expressions are evaluated per row as summary elements with
        // no aggregate; a data type other than numeric 1 clears the numeric flag.
        if(DataMTypes.getDataType(dataType)!=1)
          de.m_isNumeric=false;
        de.setType(DataElementObject.Type.Plsql);
        createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.None);
        dg.m_summaryExpressionCount++;
      }
      else if(exprFlag)
      {
        if(DataMTypes.getDataType(dataType)!=1)
          de.m_isNumeric=false;
        de.setType(DataElementObject.Type.Expr);
        createSummaryElement(de, dg, e.getAttribute("value"),DataElementObject.AggrType.None);
        dg.m_summaryExpressionCount++;
      }
    }
    // Metadata is recorded under the data source name when the group has one, else under the group
    // name; every element, including unmatched functions, is counted.
    if(dg.getDataSource()==null)
      m_dc.m_dmd.addElement(dg.getName(), dataType);
    else
    m_dc.m_dmd.addElement(dg.getDataSource().getName(), dataType);
      m_dc.addToElementCount();
  }

  /**
   * The name must contain ".${cur."; the part before it names an already registered parent source,
   * so Q1.${cur.EMPS} has parent Q1. Without the marker, substring fails on index -1. The new
   * cursor source becomes the parent's child and is registered under its own uppercased name.
   */
  public void createCursorDataSet(DataGroup dg,String dsname)
  {
    DataSource ds = new DataSource(dsname);
    ds.m_dataSourceRef = "xdo:cursor";
    ds.setDataSourceType(DataSourceObject.Type.viewObject);
    ds.setDataSourceSubType(DataSourceObject.Type.voCursor);
    ds.setType("complex");
    String parentDsName=dsname.substring(0,dsname.indexOf(".${cur."));
    ds.setParentDs(m_dc.getObjects().get(parentDsName.toUpperCase()));
    ((DataSource)m_dc.getObjects().get(parentDsName.toUpperCase())).setChildDataSource(ds);
    m_dc.getDataSources().add(ds);
    m_dc.getObjects().put(ds.getName().toUpperCase(),ds);
  }

  private void setNestedLevel(DataGroup dg)
  {
    // Only cursor groups, type 10, store a nesting level on their data source.
    if(dg.getGroupType()==10)
    {
      DataSource ds=dg.getDataSource();
      ds.setNestedLevel(getGroupLevel(dg));
    }
  }
   /**
    * Adds one per enclosing cursor group and stops at the first non-cursor parent with 2. A cursor
    * under a plain group gets 2, and a cursor inside that cursor gets 3. The group must have a
    * parent.
    */
   private int getGroupLevel(DataGroup grp)
   {
      int i=1;
      DataGroup dsParent=grp.getParent();
      if(dsParent.getGroupType()==10)
      return i+getGroupLevel(dsParent);
      else return i+1;
   }
  public Vector getDataSourceRef()
  {
     // The default reference comes first, followed by each non-empty per-source reference;
     // duplicates are kept.
     Vector dataSourceRef =new Vector();
     if(m_dc.getDefaultDataSourceRef() != null)
       dataSourceRef.addElement(m_dc.getDefaultDataSourceRef());

    if(m_dc.getDataSources() != null)
    {
       Iterator it= m_dc.getDataSources().iterator();

       while(it.hasNext())
       {
        DataSource ds=(DataSource)it.next();
        if(ds.m_dataSourceRef!=null && ds.m_dataSourceRef.length() > 0x00)
            dataSourceRef.addElement(ds.m_dataSourceRef);
       }

    }
    return dataSourceRef;
  }

  /**
   * Replaces the document and root element as the constructors do; parse failures are only logged,
   * leaving the previous values.
   */
  public void setDataTemplate(InputStream template)
  {
    DOMParser parser = new DOMParser();
    parser.retainCDATASection(true);
    try
    {
      parser.parse(template);


      doc = parser.getDocument();

      parser.reset();

      retElem = (Element) doc.selectSingleNode("/dataTemplate");

    }
    catch (Exception e)
    {
      Logger.log(e);
    }
  }

  public String getDefaultDataSourceRef()
  {
    return m_dc.getDefaultDataSourceRef();
  }
  public Element getDataTemplateNode()
  {
     return this.retElem;
  }
 public String getDefaultPackage()
{
    return m_dc.getDefaultPackage();
}

  /**
   * Unlike the parse paths, a failure here is rethrown wrapped in XDOException.
   */
  public void setXMLDocument(XMLDocument document) throws XDOException
  {
    try
    {
      doc=document;
      retElem = (Element) doc.selectSingleNode("/dataTemplate");
    }
    catch(Exception e)
    {
      throw new XDOException(e);
    }
  }
  public Vector getMergedDataSets()
  {
    return m_dc.getMergedDataSet();
  }

 public List getDataLinks()
 {
   return m_dc.getLinks();
 }

 public void setDataHandler(DataHandler dh)
  {
    this.m_dh=dh;
  }
public void setDataContext(DataContext dc)
{
    this.m_dc=dc;
}
/**
 * Each parameter child becomes an InParam whose source and initial value are both the trimmed
 * value attribute.
 */
private void parseWSDLParameters(DataSource ds, XMLElement wsParameters)
{
  int numchd = ParserUtil.getNodeNumChildren(wsParameters);
  NodeList children = wsParameters.getChildNodes();

  for (int i = 0; i < numchd; i++)
  {
    XMLNode child = (XMLNode) children.item(i);
    String tag = ParserUtil.getNodeText(child);
    if (tag.equalsIgnoreCase("parameter"))
    {
      Element el = (Element)child;
      InParam para = new InParam();
      para.setName(el.getAttribute("name"));
        para.setSource(el.getAttribute("value").trim());
        para.setValue(para.getSource());
        ds.setBindParameter(para);
     }
    }
  }

}
