package oracle.xdo.service.report.endeca;

import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.endeca.EndecaConnection;

/**
 * Loads a versioned Endeca provider by reflection. The class name is this package + "." + version
 * + ".EndecaDataSourceImpl", so version "v1" gives
 * oracle.xdo.service.report.endeca.v1.EndecaDataSourceImpl.
 */
public class EndecaServiceImpl {

	protected final static String m_pkgName = "oracle.xdo.service.report.endeca";
	protected final static String m_providerClassName ="EndecaDataSourceImpl";
	
	/**
	 * Create a new Endeca provider interface.
	 *
	 * @param  version String the version used for generating the class name to instantiate.
	 * @return valid Endeca provider interface
	 * @throws XDOException
	 */
	public static EndecaDataSource createService(String version,String url,String urlSuffix,String xdouserName)
		throws XDOException
	{
		String m_driver = m_pkgName+"."+version+"."+m_providerClassName;

		EndecaDataSource vod;
		  
		try{
			// newInstance requires a public no-argument constructor. Any failure here or in
			// createService is wrapped in XDOException.
			vod = (EndecaDataSource) (Class.forName(m_driver).newInstance());
			vod.createService(url,urlSuffix,xdouserName);
			return vod;   
		}catch(ClassNotFoundException e){
			throw new XDOException(e);
		}
		catch(InstantiationException e){
			throw new XDOException(e);
		}
		catch(IllegalAccessException e){
			throw new XDOException(e);
		}
		catch(Exception e){
			throw new XDOException(e);
		}
	}
	
	/**
	 * Get a list of data source names from the specified Endeca Server URL.
	 *
	 * @param  version String the version used for generating the class name to instantiate.
	 * @param  url String URL of Endeca Server or Endeca Server with XREG.
	 * @param urlSuffix String the URL suffix to be used with the connection.
	 * @param  xdouserName String the name of the XDO user initiating the list datastore call.
	 * @return list of data source names
	 * @throws XDOException
	 */
	public static List<String> getDataSourceNames(String version, String url,String urlSuffix,String xdouserName)
		throws XDOException
	{
		String m_driver = m_pkgName+"."+version+"."+m_providerClassName;

		List<String> dsNames = null;
		EndecaDataSource vod;
		  
		try{
			// Only the three reflection failures are caught and wrapped here. Other exceptions
			// from listDataSource propagate as thrown.
			vod = (EndecaDataSource) (Class.forName(m_driver).newInstance());
			dsNames = vod.listDataSource(url,urlSuffix,xdouserName);
		}catch(ClassNotFoundException e){
			throw new XDOException(e);
		}
		catch(InstantiationException e){
			throw new XDOException(e);
		}
		catch(IllegalAccessException e){
			throw new XDOException(e);
		}
		// Null is returned only if listDataSource itself returned null.
		return dsNames;
	}
	
    /**
     * Get a list of data source names from the specified Endeca Server Connection.
     *
     * @param ec EndecaConntection object containing all the information required to connect to Endeca Server.
     * @return list of data source names
     * @throws XDOException
     */
    public static List<String> getDataSourceNames(EndecaConnection ec)
        throws XDOException
    {
        String m_driver = m_pkgName+"."+ec.getVersion()+"."+m_providerClassName;

        List<String> dsNames = null;
        EndecaDataSource vod;
          
        try{
            vod = (EndecaDataSource) (Class.forName(m_driver).newInstance());
            dsNames = vod.listDataSource(ec.getEndecaProtocol()+ "://" + ec.getEndecaServer() + ":" +ec.getEndecaPort(),ec.getEndecaURLSuffix()+"/"+"control?wsdl",ec.getXdousername());
        }catch(ClassNotFoundException e){
            throw new XDOException(e);
        }
        catch(InstantiationException e){
            throw new XDOException(e);
        }
        catch(IllegalAccessException e){
            throw new XDOException(e);
        }
        return dsNames;
    }
}
