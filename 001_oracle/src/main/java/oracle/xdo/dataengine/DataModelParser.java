/*
 * Reads a data model XML document into a DOM and turns its sections into entries on the shared
 * DataContext held in m_dc. Those sections are parameters, properties, lexicals, data sets, links,
 * event triggers and output. A constructor parses the source and keeps the dataModel element in
 * retElem. templateParser must then be called to walk that element's children in document order
 * and hand each one to a section parser. Each data set becomes a DataSource whose kind comes from
 * the tag of its first child, and its connection is registered in the context's connection list
 * under the source type plus an alias. Parameter lists, report paths and view object details are
 * also published through DataModelSessionContext.
 */
package oracle.xdo.dataengine;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.InParam;
import oracle.xdo.dataengine.datasource.PlsqlFunctionCall;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Relies on state inherited from DataTemplateParser, namely m_dc, doc, retElem,
 * m_isConnectionRequired, m_numNodeList and m_dh. It overrides templateParser and parameterParser
 * to read the dataModel layout.
 */
public class DataModelParser extends DataTemplateParser {

  /**
   * Set by datasetMergerParser when an output nodeList named DATA-STRUCTURE holds a dataStructure
   * element. templateParser checks it right after the output section is parsed, to decide whether
   * ORDER BY columns must be derived.
   */
  private boolean mIncludeStructure;
  /**
   * Fixed data source ref given to every qas data set, so all of them share the single connection
   * key "QasQuery.QASConnection".
   */
  private static final String XDO_QASConnection = "QASConnection";

  /**
   * Default constructor
   */
  public DataModelParser() {
  }

  /**
   * Each protected constructor parses its input at once. templateParser must still be called
   * before the context holds any parsed content.
   */
  protected DataModelParser(String xml, DataContext dc) {
    parseDataModel(xml, dc);
  }

  protected DataModelParser(InputStream inputStream, DataContext dc) {
    parseDataModel(inputStream, dc);
  }

  protected DataModelParser(Reader inputReader, DataContext dc) {
    parseDataModel(inputReader, dc);
  }

  /**
   * The context is stored before loading, so that every later step can reach it. Any exception
   * here is only logged. A failed load therefore leaves retElem unassigned, and the problem shows
   * up only when templateParser reads it.
   */
  private void parseDataModel(Object xmlfile, DataContext dc) {

    try {
      this.m_dc = dc;

      doc = loadDataModel(xmlfile);

      if (doc != null) {
        writeToDebugLog("Data Model ......");
        // Only the first dataModel element is used. If the document has none, item(0) yields null
        // and retElem becomes null.
        NodeList nl = doc.getElementsByTagName("dataModel");
        retElem = (Element)nl.item(0);
      }
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  /**
   * Parse errors are logged, not thrown, and the parser's document is returned as is. The caller
   * checks for null before using it.
   */
  private static final XMLDocument loadDataModel(Object xmlfile) {

    DOMParser parser = new DOMParser();
    Logger.log("Oracle XML Parser version : " + DOMParser.getReleaseVersion(),
               Logger.STATEMENT);
    // Keeps CDATA sections as their own nodes rather than merging them into plain text. SQL and
    // script bodies are often wrapped in CDATA.
    parser.retainCDATASection(true);
    // Every external entity or DTD reference resolves to an empty input, so the parser never reads
    // external resources while loading the model.
    parser.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });

    try {
      // The branch is chosen by the runtime type of the argument. An argument of any other type is
      // never parsed, and getDocument is still called afterwards.
      if (xmlfile instanceof InputStream) {
        parser.parse((InputStream)xmlfile);
      } else if (xmlfile instanceof String) {
        parser.parse((String)xmlfile);
      } else if (xmlfile instanceof Reader) {
        parser.parse((Reader)xmlfile);
      } else if (xmlfile instanceof String) {
        parser.parse(new StringReader((String)xmlfile));
      }
    } catch (Exception e) {
      Logger.log("load Data Model error: " + e.getMessage(), Logger.ERROR);
    }
    return parser.getDocument();
  }

  /**
   * Dispatches each child of retElem by tag name, ignoring case, and skips tags it does not know.
   * After the walk, if any data set or trigger needs the default connection, defaultDataSourceRef
   * must be non-empty or an XDOException is raised. Every exception, including that one, is caught
   * and logged, so the method never throws to its caller. Summary column links are added last, and
   * only when the walk and the check finish without an exception.
   */
  @Override
  public void templateParser() {

    try {

      int numchd = ParserUtil.getNodeNumChildren((XMLNode)retElem);
      NodeList children = retElem.getChildNodes();

      // Stored in the context before the loop, so the section parsers below can already see the
      // default ref.
      String defaultDataSourceRef =
        retElem.getAttribute("defaultDataSourceRef");
      m_dc.setDefaultDataSourceRef(defaultDataSourceRef);
      
      for (int i = 0; i < numchd; i++) {

        XMLNode child = (XMLNode)children.item(i);
        String tag = ParserUtil.getNodeText(child);

        // The package name is upper-cased before it is stored, so "my_pkg" is kept as "MY_PKG".
        if (tag.equalsIgnoreCase("defaultPackage")) {
          String defaultPackage = child.getText().toUpperCase();
          m_dc.setDefaultPackage(defaultPackage);
        } else if (tag.equalsIgnoreCase("parameters")) {
          parameterParser((Element)child, "parameter");
        } else if ("dataProperties".equalsIgnoreCase(tag)) {
          propertiesParser((Element)child);
        } else if ("lexicals".equalsIgnoreCase(tag)) {
          parseLexicals((Element)child);
        } else if ("dataSets".equalsIgnoreCase(tag)) {
          dataQueryParser((Element)child);
        } else if ("eventTriggers".equalsIgnoreCase(tag)) {
          triggerParser((Element)child);
        } else if ("output".equalsIgnoreCase(tag)) {
          // The rootName attribute is turned into a valid XML tag name before it becomes the
          // output root.
          String rootName =
            DEUtil.getValidXmlTagName(((Element)child).getAttribute("rootName"));
          m_dc.setRootName(rootName);

          outputParser((Element)child);
            // mIncludeStructure is only set inside outputParser, so writeOrderBy has to run after
            // it. It can only run once the data structure groups exist.
            if (mIncludeStructure) {
                writeOrderBy();
            }
        }
      }

      // validate Default Connection
      // check if Connection is needed

      if (m_isConnectionRequired) {
        if (defaultDataSourceRef != null &&
            defaultDataSourceRef.length() > 0) {
          // Registers the default connection under the key "sqlQuery.<ref>". For a ref of "HR" the
          // key is "sqlQuery.HR".
          createDataSourceConnection(defaultDataSourceRef, "sqlQuery");
            
        } else {
          Logger.getLog().write("Default Connection should be set..." +
                                defaultDataSourceRef, Logger.ERROR);
          throw new XDOException("Default Connection should be set..." +
                                 defaultDataSourceRef);
        }
      }

      // add summary column links
      linkSummaryColumns();
      
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  /**
   * Adds a "Parameters" data set to the data model description, then turns each child whose tag
   * matches name into a Parameter, ignoring case. Each parameter's dataType string is added as an
   * element of that data set. Parameters with a viewObject child are kept out of the list and the
   * attribute map. All others are registered under the upper-cased name and under "PARAM." plus
   * that name, so "p_dept" is found as both P_DEPT and PARAM.P_DEPT.
   */
  @Override
  void parameterParser(Element pElement, String name) {
    Logger.log("Inside parameterParser...", Logger.STATEMENT);
    int numchd = ParserUtil.getNodeNumChildren((XMLNode)pElement);
    m_dc.m_dmd.addDataSet("Parameters");
    NodeList children = pElement.getChildNodes();
    for (int i = 0; i < numchd; i++) {
      XMLNode child = (XMLNode)children.item(i);
      String value = null;
      String tag = ParserUtil.getNodeText(child);
      String includeInOutput = null;
      if (tag.equalsIgnoreCase(name)) {
        Element el = (Element)child;
        Parameter parameter = new Parameter();

        parameter.setName(el.getAttribute("name"));
        parameter.setLabel(el.getAttribute("label"));
        String dataType = el.getAttribute("dataType");
        m_dc.m_dmd.addElement("Parameters",
                              el.getAttribute("dataType"));
        value = el.getAttribute("defaultValue");
        // include_in_output is copied only when it holds non-blank text. Otherwise the Parameter
        // keeps its own default for that field.
        includeInOutput = el.getAttribute("include_in_output");
        
        if(includeInOutput != null && includeInOutput.trim().length() > 0){
          parameter.m_include_in_output = includeInOutput;
        }

        Logger.log("Parameter:" + parameter.getName() + "  Default value: " +
                   value, Logger.STATEMENT);

        // only a single, non-wildcard default value is converted
        if (value != null && !value.equals("") && !"*".equals(value) &&
            value.indexOf(',') <= 0) {
          parameter.setDefaultValue(value);
          // Passing "datamodelParser" makes date defaults stay as strings inside
          // getParameterObject.
          getParameterObject(parameter, DataMTypes.getDataType(dataType), value,
                             "datamodelParser");
        }
        // the type comes after the default, which only a parameter of no type yet takes
        parameter.setDataType(DataMTypes.getDataType(dataType));
        // Label, format and the all, multiple and refresh flags come from an input, select or date
        // child of the parameter element.
        populateParameterDetails(child, parameter);
        if (!voParameter(child)) {
          m_dc.getParameters().add(parameter);
          m_dc.getAttributes().put(parameter.getName().toUpperCase(), parameter);
          m_dc.getAttributes().put("PARAM." + parameter.getName().toUpperCase(),
                                   parameter);
        }
      }
    }
    // Published after the loop even when no parameter matched, so the session sees the list as it
    // is now. A failure here is only printed and does not stop parsing.
    try {
      DataModelSessionContext.put("datamodel-parameters",
                                  m_dc.getParameters());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Converts a default value according to the DataMTypes code. Code 1 parses a Float, 2 keeps the
   * string, 60 becomes a Boolean, and 3 is the date case. Any other code keeps the string. A
   * number that fails to parse is logged, and no value is set on the parameter.
   */
  private void getParameterObject(Parameter p, int dataType,
                                  String value, String callingAPI) {

    switch (dataType) {
      case 1:
        try {
          Float f = new Float(value);
          p.setValue(f);
        } catch (NumberFormatException nfe) {
          Logger.log(nfe, Logger.EXCEPTION);
        }
        break;
      case 2:
        p.setValue(value);
        break;
      case 60:
        // Boolean.valueOf yields true only for "true" in any case. Any other text, such as "yes"
        // or "1", gives false.
        p.setValue(Boolean.valueOf(value));
        break;
      case 3:
        // parameterParser, the only caller shown, passes "datamodelParser", so its date defaults
        // stay as the raw string.
        if (callingAPI.equalsIgnoreCase("datamodelParser")) {
          p.setValue(value );
        } else {
            // choose the date mask from the shape of the value
            Timestamp ts = null;
            // The mask is picked from where "T" and ":" first appear. A value with neither uses
            // the plain date mask. A value with a colon after index 0 and no T uses the date-time
            // mask. A T after index 0 selects the ISO 8601 mask with fractional seconds and a zone
            // offset.
            if (value.indexOf("T") <= 0) {
                if (value.indexOf(":") <= 0)
                    ts = Format.getDateObject("YYYY-MM-DD", value);
                else
                    ts = Format.getDateObject("YYYY-MM-DD HH24:MI:SS", value);
            }else{                          // ISO8601 timestamp
                ts = Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM", value);
            }
          
          p.setValue(ts);
        }
        break;
      default:
        p.setValue(value);
        break;
    }
  }

  /**
   * The output section holds only nodeList merge definitions, so parsing is handed straight to
   * datasetMergerParser.
   */
  private void outputParser(Element dsElement) throws Exception {
    datasetMergerParser(dsElement);
  }

  /**
   * Handles the dataSet and link children of a dataSets element. For each dataSet, the tag of its
   * first child picks the source kind. A DataSource is then built from attributes of the dataSet
   * and of that child, its connection is registered, and it is appended to the context's source
   * list. A first child with an unknown tag still adds the name to the data model description but
   * creates no DataSource. At the end, every source in the context is indexed by its upper-cased
   * name.
   */
  private void dataQueryParser(Element dsElement) throws Exception {

    writeToDebugLog("Inside dataQueryParser...");
    String retainXmlTags;
    int numchd = ParserUtil.getNodeNumChildren((XMLNode)dsElement);
    NodeList children = dsElement.getChildNodes();



    for (int i = 0; i < numchd; i++) {
      XMLNode child = (XMLNode)children.item(i);
      String tag = ParserUtil.getNodeText(child);

      if ("dataSet".equalsIgnoreCase(tag))
      {
        String dsName = ((Element)child).getAttribute("name");
        // The name goes into the data model description before the source kind is known, so it is
        // added for every dataSet element.
        m_dc.m_dmd.addDataSet(dsName);

        // Only this first child decides the kind of source. Any later children of the dataSet are
        // not used to pick the branch.
        XMLNode nextChild = ParserUtil.getFirstChild(child);
        String childTagName = ParserUtil.getNodeText(nextChild);
        // These attributes are read from the dataSet element itself. nsQuery and sp may fall back
        // to the same attribute on the first child further down.
        String type = ((XMLElement)child).getAttribute("type");
        retainXmlTags =
            ((XMLElement)child).getAttribute("retainXmlTags");
        String nsQuery = ((XMLElement)child).getAttribute("nsQuery");
        String sp = ((XMLElement)child).getAttribute("sp");
        String xmlRowTagName =
            ((XMLElement)child).getAttribute("xmlRowTagName");
        String bindMultiValueAsCommaSepStr =
            ((XMLElement)child).getAttribute("bindMultiValueAsCommaSepStr");

        if ("sql".equalsIgnoreCase(childTagName))
        {
          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          // For sql data sets the ref is read from the sql child, not from the dataSet element.
          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");
          // without a data source ref the default connection is used
          if (ds.m_dataSourceRef == null ||
              ds.m_dataSourceRef.length() <= 0) {
            // This flag makes templateParser demand a defaultDataSourceRef and register its
            // connection once the walk is over.
            m_isConnectionRequired = true;
          } else {
            createDataSourceConnection(ds.getDataSourceRef(), "sqlQuery");
          }

          ds.setDataSourceType(DataSourceObject.Type.sqlQuery);
          ds.setSQLQuery(child.getText());
          ds.setType(type);

          String queryTimeout =
              ((XMLElement)nextChild).getAttribute("queryTimeout");
        // The timeout is applied only when the attribute is present, not empty and not the literal
        // "null". Non-numeric text throws NumberFormatException, which leaves dataQueryParser and
        // is logged by templateParser.
        if(queryTimeout != null && !queryTimeout.equalsIgnoreCase("null") && !queryTimeout.isEmpty()){
            ds.setSQLQueryTimeout(Integer.parseInt(queryTimeout));
          
        }
          // Boolean.valueOf is true only for "true" in any case. An absent attribute therefore
          // keeps the source's tags off.
          ds.setRetainDataTemplateXMLTags(Boolean.valueOf(retainXmlTags));

          // The attribute on the dataSet element wins, and the sql child is read only when that
          // one is empty. The sub type is set only for exactly "true", which is case-sensitive,
          // unlike retainXmlTags.
          if (nsQuery == null || nsQuery.equals("")) {
            nsQuery = ((XMLElement)nextChild).getAttribute("nsQuery");
          }
          if (nsQuery != null) {
            if (nsQuery.equals("true")) {

              ds.setDataSourceSubType(DataSourceObject.Type.nsQuery);
            }
          }

          if (sp == null || sp.equals("")) {
            sp = ((XMLElement)nextChild).getAttribute("sp");
          }
          if (sp != null) {
            if (sp.equals("true")) {

              ds.setDataSourceSubChildType(DataSourceObject.Type.storedProcedure);
            }
          }
          // A non-blank xmlRowTagName on the sql child is trimmed and made a valid tag name. A
          // blank value leaves the source's row tag unchanged.
          if (((XMLElement)nextChild).getAttribute("xmlRowTagName") !=
              null &&
              !((XMLElement)nextChild).getAttribute("xmlRowTagName").trim().equals("")) {
            ds.setXmlTagName(DEUtil.getValidXmlTagName(((XMLElement)nextChild).getAttribute("xmlRowTagName").trim()));
          }
          m_dc.getDataSources().add(ds);

        } else if ("storedProcedure".equalsIgnoreCase(childTagName)) {
          // Here the ref is read from the dataSet element itself. The default-connection flag is
          // never raised, and createDataSourceConnection registers nothing when the ref is empty.
          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          ds.m_dataSourceRef =
              ((Element)child).getAttribute("dataSourceRef");
          createDataSourceConnection(ds.getDataSourceRef(), "sqlQuery");

          ds.setDataSourceType(DataSourceObject.Type.storedProcedure);

          ds.setSQLQuery(child.getText());

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        } else if ("webService".equalsIgnoreCase(childTagName))
        {
          Element childEl = (Element)child;
          Element childE2 = (Element)nextChild;

          DataSource ds =
            new DataSource(childEl.getAttribute("name"));

          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");


          // Same pattern as sql: a non-empty ref gets a "wsdl.<ref>" connection, and an empty one
          // falls back to the default connection.
          if (ds.m_dataSourceRef != null &&
              ds.m_dataSourceRef.length() > 0) {
            createDataSourceConnection(ds.getDataSourceRef(), "wsdl");
          } else {
            m_isConnectionRequired = true;
          }


          ds.setDataSourceType(DataSourceObject.Type.webService);
          String complex = childE2.getAttribute("complex");

          // Only when complex is exactly "true" are security, option, timeout, service, username,
          // password and xpath copied from the webService element. Otherwise complex is recorded
          // as "false".
          if (complex != null && !complex.equals("") &&
              complex.equals("true")) {
              ds.setParameter("complex", complex);
              ds.setParameter("security",
                              childE2.getAttribute("security"));
              ds.setParameter("option", childE2.getAttribute("option"));
              ds.setParameter("timeout",
                              childE2.getAttribute("timeout"));
              ds.setParameter("service",
                              childE2.getAttribute("service"));
              ds.setParameter("username",
                              childE2.getAttribute("username"));
                // The password attribute is decrypted through SecurityHandler before it is stored.
                // A blank attribute leaves the password parameter unset.
                String encPass = childE2.getAttribute("password");
                if (encPass != null && !encPass.trim().isEmpty()) {
                    ds.setParameter("password",
                                    SecurityHandler.getHandler().decrypt(encPass));
                }
              ds.setParameter("xpath", childE2.getAttribute("xpath"));

          } else {
            complex = "false";
            ds.setParameter("complex", complex);
          }
          String operation = childE2.getAttribute("operation");
          if (operation == null) {
            throw new XDOException("Error : Missing or invalid Webservice Operation...");
          } else {
            ds.setParameter("operation", operation);

          }

          // xpath is stored when it is non-empty and not the literal "null". For complex services
          // this stores the same attribute value that was already copied above.
          String xpath = childE2.getAttribute("xpath");
          if (xpath != null) {
            if (!xpath.equals("") && !xpath.equals("null"))
              ds.setParameter("xpath", xpath);
          }
          String authType = childE2.getAttribute("authType");
          if (authType != null) {
            if (!authType.trim().isEmpty() && !authType.equals("null"))
              ds.setParameter("authType", authType);
          }
          // All children of the webService element are scanned. A wsdl child's first text node
          // becomes the wsdl parameter. A soapRequest element is serialized to a string by DEUtil
          // and stored whole.
          NodeList nl = childE2.getChildNodes();

          for (int j = 0; j < nl.getLength(); j++) {
            XMLNode wsdlChild = (XMLNode)nl.item(j);
            String httpTag = ParserUtil.getNodeText(wsdlChild);
            if (httpTag.equals("wsdl")) {
              String wsdlURL =
                wsdlChild.getChildNodes().item(0).getNodeValue();
              if (wsdlURL == null) {
                throw new XDOException("Error : Missing or invalid WSDL URL....");
              } else {
                ds.setParameter("wsdl", wsdlURL);
              }
            }
            if (httpTag.equals("soapRequest")) {

              String soapmsg = DEUtil.XmlNode2String(wsdlChild, "soapRequest");
              Logger.log("ModifiedSoapRequest:" + soapmsg, 3);
              ds.setParameter("soapRequest", soapmsg);
            }
          }


          // parseWSInputs always adds XDO_USER_NAME and then binds only the ${...} and
          // empty-valued inputs.
          parseWSInputs(ds, (XMLElement)child);

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        } else if ("http".equalsIgnoreCase(childTagName)) {
          Element childEl = (Element)child;
          Element childE2 = (Element)nextChild;

          DataSource ds =
            new DataSource(childEl.getAttribute("name"));


          DataSource nds =
            new DataSource(((Element)child).getAttribute("name"));
          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");

          // A non-empty ref gets an "http.<ref>" connection. Without one, the default connection
          // becomes required.
          if (ds.m_dataSourceRef != null &&
              ds.m_dataSourceRef.length() > 0) {
            createDataSourceConnection(ds.getDataSourceRef(), "http");
          } else {
            m_isConnectionRequired = true;
          }


          ds.setDataSourceType(DataSourceObject.Type.http);
          // expressionPath is read from the dataSet element, not from the http child.
          ds.setParameter("expressionPath",
                          childEl.getAttribute("expressionPath"));

          NodeList nl = childE2.getChildNodes();
          for (int j = 0; j < nl.getLength(); j++) {
            XMLNode httpChild = (XMLNode)nl.item(j);
            String httpTag = ParserUtil.getNodeText(httpChild);
            // From the url child: the URL text is trimmed, realm and username are taken from its
            // attributes, and a non-blank password is decrypted while a blank one is stored as
            // null. The request method comes from the http element and is stored under "http".
            if (httpTag.equals("url")) {
              String httpURL =
                httpChild.getChildNodes().item(0).getNodeValue();
              if (httpURL == null) {
                throw new XDOException("Error : Missing or invalid HTTP/FILE Url...");
              } else {
                ds.setParameter("url", httpURL.trim());

                String realm =
                  ((XMLElement)httpChild).getAttribute("realm");
                String username =
                  ((XMLElement)httpChild).getAttribute("username");
                String passwd =
                  ((XMLElement)httpChild).getAttribute("password");
                String method = childE2.getAttribute("method");
                ds.setParameter("realm", realm);
                ds.setParameter("username", username);
                  if (passwd != null && !passwd.trim().isEmpty()) {
                      ds.setParameter("password",
                                      SecurityHandler.getHandler().decrypt(passwd));
                  } else {
                      ds.setParameter("password", null);
                  }
                ds.setParameter("http", method);
              }

            } else if (httpTag.equals("proxyhost")) {
              String proxyHost =
                httpChild.getChildNodes().item(0).getNodeValue();
              if (proxyHost != null) {
                ds.setParameter("host", proxyHost.trim());
              }

            } else if (httpTag.equals("proxyport")) {
              String proxyPort =
                httpChild.getChildNodes().item(0).getNodeValue();
              if (proxyPort != null) {
                ds.setParameter("port", proxyPort.trim());
              }

            } else if (httpTag.equals("http-timeout")) {
              String timeout =
                httpChild.getChildNodes().item(0).getNodeValue();
              if (timeout != null) {
                ds.setParameter("timeout", timeout.trim());
              }
            }
          }
          parseInputParameters(ds, (XMLElement)child);

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        } else if ("file".equalsIgnoreCase(childTagName)) {
          // A file data set reads its path from the first text node of the file element and stores
          // it trimmed.
          Element childEl = (Element)child;
          Element childE2 = (Element)nextChild;

          DataSource ds =
            new DataSource(childEl.getAttribute("name"));
          ds.setDataSourceType(DataSourceObject.Type.file);
          ds.setParameter("expressionPath",
                          childEl.getAttribute("expressionPath"));

          String fileName =
            childE2.getChildNodes().item(0).getNodeValue();
          ds.setParameter("file", fileName.trim());

          // add dataSourceRef
          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");
          // For the "xdo:local" ref, the connection name gets the untrimmed file name appended and
          // "xdo:local" is passed as alias, so the key uses that name. For "data.xml" the key is
          // "file.xdo:local.data.xml", which gives one connection per local file. Other refs share
          // "file.<ref>".
          if ("xdo:local".equals(ds.m_dataSourceRef)) {
            String conName =
              ds.getDataSourceRef() + '.' + fileName;
            createDataSourceConnection(conName, "file",
                                       ds.m_dataSourceRef);
          } else {
            createDataSourceConnection(ds.getDataSourceRef(), "file");
          }

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        } else if ("excel".equalsIgnoreCase(childTagName)) {

          // Reads sheetName, tableName and file children of the excel element as trimmed text. Any
          // of them may be missing.
          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.excel);

          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");

          NodeList nl = nextChild.getChildNodes();


          for (int j = 0; j < nl.getLength(); j++) {

            XMLNode excelChild = (XMLNode)nl.item(j);
            String excelTag = ParserUtil.getNodeText(excelChild);
            if (excelTag.equals("sheetName")) {
              ds.setParameter("ExcelSheet",
                              excelChild.getText().trim());
            } else if (excelTag.equals("tableName")) {
              ds.setParameter("ExcelTable",
                              excelChild.getText().trim());
            } else if (excelTag.equals("file")) {
              ds.setParameter("ExcelFile",
                              excelChild.getText().trim());
            }
          }


          // The local-file pattern is the same as for file data sets, with the connection name
          // built from the stored ExcelFile parameter.
          if ("xdo:local".equals(ds.m_dataSourceRef)) {
            String conName =
              ds.getDataSourceRef() + '.' +
              ds.getParameter("ExcelFile");
            createDataSourceConnection(conName, "excel",
                                       ds.m_dataSourceRef);
          } else {
            createDataSourceConnection(ds.getDataSourceRef(), "excel");
          }

          parseInputParameters(ds, (XMLElement)child);

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        } else if ("ldap".equalsIgnoreCase(childTagName)) {
          // The connection is registered before the children are read. The queryFilter text is
          // stored both as a parameter and as the source's query text.
          Element childEl = (Element)child;

          DataSource ds =
            new DataSource(childEl.getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.ldap);

          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");

          createDataSourceConnection(ds.getDataSourceRef(), "ldap");

          NodeList nl = nextChild.getChildNodes();

          for (int j = 0; j < nl.getLength(); j++) {
            XMLNode ldapChild = (XMLNode)nl.item(j);
            String ldapTag = ParserUtil.getNodeText(ldapChild);
            if (ldapTag.equals("querySelect")) {
              ds.setParameter("queryAttributes",
                              ldapChild.getText().trim());
            } else if (ldapTag.equals("queryFilter")) {
              ds.setParameter("queryFilter",
                              ldapChild.getText().trim());
              ds.setSQLQuery(ldapChild.getText().trim());
            } else if (ldapTag.equals("searchBase")) {
              ds.setParameter("searchBase",
                              ldapChild.getText().trim());
            }
          }


          parseInputParameters(ds, (XMLElement)child);

          m_dc.getDataSources().add(ds);
          ds.setType(type);


        } else if ("olap".equalsIgnoreCase(childTagName)) {

          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.olap);

          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");

          // the alias combines the data set name and the data source ref
          String alias = ds.getName().concat(ds.getDataSourceRef());
          // The key becomes "olap.<name><ref>". A data set "Sales" with ref "cube1" gets
          // "olap.Salescube1", so each OLAP data set has its own entry even when refs are shared.
          createDataSourceConnection(ds.getDataSourceRef(), "olap",alias);


          // The query is the trimmed text of the whole dataSet element, not of the olap child
          // alone.
          ds.setParameter("olapQuery",
                          child.getText().trim());


          m_dc.getDataSources().add(ds);
          ds.setType(type);

        }

        else if ("viewObject".equalsIgnoreCase(childTagName)) {

          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.viewObject);

          // The view object name and the lazy_load, sql_execution and direct_stream flags come
          // from the viewObject element. Each flag is true only for "true" in any case.
          String voname =
            ((Element)nextChild).getAttribute("name");


          String lazyLoad = ((Element)nextChild).getAttribute("lazy_load");
          String sqlExecution =
            ((Element)nextChild).getAttribute("sql_execution");
          String directStream =
            ((Element)nextChild).getAttribute("direct_stream");
          ds.setParameter("vo_name", voname);
          ds.setParameter("lazy_load", Boolean.valueOf(lazyLoad));
          ds.setParameter("sql_execution", Boolean.valueOf(sqlExecution));
          ds.setParameter("direct_stream", Boolean.valueOf(directStream));
          ds.setParameter("lazy_load", Boolean.valueOf(true));

           // A direct_stream of "true" also marks the whole context as streaming view object data.
           if(Boolean.valueOf(directStream))
              m_dc.setM_isVoDirectStream(Boolean.valueOf(directStream));
            // A type of "ws" marks the source as a web-service view object. That decides below
            // whether the provider or the appModule child supplies the connection.
            if(((Element)nextChild).getAttribute("type")!=null && ((Element)nextChild).getAttribute("type").equals("ws"))
            ds.setDataSourceSubType(DataSourceObject.Type.webService);
          NodeList nl = nextChild.getChildNodes();

          for (int j = 0; j < nl.getLength(); j++) {
            XMLNode voChild = (XMLNode)nl.item(j);
            String voTag = ParserUtil.getNodeText(voChild);

            // A provider child always adds three bind parameters whose source and value equal
            // their own names. Only for the "ws" sub type does the provider name become the ref
            // with a "viewObject.<name>" connection. Otherwise the appModule name takes that role.
            if (voTag.equals("provider")) {
              ds.setParameter("provider",
                              ((Element)voChild).getAttribute("name"));
              addDataSetParameter(ds, "XDO_USER_NAME", "XDO_USER_NAME");
              addDataSetParameter(ds, "FUSION_SECURITY_ENABLED", "FUSION_SECURITY_ENABLED");
              addDataSetParameter(ds, "FUSION_ESS_APPLSESSION_ID", "FUSION_ESS_APPLSESSION_ID");
              if(ds.getDataSourceSubType()== DataSourceObject.Type.webService){
                ds.m_dataSourceRef = ((Element)voChild).getAttribute("name");
                createDataSourceConnection(ds.getDataSourceRef(), "viewObject");
              }
            } else if (voTag.equals("appModule")) {
              ds.setParameter("appModule",
                              ((Element)voChild).getAttribute("name"));
              if(ds.getDataSourceSubType() != DataSourceObject.Type.webService){
                ds.m_dataSourceRef = ((Element)voChild).getAttribute("name");
                createDataSourceConnection(ds.getDataSourceRef(), "viewObject");
              }
            }
          }
          


          parseInputParameters(ds, (XMLElement)child);

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        }
        else if ("qas".equalsIgnoreCase(childTagName)) {

          // The ref is fixed, so every qas data set reuses one connection. queryName,
          // isConnectedQuery and ownerType children are stored as trimmed text.
          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.QasQuery);

          ds.m_dataSourceRef = XDO_QASConnection;
          createDataSourceConnection(ds.getDataSourceRef(), "QasQuery");

          
          NodeList nl = nextChild.getChildNodes();

          for (int j = 0; j < nl.getLength(); j++) {
            XMLNode qasChild = (XMLNode)nl.item(j);
            String qasTag = ParserUtil.getNodeText(qasChild);

            if (qasTag.equals("queryName")) {
              ds.setParameter("QasName",
                              qasChild.getText().trim());
              } else if (qasTag.equals("isConnectedQuery")) {
              ds.setParameter("QasConnectedQuery",
                              qasChild.getText().trim());
                  } else if (qasTag.equals("ownerType")) {
                  ds.setParameter("QasOwnerType",
                                                qasChild.getText().trim());
                      }
            
          }
          parseInputParameters(ds, (XMLElement)child);

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        }

        else if ("custom".equalsIgnoreCase(childTagName)) {
          // A custom source keeps only its class attribute and input bindings. No connection is
          // registered for it.
          Element childEl
            = (Element)child;
          Element childE2
            = (Element)nextChild;

          DataSource ds =
            new DataSource(childEl.getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.custom);

          ds.setParameter("class",
                          childE2.getAttribute("class"));

          parseInputParameters(ds, (XMLElement)child);

          m_dc.getDataSources().add(ds);
          ds.setType(type);
        } else if ("answer".equalsIgnoreCase(childTagName)) {

          // The ref is the tag name itself, so every answer data set shares the key
          // "answer.answer". The report path is the first text node of the reportPath child, and
          // the pair of data set name and path is published to the session. If there is no
          // reportPath child, the path is null.
          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.answer);

          ds.m_dataSourceRef = childTagName;
          createDataSourceConnection(ds.getDataSourceRef(), "answer");

          NodeList nl = nextChild.getChildNodes();
          String sawReportPath = null;
          for (int j = 0; j < nl.getLength(); j++) {
            XMLNode sawChild = (XMLNode)nl.item(j);
            String child1 = ParserUtil.getNodeText(sawChild);
            if (child1.equals("reportPath")) {
              sawReportPath =
                  sawChild.getChildNodes().item(0).getNodeValue();
              ds.setParameter("answer", sawReportPath);
            }

          }
          String[] s = { ds.getName(), sawReportPath };
          DataModelSessionContext.put("saw-report-detail", s);
          m_dc.getDataSources().add(ds);
          ds.setType(type);

        } else if ("disco".equalsIgnoreCase(childTagName)) {

          // Same pattern as answer: the ref is the tag name, so the key is "disco.disco", and the
          // name and report path pair goes to the session under its own key.
          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.disco);

          ds.m_dataSourceRef = childTagName;
          createDataSourceConnection(ds.getDataSourceRef(), "disco");

          NodeList nl = nextChild.getChildNodes();
          String discoReportPath = null;
          for (int j = 0; j < nl.getLength(); j++) {
            XMLNode discoChild = (XMLNode)nl.item(j);
            String child1 = ParserUtil.getNodeText(discoChild);
            if (child1.equals("reportPath")) {
              discoReportPath =
                  discoChild.getChildNodes().item(0).getNodeValue();
              ds.setParameter("disco", discoReportPath);
            }

          }
          String[] s = { ds.getName(), discoReportPath };
          DataModelSessionContext.put("disco-report-detail", s);
          m_dc.getDataSources().add(ds);
          ds.setType(type);

        } else if ("endeca".equalsIgnoreCase(childTagName)) {

          Element eChild
            = (Element)nextChild;


          DataSource ds =
            new DataSource(((Element)child).getAttribute("name"));

          // The ref is set to the child tag name. A non-empty schema attribute is stored as
          // dataStoreName, and the query text is taken from the whole dataSet element.
          ds.setDataSourceType(DataSourceObject.Type.endeca);

          ds.m_dataSourceRef = childTagName;
          if (eChild.getAttribute("schema") != null &&
              !eChild.getAttribute("schema").equals("")) {
            ds.setParameter("dataStoreName",
                            eChild.getAttribute("schema"));
          }
          createDataSourceConnection(ds.getDataSourceRef(), "endeca");
          ds.setSQLQuery(child.getText());
          ds.setType(type);
          m_dc.getDataSources().add(ds);

        } else if ("csv".equalsIgnoreCase(childTagName)) {

            Element childEl
                = (Element)child;
            Element childE2
             = (Element)nextChild;
            
          
          DataSource ds =
            new DataSource(childEl.getAttribute("name"));

          ds.setDataSourceType(DataSourceObject.Type.csv);

          // Delimiter and header come from the csv element. The file name is the text of its first
          // child and is stored trimmed.
          ds.setParameter("delimiter", childE2.getAttribute("delimiter"));
          ds.setParameter("header", childE2.getAttribute("header"));
          String fileName =
            ParserUtil.getFirstChild(childE2).getChildNodes().item(0).getNodeValue();
            


          ds.setParameter("CsvFile", fileName.trim());

          ds.m_dataSourceRef =
              ((Element)nextChild).getAttribute("dataSourceRef");

          //add dataSourceRef
          if ("xdo:local".equals(ds.m_dataSourceRef)) {
            String conName =
              ds.getDataSourceRef() + '.' + fileName;
            createDataSourceConnection(conName, "csv",
                                       ds.m_dataSourceRef);
          } else {
            createDataSourceConnection(ds.getDataSourceRef(), "csv");
          }

          m_dc.getDataSources().add(ds);
          ds.setType(type);

        }

      } else if (tag.equalsIgnoreCase("link")) {
            XMLElement childEl = (XMLElement)child;

        QueryLink link = new QueryLink();
        link.setParentQuery(childEl.getAttribute("parentGroup"));
        link.setParentColumn(childEl.getAttribute("parentColumn"));

        link.setChildQuery(childEl.getAttribute("childQuery"));
        link.setChildColumn(childEl.getAttribute("childColumn"));

        link.setCondition(childEl.getAttribute("condition"));
        m_dc.getLinks().add(link);
      }

    }

    if (!m_dc.getLinks().isEmpty())
      LinkUtil.addRelatedLink(m_dc.getLinks(),
                              m_dc.getDataSources());


    // Indexes every source in the context, not only those from this call, by upper-cased name. A
    // later source with the same name replaces the earlier entry in the objects map.
    for (Iterator it = m_dc.getDataSources().iterator();
         it.hasNext(); ) {
      DataSource ds = (DataSource)it.next();
      m_dc.getObjects().put(ds.getName().toUpperCase(), ds);
    }

  }

  /**
   * Registers the parameter only under its upper-cased name. Unlike parameterParser, it adds no
   * "PARAM." key and publishes nothing to the session.
   */
  public void setParameter(Parameter parameter) {
    m_dc.getParameters().add(parameter);
    m_dc.getAttributes().put(parameter.getName().toUpperCase(), parameter);
  }

  /**
   * Records a non-empty uniqueRowName as the "rowtagchange" property. Each direct nodeList child
   * becomes a triple of name, select and retainXmlTags. That triple is appended to the merged data
   * set only when the name is non-empty. A nodeList named DATA-STRUCTURE, in any case, has its
   * dataStructure children parsed, which also sets mIncludeStructure.
   */
  private void datasetMergerParser(Element pElement) throws XDOException {

    // load unique row tag name
    String uqName = "uniqueRowName";
    String uniqueRowValue = pElement.getAttribute(uqName);
    if (uniqueRowValue != null && uniqueRowValue.length() > 0) {
      m_dc.getDataModelProps().setProperty("rowtagchange", uniqueRowValue);
    }

    // getElementsByTagName counts nodeList elements at any depth, so m_numNodeList can exceed the
    // number of direct children handled below.
    if (pElement.getElementsByTagName("nodeList") != null)
      m_numNodeList =
          pElement.getElementsByTagName("nodeList").getLength();

    int numchd = ParserUtil.getNodeNumChildren((XMLNode)pElement);
    NodeList children = pElement.getChildNodes();

    for (int i = 0; i < numchd; i++) {
      XMLNode child = (XMLNode)children.item(i);
      String tag = ParserUtil.getNodeText(child);

      if (tag.equalsIgnoreCase("nodeList")) {
        Element el = (Element)child;
        String[] dataSet = new String[3];

        dataSet[0] = el.getAttribute("name");
        dataSet[1] = el.getAttribute("select");
        dataSet[2] = el.getAttribute("retainXmlTags");

        if (dataSet[0].equalsIgnoreCase("DATA-STRUCTURE")) {
          NodeList nl = el.getChildNodes();
          for (int j = 0; j < nl.getLength(); j++) {
              if (ParserUtil.getNodeText((XMLNode)nl.item(j)).equals("dataStructure")) {
                  mIncludeStructure = true;
                  dataStructureParser((Element)nl.item(j));
              }
          }
        }

        if (dataSet[0] != null && dataSet[0].length() > 0)
          m_dc.getMergedDataSet().addElement(dataSet);
      }
    }
  }

  /**
   * Each eventTrigger child becomes a trigger named by its name plus its child index, so
   * "beforeReport" at index 3 becomes "beforeReport3" and equal names stay distinct. A language of
   * GROOVY, in any case, gives a GroovyTriggerEvent; anything else gives a DBTriggerEvent. Every
   * trigger sets m_isConnectionRequired, so the default data source ref becomes mandatory.
   */
  private void triggerParser(Element tElement) throws XDOException {

    Logger.log("Inside triggerParser...", Logger.STATEMENT);
    String sourceValue = null;

    int numchd = ParserUtil.getNodeNumChildren((XMLNode)tElement);
    NodeList tchildren = tElement.getChildNodes();

    for (int i = 0; i < numchd; i++) {
      XMLNode tchild = (XMLNode)tchildren.item(i);
      String tag = ParserUtil.getNodeText(tchild);

        if ("eventTrigger".equalsIgnoreCase(tag)) {
            Element el = (Element)tchild;
            String name = el.getAttribute("name");
            String type = el.getAttribute("type");
            String language = el.getAttribute("language");
            
            DataTrigger trigger = null;
            // Reset for each trigger, so a trigger without a source child gets null code instead
            // of the previous trigger's source.
            sourceValue = null;

            m_isConnectionRequired = true;

            if ("GROOVY".equalsIgnoreCase(language)) {
                trigger = new GroovyTriggerEvent(name + i, 2);
            } else {
                trigger = new DBTriggerEvent(name + i, 1);
            }


            // Only "before-data", in any case, gives type 0. Every other value, including an empty
            // one, gives type 1.
            if (type.equalsIgnoreCase("before-data"))
                trigger.setType(0);
            else
                trigger.setType(1);

            NodeList ttchildren = tchild.getChildNodes();
            int numchd1 = ParserUtil.getNodeNumChildren(tchild);
            for (int j = 0; j < numchd1; j++) {
                XMLNode ttchild = (XMLNode)ttchildren.item(j);
                String stag = ParserUtil.getNodeText(ttchild);
                // If a trigger has several source children, the last one that has children wins,
                // and only its first child's value is used.
                if (stag.equalsIgnoreCase("source") &&
                    ttchild.hasChildNodes()) {
                    sourceValue =
                            ttchild.getChildNodes().item(0).getNodeValue();
                }
            }
            if ("GROOVY".equalsIgnoreCase(language)) {
                // Groovy triggers register the single shared connection key "Groovy.Groovy".
                createDataSourceConnection("Groovy" ,"Groovy");

                trigger.setTriggerCode(sourceValue);
                m_dh.extractBindVariables(trigger, null);

            } else {
                // Database trigger source is wrapped by PlsqlFunctionCall before it is stored. The
                // code must be set before extractBindVariables runs, because the bind variables
                // are taken from the stored code.
                trigger.setTriggerCode(PlsqlFunctionCall.constructGroupFilterCode(sourceValue));
                m_dh.extractBindVariables(trigger, null);
            }
            m_dc.getTriggersList().add(trigger);
            // The trigger count in the data model description is kept equal to the list size after
            // each addition.
            m_dc.m_dmd.setTriggerCount(m_dc.getTriggersList().size());


        }

    }
  }

  /**
   * Each input child becomes a bind parameter with a trimmed name and value. The value serves both
   * as the source and as the initial value.
   */
  private void parseInputParameters(DataSource ds, XMLElement params) {
    int numchd = ParserUtil.getNodeNumChildren(params);
    NodeList children = params.getChildNodes();

    for (int i = 0; i < numchd; i++) {
      XMLNode child = (XMLNode)children.item(i);
      String tag = ParserUtil.getNodeText(child);

      if ("input".equalsIgnoreCase(tag)) {
        Element el = (Element)child;
        String name = el.getAttribute("name").trim();
        String value = el.getAttribute("value").trim();
        addDataSetParameter(ds, name, value);
      }

    }

  }

  /**
   * The same string is used for source and value, so a fixed name like "XDO_USER_NAME" binds to
   * the value of that name.
   */
  private void addDataSetParameter(DataSource ds, String name,
                                   String value) {

    InParam para = new InParam();
      para.setName(name);
      para.setSource(value);
      para.setValue(value);

      ds.setBindParameter(para);

  }

  public void setProperties(Properties props) {
    m_dc.getDataModelProps().setProperties(props);
  }

    /**
     *  Write orderby clause constructed from the sort Order of the dataelement
     *
     * @throws XDOException
     *
     */

  private void writeOrderBy() throws SQLException,
      XDOException {
    // Only direct DataGroup children of the root that have a parent are visited.
    // setDataSourceOrderBy then walks each of their subtrees.
    DataGroup rootGroup = getRootGroup();
    if (rootGroup != null) {

        for (Iterator it = rootGroup.getChildComponent(); it.hasNext(); ) {
            Object comp = it.next();
            if (comp instanceof DataGroup) {
                DataGroup dg = (DataGroup)comp;
                if (dg.getParent() != null) {
                    setDataSourceOrderBy(dg);
                }
            }
        }
    }
  }

  /**
   * When a child group reads from the same DataSource object as dg, that source gets dg's sort
   * columns and its order-by flag is raised. The method recurses into every child either way, so
   * nested groups over one query are ordered by their parent's columns. A child over a different
   * source changes nothing.
   */
  private static void setDataSourceOrderBy(DataGroup dg) {
        for (Iterator it = dg.getGroupList(); it.hasNext(); ) {
            DataGroup child = (DataGroup)it.next();

            if (child.getDataSource() == dg.getDataSource()) {
                dg.getDataSource().setDsOrderBy(getOrderByColumns(dg));
                    dg.getDataSource().setOrderByFlag(true);
                }

                setDataSourceOrderBy(child);
            }
        }

  /**
   * Collects, in column-list order, each element with a non-zero sort order as an OrderBy of its
   * column source, sort order and column index. When no element has a sort order, it returns an
   * empty Vector.
   */
  private static Vector getOrderByColumns(DataGroup dg) {
        Vector col = new Vector();
        for (Iterator iter = dg.getColumnElementList(); iter.hasNext(); ) {
            DataElement de = (DataElement)iter.next();
            if (de.getSortOrder() != 0) {
                String name = de.getColumnSource();
                col.addElement(new OrderBy(name, de.getSortOrder(), de.getColumnIndex()));
            }
        }
        return col;
    }

  /**
   * The alias defaults to the name, so the key becomes "<type>.<name>".
   */
  private void createDataSourceConnection(String name, String type) {
    createDataSourceConnection(name, type, name);
  }

  /**
   * A null or empty name registers nothing. The key is type plus '.' plus alias, except that an
   * alias of "xdo:local" uses the name instead. For example, ("HR", "sqlQuery") gives
   * "sqlQuery.HR". The map put replaces any earlier entry with the same key, so data sets sharing
   * a ref end up with one connection object, the last one created. Its connection mode is copied
   * from the data model properties.
   */
  private void createDataSourceConnection(String name, String type, String alias) {
    if (name != null && name.length() > 0) {
      ConnectionDataSource dsConnection = new ConnectionDataSource(name, type);
      if(alias.equals("xdo:local")){
        m_dc.getConnectionList().put(type + '.' + name , dsConnection);
      }else{
        m_dc.getConnectionList().put(type + '.' + alias,dsConnection);
      }
      dsConnection.setConnectionMode(m_dc.getDataModelProps().mConnectionMode);
    }
  }

    /**
     * Returns true when the parameter element has a viewObject child, ignoring case. For each such
     * child it publishes its dataSourceRef, or "DummyDataSourceRef" when that is empty, paired
     * with parameterVOName. A session failure is only printed.
     */
    private boolean voParameter(XMLNode node) {

        boolean flag = false;
        int numchd = ParserUtil.getNodeNumChildren(node);

        NodeList children = node.getChildNodes();
        for (int i = 0; i < numchd; i++) {
            XMLNode child = (XMLNode)children.item(i);
            String value = null;
            String tag = ParserUtil.getNodeText(child);
            String includeInOutput = null;
            if (tag.equalsIgnoreCase("viewObject")) {
                flag = true;
                Element el = (Element)child;
                String s[] = new String[2];
                s[0] = el.getAttribute("dataSourceRef");
                if(s[0] == null || s[0].equals(""))
                    s[0] = "DummyDataSourceRef";
                s[1] = el.getAttribute("parameterVOName");
                try {
                    DataModelSessionContext.put("param-vo-detail", s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

  private void parseWSInputs(DataSource ds, XMLElement params) {
      // XDO_USER_NAME is bound first for every web service, whatever inputs follow.
      addDataSetParameter(ds, "XDO_USER_NAME", "XDO_USER_NAME");

    int numchd = ParserUtil.getNodeNumChildren(params);
    NodeList children = params.getChildNodes();

    for (int i = 0; i < numchd; i++) {
      XMLNode child = (XMLNode)children.item(i);
      String tag = ParserUtil.getNodeText(child);

      if ("input".equalsIgnoreCase(tag)) {
        Element el = (Element)child;
        String name = el.getAttribute("name").trim();
        String value = el.getAttribute("value").trim();
        // For a value containing "${", the text between "${" and the first "}" becomes the bind
        // source. For example, "${P_DEPT}" gives "P_DEPT", and a blank name takes that text as
        // well. An empty value with a non-empty name binds a null source. Literal values are not
        // bound.
        if (value != null && value.length() > 0 &&
            value.indexOf("${") > -1) {
          String paramName =
            value.substring(value.indexOf("${") + 2, value.indexOf("}"));
          if (name != null && name.equals(""))
            name = paramName;
          addDataSetParameter(ds, name, paramName);
        } else if (value != null && value.equals("") && name != null &&
                   !name.equals("")) {
          addDataSetParameter(ds, name, null);
        }
      }


    }

  }

    /**
     * @param node XMLNode datamodel element
     * @param p Parameter
     */
    private void populateParameterDetails(XMLNode node, Parameter p) {

        boolean flag = false;
        // Each input, select or date child updates the parameter, so with several such children
        // the last one wins. The label is replaced only when the attribute exists. The all,
        // refreshParameters and multiple flags are true only for "true".
        int numchd = ParserUtil.getNodeNumChildren(node);
        NodeList children = node.getChildNodes();
        for (int i = 0; i < numchd; i++) {
            XMLNode child = (XMLNode)children.item(i);
            String tag = ParserUtil.getNodeText(child);

            if (tag.equalsIgnoreCase("input") ||
                tag.equalsIgnoreCase("select") ||
                tag.equalsIgnoreCase("date")) {
                Element el = (Element)child;
                if (el.hasAttribute("label"))
                    p.setLabel(el.getAttribute("label"));
                p.setM_format(el.getAttribute("format"));
                p.setM_all(Boolean.valueOf(el.getAttribute("all")));
                if (p.isM_all())
                    p.setM_allValue(Boolean.valueOf((el.getAttribute("allValue")).equals("lov")));
                p.setM_refreshParameters(Boolean.valueOf(el.getAttribute("refreshParameters")));
                p.setM_multiple(Boolean.valueOf(el.getAttribute("multiple")));
            }
        }
    }
}
