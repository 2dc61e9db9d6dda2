/*
 * Base of the parser's wrappers, holding the member name and axis each one carries.
 */
package oracle.xdo.xdoaccess;

public abstract class WrapperComponent
{
    public String memberName;
    public String aXis;
}
