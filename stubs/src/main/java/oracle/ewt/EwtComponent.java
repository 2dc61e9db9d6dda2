/*
 * Stand-in for EwtComponent of the maker's lightweight widget toolkit, which is not served: a thin layer
 * over AWT with the members that the desktop viewers call.
 */
package oracle.ewt;

public class EwtComponent extends oracle.ewt.lwAWT.LWContainer
{
}
