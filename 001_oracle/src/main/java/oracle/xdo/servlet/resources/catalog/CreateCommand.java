package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.util.Map;

import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;

/**
 * One part of a catalog create: it writes the object, or one of its parts, to the resource
 * provider.
 */
public interface CreateCommand
{
  public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
    throws IOException, SecurityException;
}
