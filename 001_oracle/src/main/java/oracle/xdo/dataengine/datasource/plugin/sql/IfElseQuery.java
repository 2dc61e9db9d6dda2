/*
 * Picks one SQL query out of an if/elsif/else template and runs it. parseQuery must run first: it
 * splits m_query at the $if{, $elsif{ and $else{ markers into ConditionalQuery entries in
 * m_queryList, kept in source order. execute then asks getExpressionQuery for the first entry
 * whose condition holds, with a :name in the condition replaced by its value from the inherited
 * m_bindsHash. It copies matching bind values into the chosen query's own binds, prepares and runs
 * that query through the inherited statement helpers, and writes the rows to the given stream.
 */
package oracle.xdo.dataengine.datasource.plugin.sql;

import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;

/**
 * This class supports if else kind of mechanism for executing queries for execution. 
 * 
 */

public class IfElseQuery extends NSQueryDataSet {

    public final static String BIND_DATA_IF_PREFIX = "$if{";
    public final static String BIND_DATA_ELSEIF_PREFIX = "$elsif{";
    public final static String BIND_DATA_ELSE_PREFIX = "$else{";

    /**
     * Closes every branch marker; the text between a prefix and this suffix is the condition, or
     * for $else{ the query itself.
     */
    public final static String BIND_DATA_SUFFIX = "}$";


    /**
     * Bind attributes, one per distinct branch, in the order parseQuery met them.
     */
    protected List<BindAttribute> m_parameters = new ArrayList<BindAttribute>();
    protected String m_query = null;

    /**
     * Hashtable containing bind parameters
     */
    protected Hashtable m_param = new Hashtable();
    /**
     * ConditionalQuery entries in source order; getExpressionQuery depends on this order, since
     * the first true condition wins.
     */
    protected Vector m_queryList = new Vector();
    /**
     * Rebuilt on each execute from the chosen query only, so binds from a branch not taken are
     * never bound.
     */
    protected List<BindParameter> m_bindVariables = null;
    protected Hashtable m_bindVariablesHash = new Hashtable();


    public IfElseQuery() {
    }

    /**
     * Sets the condition query to be processed.
     * 
     * @param query
     */
    public void setQuery(String query) {
        this.m_query = query;
    }


    /**
     *Creates bind parameter from main query
     */
    public void parseQuery() {
        Logger.log("IfElseQuery:parseQuery..", 3);

        int index1 = 0;
        int index2 = 0;
        int fromIndex = 0;
        // Holds whichever marker this pass of the loop handles; $if{ is preferred whenever one
        // still occurs past fromIndex, then $elsif{, then $else{.
        String BIND_DATA_PREFIX = BIND_DATA_IF_PREFIX;
        boolean ifExistFlag = true;
        boolean elseprfix = false;

        while (ifExistFlag ) {
            if( m_query.indexOf(BIND_DATA_IF_PREFIX,fromIndex) != -1 )
                BIND_DATA_PREFIX = BIND_DATA_IF_PREFIX;
            else if( m_query.indexOf(BIND_DATA_ELSEIF_PREFIX,fromIndex) != -1 )
                BIND_DATA_PREFIX = BIND_DATA_ELSEIF_PREFIX;
            else if( m_query.indexOf(BIND_DATA_ELSE_PREFIX,fromIndex) != -1 ) {
                BIND_DATA_PREFIX = BIND_DATA_ELSE_PREFIX;
                // Once set this stays true, so every later branch would also be treated as an
                // else; this only suits an $else{ that is the last branch.
                elseprfix = true;
            }
            else {
                // No marker remains past fromIndex, so parsing ends.
                ifExistFlag = false; 
                break;
            }

            index1 = m_query.indexOf(BIND_DATA_PREFIX, fromIndex);
            // If the suffix is missing, index2 is -1, nothing is recorded and the check after the
            // loop body stops the scan.
            index2 = m_query.indexOf(BIND_DATA_SUFFIX, index1);
            if (index2 > index1) {
                String name =
                m_query.substring(index1 + BIND_DATA_PREFIX.length(),
                                  index2);
                BindAttribute mp = new BindAttribute();
                mp.setName(name);
                mp.setSource(parseExpression(m_query.substring(index1,index2+BIND_DATA_SUFFIX.length())));
                // A repeated condition text is skipped entirely, so a second branch with the same
                // condition never gets into m_queryList.
                if (!m_param.containsKey(mp.getName())) {
                    m_param.put(mp.getName(), mp);
                    m_parameters.add(mp);
                        ConditionalQuery cq = this.new ConditionalQuery();
                        if( elseprfix ) {
                            cq.m_condition = "else";
                            cq.m_query = name;
                        } else {
                            cq.m_condition = name;
                            // The branch query runs from after the suffix up to the next $elsif{,
                            // else the next $else{, else the end of m_query; any text after it,
                            // such as a closing marker, is kept in this query.
                            cq.m_query = m_query.substring(index2+BIND_DATA_SUFFIX.length(),
                                                         (m_query.indexOf(BIND_DATA_ELSEIF_PREFIX,index2) > -1 ?
                                                         m_query.indexOf(BIND_DATA_ELSEIF_PREFIX,index2):
                                                         (m_query.indexOf(BIND_DATA_ELSE_PREFIX,index2) > -1 ?
                                                          m_query.indexOf(BIND_DATA_ELSE_PREFIX,index2):m_query.length()))
                                                         );
                        }
                    m_queryList.add(cq);

                }
            }

            // Moves past the suffix so the next pass finds the following marker.
            fromIndex = index2 + BIND_DATA_SUFFIX.length();
            if(index2 < 0) {
                ifExistFlag = false;
            }
        }
    }

    /**
     * Returns the List of Bind parameters.
     * 
     * @return List
     */
    protected List getBindParameters() {
        return m_parameters;
    }

    /**
     * Executes the resultant query and 
     * returns results in output stream 
     *
     * @param os OutputStream where results are written
     */
    @Override
    public void execute(OutputStream os) throws DataAccessException {
        ResultSet rs = null;
        Logger.log("IfElseQuery:execute()..", 3);

        try {
            String query = getExpressionQuery();
            // An empty string means no condition held and there was no else branch, so nothing is
            // run or written.
            if (query != null && !query.isEmpty()) {

                m_bindVariables = new ArrayList<BindParameter>();
                m_bindVariablesHash = new Hashtable();

                // Fills the fresh list and table with the binds found in the chosen query.
                parseSQLQuery(query, m_bindVariables, m_bindVariablesHash);

                // If parameter given in main query with in if else block

                if (m_bindVariablesHash.size() > 0) {
                    Enumeration it = m_bindVariablesHash.keys();
                    while (it.hasMoreElements()) {
                        // For each bind in the chosen query, takes its value, data type and date
                        // format from the entry with the same name in m_bindsHash.
                        BindParameter bparam =
                            (BindParameter)m_bindVariablesHash.get(it.nextElement());
                        BindParameter mparam =
                            (BindParameter)m_bindsHash.get(bparam.getName());
                        if (mparam.name.equals(bparam.getName())) {
                            bparam.value = mparam.value;
                            bparam.setDatatype(mparam.getDatatype());
                            bparam.setDateFormat(mparam.getDateFormat());
                        }
                    }
                }
                //binds will be created at this point
                this.m_queryBinds =
                        this.substituteBindValues(query, this.m_bindVariables,
                                                  this.getBindType(5));
                // Prepare the query for execution
                Logger.log("Execute Query:" + this.m_substituteQuery,
                           Logger.STATEMENT);

                // The statement must exist before bindAllVariables below, which binds values onto
                // it.
                this.m_statement =
                        ((Connection)m_conn).prepareStatement(this.m_substituteQuery);

                this.process();
                //bind variables will be assigned to this at this point
                this.bindAllVariables(this.m_queryBinds,
                                      5);
                // Execute the query
                rs = ((PreparedStatement)m_statement).executeQuery();
                if (rs != null)
                    this.writeResults(rs, os);
            }
        } catch (SQLException e) {
            // Only SQL failures are wrapped; the result set is closed in all cases, and a failure
            // to close is printed, not thrown.
            throw new DataAccessException(e);
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }


    /**
     *Gets expression for corresponding query by applying evaluateBool() 
     */
    protected String getExpressionQuery() {
        // Checks the branches in source order and returns the query of the first one that is else
        // or whose condition evaluates true.
        Vector q = this.m_queryList;
        String pname = null;
        for (int i = 0; i < this.m_queryList.size(); i++) {

            String s = ((ConditionalQuery)q.get(i)).m_condition;
            if (s.equals("else")) {
                return ((ConditionalQuery)q.get(i)).m_query;
            }
            if (s.indexOf(":") > -1) {
                // The bind name runs from after the first colon up to the first space after it, so
                // the condition needs a space after the name. For "(:pMetadata ==0)" the colon is
                // at 1 and the space is 10 chars further on, giving "pMetadata".
                pname =
                        s.substring(s.indexOf(":") + 1, s.indexOf(":") + s.substring(s.indexOf(":")).indexOf(" "));


                BindParameter mparam =
                    (BindParameter)m_bindsHash.get(pname);

                // Only this first bind is replaced; with a value of 0 the condition becomes "(0
                // ==0)", which evaluates true.
                s = s.replace(":" + pname, mparam.getValue() + "");

                Logger.log("Condition:" +
                           ((ConditionalQuery)q.get(i)).m_condition +
                           ":" + s + ":returnValue:" + evaluateBool(s),
                           3);

                if (evaluateBool(s)) {
                    return ((ConditionalQuery)q.get(i)).m_query;
                }

            } else {
                Logger.log("Condition:" +
                           ((ConditionalQuery)q.get(i)).m_condition +
                           ":" + s + ":returnValue:" + evaluateBool(s),
                           3);

                if (evaluateBool(s)) {
                    return ((ConditionalQuery)q.get(i)).m_query;
                }
            }
        }
        // No branch matched; execute treats this as nothing to run.
        return "";
    }



    /**
     * Evaluates the passed condition and returns result.
     * @param expression
     * @return boolean
     */
    public boolean evaluateBool(String expression) {

        // A null or blank condition is false; the literal "else" is always true.
        if (expression == null || expression.trim().length() < 1)
            return false;
        //Else condition

        if (expression.equals("else")) {
            return true;
        }
        expression = expression.trim();

        //($ifMetadata == 0)
        expression = expression.replace('\'', ' ');

        if (expression.toLowerCase().startsWith("$if"))
            expression =
                    expression.substring(2, expression.length() - 1).trim();
        if (expression.toLowerCase().startsWith("$else")) {
            expression =
                    expression.substring(4, expression.length() - 1);
            if (expression.toLowerCase().startsWith("if"))
            expression =
                    expression.substring(3, expression.length() - 1).trim();
        }
        // Drops an outer pair of parentheses, then cuts at any remaining ")", so "(1 ==1)" becomes
        // "1 ==1".
        if (expression.toLowerCase().startsWith("("))
            expression = expression.substring(1, expression.length() - 1).trim();
        if (expression.indexOf(")") > -1)
            expression = expression.substring(0, expression.indexOf(")")).trim();


        String lvar = null;
        String rvar = null;
        int index = -1;
        // Operators are tried in this order so two-char ones match before their one-char parts:
        // "!=", ">=", "<=", ">", "<", "==", "=". Only the first operator found is used, so a
        // condition holds one comparison.
        if ((index = expression.indexOf("!=")) >= 0) { // not equal to
            lvar = expression.substring(0, index).trim();
            rvar = expression.substring(index + 2).trim();
            return (!(lvar.equals(rvar)));
        } else if ((index = expression.indexOf(">=")) >= 0) { // greater than or equal to
            lvar = expression.substring(0, index).trim();
            rvar = expression.substring(index + 2).trim();
            try {
                // Ordering tests compare as floats when both sides parse, falling back to string
                // order otherwise: "10 > 9" is true as floats, though "10" sorts before "9" as
                // text.
                float f1 = Float.parseFloat(lvar);
                float f2 = Float.parseFloat(rvar);
                return (f1 >= f2);
            } catch (NumberFormatException nfe) { // assume String

            }
            return (lvar.compareTo(rvar) >= 0);

        } else if ((index = expression.indexOf("<=")) >= 0) { // less than or equal to
            lvar = expression.substring(0, index).trim();
            rvar = expression.substring(index + 2).trim();
            try {
                float f1 = Float.parseFloat(lvar);
                float f2 = Float.parseFloat(rvar);
                return (f1 <= f2);
            } catch (NumberFormatException nfe) { // assume String

            }
            return (lvar.compareTo(rvar) <= 0);
        } else if ((index = expression.indexOf(">")) >= 0) { // greater than
            lvar = expression.substring(0, index).trim();
            rvar = expression.substring(index + 1).trim();
            try {
                float f1 = Float.parseFloat(lvar);
                float f2 = Float.parseFloat(rvar);
                return (f1 > f2);
            } catch (NumberFormatException nfe) { // assume String

            }
            return (lvar.compareTo(rvar) > 0);
        } else if ((index = expression.indexOf("<")) >= 0) { // less than
            lvar = expression.substring(0, index).trim();
            rvar = expression.substring(index + 1).trim();
            try {
                float f1 = Float.parseFloat(lvar);
                float f2 = Float.parseFloat(rvar);
                return (f1 < f2);
            } catch (NumberFormatException nfe) { // assume String

            }
            return (lvar.compareTo(rvar) < 0);
        } else if ((index = expression.indexOf("==")) >= 0) { // double equals
            lvar = expression.substring(0, index).trim();
            rvar = expression.substring(index + 2).trim();
            // Equality is always a string comparison, so "1 == 1.0" is false.
            return (lvar.equals(rvar));
        } else if ((index = expression.indexOf("=")) >= 0) { // single equals
            lvar = expression.substring(0, index).trim();
            rvar = expression.substring(index + 1).trim();
            return (lvar.equals(rvar));
        }
        // A condition with none of the operators is false.
        return false;
    }

    /**
     * Parses the passed expression and adds parameters(eg. :BindParamerName)
     * to lis  
     * 
     * @param exp passed expression
     * @return list of parameter names in expresssion
     */
    public List<String> parseExpression(String exp) {
        // Collects the names that follow a colon; a name ends at one of < > = ! space newline ( )
        // and is recorded only when such a char follows it. For "$elsif{(:pMetadata ==0)}$" the
        // result is ["pMetadata"].
        String c2="";
    StringBuffer sb = new StringBuffer();
    boolean appendFlag = false;
    List<String> m_binds = new ArrayList<String>();
    if(exp == null || exp.isEmpty() ) {
        return m_binds;
    }
    for( int i =0; i < exp.length();i++ ) {
        char c = exp.charAt(i);
        if( c == '<' || c == '>' || c == '=' || c=='!' ||
            c== ' ' || c=='\n' ||
            c == '(' || c == ')' ) {
            appendFlag = false;
            if( ! sb.toString().isEmpty() ) {
                m_binds.add(sb.toString());
                sb = new StringBuffer();
            }

        }

        if(appendFlag) {
            sb.append(c);
        }

        // The flag is set after the append check, so the colon itself is never part of the name.
        if(c == ':') {
            appendFlag = true;
        }
    }

        return m_binds;
    }

    /**
     * Parses a sample template and prints the raw evaluation of each branch condition; the elsif
     * one is unsubstituted, so ":pMetadata" is compared with "0" and it prints true, false, true.
     */
    public static void main(String[] args) {
        String query =
            "$if{ (1 ==1) }$\n                 select * from employees where department_id in (:PDEPT)\n" +
              "              $elsif{(:pMetadata ==0)}$\n                 select * from departments\n" +
              "              $else{ select * from jobs }$\n              $endif$\n";
        IfElseQuery mparser = new IfElseQuery();
        mparser.setQuery(query);
        mparser.parseQuery();
        mparser.getBindParameters();
        Vector q = mparser.m_queryList;

        for (int i = 0; i < q.size(); i++) {
            System.out.println(mparser.evaluateBool(((ConditionalQuery)q.get(i)).m_condition));
        }
    }
    /**
     * True once parseQuery has recorded at least one branch; before parseQuery it is always false.
     */
    public boolean isExists() {
        return (this.m_queryList.size() > 0 );
    }
    /**
     *This inner class is used together to keep track of condition and query.
     */
    public class ConditionalQuery {
        public String m_condition = null;
        public String m_query = null;
    }

}
