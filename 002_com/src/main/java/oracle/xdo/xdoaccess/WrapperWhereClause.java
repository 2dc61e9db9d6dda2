/*
 * Filter where clause: starting set, from clause, where operands and filter function.
 */
package oracle.xdo.xdoaccess;

import java.util.ArrayList;

public class WrapperWhereClause extends WrapperComponent
{
    public String operationType;
    public String fromClause;
    public ArrayList<String> operands;
    public String segment;

}
