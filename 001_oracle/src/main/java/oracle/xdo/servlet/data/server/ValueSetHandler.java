package oracle.xdo.servlet.data.server;

import java.util.HashMap;

import oracle.xdo.servlet.data.DataException;

/**
 * Gives the list of values (labels and values) that the parameters describe, e.g. a list of values
 * query.
 */
public interface ValueSetHandler
{
  public ValueSet get(HashMap parameters) throws DataException;
}
