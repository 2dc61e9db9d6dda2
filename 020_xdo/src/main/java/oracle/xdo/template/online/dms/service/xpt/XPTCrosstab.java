package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.internal.CSSStyleClass;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

/**
 * 
 * 
 * <b>Example:</b>
 * <p/>
 * <pre>
 * 	&lt;Crosstab id="Crosstab1" name="crosstab1"  wrap="1" subtotal-row="before" subtotal-column="before" total-row="after" total-column="after"&gt;
 *    &lt;CrosstabRow&gt;
 *      &lt;RowHeader name="column1" id="row.column1"  width="30" /&gt;
 *      &lt;RowHeader name="column0" id="row.column0"  width="30" /&gt;
 *    &lt;/CrosstabRow&gt;
 *    <br/>    &lt;CrosstabColumn&gt;
 *      &lt;ColumnHeader name="column3" id="column.column3" height="30"/&gt;
 *      &lt;ColumnHeader name="column4" id="column.column4" height="30"/&gt;
 *    &lt;/CrosstabColumn&gt;
 *    <br/>  &lt;CrosstabMeasure&gt;
 *      &lt;MeasureItem name="column5" function="sum" id="measure.column5"  width="30" /&gt;
 *    &lt;/CrosstabMeasure&gt;
 *  &lt;/Crosstab&gt;
 * </pre>
 * 
 */
public class XPTCrosstab extends XPTGrid implements CrosstabTemplate
{
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.xpt");
  static Set<String> mDisplayOptions = new HashSet<String>();
  static Map<String, CrosstabTemplate.SUBTOTAL> mDisplayOptionMap;
  private String mMeasureHeaderDisplay = "none"; 
  // Whether int formatting/aggregation is needed
  boolean[] mIntMeasureIndicators = null; 
  boolean bShowMeasureHeader = false;
  // CSS class ID
  String mClassID = ".T";
  // Data formatter for the measure items
  List<DataFormatter> mDataFormatters = null; 
  // Data formatter for the row items
  List<DataFormatter> mRowDataFormatters = null;
  // Data formatter for the column items
  List<DataFormatter> mColumnDataFormatters = null; 
  List<CSSStyleClass> mStyleClasses = new ArrayList<CSSStyleClass>();
  List<CSSStyleClass> mColumnStyleClasses = new ArrayList<CSSStyleClass>();
  List<CSSStyleClass> mRowStyleClasses = new ArrayList<CSSStyleClass>();
  Map<String, String> mNonGlobalCSSAttributes = null;
  Map<String, String> mUnclassifiedAttributes = new TreeMap<String, String>();
  // border, margin, and padding properties used for RT, CT, and RL
  Map<String, String> mGlobalBorderAttributes = new TreeMap<String, String>();
  // measure label text
  List<String> mMeasureLabelTextList = null; 
  // supports client-side interactive report
  boolean bRenderInteractive = false;
  List<String> mSubtotalMeasureLabelTextList = null; 
  List<String> mTotalMeasureLabelTextList = null; 
  // Generic crosstab properties
  Map<String, String> mTotalRowLabelAttrs = null; 
  Map<String, String> mSubtotalRowLabelAttrs = null; 
  Map<String, String> mTotalColLabelAttrs = null; 
  Map<String, String> mSubtotalColLabelAttrs = null; 
  Map<String, String> mTotalRowAttrs = null;
  Map<String, String> mSubtotalRowAttrs = null;
  Map<String, String> mTotalColAttrs = null;
  Map<String, String> mSubtotalColAttrs = null;
  List<Map<String, String>> mMeasureItemLabelAttrs = new ArrayList<Map<String, String>>(); 
  List<Map<String, String>> mTotalMeasureItemLabelAttrs = 
    new ArrayList<Map<String, String>>(); 
  List<Map<String, String>> mSubtotalMeasureItemLabelAttrs = 
    new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemRowAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemTotalRowAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemSubtotalRowAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemTotalColumnAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemSubtotalColumnAttrs = new ArrayList<Map<String, String>>();
  // FO cell properties
  List<Map<String, String>> mMeasureItemFoRowAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemFoTotalRowAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemFoSubtotalRowAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemFoTotalColumnAttrs = new ArrayList<Map<String, String>>();
  List<Map<String, String>> mMeasureItemFoSubtotalColumnAttrs = 
    new ArrayList<Map<String, String>>();
  private TreeMap<Integer, Boolean> mShowRowSubtotal = new TreeMap<Integer, Boolean>();
  private TreeMap<Integer, Boolean> mShowColSubtotal = new TreeMap<Integer, Boolean>();
  private TreeMap<Integer, Map<String, String>> mRowHeaderAttrs = null;
  private TreeMap<Integer, Map<String, String>> mColHeaderAttrs = null;
  // Measure header
  XPTMeasureHeader mXPTMeasureHeader = null; // Measure header attributes
  List<XPTRowHeader> mXPTRowHeaders = null;
  List<XPTColumnHeader> mXPTColumnHeaders = null;  
  List<XPTMeasureItem> mXPTMeasureItems = null; 
  String mTotalRowDisplay = null; // total row display option
  String mTotalColumnDisplay = null; // total column display option
  String mSubtotalRowDisplay = null; // subtotal row display option
  String mSubtotalColumnDisplay = null; // subtotal column display option
  String mTotalRowLabelText = ""; // total row label text
  String mTotalColumnLabelText = ""; // total column label text
  String mSubtotalRowLabelText = ""; // subtotal row label text
  String mSubtotalColumnLabelText = ""; // subtotal column label text
  Map<Integer, String> mSubtotalRowLabelTextMap = new TreeMap<Integer, String>();
  Map<Integer, String> mSubtotalColumnLabelTextMap = new TreeMap<Integer, String>();
  boolean bSubtotalColumnAfterOutline = false;
  boolean bSubtotalColumnBeforeOutline = false;
  boolean bSubtotalRowBeforeOutline = false;
  boolean bSubtotalRowAfterOutline = false;
  boolean bSubtotalRow = false;
  boolean bSubtotalColumn = false;
  boolean bSubtotalRowIndent = false;
  boolean bSubtotalColumnIndent = false;
  boolean bHasTotalColumn = false;
  boolean bHasTotalRow = false;
  // Summary for accessibility
  String mSummaryForAccessibility = "";
  // Row headers for accessibility
  String mAccRowHeader = "";

  static
  {
    // mDisplayOptions validates attribute values and mDisplayOptionMap translates them, so the two
    // must hold the same keys.
    mDisplayOptions.add("none");
    mDisplayOptions.add("before");
    mDisplayOptions.add("before-indent");
    mDisplayOptions.add("before-outline");
    mDisplayOptions.add("after");
    mDisplayOptions.add("after-indent");
    mDisplayOptions.add("after-outline");
    mDisplayOptionMap = new HashMap<String, CrosstabTemplate.SUBTOTAL>();
    mDisplayOptionMap.put("none", SUBTOTAL.NONE);
    mDisplayOptionMap.put("before", SUBTOTAL.BEFORE);
    mDisplayOptionMap.put("before-indent", SUBTOTAL.BEFORE_INDENT);
    mDisplayOptionMap.put("before-outline", SUBTOTAL.BEFORE_OUTLINE);
    mDisplayOptionMap.put("after", SUBTOTAL.AFTER);
    mDisplayOptionMap.put("after-indent", SUBTOTAL.AFTER_INDENT);
    mDisplayOptionMap.put("after-outline", SUBTOTAL.AFTER_OUTLINE);
  };

  /**
   * Interactive rendering: the FO measure attributes are not built.
   */
  public XPTCrosstab(XMLElement xptCrosstabElement, BusinessContext businessContext)
  {
    super(xptCrosstabElement, businessContext);
    bRenderInteractive = true;
    __init();
  }

  /**
   * Report-template rendering: the FO measure attributes are built in __init.
   */
  public XPTCrosstab(XMLElement xptCrosstabElement, ReportTemplate reportTemplate)
  {
    super(xptCrosstabElement, reportTemplate);
    bRenderInteractive = false;
    __init();
  }

  private void __init()
  {
    // Order matters here. init creates the headers and the counts used everywhere after it.
    // processProperties then fills mUnclassifiedAttributes and the .RT/.CT subtotal classes, and
    // both are read further down.
    init(bDebugMode);
    // Load attributes and properties
    processProperties();
    mTemplateType = Template.TYPE.CROSSTAB;

    // Measure header related information
    if (mXPTMeasureItems != null && mXPTMeasureItems.size() > 0)
    {
      // Get measure label text and data formatters
      // We use the same measure item label text for both subtotal/total 
      // row/column measure label texts if subtotal-measure-label-text or 
      // total-measure-label-text is not set.
      mMeasureLabelTextList = new ArrayList<String>(mXPTMeasureItems.size());
      mSubtotalMeasureLabelTextList = new ArrayList<String>(mXPTMeasureItems.size());
      mTotalMeasureLabelTextList = new ArrayList<String>(mXPTMeasureItems.size());
      mDataFormatters = new ArrayList<DataFormatter>(mNumMeasures);
      for (int i = 0; i < mXPTMeasureItems.size(); i++)
      {
        XPTMeasureItem measureItem = mXPTMeasureItems.get(i);
        mDataFormatters.add(measureItem.getDataFormatter());
        String measureLabelText = measureItem.getMeasureLabelText();
        String subtotalMeasureLabelText = measureItem.getSubtotalMeasureLabelText();
        String totalMeasureLabelText = measureItem.getTotalMeasureLabelText();
        mMeasureLabelTextList.add(measureLabelText);
        // An empty or missing subtotal or total label falls back to the plain label. For example,
        // label "Sales" with no total label gives "Sales" in all three lists, at the same index as
        // the measure item.
        mSubtotalMeasureLabelTextList.add((subtotalMeasureLabelText == null || 
                                           subtotalMeasureLabelText.length() == 0) ? 
                                          measureLabelText : subtotalMeasureLabelText);
        mTotalMeasureLabelTextList.add((totalMeasureLabelText == null || 
                                        totalMeasureLabelText.length() == 0) ? 
                                       measureLabelText : totalMeasureLabelText);
      }
    }
    // A missing or unknown display value becomes "none", so every display string is afterwards a
    // key of mDisplayOptionMap.
    mTotalRowDisplay = mUnclassifiedAttributes.get("total-row");
    if (mTotalRowDisplay == null || !mDisplayOptions.contains(mTotalRowDisplay))
    {
      // Invalid value for total-row: ignore
      mTotalRowDisplay = "none";
    }

    mTotalColumnDisplay = mUnclassifiedAttributes.get("total-column");
    if (mTotalColumnDisplay == null || 
        !mDisplayOptions.contains(mTotalColumnDisplay))
    {
      // Invalid value for total-column: ignore
      mTotalColumnDisplay = "none";
    }

    mSubtotalRowDisplay = mUnclassifiedAttributes.get("subtotal-row");
    // A subtotal needs at least two headers on that axis. With one header it is forced to "none"
    // and the outline flags stay false.
    if (mNumRows < 2 || mSubtotalRowDisplay == null || 
        !mDisplayOptions.contains(mSubtotalRowDisplay))
    {
      // Invalid value for subtotal-row: ignore
      mSubtotalRowDisplay = "none";
    }
    else
    {
      bSubtotalRowBeforeOutline = mSubtotalRowDisplay.equals("before-outline");
      bSubtotalRowAfterOutline = mSubtotalRowDisplay.equals("after-outline");
    }
    mSubtotalColumnDisplay = mUnclassifiedAttributes.get("subtotal-column");
    if (mNumColumns < 2 || mSubtotalColumnDisplay == null || 
        !mDisplayOptions.contains(mSubtotalColumnDisplay))
    {
      // Invalid value for subtotal-column: ignore
      mSubtotalColumnDisplay = "none";
    }
    else
    {
      bSubtotalColumnBeforeOutline = mSubtotalColumnDisplay.equals("before-outline");
      bSubtotalColumnAfterOutline = mSubtotalColumnDisplay.equals("after-outline");
    }

    bHasTotalColumn = !"none".equals(mTotalColumnDisplay);
    bHasTotalRow = !"none".equals(mTotalRowDisplay);
    // The count checks repeat the guard above. The display value is already "none" whenever that
    // axis has fewer than two headers.
    bSubtotalRow = !"none".equals(mSubtotalRowDisplay) && mNumRows > 1;
    bSubtotalColumn = !"none".equals(mSubtotalColumnDisplay) && mNumColumns > 1;
    bSubtotalRowIndent = bSubtotalRow && 
      ("before-indent".equals(mSubtotalRowDisplay) || 
       "after-indent".equals(mSubtotalRowDisplay));
    bSubtotalColumnIndent = bSubtotalColumn && 
      ("before-indent".equals(mSubtotalColumnDisplay) || 
       "after-indent".equals(mSubtotalColumnDisplay));
    // Update row-used-fields and column-used-fields
    updateUsedFieldSet();

    // Record per level whether the subtotal is displayed
    if (!mSubtotalColumnDisplay.equals("none"))
    {
      // Levels are stored 1-based as 1..mNumColumns. Only a value of exactly "false" hides a
      // level; a missing or any other value shows it.
      for (int j = 0; j < mNumColumns; j++)
      {
        String showIndicator = mXPTColumnHeaders.get(j).getAttribute("display-subtotal");
        // Default is true
        boolean bShow = !"false".equals(showIndicator);
        setShowColSubtotalAt(j + 1, bShow);
      }
    }
    // Both subtotal level maps must be filled before populateItemClasses runs. It reads them
    // through showSubtotalRow and showSubtotalColumn to decide which outline borders to drop.
    if (!mSubtotalRowDisplay.equals("none"))
    {
      for (int j = 0; j < mNumRows; j++)
      {
        String showIndicator = mXPTRowHeaders.get(j).getAttribute("display-subtotal");
        // Default is true
        boolean bShow = !"false".equals(showIndicator);
        setShowRowSubtotalAt(j + 1, bShow);
      }
    }
    //  Populate CSS item classes ( .Ri, .Ci, .Mi)
    populateItemClasses(mXPTRowHeaders, ".R");
    populateItemClasses(mXPTColumnHeaders, ".C");
    populateItemClasses(mXPTMeasureItems, ".M");
    //  Populate column header properties
    if (mNumColumns > 0)
    {
      // Keys are 0-based header indexes, unlike the 1-based subtotal levels.
      mColHeaderAttrs = new TreeMap<Integer, Map<String, String>>();
      int chCnt = 0;
      for (XPTColumnHeader ch : mXPTColumnHeaders)
      {
        Map<String, String> props = ch.getCSSAttributes();
        mColHeaderAttrs.put((chCnt++), props);
      }
    }
    //  Populate row header properties
    if (mNumRows > 0)
    {
      mRowHeaderAttrs = new TreeMap<Integer, Map<String, String>>();
      int rhCnt = 0;
      for (XPTRowHeader rh : mXPTRowHeaders)
      {
        Map<String, String> props = rh.getCSSAttributes();
        mRowHeaderAttrs.put((rhCnt++), props);
      }
    }
    //  Populate FO attributes for measure items
    Map<String, String> defaultAttrs = getDefaultCellAttrs();
    // FO cell attributes are built only for report-template rendering, and margins are left out
    // via getDefaultCellAttrs. In interactive mode these lists stay empty, so the
    // getMeasureItemFo...At getters have no entries.
    if (mNumMeasures > 0 && !bRenderInteractive)
    {
      for (int i = 0; i < mNumMeasures; i++)
      {
        mMeasureItemFoRowAttrs.add(DMSDataUtil.transformAttrs(
                                     mMeasureItemRowAttrs.get(i), defaultAttrs));
        mMeasureItemFoTotalRowAttrs.add(DMSDataUtil.transformAttrs(
                                          mMeasureItemTotalRowAttrs.get(i), 
                                          defaultAttrs));
        mMeasureItemFoSubtotalRowAttrs.add(DMSDataUtil.transformAttrs(
                                             mMeasureItemSubtotalRowAttrs.get(i), 
                                             defaultAttrs));
        mMeasureItemFoTotalColumnAttrs.add(DMSDataUtil.transformAttrs(
                                             mMeasureItemTotalColumnAttrs.get(i), 
                                             defaultAttrs));
        mMeasureItemFoSubtotalColumnAttrs.add(DMSDataUtil.transformAttrs(
                                                mMeasureItemSubtotalColumnAttrs.get(i),
                                                defaultAttrs));
      }
    }
  }

  public Map<String, String> getFoTotalRowLabelAttrs()
  {
    return DMSDataUtil.transformAttrs(mTotalRowLabelAttrs, null);
  }

  private void setShowRowSubtotalAt(int level, boolean yes)
  {
    mShowRowSubtotal.put(level, yes);
  }

  private void setShowColSubtotalAt(int level, boolean yes)
  {
    mShowColSubtotal.put(level, yes);
  }

  /**
   * Loads the crosstab specification from the template specification. Create
   * row headers, column headers, and measure items.
   */
  protected void init(boolean debugPrint)
  {
    String ctxPath = mBusinessContext.getContextPath();
    // Handle CrosstabRow
    List<XMLElement> rowHeaders = 
      DMSXmlUtil.getGrandChildrenByTagNames("CrosstabRow", "RowHeader", mXptElement);
    // Handle CrosstabColumn
    List<XMLElement> colHeaders = 
      DMSXmlUtil.getGrandChildrenByTagNames("CrosstabColumn", "ColumnHeader", 
                                            mXptElement);
    // Handle CrosstabMeasure
    List<XMLElement> measureItems = 
      DMSXmlUtil.getGrandChildrenByTagNames("CrosstabMeasure", "MeasureItem", 
                                            mXptElement);

    // Keep track of the number of rows, columns, and measure items
    mNumRows = (rowHeaders == null) ? 0 : rowHeaders.size();
    mNumColumns = (colHeaders == null) ? 0 : colHeaders.size();
    mNumMeasures = (measureItems == null) ? 0 : measureItems.size();

    // mFieldIDs holds row fields, then column fields, then measure fields, each in element order.
    int fieldCount = mNumRows + mNumColumns + mNumMeasures;
    mFieldIDs = new ArrayList<String>(fieldCount);

    // Create the row headers
    if (rowHeaders != null && rowHeaders.size() > 0)
    {
      mXPTRowHeaders = new ArrayList<XPTRowHeader>();
      mRowFieldIDs = new ArrayList<String>(rowHeaders.size());
      mRowDataFormatters = new ArrayList<DataFormatter>();

      for (XMLElement elem : rowHeaders)
      {
        XPTRowHeader rh = new XPTRowHeader(elem, mBusinessContext, ctxPath);
        String field = rh.getFieldID();
        mFieldIDs.add(field);
        mRowFieldIDs.add(field);
        // Update used fields
        addUsedField(field);

        mXPTRowHeaders.add(rh);
        addFieldTemplate(rh);
        // Populate the data formatters
        DataFormatter dfmt = rh.getDataFormatter();
        mRowDataFormatters.add(dfmt);
      }
    }
    // Create the column headers
    if (colHeaders != null && colHeaders.size() > 0)
    {
      mXPTColumnHeaders = new ArrayList<XPTColumnHeader>();
      mColumnFieldIDs = new ArrayList<String>(colHeaders.size());

      mColumnDataFormatters = new ArrayList<DataFormatter>();
      for (XMLElement elem : colHeaders)
      {
        XPTColumnHeader ch = new XPTColumnHeader(elem, mBusinessContext, ctxPath);
        String field = ch.getFieldID();
        mFieldIDs.add(field);
        mColumnFieldIDs.add(field);
        addUsedField(field);
        mXPTColumnHeaders.add(ch);
        addFieldTemplate(ch);

        // Populate the data formatters
        DataFormatter dfmt = ch.getDataFormatter();
        mColumnDataFormatters.add(dfmt);
      }
    }

    // Create the measure items
    if (measureItems != null && measureItems.size() > 0)
    {
      mXPTMeasureItems = new ArrayList<XPTMeasureItem>();
      mIntMeasureIndicators = new boolean[measureItems.size()];
      mMeasureFieldIDs = new ArrayList<String>(measureItems.size());
      int idx = 0;
      for (XMLElement elem : measureItems)
      {
        XPTMeasureItem mh = new XPTMeasureItem(elem, mBusinessContext);
        mFieldIDs.add(mh.getFieldID());
        mMeasureFieldIDs.add(mh.getFieldID());
        // A measure registers every field its formula uses, not just its own field ID.
        Set<String> fieldSet = mh.getUsedDataFields();
        addUsedFieldSet(fieldSet);
        mXPTMeasureItems.add(mh);
        addFieldTemplate(mh);
        // Do we need int aggretation?
        XPTFormulaBinding fb = mh.getFormulaBinding();
        // Indexed in step with mXPTMeasureItems. The array stays null when there are no measures.
        mIntMeasureIndicators[idx++] = fb.renderInteger();
      }
      // Examples: one measure and two column headers give "none"; one measure with no column
      // headers, or two measures, give "horizontal". With no measures at all it stays "none".
      bShowMeasureHeader = mNumMeasures > 1 || mNumColumns == 0;
      mMeasureHeaderDisplay = bShowMeasureHeader ? "horizontal" : "none";

    }

    updateBindingInfoMap(mXPTRowHeaders, mXPTColumnHeaders, mXPTMeasureItems);
    // Must run after every header and measure has registered its used fields.
    mContextPath = DMSDataUtil.findLongestContextPath(mUsedDataFields);

    if (debugPrint)
    {
      System.out.println(mRowFieldBindingInfoList);
      System.out.println(mColumnFieldBindingInfoList);
      System.out.println(mMeasureFieldBindingInfoList);
      System.out.println(mBindingInfoMap);
      System.out.println(mBindingInfoMap);
      System.out.println(mRowFieldBindingInfoList);
      System.out.println("ROW: \n" + mRowFieldIDs);
      System.out.println("COLUMN: \n" + mColumnFieldIDs);
      System.out.println("MEASURE: \n" + mMeasureFieldIDs);
      System.out.println("ALL: \n" + mFieldIDs);
      System.out.println("Row Headers: \n" + mRowFieldIDs);
      System.out.println("Measure Items: \n" + mXPTMeasureItems);
    }
    /* ***************************************** *
     * Summary: String for accessibility         *  
     * ***************************************** */
    String summary = getAttributes().get("summary");
    // Without a summary attribute the value stays "".
    if (summary != null) mSummaryForAccessibility = summary;
    
    /* ***************************************** *
     * Row Headers: String for accessibility     *  
     * ***************************************** */
    if (mNumRows > 0)
    {
      // Build a quoted, comma-separated list of the row header positions
      mAccRowHeader = ((mNumRows > 0 ) ? "'" : "");
      // Example: three row headers give "'1,2,3'". With no row headers the value stays "".
      for (int r = 0; r < mNumRows; r++)
      {
          if (r == 0)
              mAccRowHeader = mAccRowHeader + String.valueOf(r + 1);
          else
              mAccRowHeader = mAccRowHeader + "," + String.valueOf(r + 1);
      } 
      mAccRowHeader = mAccRowHeader + "'";
    }
  }

  /**
   * Checks whether formatting on the measure item is needed for int 
   * aggregation.
   * @return flags, one per measure item, whether the int aggregation is needed
   */
  public boolean[] getIntMeasureIndicators()
  {
    return mIntMeasureIndicators;
  }

  /**
   * Returns the CSS class ID
   * @return CSS class ID
   */
  public String getClassID()
  {
    return mClassID;
  }

  /**
   * Returns the measure label text at the given index
   * @param index measure item index
   * @return measure label text
   */
  public String getMeasureLabelText(int index)
  {
    return mMeasureLabelTextList.get(index);
  }

  /**
   * Returns the list of measure labels. 
   * 
   * @return List include all measure labels
   */
  public List<String> getMeasureLabels()
  {
    return mMeasureLabelTextList;
  }

  private void classifyProperties(boolean debugPrint)
  {
    mNonGlobalCSSAttributes = getNonCSSAttributes();  
    for (Map.Entry<String, String> ent : mNonGlobalCSSAttributes.entrySet())
    {
      String key = ent.getKey();
      String val = ent.getValue();
      boolean bClassified = false;
      // Keys without the trailing dash, such as "total-row" and "subtotal-column", match none of
      // the branches. They end up unclassified, which is where __init reads the display options
      // from. Keys starting with "subtotal" never start with "total", so only one branch can
      // apply.
      if (key.startsWith("total"))
      {
        if (key.startsWith("total-row-"))
        {
          // The key already starts with "total-row-", so the text after "total-" starts with
          // "row-label" only for keys like "total-row-label...". "total-row-label-" is 16
          // characters, so "total-row-label-height" is stored as "height".
          if (key.substring(6).startsWith("row-label"))
          {
            // Any label key ending in "text", such as "total-row-label-text", sets the label
            // string rather than a style attribute.
            if (key.endsWith("text"))
            {
              mTotalRowLabelText = val;
            }
            else
            {
              mTotalRowLabelAttrs.put(key.substring(16), val);
            }
            bClassified = true;
          }
          else
          {
            // Strips the 10-character "total-row-" prefix, so "total-row-background-color" becomes
            // "background-color". It overrides a global border value of the same name already in
            // the map.
            mTotalRowAttrs.put(key.substring(10), val);
            bClassified = true;
          }
        }
        else if (key.startsWith("total-column-"))
        {
          // "total-column-label-" is 19 characters and "total-column-" is 13. So
          // "total-column-label-color" goes to the label map as "color", and "total-column-color"
          // goes to the cell map as "color".
          if (key.substring(6).startsWith("column-label"))
          {
            if (key.endsWith("text"))
            {
              mTotalColumnLabelText = val;
            }
            else
            {
              mTotalColLabelAttrs.put(key.substring(19), val);
            }
            bClassified = true;
          }
          else
          {
            mTotalColAttrs.put(key.substring(13), val);
            bClassified = true;
          }
        }
      }
      else if (key.startsWith("subtotal"))
      {
        if (key.startsWith("subtotal-row-"))
        {
          // "subtotal-row-label-" is 19 characters and "subtotal-row-" is 13, e.g.
          // "subtotal-row-label-color" is stored as "color".
          if (key.substring(9).startsWith("row-label"))
          {
            if (key.endsWith("text"))
            {
              mSubtotalRowLabelText = val;
            }
            else
            {
              mSubtotalRowLabelAttrs.put(key.substring(19), val);
            }
            bClassified = true;
          }
          else
          {
            mSubtotalRowAttrs.put(key.substring(13), val);
            bClassified = true;
          }
        }
        else if (key.startsWith("subtotal-column-"))
        {
          // "subtotal-column-label-" is 22 characters and "subtotal-column-" is 16, e.g.
          // "subtotal-column-color" is stored as "color".
          if (key.substring(9).startsWith("column-label"))
          {
            if (key.endsWith("text"))
            {
              mSubtotalColumnLabelText = val;
            }
            else
            {
              mSubtotalColLabelAttrs.put(key.substring(22), val);
            }
            bClassified = true;
          }
          else
          {
            mSubtotalColAttrs.put(key.substring(16), val);
            bClassified = true;
          }
        }
      }
      // Everything not matched above keeps its full name, including other keys that start with
      // "total" or "subtotal".
      if(!bClassified)
      {
        mUnclassifiedAttributes.put(key, val);
      }
    }
    if (debugPrint)
    {
      System.out.println("TOTAL ROW LABEL: \n" + mTotalRowLabelAttrs);
      System.out.println("TOTAL COL LABEL: \n" + mTotalColLabelAttrs);
      System.out.println("SUBTOTAL ROW LABEL: \n" + mSubtotalRowLabelAttrs);
      System.out.println("SUBTOTAL COL LABEL: \n" + mSubtotalColLabelAttrs);
      System.out.println("TOTAL ROW: \n" + mTotalRowAttrs);
      System.out.println("TOTAL COL: \n" + mTotalColAttrs);
      System.out.println("SUBTOTAL ROW: \n" + mSubtotalRowAttrs);
      System.out.println("SUBTOTAL COL: \n" + mSubtotalColAttrs);
      System.out.println("UNCLASSIFIED: \n" + mUnclassifiedAttributes);
    }
  }

  /**
   * Classify all properties into row label properties, column label 
   * properties,
   * total row properties, total column properties, subtotal row 
   * properties, 
   * subtotal column properties. The following is the process
   * of handling different properties:
   * <ul>
   *  <li> 1. All properties that end with label-text goes to
   *           the row label, column label, subtotal row label, 
   *          and subtotal column list respectively. </li>
   *   <li> 2. Add all other properties to the list. For instance, 
   *          Put &quot;label-height&quot; property in total row to 
   *          the total row label attribute list. </li>
   * </ul> 
   */
  void processProperties()
  {
    // Every generated style class is scoped under this ID, e.g. mID "Crosstab1" gives
    // ".TCrosstab1".
    mClassID = ".T" + mID;
    Map<String, String> globalAttributes = getCSSAttributes();
    // Only border, padding and margin keys of the crosstab's own CSS are carried into the label,
    // total and subtotal cells.
    for (Map.Entry<String, String> ent : globalAttributes.entrySet())
    {
      if (ent.getKey().startsWith("border") || ent.getKey().startsWith("padding") || 
          ent.getKey().startsWith("margin"))
      {
        mGlobalBorderAttributes.put(ent.getKey(), ent.getValue());
      }
    }
    // These eight maps must exist before classifyProperties, which puts into them. Seeding them
    // with the global border values lets a specific total or subtotal key override the
    // crosstab-wide one.
    mTotalRowLabelAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
    mTotalColLabelAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
    mSubtotalRowLabelAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
    mSubtotalColLabelAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);

    mTotalRowAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
    mTotalColAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
    mSubtotalRowAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
    mSubtotalColAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
    classifyProperties(bDebugMode);
    // Summary levels are 1-based and cover every row and column header, e.g. two row and two
    // column headers give levels 1 to 4.
    int fldCnt = mNumRows + mNumColumns;
    for (int j = 0; j < fldCnt; j++)
    {
      populateSummaryExpressionValuesAtLevel(j + 1, mXptElement);
    }

    populateSummaryExpressionValues(fldCnt, mXptElement);
    List<XMLElement> mhs = 
      DMSXmlUtil.getGrandChildrenByTagNames("CrosstabMeasure", "MeasureHeader", 
                                                 mXptElement);
    // Only the first MeasureHeader element is used.
    if (mhs != null && mhs.size() > 0)
    {
      mXPTMeasureHeader = new XPTMeasureHeader(mhs.get(0));
    }
    // Populate measure item row label strs
    Map<String, String> hMeasureLabelAttrs = null;
    Map<String, String> hSubtotalMeasureLabelAttrs = null;
    Map<String, String> hTotalMeasureLabelAttrs = null;

    // Without a MeasureHeader the three measure label attribute lists get no entries. The matching
    // ...At getters then have nothing for any index.
    if (mXPTMeasureHeader != null)
    {
      hMeasureLabelAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
      hMeasureLabelAttrs.putAll(mXPTMeasureHeader.getMeasureLabelAttributes());

      hSubtotalMeasureLabelAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
      hSubtotalMeasureLabelAttrs.putAll(mXPTMeasureHeader.getSubtotalMeasureLabelAttributes());

      hTotalMeasureLabelAttrs = new TreeMap<String, String>(mGlobalBorderAttributes);
      hTotalMeasureLabelAttrs.putAll(mXPTMeasureHeader.getTotalMeasureLabelAttributes());
    }
    //  Populate measure label tags and measure item label tags
    for (int k = 0; k < mNumMeasures; k++)
    {
      XPTMeasureItem measureItem = mXPTMeasureItems.get(k);
      if (hMeasureLabelAttrs != null)
      {
        // Precedence for a measure label: the item's own label attributes first, then the measure
        // header's, then the global border values.
        Map<String, String> attrs = new TreeMap<String, String>(hMeasureLabelAttrs);
        attrs.putAll(measureItem.getMeasureLabelAttributes());
        mStyleClasses.add(new CSSStyleClass(attrs, mClassID, ".ML" + (k + 1)));
        mMeasureItemLabelAttrs.add(attrs);
      }
      if (hSubtotalMeasureLabelAttrs != null)
      {
        Map<String, String> subtotalAttrs = 
          new TreeMap<String, String>(hSubtotalMeasureLabelAttrs);
        subtotalAttrs.putAll(measureItem.getSubtotalMeasureLabelAttributes());
        mStyleClasses.add(new CSSStyleClass(subtotalAttrs, mClassID, ".MLST" + (k + 1)));
        mSubtotalMeasureItemLabelAttrs.add(subtotalAttrs);
      }
      if (hTotalMeasureLabelAttrs != null)
      {
        Map<String, String> totalAttrs = 
          new TreeMap<String, String>(hTotalMeasureLabelAttrs);
        totalAttrs.putAll(measureItem.getTotalMeasureLabelAttributes());
        mStyleClasses.add(new CSSStyleClass(totalAttrs, mClassID, ".MLGT" + (k + 1)));
        mTotalMeasureItemLabelAttrs.add(totalAttrs);
      }

    }

    // Populate row heading tags
    mStyleClasses.add(new CSSStyleClass(mTotalRowLabelAttrs, mClassID, ".RL"));

    // Populate column heading tags
    mStyleClasses.add(new CSSStyleClass(mTotalColLabelAttrs, mClassID, ".CL"));

    // Populate row header subtotal style classes
    for (int k = 0; k < mNumRows - 1; k++)
    {
      CSSStyleClass css = new CSSStyleClass(mSubtotalRowLabelAttrs, mClassID, ".RT" + (k + 1));
      mStyleClasses.add(css);
      mRowStyleClasses.add(css);
    }
    // Populate column header subtotal style classes
    for (int k = 0; k < mNumColumns - 1; k++)
    {
      CSSStyleClass css = new CSSStyleClass(mSubtotalColLabelAttrs, mClassID, ".CT" + (k + 1));
      mStyleClasses.add(css);
      mColumnStyleClasses.add(css);
    }

    // Populate measure item tags at total row/column
    // and subtotal row/column
    for (int k = 0; k < mNumMeasures; k++)
    {
      XPTMeasureItem measureItem = mXPTMeasureItems.get(k);
      Map<String, String> totalColAttrs = new TreeMap<String, String>(mTotalColAttrs);
      updateTotalProperties(measureItem, totalColAttrs, "total-column-");
      mStyleClasses.add(new CSSStyleClass(totalColAttrs, mClassID, ".MGT" + (k + 1)));
      mMeasureItemTotalColumnAttrs.add(totalColAttrs);

      Map<String, String> subtotalColAttrs = new TreeMap<String, String>(mSubtotalColAttrs);
      updateTotalProperties(measureItem, subtotalColAttrs, "subtotal-column-");
      mStyleClasses.add(new CSSStyleClass(subtotalColAttrs, mClassID, ".MST" + (k + 1)));
      mMeasureItemSubtotalColumnAttrs.add(subtotalColAttrs);

      Map<String, String> totalAttrs = new TreeMap<String, String>(mTotalRowAttrs);
      updateTotalProperties(measureItem, totalAttrs, "total-row-");
      mStyleClasses.add(new CSSStyleClass(totalAttrs, mClassID, ".MGTR" + (k + 1)));
      mMeasureItemTotalRowAttrs.add(totalAttrs);

      Map<String, String> subtotalAttrs = new TreeMap<String, String>(mSubtotalRowAttrs);
      updateTotalProperties(measureItem, subtotalAttrs, "subtotal-row-");
      mStyleClasses.add(new CSSStyleClass(subtotalAttrs, mClassID, ".MSTR" + (k + 1)));
      mMeasureItemSubtotalRowAttrs.add(subtotalAttrs);

      // A copy of the item's CSS attributes. __init later converts it to FO attributes in report
      // mode.
      Map<String, String> measureItemAttrs = new TreeMap<String, String>(measureItem.getCSSAttributes());
      mMeasureItemRowAttrs.add(measureItemAttrs);
    }
  }

  public Map<String, String> getMeasureItemFoRowAttrsAt(int measureIndex)
  {
    return mMeasureItemFoRowAttrs.get(measureIndex);
  }

  public Map<String, String> getMeasureItemFoTotalRowAttrsAt(int measureIndex)
  {
    return mMeasureItemFoTotalRowAttrs.get(measureIndex);
  }

  public Map<String, String> getMeasureItemFoSubtotalRowAttrsAt(int measureIndex)
  {
    return mMeasureItemFoSubtotalRowAttrs.get(measureIndex);
  }

  /**
   * Populates the aggregate property map from the measure item attributes.
   * Attributes starting with <i>prefixToCSS</i> are copied without the prefix;
   * supported CSS keys of the measure item are then added where the map has
   * no value yet.
   * 
   * @param measureItem an <i>XPTMeasureItem</i> object
   * @param tgtProperties (a Map&lt;String,String>) representing the aggregate 
   *            property i.e. total or subtotal
   * @param prefixToCSS CSS prefix (a String). For instance, <i>total-row-</i> or
   *            <i>subtotal-column-</i>, etc
   */
  private void updateTotalProperties(XPTMeasureItem measureItem, 
                                     Map<String, String> tgtProperties, 
                                     String prefixToCSS)
  {
    Map<String, String> attrs = measureItem.getAttributes();
    // This runs first, so a prefixed item attribute such as "total-row-text-align" later
    // overwrites the !important value set here.
    applyDefaultTextAlign(measureItem.getCSSAttributes(), tgtProperties);
    // Prefixed item attributes win over the crosstab-level values already in the map. With prefix
    // "total-row-", the attribute "total-row-color" is stored as "color".
    for (Map.Entry<String, String> ent : attrs.entrySet())
    {
      String cssKey = ent.getKey();
      String cssVal = ent.getValue();
      if (cssKey.startsWith(prefixToCSS))
      {
        cssKey = cssKey.substring(prefixToCSS.length());
        tgtProperties.put(cssKey, cssVal);
      }
    }
    // fill in the supported keys that are not set yet
    for (Map.Entry<String, String> ent : attrs.entrySet())
    {
      String cssKey = ent.getKey();
      String cssVal = ent.getValue();
      if (SUPPORTED_CSS_KEYS.contains(cssKey) && tgtProperties.get(cssKey) == null)
      {
        tgtProperties.put(cssKey, cssVal);
      }
    }
  }

  /**
   * Populates only the &quot;text-align&quot; key in the aggregate property 
   * map. An existing aggregate text-align is marked !important; otherwise the
   * measure item's text-align is used and marked !important.
   * 
   * @param measureProperies (a Map&lt;String,String>) representing all the properties
   *        associated with a measure item.
   * @param aggregateMeasureProperties (a Map&lt;String,String>) representing all 
   *        the properties associated with an aggregate measure item.
   */
  private void applyDefaultTextAlign(Map<String, String> measureProperies, 
                                     Map<String, String> aggregateMeasureProperties)
  {
    // Cases: aggregate "center" becomes "center !important", and "left !important" is kept as is.
    // With no aggregate value and item value "right", the result is "right !important". If neither
    // is set, the map is left untouched.
    String aggrTextAlign = aggregateMeasureProperties.get("text-align");
    if (aggrTextAlign == null || aggrTextAlign.length() == 0)
    {
      String textAlign = measureProperies.get("text-align");
      if (textAlign != null && textAlign.length() > 0)
      {
        aggrTextAlign = textAlign + " !important";
      }
    }
    else if (!aggrTextAlign.endsWith("!important"))
    {
      aggrTextAlign = aggrTextAlign + " !important";
    }
    if (aggrTextAlign != null && aggrTextAlign.endsWith("!important"))
    {
      aggregateMeasureProperties.put("text-align", aggrTextAlign);
    }
  }

  /**
   * Returns the &quot;subtotal-column&quot; property value
   */
  public String subtotalColumnDisplay()
  {
    return mSubtotalColumnDisplay;
  }

  /**
   * Returns the &quot;subtotal-row&quot; property value
   */
  public String subtotalRowDisplay()
  {
    return mSubtotalRowDisplay;
  }

  /**
   * Returns the &quot;total-column&quot; property value
   */
  public String totalColumnDisplay()
  {
    return mTotalColumnDisplay;
  }

  /**
   * Returns the &quot;total-row&quot; property value
   */
  public String totalRowDisplay()
  {
    return mTotalRowDisplay;
  }

  /**
   * Returns whether the crosstab has total column
   */
  public boolean hasTotalColumn()
  {
    return bHasTotalColumn;
  }

  /**
   * Returns whether the crosstab has total row
   */
  public boolean hasTotalRow()
  {
    return bHasTotalRow;
  }

  /**
   * Returns whether the crosstab has subtotal row
   */
  public boolean hasSubtotalRow()
  {
    return bSubtotalRow;
  }

  /**
   * Returns whether the crosstab has subtotal column
   */
  public boolean hasSubtotalColumn()
  {
    return bSubtotalColumn;
  }

  /**
   * Valid levels are 1 to mNumColumns - 1, and the innermost level or any out-of-range level gives
   * false. The lookup cannot be null here, because hasSubtotalColumn implies every level was
   * recorded.
   */
  public boolean showSubtotalColumn(int level)
  {
    if (hasSubtotalColumn() && (level < mNumColumns) && (level >= 1))
    {
      return mShowColSubtotal.get(level).booleanValue();
    }
    return false;
  }

  /**
   * Checks whether the subtotal row at <i>level</i> should be displayed.
   */
  public boolean showSubtotalRow(int level)
  {
    // Same rule as for columns: levels 1 to mNumRows - 1, and false otherwise.
    if (hasSubtotalRow() && (level < mNumRows) && (level >= 1))
    {
      return mShowRowSubtotal.get(level).booleanValue();
    }
    return false;
  }

  /**
   * Checks whether the subtotal column should be indented
   */
  public boolean hasSubtotalColumnIndent()
  {
    return bSubtotalColumnIndent;
  }

  /**
   * Checks whether the subtotal row should be indented
   */
  public boolean hasSubtotalRowIndent()
  {
    return bSubtotalRowIndent;
  }

  public int getMeasureFieldCount()
  {
    return mNumMeasures;
  }

  public String getTotalRowLabelText()
  {
    return mTotalRowLabelText;
  }

  public String getTotalColumnLabelText()
  {
    return mTotalColumnLabelText;
  }

  public String getSubtotalRowLabelText()
  {
    return mSubtotalRowLabelText;
  }

  public String getSubtotalColumnLabelText()
  {
    return mSubtotalColumnLabelText;
  }

  /**
   * Populates row headers, column headers, or measure items into
   * the CSS style class list.
   */
  private void populateItemClasses(List<? extends XPTItem> xptItems, String classPrefix)
  {
    if (xptItems != null)
    {
      for (int i = 0; i < xptItems.size(); i++)
      {
        XPTItem xptItem = xptItems.get(i);
        // Levels are 1-based while i is 0-based. Both flags are computed for every list, but only
        // the one matching the prefix is used.
        boolean showCurrentSubtotalRow = showSubtotalRow(i + 1);
        boolean showCurrentSubtotalColumn = showSubtotalColumn(i + 1);
        Map<String, String> styleMap = new TreeMap<String, String>(mGlobalBorderAttributes);
        styleMap.putAll(xptItem.getCSSAttributes());
        CSSStyleClass css = new CSSStyleClass(styleMap, mClassID, classPrefix + (i + 1));
        // The innermost row header has no subtotal, so label text and outline borders apply only
        // to the levels above it.
        if (classPrefix.equals(".R") && i < mNumRows - 1)
        {
          // A row header's "subtotal-row-label-text" overrides the crosstab-wide text for that
          // level only, and is recorded under the 0-based index.
          String subTotalLabel = xptItem.getAttributes().get("subtotal-row-label-text");
          if (subTotalLabel != null)
          {
            styleMap.put("label-text", subTotalLabel);
            mSubtotalRowLabelTextMap.put(i, subTotalLabel);
          }
          // For "before-outline" this drops the header's top border and the bottom border of its
          // .RT subtotal class. For "after-outline" it drops the header's bottom border and the
          // subtotal's top border. mRowStyleClasses.get(i) is ".RT(i+1)", which exists because i <
          // mNumRows - 1.
          if ((bSubtotalRowBeforeOutline || bSubtotalRowAfterOutline) && 
              showCurrentSubtotalRow)
          {
            String border = bSubtotalRowBeforeOutline ? "border-top" : 
                            "border-bottom";
            styleMap.remove(border);
            css.removeProperty(border);
            String subTotalBorder = bSubtotalRowBeforeOutline ? "border-bottom" : 
                                    "border-top";
            CSSStyleClass rt = mRowStyleClasses.get(i);
            rt.removeProperty(subTotalBorder);
          }
        }
        else if (classPrefix.equals(".C") && i < mNumColumns - 1)
        {
          String subTotalLabel = 
            xptItem.getAttributes().get("subtotal-column-label-text");
          if (subTotalLabel != null)
          {
            styleMap.put("label-text", subTotalLabel);
            mSubtotalColumnLabelTextMap.put(i, subTotalLabel);
          }
          if ((bSubtotalColumnBeforeOutline || bSubtotalColumnAfterOutline) && 
              showCurrentSubtotalColumn)
          {
            // Columns mirror rows with left and right borders; mColumnStyleClasses.get(i) is
            // ".CT(i+1)".
            String border = bSubtotalColumnBeforeOutline ? 
                            "border-left" : "border-right";
            styleMap.remove(border);
            css.removeProperty(border);
            String subTotalBorder = bSubtotalColumnBeforeOutline ? 
                                    "border-right" : "border-left";
            CSSStyleClass ct = mColumnStyleClasses.get(i);
            ct.removeProperty(subTotalBorder);
          }
        }
        else if (classPrefix.equals(".M") && mNumMeasures > 0)
        {
          // Measure text-align and a non-empty height are marked !important.
          String textAlignProperty = styleMap.get("text-align");
          if (textAlignProperty != null)
          {
            styleMap.put("text-align", textAlignProperty + " !important");
          }
          String heightProperty = styleMap.get("height");
          if (heightProperty != null && !heightProperty.isEmpty())
          {
            styleMap.put("height", heightProperty + " !important");
          }
        }
        // Item classes are appended after all the classes added in processProperties.
        mStyleClasses.add(css);
      }
    }
  }

  /**
   * Returns all the styles classes associated with the current crosstab.
   * @return (a List&lt;CSSStyleClass>) representing various style classes
   */
  public List<CSSStyleClass> getCSSSyleClasses()
  {
    return mStyleClasses;
  }

  /**
   * Returns the CSS class for this crosstab.
   * @return (a String) the CSS class for this crosstab.
   */
  public String getCSSClass()
  {
    // Drops the leading dot, so ".TCrosstab1" becomes "TCrosstab1".
    return getClassID().substring(1);
  }

  /**
   * Returns the measure data formatters of the current crosstab.
   * @return (a List&lt;DataFormatter>).
   */
  public List<DataFormatter> getDataFormatters()
  {
    return mDataFormatters;
  }

  /**
   * Returns the current template id.
   * 
   * @return (a String) template id 
   */
  public String getTemplateID()
  {
    return mID;
  }

  /**
   * The measure header indicator.
   * &quot;horizontal&quot; is used if more than one measure item exists or
   * there are no column headers; otherwise &quot;none&quot;.
   */
  public String measureHeaderDisplay()
  {
    return mMeasureHeaderDisplay;
  }

  /**
   * Returns the conditional formatting at given measure index, or null if
   * there are no measure items.
   * @param measureIndex measure item index.
   */
  public XPTConditionalFormatting getMeasureConditionalFormattingAt(int measureIndex)
  {
    // When measure items exist, an out-of-range index still throws.
    if (mXPTMeasureItems != null && mXPTMeasureItems.size() != 0)
    {
      return mXPTMeasureItems.get(measureIndex).getConditionalFormatting();
    }
    return null;
  }

  public List<DataFormatter> getColumnDataFormatters()
  {
    return mColumnDataFormatters;
  }

  public List<DataFormatter> getRowDataFormatters()
  {
    return mRowDataFormatters;
  }

  public List<String> getSubtotalMeasureLabels()
  {
    return mSubtotalMeasureLabelTextList;
  }

  public List<String> getTotalMeasureLabels()
  {
    return mTotalMeasureLabelTextList;
  }

  /**
   * Without row headers a single "100px" width is returned. A header without an FO width gets
   * "75px".
   */
  public List<String> getFoRowHeaderWidths()
  {
    List<String> widths = new ArrayList<String>();
    if (mXPTRowHeaders == null)
    {
      widths.add("100px");
    }
    else
    {
      for (XPTRowHeader rh : mXPTRowHeaders)
      {
        String w = rh.getFoProperties().get("width");
        if (w == null)
        {
          w = "75px";
        }
        widths.add(w);
      }
    }

    return widths;
  }

  /**
   * Unlike row headers, each measure's FO width is added as found, with no per-item default.
   */
  public List<String> getFoMeasureHeaderWidths()
  {
    List<String> widths = new ArrayList<String>();
    if (mXPTMeasureItems == null)
    {
      widths.add("100px");
    }
    else
    {
      for (XPTMeasureItem mh : mXPTMeasureItems)
      {
        String w = mh.getFoProperties().get("width");
        widths.add(w);
      }
    }
    return widths;
  }

  public Map<String, String> getTotalColLabelAttrs()
  {
    return mTotalColLabelAttrs;
  }

  public Map<String, String> getSubtotalColLabelAttrs()
  {
    return mSubtotalColLabelAttrs;
  }

  public Map<Integer, Map<String, String>> getColumnHeaderAttrs()
  {
    return mColHeaderAttrs;
  }

  public Map<Integer, Map<String, String>> getRowHeaderAttrs()
  {
    return mRowHeaderAttrs;
  }

  /**
   * Border and padding values only; margin keys are left out of cell attributes.
   */
  public Map<String, String> getDefaultCellAttrs()
  {
    Map<String, String> cellProps = new TreeMap<String, String>();
    for (Map.Entry<String, String> ent : mGlobalBorderAttributes.entrySet())
    {
      if (!ent.getKey().startsWith("margin"))
      {
        cellProps.put(ent.getKey(), ent.getValue());
      }
    }
    return cellProps;
  }

  /**
   * Never null after construction, because the display value is normalized to a key of
   * mDisplayOptionMap.
   */
  public SUBTOTAL subtotalColumn()
  {
    return mDisplayOptionMap.get(mSubtotalColumnDisplay);
  }

  public SUBTOTAL subtotalRow()
  {
    return mDisplayOptionMap.get(mSubtotalRowDisplay);
  }

  public Map<String, String> getMeasureItemLabelAttrsAt(int measureIndex)
  {
    return mMeasureItemLabelAttrs.get(measureIndex);
  }

  public Map<String, String> getSubtotalMeasureItemLabelAttrsAt(int measureIndex)
  {
    return mSubtotalMeasureItemLabelAttrs.get(measureIndex);
  }

  public Map<String, String> getTotalMeasureItemLabelAttrsAt(int measureIndex)
  {
    return mTotalMeasureItemLabelAttrs.get(measureIndex);
  }

  public Map<String, String> getMeasureItemFoSubtotalColumnAttrsAt(int measureIndex)
  {
    return mMeasureItemFoSubtotalColumnAttrs.get(measureIndex);
  }

  public Map<String, String> getMeasureItemFoTotalColumnAttrsAt(int measureIndex)
  {
    return mMeasureItemFoTotalColumnAttrs.get(measureIndex);
  }

  public Map<String, String> getSubtotalRowLabelAttrs()
  {
    return mSubtotalRowLabelAttrs;
  }

  public Map<String, String> getTotalRowLabelAttrs()
  {
    return mTotalRowLabelAttrs;
  }

  /**
   * The index is the 0-based column header index. It falls back to the crosstab-wide
   * subtotal-column label text.
   */
  public String getSubtotalColumnLabelTextAt(int index)
  {
    String label = mSubtotalColumnLabelTextMap.get(index);
    return label != null ? label : mSubtotalColumnLabelText;
  }

  /**
   * The index is the 0-based row header index. It falls back to the crosstab-wide subtotal-row
   * label text.
   */
  public String getSubtotalRowLabelTextAt(int index)
  {
    String label = mSubtotalRowLabelTextMap.get(index);
    return label != null ? label : mSubtotalRowLabelText;
  }
  /**
   * Returns the summary attribute from the Crosstab tag element.
   * 
   * @return (a String) representing the summary attribute from the template.
   */
  public String getSummaryForAccessibility()
  {
      return mSummaryForAccessibility;
  }
  /**
   * Returns the Row Headers.
   * Example: return '1,2' for row headers 1 and 2 respectively.
   * 
   * @return (a String) representing Row Headers.
   */
  public String getAccRowHeaderForAccessibility()
  {
      return mAccRowHeader;
  }
}
