/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans;

public interface OAWebBeanContainer
{
  String getControllerClass();

  String getApplicationModuleDefinitionName();
}
