package oracle.xdo.xdoaccess;

import java.util.ArrayList;

/**
 * MD Selector Properties.
 * <br>
 * Contains properties to extract multi-dimensional data.
 *
 */
public class MDSelector {

	/**
	 * To store Catalog name
	 */
	public String catalog = "";
	/**
	 * To store Cube name
	 */
    public String cube = "";
	/**
	 * To store Query Cube
	 */
    public String querycube = "";
	/**
	 * To store Metadata Alias Table name
	 */
    public String aliasTable = "";
	/**
	 * To store Exact Level Name
	 */
    public String levels = "";
	/**
	 * To store Exact Generation Name
	 */
    public String generations = "";
	/**
	 * Columns Non-empty Flag
	 */
    public boolean colsNonEmptyFlag = false;
	/**
	 * Rows Non-empty Flag
	 */
    public boolean rowsNonEmptyFlag = false;
	/**
	 * Pages Non-empty Flag
	 */
    public boolean pagsNonEmptyFlag = false;
	/**
	 * Stores MDX Query
	 */
    public String mdxQuery = "";
	/**
	 * List of Wrapper Components.
	 */
    public ArrayList<WrapperComponent> componentWrappers;
	/**
	 * Dimension Properties
	 */
    public ArrayList<ArrayList> DimProperties;
}
