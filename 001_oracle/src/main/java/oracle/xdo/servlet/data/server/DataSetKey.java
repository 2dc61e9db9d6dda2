package oracle.xdo.servlet.data.server;

/**
 * The key a fetched data set is kept under in the data repository; keys are equal when they name
 * the same fetch.
 */
public interface DataSetKey
{
}
