/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;

public interface OADBTransaction extends DBTransaction
{
  int getUserId();

  String getUserName();

  int getResponsibilityId();

  int getResponsibilityApplicationId();

  int getSecurityGroupId();

  String getCurrentLanguage();

  Date getCurrentDBDate();

  Number getSequenceValue(String sequenceName);

  String getProfile(String name);

  String getMessage(String appShortName, String messageName, MessageToken[] tokens);

  OANLSServices getOANLSServices();

  Object getValue(String name);

  void putValue(String name, Object value);

  void removeValue(String name);

  void clearValues();

  Object getTransientValue(String name);

  void putTransientValue(String name, Object value);

  void removeTransientValue(String name);

  boolean isLoggingEnabled(int level);

  void writeDiagnostics(Object module, String message, int level);

  OAViewDef createViewDef();

  OAEntityExpert getExpert(EntityDefImpl def);

  OAApplicationModule findApplicationModule(String name);

  OAApplicationModule createApplicationModule(String name, String defName);

  void setMultiOrgAccess(String orgId, String securityProfileId, String appShortName);

  void clearEntityCache(String entityDefName);

  java.sql.Connection getJdbcConnection();

  void setMultiOrgPolicyContext(String accessMode, long orgId);

  boolean isBatchProcessingMode();

  String getSID();

  oracle.apps.fnd.functionSecurity.FunctionSecurity getFunctionSecurity();

  boolean testFunction(String functionName);
}
