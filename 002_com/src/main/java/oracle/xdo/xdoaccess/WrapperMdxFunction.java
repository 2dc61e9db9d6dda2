/*
 * Function call with one list of operands for each Operand element.
 */
package oracle.xdo.xdoaccess;

import java.util.ArrayList;

public class WrapperMdxFunction extends WrapperComponent
{
    public String function;

    public ArrayList< ArrayList<WrapperMdxOperand> > operands;
}
