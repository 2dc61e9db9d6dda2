package oracle.xdo.xdoaccess;

/**
 * Class for OLAP Query Metadata Object
 */
public class OlapJdbcDimensionVariable {
        public String queryDimName;
        public String queryDimVari;
        public String queryDimDefaultValue;
        public String queryDimSetValue;
        public String queryDimAxis;
	
	/**
	 * Constructor
	 * @param dimName - Dimension name or the dimVari passed from a MDX query
	 * @param index - The parameter position in the array of variable names in the MDX query
	 */

        public OlapJdbcDimensionVariable(String dimName, int index) {
          String dimVari;
          
          // Only spaces become underscores; dimName must not be null.
          dimVari = dimName.replace(" ", "_");
          // For example "Product Line" with index 2 gives Product_LineVari2, so two uses of one
          // dimension get distinct names.
          dimVari = dimVari  + "Vari" + index;
          this.queryDimName = dimName;
          this.queryDimVari = dimVari;

        }

        public OlapJdbcDimensionVariable(String dimVari) {
          
          // The given variable name also serves as the dimension name.
          this.queryDimName = dimVari;
          this.queryDimVari = dimVari;

        }  
	
         
        /**
         * Replace the setValue of the dimvari. Take it as the parameterized member (Could ne Fullpath).
         * @param setValue - set variable set value 
         */
        public void setParameter(String setValue) {
          // Passing null falls back to the default in getSetValue.
          this.queryDimSetValue = setValue;
          return;
        }

        /**
         * Set the default (of the dimension variable) to the value specified.
         * @param defaultValue
         */
        public void setDefault(String defaultValue) {
          this.queryDimDefaultValue = defaultValue;
          return;
        }

        /**
         * Return the value to use on the query for the variable
         * @return value to use.
         */
        public String getSetValue() {
          // A set value wins over the default; with neither set the result is null.
          if (this.queryDimSetValue != null)
            return this.queryDimSetValue;
          else
            return this.queryDimDefaultValue;
        }

        /**
         * return the chosen default value for the variable
         * @return - default value for variable
         */
        public String getDefaultValue() {
          return this.queryDimDefaultValue;
        }
}
