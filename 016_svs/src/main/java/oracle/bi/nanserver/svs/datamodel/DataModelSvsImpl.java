package oracle.bi.nanserver.svs.datamodel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.annotation.Singleton;
import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.svs.common.MetadataObjRef;
import oracle.bi.nanserver.svs.message.SvsMessage;
import oracle.bi.nanserver.svs.metadata.Column;
import oracle.bi.nanserver.svs.metadata.Criteria;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.MetadataSvs;
import oracle.bi.nanserver.svs.metadata.MetadataSvsOpts;
import oracle.bi.nanserver.svs.metadata.ReportDefn;
import oracle.bi.nanserver.svs.metadata.SimpleCriteriaDefn;
import oracle.bi.nanserver.svs.metadata.rpd.DataType;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.metadata.table.TableViewDefn;
import oracle.bi.nanserver.svs.model.ObjectIdTreeNode;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.model.tree.TreeModel;
import oracle.bi.nanserver.svs.model.tree.TreeNode;
import oracle.bi.nanserver.svs.query.QuerySvs;
import oracle.bi.nanserver.svs.query.QuerySvsOpts;
import oracle.bi.nanserver.svs.res.JBIPSSvsBundle;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.saw.rpc.datamodel.SAWDataModelService;
import oracle.bi.nanserver.svs.saw.rpc.datamodel.SAWDataModelSvsOpts;
import oracle.bi.nanserver.svs.service.BISvsManager;

/**
 * Implementation of DataModelSvs
 */
@Service(DataModelSvs.class)
@Singleton
public class DataModelSvsImpl extends BISvsImpl implements DataModelSvs
{
  /**
   * The logger is named after the package, so it is shared by every class that asks for the same
   * name.
   */
  private static Logger logger = Logger.getLogger(DataModelSvsImpl.class.getPackage().getName());

  /**
   * Gets the data models for a specified object at a specified path.
   *
   * @param path The search path of an object
   * @param type The type of an object
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModels(String path, MetadataObjDefn.Type type, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      // This delegates with no model ids, and the four-argument overload adds a null mode before
      // reaching the SAW service.
      return getDataModels(path, null, type, opts);
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(e);
    }
    return null;
  }

  /**
   * Gets the data models for a report, dashboard or a component view of the report or dashboard.
   * This method can be used to get data models for report, dashboard, component view of report and
   * dashboard.
   *
   * @param path The search path of an object
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModels(String path, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      // A path-only request is always resolved as a DASHBOARD.
      return getDataModels(path, null, MetadataObjDefn.Type.DASHBOARD, opts);
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(e);
    }
    return null;
  }

  /**
   * Gets a list of data model objects
   *
   * @param ids The list of data models for a report.
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModels(String path, List<String> ids, MetadataObjDefn.Type type, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      // A null mode selects the plain data models rather than prompt models.
      return getDataModels(path, ids, type, null, opts);
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(e);
    }
    return null;
  }


  /**
   * Gets the data models for a specified object at a specified path.
   *
   * @param path The search path of an object. <br>
   *             Ignored when getDataModelsforReportXml() uses this method.
   * @param modelIds The ids of the models, controls, and formulas to return. <br>
   *             Ignored when getDataModels() uses this method.
   * @param type The type of an object. <br>
   *             Ignored when getDataModelsforReportXml() uses this method.
   * @param mode Returns the prompt data models. <br>
   *             Ignored when getDataModelsforReportXml() uses this method.
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModels(String path, List<String> modelIds, MetadataObjDefn.Type type,  String mode, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      // Failures from the SAW call pass through SAWServicesHelper.getException before
      // handleException classifies them. The same two-step handling is used by every SAW-backed
      // method in this class.
      return sawDataModelService.getDataModels(path, modelIds, type, mode, new SAWDataModelSvsOpts(opts));
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
    // This null is returned only if handleException comes back without throwing.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DataModelList getDataModels(ObjectIdTreeNode node, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      return sawDataModelService.getDataModels(node, null, null, new SAWDataModelSvsOpts(opts));
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DataModelList getDataModels(List<ObjectIdTreeNode> nodes, DataModelSvsOpts opts) throws BISvsException 
  {
    try
    {
      // A null node list gives null, while an empty list gives a DataModelList that wraps no
      // entries.
      if (nodes == null)
      {
        return null;
      }
      
      // One nested list is added per node, in input order. Each per-node call handles its own
      // exceptions, so the first failing node stops the loop.
      List<DataModelList> models = new ArrayList<DataModelList>(nodes.size());
      for (ObjectIdTreeNode node : nodes)
      {
        models.add(getDataModels(node, opts));
      }
      
      return new DataModelList(models);
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }
  
  /**
   * Gets the data models for multiple reports, dashboards or components views of the report or dashboard.
   * This method can be used to get data models for reports, dashboards, component view of report or
   * dashboard.
   *
   * @param paths The list of search paths to search for object.
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModels(String[] paths, DataModelSvsOpts opts) throws BISvsException 
  {
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      return sawDataModelService.getDataModels(paths, new SAWDataModelSvsOpts(opts));
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }

  /**
   * Gets the data models for multiple objects at a specified path.
   * Can be given specific list of paths to search and search object type to filter by.
   *
   * @param paths The search paths of an object
   * @param types The types of objects to search for
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModels(String[] paths, MetadataObjDefn.Type[] types, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      return sawDataModelService.getDataModels(paths, types, new SAWDataModelSvsOpts(opts));
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }

  /**
   * Destroy all the resources allocated.
   * @return Returns true if it shut down successfully
   * @throws BISvsException
   */
  @Override
  public boolean shutdown() throws BISvsException
  {
    try
    {
      // The base service is shut down first. If it reports failure, the SAW helper is left running
      // and false is returned.
      boolean shutdown = super.shutdown();
      if (!shutdown)
      {
        return shutdown;
      }
      
      SAWServicesHelper.shutdown();

      
      // This is logged only after both the base and SAW helper shutdowns succeed.
      logger.info("DataModel Service shutdown");
      return true;
    }
    catch (Exception e)
    {
      BISvsException.throwException(e, logger);
      return false;
    }
  }

  @Override
  public TreeModel<Object> getHierarchyMembersTreeModel(String dimensionName, String hierarchyName, String memberName, DataModelSvsOpts opts) throws BISvsException
  {
    return null;
  }

  @Override
  public ListDataModel getHierarchyMemberChildren(TreeNode<Object> node, String dimensionName, String hierarchyName, String memberName, String memberId, DataModelSvsOpts opts) throws BISvsException
  {
    return null;
  }

  @Override
  public ListDataModel getColumnValidValues(PresentationColumn column, DataModelSvsOpts opts) throws BISvsException
  {
    // A column without a parent has no subject area to query against, and hierarchical columns are
    // refused. All three cases raise the same DM_INVALID_COLUMN error.
    if (column == null || column.getParent() == null || column.isHierarchical())
    {
      String detail = JBIPSSvsBundle.get("DM_INVALID_COLUMN");
      String messages[] = SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage();
      BISvsException.throwException(new IllegalArgumentException(detail), messages, logger);
    }
    // The subject area passed on is the root subject area of the column's parent, not the parent
    // itself.
    String subjectAreaName = column.getParent().getRootSubjectArea().getName();
    return getColumnValidValues(column.getFormulaString(), subjectAreaName, null, opts);
  }
  @Override
  public ListDataModel getColumnValidValues(String formula, String subjectAreaName, Expression expression, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      // Subject area is checked before formula, so when both are missing the caller sees only
      // DM_INVALID_SA.
      if (subjectAreaName == null || subjectAreaName.isEmpty())
      {
        String detail = JBIPSSvsBundle.get("DM_INVALID_SA");
        String messages[] = SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage();
        BISvsException.throwException(new IllegalArgumentException(detail), messages, logger);
      }
      if (formula == null || formula.isEmpty())
      {
        String detail = JBIPSSvsBundle.get("DM_INVALID_COLUMN_FORMULA");
        String messages[] = SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage();
        BISvsException.throwException(new IllegalArgumentException(detail), messages, logger);
      }
      // get the query service.
      QuerySvs service = BISvsManager.getService(QuerySvs.class, connection);

      RPDMetadataSvs rpdService = BISvsManager.getService(RPDMetadataSvs.class, connection);
      // The data type is resolved from the repository metadata before querying, because the query
      // service needs it to type the values it returns.
      DataType dataType = rpdService.getColumnDataType(subjectAreaName, formula);
 
      List<Object> columnValidValues = service.getColumnValidValues(formula, dataType, subjectAreaName, expression, new QuerySvsOpts());
      ListDataModel listDataModel = null;
      if (columnValidValues != null)
      {
        listDataModel = new ListDataModelImpl();
        listDataModel.setDataType(dataType.getDataType());
        for (Object item : columnValidValues)
        {
          // Each raw value is used as both the item value and its label, so no display formatting
          // happens here.
          listDataModel.addItem(new ListItem(item, item));
        }
        // the first value is the correlation id used by getColumnValidValuesNext()
        if (columnValidValues.get(0) != null)
        {
          ContextSvs contextSvs = BISvsManager.getContextSvs();
          // The first value returned by the query service is the correlation id, not a real value.
          // The column data type is kept in the user session under the prefix plus that id, so
          // getColumnValidValuesNext can rebuild typed items later. For example, a first value of
          // abc gives the key nanserver.svs.columnDataType.abc.
          contextSvs.setValue("nanserver.svs.columnDataType." + columnValidValues.get(0), Scope.USER_SESSION, dataType);
        }
      }
      return listDataModel;
    }
    catch (Exception e)
    {
      handleException(SAWServicesHelper.getException(e));
      return null;
    }
  }

  @Override
  public ListDataModel getColumnValidValuesNext(String correlationId) throws BISvsException
  {
    if (correlationId == null)
    {
      String detail=JBIPSSvsBundle.format("DM_INVALID_CORRELATION_ID", correlationId);
      String messages[] = SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage();
      BISvsException.throwException(new IllegalArgumentException(detail), messages, logger);
    }
    
    ListDataModel listDataModel = null;
    // At this point, get a handle to the ContextService to get the DataType stored during the
    // previous call to getColumnValidValues().    
    ContextSvs contextSvs = BISvsManager.getContextSvs();
    // This key must be built exactly as in getColumnValidValues, with the same prefix, correlation
    // id and USER_SESSION scope. Otherwise the lookup finds nothing and the call fails as an
    // invalid correlation id.
    DataType dataType = (DataType)contextSvs.getValue("nanserver.svs.columnDataType." + correlationId, Scope.USER_SESSION);
    // A null here means getColumnValidValues was never called with this id in this user session,
    // or the final block has already cleared the entry.
    if (dataType == null)
    {
      String detail=JBIPSSvsBundle.format("DM_INVALID_CORRELATION_ID", correlationId);
      String messages[] = SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage();
      BISvsException.throwException(new IllegalStateException(detail), messages, logger);
    }
    
    // get the query service.
    QuerySvs service = BISvsManager.getService(QuerySvs.class, connection);
    List<Object> columnValidValues = service.getColumnValidValuesNext(correlationId, dataType);  
    if (columnValidValues != null)
    {
      listDataModel = new ListDataModelImpl();
      listDataModel.setDataType(dataType.getDataType());
      for (Object item : columnValidValues)
      {
        listDataModel.addItem(new ListItem(item, item));
      }
      // if this is the last block for the correlationId (indicated by a NULL)
      // remove the entry from the ContextService.
      if (columnValidValues.get(0) == null)
      {
        // Once the entry is cleared, any later call with the same correlation id fails at the null
        // data type check above.
        contextSvs.clearValue("nanserver.svs.columnDataType." + correlationId, Scope.USER_SESSION);
      }
    }
    return listDataModel;
  }
  
  /**
   * Gets a list of data model objects for a specified report XML string.
   *
   * @param refId The report XML.
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  public DataModelList getDataModelsForReportXML(String refId, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      return sawDataModelService.getReportDataModels(refId, null, null, new SAWDataModelSvsOpts(opts));
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }

 
  /**
   * Gets the data models for a specified object using a specified MetadataObjRef object.  The
   * MetadataObjRef object may contain one of the following:
   * <ul>
   *   <li>the path of the metadata object
   *   <li>the XML definition of the metadata object
   * </ul>
   *
   * @param ref  The MetadataObjRef containing information used to obtain the data model definitions
   * @param selectedModels The ids of the models to return
   * @param opts The optional data model service options
   *
   * @return A list of data models for the specified object
   */
  @Override
  public DataModelList getReportDataModels(MetadataObjRef ref, List<String> selectedModels, DataModelSvsOpts opts) throws BISvsException
  {
    if (ref == null)
    {
      return null;
    }

    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      SAWDataModelSvsOpts dmOpts = new SAWDataModelSvsOpts(opts);
      // A non-empty path always wins over XML. With a path but no object type, the type-less
      // overload is used.
      if (ref.getObjPath() != null && !ref.getObjPath().isEmpty())
      {
        if (ref.getObjType() != null)
        {
          return sawDataModelService.getDataModels(ref.getObjPath(), selectedModels, ref.getObjType(), null, dmOpts);
        }
        else
        {
          return sawDataModelService.getDataModels(ref.getObjPath(), selectedModels, dmOpts);
        }
      }
      else if (!ref.getObjXml().isEmpty())
      {
        return sawDataModelService.getReportDataModels(ref.getObjXml(), selectedModels, null, dmOpts);
      }
      else
      {
        // Neither a path nor XML was supplied, so the reference cannot be resolved.
        logger.warning("MetadataObjRef is not initiated properly");
        throwInvalidMetadataObjDefnException();
      }

    }
    catch (Exception e)
    {
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }
  
  
  /**
   * Gets the data models for a specified type of object using a specified MetadataObjRef object.  The
   * MetadataObjRef object may contain one of the following:
   * <ul>
   *   <li>the path of the metadata object
   *   <li>the XML definition of the metadata object
   * </ul>
   *
   * @param ref  The MetadataObjRef containing information used to obtain the data model definitions
   * @param selectedModels The ids of the models to return
   * @param type     The type of the object
   * @param opts The optional data model service options
   *
   * @return A list of data models for the specified object
   */
  @Override
  public DataModelList getReportDataModels(MetadataObjRef ref, List<String> selectedModels, MetadataObjDefn.Type type, DataModelSvsOpts opts) throws BISvsException
  {
    if (ref == null)
    {
      return null;
    }

    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      SAWDataModelSvsOpts dmOpts = new SAWDataModelSvsOpts(opts);
      if (ref.getObjPath() != null && !ref.getObjPath().isEmpty())
      {
        // The explicit type argument is used, and any type stored on the reference is not
        // consulted.
        return sawDataModelService.getDataModels(ref.getObjPath(), selectedModels, type, null, dmOpts);
      }
      else if (!ref.getObjXml().isEmpty())
      {
        return sawDataModelService.getReportDataModels(ref.getObjXml(), selectedModels, null, dmOpts);
      }
      else
      {
        logger.warning("MetadataObjRef is not initiated properly");
        throwInvalidMetadataObjDefnException();
      }

    }
    catch (Exception e)
    {
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }

  @Override
  public DataModelList getDataModelsForReportCriteria(String path, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      // The metadata service is fetched for this service's version, connection and page id.
      MetadataSvs ms = BISvsManager.getService(MetadataSvs.class, getVersion(), getJBIPSConnection(), getPageId());

      MetadataObjDefn reportObj = ms.getMetadataObjDefn(path, null);
      // An error flagged on the definition is reported as a METADATA_SVS_ERROR carrying its error
      // details.
      if (reportObj.isError())
      {
        String detail = reportObj.getErrorDetails();
        detail = JBIPSSvsBundle.format("MD_ERROR", detail);
        BISvsException.throwException(detail, SvsMessage.METADATA_SVS_ERROR.getCodeAndMessage(), logger);
      }
      // Only reports have criteria, so any other catalog object type is refused.
      if (!(reportObj instanceof ReportDefn))
      {
        String description = JBIPSSvsBundle.format("MD_INVALID_TYPE", reportObj.getType());
        BISvsException.throwException(description, SvsMessage.METADATA_SVS_CATALOG_OBJ_INVALID_TYPE.getCodeAndMessage(), logger);
      }
      ReportDefn report = (ReportDefn)reportObj;
      Criteria criteria = report.getCriteria();
      // Only simple criteria are handled. Any other kind yields null rather than an error.
      if (!criteria.isSimple())
      {
        return null;
      }
      
      List<Column> columns = ((SimpleCriteriaDefn)criteria).getColumns();
      // A null or empty column list also yields null, before any change is made to the report's
      // views.
      if (columns == null || columns.size() == 0)
      {
        return null;
      }
      
      // Clean up the report views, so that only the criteria columns will 
      // exist on the report's only view.      
      report.removeAllViews();
      report.createDefaultCompoundView();
      TableViewDefn tableView = report.createDefaultTableView(true);
      // Without a table view there is nowhere to put the columns, so null is returned.
      if (tableView == null)
      {
        return null;
      }
      
      tableView.addColumnsToView(columns, false, false);
  
      // The edited report is serialized back to XML and run through the report XML path. The
      // result is nested: the outer list holds one entry per report, and each entry holds one list
      // per view.
      DataModelList dataModels = getDataModelsForReportXML(report.toXMLNS(), opts);
      if (dataModels.isEmpty())
      {
        // An empty result is logged with the path and then raised as a data model error.
        logger.warning("Empty data models for report criteria: " + path);
        throwEmptyModelException();
      }
      
      // The first entry is the report-level list. Its first element is the model list for the
      // single view built above.
      DataModelList arrReportModels = (DataModelList)dataModels.get(0);
      if (arrReportModels.isEmpty())
      {
        logger.warning("Empty data models for comp view for report criteria: " + path);        
        throwEmptyModelException();
      }
      
      return (DataModelList)arrReportModels.get(0);
    }
    
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
   
    return null;
  }

  /**
   * Gets the data models for a specified report criteria.
   *
   * @param ref The MetadataObjRef containing information used to obtain the data model definitions
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModelsForReportCriteria(MetadataObjRef ref, DataModelSvsOpts opts) throws BISvsException
  {
    return getDataModelsForReportCriteria(ref, null, opts);
  }
  
  /**
   * Gets the data models for a specified report criteria, with particular filters set at runtime.
   *
   * @param ref The MetadataObjRef containing information used to obtain the data model definitions
   * @param excludeWherePaths The column paths to ignore in the DataModelService call
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  @Override
  public DataModelList getDataModelsForReportCriteria(MetadataObjRef ref, List<String> excludeWherePaths, DataModelSvsOpts opts) throws BISvsException
  {
    if (ref == null)
    {
      return null;
    }

    MetadataObjDefn defn = null;
    try
    {
      MetadataSvs ms = BISvsManager.getService(MetadataSvs.class, getVersion(), getJBIPSConnection(), getPageId());
      MetadataSvsOpts mopts = null;
      // The source is chosen in this order: path first, then XML, then an already built
      // definition. Only the first non-empty one is used.
      if (ref.getObjPath() != null && !ref.getObjPath().isEmpty())
      {
        defn = ms.getMetadataObjDefn(ref.getObjPath(), mopts);
      }
      else if (!ref.getObjXml().isEmpty())
      {
        String xml = ref.getObjXml();
        // Inline XML is always parsed as a REPORT, whatever it actually contains.
        defn = ms.getMetadataObjDefnXML(MetadataObjDefn.Type.REPORT, xml, mopts);
      }
      else if (ref.getObjDefn() != null)
      {
        defn = ref.getObjDefn();
      }
      else
      {
        logger.warning("MetadataObjRef is not initiated properly");
        throwInvalidMetadataObjDefnException();
      }
      
      // The metadata service or the reference can yield no definition. In that case null is
      // returned instead of an error.
      if (defn == null)
      {
        return null;
      }
      
      if (defn.isError())
      {
        String detail = defn.getErrorDetails();
        detail = JBIPSSvsBundle.format("MD_ERROR", detail);
        BISvsException.throwException(detail, SvsMessage.METADATA_SVS_ERROR.getCodeAndMessage(), logger);
      }
      if (!(defn instanceof ReportDefn))
      {
        String description = JBIPSSvsBundle.format("MD_INVALID_TYPE", defn.getType());
        BISvsException.throwException(description, SvsMessage.METADATA_SVS_CATALOG_OBJ_INVALID_TYPE.getCodeAndMessage(), logger);
      }
      
      ReportDefn report = (ReportDefn)defn;
      Criteria criteria = report.getCriteria();
      if (!criteria.isSimple())
      {
        logger.warning("criteria is not an instance of SimpleCriteriaDefn");
        return null;
      }
      
      List<Column> columns = ((SimpleCriteriaDefn)criteria).getColumns();
      if (columns == null || columns.size() == 0)
      {
        logger.warning("criteria does not contain any columns");
        return null;
      }
      
      // Clean up the report views, so that only the criteria columns will 
      // exist on the report's only view.      
      report.removeAllViews();
      report.createDefaultCompoundView();
      TableViewDefn tableView = report.createDefaultTableView(true);
      List<Column> colList = new ArrayList<Column>();
      if (tableView == null)
      {
        return null;
      }
      
      // Columns are matched against the exclusion list by column id. For example, ids a, b and c
      // with b excluded give a view with a and c. If every column is excluded, none are added and
      // the table view stays empty.
      if (excludeWherePaths != null && !excludeWherePaths.isEmpty()) 
      {
        for(Column column : columns)
        {
          // Skip the columns whose ids are excluded.
          if (excludeWherePaths.contains(column.getId()))
          {
            continue;
          }
        
          colList.add(column);
        }
        
        if (!colList.isEmpty())
        {
          tableView.addColumnsToView(colList, false, false);
        }
      } 
      else 
      {
        tableView.addColumnsToView(columns, false, false);
      }
  
      DataModelList dataModels = getDataModelsForReportXML(report.toXMLNS(), opts);
      if (dataModels.isEmpty())
      {
        logger.warning("Empty data models for this report");
        throwEmptyModelException();
      }

      DataModelList arrReportModels = (DataModelList)dataModels.get(0);
      if (arrReportModels.isEmpty())
      {
        logger.warning("Empty data models for comp view for this report");        
        throwEmptyModelException();
      }
      
      return (DataModelList)arrReportModels.get(0);
    }
    catch (Exception e)
    {
      // Let service and application error's be thrown
      // as they are to the client.
      handleException(SAWServicesHelper.getException(e));
    }
    return null;
  }
  
  private void throwEmptyModelException() throws BISvsException
  {
    String detail = "DM_INVALID_MODEL";
    BISvsException.throwException(detail, SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage(), logger);    
  }

  private void throwInvalidMetadataObjDefnException() throws BISvsException
  {
    String detail = "MD_UNHANDLED_OBJ_OF_TYPE";
    BISvsException.throwException(detail, SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage(), logger);    
  }
  
  @Override
  public DataModelList getPromptDataModels(ObjectIdTreeNode node, List<GFPSelections.PromptId> promptIdList, GFPSelections selections, DataModelSvsOpts opts) throws BISvsException
  {
    return null;
  }
  
  /**
   * Gets the data models for a specified report to show the prompts
   *
   * @param refId The id of the report to return prompts.
   * @param opts Services options. Currently null or empty.
   *
   * @return Returns a list of data models for a specified object
   * @throws BISvsException
   */
  public DataModelList getReportPromptDataModels(String refId, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      SAWDataModelSvsOpts dmOpts = new SAWDataModelSvsOpts(opts);;
      DataModelList dataModels= null;
      // A refId that starts with the report XML root element is treated as inline report XML.
      // Anything else is treated as a catalog path to a REPORT.
      if (refId.startsWith("<saw:report"))
      {
        dataModels = sawDataModelService.getReportDataModels(refId, null, "Prompt", dmOpts);
      }
      else
      {
        dataModels = sawDataModelService.getDataModels(refId, null, MetadataObjDefn.Type.REPORT, "Prompt", dmOpts);
      }
      // The first report's first view list is checked for a prompt step. If its model id lacks
      // PromptStep, the caller gets null.
      DataModelList reportModels = (DataModelList) dataModels.get(0);
      DataModelList promptStepModels = (DataModelList) reportModels.get(0);
      if (promptStepModels.getModelId().contains("PromptStep"))
      {
        return promptStepModels;
      }
      else
      {
        return null;
      }
    }
    catch (Exception e)
    {
      // Unlike handleException, this makes no distinction for coded BISvsExceptions. Every failure
      // is rethrown with the DATAMODEL_SVS_ERROR code and message.
      String messages[] = SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage();
      BISvsException.throwException(SAWServicesHelper.getException(e), messages, logger);
    }
    
    return null;
  }

  
  @Override
  public DataModelList getReportPromptDataModels(MetadataObjRef ref, DataModelSvsOpts opts) throws BISvsException
  {
    String xml = "";

    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      SAWDataModelSvsOpts dmOpts = new SAWDataModelSvsOpts(opts);;
      DataModelList dataModels = null;
      // This precedence runs opposite to getReportDataModels: a built definition comes first, then
      // XML, then path.
      if (ref.getObjDefn() != null)
      {
        dataModels = sawDataModelService.getReportDataModels(ref.getObjDefn().toXMLNS(), null, "Prompt", dmOpts);
      }
      else if (!ref.getObjXml().isEmpty())
      {
        dataModels = sawDataModelService.getReportDataModels(ref.getObjXml(), null, "Prompt", dmOpts);
      }
      else if (!ref.getObjPath().isEmpty())
      {
        dataModels = sawDataModelService.getDataModels(ref.getObjPath(), null, MetadataObjDefn.Type.REPORT, "Prompt", dmOpts);
      }
      else
      {
        logger.warning("MetadataObjRef is not initiated properly.");
        throwInvalidMetadataObjDefnException();
      }
      DataModelList reportModels = (DataModelList)dataModels.get(0);
      DataModelList promptStepModels = (DataModelList) reportModels.get(0);
      if (promptStepModels.getModelId().contains("PromptStep"))
      {
        return promptStepModels;
      }
      else
      {
        return null;
      }
    }
    catch (Exception e)
    {
      handleException(SAWServicesHelper.getException(e));
    }
    
    return null;
  }

  
  @Override
  public DataModelList getReportPromptDataModels(String path, GFPSelections promptValues, Expression filter, DataModelSvsOpts opts) throws BISvsException
  {
    // The filter is not applied to the model yet.
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      SAWDataModelSvsOpts dmOpts = new SAWDataModelSvsOpts(opts);
      DataModelList dataModels= null;
      String mode = "Prompt";
      // Supplying prompt values switches the SAW mode from Prompt to PromptConstrain. The values
      // are set on the options either way, so they are null in Prompt mode.
      if (promptValues != null)
      {
        mode = "PromptConstrain";
      }
      dmOpts.promptValues = promptValues;
      dataModels = sawDataModelService.getDataModels(path, null, MetadataObjDefn.Type.REPORT, mode, dmOpts);
      DataModelList reportModels = (DataModelList) dataModels.get(0);
      DataModelList promptStepModels = (DataModelList) reportModels.get(0);
      if (promptStepModels.getModelId().contains("PromptStep"))
      {
        return promptStepModels;
      }
      else
      {
        return null;
      }
    }
    catch (Exception e)
    {
      handleException(SAWServicesHelper.getException(e));
    }
    
    return null;
  }
  

  
  @Override
  public DataModelList getReportPromptDataModels(MetadataObjRef ref, GFPSelections promptValues, Expression filter, DataModelSvsOpts opts) throws BISvsException
  {
    // The filter is not applied to the model yet.
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      SAWDataModelSvsOpts dmOpts = new SAWDataModelSvsOpts(opts);
      DataModelList dataModels = null;
      String mode = "Prompt";
      String xml = "";
      String id = "";
      
      // As in the path overload, non-null prompt values select PromptConstrain. The reference is
      // then resolved with the definition first, then XML, then path.
      if (promptValues != null)
      {
        mode = "PromptConstrain";
      }
      dmOpts.promptValues = promptValues;
    
      if (ref.getObjDefn() != null)
      {
        dataModels = sawDataModelService.getReportDataModels(ref.getObjDefn().toXMLNS(), null, mode, dmOpts);
      }
      else if (!ref.getObjXml().isEmpty())
      {
        dataModels = sawDataModelService.getReportDataModels(ref.getObjXml(), null, mode, dmOpts);
      }
      else if (!ref.getObjPath().isEmpty())
      {
        dataModels = sawDataModelService.getDataModels(ref.getObjPath(), null, MetadataObjDefn.Type.REPORT, mode, dmOpts);
      }
      else
      {
        logger.warning("MetadataObjRef is not initiated properly.");
        throwInvalidMetadataObjDefnException();
      }
      
      // The same nesting applies here: report list, then view list, and only a PromptStep model is
      // returned.
      DataModelList reportModels = (DataModelList)dataModels.get(0);
      DataModelList promptStepModels = (DataModelList) reportModels.get(0);
      if (promptStepModels.getModelId().contains("PromptStep"))
      {
        return promptStepModels;
      }
      else
      {
        return null;
      }
    }
    catch (Exception e)
    {
      handleException(SAWServicesHelper.getException(e));
    }
    
    return null;
  }

  
  @Override
  public DataModelList getReportPromptValues(String path, Expression filter, int prqIndex, DataModelSvsOpts opts) throws BISvsException
  {
    try
    {
      SAWDataModelService sawDataModelService = SAWServicesHelper.getSAWDataModelService(getJBIPSConnection());
      // The caller's options go straight to the SAW service, with no SAWDataModelSvsOpts wrapper.
      return sawDataModelService.getDataModels(path, filter, prqIndex, opts);
    }
    catch (Exception e)
    {
      String messages[] = SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage();
      BISvsException.throwException(SAWServicesHelper.getException(e), messages, logger);
    }
    
    return null;
  }
  
  /**
   * A BISvsException that already has a code is rethrown unchanged. Any other exception, including
   * a BISvsException without a code, is rethrown with the DATAMODEL_SVS_ERROR code and message.
   */
  protected void handleException(Exception e) throws BISvsException
  {
    if (e instanceof BISvsException)
    {
      if (((BISvsException)e).hasCode())
      {
        // Let service and application error's be thrown
        // as they are to the client.
        BISvsException.throwException(e, logger);
      }
      else
      {
        // Fixup with proper message in case of any other exception.
        BISvsException.throwException(e, SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage(), logger);
      }
    }
    else
    {
      // Fixup with proper message in case of any other exception.
      BISvsException.throwException(e, SvsMessage.DATAMODEL_SVS_ERROR.getCodeAndMessage(), logger);
    }
  }
}
