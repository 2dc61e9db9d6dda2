/*
 * Stand-in for SAP's Java Connector (JCo), which is not served: the client, repository,
 * function and record classes the SAP BW access classes call. There is no SAP system here;
 * functions are answered by the stand-in BW provider (BWProvider) from tables of its own.
 */
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JCO
{
    /**
     * Opens a client for the given logon; the logon is kept, and the provider checks it on
     * connect.
     */
    public static Client createClient(String client, String user, String password, String language,
                                      String host, String systemNumber)
    {
        return new Client(client, user, password, language, host, systemNumber);
    }

    /**
     * A connection to the SAP system.
     */
    public static class Client
    {
        private final String client;
        private final String user;
        private final String password;
        private final String host;
        private boolean connected = false;
        private boolean trace = false;

        Client(String client, String user, String password, String language, String host, String systemNumber)
        {
            this.client = client;
            this.user = user;
            this.password = password;
            this.host = host;
        }

        public void connect()
        {
            BWProvider.logon(client, user, password);
            connected = true;
        }

        public void disconnect()
        {
            connected = false;
        }

        public void setTrace(boolean trace)
        {
            this.trace = trace;
        }

        /**
         * Runs the function; its export and table parameters hold the answer afterwards.
         */
        public void execute(Function function)
        {
            if (!connected)
                throw new IllegalStateException("JCO.Client not connected to " + host);
            if (trace)
                System.out.println("JCO trace: execute " + function.getName());
            BWProvider.execute(function);
        }
    }

    /**
     * The function modules known to the provider.
     */
    public static class Repository
    {
        public Repository(String name, Client client)
        {
        }

        /**
         * The template of the named function; null when the provider does not know it.
         */
        public IFunctionTemplate getFunctionTemplate(String name)
        {
            final String upper = name.toUpperCase();
            if (!BWProvider.knows(upper))
                return null;
            return new IFunctionTemplate()
            {
                public Function getFunction()
                {
                    return new Function(upper);
                }
            };
        }
    }

    /**
     * One call of a function module: its import, export and table parameters.
     */
    public static class Function
    {
        private final String name;
        private final ParameterList importList = new ParameterList();
        private final ParameterList exportList = new ParameterList();
        private final ParameterList tableList = new ParameterList();

        Function(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public ParameterList getImportParameterList()
        {
            return importList;
        }

        public ParameterList getExportParameterList()
        {
            return exportList;
        }

        public ParameterList getTableParameterList()
        {
            return tableList;
        }
    }

    /**
     * A named field of a record.
     */
    public static class Field
    {
        private final Record record;
        private final String name;

        Field(Record record, String name)
        {
            this.record = record;
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public void setValue(Object value)
        {
            record.setValue(value, name);
        }

        public Object getValue()
        {
            return record.getValue(name);
        }

        public String getString()
        {
            return record.getString(name);
        }
    }

    /**
     * Named values; a missing value reads as the empty string.
     */
    public static class Record
    {
        Map values = new LinkedHashMap();

        public void setValue(Object value, String name)
        {
            values.put(name, value);
        }

        public void setValue(int value, String name)
        {
            values.put(name, Integer.valueOf(value));
        }

        public Object getValue(String name)
        {
            return values.get(name);
        }

        public String getString(String name)
        {
            Object value = getValue(name);
            return value == null ? "" : value.toString();
        }

        public int getInt(String name)
        {
            Object value = getValue(name);
            if (value instanceof Number)
                return ((Number) value).intValue();
            String s = getString(name).trim();
            return s.length() == 0 ? 0 : Integer.parseInt(s);
        }

        public Field getField(String name)
        {
            return new Field(this, name);
        }
    }

    /**
     * A list of parameters: plain values, structures and tables.
     */
    public static class ParameterList extends Record
    {
        /**
         * The named structure; an empty one is made on first use.
         */
        public Structure getStructure(String name)
        {
            Object value = values.get(name);
            if (!(value instanceof Structure))
            {
                value = new Structure();
                values.put(name, value);
            }
            return (Structure) value;
        }

        /**
         * The named table; an empty one is made on first use.
         */
        public Table getTable(String name)
        {
            Object value = values.get(name);
            if (!(value instanceof Table))
            {
                value = new Table(name);
                values.put(name, value);
            }
            return (Table) value;
        }

        public void setValue(Table table, String name)
        {
            values.put(name, table);
        }
    }

    /**
     * A record of named fields.
     */
    public static class Structure extends Record
    {
    }

    /**
     * Rows of named fields with a current row; field access reads and writes the current row.
     */
    public static class Table extends Record
    {
        private final String name;
        private final List rows = new ArrayList();
        private int current = -1;

        public Table(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public int getNumRows()
        {
            return rows.size();
        }

        public int getRow()
        {
            return current;
        }

        public void setRow(int row)
        {
            current = row;
        }

        /**
         * Adds an empty row and makes it current.
         */
        public void appendRow()
        {
            rows.add(new LinkedHashMap());
            current = rows.size() - 1;
        }

        public void deleteAllRows()
        {
            rows.clear();
            current = -1;
        }

        public void setValue(Object value, String name)
        {
            ((Map) rows.get(current)).put(name, value);
        }

        public void setValue(int value, String name)
        {
            setValue(Integer.valueOf(value), name);
        }

        public Object getValue(String name)
        {
            if (current < 0 || current >= rows.size())
                return null;
            return ((Map) rows.get(current)).get(name);
        }
    }
}
