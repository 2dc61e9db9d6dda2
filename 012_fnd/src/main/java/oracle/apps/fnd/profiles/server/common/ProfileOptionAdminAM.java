/*
 * Declares the operations that clients call on the profile option admin module: the value methods
 * are all keyed by an option id passed as a String, and one further method returns a Hashtable of
 * level lookups.
 */
package oracle.apps.fnd.profiles.server.common;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;

// ---------------------------------------------------------------------
// ---  Application Module Interface: ProfileOptionAdminAM
// ---    Interface class for application module - ProfileOptionAdminAM
// ---------------------------------------------------------------------
public interface ProfileOptionAdminAM extends ApplicationModule
{
  public static final String   RCS_ID="$Header: ProfileOptionAdminAM.java 120.0 2005/05/07 10:45:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");



    String validateValue(String optionId, String levelId, String levelValue);
    String getSiteValue(String optionId);
    String getApplValue(String optionId, String levelValue);
    /**
     * Unlike the other level value getters, this one takes two level values rather than one.
     */
    String getRespValue(String optionId, String levelValue1, String levelValue2);
    String getUserValue(String optionId, String levelValue);
    Hashtable getLevelLookups();
    
}
