package oracle.xdo.das.query;

import oracle.xdo.das.DASException;

/**
 * Provide the interfaces to get query result in XML format (raw data and metadata)
 */
public interface XMLResult 
{
    /** Set the current page
     * @param num
     */
    public void setCurrentPage(int num) ;
    
    /**
     * Set output XML format for result
     * @param flag
     */
    public void setXMLOutputFormat(boolean flag) ;

    /**
     * Get next page of query result if exists
     */
    public String next() throws DASException;        	
}
