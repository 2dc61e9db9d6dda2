/*
 * Data source that works through the BI security service. The constructor sorts the caller into
 * one of three kinds from the connection setting and, when run standalone, puts the server host
 * and port into the BI context. The open methods log on through SecuritySvs when mConnection or
 * the caller kind calls for it, and closeConnection logs off.
 */
package oracle.xdo.das.impl.JBIPS;

import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.security.SecuritySvs;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.impl.DASDataSourceImp;

public class JBIPSDataSourceImp extends DASDataSourceImp {
	private SecuritySvs mSecSvs;
	/**
	 * Set once by the constructor and read by openConnection(String) to skip logon for dashboard
	 * imports.
	 */
	private CALLER_TYPE mCallerType; 
	
	private enum CALLER_TYPE
	{
		SEMANTIC_INTEGRATED,
		SEMANTIC_STANDARDALONG,
		DASHBOARDIMPORT,
	}

	/**
	 * Leaves every field null; getDefaultConnection builds its connection on such an instance.
	 */
	public JBIPSDataSourceImp() {
		
	}
	
	public JBIPSDataSourceImp(ConnectionSetting connSetting) {
		mConnSetting = connSetting;
		
		mSecSvs = BISvsManager.getSecuritySvs();		
		
		//determine the caller type
		mCallerType = CALLER_TYPE.SEMANTIC_INTEGRATED;
		// A null mConnection with no user or no password means a dashboard import, which returns
		// before any context setup; a null mConnection with both means integrated; a non-null one
		// means standalone.
		if (connSetting.mConnection == null) //jbips server host:port
		{
			// no credentials: dashboard import
			if ((connSetting.mUser != null & connSetting.mPassword != null) == false)
			{
				mCallerType = CALLER_TYPE.DASHBOARDIMPORT;
				return;
			}
			
			mCallerType = CALLER_TYPE.SEMANTIC_INTEGRATED;
		}
		else {
			mCallerType = CALLER_TYPE.SEMANTIC_STANDARDALONG;
		}	
		
		//keep this for caller SEMANTIC_STANDARDALONG
		try {
			// With no domain config dir property, mConnection is split at its first colon, so
			// "host:9704" gives host "host" and port "9704"; the host goes into request scope and
			// the port into config.
			String domainConfiDir = System.getProperty("oracle.domain.config.dir");		
			if (domainConfiDir == null) {
				//We are running standalone
				//	- Need to set SAW server host 
				int pos = mConnSetting.mConnection.indexOf(':');
				String sawServerHost = mConnSetting.mConnection.substring(0, pos);
				String sawServerPort = mConnSetting.mConnection.substring(pos+1);			
				
				ContextSvs ctxtSvs = BISvsManager.getContextSvs();
				ctxtSvs.setValue("oracle.bi.presentation.sawserver.Host", Scope.REQUEST, sawServerHost);
				ctxtSvs.setConfigProperty("oracle.bi.presentation.sawserver.Port", sawServerPort);
				String msg;
				msg = "saw server : " + sawServerHost + " : sawServerPort : " + sawServerPort;
				Logger.log(this, msg, Logger.EXCEPTION);
			}
		}
		catch(BISvsException e)
		{
			Logger.log(this, "Failure on setting BIEE context.", Logger.EXCEPTION);
			Logger.log(this, e.getMessage(), Logger.EXCEPTION);			
		}
	}
	
	@Override
	public DASConnection openConnection() throws DASException {	
		DASConnection olapConn = null;	
		try {
			// Logon here only checks that the server accepts the stored credentials; with a null
			// mConnection no logon happens.
			if (mConnSetting.mConnection != null) //connect from outside BIEE, ping BIEE server			
			{				
				// Let's ping the server				
				mSecSvs.logon(mConnSetting.mUser, mConnSetting.mPassword);
			}	
			olapConn = new JBIPSConnectionImp(this);
		} catch (BISvsException e) {
			String msg = "Fail to open connection for user " + mConnSetting.mUser + ".";
			Logger.log(this, msg, Logger.EXCEPTION);
			throw new DASException(msg, e);
		}
		return olapConn;
	}
	
	@Override
	public DASConnection openConnection(String curUser) throws DASException {
		DASConnection olapConn = null;		
		try {			
			if (mCallerType != CALLER_TYPE.DASHBOARDIMPORT)
			{
				// A non-null curUser is passed to the five-argument logon along with the stored
				// credentials; otherwise the two-argument logon is used.
				if(curUser != null)
				{
					mSecSvs.logon(mConnSetting.mUser, mConnSetting.mPassword, curUser, null, null);
				}
				else
				{				
					mSecSvs.logon(mConnSetting.mUser, mConnSetting.mPassword);
				}
			}
			olapConn = new JBIPSConnectionImp(this);
		} catch (BISvsException e) {
			String msg = "Fail to open connection for user " + mConnSetting.mUser + ".";
			Logger.log(this, msg, Logger.EXCEPTION);
			throw new DASException(msg, e);
		}
		
		return olapConn;
	}
	
	@Override
	public void closeConnection() {		
		try {			
			mSecSvs.logoff();
		} catch (BISvsException e) {
			Logger.log(this, "Fail to shutdown BI Service Manager", Logger.EXCEPTION);
			Logger.log(this, e.getMessage(), Logger.EXCEPTION);
		}
	}

	@Override
	public JBIPSConnectionImp getDefaultConnection() throws DASException {
		// The connection wraps a fresh instance from the empty constructor, so it carries no
		// setting or security service from this one.
		JBIPSDataSourceImp imp = new JBIPSDataSourceImp();
		return new JBIPSConnectionImp(imp);
	}	
}
