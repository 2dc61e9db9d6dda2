/*
 * One step of a catalog delete, run on an object with the request's parameters.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.util.Map;
import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;

public interface DeleteCommand
{
  public void execute(BipObject bipObject, Map<ParameterKey, Object> parameters) throws IOException, SecurityException;
}
