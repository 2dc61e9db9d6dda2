package com.ralnetia.api.session;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.domain.IEssDomain;

public class Ralnetia implements IRalnetia
{
	public Ralnetia(String v) {}
	public String getSessionId() { return null; }
	public IEssDomain signOn(String user, String password, boolean passwordIsToken, String userFunction, String providerUrl) throws EssException { return null; }
	public IEssDomain signOn(String user, String password, String domain, String providerUrl) throws EssException { return null; }
	public IEssDomain signOn(String token, String domain, String providerUrl) throws EssException { return null; }
	public void signOff() throws EssException {}
	public boolean isSignedOn() { return false; }
	public void changePassword(String newPassword) throws EssException {}
	public void setUserLocale(java.util.Locale locale, boolean useLocale) throws EssException {}
	public String getApiVersion() { return null; }
	public String getApiVersionDetail() { return null; }
	public String getServerVersionDetail() throws EssException { return null; }
}
