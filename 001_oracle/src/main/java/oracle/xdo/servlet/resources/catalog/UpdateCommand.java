package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.util.Map;

import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;

/**
 * One kind of catalog update: it adds, removes or writes one object of an update request for the
 * catalog object it belongs to.
 */
public interface UpdateCommand
{
  public void execute(CatalogObject catalogObject, BipObject bipObject,
                      Map<ParameterKey, Object> parameters) throws IOException, SecurityException;
}
