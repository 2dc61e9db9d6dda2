/*
 * Stand-in for EwtComponent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt;

import oracle.ewt.lwAWT.LWContainer;

/** A lightweight panel (flow layout until another is set) with an optional border painter. */
public class EwtComponent extends LWContainer
{
}
