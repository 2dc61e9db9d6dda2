package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.util.Map;

import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;

/**
 * One part of a catalog read: it builds the object (Basic) or adds a part to the object the
 * previous command returned, and returns the object.
 */
public interface LoadCommand
{
  public AbstractBipObject execute(AbstractBipObject bipObject, Map<ParameterKey, Object> parameters)
    throws IOException, SecurityException;
}
