/*
 * Describes the driver as a property list built in initProperties: fixed support flags, plus
 * version strings read from the session's API and server. Flag values are "1" or "0".
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.brinera.ap.APException;

import java.util.StringTokenizer;
import java.util.Vector;

public class EESHssDriverCapabilities extends EESHssObject implements IEESHssObject {

	public EESHssDriverCapabilities(EESHssSession rSession) {
		super(rSession, null, "DriverCapabilities", null);
	}

	protected void initProperties() throws APException {
		super.initProperties();
		addProperty("ClassType", "DriverCapabilities");
        addProperty("ADMVersion", "11.1.2.2.000.0003");
        try {
        	String rstEDSJAPIVer = m_rSession.getJAPI_Session().getApiVersionDetail();
        	// Keeps only the text after the first colon, or the whole string if there is no colon,
        	// trimmed.
        	rstEDSJAPIVer = rstEDSJAPIVer.substring(rstEDSJAPIVer.indexOf(":")+1).trim();
        	StringTokenizer verToks = new StringTokenizer(rstEDSJAPIVer, ". ");
        	int nToken = 0;
        	String rstToken;
        	String rstDriversVersion = "";
        	// Splits on dots and spaces and takes at most five tokens, stopping at the first token
        	// that starts with "B". Tokens are joined without separators, and from the fourth
        	// token on a single-character token gets a leading 0. For example, tokens 1, 2, 3, 4,
        	// 5 give "1230405".
        	while (verToks.hasMoreTokens() && (nToken < 5) && 
        			(rstToken = verToks.nextToken()).startsWith("B") == false) {
        		if (++nToken >= 4 && rstToken.length() == 1) {
        			rstDriversVersion += "0";
        		}
        		rstDriversVersion += rstToken;
        	}
        	addProperty("Driver's Version", rstDriversVersion);
        	addProperty("Server's Version", m_rSession.getOlapServer().getOlapServerVersion());
        	// The EDS server version is added only when isEDS9_0_0 holds. The APS version is added
        	// only when isAPS9_3_0 also holds, and it reads "EMBEDDED" for an embedded session,
        	// otherwise the same text as the EDS version.
        	if (m_rSession.isEDS9_0_0()) {
        		String rstEDSServerVer = m_rSession.getJAPI_Session().getServerVersionDetail();
                String rstProp = (rstEDSServerVer.substring(rstEDSServerVer.indexOf(":")+1).trim());
            	addProperty("EDS Server's Version", rstProp);
                if (m_rSession.isAPS9_3_0()) {
                	addProperty("APS Server's Version", 
                		(m_rSession.isEmbedded() ? "EMBEDDED" : rstProp));
                }
        	}
        }
        catch (EssException e) {
        	// A failure in any version query is wrapped with key "1120", so none of the later
        	// flags are added.
        	throw m_rSession.createEESHssException("1120", e, e.getMessage());
        }
        addProperty("Is Support Persistence Data", "1");
        addProperty("Is Support Persistence MetaData", "1");
        addProperty("Is Support LRO", "1");
        addProperty("Is Support Zoom", "1");
        addProperty("Is Support Substitution Variable", "1");
        addProperty("Is Support Calc Script", "1");
        addProperty("Is Support User Member List", "1");
        addProperty("Is Support KeepOnly", "1");
        addProperty("Is Support RemoveOnly", "1");
        addProperty("Is Support Segment", "1");
        addProperty("Is Support Drill Through", "1");
        addProperty("Is Support MDX", (m_rSession.isMDXSupported() ? "1" : "0"));
        addProperty("IsMSLevel", "0");
	}

	public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException {
		return null;
	}

	public Vector getAssociatedObjects(String rstType) throws APException {
		return null;
	}
}
