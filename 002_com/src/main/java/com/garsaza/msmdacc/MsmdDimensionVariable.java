/*
 * Holds one query variable, either a dimension expression or a bind marker, with its placeholder
 * name, default text and optional caller-set value; MsmdDimensionVariables reads the public fields
 * directly.
 */
package com.garsaza.msmdacc;

import oracle.xdo.xdoaccess.OlapJdbcDimensionVariable;

public class MsmdDimensionVariable extends OlapJdbcDimensionVariable
{
    public String queryDim;
    public String queryDimName;
    public String queryDimVari;
    public String queryDimDefaultValue;
    public String queryDimSetValue;
 
    public MsmdDimensionVariable(String dimension, int varIndex)
    {
        super(dimension, varIndex);
        String dimName = dimension;

        // Spaces become underscores and the index is padded to three digits: "Time Period" with
        // index 7 gives "Time_PeriodVari007", and index 12 gives "Time_PeriodVari012".
        String varName = dimName.replace(" ", "_");
        if(varIndex > 99)
            varName += "Vari" + varIndex;
        else if (varIndex > 9)
            varName += "Vari0" + varIndex;
        else
            varName += "Vari00" + varIndex;

        queryDimName = dimName;
        queryDimVari = varName;
        queryDim = dimension;
    }

    public MsmdDimensionVariable(String var)
    {
      // Used for bind markers: the given text is the placeholder name unchanged, and there is no
      // dimension.
      super(var);
      String varName = var;

      queryDimName = var;
      queryDimVari = varName;
      queryDim = null;
    }

    public void setParameter(String setValue)
    {
      queryDimSetValue = setValue;
    }

    public void setDefault(String defaultValue)
    {
      queryDimDefaultValue = defaultValue;
    }

   public String getSetValue()
   {
       return queryDimSetValue;
   }
   
   public String getDefaultValue()
   {
       return queryDimDefaultValue;
   }

}
