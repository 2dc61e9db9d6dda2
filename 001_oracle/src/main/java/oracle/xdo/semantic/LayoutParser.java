package oracle.xdo.semantic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import oracle.xdo.XDOException;
import oracle.xdo.common.io.IOUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.semantic.QueryField.FunctionType;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

class LayoutParser { 
  
  /**
   * Creates a LayoutParser which parses layout to obtain the Query
   * @param pDataModel DataModel which holds the OLAP cube/dimension representations
   * @param pDataTypeMap Map includes the Hash - Data Type relation
   * @param pParsingProperties 
   */
  LayoutParser( DataModel         pDataModel, 
                Map<String, String> pDataTypeMap,
                Map<String, String> pParsingProperties ) {
    mDataModel    = pDataModel;
    mProps        = pParsingProperties;
    mOrgDataTypeMap = pDataTypeMap;
  }

  /**
   * Constructr DOM from XPT, parse the layout for each table / crosstab / chart / data field / filter object
   * @param pLayout XPT file in InputStream
   * @return QuerySet
   * @throws XDOException
   */
  QuerySet parse( InputStream pLayout ) throws XDOException {
    try {
      // create query container
      mQueries      = new HashMap<String, Query>(3);
      mQueryFields  = new HashMap<String, QueryField>();
      
      constructDom( pLayout );
      // A stylesheet is handled only by the table XSL path; none of the layout object parsers run
      // for it.
      if ( mIsStylesheet ) {  // If stylesheet..
        parseTableXsl();
      } else {                // If layout XML
        // The order of object types fixes which suffix each object gets. Charts take the first
        // ids, then gauges, tables, crosstabs, selectors and data fields.
        parseChart();
        parseGauge();
        parseTable();
        parseCrosstab();
        parseSelector();
        parseDataField();
  
        // should be invoked last...
        parseRepeatingSection();
      }

      if (Logger.isEnabled(Logger.STATEMENT)) {
        debugOutput();
      }
      
      QuerySet qset = new QuerySet();
      
      qset.setQueries( mQueries );
      qset.setDataTypeMap( getConvertedDataTypeMap());
      qset.setSignature( getQuerySignature() );
      qset.setLayout( getConvertedLayout() );
      
      return qset;
    } finally {
      // Per-call state is dropped even on failure, so no DOM or query maps are held between calls.
      mLayout         = null;
      mQueries        = null;
      mQueryFields    = null;
    }
  }
  
  /**
   * Prints the layout information into trace log
   */
  private void debugOutput() {
    ByteArrayOutputStream bo = null;

    try {
      Logger.log("--- BEGIN: LayoutParser debug log --------------------", Logger.STATEMENT);
      // Logging is at level 1 only, and runs before the DOM is serialised for the result.
      for ( Query q : mQueries.values() ) {
        Logger.log(q.getQuerySignature(), Logger.STATEMENT);
      }
      
      bo = new ByteArrayOutputStream();
      mLayout.print(bo);
      Logger.log(bo.toString( "UTF-8" ), Logger.STATEMENT);
      Logger.log("--- END: LayoutParser debug log --------------------", Logger.STATEMENT);
    } catch (IOException ignored) {
    } finally {
      IOUtil.closeOutputStream(bo);
      bo = null;
    }
  }

  /**
   * Forms DOM to narrow down the layout filed to obtain information
   * @param pXpt XPT file in InputStream
   * @throws XDOException
   */
  private void constructDom( InputStream pXpt ) throws XDOException {
    try {
      InputSource is = new InputSource( pXpt );
      DOMParser   parser;
  
      parser = new DOMParser();
      parser.setEntityResolver( new EntityResolver() {
        public InputSource resolveEntity( String publicId, String systemId ) {
          // Every external entity resolves to empty input, so parsing never reads DTDs or other
          // external resources.
          return new InputSource( new StringReader( "" ) );
        }
      } );
      parser.parse( is );
      mLayout = parser.getDocument();
      
      // find if this is layout or stylesheet
        Element e = mLayout.getDocumentElement();
      // Detection depends on the literal prefix "xsl" on the root element; the comparison ignores
      // case.
      mIsStylesheet = "xsl:stylesheet".equalsIgnoreCase( e.getNodeName() );
    } catch (Exception e) {
      // Any parse or I/O failure, including a document with no root element, surfaces as one
      // XDOException.
      throw new XDOException("Error occurred during XPT parsing. Given XPT file may be invalid.", e);
    }
  }

  /**
   * Creates a new QueryField instance for the path
   * @param path String of path obtains from the layout
   * @return QueryField instance
   * @throws XDOException
   */
  private QueryField getQueryField( String path ) throws XDOException {
    QueryField qf = new QueryField( path );
    return qf;
  }
  
  /**
   * 1. Derives the cube containing the query field
   * 2. Get the cube's Query object from QuerySet 
   *    Adds the cube to QuerySet or create a new Query if a same cube's query is not found
   * 3. Returns the Query
   * 
   * @param qf QueryField
   * @return the created/found Query for OLAP cube
   * @throws XDOException
   */
  private Query getQuery( QueryField qf ) throws XDOException {
    // The query key is the cube hash plus the current object suffix. For example, hash "abc" with
    // query id 2 gives "abc_2". Fields of one cube within one layout object share a query. Each
    // new object starts new queries because the id is bumped after every object.
    String id = qf.getCubeHash() + getQueryId();

    if ( mQueries.get(id) != null ) {
      return mQueries.get(id);
    }

    // A query is created only the first time a cube/suffix pair is seen; later fields reuse it.
    Query q = Query.createInstance( mDataModel.getCube( qf.getCubeId() ) );
    q.setId( id );
    q.setDataPathGroup( id );
    mQueries.put( id, q );

    return q;
  }
  
  /**
   * Parses selector wizard widget layout to obtain the query fields
   * 1. Checks whether the binding is within the repeating group and registers the repeating group. Parses the repeating section here.
   * 2. For each QueryField of the selection data
   *    - Creates an instance
   *    - Get or create a new Query associated with the QueryField's OLAP cube
   *    - Sets the DataPathGroup indicating for the binding. If there are more than 1 repeating group, it is possible to hava more than 1 DataPathGroup.
   *    - Dimension field is set for the QueryField.
   * @throws XDOException
   */
  private void parseSelector() throws XDOException {
    NodeList selectors = mLayout.getElementsByTagName( ELEM_SELECTOR );
    NodeList bindings; 
    Element binding, 
            field;
    Query q = null;
    
    for ( int i = 0; i < selectors.getLength(); i++ ) {
      parseRepeatingSection( (Element) selectors.item(i) );
      // Maps original binding paths to rewritten ones for this selector only; it is rebuilt for
      // each selector.
      Properties map = new Properties();
      
      bindings = ((Element) selectors.item(i)).getElementsByTagName( ELEM_BINDING );
      for ( int j = 0; j < bindings.getLength(); j++ ) {
        binding = (Element) bindings.item( j );
        
        String path = binding.getAttribute( ATTR_SELECT );
        QueryField qf = getQueryField( path );
        q = getQuery(qf);
        qf.setDataPathGroup(q.getDataPathGroup());
        if (q.hasRepeatingSection()) {
          qf.setRepeatingGroup(q.getId());
        }
        q.addDimension( qf );

        // Store parsing result
        binding.setAttribute( ATTR_SELECT, qf.getDataPath() );
        // Keys are the original paths as written in the layout, so Field text can be looked up
        // before rewriting.
        map.setProperty(path, qf.getDataPath());
        mQueryFields.put( qf.getDataPath(), qf );
      }
      
      // process Elements between selector.
      bindings = ((Element) selectors.item(i)).getElementsByTagName( ELEM_FIELD );
      for ( int j = 0; j < bindings.getLength(); j++ ) {
        field = (Element) bindings.item( j );
        // Field text must equal the original, not yet rewritten, select of a binding in this same
        // selector. Any other path aborts the whole parse.
        String s1 = map.getProperty(field.getTextContent());
        
        if (s1 == null) {
          // "Field" tag in Selector contains some Xpath that is not used in the query
          throw new XDOException("Formula using the xpath not used in the query is not supported in the semantic data query : " + field.getTextContent());
        } else {
          field.setTextContent(s1);
        }
        
      }

      // create next query
      assignNewQueryId();
     
    }
  }
  
  /**
   * Parses data field widget layout to obtain the query fields from <Field> element
   * 1. Checks whether the <Field> is within the repeating group and registers the repeating group. Parses the repeating section here.
   * 2. For each QueryField of the <Field>
   *    - Creates an instance
   *    - Get or create a new Query associated with the QueryField's OLAP cube
   *    - Sets the DataPathGroup indicating for the binding. If there are more than 1 repeating group, it is possible to hava more than 1 DataPathGroup.
   *    - QueryField is registered as the dimension field.
   * @throws XDOException
   */
  private void parseDataField() throws XDOException {
    NodeList dataFields = mLayout.getElementsByTagName( ELEM_DATA_FIELD );
    NodeList fields;
    Element field;
    Query q = null;

    for ( int i = 0; i < dataFields.getLength(); i++ ) {
      parseRepeatingSection( (Element) dataFields.item(i) );
      Properties map = new Properties();
      
      fields = ((Element) dataFields.item(i)).getElementsByTagName( ELEM_FIELD );
      for ( int j = 0; j < fields.getLength(); j++ ) {
        field = (Element) fields.item( j );
        
        String path = field.getTextContent();
        QueryField qf = getQueryField( path );
        q = getQuery(qf);
        qf.setDataPathGroup(q.getDataPathGroup());
        if (q.hasRepeatingSection()) {
          qf.setRepeatingGroup(q.getId());
        }
        q.addDimension( qf );

        // Store parsing result
        field.setTextContent( qf.getDataPath() );
        map.setProperty(path, qf.getDataPath());
        mQueryFields.put( qf.getDataPath(), qf );
      }

      // These use the query of the last field bound in this data field. With no fields, q stays
      // null.
      if (q != null) {
        parseFormula( ((Element) dataFields.item(i)).getElementsByTagName( ELEM_FORMULA ), q, true);
        parseConditionalFormatting( ((Element) dataFields.item(i)).getElementsByTagName( ELEM_CONDITIONAL_FORMATTING ), q, true);
        parseFilter( ((Element) dataFields.item(i)).getElementsByTagName( ELEM_FILTERS ), q, true);
      }

      // create next query
      assignNewQueryId();
    }
  }
  
  /**
   * Gets list of "Chart" node and loops parseGraph() to parse it
   */
  private void parseChart() throws XDOException {
    parseGraph( mLayout.getElementsByTagName( ELEM_CHART ) );
  }

  /**
   * Gets list of "Gauge" node and loops parseGraph() to parse it
   */
  private void parseGauge() throws XDOException {
    parseGraph( mLayout.getElementsByTagName( ELEM_GAUGE ) );
  }
  
  /**
   * For each graph item in the graph list, parses it
   * 1. Checks whether the <Field> is within the repeating group and registers the repeating group. Parses the repeating section here.
   * 2. Split <binding> element into 3 category
   *    - Series field is from the RowLabels. Series in QueryField
   *    - Dimension field is from the ColLabels. Dimension in QueryField
   *    - Measure field is from the RowData. Measure in QueryField
   * 3. Create an instance for each field in the binding
   *    - Get or create a new Query associated with the QueryField's OLAP cube
   *    - Sets the DataPathGroup indicating for the binding. If there are more than 1 repeating group, it is possible to hava more than 1 DataPathGroup.
   * 4. Parse the formula, conditional formatting and filter information
   * @param pNodes List of graph object
   * @throws XDOException
   */
  private void parseGraph( NodeList pNodes ) throws XDOException {
    Query     q;
    NodeList  elems = null;
    Element   elem  = null;
    String    path,
              grandparent;
    QueryField qf;
    
    q = null;
    for ( int i = 0; i < pNodes.getLength(); i++ ) {
      parseRepeatingSection( (Element) pNodes.item(i) );
      
      elems = ((Element) pNodes.item(i)).getElementsByTagName( ELEM_BINDING );
      Properties map = new Properties();
      
      for ( int j = 0; j < elems.getLength(); j++ ) {
        elem = (Element) elems.item( j );
        // The binding's grandparent decides its role: RowLabels gives a series, ColLabels a
        // dimension, RowData a measure. A binding under any other grandparent still gets its path
        // rewritten but is not added to the query.
        grandparent = elem.getParentNode().getParentNode().getNodeName();
        path = elem.getAttribute( ATTR_SELECT );
        qf = getQueryField( path );
        q = getQuery(qf);
        qf.setDataPathGroup(q.getDataPathGroup());
        if (q.hasRepeatingSection()) {
          qf.setRepeatingGroup(q.getId());
        }
        
        if ( ELEM_ROW_LABELS.equals( grandparent ) ) {
          q.addSeries( qf );
        } else if ( ELEM_COL_LABELS.equals( grandparent ) ) {
          q.addDimension( qf );
        } else if ( ELEM_ROW_DATA.equals( grandparent ) ) {
          q.addMeasure( qf );
        }
        
        elem.setAttribute( ATTR_SELECT, qf.getDataPath() );
        mQueryFields.put( qf.getDataPath(), qf );
        map.setProperty(path, qf.getDataPath());
        
      }

      // formula
      parseFormula( ((Element) pNodes.item(i)).getElementsByTagName( ELEM_FORMULA ), q, true);
      // conditional formatting
      parseConditionalFormatting( ((Element) pNodes.item(i)).getElementsByTagName( ELEM_CONDITIONAL_FORMATTING ), q, true);
      // filter
      parseFilter( ((Element) pNodes.item(i)).getElementsByTagName( ELEM_FILTERS ), q, true);

      // create next query
      mQueryId++;
    }
  }

  /**
   * Parses table layout to obtain the query fields
   * 1. Checks whether the <binding> is within the repeating group and registers the repeating group. Parses the repeating section here.
   * 2. <DataTableField> and <binding> data fields of the table
   *    - Creates an instance
   *    - Get or create a new Query associated with the QueryField's OLAP cube
   *    - Sets the DataPathGroup indicating for the binding. If there are more than 1 repeating group, it is possible to hava more than 1 DataPathGroup.
   *    - QueryField is registered as the dimension field.
   * 3. Parse the formula, conditional formatting and filter information.
   *    Those inside a totalRow element do not update the query.
   * @throws XDOException
   */
  private void parseTable() throws XDOException {
    NodeList tables = mLayout.getElementsByTagName( ELEM_DATA_TABLE );
    Query q = null;
    NodeList fields = null;
    Element field = null;
    Element table = null;
    String path;
    QueryField qf;
    
    for ( int i = 0; i < tables.getLength(); i++ ) {
      table = (Element) tables.item(i);
      parseRepeatingSection( table );
      
      // locate table column element to be bound onto data model
      // surrounded with <DataTableColumn>
      
      fields = table.getElementsByTagName( ELEM_DATA_TABLE_FIELD );
      
      for ( int j = 0; j < fields.getLength(); j++ ) {
        field = (Element) fields.item( j );
        path = field.getTextContent();
        qf = getQueryField( path );
        q = getQuery(qf);
        qf.setDataPathGroup(q.getDataPathGroup());
        if (q.hasRepeatingSection()) {
          qf.setRepeatingGroup(q.getId());
        }
        q.addDimension( qf );
        
        field.setTextContent( qf.getDataPath() );
        mQueryFields.put( qf.getDataPath(), qf );
      }
      
      fields = table.getElementsByTagName( ELEM_BINDING );
      
      //bindings on Table Column
      for ( int j = 0; j < fields.getLength(); j++ ) {
        field = (Element) fields.item( j );
          // Table column bindings always become dimensions, whatever their parent element.
          qf = getQueryField( field.getAttribute(ATTR_SELECT) );
          q = getQuery(qf);
          qf.setDataPathGroup(q.getDataPathGroup());
          if (q.hasRepeatingSection()) {
            qf.setRepeatingGroup(q.getId());
          }
          q.addDimension( qf );

          field.setAttribute( ATTR_SELECT, qf.getDataPath() );
          // update parent's path reference for outer repeating section.
          ((Element) field.getParentNode()).setAttribute( ATTR_SELECT, qf.getDataPathPrefix() );
          mQueryFields.put( qf.getDataPath(), qf );
      }
      
      //formula Element on Table
      NodeList nl = table.getElementsByTagName(ELEM_FORMULA);
      int l = nl.getLength();
      for (int j = 0; j < l; j++) {
        // Formulas under a totalRow still get their paths rewritten, but they never add fields to
        // the query.
        parseFormula(nl.item(j), q, !isDecsendantOf(nl.item(j), ELEM_TOTAL_ROW));
      }
      
      //conditionalFormatting Element on table
      nl = table.getElementsByTagName(ELEM_CONDITIONAL_FORMATTING);
      l = nl.getLength();
      for (int j = 0; j < l; j++) {
        parseConditionalFormatting(nl.item(j), q,
                                   !isDecsendantOf(nl.item(j), ELEM_TOTAL_ROW));
      }

      //filter Element on table
      nl = table.getElementsByTagName(ELEM_FILTERS);
      l = nl.getLength();
      for (int j = 0; j < l; j++) {
          parseFilter(nl.item(j), q, !isDecsendantOf(nl.item(j), ELEM_TOTAL_ROW));
      }
      
      assignNewQueryId();
    }
  }
  
  /**
   * Tests a certain element is descendant of a certain element.
   * @param targetElem The target element
   * @param ancestorElemName the ancestor element name
   * @return <tt>true</tt> if targetElem is descendant of ascendant element, <tt>false</tt> otherwise. 
   */
  private static boolean isDecsendantOf(Node targetElem,
                                        String ancestorElemName) {
    // Only proper ancestors are checked; the node's own name never counts.
    while (targetElem.getParentNode() != null) {
      if (targetElem.getParentNode().getNodeName().equals(ancestorElemName)) {
        return true;
      }
      targetElem = targetElem.getParentNode();
    }
    return false;
  }  

  /**
   * Parses the repeating sections, finds the first binding section within the repeating section
   * @throws XDOException when repeating section is empty
   */
  private void parseRepeatingSection() throws XDOException {
    // This runs after all objects have been parsed. It moves each repeating-section binding's
    // placeholder path into select and drops the placeholder. If it ran earlier, later objects
    // would read already-rewritten paths from those bindings.
    NodeList bindings;
    Element  elem;
    
    bindings = mLayout.getElementsByTagName( ELEM_BINDING );
    
    elem = null;
    for ( int i = 0; i < bindings.getLength(); i++ ) {
      elem = (Element) bindings.item( i );
      if ( ELEM_REPEATING_SECTION.equals( elem.getParentNode().getNodeName() ) ) {
        // check whether there is binding element in the layout
        if ( !elem.hasAttribute(ATTR_DATA_PATH) ) {
          throw new XDOException("Semantic layer doesn't support empty repeating sections. Please review your layout.");
        } else {
          elem.setAttribute( ATTR_SELECT, elem.getAttribute(ATTR_DATA_PATH) );
          elem.removeAttribute( ATTR_DATA_PATH );
        }
      }
    }
  }
  
  /**
   * Parses a repeating group.
   * @param targetElem The target element
   * @return a DatapathGroup in string  
   * @throws XDOException 
   */
  private String parseRepeatingSection(Element targetElem) throws XDOException {
    Node parent = targetElem;
    Stack<Element> repeatings = new Stack<Element>();

    // Collect every repeatSection ancestor, nearest first, so the stack's top ends up being the
    // outermost repeating section.
    while ((parent = parent.getParentNode()) instanceof Element) {
      if (parent.getNodeName().equals(ELEM_REPEATING_SECTION)) {
        repeatings.push((Element) parent);
      }
    }
    if (repeatings.empty()) {
      return null;
    }

    // The group name comes from the outermost section's id. For example, an outermost id of "3"
    // gives the group "R3". Every nested section and the object's own fields share this group.
    String dataPathGroup = REPEATING_PREFIX + repeatings.peek().getAttribute(ATTR_ID);
    Element repeating = null;

    // Sections are popped from the outermost inward. Each one must bind through its first binding
    // child.
    while (!repeatings.empty()) {
      repeating = repeatings.pop();
      NodeList bs = repeating.getChildNodes();
      boolean foundBinding = false;
      for (int i=0, l=bs.getLength(); i < l; i++) {
        if (!ELEM_BINDING.equals(bs.item(i).getNodeName())) {
          continue;
        }
        Element binding = (Element)bs.item(i);
        String path = binding.getAttribute(ATTR_SELECT);
        QueryField qf = getQueryField( path );
        
        qf.setDataPathGroup(dataPathGroup);
        repeating.setAttribute(ATTR_SELECT, qf.getDataPathPrefix());
        // The rewritten path goes into the placeholder attribute, not into select. The original
        // select must stay readable for every later object under the same section, because each
        // object re-parses all its enclosing sections.
        binding.setAttribute(ATTR_DATA_PATH, qf.getDataPath());

        // This runs with the same query id suffix as the object's own fields. A field from the
        // same cube therefore lands in this query, and hasRepeatingSection() is true when the
        // object's bindings are processed.
        Query q = getQuery(qf);
        q.setDataPathGroup(dataPathGroup);
        q.setHasRepeatingSection(true);
        q.addColumnField(qf);
        mQueryFields.put(qf.getDataPath(), qf);
        foundBinding = true;
        // Only the first binding child of a section is used; any later bindings in it are ignored
        // here.
        break;
      }
      if (!foundBinding) {
        // If there is no binding to refer, then cannot determine the dataPathGroup
        throw new XDOException("Invalid repeating section: No binding element found.");
      }
    }
    return dataPathGroup;
  }
  
  /**
   * Parses filter object.
   * @param filtersList
   * @param query
   * @param updateQuery
   * @throws XDOException 
   */
  private void parseFilter(
    NodeList filtersList, Query query, boolean updateQuery) throws XDOException {

    for (int i = 0; i < filtersList.getLength(); i++) {
      this.parseFilter(filtersList.item(i), query, updateQuery);
    }
  }

  /**
   * Parses filter object.
   * @param filters
   * @param query
   * @param updateQuery
   * @throws XDOException 
   */
  private void parseFilter(
    Node filters, Query query, boolean updateQuery) throws XDOException {
    NodeList filterList = null;
    Element filter = null;

    if (!(filters instanceof Element)) {
      return;
    }
    if (!ELEM_FILTERS.equals(filters.getNodeName())) {
      return;
    }
    
    filterList = ((Element)filters).getElementsByTagName(ELEM_FILTER);
    
    int len = filterList.getLength();
    QueryField qf;

    for (int i = 0; i < len; i++) {
      filter = (Element)filterList.item(i);
      // Each filter's field attribute is rewritten in place. It is added to the query only when
      // updateQuery is set.
      if (filter.getAttribute(ATTR_FIELD) != null) {
        try {
          qf = getQueryField(filter.getAttribute(ATTR_FIELD));
          qf.setDataPathGroup(query.getDataPathGroup());
          if (query.hasRepeatingSection()) {
            qf.setRepeatingGroup(query.getId());
          }
          filter.setAttribute(ATTR_FIELD, qf.getDataPath());

          // A field already registered by any object is not added again, so the first registration
          // wins. The path in the layout is still rewritten either way.
          if (updateQuery && mQueryFields.get(qf.getDataPath()) == null) {
            query.addDimension(qf);
            mQueryFields.put(qf.getDataPath(), qf);
          }          
        } catch (InvalidFieldPathException e) {
          Logger.log("Warning: Invalid path string found while parsing filter [" + filter.getAttribute(ATTR_FIELD) + "]",
                     Logger.EXCEPTION);        
        }
      }
    }
  }

  /**
   * Parses conditional formatting object.
   * @param conditionalFormattings
   * @param query
   * @param updateQuery
   * @throws XDOException 
   */
  private void parseConditionalFormatting(
    NodeList conditionalFormattings, Query query, boolean updateQuery) throws XDOException {

    for (int i=0; i<conditionalFormattings.getLength(); i++) {
      this.parseConditionalFormatting(conditionalFormattings.item(i), query, updateQuery);
    }
  }
  
  /**
   * Parses conditional formatting object.
   * @param format
   * @param query
   * @param updateQuery
   * @throws XDOException 
   */
  private void parseConditionalFormatting(
    Node format, Query query, boolean updateQuery) throws XDOException {
    NodeList conds = null;
    NodeList values = null;
    Element cond = null, value = null;
    QueryField qf = null;

    if (!(format instanceof Element)) {
      return;
    }
    if (!ELEM_CONDITIONAL_FORMATTING.equals(format.getNodeName())) {
      return;
    }
    
    conds = ((Element)format).getElementsByTagName(ELEM_CONDITION);
    
    int jlen = conds.getLength();
    int klen;
    
    for (int j = 0; j < jlen; j++) {
      cond = (Element) conds.item(j);
      if ( cond.getAttribute(ATTR_FIELD) != null ) {
        try {
          qf = getQueryField( cond.getAttribute(ATTR_FIELD) );
          qf.setDataPathGroup( query.getDataPathGroup() );
          if (query.hasRepeatingSection()) {
            qf.setRepeatingGroup(query.getId());
          }
          cond.setAttribute( ATTR_FIELD, qf.getDataPath() );

          if ( updateQuery && mQueryFields.get(qf.getDataPath()) == null ) {
            query.addDimension( qf );
            mQueryFields.put( qf.getDataPath(), qf );
          }
        } catch (InvalidFieldPathException e) {
          Logger.log("Warning: Invalid path string found while parsing conditional formatting [" + cond.getAttribute(ATTR_FIELD) + "]",
                     Logger.EXCEPTION);
        }
      
        values = cond.getElementsByTagName(ELEM_VALUE);
        klen = values.getLength();
        for (int k = 0; k < klen; k++) {
          value = (Element) values.item(k);
          // Only values whose type is "field" refer to data paths; other values are left
          // untouched.
          if ( ATTR_FIELD.equals( value.getAttribute( ATTR_TYPE ) ) )  {
            try {
              qf = getQueryField( value.getTextContent() );
              qf.setDataPathGroup( query.getDataPathGroup() );
              if (query.hasRepeatingSection()) {
                qf.setRepeatingGroup(query.getId());
              }
              value.setTextContent( qf.getDataPath() );
              
              if ( updateQuery && mQueryFields.get(qf.getDataPath()) == null ) {
                query.addDimension( qf );
                mQueryFields.put( qf.getDataPath(), qf );
              }
            } catch (InvalidFieldPathException e) {
              Logger.log("Warning: Invalid path string found while parsing conditional formatting [" + cond.getAttribute(ATTR_FIELD) + "]",
                         Logger.EXCEPTION);
            }
          }
        }
      }
    }
  }

  /**
   * Parses formula layout to obtain the query field
   * @param formulas
   * @param query
   * @param updateQuery
   */
  private void parseFormula(
    NodeList formulas, Query query, boolean updateQuery) {
    for (int i=0; i<formulas.getLength(); i++) {
      this.parseFormula(formulas.item(i), query, updateQuery);
    }
  }
  
  /**
   * Parses formula layout to obtain the query field
   * @param formula
   * @param query
   * @param updateQuery
   */
  private void parseFormula(
    Node formula, Query query, boolean updateQuery) {
    NodeList fields = null, funcs = null;
    Element field = null, func = null;
    QueryField qf = null;
    
    if (!(formula instanceof Element)) {
      return;
    }
    if (!ELEM_FORMULA.equals(formula.getNodeName())) {
      return;
    }
    
    funcs = ((Element)formula).getElementsByTagName(ELEM_FUNCTION);
    
    // Without function children, every field is treated as a plain dimension. With functions, each
    // field is classified by the function that encloses it.
    if (funcs == null || funcs.getLength() == 0) {
      // non aggregation
      fields = ((Element)formula).getElementsByTagName(ELEM_FIELD_LC);
      int jlen = fields.getLength();
      
      for (int j = 0; j < jlen; j++) {
        field = (Element) fields.item(j);
        // Fields with no text are skipped without logging.
        if (field.getTextContent() == null) {
          continue;
        }
      
        try {
          qf = getQueryField( field.getTextContent() );
          qf.setDataPathGroup(query.getDataPathGroup());
          if (query.hasRepeatingSection()) {
            qf.setRepeatingGroup(query.getId());
          }
          field.setTextContent(qf.getDataPath());
      
          if ( updateQuery && mQueryFields.get(qf.getDataPath()) == null ) {
            query.addDimension( qf );
            mQueryFields.put( qf.getDataPath(), qf );
          }
        } catch (Exception e) {
          Logger.log("Warning: Invalid path string found while parsing formula [" + field.getTextContent() + "]",
                    Logger.EXCEPTION);
        }
      }
    } else {
      // aggregation
      FunctionType funcType = null;
      int jlen = funcs.getLength();
      for (int j = 0; j < jlen; j++) {
        func = (Element) funcs.item(j);
        fields = func.getElementsByTagName(ELEM_FIELD_LC);
        String funcTypeStr = func.getAttribute(ATTR_NAME);   
        
        // Names outside this list, including "summation", leave funcType null. Their fields are
        // then handled as ordinary dimensions.
        if (ATTR_VALUE_COUNT.equals(funcTypeStr)) {
          funcType = FunctionType.COUNT;
        } else if (ATTR_VALUE_COUNT_DISTINCT.equals(funcTypeStr)) {
          funcType = FunctionType.COUNTDISTRICT;
        } else if (ATTR_VALUE_AVERAGE.equals(funcTypeStr)) {
          funcType = FunctionType.AVG;
        } else if (ATTR_VALUE_MINIMUM.equals(funcTypeStr)) {
          funcType = FunctionType.MIN;
        } else if (ATTR_VALUE_MAXIMUM.equals(funcTypeStr)) {
          funcType = FunctionType.MAX;
        } else {
          funcType = null;
        }
        int klen = fields.getLength();
        for (int k = 0; k < klen; k++) {
          field = (Element) fields.item(k);
          if (field.getTextContent() == null) {
            continue;
          }
          try {
            qf = getQueryField( field.getTextContent() );
            qf.setDataPathGroup(query.getDataPathGroup());
            if (query.hasRepeatingSection()) {
              qf.setRepeatingGroup(query.getId());
            }
            field.setTextContent(qf.getDataPath());
            
            if (updateQuery) {
              if (funcType != null) {
                qf.setFunctionType(funcType);
                // A count becomes a summation over a numeric field. The layout then sums what the
                // query returns, and the type map reports NUMBER for it.
                if (FunctionType.COUNT.equals(funcType)) {
                  // Transform count function as sum function with no measure.
                  func.setAttribute(ATTR_NAME, ATTR_VALUE_SUMMATION);
                  qf.setDataType(QueryField.FieldDataType.NUMBER);
                }
                // Function fields are always added and overwrite any earlier entry under the same
                // data path. Plain fields are added only if that path is new.
                query.addFunctionField(qf);
              } else if ( mQueryFields.get(qf.getDataPath()) == null) {
                query.addDimension(qf);
              }
              mQueryFields.put(qf.getDataPath(), qf);
            }
        } catch (Exception e) {
          Logger.log("Warning: Invalid path string found while parsing formula [" + field.getTextContent() + "]",
                   Logger.EXCEPTION);
        }
        }
      }
    }
  }
  
  /**
   * Parses crosstab layout to obtain the query field
   * 1. Checks whether the <binding> is within the repeating group and registers the repeating group. Parses the repeating section here.
   * 2. <binding> field is in RowHeader tag as Series
   * 3. <binding> field is in ColumnHeader tag as Dimension
   * 4. <Field> field is registered as the measure field
   * 5. Parse the formula, conditional formatting and filter information
   * 
   * @throws XDOException
   */
  private void parseCrosstab() throws XDOException {
    NodeList crosstabs = mLayout.getElementsByTagName( ELEM_CROSSTAB );
    NodeList nl;
    Element elem;
    Query   q;
    String path, grandparent;
    QueryField qf;
    
    nl = null;
    elem = null;
    
    q = null;
    for (int i=0; i<crosstabs.getLength(); ++i) {
      parseRepeatingSection( (Element) crosstabs.item(i) );
      
      nl = ((Element) crosstabs.item(i)).getElementsByTagName( ELEM_BINDING );
      Properties map = new Properties();
      
      for ( int j = 0; j < nl.getLength(); j++ ) {
        elem = (Element) nl.item( j );
        grandparent = elem.getParentNode().getParentNode().getNodeName();
        path = elem.getAttribute( ATTR_SELECT );
        qf = getQueryField( path );
        q = getQuery(qf);
        qf.setDataPathGroup(q.getDataPathGroup());
        if (q.hasRepeatingSection()) {
          qf.setRepeatingGroup(q.getId());
        }
        
        // A RowHeader binding becomes a series and a ColumnHeader binding a dimension. Other
        // bindings are only rewritten.
        if ( ELEM_ROW_HEADER.equals( grandparent ) ) {
          q.addSeries( qf );
        } else if ( ELEM_COLUMN_HEADER.equals( grandparent ) ) {
          q.addDimension( qf );
        }
        
        elem.setAttribute( ATTR_SELECT, qf.getDataPath() );
        ((Element) elem.getParentNode()).setAttribute( ATTR_SELECT, qf.getDataPathPrefix() );
        
        map.setProperty(path, qf.getDataPath());
        mQueryFields.put( qf.getDataPath(), qf );
      }
      
      nl = ((Element) crosstabs.item(i)).getElementsByTagName( ELEM_FIELD );
      for ( int j = 0; j < nl.getLength(); j++ ) {
        // Field elements are measures of the query from the last binding in this crosstab. They do
        // not look up a query of their own.
        elem = (Element) nl.item( j );
        path = elem.getTextContent();
        qf = getQueryField( path );
        qf.setDataPathGroup(q.getDataPathGroup());

        if (q.hasRepeatingSection()) {
          qf.setRepeatingGroup(q.getId());
        }

        q.addMeasure( qf );
        
        elem.setTextContent( qf.getDataPath() );
        mQueryFields.put( qf.getDataPath(), qf );
        map.setProperty(path, qf.getDataPath());
      }

      // formula
      parseFormula( ((Element) crosstabs.item(i)).getElementsByTagName( ELEM_FORMULA ), q, true);
      // conditional formatting
      parseConditionalFormatting( ((Element) crosstabs.item(i)).getElementsByTagName( ELEM_CONDITIONAL_FORMATTING ), q, true);
      // filter
      parseFilter( ((Element) crosstabs.item(i)).getElementsByTagName( ELEM_FILTERS ), q, true);

      assignNewQueryId();
    }
    
    
  }
  
  /**
   * Parses table layout in style sheet to obtain the query fields
   * For the first <xsl:for-each> element, updates the XPath with dataPathPrefix and finds the <xsl:when> elements which contain XPath information
   * For each <xsl:when> element, gets the child node - path of the table
   * Updates all value-of elements' select attribute with table path
   * @throws XDOException
   */
  private void parseTableXsl() throws XDOException {
    NodeList nl;
    Element el;
    Query q = null;
    nl = mLayout.getElementsByTagName( "for-each" );
    el = null;
    
    if ( nl.getLength() > 0 ) {
      el = (Element) nl.item( 0 );
      
      String xpath = el.getAttribute( ATTR_SELECT );
      Element forEach = el;

      nl = el.getElementsByTagName( "when" );
      NodeList valueOfElements = mLayout.getElementsByTagName( "value-of" );
      for ( int i = 0; i < nl.getLength(); ++i ) {
        el = (Element) nl.item( i );
        // Only a when branch testing for an empty formula holds the plain column reference. Its
        // first value-of gives the element name, which is joined to the for-each path.
        if ( "$formula = ''".equals(el.getAttribute( "test" )) ) {
          el = (Element) el.getElementsByTagName( "value-of" ).item(0);
          String elem = el.getAttribute( ATTR_SELECT );
          
          QueryField qf = getQueryField( xpath + '/' + elem );
          q = getQuery(qf);
          forEach.setAttribute(ATTR_SELECT, q.getDataPathPrefix());
          qf.setDataPathGroup(q.getDataPathGroup());
          if (q.hasRepeatingSection()) {
            qf.setRepeatingGroup(q.getId());
          }
        
          q.addDimension( qf );
          
          // Value-of selects that use this element are switched to the field hash, so the
          // stylesheet reads the column the query produces.
          updateAllValueOfElements( valueOfElements, elem, qf.getHash() );
          mQueryFields.put( qf.getDataPath(), qf );
        }
      }
    }
  }
  
  /**
   * Updates all value-of elements with new element path
   * @param pValueOfElements value-of elements to be updated
   * @param pElemName Element path to be updated from
   * @param pNewElemName Target element path
   */
  private static void updateAllValueOfElements( NodeList pValueOfElements, String pElemName, String pNewElemName ) {
    String val;
    Element el;
    int len;

    len = pValueOfElements.getLength();
    val = null;
    el  = null;

    for ( int i = 0; i < len; i++ ) {
      val = ((Element) pValueOfElements.item(i)).getAttribute( ATTR_SELECT );
      el  = (Element) pValueOfElements.item(i);

      if ( val == null ) {
        continue;
      }
      // Only these exact expression shapes are rewritten. For example, with element "SAL" and hash
      // "H1", "sum(//SAL)" becomes "sum(//H1)". Any other spacing or expression is left unchanged.
      if ( val.equals(pElemName) ) {
        el.setAttribute( ATTR_SELECT, pNewElemName );
      } else if ( val.equals( pElemName + " + sum(preceding-sibling::../" + pElemName + ")" ) ) {
        el.setAttribute( ATTR_SELECT, pNewElemName + " + sum(preceding-sibling::../" + pNewElemName + ")" );
      } else if ( val.equals( "sum(//" + pElemName + ")" ) ) {
        el.setAttribute( ATTR_SELECT, "sum(//" + pNewElemName + ")" );
      } else if ( val.equals( "count(//" + pElemName + ")" ) ) {
        el.setAttribute( ATTR_SELECT, "count(//" + pNewElemName + ")" );
      } else if ( val.equals( "sum(//" + pElemName + ") div count(//" + pElemName + ")" ) ) {
        el.setAttribute( ATTR_SELECT, "sum(//" + pNewElemName + ") div count(//" + pNewElemName + ")" );
      } else if ( val.equals( "xdoxslt:maximum(//" + pElemName + ")" ) ) {
        el.setAttribute( ATTR_SELECT, "xdoxslt:maximum(//" + pNewElemName + ")" );
      } else if ( val.equals( "xdoxslt:minimum(//" + pElemName + ")" ) ) {
        el.setAttribute( ATTR_SELECT, "xdoxslt:minimum(//" + pNewElemName + ")" );
      }
    }
  }

  /**
   * Gets the converted XPT file as byte array
   * @return Byte array of converted file
   * @throws XDOException
   */
  private byte[] getConvertedLayout() throws XDOException {
    ByteArrayOutputStream out = null;
    
    try {
      out = new ByteArrayOutputStream();
      // The DOM is printed after all rewriting, so the bytes carry the rewritten paths and
      // attributes.
      mLayout.print( out );
      out.flush();
      out.close();
      
      return out.toByteArray();
    } catch (IOException e) {
      throw new XDOException(e);
    } finally {
      if ( out != null ) {
        try {
         out.close();
        } catch (Exception ignored) {}
        out = null;
      }
    }
  }
  
  /**
   * Get the Hash - Data Type relationship from OLAPDataTypeMap and QueryField
   * 
   * @return Hash - Data Type Map
   */
  private Map<String,String> getConvertedDataTypeMap(){
    Map<String,String> m = new HashMap<String,String>();
    
    for ( QueryField qf : mQueryFields.values() ) {
      // An explicit field type, such as NUMBER set for a count, takes precedence. Otherwise the
      // type is looked up in the supplied map by the original path, and the result is null if that
      // path is absent there.
      m.put(qf.getDataPath(), (qf.getDataType() != null ? qf.getDataTypeString() : mOrgDataTypeMap.get(qf.getPath())));
    }
    
    return m;
  }
  
  /**
   * Gets the queries' signature
   * @return Query signature in string
   */
  private String getQuerySignature() {
    StringBuffer buf = new StringBuffer();
    
    for ( Query q : mQueries.values() ) {
      // Null entries are skipped rather than appended as empty signatures.
      if ( q == null ) {
        continue;
      }
      // Each signature is followed by "//". Their order follows HashMap iteration and is not
      // specified.
      buf.append(q.getQuerySignature()).append("//");
    }
    
    return buf.toString();
  }
  
  /**
   * 
   * Gets the query id suffix. A new query id is assigned per parsed layout object.
   * 
   * @return query id suffix (empty for 0, otherwise "_1", "_2", ...)
   */
  private String getQueryId(){
      // Id 0 gives an empty suffix, so the first object's queries are keyed by the bare cube hash;
      // id 3 gives "_3".
      return mQueryId == 0 ? "" : "_" + mQueryId;
  }
  
  /**
   * Sets query id by incrementing the existing value
   */
  private void assignNewQueryId(){
      mQueryId++;
  }

  /**
   * Resets query id to zero
   */
  private void resetQueryId(){
      mQueryId = 0;
  }

  // For layout parsing
  private XMLDocument         mLayout = null;

  private DataModel           mDataModel = null;
  private Map<String,String>  mOrgDataTypeMap = null;
  private Map<String, QueryField> mQueryFields = null;
  private int                 mQueryId = 0;
  
  private boolean             mIsStylesheet = false;
  private Map<String, Query>  mQueries = null;
  
  // parsing properties
  private Map<String, String> mProps = null;
  private boolean mIsSingleObjectLayout = false;
  
  private static final String ELEM_FORMULA            = "formula";
  private static final String ELEM_CONDITIONAL_FORMATTING = "conditionalFormatting";
  private static final String ELEM_CONDITION          = "condition";
  private static final String ELEM_VALUE              = "value";
  private static final String ELEM_FUNCTION           = "function";
 
  private static final String ELEM_FILTERS            = "filters";
  private static final String ELEM_FILTER             = "filter";
  private static final String ELEM_DATA_TABLE         = "DataTable";
  private static final String ELEM_CHART              = "Chart";
  private static final String ELEM_GAUGE              = "Gauge";
  private static final String ELEM_CROSSTAB           = "Crosstab";
  private static final String ELEM_ROW_HEADER         = "RowHeader";
  private static final String ELEM_COLUMN_HEADER      = "ColumnHeader";
  private static final String ELEM_DATA_FIELD         = "DataField";
  private static final String ELEM_REPEATING_SECTION  = "repeatSection";
  private static final String ELEM_SELECTOR           = "Selector";
  private static final String ELEM_BINDING            = "binding";
  private static final String ELEM_FIELD              = "Field";
  private static final String ELEM_FIELD_LC           = "field";
  private static final String ELEM_ROW_LABELS         = "RowLabels";
  private static final String ELEM_COL_LABELS         = "ColLabels";
  private static final String ELEM_ROW_DATA           = "RowData";
  private static final String ELEM_DATA_TABLE_FIELD   = "DataTableField";
  private static final String ELEM_DATA_TABLE_COLUMN  = "DataTableColumn";
  private static final String ELEM_TOTAL_ROW          = "totalRow";
  
  private static final String ATTR_SELECT             = "select";
  private static final String ATTR_FIELD              = "field";
  private static final String ATTR_TYPE               = "type";
  private static final String ATTR_NAME               = "name";
  private static final String ATTR_ID                 = "id";
  private static final String ATTR_DATA_PATH          = "toberemoved";
  private static final String ATTR_OPERATOR           = "operator";
  private static final String ATTR_VALUE_SUMMATION    = "summation";
  private static final String ATTR_VALUE_COUNT        = "count";
  private static final String ATTR_VALUE_COUNT_DISTINCT = "count-distinct";
  private static final String ATTR_VALUE_AVERAGE      = "average";
  private static final String ATTR_VALUE_MINIMUM      = "minimum";
  private static final String ATTR_VALUE_MAXIMUM      = "maximum";
  private static final String ATTR_VALUE_EQUAL        = "equal";
  private static final String ATTR_VALUE_LITERAL      = "literal";
  
  private static final String REPEATING_PREFIX        = "R";
  
}
