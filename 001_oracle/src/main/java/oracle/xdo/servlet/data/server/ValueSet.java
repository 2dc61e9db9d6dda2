package oracle.xdo.servlet.data.server;

/**
 * A list of values with their labels, as a parameter's list offers them.
 */
public interface ValueSet
{
  String[] getLabels();

  String[] getValues();
}
