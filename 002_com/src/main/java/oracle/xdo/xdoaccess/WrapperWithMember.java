/*
 * With-member definition: name, type, operand strings and a trailing clause.
 */
package oracle.xdo.xdoaccess;

import java.util.ArrayList;

public class WrapperWithMember extends WrapperComponent
{
    public ArrayList<String>   operands;
    public String              clause;
    public String              type;

}
