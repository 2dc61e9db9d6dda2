package oracle.xdo.semantic;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;

/**
 * Root of the Data Model hierarchy.
 * 
 **/
public class DataModel 
{
    List<Cube> mCubes = new ArrayList<Cube>();
    List<Parameter> mParams = new ArrayList<Parameter>();
    
    private int mFetchSize = 0;
    
    DataModel()
    {
    }

    /**
     * Create a new, empty DataModel instance. Use addCube() to
     * add Cube objects to the new DataModel.
     * 
     * @return A new DataModel instance
     */
    public static DataModel createInstance() {
        return new DataModel();
    }
    
    /**
     * Create a new DataModel instance from a 'DataModel Configuration Document',
     * an XML configuration format for Data Models.
     * 
     * @param pConfigIs InputStream containing the XML data model configuration
     * @return A DataModel instance constructed from the input stream
     * @throws XDOException 
     */
    public static DataModel createInstance(
            InputStream pConfigIs,
            List <Connection> pConnections)
        throws XDOException
    {
        try {
            return DataModelConfigReader.parse(pConfigIs, pConnections);
        }
        catch (Exception e) {
                throw new XDOException(e);
        }
    }

    public void renderBusinessViewXML(OutputStream pBusinessViewXml)
        throws XDOException {
        DataAccessHelper.renderMetaDataXML(getCubes(),
                                           pBusinessViewXml);
    }

    public void renderBusinessViewXMLWithNoHierarchy(OutputStream pBusinessViewXml)
        throws XDOException {
        QueryField.FieldType[] excludes = 
            {QueryField.FieldType.HIERARCHY };
        
        DataAccessHelper.renderMetaDataXML(getCubes(),
                                           pBusinessViewXml,
                                           excludes );
    }

    public QuerySet constructQuery(InputStream       pLayout,
                                   Map<String, String> pDataTypeMap,
                                   Map<String, String> pParsingProperties)
        throws XDOException {
        LayoutParser parser = new LayoutParser(this,
                                               pDataTypeMap,
                                               pParsingProperties);

        QuerySet qset = parser.parse(pLayout);

        parser = null;
        return qset;
    }

    /**
     * Execute the queries on the given QuerySet, bind parameter values into the Query
     * objects (the QuerySet content) prior to front end main data fetch.
     * 
     * @param pQuery QuerySet to be executed. Queries in this QuerySet
     * must correspond to Cube objects in this DataModel.
     * @param pDataXml Data output stream
     * @throws XDOException 
     */
    public void executeQuery(QuerySet pQuery,
                             OutputStream pDataXml)
        throws XDOException {

        // Binding must come first so the queries carry the parameter fields when they run.
        bindParameters(pQuery);
        DataAccessHelper.executeQuery(pQuery.getQueries().values(),
                                      getParameters(),
                                      pDataXml,
                                      mFetchSize);
    }

    /**
     * Binds parameters in this DataModel into every query whose cube matches
     * the cube of the parameter.
     * @param pQuery
     */
    private void bindParameters(QuerySet pQuery)
    {
        QueryField f = null;
        
        // loop through parameters
        for( Parameter p : this.getParameters() )
        {

            String name = p.getName();

            // create primary query field
            try {
                f = new QueryField(name);
            }
            catch (InvalidFieldPathException e) {
                // A parameter whose name is not a valid field path is logged and skipped, and the
                // remaining parameters are still bound.
                Logger.log(e.getMessage(), Logger.STATEMENT);
                continue;
            }

            Object value = p.getValue();
            // A parameter without a value binds nothing; its field was built only to check the
            // name.
            if( value == null ) 
                continue;
            
            f.setValue(p.getValue());
            // set type
            switch(p.getType())
            {
                case DATE:
                    f.setDataType(QueryField.FieldDataType.DATE);
                    break;
                case INTEGER:
                case FLOAT:
                case DOUBLE:
                case LONG:
                    f.setDataType(QueryField.FieldDataType.NUMBER);
                    break;
                default:
                    f.setDataType(QueryField.FieldDataType.TEXT);
                    break;
            }

            // set operator
            switch(p.getOperator())
            {
                case IN:
                    f.setOperator(QueryField.OperatorType.IN);
                    break;
                case LIKE:
                    f.setOperator(QueryField.OperatorType.LIKE);
                    break;
                case BEGINS_WITH:
                case BETWEEN:
                case CONTAINS_ALL:
                case CONTAINS_ANY:
                case ENDS_WITH:
                case GREATER:
                case GREATER_OR_EQUAL:
                case LESS:
                case LESS_OR_EQUAL:
                case NOT_IN:
                case NOT_LIKE:
                    f.setOperator(QueryField.OperatorType.valueOf(p.getOperator().name()));
                    break;
                default:
                    break;
            }

            // loop through each query
            for( Query q : pQuery.getQueries().values() )
            {
                // Binding is by cube id. The field path names a cube, and the field is added to
                // every query on that cube. If no query uses that cube, the field is added to
                // none.
                if( !q.getCube().getId().equals(f.getCubeId()))
                    continue;
                
                // The data type map is updated only after the query accepts the field. A rejected
                // field is logged, and the remaining queries still receive it.
                try {
                    q.addParameter(f);
                    pQuery.getDataTypeMap().put( f.getDataPath(), f.getOriginalDataType() );
                } catch (XDOException ex) {
                    Logger.log(ex.getMessage(), Logger.STATEMENT);
                }
            }
        }
    }

    /**
     * @return name of the default connection of the default cube
     */
    public String getDefaultConnectionId() {
        return getDefaultCube() == null? null : getDefaultCube().getConnection().getName();
    }

    /**
     * @return application that the default cube belongs to
     */
    public String getDefaultApplicationName() {
        return getDefaultCube() == null? null : getDefaultCube().getApplicationName();
    }

    /**
     * @return the name of the default cube
     */
    public String getDefaultCubeName() {
        return getDefaultCube() == null? null : getDefaultCube().getCubeName();
    }



    /**
     * Generate a business view XML from the given cube list.
     * 
     * @param cubes  a list of Cube objects
     * @param pBusinessViewXml output stream for business view XML
     * @throws XDOException
     */
    public static void renderBusinessViewXML(List <Cube> cubes,
                                             OutputStream pBusinessViewXml)
        throws XDOException
    {
        DataAccessHelper.renderMetaDataXML(cubes, pBusinessViewXml);
    }
    
    /**
     * Generate a business view XML from the given cube list with no hierarchy information.
     * 
     * @param cubes  a list of Cube objects
     * @param pBusinessViewXml output stream for business view XML
     * @throws XDOException
     */
    public static void renderBusinessViewXMLWithNoHierarchy(List <Cube> cubes,
                                                            OutputStream pBusinessViewXml)
        throws XDOException
    {
        DataAccessHelper.renderMetaDataXML(cubes,
                                           pBusinessViewXml,
                                           new QueryField.FieldType[] { QueryField.FieldType.HIERARCHY } );
    }
    
    /**
     * Obtain path map for the given field set. The field set is represented by
     * set of field paths (how a business view XML defines paths).
     * For instance, a set of Q1.CUSTOMER.GENDER and Q1.FINANCIAL.FINANCIAL will have
     * paths/finances/gender and paths/finances/revenue paths, respectively.
     * This method will obtain below map:<br/>
     * paths/finances/gender-> Q1.CUSTOMER.GENDER<br/>
     * paths/finances/revenue-> Q1.FINANCIAL.FINANCIAL<br/>
     * <br/>
     * Invalid entires will discarded.
     * @param pOriginalPaths a set of XDO Path. e.g., Q1.CUSTOMER.GENDER
     * @return a map between Data Path and XDO Path
     */
    public static Map<String,String> getPathMap(Set<String> pOriginalPaths)
    {
        Map<String,String> map = new HashMap<String,String>( pOriginalPaths.size() );
        QueryField qf;
        
        for( String path : pOriginalPaths )
        {
            try {
                qf = new QueryField(path);
                
                // When two paths resolve to the same data path, only one survives: the one the set
                // yields last.
                map.put(qf.getDataPath(), path);
            } catch (InvalidFieldPathException ex) {
                // invalid paths are skipped
            }
        }
        
        return map;
    }

    public void writeTo(OutputStream pOs)
        throws XDOException 
    {
        DataModelConfigWriter.render(this, pOs);
    }
    
    public int getFetchSize() {
        return mFetchSize;
    }

    public void setFetchSize(int pFetchSize) {
        this.mFetchSize = pFetchSize;
    }
    
    public List <String> executeMemberQuery(String pTargetFieldPath,
                                            Map <String, String []> pFilter)
        throws XDOException {

        if (getCubes() == null)
            throw new XDOException("Given cube list is null.");

        // convert string to QueryField
        QueryField f = new QueryField(pTargetFieldPath);

        // The first cube whose id matches the field path's cube id answers the query.
        for (Cube c : getCubes()) {
            if (f.getCubeId().equals(c.getId()))
                return DataAccessHelper.executeMemberQuery(c, 
                                                           pTargetFieldPath,
                                                           pFilter
                                                           );
        }

        throw new XDOException("Given cube list doesn't contain the target field: [" +
                               pTargetFieldPath + "]");
    }

    public void addCube(Cube pCube)
    {
        // Cubes are deduplicated by equals, so adding the same cube twice keeps one entry.
        // Parameters are not deduplicated.
        if( !mCubes.contains(pCube) )
            mCubes.add(pCube);
    }

    public Cube getDefaultCube()
    {
        // A cube flagged default wins; otherwise the first cube added is used. An empty model has
        // no default, and the getDefault getters then return null.
        for( Cube c : mCubes )
            if( c.isDefault() )
                return c;
        
        return (mCubes.size() > 0 )? mCubes.get(0) : null;
    }

    public List<Cube> getCubes() {
        return mCubes;
    }

    public Cube getCube(String pId)
    {
        for( Cube c : mCubes )
        {
            if( pId.equals(c.getId()) )
                return c;
        }

        return null;
    }

    public void removeCube(Cube pCube)
    {
        mCubes.remove(pCube);
    }

    public void addParameter(Parameter pParam)
    {
        mParams.add(pParam);
    }

    public List<Parameter> getParameters() {
        return mParams;
    }

    public void removeParameter(Parameter pParam)
    {
        mParams.remove(pParam);
    }


    /**
     * Set parameters in the order of the argument. If the same parameter(by name) exists,
     * the attributes of the current parameter are kept but the value is taken
     * from the parameter in the argument
     * @param pParams new parameters
     */
    public void setParameters(List<Parameter> pParams)
    {
        // mParams is replaced as a whole after the loop. A list obtained earlier from
        // getParameters no longer reflects this model.
        List <Parameter> params = new ArrayList <Parameter>();
        boolean found = false;
        Parameter p;

        // The result follows the argument's order and holds only copies, and existing parameters
        // not named in the argument are dropped. Example: with existing A and B, an argument of B2
        // and C gives a copy of B carrying B2's value, then a copy of C; A is gone.
        for( Parameter pParam : pParams )
        {
            found = false;
            for( Parameter mParam : mParams)
            {
                // Names are compared exactly, and a null name in the argument throws. A name
                // repeated in the argument yields two entries.
                if( pParam.getName().equals(mParam.getName()) )
                {
                    found = true;
                    p = mParam.clone();
                    p.setValue(pParam.getValue());
                    params.add(p);
                    break;
                }
            }

            if(found == false)
                params.add(pParam.clone());
        }

        mParams = params;
    }
    
}
