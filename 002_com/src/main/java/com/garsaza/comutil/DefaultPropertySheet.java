package com.garsaza.comutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public
class DefaultPropertySheet 
implements 
	PropertySheet,
	Util,
	Serializable
{
    private final static SystemClassLoader systemclassloader = new SystemClassLoader();

    private Locale locale = null;
    private String classname;
    private SecureProperties prop;
    private Hashtable	propdesc;
    private SecureCapabilities	cap;
    private Hashtable	capdesc;
    private String[]	paths;
    private String[]    variants = null;

    /**
     * Only these five fields are written, and readObject must read them in the same order. locale,
     * paths and variants are not written, so they are null after deserialization.
     */
    private void writeObject(ObjectOutputStream out) 
    throws IOException {
	out.writeObject(this.classname);	
	out.writeObject(this.capdesc);	
	out.writeObject(this.cap);	
	out.writeObject(this.propdesc);	
	out.writeObject(this.prop);	
    }
    
    private void readObject(ObjectInputStream in) 
    throws IOException, ClassNotFoundException {
	this.classname = (String)in.readObject();
	// Missing description and capability tables are replaced with empty ones. prop is taken as
	// read.
	if ((this.capdesc=(Hashtable)in.readObject()) == null) {
	    this.capdesc = new Hashtable(10);
	}
	if ((this.cap = (SecureCapabilities)in.readObject()) == null) {
	    this.cap = new SecureCapabilities(10);
	}
	if ((this.propdesc = (Hashtable)in.readObject()) == null) {
	    this.propdesc = new Hashtable(10);
	}
	this.prop = (SecureProperties)in.readObject();
    }

    /**
     * An empty classname skips all resource loading. The single "" path means the bundle name gets
     * no prefix.
     */
    public DefaultPropertySheet(){
	super();
	classname = "";
	paths = new String[]{""};
	initialize();
    }

    /**
     * locale is assigned after this() has run, and the bundles are then loaded again with it. A
     * later locale change reloads nothing.
     */
    public DefaultPropertySheet(Locale pLocale){
	this();
	locale = pLocale;
	initialize();
    }

    public DefaultPropertySheet(String pClassName){
	super();
	classname = pClassName;
	paths = new String[]{""};
	initialize();
    }

    public DefaultPropertySheet(String pClassName, Locale pLocale){
	this(pClassName);
	locale = pLocale;
	initialize();
    }

    public DefaultPropertySheet(String[] pPaths, String pClassName){
	super();
	classname = pClassName;
	paths = pPaths;
	initialize();
    }

    public DefaultPropertySheet(String[] pPaths, String pClassName, Locale pLocale){
	this(pPaths, pClassName);
	locale = pLocale;
	initialize();
    }

    /**
     * This constructor loads no bundles and leaves paths null. The caller's description tables are
     * kept by reference, so changes show up on both sides.
     */
    public DefaultPropertySheet(String pClassName, Properties pProp,
	    Hashtable pPropDesc, Hashtable pCap, Hashtable pCapDesc){

	super();

	classname = pClassName;

	if (pPropDesc == null) {
	    propdesc = new Hashtable();
	}
	else {
	    propdesc = pPropDesc;
	}
	prop = new SecureProperties(propdesc);
	if (pProp != null) {
	    prop.copy(pProp);
	}

	if (pCapDesc == null) {
	    capdesc = new Hashtable();
	}
	else {
	    capdesc = pCapDesc;
	}
	cap = new SecureCapabilities(capdesc);
	if (pCap != null) {
	    // pCap must actually be a SecureCapabilities, or this cast throws.
	    cap.copy((SecureCapabilities)pCap);
	}
    }

    public DefaultPropertySheet(String pClassName, Properties pProp,
	    Hashtable pPropDesc, Hashtable pCap, Hashtable pCapDesc,
	    Locale pLocale){

	this(pClassName, pProp, pPropDesc, pCap, pCapDesc);
	locale = pLocale;
    }

    /**
     * Initialize property sheet.
     */
    private void initialize(){

	// Descriptions are loaded before values. prop and cap were built over propdesc and capdesc, so
	// those tables already hold descriptions when values load.
	propdesc = new Hashtable();
	prop = new SecureProperties(propdesc);
	capdesc = new Hashtable();
	cap = new SecureCapabilities(capdesc);

	if (classname.length() != 0) {
	    // Load defaults from resource bundles
	    getResource(classname,"_PropertyDescriptions",propdesc,new PropertyDescription());
	    getResource(classname,"_Properties",prop,new StringPropertyAdapter());
	    getResource(classname,"_CapabilityDescriptions",capdesc,new PropertyDescription());
	    getResource(classname,"_Capabilities",cap,new ObjectPropertyAdapter());
	}
    }

    /**
     * Return resource name for properties.
     */
    private String _Properties(){
	return composeResourceName(classname,"_Properties");
    }

    /**
     * Return resource name for property descriptions.
     */
    private String _PropertyDescriptions(){
	return composeResourceName(classname,"_PropertyDescriptions");
    }

    /**
     * Return resource name for capabilities.
     */
    private String _Capabilities(){
	return composeResourceName(classname,"_Capabilities");
    }

    /**
     * Return resource name for capability descriptions.
     */
    private String _CapabilityDescriptions(){
	return composeResourceName(classname,"_CapabilityDescriptions");
    }

    /**
     * Set property sheet locale
     * @param pLocale
     */
    public void setLocale(String[] pLocale){

	// Build string
	String[] loc = {"","",""};
	// More than three elements throws. Missing parts default to "".
	for(int idx=0; idx<pLocale.length; idx++){
	    loc[idx] = pLocale[idx];
	}
	// Create locale object
	locale = new Locale(loc[0],loc[1],loc[2]);
    }

    /**
     * Set property sheet locale
     * @param pLocale
     */
    public void setLocale(Locale pLocale){
	locale = pLocale;
    }

    /**
     * Get property sheet locale
     * @return Locale locale
     */
    public Locale getLocale(){
	return locale;
    }

    /**
     * Get property sheet locale
     * @return String[] locale
     */
    public String[] getLocaleAsString(){
	// Returns null when no locale has been set.
	String[] buf = null;
	if (locale != null) {
	    buf = new String[3];
	    buf[0] = locale.getLanguage();
	    buf[1] = locale.getCountry();
	    buf[2] = locale.getVariant();
	}
	return buf;
	}

    /**
     * Return class name.
     * @return String classname
     */
    public String getClassName(){
	return classname;
    }

    /**
     * Return resource file name.
     * @param pClassName
     * @param pType
     * @return String path name.
     */
    public static String composeResourceFileName(String pClassName,
	    String pType){

	// Example: ("com.x.Foo", "_Properties") gives "properties.com_x_Foo_Properties.properties".
	return composeResourcePathName("",pClassName, pType) + ".properties";
    }

    /**
     * Return property file name.
     * @param pPath
     * @param pClassName
     * @param pType
     * @return String path name.
     */
    public static String composeResourcePathName(String pPath, String pClassName,
	    String pType){

	// A null, empty, "." or ".." path adds no prefix. Path "conf" gives
	// "conf.properties.com_x_Foo_Properties".
	String path = "";
	if (pPath == null || pPath.length() == 0 ||
		pPath.equals(".") || pPath.equals("..")) {
	}
	else {
	    path = pPath+".";
	}
	return path+"properties"+"."+composeResourceName(pClassName,pType);
    }

    /**
     * Return property resource name.
     * @param pClassName
     * @param pType
     * @return String resource name.
     */
    public static String composeResourceName(String pClassName, String pType){
	// Dots become underscores so the class name forms one bundle-name segment, for example
	// "com.x.Foo" plus "_Properties" gives "com_x_Foo_Properties".
	return pClassName.replace('.','_')+pType;
    }

    /**
     * Copy name, description, properties and capabilities.
     * @param pSheet
     */
    public void copy(PropertySheet pSheet){

	// Name 
	String name = pSheet.getClassName();
	if (!"".equals(name)) {
	    classname = name;
	}

	// Locale 
	Locale loc = pSheet.getLocale();
	if (loc != null) {
	    locale = loc;
	}

	// Property
	prop.copy(pSheet.getProperties());
	this.copy(propdesc,pSheet.getPropertyDescriptions());

	// Capability
	cap.copy((SecureCapabilities)pSheet.getCapabilities());
	this.copy(capdesc,pSheet.getCapabilityDescriptions());
    }

    /**
     * Copy all entries from one table to another.
     * @param pTo
     * @param pFrom
     */
    private void copy(Hashtable pTo, Hashtable pFrom){

	// Merges entries: keys in pFrom overwrite matching keys in pTo, and other entries in pTo are
	// kept.
	for(Enumeration myenum=pFrom.keys(); myenum.hasMoreElements();){
	    Object key = myenum.nextElement();
	    Object value = pFrom.get(key);
	    pTo.put(key,value);
	}
    }

    /**
     * Return property name-value pairs.
     * @return Properties properties
     */
    public Properties getProperties(){
	return prop.getProperties();
    }

    /**
     * Return capability name-value pairs.
     * @return Hashtable capabilities
     */
    public Hashtable getCapabilities(){
	// Returns the live table, so callers' changes affect this sheet.
	return cap;
    }

    /**
     * Return name-value pairs describing property.
     * @return Hashtable description
     */
    public Hashtable getPropertyDescriptions(){
	return propdesc;
    }

    /**
     * Return name-value pairs describing capability.
     * @return Hashtable description
     */
    public Hashtable getCapabilityDescriptions(){
	return capdesc;
    }

    /**
     * Return property value.
     * @param pName
     * @return String property value
     */
    public String getProperty(String pName){
	return prop.getProperty(pName);
    }

    /**
     * Set property value.
     * @param pDesc
     * @param pValue
     * @exception com.garsaza.comutil.PropertyException
     */
    public void setProperty(PropertyDescription pDesc, String pValue) 
    throws PropertyException {
	prop.setProperty(pDesc, pValue);
    }

    /**
     * Set property value.
     * @param pName
     * @param pValue
     * @exception com.garsaza.comutil.PropertyException
     */
    public void setProperty(String pName, String pValue) 
    throws PropertyException {
	prop.setProperty(pName, pValue);
    }

    /**
     * Return table property value.
     * @param pName
     * @return Object[] values
     */
    public Object[] getTableProperty(String pName){
	return prop.getTableProperty(pName);
    }

    /**
     * Set table property.
     * @param pName
     * @param pValue
     */
    public void setTableProperty(String pName, Object pValue[]) 
    throws PropertyException {
	prop.setTableProperty(pName, pValue);
    }

    /**
     * Return property names.
     * @return Enumeration of names
     */
    public Enumeration getPropertyNames(){
	return prop.getPropertyNames();
    }

    /**
     * Return name-value pairs describing property.
     * @param pName
     * @return PropertyDescription description
     */
    public PropertyDescription getPropertyDescription(String pName){
	return PropertyDescription.getPropertyDescription(propdesc,pName);
    }

    /**
     * Set name-value pairs describing property.
     * @param pDesc
     */
    public void setPropertyDescription(PropertyDescription pDesc){
	// A description with the same name replaces the earlier one.
	propdesc.put(pDesc.getName(),pDesc);
    }

    /**
     * Return property description names.
     * @return Enumeration of names
     */
    public Enumeration getPropertyDescriptionNames(){
	return propdesc.keys();
    }

    /**
     * Return capability value.
     * @param pName
     * @return Object property value
     */
    public Object getCapability(String pName){
	return cap.getCapability(pName);
    }

    /**
     * Set capability value.
     * @param pDesc
     * @param pValue
     * @exception com.garsaza.comutil.PropertyException
     */
    public void setCapability(PropertyDescription pDesc, String pValue) 
    throws PropertyException {
	cap.setCapability(pDesc,pDesc.createValue(pValue));
    }

    /**
     * Set capability value.
     * @param pDesc
     * @param pValue
     * @exception com.garsaza.comutil.PropertyException
     */
    public void setCapability(PropertyDescription pDesc, Object pValue) 
    throws PropertyException {
	cap.setCapability(pDesc, pValue);
    }

    /**
     * Return capability names.
     * @return Enumeration of names
     */
    public Enumeration getCapabilityNames(){
	return cap.getCapabilityNames();
    }

    /**
     * Return name-value pairs describing capability.
     * @param pName
     * @return PropertyDescription description
     */
    public PropertyDescription getCapabilityDescription(String pName){
	return PropertyDescription.getPropertyDescription(capdesc,pName);
    }

    /**
     * Set name-value pairs describing capability.
     * @param pDesc
     */
    public void setCapabilityDescription(PropertyDescription pDesc){
	capdesc.put(pDesc.getName(),pDesc);
    }

    /**
     * Return capability description names.
     * @return Enumeration of names
     */
    public Enumeration getCapabilityDescriptionNames(){
	return capdesc.keys();
    }

    /**
     * Set variants
     */
    public void setVariants(String[] variants)
	{
	this.variants = variants;
	// Variant bundles load on top of current contents without clearing them. Setting variants
	// again loads them again.
	processVariants();
	}

    /**
     * Get variants
     */
    public String[] getVariants()
	{
	return variants;
	}

    /**
     * Process variants
     */
    private void processVariants()
        {
        if (variants != null)
           {
           for (int i=0; i<variants.length;i++)
              {
              // Null and empty variant names are skipped. Each remaining variant loads after the
              // ones before it.
              if (variants[i] != null && variants[i].length() != 0)
                 {
	         getResource(variants[i],"_PropertyDescriptions",propdesc,new PropertyDescription());
	         getResource(variants[i],"_Properties",prop,new StringPropertyAdapter());
	         getResource(variants[i],"_CapabilityDescriptions",capdesc,new PropertyDescription());
	         getResource(variants[i],"_Capabilities",cap,new ObjectPropertyAdapter());
		}
             }
          }
        }

    /**
     * Get resource bundle.
     * @param pClassName   Resource name. 
     * @param pType     Type of resource bundle 
     * @param pTbl      Table to load values into. 
     * @param pAdapter  Adapter to load values with.
     */
    private void getResource(String pClassName, String pType,
	    Object pTbl, PropertyAdapter pAdapter){

	// Interface and superclass bundles load before this name's own bundles. Any failure is
	// ignored, including a name that is not a class, so bundles are still looked up by name.
	try {
	    // Load default values from interface and superclass properties
	    Class cls = Class.forName(pClassName);
	    if (cls != null) {
		    Class[] interfaces = cls.getInterfaces();
		    if (interfaces != null) {
			for(int idx=0; idx<interfaces.length; idx++){
			    getResource(interfaces[idx].getName(),pType,pTbl,pAdapter);
			}
		    }
		    Class superclass = cls.getSuperclass();
		    // The walk stops below java.lang.Object.
		    if (superclass != null && !superclass.getName().equals("java.lang.Object")) {
			getResource(superclass.getName(),pType,pTbl,pAdapter);
		}
	    }
	}
	catch(Throwable e){
	}

       // Paths are read from last to first, so bundles under paths[0] load last.
       String[] dirs = (paths != null) ? paths : new String[]{""};
       for(int idx=dirs.length-1; idx>=0;  idx--){
          try {
	    // Load default values from java file properties
	    String name = composeResourcePathName(dirs[idx],pClassName,pType);
	    ResourceBundle rb = null;
	    // A null locale means getBundle uses the JVM default locale.
	    if (locale == null) {
		rb = ResourceBundle.getBundle(name);
	    }
	    else {
		rb = ResourceBundle.getBundle(name,locale);
	    }
		// A missing bundle or a load error for one path is ignored, and the next path is still
		// tried.
		pAdapter.load(rb,pTbl); 
	} catch (Throwable e){
	}
      }
    }

    /**
     * Save property sheet in path.
     * @param pDir
     */
    public void save(String pDir) 
    throws PropertyException {
	File dir = new File(pDir);
	save(dir);
    }

    /**
     * Save property sheet in path.
     * @param pDir
     */
    public void save(File pDir) 
    throws PropertyException {
	File filename = null;
	try { 

	    // Create path on filesystem if necessary
	    if (!pDir.exists()) {
		pDir.mkdirs(); 
	    }

	    // Save resource bundle parts
	    try { 
		// Property
		filename = new File(pDir,this._Properties()+".properties");
		// This plain Exception, I/O errors and write errors (PropertyException) all escape to the
		// outer handler and skip the remaining files.
		if (filename.exists() && !filename.canWrite()) {
		    throw new Exception("Can not save to "+filename+". No write permission");
		}
		PropertyAdapter pa = new StringPropertyAdapter();
		pa.save(new FileOutputStream(filename),prop.getProperties());											
	    }
	    catch(IOException e) {
		throw e;
	    }
	    catch(PropertyException e) {
		throw e;
	    }
	    try { 
		// PropertyDescription
		filename = new File(pDir,this._PropertyDescriptions()+".properties");
		if (filename.exists() && !filename.canWrite()) {
		    throw new Exception("Can not save to "+filename+". No write permission");
		}
		PropertyAdapter pa = new PropertyDescription();
		pa.save(new FileOutputStream(filename),propdesc);											
	    }
	    catch(IOException e) {
		throw e;
	    }
	    catch(PropertyException e) {
		throw e;
	    }
	    try { 
		// Capability
		filename = new File(pDir,this._Capabilities()+".properties");
		if (filename.exists() && !filename.canWrite()) {
		    throw new Exception("Can not save to "+filename+". No write permission");
		}
		PropertyAdapter pa = new StringPropertyAdapter();
		pa.save(new FileOutputStream(filename),cap);											
	    }
	    catch(IOException e) {
		throw e;
	    }
	    catch(PropertyException e) {
		throw e;
	    }
	    try { 
		// CapabilityDescription
		filename = new File(pDir,this._CapabilityDescriptions()+".properties");
		if (filename.exists() && !filename.canWrite()) {
		    throw new Exception("Can not save to "+filename+". No write permission");
		}
		PropertyAdapter pa = new PropertyDescription();
		pa.save(new FileOutputStream(filename),capdesc);											
	    }
	    catch(IOException e) {
		throw e;
	    }
	    catch(PropertyException e) {
		throw e;
	    }
	}
	catch(Throwable e){
	    // Any failure that reaches here is reported as PropertyException with the class name,
	    // "Save" and the cause's message.
	    PropertyException.rethrow("PropertyException",
		    new Object[]{classname,"Save",e.getMessage()});
	}
    }

    /**
     * Return string representation of property sheet.
     * @return String
     */
    public String toString(){

	StringBuffer sb = new StringBuffer("PropertySheet\n");
	sb.append("\tname="+classname+"\n");
	sb.append("\tprop="+prop.toString()+"\n");
	sb.append("\tpropdesc="+toString(propdesc)+"\n");
	sb.append("\tcap={"+cap.toString()+"}\n");
	sb.append("\tcapdesc={"+toString(capdesc)+"}\n");
	return sb.toString();
    }

    /**
     * Return string representation of table values, one per line.
     * @param pHash Table
     * @return String
     */
    private String toString(Hashtable pHash){

	// Only values are printed, one per line, in the table's enumeration order.
	StringBuffer sb = new StringBuffer("");
	Enumeration myenum = pHash.elements();
	while(myenum.hasMoreElements()){
	    sb.append(myenum.nextElement().toString()+"\n");
	}
	return sb.toString();
    }


}
