/*
 * Creates connections for a named data source, passing its connect string as the server along with
 * its property sheet to EssConnection.
 */
package com.garsaza.essacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;

public class EssDataSource        extends com.garsaza.access.DataSourceAdapter 
                                  implements Essacc
{
static final String  classname      = EssDataSource.class.getName();

public EssDataSource( String pName,String pDesc,String pConn)
{
 super(  pName,pDesc,pConn,classname );
}

public Connection open() throws DataAccessException
{
 return  new EssConnection( getConnectString(), getPropertySheet() );
}





}
