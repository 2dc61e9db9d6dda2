package com.garsaza.access;

import java.sql.SQLException;
import java.util.ArrayList;

import oracle.xdo.xdoaccess.MetaDataMemberEx;

/**
 * Connection to a multidimensional source. Catalogs contain cubes, and cubes contain dimensions,
 * hierarchies and members, all addressed by name. Methods without a throws clause declare no
 * checked error.
 */
public interface MDConnection extends Connection {

    /**
     * This method will retrieve a list of catalogs available for the datasource.
     *
     * @return Array of available catalogs, or null when catalogs are not supported by the MD source.
     */
    public String[] getCatalogs();

    /**
     * This method will return a list of cubes available for execution with the given catalog (for example datasource).
     *
     * @param catalogNameString - Indicates the name of the catalog (for example datasource).
     *
     * @return Array of String containing the list of available cube for this catalog
     *
     * @exception DataAccessException - data access failed.
     *
     * @exception SQLException - Indicates the server finds errors when executing the query.
     */
    public String[] getCubes( String catalogNameString )
        throws DataAccessException, SQLException;

    /**
     * Get a list of all the aliases existing in the given catalog and cube.
     *
     * @param catalog Indicates the catalog name.
     * @param cube Indicates the name of the cube.
     *
     * @return Aliases
     */
    public String[] getAliases( String catalog, String cube );

    /**
     * This method will return the list of query members for the given members.
     *
     * @param catalogNameString - Indicates the name of the catalog(for example datasource).
     * @param cubeNameString - Indicates the name of the cube.
     * @param members - Indicates the list of members passed to the query object.
     *
     * @return ArrayList<MetaDataMemberEx> - A list of members.
     */
    public ArrayList<MetaDataMemberEx> getQueryMembers( String catalogNameString, String cubeNameString, String[] members );

    /**
     * This method will return the list of query members for a single member.
     *
     * @param catalogNameString - Indicates the name of the catalog (e.g. datasource).
     * @param cubeNameString - Indicates the name of the cube.
     * @param member - Indicates the member passed to the query object.
     *
     * @return ArrayList<MetaDataMemberEx> - A list of members.
     */
    public ArrayList<MetaDataMemberEx> getQueryMembers( String catalogNameString, String cubeNameString, String member );

    /**
     * For the given catalog, cube and dimension, get hierarchies.
     *
     * @param catalog Catalog name for query execution.
     * @param cube Cube name for query execution.
     * @param dimensionName Dimension name for query execution.
     *
     * @return ArrayList of hierarchy members.
     */
    public ArrayList<MetaDataMemberEx> getHierarchies( String catalog, String cube, String dimensionName );

    /**
     * This method will return the set of descendants of the given parent member.
     *
     * @param catalogNameString - Indicates the name of the catalog(for example datasource).
     * @param cubeNameString - Indicates the name of the cube.
     * @param dimensionNameString - Indicates the name of dimension.
     * @param treeOp - Indicates how to retrieve the elements relative to the parent.
     * @param parentValueString - Indicates the name of the parent whose descendants are returned.
     *
     * @return ArrayList<MetaDataMemberEx> - A list of descendant members.
     */
    public ArrayList<MetaDataMemberEx> getDimMemberDescendants( String catalogNameString, String cubeNameString, String dimensionNameString, String treeOp,
			String parentValueString );

    /**
     * For the given dimension, hierarchy name and level or generation number,
     * get a list of members.
     *
     * @param catalog Catalog name for query execution.
     * @param cube Cube name for query execution.
     * @param dimension Dimension name for query execution.
     * @param hierarchy Hierarchy name for query execution.
     * @param levelOrGenIn Level or generation number.
     *
     * @return ArrayList<MetaDataMemberEx> - A list of members.
     */
    public ArrayList<MetaDataMemberEx> getLevelsOrGenerations( String catalog, String cube, String dimension, String hierarchy, int levelOrGenIn );

    /**
     * This method will send the query execution to the current data source.
     *
     * @param query - Query to be executed.
     *
     * @return Rowset - Result of the query execution.
     * @exception DataAccessException - data access failed.
     */
    public Rowset execute( String query )
        throws DataAccessException;

    /**
     * This method will send the MDX query execution to the current data source.
     *
     * @param mdx - MDX query to be executed.
     *
     * @return Rowset - Result of the query execution.
     * @exception DataAccessException - data access failed.
     */
    public Rowset executeMDX( String mdx )
        throws DataAccessException;

    /**
     * Returns result data as a list of lists of String arrays. It declares Exception, so callers
     * must handle any checked exception, not only DataAccessException.
     */
    public ArrayList<ArrayList<String[]>> getMDDataArrayList( boolean returnRowSet ) throws Exception;
    
    /**
     * Returns the attributes of a dimension in a cube of a catalog, as MetaDataMemberEx entries
     * like the other member lookups; failures surface as DataAccessException.
     */
    public ArrayList<MetaDataMemberEx> getAttributes( String catalog, String cube, String dimension)
    	throws DataAccessException;

}
