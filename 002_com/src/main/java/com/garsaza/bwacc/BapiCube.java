/*
 * Holds the descriptive fields of one cube, taken from the selected row of a Swing table whose
 * columns follow CUBE_COLUMNS, together with dimension and measure arrays. createCube reads
 * columns 0 to 7 of that row into the constructor in the same order, while the catalog comes from
 * the caller. toString renders the catalog, the name and the dimensions.
 */
package com.garsaza.bwacc;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** Represents SAP InfoCube.
*/
public class BapiCube {

    /* column names to get cube information. */
    static final String[] CUBE_COLUMNS = 
	{"CUBE_NAM", "DSCRPTN", "CUBE_TYPE", "CREATED_ON", 
	 "SCHEMA_UPD_BY", "LST_SCHEMA_UPD", "LST_DATA_UPD", "CAT_NAM"};

    private String catalog;
    private String name;
    private String description;
    private String type;
    private String createdOn;
    private String schemaUpdateBy;
    private String lastSchemaUpdate;
    private String lastDataUpdate;
    private String catalogname;
    private BapiMeasure[] measures;
    private BapiDimension[] dimensions;
    private BapiDimension measuresDimension;

    /**
     * Stores each argument and prints all of them to standard output.
     */
    BapiCube(String catalog, String name, String description, String type,
	     String createdOn, String schemaUpdateBy,
	     String lastSchemaUpdate, String lastDataUpdate,
	     String catalogname) {
	this.catalog = catalog;
	this.name = name;
	this.description = description;
	this.type = type;
	this.createdOn = createdOn;
	this.schemaUpdateBy = schemaUpdateBy;
	this.lastSchemaUpdate = lastSchemaUpdate;
	this.lastDataUpdate = lastDataUpdate;
	this.catalogname = catalogname;
	System.out.println("BapiCube:\n" //debug
			   + "\tcatalog: " + this.catalog + "\n"
			   + "\tname: " + this.name + "\n"
			   + "\tdescription: " + this.description + "\n"
			   + "\ttype: " + this.type + "\n"
			   + "\tcreatedOn: " + this.createdOn + "\n"
			   + "\tschemaUpdateBy: " + this.schemaUpdateBy + "\n"
			   + "\tlastSchemaUpdate: " + this.lastSchemaUpdate + "\n"
			   + "\tcatalogname: " + this.catalogname + "\n"
			   + "\tlastDataUpdate: " + this.lastDataUpdate + "\n");
    }

    /* Probably should be associated with table model. */
    static BapiCube createCube(JTable table, String catalogName) {
	int rownum = table.getSelectedRow();
	// JTable gives -1 when no row is selected, so null is returned.
	if(rownum < 0) return null;

	TableModel model = table.getModel();
	// Columns 0 to 7 map in order to name, description, type, createdOn, schemaUpdateBy,
	// lastSchemaUpdate, lastDataUpdate and catalogname. A null cell makes toString throw
	// NullPointerException.
	BapiCube cube = new BapiCube(catalogName,
				     model.getValueAt(rownum, 0).toString(),
				     model.getValueAt(rownum, 1).toString(),
				     model.getValueAt(rownum, 2).toString(),
				     model.getValueAt(rownum, 3).toString(),
				     model.getValueAt(rownum, 4).toString(),
				     model.getValueAt(rownum, 5).toString(),
				     model.getValueAt(rownum, 6).toString(),
				     model.getValueAt(rownum, 7).toString());
	return cube;
    }

    public String toString() {
	int x, n;
	String d = null;
	String k = null;
	// When dimensions is null, d stays null and the text ends with "Dimensions: null". Otherwise
	// each dimension's text is followed by two spaces.
	if(dimensions != null) {
	    d = "";
	    for(x = 0, n = dimensions.length; x < n; x++) {
		d += dimensions[x] + "  ";
	    }
	}

	return "Catalog: " + catalog + "\n"
	    + "Name: " + name + "\n"
	    + "Dimensions: " + d;
    }

    public String getCatalog() {
	return catalog;
    }

    void setCatalog(String newCatalog) {
	catalog = newCatalog;
    }

    public String getName() {
	return name;
    }

    void setName(String newName) {
	name = newName;
    }

    public BapiDimension[] getDimensions() {
	return dimensions;
    }

    int getDimensionCount() {
	// A null array counts as zero dimensions.
	return dimensions == null ? 0 : dimensions.length;
    }

    public BapiDimension findDimension(String dimName) {
	return null;		//todo
    }
}
