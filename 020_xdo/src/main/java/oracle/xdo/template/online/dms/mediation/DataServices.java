/*
 * Builds a ComponentService for one layout component of a report template. Each acquire method
 * parses the component's XPT markup from a stream, finds its element, wraps it in the matching XPT
 * model object, pairs that with a ComponentData over the inherited data set, and passes both to
 * the service class for that kind of component. acquireComponentDataService dispatches on the
 * component type and logs how long the build took, but the per-kind methods can also be called
 * directly. Each per-kind method first refreshes the inherited input file from the data set
 * context, and that file is handed to the service it builds.
 */
package oracle.xdo.template.online.dms.mediation;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IDataServices;
import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.data.ComponentData;
import oracle.xdo.template.online.dms.service.impl.ChartService;
import oracle.xdo.template.online.dms.service.impl.CrosstabService;
import oracle.xdo.template.online.dms.service.impl.DataFieldService;
import oracle.xdo.template.online.dms.service.impl.ListService;
import oracle.xdo.template.online.dms.service.impl.TableService;
import oracle.xdo.template.online.dms.service.impl.ViewContext;
import oracle.xdo.template.online.dms.service.xpt.XPTChart;
import oracle.xdo.template.online.dms.service.xpt.XPTCompositeField;
import oracle.xdo.template.online.dms.service.xpt.XPTCrosstab;
import oracle.xdo.template.online.dms.service.xpt.XPTList;
import oracle.xdo.template.online.dms.service.xpt.XPTTable;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataServices extends DataSetService implements IDataServices
{
   protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.mediation");
   DMSFilter mDMSFilter = null;
   Map<String, Set<String>> mLOVsMap = null;
   public DataServices(IDataSet dataSet, IDataSetContext dataSetContext)
   {
     super(dataSet, dataSetContext);  
     // The map is created only when a data set was supplied; otherwise it stays null.
     if (mIDataSet != null)
     {
       mLOVsMap = new TreeMap<String, Set<String>>();
     }
   }
   
   /**
    * Returns null when the type matches none of the six cases: the default branch only logs a
    * severe message and does not throw, and the timing line then reports an empty type name.
    */
   public ComponentService acquireComponentDataService(InputStream inputStreamForTemplate, IData.COMPONENT componentType)
     throws XDODmsException
   {
     ComponentService cs = null;
     String compServiceType = "";
     // Timing covers parsing the template and building the service, since both happen inside the
     // acquire call below.
     long serviceStart = System.currentTimeMillis();
     
     switch (componentType)
     {
       case TABLE:
         cs = acquireTableService(inputStreamForTemplate);
         compServiceType = IData.COMPONENT.TABLE.name();
         break;
         
       case CROSSTAB: 
         cs = acquireCrosstabService(inputStreamForTemplate);
         compServiceType = IData.COMPONENT.CROSSTAB.name();
         break;
         
       case CHART: 
         cs = acquireChartService(inputStreamForTemplate);
         compServiceType = IData.COMPONENT.CHART.name();
         break;
         
       case LIST: 
         cs = acquireListService(inputStreamForTemplate);
         compServiceType = IData.COMPONENT.LIST.name();
         break;
         
       case DATA_FIELD: 
         cs = acquireDataFieldService(inputStreamForTemplate);
         compServiceType = IData.COMPONENT.DATA_FIELD.name();
         break;
         
       case DYNAMIC_IMAGE: 
         cs = acquireDynamicImageService(inputStreamForTemplate);
         compServiceType = IData.COMPONENT.DYNAMIC_IMAGE.name();
         break;
         
       default:
         sLog.severe("Undefined template name: " + componentType);
     }
     
     long serviceEnd = System.currentTimeMillis();
     // Elapsed milliseconds are turned into seconds, so a build taking 1500 ms is logged as 1.5
     // seconds.
     String metaServiceTime = "Component Metadata Service Time for " + 
                               compServiceType + " is " + 
                               ((double)(serviceEnd - serviceStart))/1000.0 + " seconds.";
     sLog.info(metaServiceTime);
     
     return cs;
   }
   
   /**
    * A dynamic image is served by DataFieldService, the same way as a plain data field, once its
    * enclosing composite field is found.
    */
   public ComponentService acquireDynamicImageService(InputStream inputStreamForXptDataField) 
     throws XDODmsException
   {
     mInputFile = mDataSetContext.getInputFile();

     XMLDocument xptDataFieldDoc = DMSXmlUtil.parse(inputStreamForXptDataField);
     // The first DynamicImage element anywhere in the document is used; an ExternalImage element
     // is the fallback when there is none.
     XMLElement firstDataFieldElement = (XMLElement)DMSXmlUtil.getFirstElementByTagName("DynamicImage",xptDataFieldDoc);
     if (firstDataFieldElement == null)
     {
        firstDataFieldElement = (XMLElement)DMSXmlUtil.getFirstElementByTagName("ExternalImage",xptDataFieldDoc);
     }
     // The composite field is the parent of the image element, not the image element itself.
     XMLElement compositeFieldElement = (XMLElement)firstDataFieldElement.getParentNode();
     // An empty context path is given to both the composite field and the service, unlike chart,
     // crosstab, list and table, which take the path from their model object.
     String contextPath = "";
     XPTCompositeField cf = new XPTCompositeField(compositeFieldElement, mBusinessContext,contextPath);
     IComponentData compData = new ComponentData(mIDataSet, cf);
     ComponentService cs = new DataFieldService(cf,compData, contextPath, mInputFile);
     return cs;
       
   }
   
   /**
    * Throws XDODmsException when the document has neither a Chart nor a Gauge child.
    */
   public ComponentService acquireChartService(InputStream inputStreamForXptChart) 
     throws XDODmsException
   {
     mInputFile = mDataSetContext.getInputFile();

     XMLDocument xptForChart = DMSXmlUtil.parse(inputStreamForXptChart);
     Element elem = DMSXmlUtil.getFirstChildByTagName("Chart", xptForChart);
     XPTChart xptChart = null;
     String metaInfo = "";
     boolean bIsGauge = false;
     
     if (elem == null)
     {
       // A Gauge element is accepted in place of Chart, and bIsGauge tells XPTChart which of the
       // two it was given.
       elem = DMSXmlUtil.getFirstChildByTagName("Gauge", xptForChart);
       if (elem != null)
       {
         bIsGauge = true;
       }
     }
     if (elem != null)
     {
       xptChart = new XPTChart((XMLElement)elem, mBusinessContext, bIsGauge);

       // The context path comes from the chart model, not from the data set context.
       String contextPath = xptChart.getContextPath();
       IComponentData compData = new ComponentData(mIDataSet, xptChart);
       ComponentService cs = new ChartService(xptChart, compData, contextPath, mInputFile );
       return cs;
     }
     else
     {
       metaInfo = "XPT Document contains no chart element.";
       throw new XDODmsException(metaInfo);
     }

   }
   
   public ComponentService acquireCrosstabService(InputStream inputStreamForXptCrosstab)
     throws XDODmsException
   {
     // This value from the data set context is only a starting value; it is replaced by the
     // crosstab model's own path once that model is built.
     String contextPath = mDataSetContext.getContextPath();
     mInputFile = mDataSetContext.getInputFile();
     XMLDocument xptForCrosstab = DMSXmlUtil.parse(inputStreamForXptCrosstab);
     Element elem = DMSXmlUtil.getFirstChildByTagName("Crosstab", xptForCrosstab);
     XPTCrosstab xptCrosstab = null;
     if (elem != null) 
     {
       // add a sanity check to make sure crosstab is valid
       NodeList rowList = ((XMLElement)elem).getElementsByTagName("RowHeader");
       NodeList colList = ((XMLElement)elem).getElementsByTagName("ColumnHeader");
       NodeList meaList = ((XMLElement)elem).getElementsByTagName("MeasureItem");
       // getElementsByTagName counts matches at any depth below the Crosstab element, not only its
       // direct children.
       int rcnt = rowList.getLength();
       int ccnt = colList.getLength();
       int mcnt = meaList.getLength();
       String metaInfo = "This crosstab template has " + rcnt + " row headers, " + 
         ccnt + " column headers, and " + mcnt + " measures.";
       // The crosstab is rejected only when all three counts are zero; for example 0 row headers,
       // 0 column headers and 1 measure passes and is logged at info level.
       if ((rcnt + ccnt + mcnt) == 0) 
       {
         sLog.severe(metaInfo);
         throw new XDODmsException(metaInfo);
       }
       else 
       {
         sLog.info(metaInfo);
       }
       xptCrosstab = new XPTCrosstab((XMLElement)elem, mBusinessContext);
       contextPath = xptCrosstab.getContextPath();
       IComponentData compData = new ComponentData(mIDataSet, xptCrosstab);
       ComponentService ts = new CrosstabService(xptCrosstab, compData, contextPath, mInputFile );
       return ts;
     }
     else 
       throw new XDODmsException("XPT Document contains no crosstab element.");
   }
   /**
    * Builds a ListService from a Selector element whose first binding child supplies the data
    * path.
    */
   public ComponentService acquireListService(InputStream inputStreamForXptList) 
     throws XDODmsException
   {
     mInputFile = mDataSetContext.getInputFile();
     XMLDocument xptForList = DMSXmlUtil.parse(inputStreamForXptList);
     XMLElement elem = 
       DMSXmlUtil.getFirstChildByTagName("Selector", xptForList);
     XMLElement binding = 
       (elem == null) ? null : DMSXmlUtil.getFirstChildByTagName("binding", elem);
     // The path is the parent of the binding's select attribute as DMSXmlUtil.parent computes it;
     // it is null when either the Selector or its binding is absent.
     String contextPath =
       (binding == null) ? null : DMSXmlUtil.parent(binding.getAttribute("select"));
     XPTList xptList = null;
     String metaInfo = "";
     if (elem != null) 
     {
       metaInfo = "This selector template has binding path: " + contextPath;
       // A null or empty binding path is logged as severe and rejected with an exception rather
       // than producing a list bound to nothing.
       if ( contextPath != null && contextPath.length() != 0)
       { 
         sLog.info(metaInfo);
         xptList =
           new XPTList(elem, mBusinessContext, contextPath);
         // The model's own context path replaces the one derived from the binding before the
         // service is built.
         contextPath = xptList.getContextPath();
         IComponentData compData = new ComponentData(mIDataSet, xptList);
         ComponentService cs = 
           (ComponentService)new ListService(xptList, compData, contextPath, mInputFile);
         return cs;
       }
       else
       {
         metaInfo = "This selector template has empty binding path!";
         sLog.severe(metaInfo);
         throw new XDODmsException(metaInfo);
       }
     } 
     else 
       throw new XDODmsException("XPT Document contains no Selector element.");
   }

   /**
    * Builds a DataFieldService around the composite field that encloses the first DataField
    * element found anywhere in the document, using an empty context path.
    */
   public ComponentService acquireDataFieldService(InputStream inputStreamForXptDataField) 
     throws XDODmsException
   {
     mInputFile = mDataSetContext.getInputFile();
     XMLDocument xptDataFieldDoc = DMSXmlUtil.parse(inputStreamForXptDataField);
     XMLElement firstDataFieldElement = (XMLElement)DMSXmlUtil.getFirstElementByTagName("DataField",xptDataFieldDoc);
     XMLElement compositeFieldElement = (XMLElement)firstDataFieldElement.getParentNode();
     String contextPath = "";
     XPTCompositeField cf = new XPTCompositeField(compositeFieldElement, mBusinessContext,contextPath);
     IComponentData compData = new ComponentData(mIDataSet, cf);
     ComponentService cs = new DataFieldService(cf,compData, contextPath, mInputFile);
     return cs;
       
   }
   
   /**
    * Sorts by the given column with no sort direction.
    */
   public ComponentService acquireTableService(InputStream inputStreamForXptTable, int columnIndex) 
     throws XDODmsException
   {
     return acquireTableService(inputStreamForXptTable, columnIndex, null);
   }
   
   /**
    * Throws when the document has no DataTable child or that element has no DataTableColumn
    * children.
    */
   public ComponentService acquireTableService(InputStream inputStreamForXptTable, int columnIndex, String sortDirection) 
     throws XDODmsException
   {
     mInputFile = mDataSetContext.getInputFile();
     XMLDocument xptForTable = DMSXmlUtil.parse(inputStreamForXptTable);
     Element elem = DMSXmlUtil.getFirstChildByTagName("DataTable", xptForTable);
     XPTTable xptTable = null;
     int columnCount = 1;
     String errLog = "";
     if (elem != null) 
     {
       // getChildrenByTagName looks only at direct children of DataTable, unlike the descendant
       // search used for the crosstab check.
       NodeList colList = ((XMLElement)elem).getChildrenByTagName("DataTableColumn");
       columnCount = colList.getLength();
       if (columnCount == 0) 
       {
         errLog = "This table template has no columns!";
         sLog.severe(errLog);
         throw new XDODmsException(errLog);
       }
       // pass the sort column and direction to the table
       if(columnIndex < 0)
       {
          // A negative index, such as the -1 passed by the one-argument overload, keeps the rows
          // in data set order.
          xptTable = new XPTTable((XMLElement)elem, mBusinessContext, columnIndex, sortDirection);
       }
       else
       {
          // A non-negative index and sortDirection name the sort column and direction handed to
          // the table model.
          xptTable = new XPTTable((XMLElement)elem, mBusinessContext, columnIndex, sortDirection);
       }
       
       String contextPath = xptTable.getContextPath();
       IComponentData compData = new ComponentData(mIDataSet, xptTable);
       ComponentService ts = (ComponentService)new TableService(xptTable, compData, contextPath, mInputFile );
       return ts;
     } 
     else
     {
       errLog = "Table template document contains no table element!";
       throw new XDODmsException(errLog);
     }
   }
   
   /**
    * Uses column index -1 and no direction, so the table keeps data set order.
    */
   public ComponentService acquireTableService(InputStream inputStreamForXptTable) 
     throws XDODmsException
   {
     return acquireTableService(inputStreamForXptTable, -1 /*follow DataSet Order*/, null);
   }
   
  /**
   * A null locale or time zone falls back to the business context's value, and each call builds a
   * fresh ComponentData from the data set and business context.
   */
  @Override
  public IViewContext createViewContext(Locale locale, String timeZoneID)
    throws XDODmsException
  {
    Locale loc = locale;
    if (loc == null)
    {
      loc = mBusinessContext.getLocale();
    }
    String tzID = timeZoneID;
    if (tzID == null)
    {
      tzID = mBusinessContext.getTimeZoneID();
    }
    IComponentData compData = new ComponentData(mIDataSet, mBusinessContext);
    ViewContext vc = new ViewContext(compData, mBusinessContext, 
                                     loc, tzID);
    return vc;
  }



}
