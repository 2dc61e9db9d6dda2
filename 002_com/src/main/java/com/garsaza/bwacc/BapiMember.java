package com.garsaza.bwacc;

/** Represents member of SAP/BW InfoCube dimension.
*/
class BapiMember
    extends BapiInfo {
    private BapiDimension dim;

    BapiMember(BapiDimension dim, String name, String uname, String caption,
	       String description) {
	super(name, uname, caption, description);
	this.dim = dim;
    }

    /** Returns dimension to which member belongs. */
    protected BapiDimension getDim() {
	return dim;
    }

    /** Get the Unique Name of this instanc'es dimension. */
    protected String getDimUname() {
	// Requires a non-null dim. Measures are built without one.
	return dim.getUname();
    }
}
