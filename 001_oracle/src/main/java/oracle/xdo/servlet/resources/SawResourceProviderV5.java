/*
 * Declares a public class with no declared fields or methods.
 */
package oracle.xdo.servlet.resources;

public class SawResourceProviderV5
{

}
