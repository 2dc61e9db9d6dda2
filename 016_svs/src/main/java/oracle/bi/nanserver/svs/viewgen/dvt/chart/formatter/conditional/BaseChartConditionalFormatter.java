/*
 * Builds chart conditional-formatting rules from a series format rule: apply turns the rule's
 * visual format into a color, locates the condition's column in the cube model, and then takes one
 * of three paths. Category-style conditions become QDR-based discriminator rules, numeric measure
 * conditions become measure-plus-value composite rules, and numeric category conditions become
 * per-point position rules or direct series colors. Every rule is added to m_ruleBundle, which is
 * created lazily and shared across calls, so repeated apply calls accumulate rules.
 * setChartSelections must be called before apply, because the applicability check reads the
 * selections without a null test. The protected hooks (coordinate mapping, measure naming, point
 * creation) carry the layout-specific steps and can be overridden.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.formatter.conditional;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder;
import oracle.bi.nanserver.svs.datamodel.Edge;
import oracle.bi.nanserver.svs.datamodel.Layer;
import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.formatter.BaseSeriesFormatter;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.managers.GraphStyle;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.rules.discriminator.PositionDiscriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 *
 * This class is responsible for setting series formatting on DVT Chart Graph. It uses
 * formatting rules and sets specific styles(like color) for rule that matches.
 * It uses RuleBundle to do this.
 */
public class BaseChartConditionalFormatter extends BaseSeriesFormatter
{
  /**
   * Supplies the category, measure and series-generator column ids that decide whether a condition
   * belongs to the current chart.
   */
  private ChartSelections m_chartSelections;
  
  /**
   * Collects every rule this formatter builds; it is created on the first added rule, so
   * getRuleBundle returns null until some condition produced a rule.
   */
  protected RuleBundle m_ruleBundle;
  /**
   * Graph whose series colors are set directly when a calc-formula condition targets edge 1.
   */
  protected CommonGraph m_graph;
  protected boolean m_bDisplayMarker;

  /**
   * Position of a condition's column in the cube model (edge type, layer, slice) plus its display
   * name, as filled in by _getColumnInfo.
   */
  public class ColumnInfo
  {
    public EdgeType edgeType;
    public int layer;
    public int slice;
    public String name;
  }

  /**
   * The cube model and adapter go to the base formatter; the methods below read them as
   * m_cubeDataModel and m_dataSource.
   */
  public BaseChartConditionalFormatter(CommonGraph graph, CubeDataModel dm, BaseDVTCubeDataModelAdapter ds)
  {
    super(dm, ds);
    m_graph = graph;
  }
  
  /**
   * Holds all rules added by earlier apply calls, or null if none was added.
   */
  public RuleBundle getRuleBundle()
  {
    return m_ruleBundle;
  }
  
  public boolean isDisplayMarker()
  {
    return m_bDisplayMarker;
  }
  
  /**
   * Always returns true; failures surface as BISvsException instead, and the group argument is not
   * consulted here.
   */
  @Override
  public boolean apply(ChartFormatSpec.SeriesFormat.SeriesFormatGroup sfg, ChartFormatSpec.SeriesFormat.SeriesFormatRule sfr) throws BISvsException
  {
    boolean bRet = true;
    _setConditionalFormatting(sfr);
    return bRet;
  }

  /**
   * A null visual color still yields rules, but their styles carry no fill color.
   */
  private void _setConditionalFormatting(ChartFormatSpec.SeriesFormat.SeriesFormatRule sfr) throws BISvsException
  {
    VisualPropertySetBase visProps = getVisualPropertySet(sfr.visualFormat);
    setConditionalFormatting(visProps, sfr.seriesCondition);
  }

  /**
   * Chooses among three rule-building paths from the condition's flags and from what the cube
   * model reports about the column.
   */
  protected void setConditionalFormatting(VisualPropertySetBase visProps, ChartFormatSpec.SeriesFormat.SeriesCondition condition) throws BISvsException
  {
    // check if this formatting is applicable to selected chart
    List<String> colIds = m_chartSelections.getCategoryColumnIds();
    // The condition applies only when its column id appears among the chart's category, measure or
    // series-generator columns; otherwise the method adds nothing.
    colIds.addAll(m_chartSelections.getMeasureColumnIds());
    colIds.addAll(m_chartSelections.getSeriesGeneratorsColumnIds());
    if (!colIds.contains(condition.columnId))
      return;

    ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator = condition.operator;

    // null operator is not valid. So, don't do anything.
    if (ChartUtils.isNull(operator))
    {
      return;
    }

    // If the column is found on neither edge, layer and slice keep their default 0, the edge type
    // is the non-measure edge and the name is empty.
    ColumnInfo column = _getColumnInfo(condition.columnId);
    String name = column.name;

    // The ITEM_IS_MEASURE flag of the cell at the resolved edge, layer and slice decides whether
    // the measure path can be taken.
    boolean bIsMeasure = (boolean) m_cubeDataModel.getValue(column.edgeType, column.layer, column.slice, CellProperty.ITEM_IS_MEASURE);
    boolean bIsNumberCategory = false;
    if (!bIsMeasure)
    {
      Object objValue = m_cubeDataModel.getValue(column.edgeType, column.layer, column.slice, CellProperty.KEY_VALUE);
      // A non-measure column counts as a number category when its key value is a Number, for
      // example an Integer year rather than a string month such as "Jan".
      bIsNumberCategory = ((objValue instanceof Number) ? true : false);
    }

    // Mapped columns, hierarchical slices, non-numeric values and columns that are neither measures
    // nor number categories are matched by their category values.
    // Numeric conditions on measures use measure rules; on number categories they use point rules.
    if (condition.bMappedColumn || condition.bHierarchical || !(condition.bNumericValue) || (!(bIsMeasure || bIsNumberCategory)) )
    {
      // Category matching needs the value list; a null list means no rule is built.
      if (ChartUtils.isNull(condition.valueObjList))
        return;
      
      // if it is not number category and not measure (string/date like Jan, Feb..) then it will come here.
      // We still have to create discriminator rule.
      _setConditionalFormatForNonNumericCase(condition, name, operator, visProps);  
    }
    else if (bIsMeasure)
    {
      // Numeric conditions on a measure column become a rule that matches the measure and tests
      // its values.
      setConditionalFormattingForMeasures(condition, visProps, name, operator);
    }
    else
    {
      // Numeric conditions on a number category are evaluated against the category members here,
      // producing explicit points (or direct series colors) instead of a value rule.
      ArrayList<ChartUtils.Point> points = getConditionalFormatPointsForCalcFormula(column, operator, condition.valueObjList, visProps);
      setConditionalFormatForPoints(points, visProps);
    }
  }
  
  /**
   * Takes the condition and visual properties representative of the conditional formatting specified for
   * measure values and updates the rule bundle associated with it
   */
  protected void setConditionalFormattingForMeasures(ChartFormatSpec.SeriesFormat.SeriesCondition condition, VisualPropertySetBase visProps, String name, ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator)
  {
    // The name and operator arguments are not used here; the whole condition is passed on, so
    // overrides can use them.
    _setupRuleForMeasureConditionalFormat(condition, visProps);
  }

  /**
   * Helper method to generate the QDR discriminator matching the measure of the condition.
   */
  private QDRDiscriminator _getQDRDiscriminatorForMeasures(ChartFormatSpec.SeriesFormat.SeriesCondition lCondition)
  {
    // Pairs the "MEASURES" dimension with the column id, so the discriminator selects only that
    // measure's data; compare type 4 is the same one used for every QDRDiscriminator in this
    // class.
    QDR qdr = new QDR();
    qdr.addDimMemberPair("MEASURES", lCondition.columnId);
    return new QDRDiscriminator(qdr, 4);
  }

  /**
   * Helper method to generate numeric discriminator with an operator specified as additional argument
   */
  private NumberValueDiscriminator _getNumberValueDiscriminator(double dValue, int condOp)
  {
    return new NumberValueDiscriminator(dValue, condOp);
  }
  
  private Double _getAsDoubleValue(Object obj)
  {
    // Parses the value's string form, so both Double 12.5 and the string "12.5" give 12.5; a
    // non-numeric value throws NumberFormatException.
    return Double.parseDouble(obj.toString());
  }
  
  /**
   * Responsible for computing the discriminator for measure values with the passed in condition
   * @return the composite discriminator, or null if the operator is not supported
   */
  private CompositeDiscriminator _getCompositeDiscriminatorForMeasures(ChartFormatSpec.SeriesFormat.SeriesCondition lCondition)
  {    
    CompositeDiscriminator cd = null;
    // convert the operator in to a value discriminator (or a left-right pair for a range)
    Discriminator discLeftRight = null;
    // Only the first list value is read for single-value operators, and each operator is passed as
    // a code: EQUAL 0, LESS 1, LESS_EQUAL 2, GREATER 3, GREATER_OR_EQUAL 4, NOT_EQUAL and NOT_IN
    // 5; NULL, NOT_NULL and other operators leave the discriminator null.
    switch (lCondition.operator)
    {
      case EQUAL:
        discLeftRight = _getNumberValueDiscriminator(_getAsDoubleValue(lCondition.valueObjList.get(0)), 0);
        break;
      case LESS:
        discLeftRight = _getNumberValueDiscriminator(_getAsDoubleValue(lCondition.valueObjList.get(0)), 1);
        break;
      case LESS_EQUAL:
        discLeftRight = _getNumberValueDiscriminator(_getAsDoubleValue(lCondition.valueObjList.get(0)), 2);
        break;
      case GREATER:
        discLeftRight = _getNumberValueDiscriminator(_getAsDoubleValue(lCondition.valueObjList.get(0)), 3);
        break;
      case GREATER_OR_EQUAL:
        discLeftRight = _getNumberValueDiscriminator(_getAsDoubleValue(lCondition.valueObjList.get(0)), 4);
        break;
      case NOT_IN:
      case NOT_EQUAL:
        discLeftRight = _getNumberValueDiscriminator(_getAsDoubleValue(lCondition.valueObjList.get(0)), 5);
        break;
      // A range needs two values; with fewer, nothing is built and the method returns null. The
      // bounds are ordered first, so values 10 and 5 give lower bound 5 with code 4 (as
      // GREATER_OR_EQUAL) and upper bound 10 with code 2 (as LESS_EQUAL), joined under composite
      // operator 0.
      case IN_BETWEEN:
        if (lCondition.valueObjList.size() > 1)
        {
          discLeftRight = new CompositeDiscriminator();
          double dbValue1 = 0, dbValue2 = 0;
          if (_getAsDoubleValue(lCondition.valueObjList.get(0)) <= (_getAsDoubleValue(lCondition.valueObjList.get(1))))
          {
            dbValue1 = _getAsDoubleValue(lCondition.valueObjList.get(0));
            dbValue2 = _getAsDoubleValue(lCondition.valueObjList.get(1));
          } else
          {
            dbValue1 = _getAsDoubleValue(lCondition.valueObjList.get(1));
            dbValue2 = _getAsDoubleValue(lCondition.valueObjList.get(0));
          }
          ((CompositeDiscriminator)discLeftRight).setCondOperator(0);
          ((CompositeDiscriminator)discLeftRight).setLeft(_getNumberValueDiscriminator(dbValue1, 4));
          ((CompositeDiscriminator)discLeftRight).setRight(_getNumberValueDiscriminator(dbValue2, 2));
        }
    }

    // prepare discriminator. As used for any other operator.
    if (discLeftRight != null)
    {
      // The measure QDR on the left and the value test on the right share composite operator 0, so
      // the rule targets only this measure's values that pass the test.
      cd = new CompositeDiscriminator();
      cd.setCondOperator(0);
      cd.setLeft((_getQDRDiscriminatorForMeasures(lCondition)));
      cd.setRight(discLeftRight);
    }
    return cd;
  }
  
  /**
   * Computes the necessary rules needed for DVT API to consume in order to apply styling onto measure values in graph
   */
  private void _setupRuleForMeasureConditionalFormat(ChartFormatSpec.SeriesFormat.SeriesCondition condition, VisualPropertySetBase visProps)
  {
    // A NULL operator yields no rule at all.
    if (ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator.NULL == condition.operator)
    {
      return;
    }
    DiscriminatorRule lDiscriminatorRule = new DiscriminatorRule();

    // For NOT_NULL only the measure discriminator is set, so every value of that measure receives
    // the style.
    if (condition.operator == ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator.NOT_NULL )
    {
      QDRDiscriminator lQDRDisc = _getQDRDiscriminatorForMeasures (condition);
      if (lQDRDisc != null)
      {
        lDiscriminatorRule.setDiscriminator(lQDRDisc);              
      }
    } 
    else 
    {
      // When the composite is null, for example IN_BETWEEN with a single value, the rule is still
      // added but without a discriminator set on it.
      CompositeDiscriminator lDisc = _getCompositeDiscriminatorForMeasures(condition);
      if (lDisc != null)
      {
        lDiscriminatorRule.setDiscriminator(lDisc);              
      }
    }
    // Only the fill color is copied into the style; the style is attached to the rule as
    // fixed-mergeable.
    GraphStyle style = new GraphStyle();
    setGraphStyleFromVisPropSetCategoryCase(style, visProps);
    lDiscriminatorRule.setFixedMergeable(style);
    if (ChartUtils.isNull(m_ruleBundle))
    {
      m_ruleBundle = new RuleBundle();
    }
    m_ruleBundle.addRule(lDiscriminatorRule);
  }
  
  /**
   * Adds one rule per point, each matching a single data position; a null or empty list adds
   * nothing.
   */
  protected void setConditionalFormatForPoints(ArrayList<ChartUtils.Point> points, VisualPropertySetBase visProps)
  {
    if (ChartUtils.isNull(points))
    {
      return;
    }
    DiscriminatorRule lDiscriminatorRule;
    for (ChartUtils.Point point : points)
    {
      lDiscriminatorRule = new DiscriminatorRule();
      // DataComponentInfo is built with the row (y) first and the column (x) second.
      DataComponentInfo compInfo = new DataComponentInfo(point.y, point.x);

      lDiscriminatorRule.setDiscriminator(new PositionDiscriminator(compInfo));
      GraphStyle style = new GraphStyle();
      setGraphStyleFromVisPropSetNumericCase(style, visProps, point);
      lDiscriminatorRule.setFixedMergeable(style);
      if (ChartUtils.isNull(m_ruleBundle))
      {
        m_ruleBundle = new RuleBundle();
      }
      m_ruleBundle.addRule(lDiscriminatorRule);
    }
  }

  /**
   * Copies only the fill color; the point is ignored here, but it lets overrides vary the style by
   * position.
   */
  protected void setGraphStyleFromVisPropSetNumericCase(GraphStyle style, VisualPropertySetBase visProps, ChartUtils.Point point)
  {
    if (!ChartUtils.isNull(visProps.color))
    {
      style.setFillColor(visProps.color);
    }
  }
  
  /**
   * Category and measure rules share this hook; a null color leaves the style without a fill.
   */
  protected void setGraphStyleFromVisPropSetCategoryCase(GraphStyle style, VisualPropertySetBase visProps)
  {
    if (!ChartUtils.isNull(visProps.color))
    {
      style.setFillColor(visProps.color);
    }
  }
  
  /**
   * Color.decode accepts forms such as "#FF0000" or "0xFF0000" (both red) and throws
   * NumberFormatException on anything else; a missing or empty value leaves the color null.
   */
  protected VisualPropertySetBase getVisualPropertySet(ChartFormatSpec.VisualFormat vf)
  {
    Color color = null;
    if (!ChartUtils.isNull(vf.color) && !ChartUtils.isNull(vf.color.value) && vf.color.value.length() > 0)
    {
      color = Color.decode(vf.color.value);
    }
    
    VisualPropertySetBase visProps = new VisualPropertySetBase();
    visProps.color = color;
    
    return visProps;
  }

  /**
   * Builds one QDR discriminator per value and nests them to the right under composite operator 1,
   * so values A, B, C become Comp(A, Comp(B, C)). It expects at least one value; the caller checks
   * for an empty list first. Date values are replaced by the formatted text of the matching
   * category cell.
   */
  private Discriminator _getDiscForNotCase(List<Object> objValues, 
                                           String columnId, 
                                           ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator)
                                           throws BISvsException
  {
    if (objValues.size() == 1)
    {
      Object objVal = objValues.get(0);
      String strCategory = objVal.toString();
      if (objVal instanceof Date)
      {
        strCategory = _getFormattedDateOperand((Date)objVal, columnId);
      }
      QDR lQDR = new QDR();
      lQDR.addDimMemberPair(columnId, strCategory);
      return new QDRDiscriminator(lQDR, 4);
    } else
    {
      CompositeDiscriminator cp = new CompositeDiscriminator();
      cp.setCondOperator(1);
      Object objVal = objValues.get(0);
      String strCategory = objVal.toString();
      if (objVal instanceof Date)
      {
        strCategory = _getFormattedDateOperand((Date)objVal, columnId);
      }

      QDR lQDR = new QDR();
      lQDR.addDimMemberPair(columnId, strCategory);
      cp.setLeft(new QDRDiscriminator(lQDR, 4));

      // Dropping the head lets the recursive call see the remaining values; it removes from the
      // caller's list itself, so condition.valueObjList ends up holding only its last value.
      objValues.remove(0);

      cp.setRight(_getDiscForNotCase(objValues, columnId, operator));
      return cp;

    }
  }

  /**
   * NOT_IN and NOT_EQUAL build a single rule whose root composite uses operator 2 and has only a
   * left child, the chain of values. Every other operator adds one independent rule per value.
   */
  private void _setConditionalFormatForNonNumericCase(ChartFormatSpec.SeriesFormat.SeriesCondition condition, String name, ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator, VisualPropertySetBase visProps) throws BISvsException
  {
    if ((operator == ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator.NOT_IN) || (operator == ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator.NOT_EQUAL))
    {
      CompositeDiscriminator discRoot = new CompositeDiscriminator();
      discRoot.setCondOperator(2);

      int nSize = condition.valueObjList.size();
      // An empty list adds no rule; this also guarantees that _getDiscForNotCase receives at least
      // one value.
      if (nSize <= 0)
      {
        return;
      }
      Discriminator leftDisc = _getDiscForNotCase(condition.valueObjList, name, operator);
      discRoot.setLeft(leftDisc);

      DiscriminatorRule lDiscriminatorRule = new DiscriminatorRule();
      lDiscriminatorRule.setDiscriminator(discRoot);
      GraphStyle style = new GraphStyle();
      setGraphStyleFromVisPropSetCategoryCase(style, visProps);
      lDiscriminatorRule.setFixedMergeable(style);
      if (ChartUtils.isNull(m_ruleBundle))
      {
        m_ruleBundle = new RuleBundle();
      }
      m_ruleBundle.addRule(lDiscriminatorRule);
    }
    else
    {
      // For example, values "Jan" and "Feb" produce two rules, one per category member, both
      // carrying the same style.
      for (Object objVal : condition.valueObjList)
      {
        String strCategory = objVal.toString();
        if (objVal instanceof Date)
        {
          strCategory = _getFormattedDateOperand((Date)objVal, name);
        }
        setupRuleForCategoryConditionalFormat(name, operator, strCategory, visProps);
      }
    }
  }
  
  /**
   * Builds a single QDR rule matching columnId = category with compare type 4; the operator is
   * accepted but does not affect matching here.
   */
  protected void setupRuleForCategoryConditionalFormat(String columnId, 
                                                       ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator,
                                                       String category, 
                                                       VisualPropertySetBase visProps) throws BISvsException
  {
    DiscriminatorRule lDiscriminatorRule = new DiscriminatorRule();
    _setupQDRRuleForCategoryConditionalFormat(lDiscriminatorRule, columnId, category, 4);  
    GraphStyle style = new GraphStyle();
    setGraphStyleFromVisPropSetCategoryCase(style, visProps);
    lDiscriminatorRule.setFixedMergeable(style);
    if (ChartUtils.isNull(m_ruleBundle))
    {
      m_ruleBundle = new RuleBundle();
    }
    m_ruleBundle.addRule(lDiscriminatorRule);    
  }
  
  /**
   * Sets a discriminator on a rule the caller owns; the rule is not added to the bundle here.
   */
  private void _setupQDRRuleForCategoryConditionalFormat(DiscriminatorRule rule, 
                                                         String columnId, 
                                                         String category, 
                                                         int qdrCompareType)
  {
    QDR lQDR = new QDR();
    lQDR.addDimMemberPair(columnId, category);
    rule.setDiscriminator(new QDRDiscriminator(lQDR, qdrCompareType));
  }

  /**
   * Convert java Date object to the formatted value of the matching category cell
   *
   * @param dateOperand date object
   * @param name category column
   * @return the formatted value, or the date's string form if no cell matches
   */
  private String _getFormattedDateOperand(Date dateOperand, String name) throws BISvsException
  {
    // Scans every slice and, within each slice, every layer of the column's category edge. The
    // first cell whose string form equals the date's string form supplies its formatted value.
    // With no match, the date's own string form is returned. Any exception raised during the scan
    // is wrapped in BISvsException.
    try
    {
      // find the matching cell on the category edge to get its formatted value
      int nCategoryEdge = -1;
      int nTupleIndex = -1;
      EdgeType edgeType = m_dataSource.getCategoryEdgeType(name);
      int nSlices = m_cubeDataModel.getEdgeExtent(edgeType);
      int nLayers = m_cubeDataModel.getLayerCount(edgeType);

      for (int i = 0; i < nSlices; i++)
      {
        for (int j = 0; j < nLayers; j++)
        {
          Object renderedValue = m_cubeDataModel.getValue(edgeType, j, i);
          if ((dateOperand.toString()).equals(renderedValue.toString()))
          {
            Object formattedvalue =
              m_cubeDataModel.getValue(edgeType, j, i, CellProperty.FORMATTED_VALUE);
            return formattedvalue.toString();
          }
        }
      }
    }
    catch (Exception e)
    {
      throw new BISvsException(e);
    }
    return  dateOperand.toString();
  }
  
  /**
   * This routine will get the information of the column selected by the user for conditional formatting
   * For column specified, there can be two cases:
   * 1) this column can be part of measure labels on measure edge
   * 2) this column can be part of one of layers on non-measure edge
   *
   * @param columnId
   * @return the edge type, layer, slice and display name of the column
   */
   private ColumnInfo _getColumnInfo(String columnId)
   {
    // The measure edge is searched first; only if no slice matches there does the search move to
    // the non-measure edge.
    EdgeType edgeType = m_dataSource.getMeasureEdgeType();

    int nEdge = 1; // default non-measure edge
    int nLayer = 1;
    boolean bColumnInfoFound = false;
    String strName = "";

    ColumnInfo columnInfo = new ColumnInfo();

    boolean bHasEdge = m_cubeDataModel.hasEdge(edgeType);
    if (bHasEdge)
    {
      // let's look at measure labels first
      int nSlices = m_cubeDataModel.getEdgeExtent(edgeType);
      int nLayers = m_cubeDataModel.getLayerCount(edgeType);

      // Each slice starts a fresh label string; break leaves only the layer loop, so a later slice
      // that also matches overwrites layer and slice, and the last matching slice wins.
      for (int i = 0; i < nSlices; i++)
      {
        String strLayerLabels = "";
        for (int j = 0; j < nLayers; j++)
        {
          Object objLayerId = null;
          // Measure cells contribute their key value, and other layers contribute their layer id;
          // the display name later comes from the same kind of source.
          boolean isMeasure = (boolean)m_cubeDataModel.getValue(edgeType, j, i, CellProperty.ITEM_IS_MEASURE);
          if (isMeasure)
          {
            objLayerId = m_cubeDataModel.getValue(edgeType, j, i, CellProperty.KEY_VALUE);
          }
          else {
            Layer layer = ((CubeDataModelBuilder)m_cubeDataModel).getEdge(edgeType).getLayer(j);
            objLayerId = layer.getPropValue(Layer.LayerProperty.LAYER_ID);
          }
          // A null id adds neither its label nor the separator that follows it.
          if (ChartUtils.isNull(objLayerId))
            continue;
          strLayerLabels += objLayerId;
          // Matching tests whether the accumulated labels contain the column id as a substring,
          // not for exact equality with one label.
          boolean bLayerObjFound = strLayerLabels.contains(columnId);
          if (bLayerObjFound)
          {
            Object objLayerDisplayName = null;
            if (isMeasure) {
              objLayerDisplayName = m_cubeDataModel.getValue(edgeType, j, i, CellProperty.DEFAULT_VALUE);
            }
            else {
              Layer layer = ((CubeDataModelBuilder)m_cubeDataModel).getEdge(edgeType).getLayer(j);
              objLayerDisplayName = layer.getPropValue(Layer.LayerProperty.LAYER_DISPLAYNAME);
            }
            if (!ChartUtils.isNull(objLayerDisplayName))
            {
              strName = objLayerDisplayName.toString();
            }
            columnInfo.layer = j;
            columnInfo.slice = i;
            bColumnInfoFound = true;
            break;
          }

          int nNoOfLayers = nLayers;
          // Separators go between layers but not after the last one: layers "M1" and "M2" grow the
          // string to "M1, " and then "M1, M2".
          if (nNoOfLayers > 0 && j < (nLayers -1))
          {
            strLayerLabels += ", ";
          }
        }
      }
    }

    // if we can not find the column info using measure edge(slices/layers) then
    // let's look at non-measure edge(slices/layers)
    if (!bColumnInfoFound)
    {
      // On the non-measure edge, layer ids must equal the column id exactly and the slice is fixed
      // at 0; with no break, the last equal layer wins.
      edgeType = m_dataSource.getNonMeasureEdgeType();
      int nSlices = 1;
      int nLayers = 1;
      bHasEdge = m_cubeDataModel.hasEdge(edgeType);
      if (bHasEdge)
      {
        int nNoOfRows = m_cubeDataModel.getEdgeExtent(edgeType);
        nLayers = m_cubeDataModel.getLayerCount(edgeType);
        Edge categoryEdge = ((CubeDataModelBuilder)m_cubeDataModel).getEdge(edgeType);
        int nColLayers = categoryEdge.getLayerCount();
        for (int i = 0; i < nColLayers; i++)
        {
          Layer layer = categoryEdge.getLayer(i);
          Object objLayerId = layer.getPropValue(Layer.LayerProperty.LAYER_ID);

          if (columnId.equals(objLayerId))
          {
              Object objLayerDisplayName = layer.getPropValue(Layer.LayerProperty.LAYER_DISPLAYNAME);

              if (!ChartUtils.isNull(objLayerDisplayName))
              {
                strName = objLayerDisplayName.toString();
              }
              columnInfo.layer = i;
              columnInfo.slice = 0;
          }
        }
      }
    }

    // The edge type returned is whichever edge was searched last, even when neither search
    // matched.
    columnInfo.edgeType = edgeType;
    columnInfo.name = strName;
    return columnInfo;
  }

  /**
   * Walks every measure/category position, keeps cells whose measure name matches name and whose
   * value satisfies the condition, and returns their positions. A null operator returns null. An
   * out-of-range exception ends the walk and returns the points gathered so far.
   */
  protected ArrayList<ChartUtils.Point> getConditionalFormatPoints(String name, 
                                  ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator,
                                  List<Object> valueObjList)
  {
    if (ChartUtils.isNull(operator))
    {
      return null;
    }

    ArrayList<ChartUtils.Point> points = new ArrayList<ChartUtils.Point>();

    try
    {
      int measureEdge = m_dataSource.getMeasureEdge();
      int categoryEdge = m_dataSource.getCategoryEdge(measureEdge);
      int measureExtent = 0;
      int measureLayer = 0;
      measureLayer = m_dataSource.getMeasureLayer(measureEdge);
      measureExtent = m_dataSource.getEdgeExtent(measureEdge);

      int categoryExtent = m_dataSource.getEdgeExtent(categoryEdge);

      int measureheadingRows = measureExtent;

      // When the measure edge is 0, columns are the extent of edge 0 and rows the extent of edge
      // 1; otherwise rows are the category extent and columns the measure extent. For example, 3
      // measures on edge 0 and 12 categories give 3 columns and 12 rows.
      int rowsCount = getNumRowsBasedOnMeasureLabels(measureEdge, categoryExtent);
      int colsCount = getNumColsBasedOnMeasureLabels(measureEdge, measureheadingRows);

      int preKeyRow = -1;
      int preKeyColumn = -1;

      ChartUtils.Point p = null;

      for (int k = 0; k < colsCount; k++)
      {
        Object measureCell = m_dataSource.getMemberMetadata(measureEdge, measureLayer, k, "value");
        // The subclass hook may qualify the name read from measure slice k before it is compared.
        measureCell = getQualifiedMeasureName(measureCell, measureEdge, k);

        for (int j = 0; j < rowsCount; j++)
        {
          // With the measure edge at 0, the name is re-read from slice j on every row; on other
          // edges the name from slice k is kept.
          measureCell = getMeasureNameBasedOnMeasureLabels(measureEdge, measureLayer, j, measureCell); 
          
          if (measureCell != null)
          {
            String measureFomulaName = measureCell.toString();
            // A combined label such as "Sales, Profit" is reduced to one measure name chosen by
            // the row index j.
            String mappedMeasureFormulaName = _getMappedMeasureName(measureFomulaName, j);
            boolean bIsCurrValid = name.equals(mappedMeasureFormulaName);
            if (bIsCurrValid)
            {
              p = new ChartUtils.Point();
              int nRow = getRowFromCoordinates(k, j);
              int nCol = getColumnFromCoordinates(k, j);
              // Cells with a null value are skipped; a value that cannot be parsed as a number
              // throws NumberFormatException, which the catches below do not handle.
              Object valueObj = m_dataSource.getValue(nRow, nCol, null); 
              if (!ChartUtils.isNull(valueObj))
              {
                double dbValue = Double.parseDouble(valueObj.toString());
                // The column is mapped through the data source before being stored, so the point
                // uses the mapped column slice.
                nCol = m_dataSource.getMappedColumnSlice(nCol);

                if (isConditionPoint(operator, valueObjList, dbValue))
                {
                  p.x = nCol;
                  p.y = nRow;
                  points.add(p);
                }
              }
            }
          }
        }
      }
    }
    catch (EdgeOutOfRangeException e)
    {}
    catch (ColumnOutOfRangeException e)
    {}
    catch (SliceOutOfRangeException e)
    {}
    catch (LayerOutOfRangeException e)
    {}
    catch (RowOutOfRangeException e)
    {}
    return points;
  }

  /**
   * Single-value operators compare against the first list element only. The NULL operator and any
   * operator not listed leave the result false.
   */
  protected boolean isConditionPoint(ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator,
                                     List<Object> valueObjList, 
                                     double value)
  {
    boolean bIsPoint = false;

    switch (operator)
    {
      case EQUAL:
      {
        if (value == (_getAsDoubleValue(valueObjList.get(0))))
        {
          bIsPoint = true;
        }
        break;
      }
      case LESS:
      {
        if (value < (_getAsDoubleValue(valueObjList.get(0))))
        {
          bIsPoint = true;
        }
        break;
      }
      case LESS_EQUAL:
      {
        if (value <= (_getAsDoubleValue(valueObjList.get(0))))
        {
          bIsPoint = true;
        }
        break;
      }
      case GREATER:
      {
        if (value > (_getAsDoubleValue(valueObjList.get(0))))
        {
          bIsPoint = true;
        }
        break;
      }
      case GREATER_OR_EQUAL:
      {
        if (value >= (_getAsDoubleValue(valueObjList.get(0))))
        {
          bIsPoint = true;
        }
        break;
      }
      case NOT_IN:
      {
        // a point matches only if its value differs from every listed value
        bIsPoint = !valueObjList.isEmpty();
        for (int i = 0; i < valueObjList.size(); i++)
        {
          if (value == (_getAsDoubleValue(valueObjList.get(i))))
          {
            bIsPoint = false;
            break;
          }
        }
        break;
      }
      case NOT_EQUAL:
      {
        if (value != (_getAsDoubleValue(valueObjList.get(0))))
        {
          bIsPoint = true;
        }
        break;
      }
      // The range is inclusive and accepts bounds in either order: 7 with [10, 5] matches through
      // the second test; with fewer than two values nothing matches.
      case IN_BETWEEN:
      {
        if (valueObjList.size() > 1)
        {
          double rangeStart = (_getAsDoubleValue(valueObjList.get(0)));
          double rangeEnd = (_getAsDoubleValue(valueObjList.get(1)));
                    
          if ((value >= rangeStart) && (value <= rangeEnd))
          {
            bIsPoint = true;
          }
          else if ((value >= rangeEnd) && (value <= rangeStart))
          {
            bIsPoint = true;
          }
        }
        break;
      }
      case NOT_NULL:
      {
        // NOT_NULL matches without looking at the value; callers filter out null cells beforehand.
        bIsPoint = true;
        break;
      }
    }
    return (bIsPoint);
  }

  /**
   * Reads the column's "rawValue" member metadata at layer column.layer for each slice of its
   * edge. Each matching slice produces a point for every index of the other edge, or a direct
   * series color on edge 1. A null operator returns an empty list, and any exception is wrapped in
   * BISvsException.
   */
  protected ArrayList<ChartUtils.Point> getConditionalFormatPointsForCalcFormula(ColumnInfo column, 
                                              ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator operator,
                                              List<Object> valueObjList,
                                              VisualPropertySetBase vps) throws  BISvsException
  {
    ArrayList<ChartUtils.Point> points = new ArrayList<ChartUtils.Point>();
    if (ChartUtils.isNull(operator))
    {
      return points;
    }
    ChartUtils.Point p = null;
    try
    {
      int nEdge = m_dataSource.getEdge(column.edgeType);
      int nCol = 0;
      int nRow = column.layer;
      int nNumCols = m_dataSource.getEdgeExtent(nEdge);
      int nMeasureEdge = m_dataSource.getMeasureEdge();
      // The opposite edge supplies the row indices: the non-measure edge when the column lies on
      // the measure edge, the measure edge otherwise.
      if (nEdge == m_dataSource.getMeasureEdge())
      {
        nMeasureEdge = m_dataSource.getEdge(m_dataSource.getNonMeasureEdgeType());
      }

      Object objValue = null;
      
      for (int j = 0; j < nNumCols; j++)
      {
        objValue = getDataObjToMatchForCalcFormula(nEdge, nRow, j);
        if (ChartUtils.isNull(objValue))
        {
          continue;
        }
        double dbValue = 0.0;
        // NOT_NULL skips parsing and tests 0.0, which isConditionPoint accepts, so every non-null
        // slice matches.
        if (operator != ChartFormatSpec.SeriesFormat.SeriesCondition.ConditionalOperator.NOT_NULL)
        {
          dbValue = Double.parseDouble(objValue.toString());
        }
        boolean bIsCurrentPoint = isConditionPoint(operator, valueObjList, dbValue);

        if (bIsCurrentPoint)
        {
          // On edge 1 each call colors series j and returns null, so that series is recolored once
          // per index of the other edge and no points are added.
          for (int i = 0; i < m_dataSource.getEdgeExtent(nMeasureEdge); i++)
          {
            p = getPointFromEdgeColumnForCalcFormula(nEdge, j, i, vps);
            if (p != null)
            {
              points.add(p);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      throw new BISvsException(e);
    }
    return points;
  }

  /**
   * For measure edge 0 the rows are the members of edge 1; otherwise the passed category extent is
   * used unchanged.
   */
  protected int getNumRowsBasedOnMeasureLabels(int nMeasureEdge, int categoryExtent) throws EdgeOutOfRangeException
  {
    int rowsCount = 0;
    if (nMeasureEdge == 0)
    {
      rowsCount = m_dataSource.getEdgeExtent(1);
    }
    else
    {
      rowsCount = categoryExtent;
    }
    return rowsCount;
  }
  
  /**
   * For measure edge 0 the columns are the members of edge 0; otherwise the passed measure extent
   * is used unchanged.
   */
  protected int getNumColsBasedOnMeasureLabels(int nMeasureEdge, int measureExtent) throws EdgeOutOfRangeException
  {
    int colsCount = 0;
    if (nMeasureEdge == 0)
    {
      colsCount = m_dataSource.getEdgeExtent(0);
    }
    else
    {
      colsCount = measureExtent;
    }
    return colsCount;
  }
  
  /**
   * Only edge 0 re-reads the measure name from slice nSlice; for other edges the passed name is
   * returned as is.
   */
  protected Object getMeasureNameBasedOnMeasureLabels(int nEdge, int nLayer, int nSlice, Object objMeasureName) 
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    if (nEdge == 0)
    {
      objMeasureName = m_dataSource.getMemberMetadata(nEdge, nLayer, nSlice, "value");
    }
    return objMeasureName;
  }

  /**
   * Returns the name unchanged here; overrides can qualify it using the edge and slice.
   */
  protected Object getQualifiedMeasureName(Object objMeasureName, int nEdge, int nSlice) 
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    return objMeasureName;
  }
  
  /**
   * Supplies the unformatted member value that calc-formula conditions are tested against.
   */
  protected Object getDataObjToMatchForCalcFormula(int nEdge, int nLayer, int j) throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    return m_dataSource.getMemberMetadata(nEdge, nLayer, j, "rawValue");
  }
  
  /**
   * Edge 1 applies the color directly to series indexCol and returns null. Any other edge returns
   * a point whose x is the mapped column slice and whose y is indexRow.
   */
  protected ChartUtils.Point getPointFromEdgeColumnForCalcFormula(int nEdge, int indexCol, int indexRow, VisualPropertySetBase vps) throws SeriesOutOfRangeException
  {
    ChartUtils.Point p = new ChartUtils.Point();
    if (nEdge == 1)
    {
      setPositionalFormatForCalcFormula(indexCol, vps);
      p = null;
    }
    else
    {
      p.x = m_dataSource.getMappedColumnSlice(indexCol);
      p.y = indexRow;
    }
    return p;
  }
  
  /**
   * Passes the color as is, so a null visual color is handed straight to the series.
   */
  protected void setPositionalFormatForCalcFormula(int indexCol, VisualPropertySetBase vps) throws SeriesOutOfRangeException
  {
    m_graph.getSeries().setColor(vps.color, indexCol);
  }
  
  /**
   * Identity mapping: the measure index k is the row; overrides can swap the roles for another
   * data layout.
   */
  protected int getRowFromCoordinates(int typedRowIndex, int nonTypedColIndex)
  {
    return typedRowIndex;
  }
  
  /**
   * Identity mapping: the category index j is the column.
   */
  protected int getColumnFromCoordinates(int typedRowIndex, int nonTypedColIndex)
  {
    return nonTypedColIndex;
  }
  
  /**
   * Splits on a comma followed by optional whitespace; a single name is returned unchanged.
   * Otherwise the index is j modulo the name count, and indexes 0 and 1 are swapped: "Sales,
   * Profit" gives "Profit" for j=0, "Sales" for j=1 and "Profit" for j=2, while "A, B, C" gives
   * "C" for j=2.
   */
  private String _getMappedMeasureName(String measureFormulaName, int currMeasureIndex)
  {
    String mappedMeasureFormulaName = null;
    String[] arr = measureFormulaName.split(",(\\s)*");
    if (arr.length <= 1)
    {
      mappedMeasureFormulaName = measureFormulaName;
    }
    else
    {
      int arrIndex = currMeasureIndex % arr.length;
      switch (arrIndex)
      {
        case 0:
        {
          mappedMeasureFormulaName = arr[1];
          break;
        }
        case 1:
        {
          mappedMeasureFormulaName = arr[0];
          break;
        }
        default:
        {
          mappedMeasureFormulaName = arr[arrIndex];
        }
      }
    }
    return mappedMeasureFormulaName;
  }
  
  /**
   * Sets the chart selections used to check which columns the formatting applies to
   */
  public void setChartSelections(ChartSelections chartSelections)
  {
	  // Must run before apply; setConditionalFormatting reads these selections for every
	  // condition.
	  m_chartSelections = chartSelections;
  }
}
