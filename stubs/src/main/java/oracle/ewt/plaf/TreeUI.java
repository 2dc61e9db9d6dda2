/*
 * Stand-in for TreeUI of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.plaf;

/** The look of a tree; the stand-in has one. */
public class TreeUI
{
}
