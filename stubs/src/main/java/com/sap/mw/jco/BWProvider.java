/*
 * Stand-in for an SAP BW system's multidimensional provider, reached through SAP's Java
 * Connector (JCo), which is not served. It answers the metadata functions of the provider
 * (catalogs, cubes, dimensions, measures) and the InfoCube list and details from tables of its
 * own, one catalog with one sales cube and no ODS objects, InfoSets or properties, and runs MDX
 * queries of the form SELECT {members} ON COLUMNS, {members} ON ROWS FROM cube as data sets
 * (BAPI_MDDATASET_*), summing the cells from its fact table. Any other function ends with an
 * error in its RETURN structure.
 */
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers in place of the BW side of the JCo client: JCO.Client.execute hands every function here,
 * and execute first sets RETURN to TYPE S with an empty MESSAGE, so it turns to E only for an
 * unanswered function or a missing or failed data set. A data set lasts across calls:
 * CREATE_OBJECT joins the COMMAND_TEXT lines, parses them into a DataSet and stores it under the
 * next id in a static map. The later BAPI_MDDATASET_ calls look it up by DATASETID and report its
 * parse error instead of answering. Cell ordinals run along the columns first, so with 2 columns
 * and 3 rows, cell 3 is column 3 % 2 = 1 and row 3 / 2 = 1. Each cell is the sum of the matching
 * rows of the fixed fact table, not values read from an InfoCube as a real BW system would give.
 */
final class BWProvider
{
    private static final String CATALOG = "$SALES";
    private static final String CUBE = "$SALES";

    // DIM_NAM, DIM_UNAM, DIM_CAP, DIM_TYPE (2 = measures), DIM_CARDINALITY, DFLT_HRY, DSCRPTN
    private static final String[][] DIMENSIONS = {
        { "0CALYEAR", "[0CALYEAR]", "Calendar Year", "1", "2", "[0CALYEAR]", "Calendar Year" },
        { "0REGION", "[0REGION]", "Region", "3", "3", "[0REGION]", "Region" },
        { "[Measures]", "[Measures]", "Key Figures", "2", "2", "[Measures]", "Key Figures" },
    };

    // MES_NAM, MES_UNAM, MES_CAP, MES_UNITS, DSCRPTN
    private static final String[][] MEASURES = {
        { "0AMOUNT", "[Measures].[0AMOUNT]", "Amount", "USD", "Sales amount" },
        { "0QUANTITY", "[Measures].[0QUANTITY]", "Quantity", "PC", "Sales quantity" },
    };

    // user, password
    private static final String[][] USERS = {
        { "admin", "welcome1" },
    };

    // dimension, MEM_UNAM, MEM_CAP
    private static final String[][] MEMBERS = {
        { "[0CALYEAR]", "[0CALYEAR].[2025]", "2025" },
        { "[0CALYEAR]", "[0CALYEAR].[2026]", "2026" },
        { "[0REGION]", "[0REGION].[NORTH]", "North" },
        { "[0REGION]", "[0REGION].[SOUTH]", "South" },
        { "[0REGION]", "[0REGION].[WEST]", "West" },
    };

    // one member of each dimension but the measures, in DIMENSIONS order, then a value per measure
    private static final String[][] FACTS = {
        { "[0CALYEAR].[2025]", "[0REGION].[NORTH]", "1200", "30" },
        { "[0CALYEAR].[2025]", "[0REGION].[SOUTH]", "800", "20" },
        { "[0CALYEAR].[2025]", "[0REGION].[WEST]", "500", "10" },
        { "[0CALYEAR].[2026]", "[0REGION].[NORTH]", "1500", "35" },
        { "[0CALYEAR].[2026]", "[0REGION].[SOUTH]", "900", "25" },
        { "[0CALYEAR].[2026]", "[0REGION].[WEST]", "700", "15" },
    };

    private static final Pattern SELECT = Pattern.compile(
        "\\s*SELECT\\s*\\{(.*?)\\}\\s*ON\\s+COLUMNS\\s*,\\s*\\{(.*?)\\}\\s*ON\\s+ROWS\\s+FROM\\s+(\\S+)\\s*",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** The data sets made by BAPI_MDDATASET_CREATE_OBJECT, by id. */
    private static final Map DATA_SETS = new HashMap();
    private static int lastDataSetId = 0;

    /**
     * A query: its columns and rows axes, each a list of MEMBERS/MEASURES rows of one dimension,
     * or the error that stopped it.
     */
    private static final class DataSet
    {
        String error;
        List[] axes = new List[2];
        String[] axisDims = new String[2];
    }

    private BWProvider()
    {
    }

    static boolean knows(String function)
    {
        return function.startsWith("BAPI_MDPROVIDER_") || function.startsWith("BAPI_MDDATASET_")
            || function.startsWith("BAPI_CUBE_") || function.startsWith("BAPI_ISET_")
            || function.startsWith("BAPI_ODSO_") || function.startsWith("BAPI_CURRENCY_")
            || function.startsWith("BAPI_EXCHRATE_");
    }

    /**
     * Signs on one of the provider's users.
     */
    static void logon(String client, String user, String password)
    {
        for (int i = 0; i < USERS.length; i++)
        {
            if (USERS[i][0].equalsIgnoreCase(user) && USERS[i][1].equals(password))
                return;
        }
        throw new IllegalArgumentException("Name or password is incorrect (repeat logon)");
    }

    static void execute(JCO.Function function)
    {
        String name = function.getName();
        JCO.ParameterList in = function.getImportParameterList();
        JCO.ParameterList tables = function.getTableParameterList();
        JCO.Structure ret = function.getExportParameterList().getStructure("RETURN");
        ret.setValue("S", "TYPE");
        ret.setValue("", "MESSAGE");
        if (name.equals("BAPI_MDPROVIDER_GET_CATALOGS"))
        {
            JCO.Table t = tables.getTable("CATALOGS");
            t.deleteAllRows();
            t.appendRow();
            t.setValue(CATALOG, "CAT_NAM");
        }
        else if (name.equals("BAPI_MDPROVIDER_GET_CUBES"))
        {
            JCO.Table t = tables.getTable("CUBES");
            t.deleteAllRows();
            String catalog = in.getString("CAT_NAM");
            if (catalog.length() == 0 || catalog.equals(CATALOG))
            {
                t.appendRow();
                t.setValue(CUBE, "CUBE_NAM");
                t.setValue("Sales", "DSCRPTN");
                t.setValue("1", "CUBE_TYPE");
                t.setValue(CATALOG, "CAT_NAM");
            }
        }
        else if (name.equals("BAPI_MDPROVIDER_GET_DIMENSIONS"))
        {
            JCO.Table t = tables.getTable("DIMENSIONS");
            t.deleteAllRows();
            if (isOurCube(in))
            {
                for (int i = 0; i < DIMENSIONS.length; i++)
                {
                    String[] d = DIMENSIONS[i];
                    t.appendRow();
                    t.setValue(d[0], "DIM_NAM");
                    t.setValue(d[1], "DIM_UNAM");
                    t.setValue(d[2], "DIM_CAP");
                    t.setValue(Integer.valueOf(d[3]), "DIM_TYPE");
                    t.setValue(d[4], "DIM_CARDINALITY");
                    t.setValue(d[5], "DFLT_HRY");
                    t.setValue(d[6], "DSCRPTN");
                }
            }
        }
        else if (name.equals("BAPI_MDPROVIDER_GET_MEASURES"))
        {
            JCO.Table t = tables.getTable("MEASURES");
            t.deleteAllRows();
            if (isOurCube(in))
            {
                for (int i = 0; i < MEASURES.length; i++)
                {
                    String[] m = MEASURES[i];
                    t.appendRow();
                    t.setValue(m[0], "MES_NAM");
                    t.setValue(m[1], "MES_UNAM");
                    t.setValue(m[2], "MES_CAP");
                    t.setValue(m[3], "MES_UNITS");
                    t.setValue(m[4], "DSCRPTN");
                }
            }
        }
        else if (name.equals("BAPI_CUBE_GETLIST"))
        {
            JCO.Table t = tables.getTable("INFOCUBELIST");
            t.deleteAllRows();
            t.appendRow();
            t.setValue(CUBE.substring(1), "INFOCUBE");
            t.setValue("Sales", "TEXTLONG");
        }
        else if (name.equals("BAPI_CUBE_GETDETAIL"))
        {
            // the cube's characteristics and key figures; none is a navigation attribute
            JCO.Table t = tables.getTable("INFOOBJECTS");
            t.deleteAllRows();
            int n = CUBE.substring(1).equals(in.getString("INFOCUBE")) ? DIMENSIONS.length + MEASURES.length : 0;
            for (int i = 0; i < n; i++)
            {
                boolean kyf = i >= DIMENSIONS.length;
                if (!kyf && DIMENSIONS[i][3].equals("2"))
                    continue;
                t.appendRow();
                t.setValue(kyf ? MEASURES[i - DIMENSIONS.length][0] : DIMENSIONS[i][0], "INFOOBJECT");
                t.setValue(kyf ? "KYF" : "CHA", "IOBJTP");
                t.setValue("", "ATRNAVFL");
            }
        }
        else if (name.equals("BAPI_ODSO_GETLIST") || name.equals("BAPI_ISET_GETLIST")
            || name.equals("BAPI_MDPROVIDER_GET_PROPERTIES"))
        {
            // this provider has no ODS objects, InfoSets or dimension properties: empty lists
        }
        else if (name.startsWith("BAPI_MDDATASET_"))
        {
            executeDataSet(name.substring("BAPI_MDDATASET_".length()), in, function, ret);
        }
        else
        {
            ret.setValue("E", "TYPE");
            ret.setValue("Function " + name + " is not answered by this BW provider", "MESSAGE");
        }
    }

    private static boolean isOurCube(JCO.ParameterList in)
    {
        String cube = in.getString("CUBE_NAM");
        String catalog = in.getString("CAT_NAM");
        return cube.equals(CUBE) || (cube.length() == 0 && (catalog.length() == 0 || catalog.equals(CATALOG)));
    }

    private static void executeDataSet(String name, JCO.ParameterList in, JCO.Function function, JCO.Structure ret)
    {
        JCO.ParameterList tables = function.getTableParameterList();
        if (name.equals("CREATE_OBJECT"))
        {
            JCO.Table text = tables.getTable("COMMAND_TEXT");
            StringBuffer query = new StringBuffer();
            for (int i = 0; i < text.getNumRows(); i++)
            {
                text.setRow(i);
                query.append(text.getString("LINE"));
            }
            synchronized (DATA_SETS)
            {
                DATA_SETS.put(Integer.valueOf(++lastDataSetId), parse(query.toString()));
                function.getExportParameterList().setValue(lastDataSetId, "DATASETID");
            }
            return;
        }
        DataSet ds;
        synchronized (DATA_SETS)
        {
            ds = (DataSet) DATA_SETS.get(Integer.valueOf(in.getInt("DATASETID")));
        }
        if (ds == null || ds.error != null)
        {
            ret.setValue("E", "TYPE");
            ret.setValue(ds == null ? "Data set " + in.getString("DATASETID") + " does not exist" : ds.error, "MESSAGE");
        }
        else if (name.equals("GET_AXIS_INFO"))
        {
            JCO.Table info = tables.getTable("AXIS_INFO");
            JCO.Table dims = tables.getTable("AXIS_DIMENSIONS");
            JCO.Table levels = tables.getTable("AXIS_LEVELS");
            for (int a = 0; a < 2; a++)
            {
                String dim = ds.axisDims[a];
                info.appendRow();
                info.setValue(axisName(a), "AXIS");
                info.setValue(ds.axes[a].size(), "COORDINATES");
                info.setValue(1, "DIMS");
                dims.appendRow();
                dims.setValue(axisName(a), "AXIS");
                dims.setValue(dim, "DIM_UNAM");
                dims.setValue(a + 1, "DIM_KEY");
                levels.appendRow();
                levels.setValue(axisName(a), "AXIS");
                levels.setValue(a + 1, "DIM_KEY");
                levels.setValue(dim + ".[LEVEL01]", "LVL_UNAM");
                levels.setValue("01", "LVL_NUMBER");
            }
        }
        else if (name.equals("GET_AXIS_DATA"))
        {
            int a = in.getInt("AXIS");
            List axis = ds.axes[a];
            JCO.Table tuples = tables.getTable("MNDTRY_PRPTYS");
            int start = in.getValue("START_TUPLE") == null ? 0 : in.getInt("START_TUPLE");
            int end = in.getValue("END_TUPLE") == null ? axis.size() - 1 : in.getInt("END_TUPLE");
            for (int t = start; t <= end && t < axis.size(); t++)
            {
                String[] member = (String[]) axis.get(t);
                tuples.appendRow();
                tuples.setValue(t, "TPL_NUM");
                tuples.setValue(a + 1, "DIM_KEY");
                tuples.setValue(member[1], "MEM_UNAM");
                tuples.setValue(member[2], "MEM_CAP");
                tuples.setValue(ds.axisDims[a] + ".[LEVEL01]", "LVL_UNAM");
                tuples.setValue("01", "LVL_NUMBER");
                tuples.setValue("", "DRILLED_DOWN");
                tuples.setValue("", "PARENT_SAME_AS_PREV");
            }
        }
        else if (name.equals("GET_CELL_DATA"))
        {
            int columns = ds.axes[0].size();
            int count = columns * ds.axes[1].size();
            int start = in.getValue("START_CELL") == null ? 0 : in.getInt("START_CELL");
            int end = in.getValue("END_CELL") == null ? count - 1 : in.getInt("END_CELL");
            JCO.Table cells = tables.getTable("CELL_DATA");
            for (int c = start; c <= end && c < count; c++)
            {
                String[] column = (String[]) ds.axes[0].get(c % columns);
                String[] row = (String[]) ds.axes[1].get(c / columns);
                String[] measure = MEASURES[0];
                for (int m = 0; m < MEASURES.length; m++)
                {
                    if (MEASURES[m][1].equals(column[1]) || MEASURES[m][1].equals(row[1]))
                        measure = MEASURES[m];
                }
                long value = cellValue(new String[] { column[1], row[1] }, measure);
                cells.appendRow();
                cells.setValue(c, "CELL_ORDINAL");
                cells.setValue(Long.toString(value), "VALUE");
                cells.setValue(value + " " + measure[3], "FORMATTED_VALUE");
                cells.setValue("", "VALUE_TYPE");
                cells.setValue(measure[3].equals("PC") ? "" : measure[3], "CURRENCY");
                cells.setValue(measure[3].equals("PC") ? measure[3] : "", "UNIT");
            }
        }
        else if (!name.equals("CHECK_SYNTAX"))
        {
            ret.setValue("E", "TYPE");
            ret.setValue("Function BAPI_MDDATASET_" + name + " is not answered by this BW provider", "MESSAGE");
        }
    }

    private static String axisName(int axis)
    {
        return "00" + axis;
    }

    /**
     * The sum of the measure over the facts that lie on all the given members.
     */
    private static long cellValue(String[] members, String[] measure)
    {
        int valueIndex = DIMENSIONS.length - 1;
        for (int m = 0; m < MEASURES.length; m++)
        {
            if (MEASURES[m] == measure)
                valueIndex += m;
        }
        long sum = 0;
        for (int f = 0; f < FACTS.length; f++)
        {
            boolean on = true;
            for (int i = 0; i < members.length; i++)
            {
                if (!members[i].startsWith("[Measures]") && !contains(FACTS[f], members[i]))
                    on = false;
            }
            if (on)
                sum += Long.parseLong(FACTS[f][valueIndex]);
        }
        return sum;
    }

    private static boolean contains(String[] fact, String member)
    {
        for (int i = 0; i < DIMENSIONS.length - 1; i++)
        {
            if (fact[i].equals(member))
                return true;
        }
        return false;
    }

    /**
     * Reads a query into a data set; what the provider cannot answer becomes the data set's error.
     */
    private static DataSet parse(String query)
    {
        DataSet ds = new DataSet();
        Matcher m = SELECT.matcher(query);
        String cube = m.matches() ? m.group(3).replaceAll("[\\[\\]]", "") : null;
        if (cube == null)
            ds.error = "Syntax error in MDX statement: " + query;
        else if (!cube.equalsIgnoreCase(CUBE))
            ds.error = "Cube " + cube + " does not exist";
        for (int a = 0; a < 2 && ds.error == null; a++)
        {
            ds.axes[a] = new ArrayList();
            String[] items = m.group(a + 1).split(",");
            for (int i = 0; i < items.length && ds.error == null; i++)
            {
                String item = items[i].trim();
                int before = ds.axes[a].size();
                boolean all = item.toUpperCase().endsWith(".MEMBERS");
                String dim = all ? item.substring(0, item.length() - ".MEMBERS".length()) : null;
                for (int r = 0; r < MEMBERS.length + MEASURES.length; r++)
                {
                    String[] member = r < MEMBERS.length ? MEMBERS[r]
                        : new String[] { "[Measures]", MEASURES[r - MEMBERS.length][1], MEASURES[r - MEMBERS.length][2] };
                    if (all ? member[0].equalsIgnoreCase(dim) : member[1].equalsIgnoreCase(item))
                        ds.axes[a].add(member);
                }
                if (ds.axes[a].size() == before)
                    ds.error = "Member " + item + " does not exist";
                else if (ds.axisDims[a] == null)
                    ds.axisDims[a] = ((String[]) ds.axes[a].get(before))[0];
                else if (!ds.axisDims[a].equals(((String[]) ds.axes[a].get(before))[0]))
                    ds.error = "Members of one axis must belong to one dimension: " + item;
            }
        }
        if (ds.error == null && ds.axisDims[0].equals(ds.axisDims[1]))
            ds.error = "Dimension " + ds.axisDims[0] + " is used on both axes";
        return ds;
    }
}
