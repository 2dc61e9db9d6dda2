package oracle.xdo.saw2bip.metadata.expression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.saw2bip.util.DataType;

/**
 * Defines function component of expression language.
 * This class is immutable.
 */
public class Function
{
    /**
     * Must stay declared above the constants at the bottom of the class. Static fields initialize
     * in textual order, so moving this line below them would leave it null when their constructors
     * call register.
     */
    private static Map<String, Function> map = new HashMap<String, Function>();

    /**
     * Duplicate names are rejected, so lookup stays unambiguous. Since every call comes from a
     * constant's initializer, a duplicate would fail class initialization.
     */
    private static void register(Function func)
    {
        String name = func.getFunctionName();

        if (map.containsKey(name))
        {
            throw new IllegalArgumentException(
                "Function with same name already exist.");
        }

        map.put(name, func);
    }

    /**
     * Looks up registered function definition by name.
     * @param name name of function definition. Case sensitive.
     * @return function definition if found. <code>null</code>, otherwise.
     */
    public static Function lookup(String name)
    {
        // Case sensitive: "count" finds COUNT, "Count" gives null. Entries are added only through
        // the private constructor, so the set of names is fixed once the class is initialized.
        return map.get(name);
    }

    private String functionName = null;
    private DataType returnValueDataType = null;
    private List<ParameterDefinition> parameters =
        new ArrayList<ParameterDefinition>();

    /**
     * Defines function.
     * @param functionName function name.
     * @param returnValueDataType data type of return value.
     * @param paramDefns parameter definitions.
     * @throws NullPointerException if <code>functionName</code> is
     * <code>null</code>.
     * @throws NullPointerException if <code>returnValueDataType</code> is
     * <code>null</code>.
     * @throws NullPointerException if there is any null parameter definition
     * exist in <code>paramDefns</code>.
     */
    private Function(String functionName,
        DataType returnValueDataType, ParameterDefinition... paramDefns)
    {
        // Name and return type are set before register(this), because register reads the name.
        this.setFunctionName(functionName);
        this.setReturnValueDataType(returnValueDataType);

        // A function with no definitions, such as POSITION, gets a parameter count of zero.
        for (ParameterDefinition paramDefn : paramDefns)
        {
            this.addParameter(paramDefn);
        }

        // Registration happens last, so only fully built functions go into the map.
        register(this);
    }

    /**
     * Accesses the function name.
     * @return the function name.
     */
    public String getFunctionName()
    {
        return this.functionName;
    }

    /**
     * Sets the function name.
     * @param functionName the function name.
     * @throws NullPointerException if <code>functionName</code> is
     * <code>null</code>.
     */
    private void setFunctionName(String functionName)
    {
        if (functionName == null)
        {
            throw new NullPointerException();
        }

        this.functionName = functionName;
    }

    /**
     * Accesses the data type of return value.
     * @return the data type of return value.
     */
    public DataType getReturnValueDataType()
    {
        return this.returnValueDataType;
    }

    /**
     * Sets the data type of return value.
     * @param returnValueDataType the data type of return value.
     * @throws NullPointerException if <code>returnValueDataType</code> is
     * <code>null</code>.
     */
    private void setReturnValueDataType(DataType returnValueDataType)
    {
        if (returnValueDataType == null)
        {
            throw new NullPointerException();
        }

        this.returnValueDataType = returnValueDataType;
    }

    /**
     * Accesses the parameter count of this function.
     * @return the parameter count of this function.
     */
    public int getParameterCount()
    {
        return this.parameters.size();
    }

    /**
     * Shared bounds check for the public per-parameter accessors.
     */
    private ParameterDefinition getParameter(int idx)
    {
        if (idx >= 0 && idx < this.parameters.size())
        {
            return this.parameters.get(idx);
        }
        else
        {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Accesses the data types of <code>idx</code>-th parameter.
     * @param idx index of parameter.
     * @return data types of <code>idx</code>-th parameter.
     * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
     */
    public DataType[] getParameterDataTypes(int idx)
    {
        return this.getParameter(idx).getDataTypes();
    }

    /**
     * Returns whether <code>idx</code>-th parameter should be expression
     * that evaluates to node set.
     * @param idx index of parameter.
     * @return <code>true</code> if <code>idx</code>-th parameter should be
     * expression that evaluates to node set. <code>false</code>, otherwise.
     * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
     */
    public boolean isParameterNodeSet(int idx)
    {
        return this.getParameter(idx).isNodeSet();
    }

    /**
     * Returns whether <code>idx</code>-th parameter can be NULL.
     * @param idx index of parameter.
     * @return <code>true</code> if <code>idx</code>-th parameter can be NULL.
     * <code>false</code>, otherwise.
     * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
     */
    public boolean isParameterNullable(int idx)
    {
        return this.getParameter(idx).isNullable();
    }

    /**
     * Adds new parameter definition to this function.
     * @param parameterDefinition parameter definition.
     * @throws NullPointerException if <code>parameterDefinition</code> is
     * <code>null</code>.
     */
    private void addParameter(ParameterDefinition parameterDefinition)
    {
        if (parameterDefinition == null)
        {
            throw new NullPointerException();
        }

        this.parameters.add(parameterDefinition);
    }

    /**
     * Checks only that every slot was filled and that each argument validates recursively.
     * Node-set and data type rules were already enforced when FunctionCall.setParameter stored
     * each argument.
     */
    void validateCall(FunctionCall funcCall) throws InvalidExpressionException
    {
        if (funcCall == null)
        {
            throw new NullPointerException();
        }

        // The loop uses this function's count, which matches the call's count because FunctionCall
        // pre-sizes its list from it.
        for (int i = 0; i < this.getParameterCount(); i++)
        {
            Expression expr = funcCall.getParameter(i);

            // A slot is still null only if setParameter was never called for it, since
            // setParameter rejects null arguments. The Null.NULL constant is not null and passes
            // this check.
            if (expr == null)
            {
                throw new InvalidExpressionException(
                    "Parameter is not set.");
            }

            expr.validate();
        }
    }

    /**
     * One formal parameter. dataTypes lists the accepted types, and ANY accepts every type.
     * nodeSet true means the argument must be a node set, and false means it must not be one.
     * nullable says whether Null.NULL may be passed.
     */
    private static class ParameterDefinition
    {
        private DataType[] dataTypes = null;
        private boolean nodeSet = false;
        private boolean nullable = false;

        private ParameterDefinition(
            DataType[] dataTypes, boolean nodeSet, boolean nullable)
        {
            this.setDataTypes(dataTypes);
            this.setNodeSet(nodeSet);
            this.setNullable(nullable);
        }

        private DataType[] getDataTypes()
        {
            return this.dataTypes;
        }

        private void setDataTypes(DataType[] dataTypes)
        {
            if (dataTypes == null)
            {
                throw new NullPointerException();
            }

            this.dataTypes = dataTypes;
        }

        private boolean isNodeSet()
        {
            return this.nodeSet;
        }

        private void setNodeSet(boolean nodeSet)
        {
            this.nodeSet = nodeSet;
        }

        private boolean isNullable()
        {
            return this.nullable;
        }

        private void setNullable(boolean nullable)
        {
            this.nullable = nullable;
        }
    }

    /**
     * Function for counting number of nodes in node set.
     */
    public static final Function COUNT = new Function("count",
        DataType.NUMBER,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false));

    /**
     * Function for counting number of unique nodes in node set.
     * Uniqueness is determined by value.
     */
    public static final Function COUNT_DISTINCT = new Function(
        "count-distinct",
        DataType.NUMBER,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false));

    /**
     * Function for calculating summation of numbers in node set.
     */
    public static final Function SUMMATION = new Function("summation",
        DataType.NUMBER,
        new ParameterDefinition(new DataType[] { DataType.NUMBER }, true, false));

    /**
     * Function for calculating average of numbers in node set.
     */
    public static final Function AVERAGE = new Function("average",
        DataType.NUMBER,
        new ParameterDefinition(new DataType[] { DataType.NUMBER }, true, false));

    /**
     * Function for finding minimum number in node set.
     */
    public static final Function MINIMUM = new Function("minimum",
        DataType.NUMBER,
        new ParameterDefinition(new DataType[] { DataType.NUMBER }, true, false));

    /**
     * Function for finding maximum number in node set.
     */
    public static final Function MAXIMUM = new Function("maximum",
        DataType.NUMBER,
        new ParameterDefinition(new DataType[] { DataType.NUMBER }, true, false));

    /**
     * Function for determining the position of current node in node set.
     */
    public static final Function POSITION = new Function("position",
        DataType.NUMBER);

    /**
     * Function for determining whether evaluation value of first operand is
     * equal to that of second operand.
     */
    public static final Function EQUAL_FILTER = new Function("equal",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false));

    /**
     * Function for determining whether evaluation value of first operand is
     * not equal to that of second operand.
     */
    public static final Function NOT_EQUAL_FILTER = new Function("not_equal",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false));

    /**
     * Function for determining whether evaluation value of first operand is
     * lesser than that of second operand.
     */
    public static final Function LESS_FILTER = new Function("less",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false));

    /**
     * Function for determining whether evaluation value of first operand is
     * lesser or equal to that of second operand.
     */
    public static final Function LESS_OR_EQUAL_FILTER = new Function(
        "less_or_equal",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false));

    /**
     * Function for determining whether evaluation value of first operand is
     * greater than that of second operand.
     */
    public static final Function GREATER_FILTER = new Function("greater",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false));

    /**
     * Function for determining whether evaluation value of first operand is
     * greater or equal to that of second operand.
     */
    public static final Function GREATER_OR_EQUAL_FILTER = new Function(
        "greater_or_equal",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false));

    /**
     * Function for determining whether evaluation value of first operand is
     * between second and third operand.
     */
    public static final Function BETWEEN_FILTER = new Function("between",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false),
        new ParameterDefinition(new DataType[] { DataType.ANY }, false, false));

    /**
     * Function for extracting top N nodes from node set, while the comparison
     * operand is evaluated to return N highest values in node set.
     */
    public static final Function TOP_N_FILTER = new Function("top_n",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.NUMBER }, false, false));

    /**
     * Function for extracting bottom N nodes from node set, while the
     * comparison operand is evaluated to return N lowest values in node set.
     */
    public static final Function BOTTOM_N_FILTER = new Function("bottom_n",
        DataType.ANY,
        new ParameterDefinition(new DataType[] { DataType.ANY }, true, false),
        new ParameterDefinition(new DataType[] { DataType.NUMBER }, false, false));
}
