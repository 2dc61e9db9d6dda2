/*
 * Builds a dimension variable and sets the inherited queryDimName and queryDimVari fields, plus
 * queryDim. The dimension constructor appends a three-digit "Vari" suffix to the dimension name.
 * The name-and-index constructor uses only "Vari" and the padded index. The single-string
 * constructor uses the given string as both the name and the variable.
 */
package oracle.xdo.essjdbcacc;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssMember;

import oracle.xdo.xdoaccess.OlapJdbcDimensionVariable;

public class EssJdbcDimVariable extends OlapJdbcDimensionVariable {

    /**
     * Set only by the IEssDimension constructor; null otherwise.
     */
    public IEssDimension queryDim;
    public IEssMember queryMem;
    
    /**
     *
     * @param dimension
     * @param varIndex
     */
    public EssJdbcDimVariable(IEssDimension dimension,int varIndex)
        throws EssException {
        super(dimension.getName(),varIndex);
    
        String dimName = dimension.getName();
        
        // Spaces become underscores, and the index is zero-padded to three digits. Example: "Sales
        // Region" with 7 gives Sales_RegionVari007, with 42 gives Sales_RegionVari042, and with
        // 150 gives Sales_RegionVari150.
        String varName = dimName.replace(" ", "_");
        if ( varIndex > 99 )
          varName = varName + "Vari" + varIndex;
        else
        if ( varIndex > 9 )
          varName = varName + "Vari0" + varIndex;
        else
          varName = varName + "Vari00" + varIndex;
        
        this.queryDimName  = dimName;
        this.queryDimVari  = varName;
        this.queryDim      = dimension;
    }
    
    /**
     *
     * @param dimName
     * @param varIndex
     */
    public EssJdbcDimVariable(String dimName, int varIndex)
        throws EssException {
        super(dimName,varIndex);
    
        // The branches below assign varName without the dimension name, so index 7 gives Vari007.
        String varName = dimName.replace(" ", "_");
        if ( varIndex > 99 )
          varName = "Vari" + varIndex;
        else
        if ( varIndex > 9 )
          varName = "Vari0" + varIndex;
        else
          varName = "Vari00" + varIndex;
        
        this.queryDimName  = dimName;
        this.queryDimVari  = varName;
        this.queryDim      = null;
    }

    /**
     *
     * @param var
     */
    public EssJdbcDimVariable(String var) {
        super(var);
        
        // No suffix is added here; the variable name is the string exactly as given.
        String varName = var;
        this.queryDimName  = var;
        this.queryDimVari  = varName;
        this.queryDim      = null;
    }
}
