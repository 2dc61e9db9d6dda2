package com.garsaza.bwacc;

/** Represents SAP InfoCube dimension.
*/
class BapiDimension
    extends BapiInfo {
    /* column names to get dimension information. */
    static final String[] DIMENSION_COLUMNS =
	{"DIM_CAP", "DIM_UNAM", "DIM_TYPE", "DIM_CARDINALITY", 
	 "DFLT_HRY", "DSCRPTN", "DIM_NAM"};

    private BapiCube cube;
    private int type;
    private int cardinality;
    private String defaultHierarchy;

    /**
     * Codes read from the DIM_TYPE column. Only code 2 marks the measures dimension.
     */
    private static final int BAPI_TYPE_0 = 0;
    private static final int BAPI_TYPE_1 = 1;
    private static final int BAPI_TYPE_2 = 2; //measures dim
    private static final int BAPI_TYPE_3 = 3;

    /**
     * Private, so instances are built only from code inside this class.
     */
    private BapiDimension(BapiCube cube, String name, String uname,
                    String caption, int type, 
			  int cardinality, String description, 
			  String defaultHierarchy) {
	super(name, uname, caption, description);
	this.cube = cube;
	this.type = type;
	this.cardinality = cardinality;

	//todo review defaultHierarchy handling
    }

    String getCubeName() {
	return cube.getName();
    }

    /** The caption is commonly used in a graphical interface as the
     * representation of an element of interest. */
    public String toString() {
	return getCaption();
    }

    /** Returns this instance. */
    protected BapiDimension getDim() {
	return this;
    }

    /** Get the Unique Name of this instanc'es dimension. */
    protected String getDimUname() {
	return getUname();
    }

    /** Returns true if this dimension is reserved for measures. */
    boolean isMeasuresDimension() {
	if(type == BAPI_TYPE_2) {
	    return true;
	} else {
	    return false;
	}
    }

    /** Returns true if the given type is the one reserved for the measures dimension. */
    static boolean isMeasuresDimensionType(int type) {
	if(type == BAPI_TYPE_2) {
	    return true;
	} else {
	    return false;
	}
    }

    /** Get the name of the column that holds the dimension type. */
    static String getTypeColumnName() {
	return "DIM_TYPE";
    }
}
