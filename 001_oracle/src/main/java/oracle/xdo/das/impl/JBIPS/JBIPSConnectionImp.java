package oracle.xdo.das.impl.JBIPS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.metadata.Column;
import oracle.bi.nanserver.svs.metadata.ColumnFormula;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.MetadataSvs;
import oracle.bi.nanserver.svs.metadata.MetadataSvsOpts;
import oracle.bi.nanserver.svs.metadata.Report;
import oracle.bi.nanserver.svs.metadata.SimpleCriteria;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPage;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPromptViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportView;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardView;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.metadata.prompt.ChoiceListPromptUIControlDefn;
import oracle.bi.nanserver.svs.metadata.prompt.ColumnFilterPromptDefn;
import oracle.bi.nanserver.svs.metadata.prompt.ColumnFilterPromptUIControlDefn;
import oracle.bi.nanserver.svs.metadata.prompt.PromptCollectionDefn;
import oracle.bi.nanserver.svs.metadata.prompt.PromptDefn;
import oracle.bi.nanserver.svs.metadata.prompt.PromptStepDefn;
import oracle.bi.nanserver.svs.metadata.prompt.PromptUIControlDefn;
import oracle.bi.nanserver.svs.metadata.prompt.PromptVariableDefn;
import oracle.bi.nanserver.svs.metadata.prompt.PromptViewDefn;
import oracle.bi.nanserver.svs.metadata.rpd.DataType;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumnLevel;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationTable;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvsOpts;
import oracle.bi.nanserver.svs.metadata.rpd.SubjectArea;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.model.expression.SQLExpression;
import oracle.bi.nanserver.svs.model.tree.TreeNode;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.common.DASUtil;
import oracle.xdo.das.impl.DASConnectionImp;
import oracle.xdo.das.metadata.CubeObject;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.metadata.Generation;
import oracle.xdo.das.metadata.HierarchyObject;
import oracle.xdo.das.metadata.Table;
import oracle.xdo.das.metadata.impl.CubeObjectImp;
import oracle.xdo.das.metadata.impl.DimensionAttributeImp;
import oracle.xdo.das.metadata.impl.HierarchyObjectImp;
import oracle.xdo.das.metadata.impl.TableImp;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQueryResult;
import oracle.xdo.das.query.MemberQuerySpec;
import oracle.xdo.das.query.impl.JBIPS.JBIPSDataQueryResultImp;
import oracle.xdo.das.query.impl.JBIPS.JBIPSDataQuerySpecImp;
import oracle.xdo.das.query.impl.JBIPS.JBIPSMemberQueryResultImp;
import oracle.xdo.das.query.impl.MemberQueryResultImp;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.schema.DataElement;
import oracle.xdo.dataengine.util.schema.DataSchema;
import oracle.xdo.dataengine.util.schema.DataSet;
import oracle.xdo.dataengine.util.schema.MetaData;
import oracle.xdo.dataengine.util.schema.Parameter;
import oracle.xdo.dataengine.util.schema.Property;
import oracle.xdo.dataengine.util.schema.Schema;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Load;

/**
 * This Class is subclass of DASConnectionImp, which implements the methods
 * for querying metadata of a JBIPS data source through the BI metadata
 * services, and for creating data models from its reports and dashboards.
 */
public class JBIPSConnectionImp extends DASConnectionImp {
  private JBIPSDataSourceImp mJBIPSDataSource;
  private RPDMetadataSvs mRpdSvs;
  private RPDMetadataSvsOpts mRpdSvsOpts;
  private MetadataSvs mMetaDataSvs;
  private MetadataSvsOpts mMetaDataSvsOpts;
  
  /**
   * Constructor.
   * 
   * @param olapDataSource
   * @throws DASException - if it fails to get the RPD metadata service
   */
  public JBIPSConnectionImp(JBIPSDataSourceImp olapDataSource)
    throws DASException {
    super(olapDataSource);
    mJBIPSDataSource = olapDataSource;
    mMetaDataSvs = BISvsManager.getMetadataSvs();
    mMetaDataSvsOpts = new MetadataSvsOpts();
    // These options are set once and shared by every metadata call made on this connection.
    mMetaDataSvsOpts.populatePresentationMetadata = true;
    mRpdSvsOpts = new RPDMetadataSvsOpts();
    mMetaDataSvsOpts.lazy = true;
    try {
      // A failed service lookup fails construction, so no connection exists without a successful
      // lookup.
      mRpdSvs = BISvsManager.getService(RPDMetadataSvs.class);
    } catch (BISvsException e) {
      String msg = "Get BISvsException on calling BISvsManager.getService().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
  }
  
  /**
   * this method will get the application names in the JBIPS data source 
   *  
   * @return ArrayList<String> - list of application names
   */
  public ArrayList<String> getApplications() {
    ArrayList<String> apps = new ArrayList<String>();
    // Only one application is reported: the data source's default name. The methods below do not
    // read their app argument.
    apps.add(mJBIPSDataSource.getDefaultName());
    return apps;
  }
  
  /**
   * this method will get the subject area names of the JBIPS data source,
   * with the surrounding quotation marks removed.
   *  
   * @param app String - application name
   * @return ArrayList<String> - list of cube names, null if there are none
   */
  public ArrayList<String> getCubes(String app) throws DASException {
    // Returns null, not an empty list, when there are no subject areas.
    ArrayList<String> cubes = null;
    try {
      List<SubjectArea> sas =  mRpdSvs.getSubjectAreas(mRpdSvsOpts);
      if (sas.size() != 0) {
        cubes = new ArrayList<String>();
        for (SubjectArea sa: sas) {
          String saName = sa.getName();
          // Subject area names come back wrapped in one pair of double quotes. The first and last
          // characters are cut off, so "\"Sales\"" becomes Sales. A name shorter than two
          // characters makes substring throw StringIndexOutOfBoundsException, which this catch
          // does not handle.
          cubes.add(saName.substring(1, saName.length()-1));
        }
      }
    } catch (BISvsException e) {
      String msg = "Get BISvsException on calling JBIPSConnectionImp:getCubes().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    return cubes;
  }

  /**
   * this method will get the combination of cube names and display names of an application 
   * in the JBIPS data source. 
   *  
   * @param app String - application name
   * @return ArrayList<NodeObject> - list of cube name objects, null if there are none
   */
  public ArrayList<DASConnection.NodeObject> getCubeObjects(String app) throws DASException {
    // Returns null, not an empty list, when there are no subject areas.
    ArrayList<DASConnection.NodeObject> cubes = null;
    try {
      List<SubjectArea> sas =  mRpdSvs.getSubjectAreas(mRpdSvsOpts);
      if (sas.size() != 0) {
        cubes = new ArrayList<DASConnection.NodeObject>();
        for (SubjectArea sa: sas) {
          DASConnection.NodeObject saObj= new DASConnection.NodeObject();
          String saName = sa.getName();
          saObj.mName = saName.substring(1, saName.length()-1);
          saObj.mDisplayName = sa.getDisplayName();
          cubes.add(saObj);
        }
      }
    } catch (BISvsException e) {
      String msg = "Get BISvsException on calling JBIPSConnectionImp:getCubes().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    return cubes;
  }
  
  /**
   * this method will get the top level tables of a subject area using
   * RPDMetadataSvs API and add them to the cube object as dimensions.
   *  
   * @param app String - applicaion name
   * @param cube String - cube name
   * @return CubeObject 
   */
  public CubeObject getCubeObject(String app, String cube) throws DASException {
    CubeObject cubeObj = new CubeObjectImp();
    List<PresentationTable> tables;
    PresentationTable tbl;
    DASConnection.NodeObject tblObj;
    try {
      tables = mRpdSvs.getSubjectAreaChildTables(cube, mRpdSvsOpts);
      for (int i=0; i < tables.size(); i++) {
        tbl= tables.get(i);
        tblObj = new DASConnection.NodeObject();
        String tblName = tbl.getName();
        tblObj.mName = tblName.substring(1, tblName.length()-1);
        tblObj.mDisplayName = tbl.getDisplayName();
        // The element list gets the name with its quotes still on. The element object added next
        // holds the unquoted name and the display name.
        cubeObj.addElement(tblName, CubeObject.Type.Dimension);
        cubeObj.addElementObject(tblObj, CubeObject.Type.Dimension);
      }
    } catch (BISvsException e) {
      String msg = "Get BISvsException on calling JBIPSConnectionImp:getCubeObject().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    return cubeObj;
  }
  
  /**
   * this method will map the return table column data type from BIAnalytic Server
   * to a dimension attribute type.
   *  
   * @param biDataType - BI Analytic Data type
   * @return DimensionAttribute type (Number, Text or Date)
   */  
  private DimensionAttribute.Type mapBIDataTypeToDasDataModelDataType(DataType biDataType)
  {
      // Any type not listed below, including null, maps to Text.
      DimensionAttribute.Type t = DimensionAttribute.Type.Text;

      // NUMERIC, DOUBLE and FLOAT all collapse to Number here. The BIP mapping keeps DOUBLE and
      // FLOAT apart.
      if((biDataType == DataType.INTEGER) || 
              (biDataType == DataType.BIGINTEGER) ||
            (biDataType == DataType.NUMERIC) ||
            (biDataType == DataType.DOUBLE) ||
            (biDataType == DataType.FLOAT)) {
    t = DimensionAttribute.Type.Number;
}
      else if((biDataType == DataType.CHAR) ||
              (biDataType == DataType.VARCHAR) ||
              (biDataType == DataType.LONGVARCHAR) ){
    t = DimensionAttribute.Type.Text;
}
      else if((biDataType == DataType.DATE) ){
        t = DimensionAttribute.Type.Date;
      }
      return t;
  }
  
  /**
   * this method will get the child tables of a table, recursively, using
   * RPDMetadataSvs API. Table names are returned with the surrounding
   * double quotation marks (") removed.
   *  
   * @param app String - applicaion name
   * @param cube String - cube name
   * @param dim String - dimension name
   * @return ArrayList<Table>
   */ 
  public ArrayList<Table> getChildTables(String app, String cube, String dim) 
    throws DASException 
  {
    ArrayList<Table> childTbls = new ArrayList<Table>();
    List<PresentationTable> tables;
    PresentationTable pTbl, cpTbl;
    String pTblName, cpTblName;
    try {
      tables = mRpdSvs.getSubjectAreaChildTables(cube, mRpdSvsOpts);
      for (int i=0; i < tables.size(); i++) {
        pTbl = tables.get(i);
        pTblName = pTbl.getName();
        pTblName = pTblName.substring(1, pTblName.length()-1);
        // dim is compared in its unquoted form, which is also how the recursive call passes child
        // names.
        if (pTblName.compareTo(dim) == 0) {
          // found the 1st level of table, get the children of this table
          List<? extends TreeNode<MetadataObjDefn>> children = pTbl.getChildren();
          int numOfChildren = children.size();
          for (int j=0; j<numOfChildren; j++) {
            TreeNode<MetadataObjDefn> child = children.get(j);
            if (child instanceof PresentationTable) {
              cpTbl = (PresentationTable) child;
              cpTblName = cpTbl.getName();
              cpTblName = cpTblName.substring(1, cpTblName.length()-1);
              String cpTblDisplayName = cpTbl.getDisplayName();
              Table tbl = new TableImp (cpTblName, cpTblDisplayName);
              childTbls.add(tbl);
              // Each recursive call fetches the subject area's top level tables again and searches
              // them for this child's name. When none matches, an empty list comes back and
              // nothing is attached to the child.
              ArrayList<Table> cTbls = getChildTables(app, cube, cpTblName);
              if (cTbls.size() != 0) 
                tbl.addChildTables(cTbls);
            }
          }
          // Only the first top level table with a matching name is used; later tables with the
          // same name are never reached.
          return childTbls;
        }
      }
    } catch (BISvsException e) {
      String msg = "Get BISvsException on calling JBIPSConnectionImp:getChildTables().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }

    return childTbls;
  }
  
  /**
   * this method will get the attributes of a dimension/table using RPDMetadataSvs 
   * API. for each of its non hierarchical columns, findout its display name, data
   * type and whether it is aggregationable or not.
   *  
   * @param app String - applicaion name
   * @param cube String - cube name
   * @param dim String - dimension name
   * @return ArrayList<DimensionAttribute>
   */ 
  public ArrayList<DimensionAttribute> getDimensionAttributes
    (String app, String cube, String dim) throws DASException
  {
    ArrayList<DimensionAttribute> attrs = new ArrayList<DimensionAttribute>();
    List<PresentationColumn> cols;
    PresentationColumn col;
    String colName, colDisplayName ;
    try {
      // The service takes the quoted form of the table name, so the unquoted dim is wrapped again:
      // Customers becomes "\"Customers\"".
      dim = "\"" + dim + "\"";
      cols = mRpdSvs.getPresentationTableChildColumns(cube, dim, mRpdSvsOpts);
      for (int j=0; j<cols.size(); j++)
      {
        col = cols.get(j);
        colName = col.getName();
        colDisplayName = col.getDisplayName();
        // A column name is stripped only when it starts with a quote. Its last character is then
        // dropped without checking that it is a quote.
        if (colName.startsWith("\"")) {
          colName = col.getName().substring(1, col.getName().length()-1);
        }
        // Hierarchical columns are left out of the attribute list.
        if (!col.isHierarchical()) {
          // a simple attribute
          DimensionAttribute.Type attrType;
          DataType colType = col.getDataType();
          attrType = mapBIDataTypeToDasDataModelDataType(colType);
          DimensionAttribute attr;
          if (col.isAggregatable())
            attr = new DimensionAttributeImp(colName, colDisplayName, attrType, true);
          else
            attr = new DimensionAttributeImp(colName, colDisplayName, attrType, false);
          attrs.add(attr);
        }
      }
    } catch (BISvsException e) {
      String msg = "Get BISvsException on calling " +
         "JBIPSConnectionImp:getDimensionAttributes().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    return attrs;
  }
  
  /**
   * this method will get the heirarchies of a dimension/table using RPDMetadataSvs 
   * API. For each of its children columns, findout whether or not it is an hierarchiy, 
   * and get its generation tree
   *  
   * @param app String - applicaion name
   * @param cube String - cube name
   * @param dim String - dimension name
   * @return ArrayList<HierarchyObject>
   */ 
  public ArrayList<HierarchyObject> getHierarchies
    (String app, String cube, String dim) throws DASException 
  {
    boolean hideHiers = true;
    ArrayList<HierarchyObject> hiers = new ArrayList<HierarchyObject>();
    // hierarchies are currently hidden, so an empty list is returned
    if (hideHiers)
      return hiers;
    List<PresentationColumn> cols;
    PresentationColumn col;
    String colName, colDisplayName ;
    try {
      cols = mRpdSvs.getPresentationTableChildColumns(cube, dim, mRpdSvsOpts);
      for (int j=0; j<cols.size(); j++)
      {
        col = cols.get(j);
        colName = col.getName();
        colDisplayName = col.getDisplayName();
        if (col.isHierarchical() == false) {
          // not a heirarchy object
          continue;
        }
        HierarchyObject hier = new HierarchyObjectImp(colName, colDisplayName);
        List<PresentationColumnLevel> levels = col.getLevels();
        if (levels == null) {
          // not a heirarchy object, although it has Aggregate content
          continue;
        }
        for (int i=0; i<levels.size(); i++)
        {
          PresentationColumnLevel level = levels.get(i);
          String levelName = level.getName();
          String levelDisplayName = level.getDisplayName();
          // Generation numbers are zero based and follow the order returned by getLevels.
          Generation gen = new Generation(levelName, levelDisplayName, i);
          hier.AddGeneration(gen);
        }
        hiers.add(hier);
      }
    } catch (BISvsException e) {
      String msg = "Get BISvsException on calling " +
         "JBIPSConnectionImp:getDimensionAttributes().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    return hiers;
  }
 
  /**
   * this method will execute the member query, returns null if the query spec
   * has no spec key
   *  
   * @param qrySpec MemberQuerySpec - QuerySpec of this query
   * @return MemberQueryResult
   */  
  public MemberQueryResult executeMemberQuery(MemberQuerySpec qrySpec, String aliasTable)
    throws DASException 
  {
    MemberQueryResultImp result;
    MemberQuerySpec.SpecKey specKey = qrySpec.getSpecKey();
    // A spec without a key gives null, not an empty result, so callers must check for null.
    if (specKey == null)
      return null;
    result = new JBIPSMemberQueryResultImp(qrySpec);
    return result;
  }
  
  /**
   * this method will execute the data query by given query spec. 
   *  
   * @param querySpec DataQuerySpec - QuerySpec of this query
   * @param type QutputType - output type
   * @param fetchSize int - default fetch size
   * @param aliasTable String - table alias, not used
   * @return DataQueryResult
   */ 
  public DataQueryResult executeDataQuery(DataQuerySpec querySpec,
                                          DASConnection.QutputType type,
                                          int fetchSize, 
                                          String aliasTable)
    throws DASException 
  {
    JBIPSDataQueryResultImp result = null;
    result = new JBIPSDataQueryResultImp(querySpec, type, fetchSize);  
    return result;
  }
  
  /**
   * this method will execute the data query by given path. 
   *  
   * @param reportPath String - report path of this query
   * @param type QutputType - output type
   * @param fetchSize int - default fetch size
   * @return DataQueryResult
   */ 
  public DataQueryResult executeDataQuery(String reportPath, DASConnection.QutputType type,
                                          int fetchSize )
    throws DASException 
  {
    // Wraps the path in a JBIPS spec, so both overloads build their result the same way.
    JBIPSDataQuerySpecImp qrySpec = new JBIPSDataQuerySpecImp(
                                            DASDataSource.Type.JBIPS, reportPath);
    JBIPSDataQueryResultImp result = null;
    result = new JBIPSDataQueryResultImp(qrySpec, type, fetchSize);  
    
    return result;
  }

  /**
   * Holds one prompt's parameter data. mName is the formula's SQL text and mVarName the
   * presentation variable. mDescr is never null, and mEnableMVal is true only when max choices is
   * -1.
   */
  private class ParamStruct {
    private String mName;
    private String mVarName;
    private String mDescr;
    private oracle.xdo.dataengine.util.schema.DataType mType;
    private boolean mEnableMVal;
  }

  /**
   * this method will collect the prompts of a dashboard page that set a
   * presentation variable.
   *  
   * @param dashboardPage - DashboardPage
   * @return ArrayList<ParamStruct> - null if the page has no views
   */
  private ArrayList<ParamStruct> getDashboardParams(DashboardPage dashboardPage) 
      throws DASException {
    ArrayList<ParamStruct> params = new ArrayList<ParamStruct>();
    try {
      List<DashboardView> cList = dashboardPage.getDashboardViews();
      // A page with no view list yields null rather than an empty list.
      if (cList == null)
        return null;
      ParamStruct param;
      for (int i=0; i<cList.size(); i++) {
        DashboardView child = cList.get(i);
        // Only prompt views are read here; report views are collected by
        // findAnalyticsReportsInDashboardPage.
        if (child instanceof DashboardPromptViewDefn) {
          DashboardPromptViewDefn dps = (DashboardPromptViewDefn) child;
          dps.getScope();
          String dbPromptPath, sa=null, varName=null;
          dbPromptPath = dps.getPath();
          PromptViewDefn promptViewDefn = (PromptViewDefn)
                  mMetaDataSvs.getMetadataObjDefn(dbPromptPath ,mMetaDataSvsOpts);
          PromptCollectionDefn pCol = promptViewDefn.getPromptCollection();
          List<PromptStepDefn> pSteps = pCol.getPromptSteps();
          Iterator<PromptStepDefn> itStep = pSteps.iterator();
          while (itStep.hasNext())   {
            PromptStepDefn step = itStep.next();
            List<PromptDefn> prompts = step.getPrompts();
            Iterator<PromptDefn> itPrompt = prompts.iterator();
            while (itPrompt.hasNext()) {
              PromptDefn pDefn = itPrompt.next();
              sa = pDefn.getSubjectArea();
              if (pDefn instanceof ColumnFilterPromptDefn) {
                ColumnFilterPromptDefn cPDefn = (ColumnFilterPromptDefn) pDefn;              
                boolean isPresentationVar=false;
                // varName is reset for each prompt. Without this, a prompt with no presentation
                // variable would carry the name found for an earlier prompt.
                varName = null;
                List<PromptVariableDefn> varDefns = cPDefn.getSetPromptVariables();
                // The first presentation variable wins; any later ones on the same prompt are
                // ignored.
                for (int iVar=0; iVar < varDefns.size(); iVar++) {
                  PromptVariableDefn promptVar = varDefns.get(iVar);
                  PromptVariableDefn.VariableType varType = promptVar.getType();
                  if (varType == PromptVariableDefn.VariableType.PRESENT_VAR) {
                    isPresentationVar = true;
                    varName = promptVar.getVariableFormula();
                    break;
                  }
                }
                if(isPresentationVar) {
                  // found a presentation type of variable, now check whether it is
                  // multi select or single select
                  PromptUIControlDefn pUICtrl = cPDefn.getPromptUIControl();
                  boolean enableMVal = false;
                  if (pUICtrl instanceof ColumnFilterPromptUIControlDefn) { 
                    ColumnFilterPromptUIControlDefn cfUICtrl =
                          (ColumnFilterPromptUIControlDefn) pUICtrl;
                    if (cfUICtrl instanceof ChoiceListPromptUIControlDefn) {
                      ChoiceListPromptUIControlDefn clPUICtrl = 
                                (ChoiceListPromptUIControlDefn) cfUICtrl;
                      int maxChoice = clPUICtrl.getMaxChoices();
                      // Only a max choice value of -1 turns on multiple values. Any other value,
                      // including a limit above one, leaves the parameter single valued.
                      if (maxChoice == -1)
                        enableMVal = true;
                    }
                  }
                  //Now check prompt type, for now, only check simple SQLExpression
                  //type.
                  ColumnFormula cf = cPDefn.getFormula();
                  Expression e = cf.getExpr();
                  // A prompt whose formula is not a plain SQL expression produces no parameter at
                  // all, even when it sets a presentation variable.
                  if (e instanceof SQLExpression) {        
                    param = new ParamStruct();
                    param.mVarName = varName;
                    // The formula's SQL text becomes the parameter name. It is also the column
                    // whose data type is looked up, in the subject area of this same prompt.
                    param.mName = ((SQLExpression) e).getSQL();
                    //use description if it is not null, otherwise an empty string.
                    Caption paramDescrObj = pDefn.getDescription();
                    if (paramDescrObj != null) {
                      param.mDescr = pDefn.getDescription().displayName;
                    } else
                      param.mDescr = "";
                    DataType dType = mRpdSvs.getColumnDataType(sa, param.mName);
                    param.mType = mapBIDataTypeToBIPDataModelDataType(dType);
                    param.mEnableMVal = enableMVal;
                    params.add(param);
                  }
                }
              }
            }
          }
        }
      }
    } catch (BISvsException e) {
      throw new DASException("getDashboardPrompt failed", e);
    }
    return params;
  }

  /**
   * this method will map the return table column data type from BIAnalytic Server
   * to a BIP data model data type.
   *
   * @param biDataType - BI Analytic Data type
   * @return oracle.xdo.dataengine.util.schema DataType type
   */
  private oracle.xdo.dataengine.util.schema.DataType mapBIDataTypeToBIPDataModelDataType(DataType biDataType) {
    // Integer is the fallback, so any type not listed below, including null, becomes Integer.
    // NUMERIC also becomes Integer here, unlike the Number mapping used for dimension attributes.
    oracle.xdo.dataengine.util.schema.DataType t = oracle.xdo.dataengine.util.schema.DataType.Integer;
    if ((biDataType == DataType.INTEGER) || (biDataType == DataType.BIGINTEGER)
            || (biDataType == DataType.NUMERIC)) {
      t = oracle.xdo.dataengine.util.schema.DataType.Integer;
    } else if ((biDataType == DataType.CHAR) || (biDataType == DataType.VARCHAR)
            || (biDataType == DataType.LONGVARCHAR)) {
      t = oracle.xdo.dataengine.util.schema.DataType.String;
    } else if (biDataType == DataType.DOUBLE) {
      t = oracle.xdo.dataengine.util.schema.DataType.Double;
    } else if (biDataType == DataType.FLOAT) {
      t = oracle.xdo.dataengine.util.schema.DataType.Float;
    } else if (biDataType == DataType.DATE) {
      t = oracle.xdo.dataengine.util.schema.DataType.Date;
    }
    return t;
  }

  /**
   * this method will build a data model schema with one data set per report path.
   *  
   * @param reportPaths String[] - Report paths array
   * @param schemaName String - Name of schema
   * @param descr String - Description of schema
   * @return Schema
   */
  private Schema createXDMSchema(String[] reportPaths,
                                 String schemaName,
                                 String descr) throws DASException {
    
    Schema xdmSchema = null;
    Report reportDefn;
    SimpleCriteria critDefn;
    List<Column> columns;
    int colCount;
    List<DataElement> elements;

    try {

      xdmSchema = DataSchema.createSchema(4);
      xdmSchema.setName(schemaName);

      if (descr == null)
        xdmSchema.setDescription("Data Model definition for " + schemaName);
      else
        xdmSchema.setDescription(descr);

      // createXDMSchemWPrompts sets the same four properties, so a change here belongs there too.
      List<Property> props = new ArrayList<Property>();
      props.add(new Property(Property.name.scalable_mode, Property.value.Off));
      props.add(new Property(Property.name.include_parameters, Property.value.True));
      props.add(new Property(Property.name.include_rowsettag, Property.value.False));
      props.add(new Property(Property.name.xml_tag_case, Property.value.As_are));
      xdmSchema.setProperties(props);

      List<DataSet> datasets = new ArrayList<DataSet>();
      List<MetaData> metadata = new ArrayList<MetaData>();

      int dataSetCount = reportPaths.length;
      for(int iDataSet=0; iDataSet < dataSetCount; iDataSet++)
      {  
        DataSet ds = DataSet.createDataSet(DataSourceObject.Type.answer);
        // The data set name is the last path segment, so "/shared/Sales/Revenue" gives Revenue. A
        // path with no slash is used whole, and one ending in a slash gives an empty name.
        int pos = reportPaths[iDataSet].lastIndexOf("/") + 1;
        String reportSetName = reportPaths[iDataSet].substring(pos);
        ds.setName(reportSetName);
        ds.setReportPath(reportPaths[iDataSet]);
        datasets.add(ds);

        //Get report definition to get the columns info
        JBIPSReportCriteria rptReturn = null;
        JBIPSReportCriteria.Column rptCol;
        MetadataObjDefn mdDefn = mMetaDataSvs.getMetadataObjDefn(reportPaths[iDataSet], 
                                                                 mMetaDataSvsOpts);
        // A missing object, one that is not a Report, or one flagged as an error stops the whole
        // schema. The catch below wraps the exception as DASException.
        if(mdDefn != null && mdDefn instanceof Report){          
          if(mdDefn.isError()) 
            throw new BISvsException("Metadata Error: " + mdDefn.getErrorDetails());
        } else
          throw new BISvsException("Unable to get metadata for Report: " + reportPaths[iDataSet]);

        reportDefn = (Report)mdDefn;
        // The criteria must be SimpleCriteria. Any other kind fails the cast, and the same catch
        // wraps the ClassCastException.
        critDefn = (SimpleCriteria)reportDefn.getCriteria();
        columns = critDefn.getColumns();
        colCount = columns.size();

        if (colCount > 0) {
          oracle.xdo.dataengine.util.schema.DataType t;
          rptReturn = new JBIPSReportCriteria(colCount);
          Column col;
          elements = new ArrayList<DataElement>();
          DataElement e;
          for(int iCol=0; iCol < colCount; iCol++) {
            col = columns.get(iCol);
            rptCol = rptReturn.new Column();
            rptCol.mID = col.getId();
            rptCol.mName = col.getDisplayName();
            // Double quotes in display names become &quot; here. The dashboard variant removes
            // them instead, so the same report yields different element names on the two paths.
            rptCol.mName = rptCol.mName.replaceAll("\"", "&quot;");
            rptCol.mType = col.getRpdDataType();
            t = mapBIDataTypeToBIPDataModelDataType(rptCol.mType);
            // The column ID serves as both the element name and its value. Positions are one
            // based, so the first column is 1.
            e = DataElement.createElements(rptCol.mID, 
                                           rptCol.mName, 
                                           t, rptCol.mID, 0, (iCol+1));
            elements.add(e);
          }

          // Group names follow the report's position, not the number of groups made. If the second
          // of three reports has no columns, the groups are G_1 and G_3. The data set for the
          // column-less report is still added above.
          int GrpIndex = iDataSet + 1;
          String grpName = "G_" + GrpIndex;
          MetaData md = MetaData.createMetadata(grpName,grpName,ds,elements,
                                                null,null,null);

          metadata.add(md);
        }
      }        
      xdmSchema.setDataSets(datasets);
      // All groups hang under one DATA_DS structure, in report order.
      xdmSchema.createStructure("DATA_DS", metadata);
     
    } catch(Exception e) {
      String msg = "Get BISvsException on calling JBIPSConnectionImp:createXDMSchema().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    
    return xdmSchema;
  }

  /**
   * Collects the report definitions behind a page's report views, in view order. Each
   * DashboardReportView is cast to DashboardReportViewDefn, so any other implementation raises
   * ClassCastException. The page must have a non-null view list.
   */
  private static List<Report> findAnalyticsReportsInDashboardPage(DashboardPage dashboardPage) {
    List<Report> reports = new ArrayList<Report>();
    for (DashboardView  dashboardView : dashboardPage.getDashboardViews()) {
      if (dashboardView instanceof DashboardReportView) {
        DashboardReportView reportView = (DashboardReportView)dashboardView;
        reports.add(((DashboardReportViewDefn)reportView).getReportDefn());
      }
    }
    return reports;
  }

  /**
   * Builds a schema the same way as createXDMSchema. The data sets come from the page's report
   * views and the parameters from its prompts. The variable name of each parameter is appended to
   * paramList.
   */
  private Schema createXDMSchemWPrompts(DashboardPage dashboardPage,
                                        String schemaName,
                                        String descr, 
                                        ArrayList<String> paramList) throws DASException {

    Schema xdmSchema = null;
    Report reportDefn;
    SimpleCriteria critDefn;
    List<Column> columns;
    int colCount;
    List<DataElement> elements;

    try {

      xdmSchema = DataSchema.createSchema(4);
      xdmSchema.setName(schemaName);

      if (descr == null)
        xdmSchema.setDescription("Data Model definition for " + schemaName);
      else
        xdmSchema.setDescription(descr);

      List<String> reportPaths = new ArrayList<String>();
      for (Report report : findAnalyticsReportsInDashboardPage(dashboardPage)) {
        // The report's name serves as its catalog path, both for the data set and for the metadata
        // lookup.
        reportPaths.add(report.getName());
      }

      List<Property> props = new ArrayList<Property>();
      props.add(new Property(Property.name.scalable_mode, Property.value.Off));
      props.add(new Property(Property.name.include_parameters, Property.value.True));
      props.add(new Property(Property.name.include_rowsettag, Property.value.False));
      props.add(new Property(Property.name.xml_tag_case, Property.value.As_are));
      xdmSchema.setProperties(props);
      
      List<Parameter> params = new ArrayList<Parameter>();
      ArrayList<ParamStruct> dbParams = getDashboardParams(dashboardPage);
      String formatMask = null;
      ParamStruct dbParam;
      for (int i=0; i < dbParams.size(); i++) {
        dbParam = dbParams.get(i);
        if (dbParam.mType == oracle.xdo.dataengine.util.schema.DataType.Date ) {
          // Date parameters get a day-month-year mask with a two-digit day and month and a
          // four-digit year. All other types become text parameters, multi-valued only when the
          // prompt's max choice is -1.
          formatMask = "dd-MM-yyyy";
          params.add(Parameter.createDateParameter(dbParam.mVarName, 
                                                   dbParam.mDescr, 
                                                   dbParam.mType,
                                                   null,
                                                   formatMask,
                                                   null,
                                                   null));
        } else {
          formatMask = null;
          params.add(Parameter.createTextParameter(dbParam.mVarName, 
                                                   dbParam.mDescr, 
                                                   dbParam.mType,
                                                   null, 
                                                   dbParam.mEnableMVal,
                                                   false));
        }
        // paramList receives the variable names in the same order the parameters are added.
        paramList.add(dbParam.mVarName);
      }
      xdmSchema.setParameters(params);

      List<DataSet> datasets = new ArrayList<DataSet>();
      List<MetaData> metadata = new ArrayList<MetaData>();

      int dataSetCount = reportPaths.size();
      for(int iDataSet=0; iDataSet < dataSetCount; iDataSet++)
      {  
        DataSet ds = DataSet.createDataSet(DataSourceObject.Type.answer);
        int pos = reportPaths.get(iDataSet).lastIndexOf("/") + 1;
        String reportSetName = reportPaths.get(iDataSet).substring(pos);
        ds.setName(reportSetName);
        ds.setReportPath(reportPaths.get(iDataSet));
        datasets.add(ds);

        //Get report definition to get the columns info
        JBIPSReportCriteria rptReturn = null;
        JBIPSReportCriteria.Column rptCol;
        MetadataObjDefn mdDefn = mMetaDataSvs.getMetadataObjDefn(reportPaths.get(iDataSet),
                                                                 mMetaDataSvsOpts);
        if(mdDefn != null && mdDefn instanceof Report){          
          if(mdDefn.isError()) 
            throw new BISvsException("Metadata Error: " + mdDefn.getErrorDetails());
        } else
          throw new BISvsException("Unable to get metadata for Report: " 
                  + reportPaths.get(iDataSet));

        reportDefn = (Report)mdDefn;
        critDefn = (SimpleCriteria)reportDefn.getCriteria();
        columns = critDefn.getColumns();
        colCount = columns.size();

        if (colCount > 0) {
          oracle.xdo.dataengine.util.schema.DataType t;
          rptReturn = new JBIPSReportCriteria(colCount);
          Column col;
          elements = new ArrayList<DataElement>();
          DataElement e;
          for(int iCol=0; iCol < colCount; iCol++) {
            col = columns.get(iCol);
            rptCol = rptReturn.new Column();
            rptCol.mID = col.getId();
            rptCol.mName = col.getDisplayName();
            // Double quotes are removed here rather than escaped as in createXDMSchema.
            rptCol.mName = rptCol.mName.replaceAll("\"", "");
            rptCol.mType = col.getRpdDataType();
            t = mapBIDataTypeToBIPDataModelDataType(rptCol.mType);
            e = DataElement.createElements(rptCol.mID,
                                           rptCol.mName,
                                           t, rptCol.mID, 0, (iCol+1));
            elements.add(e);
          }

          int GrpIndex =iDataSet+1;
          String grpName = "G_" + GrpIndex;
          MetaData md = MetaData.createMetadata(grpName,grpName,ds,elements,
                                                null,null,null);

          metadata.add(md);
        }
      }
      xdmSchema.setDataSets(datasets);
      xdmSchema.createStructure("DATA_DS", metadata);

    } catch(Exception e) {
      String msg = "Get BISvsException on calling JBIPSConnectionImp:createXDMSchema().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }

    return xdmSchema;
  }

  /**
   * this method will create a dataModel file for a given report path's array
   *  
   * @param reportPaths String[] - Report paths names array
   * @param name String - Name of schema
   * @param descr String - Description string of schema
   * @param XDMFile String - Path of output schema file
   * @throws DASException - if the data model cannot be created or written
   */
  public void createXDMToFile(String[] reportPaths, 
                              String name,
                              String descr, 
                              String XDMFile) throws DASException {
    try {
      Schema xdmSchema = createXDMSchema(reportPaths, name, descr);
      xdmSchema.writeSchema(XDMFile);
    } catch (Exception e) {      
      String msg = "Get BISvsException on calling JBIPSConnectionImp:createXDM().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
  }

  /**
   * This method creates a data model file for the reports of a dashboard page,
   * with the dashboard's prompt variables added to the data model as parameters.
   *  
   * @param dashboardPagePath String - Path of the dashboard page
   * @param name String - Name of schema
   * @param descr String - Description string of schema
   * @param XDMFile String - Path of output schema file
   * @return ArrayList<String> - The names of the parameters
   * @throws DASException - if the data model cannot be created or written
   */
   public ArrayList<String> createXDMWPromptsToFile(String dashboardPagePath,
                                                    String name,
                                                    String descr,
                                                    String XDMFile) throws DASException {

    ArrayList<String> paramList = new ArrayList<String>();
    try {
      // An object at this path that is not a DashboardPage fails the cast, and the same catch
      // wraps the error.
      DashboardPage mDSPage = (DashboardPage)mMetaDataSvs.getMetadataObjDefn(dashboardPagePath,
                                                                              mMetaDataSvsOpts);
      // A missing page, or one flagged as an error, throws here. The catch below wraps that
      // DASException in another one with a generic message.
      if(mDSPage != null){
        if(mDSPage.isError()) 
          throw new DASException("Metadata Error on Dashboard Page: " 
                  + mDSPage.getErrorDetails());
      } else
          throw new DASException("Unable to get metadata for Dashboard Page: " 
                  + dashboardPagePath);

      Schema xdmSchema = createXDMSchemWPrompts(mDSPage, name, descr, paramList);
      xdmSchema.writeSchema(XDMFile);
    } catch (Exception e) {
      String msg = "Get BISvsException on calling JBIPSConnectionImp:createXDM().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    // On any failure the method throws, so a partly filled list is never returned.
    return paramList;
   }

  /**
   * this method will create a data model in the catalog for a given report path's array
   *  
   * @param reportPaths String[] - Report paths array
   * @param catalogPath String - data model path in oracle catalog server
   * @param descr String - description of the data model
   * @throws DASException - if the data model cannot be created
   */
  private void createXDMInCatalog(String[] reportPaths, String catalogPath, 
                                  String descr) throws DASException {
    ByteArrayOutputStream out = null;
    try{
      String reportName = "";
      // lastIndexOf gives -1 when there is no slash, so the whole path becomes the name. If the
      // only slash is the first character, as in "/Model", the name stays empty. For
      // "/shared/Sales/Model" the name is "Model".
      int pos = catalogPath.lastIndexOf('/');
      if (pos != 0)
        reportName = catalogPath.substring(pos+1);
      Schema xdmSchema = createXDMSchema(reportPaths, reportName, descr);
      out = new ByteArrayOutputStream();
      // The schema is written to memory first so its bytes can be handed to the data model as an
      // input stream.
      xdmSchema.writeSchema(out);
      DataModel dataModel = BipObjectFactory.getInstance().
                                                           createDataModel(catalogPath);
      //Put the byte array stream into dataModel
      dataModel.setInputStream(new ByteArrayInputStream(out.toByteArray()));
      dataModel.setDescription(descr);
      //Store the object to CatalogSer
      oracle.xdo.servlet.GlobalContext.getCatalogService().create(dataModel);     
    } catch(Exception e){
      String msg = "Get BISvsException on calling JBIPSConnectionImp:createXDMInCatalog().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }finally{  
      // Runs whether or not the data model was created; out is still null if the failure came
      // before it was made.
      DASUtil.safeClose(out);
    }
  }

  /**
   * This method creates a data model in the catalog for the reports of a
   * dashboard page, with the dashboard's prompt variables added to the data
   * model as parameters.
   *  
   * @param dashboardPage DashboardPage - dashboard page object
   * @param catalogPath String - data model path in oracle catalog server
   * @param descr String - description of the data model
   * @return ArrayList<String> - The names of the parameters
   * @throws DASException - if the data model cannot be created
   */
  private ArrayList<String> createXDMWPromptsInCatalog(DashboardPage dashboardPage,
                                                       String catalogPath,
                                                       String descr) throws DASException{
    ByteArrayOutputStream out = null;
    ArrayList<String> paramList = new ArrayList<String>();
    try{
      String reportName = "";
      // Same naming rule as createXDMInCatalog: no slash keeps the whole path, and a single
      // leading slash leaves the name empty.
      int pos = catalogPath.lastIndexOf('/');
      if (pos != 0)
        reportName = catalogPath.substring(pos + 1);
      Schema xdmSchema = createXDMSchemWPrompts(dashboardPage,
                                                reportName, descr, paramList);
      out = new ByteArrayOutputStream();
      xdmSchema.writeSchema(out);
      DataModel dataModel = BipObjectFactory.getInstance().
                                                           createDataModel(catalogPath);
      //Put the byte array stream into dataModel
      dataModel.setInputStream(new ByteArrayInputStream(out.toByteArray()));
      dataModel.setDescription(descr);
      //Store the object to CatalogSer
      oracle.xdo.servlet.GlobalContext.getCatalogService().create(dataModel);
    } catch(Exception e){
      String msg = "Get BISvsException on calling JBIPSConnectionImp:createXDMInCatalog().";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }finally{
      // Runs whether or not the data model was created; out is still null if the failure came
      // before it was made.
      DASUtil.safeClose(out);
    }
    return paramList;
  }

  /**
   * This method creates a data model in the catalog for a given report path's
   * array, failing if one already exists at the path
   *  
   * @param reportPaths String[] - Report paths array
   * @param catalogPath String - data model path in oracle catalog server
   * @param descr String - description of the data model
   * @throws DASException - if the data model exists or cannot be created
   */
  public void createXDM(String[] reportPaths, String catalogPath, 
                        String descr) throws DASException {
    try{
      DataModel oldDataModel =
              (DataModel)GlobalContext.getCatalogService().get(catalogPath, Load.Basic);
      // The "already exists" exception is caught by the catch below. It reaches the caller wrapped
      // inside the failure message that names the path.
      if (oldDataModel != null) {
        String msg = "A data model with the same name already exists.";
        throw new DASException(msg); 
      }
      createXDMInCatalog(reportPaths, catalogPath, descr);
    } catch(Exception e) {
      String msg = "Failure on creating data model " + catalogPath + " in Catalog.";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }    
  }

  /**
   * This method creates a data model in the catalog for the reports of a
   * dashboard page, with the dashboard's prompt variables added to the data
   * model as parameters. It fails if a data model already exists at the path.
   *  
   * @param dashboardPage DashboardPage - dashboardPage object
   * @param catalogPath String - data model path in oracle catalog server
   * @param descr String - description of the data model
   * @return ArrayList<String> - The names of the parameters
   * @throws DASException - if the data model exists or cannot be created
   */
  public ArrayList<String> createXDMWPrompts(DashboardPage dashboardPage,
                                             String catalogPath,
                                             String descr) throws DASException{
    ArrayList<String> paramList = new ArrayList<String>();

    try{
      DataModel oldDataModel =
              (DataModel)GlobalContext.getCatalogService().get(catalogPath, Load.Basic);
      // As in createXDM, the "already exists" exception is wrapped by the catch below.
      if (oldDataModel != null) {
        String msg = "A data model with the same name already exists.";
        throw new DASException(msg);
      }
      paramList = createXDMWPromptsInCatalog(dashboardPage, catalogPath, descr);
    } catch(Exception e) {
      String msg = "Failure on creating data model " + catalogPath + " in Catalog.";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
    return paramList;
    }
}
