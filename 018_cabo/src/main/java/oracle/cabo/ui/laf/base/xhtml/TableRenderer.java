/*
 * Renders a table component as XHTML and gives row-header labels to the form controls inside its
 * columns. In screen-reader mode, prerender may make the first column the row header, and
 * generateAutoLabels attaches short-description bindings to form elements in each column.
 * renderContent opens the table element and runs the subclass's renderSingleRow with row -1 to fix
 * column widths. It then renders the title and upper control bars, the subclass body and an
 * optional lower control bar, and ends with another row -1 pass. postrender writes proxy script,
 * hidden fields and a nav-exclude script. A single TableRenderingContext, cached per render scope,
 * is shared by these phases. The static nav bar and hide/show nodes read their values through
 * bindings evaluated against that context.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.style.Style;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.HideShowBean;
import oracle.cabo.ui.beans.nav.NavigationBarBean;
import oracle.cabo.ui.collection.ContextMap;
import oracle.cabo.ui.composite.TemplateUINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.FlattenedDataSet;
import oracle.cabo.ui.data.IntegerDataObject;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.desktop.table.CellUtils;
import oracle.cabo.ui.laf.base.xhtml.table.RenderStage;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;

/**
 * Base class to implement the table rendering.
 */

public abstract class TableRenderer extends XhtmlLafRenderer
{
  /**
   * No-argument constructor; the only per-instance state is the column counter used while building
   * the header map.
   */
  public TableRenderer()
  {
  }
  /**
   * In screen-reader mode, a table that has neither a rowHeaderStamp named child nor a
   * ROW_HEADER_COLUMNS_ATTR value gets a one-element list holding the integer 1 written into that
   * attribute. The first column then acts as the row header.
   */
  protected void prerender(
    RenderingContext context,
    UINode component
    ) throws IOException
  {
    super.prerender(context, component);    
    if (isScreenReaderMode(context))
    {
      // The returned context is not kept by this method.
      TableRenderingContext.getTableRenderingContext(context);
      //If rowHeaderColumns is not defined 
      UINode rowHeader = component.getNamedChild(context,
                                                 "rowHeaderStamp");      
      Object headerColumns =
               component.getAttributeValue(context,
                                           ROW_HEADER_COLUMNS_ATTR);

      // Both row-header sources must be absent, and the node must be a BaseMutableUINode for the
      // cast below; other node types are left without a default header.
      if (rowHeader == null && headerColumns == null  
          && component instanceof BaseMutableUINode )
      {
        //enforce to first column as row header
        IntegerDataObject idoIndex = new IntegerDataObject(1);
        ListDataObjectList dolHeaderColumns = new ListDataObjectList(1);
        dolHeaderColumns.addItem(idoIndex);
        ((BaseMutableUINode)component).setAttributeValue(ROW_HEADER_COLUMNS_ATTR, dolHeaderColumns);      
      }
    }
  }
  
  //sets short descriptions on form elements inside the columns, if needed.
  protected void generateAutoLabels(
    UINode component,
    TableRenderingContext tableContext
    )
  {
    //if feature disabled don't try to generate labels
    Object tableAutoLabels = tableContext.getConfiguration().
             getProperty("enableAutoTableCtrlLabels");
    // Only a configuration value equal to Boolean.TRUE enables labelling; a missing property or
    // any other object returns at once.
    if (!Boolean.TRUE.equals(tableAutoLabels))
      return;
    
    // get all column headers, if any
    if(component.getAttributeValue(tableContext,
                                   ROW_HEADER_COLUMNS_ATTR) != null &&
       component.getIndexedChildCount(tableContext) > 0)
    {
        // Keys are Integer column positions starting at 1; values are the leaf column nodes, after
        // column groups and templates have been flattened.
        Map columnHeaderNodes = new HashMap();        
        // The counter is an instance field, so it is reset before each build; otherwise numbering
        // would carry on from the previous table this renderer handled.
        _columnCount = 1;     
        buildColumnHeaderMap(columnHeaderNodes, component, tableContext);        
        // These indices are keys into columnHeaderNodes; for example, [1, 3] selects the first and
        // third leaf columns.
        int[] rowHeaderColumns =
           tableContext.getRowData().getSimpleRowHeaderColumnIndices(
                                                                 tableContext);
        List ids = new ArrayList();
        if (rowHeaderColumns.length>0)
        {
          for (int i=0; i<rowHeaderColumns.length; i++)
          {
            // For each row-header column, the label is the column's first indexed child when it
            // has one, otherwise the column node itself.
            UINode colLabelNode = (UINode)
                        columnHeaderNodes.get(new Integer(rowHeaderColumns[i]));
            
            if (colLabelNode.getIndexedChildCount(tableContext) >0 )
              ids.add(colLabelNode.getIndexedChild(tableContext, 0));
            else
              ids.add(colLabelNode);
          }
        }          
        // An empty label list means no row-header column resolved, and no node is changed.
        if (ids.size() > 0)
        {
          UINode tableSelectionNode = component.getNamedChild(tableContext, "tableSelection");
          // The selection node, when present, receives the same label list through
          // ROW_HEADER_COLUMN_CONTENT_ATTR.
          if (tableSelectionNode != null)
            ((BaseMutableUINode)tableSelectionNode).setAttributeValue(UIConstants.ROW_HEADER_COLUMN_CONTENT_ATTR, ids);            
          // Visits every column from index 0 and binds short descriptions built from the label
          // list onto recognised form elements.
          _visitColumnChildren(component, tableContext, 0, ids);
        }
   
    }
    // This branch runs whether or not the attribute branch above did. When both run, the second
    // pass replaces the SHORT_DESC_ATTR bindings set by the first with ones built from the stamp.
    if (component.getNamedChild(tableContext, "rowHeaderStamp") != null)
    {
      List ids = new ArrayList();
      ids.add(component.getNamedChild(tableContext, "rowHeaderStamp"));
      _visitColumnChildren(component, tableContext, 0, ids);
    }
  }
  
  /**
   * Depth-first walk that skips children whose RENDERED_ATTR is Boolean.FALSE and descends into
   * columnGroup nodes and template output. Every other child is numbered from _columnCount upward.
   * For example, columns A, group(B, C) and D give 1=A, 2=B, 3=C, 4=D, and a hidden column uses up
   * no number.
   */
  private void buildColumnHeaderMap(Map columnHeaderNodes,
                                    UINode component, 
                                    RenderingContext context)
  {
    int indexedChildCount = component.getIndexedChildCount(context);
    for (int i = 0; i < indexedChildCount; i++)
    {
      UINode child = component.getIndexedChild(context, i);
      if (!Boolean.FALSE.equals(child.getAttributeValue(context,
                                                        RENDERED_ATTR)))
      {     
        if (null != child &&
            child.getLocalName().equals("columnGroup"))
        {
          buildColumnHeaderMap(columnHeaderNodes, child, context);
        }
        else
        {
          if (child instanceof TemplateUINode)
          {
            TemplateUINode tuiNode = (TemplateUINode)child;              
            // The template is resolved against the context, and the resulting node's indexed
            // children are mapped rather than the template node itself.
            UINode node = tuiNode.getTemplate().getUINode(context);
            buildColumnHeaderMap(columnHeaderNodes, node, context);
          }
          else
          {
            columnHeaderNodes.put(new Integer(_columnCount), child);
            _columnCount++;
          }
        }
      }
    }
  }

  /**
   * When the column has indexed children, only the first is examined. Its direct named children
   * and its leaf indexed descendants get bindings, and it gets one itself if its local name is a
   * form element. A column with no indexed children is tested as the content itself.
   */
  private void _injectIntoColumnContent(RenderingContext context, 
                                        UINode columnContent,
                                        List columnHeader)
  {
    if (columnContent.getIndexedChildCount(context) > 0)
    {
      UINode child = columnContent.getIndexedChild(context, 0);
      if (child instanceof BaseMutableUINode)
      {
        _handleNamedChildren((BaseMutableUINode)child, context, 
                              columnHeader, columnContent);
        _handleIndexedChildren((BaseMutableUINode)child, context, 
                              columnHeader, columnContent);
      } 
      
      if (_formElementMap.containsKey(child.getLocalName()))
      {
        // The binding receives the row-header label list and the column's "columnHeader" named
        // child; in the childless case below it receives null instead of a header.
        TableFormElementShortDescBV bv;
        bv = new TableFormElementShortDescBV(columnHeader,
                                             columnContent.getNamedChild(context, "columnHeader"));

        ((BaseMutableUINode)child).setAttributeValue(UIConstants.SHORT_DESC_ATTR, bv);
      }
    }
    else
    {
      if (_formElementMap.containsKey(columnContent.getLocalName()))
      {
        TableFormElementShortDescBV bv = new TableFormElementShortDescBV(columnHeader,
                                                                         null);
        ((BaseMutableUINode)columnContent).setAttributeValue(UIConstants.SHORT_DESC_ATTR, bv);
      }

    }
  }
  
  /**
   * Checks only the direct named children of the node and does not descend into them; a null key
   * enumeration leaves the node unchanged.
   */
  private void  _handleNamedChildren(BaseMutableUINode childNode, 
                                     RenderingContext context,
                                     List columnHeader,
                                     UINode columnContent)
  {
    ContextMap namedChildMap = childNode.getNamedChildMap();
    Enumeration keys = namedChildMap.keys(context);
    if (keys != null)
    {
      while (keys.hasMoreElements())
      {
        Object key = keys.nextElement();
        UINode namedChild = (UINode)namedChildMap.get(context, key);
        
        if (_formElementMap.containsKey(namedChild.getLocalName()))
        {
          TableFormElementShortDescBV bv = new TableFormElementShortDescBV(columnHeader,
                                                                           columnContent.getNamedChild(context, "columnHeader"));
                                           
          ((BaseMutableUINode)namedChild).setAttributeValue(UIConstants.SHORT_DESC_ATTR, bv);
        }
      }
    }
  }
  
  /**
   * Recurses through indexed children. Only leaves, meaning nodes with no indexed children, are
   * tested against _formElementMap, so a form element that has indexed children of its own is
   * passed over. Every indexed child is cast to BaseMutableUINode.
   */
  private void  _handleIndexedChildren(BaseMutableUINode childNode, 
                                       RenderingContext context,
                                       List columnHeader,
                                       UINode columnContent)
  {
    int numChildren =  childNode.getIndexedChildCount(context);
    
    for(int i=0; i<numChildren; i++)
    {
      BaseMutableUINode indexedChild = (BaseMutableUINode)childNode.getIndexedChild(context, i);
      if (indexedChild.getIndexedChildCount(context) >0)
      {
        //go one level deeper
        _handleIndexedChildren(indexedChild, context, columnHeader, columnContent);
      }
      else
      {     
        if (_formElementMap.containsKey(indexedChild.getLocalName()))
        {
          TableFormElementShortDescBV bv = new TableFormElementShortDescBV(columnHeader,
                                                                           columnContent.getNamedChild(context, "columnHeader"));         
          indexedChild.setAttributeValue(UIConstants.SHORT_DESC_ATTR, bv);
        }
      }
    }
  }
  
  /**
   * Loops over the indexed children from startIndex. columnGroup children are re-entered from
   * index 0, and every other child is handled as a column. Unlike buildColumnHeaderMap, this walk
   * neither skips unrendered columns nor expands TemplateUINode content.
   */
  private void _visitColumnChildren(UINode component, 
                                    RenderingContext context,
                                    int startIndex, 
                                    List columnLabelNodes)
  {
    int indexedChildCount = component.getIndexedChildCount(context);
    for (int i = startIndex; i < indexedChildCount; i++)
    {
      UINode child = component.getIndexedChild(context, i);
      if (child.getLocalName().equals("columnGroup"))
      {
        //Look one level deeper
        _visitColumnChildren(child, context, 0, columnLabelNodes);
      }
      else
      {
        _injectIntoColumnContent(context, child, columnLabelNodes);
      }
    }
  }

  /**
   * Forwards border, a fixed "0", cellpadding and the component's WIDTH_ATTR (no default) to
   * renderLayoutTableAttributes.
   */
  protected void renderTableAttributes(
    RenderingContext context,
    UINode component, 
    Object border,
    Object cellpadding
    ) throws IOException
  {
    renderLayoutTableAttributes(context,
                                border,
                                "0",
                                cellpadding,
                                getAttributeValue(context, component, WIDTH_ATTR, null));
  }

  /**
   * Factory hook that getTableRenderingContext calls once per render scope, so a subclass can
   * return its own context type.
   */
  protected TableRenderingContext createRenderingContext(
    RenderingContext context,
    UINode table)
  {
    return new TableRenderingContext(context, table);
  }

  /**
   * Writes a one-cell title row only when TEXT_ATTR is non-null. When style attributes are in use,
   * the OraTableTitle class is set. Otherwise, when style elements are in use, the text is wrapped
   * in elements built from INLINE_STYLE_ATTR and the class style. The closing call checks
   * useStyleElements again.
   */
  protected void renderTableTitle(
    TableRenderingContext context) throws IOException
  {
    OutputMethod om = context.getOutputMethod();
    Object title = context.getTable().getAttributeValue(context, TEXT_ATTR);
    if (title != null)
    {
      om.startElement("tr");
        om.startElement("td");
        // graceful degradation
        if (context.useStyleAttributes())
        {
          renderStyleClassAttribute(context, "OraTableTitle");
        } 
        else if (context.useStyleElements())
        {
          Style attrStyle = (Style)context.getTable().getAttributeValue(context, INLINE_STYLE_ATTR);
          Style classStyle = XhtmlLafUtils.getClassStyle(context, 
                                                         "OraTableTitle");
          XhtmlLafUtils.startRenderingStyleElements(context, attrStyle, classStyle);
        }
        om.writeText(title);
        if (context.useStyleElements())
        {
          XhtmlLafUtils.endRenderingStyleElements(context);
        }
        om.endElement("td");
      om.endElement("tr");
    }
  }

  /**
   * The context is cached as a local property under a private identity key and created on first
   * request. prerender, renderContent, the header bars and postrender therefore all work on the
   * same instance and its row and stage state.
   */
  protected TableRenderingContext getTableRenderingContext(
    RenderingContext context,
    UINode table)
  {
    Object trc = context.getLocalProperty(0, _TABLE_CONTEXT_KEY, null);
    if (trc == null)
    {
      trc = createRenderingContext(context, table);
      context.setLocalProperty(_TABLE_CONTEXT_KEY, trc);
    }

    return (TableRenderingContext) trc;
  }

  /**
   * Renders a single row for the rendering context.
   */
  protected abstract void renderSingleRow(
    TableRenderingContext context
    ) throws IOException;

  // return true if the table has no visible columns and a placeholder was rendered
  protected boolean renderTableWithoutColumns(
    TableRenderingContext context, 
    UINode component) throws IOException
  {
    // A column count of zero or less logs a warning and renders a one-cell placeholder table, 30
    // wide and holding a 30 by 30 spacer. The true return makes renderContent stop.
    if (context.getColumnData().getColumnCount() <= 0)
    {
      logWarning(context, "Table with name: " + 
                          context.getTableName() + " has no visible columns!");

      OutputMethod om = context.getOutputMethod();
      om.startElement("table");
      // The summary falls back to TEXT_ATTR and is still null when neither attribute is set; it is
      // skipped entirely in inaccessible mode.
      if (!isInaccessibleMode(context))
      {
        UINode table = context.getTable();
        Object summary = table.getAttributeValue(context, SUMMARY_ATTR);
        if (summary == null)
        {
          // If no summary is specified, fall back to the table text.
          summary = table.getAttributeValue(context, TEXT_ATTR);
        }
        
        om.writeAttribute("summary", summary);
      }

      om.startElement("tr");
        om.startElement("td");
        om.writeAttribute("width", "30");
        renderStyleClassAttributes(context, new String[] {
            "OraTableCellText",
            CellUtils.getBorderClass(context, true, true, true, true)
            });
        renderSpacer(context, "30", "30");
        om.endElement("td");
      om.endElement("tr");
      om.endElement("table");

      return true;
    }
    return false;
  }

  /**
   * Order matters here. Open the table, run the row -1 pass, render the title and upper bars,
   * render the body with the table context pushed, optionally render the lower bars, close the
   * table, then run a second row -1 pass at stage 100. The subclass's renderSingleRow sees both
   * passes.
   */
  protected void renderContent(
    RenderingContext context,
    UINode component
    ) throws IOException
  {
    OutputMethod om = context.getOutputMethod();
    TableRenderingContext tContext = getTableRenderingContext(context, component);
    RowData rowData = tContext.getRowData();

    if (renderTableWithoutColumns(tContext, component))
    {
      return;
    }

    // Enable a conceptual state machine in the context
    // so that the rendering passes can determine when
    // certain state has already happened
    om.startElement("table");
    // Border and cellpadding are both "0" for the data table.
    renderTableAttributes(tContext, component, "0", "0");

    RenderStage renderStage = tContext.getRenderStage();

    // Now, get things started with an empty row to force all the column widths
    rowData.setCurrentRow(-1);
    renderSingleRow(tContext);

    // The title and upper control bars go inside the table element, after the width row and before
    // the body.
    renderNavigationHeaderBars(context, component);

    // The pop sits in a finally block, so the pushed context is removed even when
    // renderTableContent throws.
    XhtmlLafUtils.__pushCurrentRenderingContext(tContext);
    try
    {
      renderTableContent(tContext);
    }
    finally
    {
      XhtmlLafUtils.__popCurrentRenderingContext(context);
    }

    // The lower bars appear only when the subclass asks for repetition and the upper bar was
    // actually rendered. Their order is the reverse of the upper bars: the sub control bar first,
    // then the control bar.
    if (repeatControlBar(tContext))
    {
      // No need to render if there's no value, etc.
      if (tContext.isUpperControlBarRendered())
      {
        renderSubControlBar(tContext, false);
        _renderControlBar(context, tContext, component, false);
      }
    }

    om.endElement("table");

    // Go back through with an empty row to reset all column widths
    renderStage.setStage(100);
    // The stage is set to 100 before the closing row -1 pass, so renderSingleRow can tell this
    // pass from the opening one.
    rowData.setCurrentRow(-1);
    renderSingleRow(tContext);
  }

  protected void renderNavigationHeaderBars(
    RenderingContext context,
    UINode component
    ) throws IOException
  {
    // Renders the title first, then the upper control bar, then the upper sub control bar.
    TableRenderingContext trc = getTableRenderingContext(context, component);
    renderTableTitle(trc);
    context.getOutputMethod();
    _renderControlBar(context, trc, component, true);
    renderSubControlBar(trc, true);
  }

  /**
   * Sets REPEAT_PROPERTY to TRUE while the subclass's renderControlBar runs and clears it to null
   * afterwards. The render stage is 10 for the upper bar and 15 for the lower one.
   */
  private void _renderControlBar(
    RenderingContext context,
    TableRenderingContext trc,
    UINode component,
    boolean upper
    ) throws IOException
  {
    context.setProperty(
      "http://xmlns.oracle.com/uix/ui",
      XhtmlLafConstants.REPEAT_PROPERTY, Boolean.TRUE);
    trc.getRenderStage().setStage(
        upper ? 10 : 15);
    if (upper)
    {
      // getID is called only when IDs are supported; otherwise no navigation bar id is assigned.
      Object id = supportsID(trc) ? getID(trc, component) : null;
      
      Agent agent = trc.getAgent();
      // All three conditions are needed: an id, an agent application value of 2, and a partial
      // render mode set to something other than "none". For table id "emp" the stored value is
      // "emp-nb", which the ID_ATTR binding of the shared nav bar then returns.
      if ((id != null)  && 
         (agent.getAgentApplication() == 2) &&  
         _isPartialRenderEnabled(trc, component))
      {
        // give the upper navigation bar its own id
        String upperControlBarId = id.toString() + "-nb";
        setRenderingProperty(trc, _UPPER_NAV_BAR_ID_PROPERTY, upperControlBarId);
      }  
    }
    renderControlBar(trc);
    context.setProperty(
      "http://xmlns.oracle.com/uix/ui", XhtmlLafConstants.REPEAT_PROPERTY, null);
    // Clearing the id after the upper bar keeps the lower bar, which renders through the same
    // shared node, from reusing it.
    if (upper)
    {
      // clean it up after upper control bar has been rendered
      setRenderingProperty(trc, _UPPER_NAV_BAR_ID_PROPERTY, null);
    }
  }

  protected void postrender(
    RenderingContext context,
    UINode component
    ) throws IOException
  {
    super.postrender(context, component);
    TableRenderingContext tContext = getTableRenderingContext(context, component);

    // Script output requires a proxied or select-all table and scripting support. The variable is
    // written only when the value differs from 1; for table "emp" with value 26 the text is var
    // _emp_value=26;
    if ((tContext.isProxied() || tContext.hasSelectAll())
        && supportsScripting(context))
    {
      XhtmlLafUtils.addLib(context, "TableProxy()");
      long value = tContext.getValue();
      if (value != 1L)
      {
        OutputMethod om = context.getOutputMethod();
        om.startElement("script");
        renderScriptDeferAttribute(context);
        renderScriptTypeAttribute(context);
        om.writeText("var _");
        om.writeText(tContext.getTableName());
        om.writeText(_VALUE_FIELD_NAME);
        om.writeText("=");
        om.writeText(IntegerUtils.getString(value));
        om.writeText(";");
        om.endElement("script");
      }
    }
    // Without an id the hidden fields are written directly. With one, they sit inside a span whose
    // id is the table id plus "-hv", so a partial page update can replace them.
    Object id = getID(context, component);
    
    if (id == null)
    {
      renderHiddenFields(tContext);
    } 
    else
    {
      String stringId = id.toString();
      String savedHiddenValuesId = stringId + "-hv" ;
      
      // the hidden fields live in a span with an id so that
      // partial page rendering can update them
      OutputMethod om = context.getOutputMethod();
      om.startElement("span");
      om.writeAttribute("id", 
                        savedHiddenValuesId);      
      renderHiddenFields(tContext);      
      om.endElement("span");
      PartialPageContext partialPageContext = 
                  PartialPageUtils.getPartialPageContext(context);
      // add "hidden values" span to partial targets
      if(partialPageContext != null && 
                  partialPageContext.isPartialTarget(stringId))
      {
         partialPageContext.addPartialTarget(savedHiddenValuesId);
         //mark the hidden values span as rendered
         partialPageContext.pushRenderedPartialTarget(context, 
                                                     savedHiddenValuesId);
         partialPageContext.popRenderedPartialTarget(context);         
      }      
    } 
    // The nav-exclude script needs the save-model mode to be active, a non-null selection and a
    // non-empty table.
    if (BodyRenderer.__isSaveModelActive(context) &&
        tContext.getSelection() != null &&
        ! tContext.isEmptyTable())
    {
      _writeNavExclude(tContext, component);
    }
  }


  /**
   * The component's outer wrapper element is always a span.
   */
  protected String getElementName(
    RenderingContext context,
    UINode component
    )
  {
    return "span";
  }

  /**
   * Subclass hook that renders the main control bar; _renderControlBar sets the stage and
   * properties around it.
   */
  protected abstract void renderControlBar(
    TableRenderingContext tContext) throws IOException;

  /**
   * Subclass hook for the sub control bar; isUpper distinguishes the bar above the table body from
   * the repeated one below.
   */
  protected abstract void renderSubControlBar(
    TableRenderingContext tContext,
    boolean              isUpper)
    throws IOException;

  // Renders the table itself
  protected abstract void renderTableContent(
    TableRenderingContext context
    ) throws IOException;

  /**
   * Decides whether the control bars are repeated below the table body.
   */
  protected abstract boolean repeatControlBar(TableRenderingContext context);

  /**
   * Returns one static node built at class initialisation and shared by every table. Per-row
   * values come from its bindings, which are evaluated at render time.
   */
  protected final UINode getSharedHideShowNode()
  {
    return _HIDE_SHOW_NODE;
  }

  /**
   * Builds a single NavigationBarBean on first call and keeps it in a static field for all
   * renderer instances. Every attribute is a binding, so one node reflects the block size, range,
   * destination, name and flags of whichever table is currently rendering. The TableBoundValue
   * bindings require the rendering context to be a TableRenderingContext.
   */
  protected UINode getSharedNavBarNode()
  {
    if (_sNavBarNode == null)
    {
      MutableUINode node = new NavigationBarBean();

      node.setAttributeValue(BLOCK_SIZE_ATTR,
                            new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            return IntegerUtils.getInteger(trc.getBlockSize());
          }
        });

      node.setAttributeValue(VALUE_ATTR,
                            new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            long value = trc.getValue();
            // Long range values go through _getNumber, so small values become Integer and larger
            // ones Long.
            return _getNumber(value);
          }
        });

      node.setAttributeValue(MIN_VALUE_ATTR,
                            new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            long value = trc.getMinValue();
            return _getNumber(value);
          }
        });

      node.setAttributeValue(MAX_VALUE_ATTR,
                            new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            long value = trc.getMaxValue();
            return _getNumber(value);
          }
        });

      node.setAttributeValue(DESTINATION_ATTR,
                              new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            return trc.getDestination();
          }
        });

      node.setAttributeValue(NAME_ATTR,
                            new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            return trc.getTableName();
          }
        });

      node.setAttributeValue(FORM_SUBMITTED_ATTR,
                            new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            // Primitive flags are returned as Boolean constants because bindings return objects.
            return trc.isFormSubmitted() ? Boolean.TRUE : Boolean.FALSE;
          }
        });

      node.setAttributeValue(SHOW_ALL_ATTR,
                            new TableBoundValue()
        {
          protected Object getValue(
            TableRenderingContext trc)
          {
            return trc.getShowAll();
          }
        });
        
      node.setAttributeValue(UNVALIDATED_ATTR,
                           new TableBoundValue()
       {
         protected Object getValue(
           TableRenderingContext trc)
         {
           return trc.isUnvalidated() ? Boolean.TRUE : Boolean.FALSE;
         }
       });
       
      node.setAttributeValue(PARTIAL_TARGETS_ATTR,
                             new TableBoundValue()
      {
        protected Object getValue(TableRenderingContext trc) 
        {
          return trc.getPartialTargets();
        }
      });

      //the id is only present while the upper control bar is rendered
      node.setAttributeValue(ID_ATTR,
                             new BoundValue()
                             {
                               public Object getValue(RenderingContext context)
                               {
                                 return context.getProperty("http://xmlns.oracle.com/uix/ui",
                                                            _UPPER_NAV_BAR_ID_PROPERTY);
                               }
                             });      
      
      
      _sNavBarNode = node;
    }
   
    return _sNavBarNode;
  }

  /**
   * The name is registered with the form encoder before the input is written; value may be null,
   * as for the selectMode field.
   */
  protected void renderHiddenField(
    OutputMethod om,
    FormEncoder encoder,
    String name,
    String value) throws IOException
  {
    encoder.registerFormParameter(name);
    om.startElement("input");
    om.writeAttribute("type", "hidden");
    om.writeAttribute("name", name);
    om.writeAttribute("value", value);
    om.endElement("input");
  }

  /**
   * Writes the hidden-column cells for each visible row, the row count for transformed or proxied
   * tables, and the selectMode field for select-all tables.
   */
  protected void renderHiddenFields(
    TableRenderingContext context
    ) throws IOException
  {
    OutputMethod om = context.getOutputMethod();
    FormEncoder formEncoder = context.getFormEncoder();
    RowData rowData = context.getRowData();
    int rowCount = rowData.getRowCount();

    // Only runs when user-invisible columns exist. For each row that is not hidden, the current
    // row and data object are set to that row's hidden data object, and every column whose
    // hiddenColumns entry equals 2 is rendered.
    if (context.getUserInvisibleColumnCount() > 0)
    {
      DataObject current = context.getCurrentDataObject();
      int columnCount = context.getIndexedColumnCount();
      int[] hiddenColumns = context.getHiddenColumns();
      UINode table = context.getTable();

      XhtmlLafUtils.__pushCurrentRenderingContext(context);
      try
      {
        for (int i = 0; i < rowCount; i++)
        {
          if (!context.isRowHidden(i))
          {
            rowData.setCurrentRow(i);
            context.setCurrentDataObject(context.getHiddenDataObject(i));
    
            for (int j = 0; j < columnCount; j++)
            {
              if (hiddenColumns[j] == 2)
              {
                renderIndexedChild(context, table, j);
              }
            }
          }
        }
      }
      finally
      {
        XhtmlLafUtils.__popCurrentRenderingContext(context);
      }

      // Restores the data object saved before the loop and resets the current row to -1.
      context.setCurrentDataObject(current);
      rowData.setCurrentRow(-1);
    }


    // The length field carries the row count as text; with 10 rows its value is "10".
    if (context.hasTransformedNames() || context.isProxied())
    {
      renderHiddenField(om, formEncoder,
                        FlattenedDataSet.getLengthKey(context.getTableName()),
                        IntegerUtils.getString(rowCount));
    }

    // selectMode is written with a null value and registered under the table's flattened name.
    if (context.hasSelectAll())
    {
      // Add the selectMode parameter for the table.
      renderHiddenField(om, formEncoder,
                        FlattenedDataSet.getFlattenedName(context.getTableName(), "selectMode"),
                        null);
    }
  }

  /**
   * Frozen headers take their class from ColumnGroupRenderer; all others use OraTableRowHeader.
   */
  public static String getHeaderFormatClass(
    TableRenderingContext context,
    boolean isFrozen)
  {
    return isFrozen ? ColumnGroupRenderer.getHeaderStyleClass(context) :
                      "OraTableRowHeader";
  }

  /**
   * Values within int range are returned as Integer and others as Long; for example, 5 gives
   * Integer 5 and 3000000000 gives Long 3000000000.
   */
  private Number _getNumber(
    long value)
  {
    if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
    {
      return IntegerUtils.getInteger((int) value);
    }
    else
    {
      return new Long(value);
    }
  }

  /**
   * Partial rendering counts as enabled when the mode attribute is set to any value other than
   * "none"; null counts as disabled.
   */
  static private boolean _isPartialRenderEnabled(RenderingContext context, 
                                                 UINode component)
  {
    Object pprMode = component.getAttributeValue(context, PARTIAL_RENDER_MODE_ATTR);
    return (pprMode != null &&  
            !"none".equals(pprMode));
  }

  /**
   * Writes a script calling _addNavExclude with the table name plus ":selected"; for table "emp"
   * it writes _addNavExclude('emp:selected').
   */
  private void _writeNavExclude(
    TableRenderingContext tContext,
    UINode component) throws IOException
  {
    OutputMethod om = tContext.getOutputMethod();
    om.startElement("script");
    renderScriptDeferAttribute(tContext);
    renderScriptTypeAttribute(tContext);

    String tableName = tContext.getTableName();
    om.writeText("_addNavExclude('");
    om.writeText(tableName);
    om.writeText(":selected");
    om.writeText("')");
    om.endElement("script");
  }

  /**
   * Adapter that casts the generic rendering context to TableRenderingContext and delegates to the
   * typed getValue. The public method is final, so subclasses implement only the typed form.
   * Evaluating such a binding with any other context type throws ClassCastException.
   */
  protected abstract static class TableBoundValue
    implements BoundValue
  {
    /**
     * Get the value of the data object bound to this value object.
     */
    public final Object getValue(
      RenderingContext context
      )
    {
      return getValue((TableRenderingContext) context);
    }
    
    /**
     * Get the value of the data object bound to this value object.
     */
    protected abstract Object getValue(
      TableRenderingContext trc
      );
  }

  /**
   * The HideShowBean subclass sets the table's render stage to 40 while it renders and then
   * restores the previous stage returned by setStage. Its bindings take the disclosed state from
   * the current row and the destination and flags from the table context.
   */
  static private UINode _createHideShowNode()
  {
    HideShowBean node = new HideShowBean()
      {
        @Override
        public void render(
          RenderingContext context,
          UINode      component
          ) throws IOException
        {
          RenderStage renderStage = TableRenderingContext.getTableRenderingContext(context).getRenderStage();
          int oldStage = renderStage.setStage(40);
          super.render(context, component);
          renderStage.setStage(oldStage);
        }
      };

    node.setAttributeValue(DISCLOSED_ATTR,
                          new TableBoundValue()
      {
        public Object getValue(
          TableRenderingContext trc
          )
        {
          // Disclosure is asked for the row index currently set in the row data, so this binding
          // depends on the row loop having set it.
          return trc.isRowDisclosed(trc.getRowData().getCurrentRow()) ?
                                Boolean.TRUE : Boolean.FALSE;
        }
      });

    node.setAttributeValue(DESTINATION_ATTR,
                          new TableBoundValue()
      {
        public Object getValue(
          TableRenderingContext trc
          )
        {
          return trc.getDestination();
        }
      });

    node.setAttributeValue(FORM_SUBMITTED_ATTR,
                          new TableBoundValue()
      {
        public Object getValue(
          TableRenderingContext trc
          )
        {
          return trc.isFormSubmitted() ? Boolean.TRUE : Boolean.FALSE;
        }
      });

    node.setAttributeValue(UNVALIDATED_ATTR,
                          new TableBoundValue()
      {
        public Object getValue(
          TableRenderingContext trc
          )
        {
          return trc.isUnvalidated() ? Boolean.TRUE : Boolean.FALSE;
        }
      });

    return node;
  }

  /**
   * Next 1-based column number that buildColumnHeaderMap assigns; it is per renderer instance and
   * reset in generateAutoLabels.
   */
  private int _columnCount = 1;
  
  /**
   * A fresh Object used as an identity key, so no other code can produce an equal key by value.
   */
  private static final Object _TABLE_CONTEXT_KEY = new Object();

  /**
   * Cache filled by the first call to getSharedNavBarNode.
   */
  private static UINode _sNavBarNode;

  // suffix of the script variable holding the table value
  private static final String _VALUE_FIELD_NAME = "_value";
  
  /**
   * Created once when the class is initialised and returned by getSharedHideShowNode.
   */
  private static final UINode _HIDE_SHOW_NODE = _createHideShowNode();
  //rendering property holding the id of the upper navigation bar
  private static final Object _UPPER_NAV_BAR_ID_PROPERTY = new Object();

  /**
   * Local names treated as form elements when labels are injected. Only the keys matter, since
   * lookups use containsKey and every value is Boolean.TRUE.
   */
  private static Map _formElementMap = new HashMap();
  static
  {
    _formElementMap.put("checkBox", Boolean.TRUE);
    _formElementMap.put("choice", Boolean.TRUE);
    _formElementMap.put("colorField", Boolean.TRUE);
    _formElementMap.put("date", Boolean.TRUE);
    _formElementMap.put("dateField", Boolean.TRUE);
    _formElementMap.put("fileUpload", Boolean.TRUE);
    _formElementMap.put("list", Boolean.TRUE);
    _formElementMap.put("listOfValues", Boolean.TRUE);
    _formElementMap.put("lovChoice", Boolean.TRUE);
    _formElementMap.put("lovField", Boolean.TRUE);
    _formElementMap.put("lovInput", Boolean.TRUE);
    _formElementMap.put("messageCheckBox", Boolean.TRUE);
    _formElementMap.put("messageChoice", Boolean.TRUE);
    _formElementMap.put("messageColorField", Boolean.TRUE);
    _formElementMap.put("messageDateField", Boolean.TRUE);
    _formElementMap.put("messageFileUpload", Boolean.TRUE);
    _formElementMap.put("messageList", Boolean.TRUE);
    _formElementMap.put("messageLovChoice", Boolean.TRUE);
    _formElementMap.put("messageLovField", Boolean.TRUE);
    _formElementMap.put("messageRadioButton", Boolean.TRUE);
    _formElementMap.put("messageRadioGroup", Boolean.TRUE);
    _formElementMap.put("messageRadioSet", Boolean.TRUE);
    _formElementMap.put("messageTextInput", Boolean.TRUE);
    _formElementMap.put("radioButton", Boolean.TRUE);
    _formElementMap.put("radioGroup", Boolean.TRUE);
    _formElementMap.put("radioSet", Boolean.TRUE);
    _formElementMap.put("textInput", Boolean.TRUE);
  }
}
