/*
 * One operand string with the OPERATION type active when it was read.
 */
package oracle.xdo.xdoaccess;

public class WrapperMdxOperand extends WrapperComponent
{
    public String function;
}
