/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import oracle.jbo.ViewObject;

public interface OAViewObject extends ViewObject
{
  java.io.Serializable invokeMethod(String methodName);

  java.io.Serializable invokeMethod(String methodName, Object[] args);

  java.io.Serializable invokeMethod(String methodName, Object[] args, Class[] types);
}
