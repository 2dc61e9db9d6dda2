package oracle.xdo.das.impl.ADM;

import com.brinera.ap.APException;
import com.brinera.ap.HssFactory;
import com.brinera.ap.IAPServer;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.impl.DASDataSourceImp;

/**
 * Data source for the RALNETIA and HFM types. It works through an IAPServer created from
 * connSetting.mConnection.
 */
public class ADMDataSourceImp extends DASDataSourceImp {	
	//driver constants
    public static final String ADM_DRIVER_EDS           = "adm:thin:com.brinera.ap.ees.EESHssDriver?";
	public static final String ADM_DRIVER_AS_NATIVE     = "adm:native:HssEssDriver?";
	public static final String ADM_DRIVER_HFM           = "adm:native:HsvADMDriver?";;
	public static final String ADM_DRIVER_PLANNING      = "adm:thin:com.brinera.ap.hsp.HspAdmDriver?";
	public static final String ADM_DRIVER_STAR_SCHEMA   = "adm:thin:com.brinera.ap.starschema.SSHssDriver?"; 
	public static final String ADM_DRIVER_ODBC          = "adm:thin:com.brinera.ap.odbo.Driver?";	
	
	private IAPServer mAdmServer = null;
	private APException mCreateError = null;
	
	public ADMDataSourceImp(ConnectionSetting connSetting) {
		mConnSetting = connSetting;
		
		try {
			// If createServer throws, the exception is printed and kept, and mAdmServer stays null.
			mAdmServer = HssFactory.createServer(connSetting.mConnection);
		} catch (APException e) {
		    e.printStackTrace();
		    mCreateError = e;
		}  
	}
	
	@Override
	public String getDefaultName() {
		return null;
	}
	
	@Override
	public DASConnection openConnection() throws DASException {
		// The URL is driver prefix, then the server (RALNETIA only), then credentials. For example,
		// RALNETIA with mConnection "host" gives
		// "adm:thin:com.brinera.ap.ees.EESHssDriver?olapServer=host;user=u;password=p;locale=en_US".
		// HFM has no olapServer part, and other types get no driver prefix.
		StringBuffer buffer = new StringBuffer();
        if (mConnSetting.mType == DASDataSource.Type.RALNETIA) {
        	buffer.append(ADM_DRIVER_EDS);
    		buffer.append("olapServer=");
    		buffer.append(mConnSetting.mConnection);
    		buffer.append(";");
        }
        else if (mConnSetting.mType == DASDataSource.Type.HFM) {
        	buffer.append(ADM_DRIVER_HFM);
        }
		buffer.append("user=");
		buffer.append(mConnSetting.mUser);
		buffer.append(";password=");
		buffer.append(mConnSetting.mPassword);
		buffer.append(";locale=en_US");
		String URL = buffer.toString();		
		
		if (mAdmServer == null) {
			String msg = "Fail to create server for user " + mConnSetting.mUser + ".";
			Logger.log(this, msg, Logger.EXCEPTION);
			throw new DASException(msg, mCreateError);
		}
		
		DASConnection olapConn = null;
		try {
			mAdmServer.openConnection(URL, null);
			olapConn = new ADMConnectionImp(this); 			
		} catch (APException e) {
			// The message names the user but never the password from the URL.
			String msg = "Fail to open connection for user " + mConnSetting.mUser + ".";
			Logger.log(this, msg, Logger.EXCEPTION);
			throw new DASException(msg, e);
		}
		
		return olapConn;
	}
	
	@Override
	public DASConnection openConnection(String curUser) throws DASException {
		return openConnection();
	}
	
	@Override
	public void closeConnection() {
		try {
			if (mAdmServer != null)
				mAdmServer.closeConnection();
		} catch (APException e) {
		    e.printStackTrace();
		}
	}	
	
	public IAPServer getAdmServer()
	{
		return mAdmServer;
	}
}
