/*
 * Turns an MDX query into a template plus a list of variables. parseQuery must run first:
 * parseDimQuery stores the original text, replaces each bracketed member expression in a copy with
 * a generated placeholder and records the expression as its default, and parseBindQuery then adds
 * a variable for each &bN marker. getNewQuery puts each variable's set value, or else its default,
 * back into the template, and restoreQuery returns the untouched text. The placeholder counter
 * belongs to the instance and is never reset, so parsing again continues the numbering.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.DataAccessException;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.xdoaccess.OlapJdbcDimensionVariables;

public class MsmdDimensionVariables extends OlapJdbcDimensionVariables
{
    private static final String classname = MsmdConnection.class.getName();
    /**
     * Held per instance; parsing replaces the query returned by getNewQuery and
     * restoreQuery on this instance.
     */
    private String originalQuery = null;
    private StringBuffer parameterQuery = null;
    private Vector<MsmdDimensionVariable> queryVariables = null;
    /**
     * Next index for a generated placeholder; it starts at 1 and only grows.
     */
    private int varIndex = 1;

    public MsmdDimensionVariables()
    {
        queryVariables = new Vector<MsmdDimensionVariable>();
    }

    public void add(MsmdDimensionVariable dimVar)
    {
        if(dimVar != null)
        {
            queryVariables.addElement(dimVar);
        }
    }

    public String findDefaultValue(String mdxQuery, String name)
    {
    	return null;
    }

    public void parseQuery(String mdxQuery, String cubeName)
        throws DataAccessException
    {
        // Dimension parsing runs first because it resets the query template.
        parseDimQuery(mdxQuery, cubeName);
        parseBindQuery(mdxQuery, cubeName);
    }

    public void parseDimQuery(String mdxQuery, String cubeName)
        throws DataAccessException
    {
        String workQuery = null;
        StringTokenizer queryTokenizer = null;
        StringTokenizer qryMbrTokenizer = null;
        MsmdDimensionVariable variable = null;
        String dim = null;
        int loc = -1;

        originalQuery = mdxQuery;
        parameterQuery = new StringBuffer(mdxQuery);

        // Newlines and tabs become spaces so they act as token separators; each swap is one
        // character for one, so positions stay aligned with the template.
        workQuery = mdxQuery.replace("\n", " ");
        workQuery = workQuery.replace("\t", " ");

        loc = workQuery.indexOf("[");
        if(loc == -1)
            return;
        workQuery = workQuery.substring(loc);
        // Delimiters come back as tokens, so a token that starts at a bracket ends at the first
        // comma, brace, closing paren, quote or space. Example: "select {[Time].[2020]} on columns
        // from [Sales]" yields "[Time].[2020]", which becomes TimeVari001, and later "[Sales]",
        // which becomes SalesVari002.
        queryTokenizer  = new StringTokenizer(workQuery, ",})'\" ",true);

        while(queryTokenizer.hasMoreTokens())
        {
            String dimprop = queryTokenizer.nextToken();

            // A Levels or Generations token takes the closing paren with it, and the next token
            // only when it is a member call such as ".Members".
            if(dimprop.contains("Levels") || dimprop.contains("Generations"))
            {
                // Example: "[Time].Levels(1).Members}" splits at ')' into "[Time].Levels(1", ")"
                // and ".Members", which are joined back here.
                dimprop += queryTokenizer.nextToken();
                String levelMember = queryTokenizer.nextToken();
                if(levelMember.startsWith("."))
                    dimprop += levelMember;
            }

            // Unclosed brackets pull in further tokens one at a time; unclosed parentheses are
            // closed by appending ')'.
            while(dimprop.lastIndexOf("[") > dimprop.lastIndexOf("]"))
                dimprop += queryTokenizer.nextToken();
            while(dimprop.lastIndexOf("(") > dimprop.lastIndexOf(")"))
                dimprop += ")";

            qryMbrTokenizer = new StringTokenizer(dimprop, "[]");

            // The first piece between brackets is the dimension name, so "[Time].[2020]" gives
            // "Time".
            String dimName = qryMbrTokenizer.nextToken();
            try {
                dim = dimName;
            } catch(Exception es) {
                DataAccessException.rethrow("ExecuteFailed",new Object[] {classname,"execute",mdxQuery,es.getMessage()});
            }
            if (dim != null)
            {
              variable = new MsmdDimensionVariable(dim, varIndex++);
              variable.setDefault(dimprop);
              queryVariables.add(variable);
            }

            // The consumed expression is cut from the front of the working text before the search
            // for the next bracket.
            workQuery = workQuery.substring(dimprop.length());
            // Only the first match in the template is replaced, searched in a copy with newlines
            // and tabs as spaces so the index fits the template; a repeated expression gets a new
            // variable each time it is met.
            loc = parameterQuery.toString().replace("\n", " ").replace("\t", " ").indexOf(variable.queryDimDefaultValue);
            if(loc != -1)
                parameterQuery.replace(loc, loc + variable.queryDimDefaultValue.length(),
                    variable.queryDimVari);

            loc = workQuery.indexOf("[");
            if(loc == -1)
                return;

            workQuery = workQuery.substring(loc);
            
            // The tokenizer is rebuilt on the shortened text so tokens restart exactly at the next
            // bracket.
            queryTokenizer  = new StringTokenizer(workQuery, ",})'\" ", true);
        }
    }

    public void parseBindQuery(String mdxQuery, String cubeName)
        throws DataAccessException
    {
        String workQuery = null;
        MsmdDimensionVariable variable = null;
        int loc = -1;

        workQuery = mdxQuery.replace("\n", " ");
        workQuery = workQuery.replace("\t", " ");
        // The search runs on a lowercased copy so "&B1" and "&b1" both match, while the name is
        // cut from the original text at the same position and keeps its case.
        workQuery = workQuery.toLowerCase();
        // Markers are looked up as &b1, &b2 and so on up to &b98, and the scan stops at the first
        // missing number: with &b1 and &b3 present, only &b1 is added.
        for(int bindCnt = 1; bindCnt < 99; bindCnt++)
        {
            String bVar = ("&b").concat(String.valueOf(bindCnt));
            loc = workQuery.indexOf(bVar);
            if(loc == -1)
                return;

            String bndVarValue = mdxQuery.substring(loc, loc + 2);

            // The template is left unchanged, so the marker text itself, such as "&B2", serves as
            // the placeholder, while the lowercase "&b2" is the default.
            variable = new MsmdDimensionVariable(new StringBuilder().append(bndVarValue).append(bindCnt).toString());
            variable.setDefault(bVar);
            queryVariables.add(variable);
        }

    }

    public Vector getQueryVariables()
    {
        // Returns the vector held here, so changes made through it affect getNewQuery.
        return queryVariables;
    }

    public String getNewQuery()
    {
        // parameterQuery is set only by parseDimQuery, so a parse must happen before this call.
        String newQuery = parameterQuery.toString();
        for(int variCnt = 0; variCnt < queryVariables.size(); variCnt++)
        {
            MsmdDimensionVariable vari = queryVariables.elementAt(variCnt);
            if (vari.getSetValue() != null)
                newQuery = newQuery.replaceAll(Pattern.quote(vari.queryDimVari) + "(?!\\d)", Matcher.quoteReplacement(vari.queryDimSetValue));
            else
                newQuery = newQuery.replaceAll(Pattern.quote(vari.queryDimVari) + "(?!\\d)", Matcher.quoteReplacement(vari.queryDimDefaultValue));
        }
        return newQuery;
    }

    public String restoreQuery()
    {
        // Returns the text given to the last parseDimQuery, unaffected by any set values.
        return originalQuery;
    }

    public MsmdDimensionVariable get(int item)
    {
        return queryVariables.get(item);
    }

    public MsmdDimensionVariable get(String itemName)
    {
        for(int cnt = 0; cnt < queryVariables.size(); cnt++)
        {
            MsmdDimensionVariable vari = queryVariables.get(cnt);
            // Matched case-insensitively on the placeholder name; null when no variable has that
            // name.
            if (vari.queryDimVari.equalsIgnoreCase(itemName))
                return vari;
        }
        return null;
    }
}
