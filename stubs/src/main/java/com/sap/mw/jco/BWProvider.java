/*
 * Stand-in for an SAP BW system's multidimensional provider, reached through SAP's Java
 * Connector (JCo), which is not served. It answers the metadata functions of the provider
 * (catalogs, cubes, dimensions, measures) from tables of its own, one catalog with one sales
 * cube; any other function ends with an error in its RETURN structure.
 */
package com.sap.mw.jco;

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
     * The provider has no users of its own; any named user may sign on.
     */
    static void logon(String client, String user, String password)
    {
        if (user == null || user.length() == 0)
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
}
