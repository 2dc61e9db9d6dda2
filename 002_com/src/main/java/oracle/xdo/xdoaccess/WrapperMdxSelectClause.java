/*
 * Select clause carrying only the inherited axis and member name.
 */
package oracle.xdo.xdoaccess;

public class WrapperMdxSelectClause extends WrapperComponent
{
}
