package com.garsaza.comutil;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
** <p>This class implements the most of the functions of into the
** Java properties model. It provides for richer type specification
** as well as validation functions to go with description methods.
** As well, it provides an auxiliary Java class hook in it's description
** of properties which assists in 'common' particular configurations and
** their validation.
**
** <p>There are a variety of ways to collect instances of this object
** into a HashTable for use by an application. A large number of
** properties can be stored in a Java Properties Bundle. All of the
** properties which are encoded using the key.Name, key.ClassName, ...
** naming conventions are converted into PropertyDescription objects
** during a 'load' operation. A newly defined hashtable of
** PropertyDescriptions can be saved with the save() method as a
** Properties file suitable to be loaded as a property bundle of this kind.
**/

public class PropertyDescription implements PropertyAdapter, PropertyAuxProc,Util,Serializable
{
	private static final String Classname = PropertyDescription.class.getName();

	/// The description's classname property value is not present or can not be used.
	public static final int vnone = 0;

	/// The description's classname property is present and can be used to check to range of the values.
	public static final int vrange = 1;
	/// The description's classname property is present and can be used to check to list of values.
	public static final int vlist = 2;

	/// The description's does not declare a class name. This is a legal descriptor for an inventory of properties.
	public static final int none = 0;
	/// The description's value must be a simple string.
	public static final int simple = 1;
	/// The description's value must be an indexed set of strings.
	public static final int struct = 2;
	/// The description's value must be a tabular set of strings.
	public static final int table = 3;

	/// The property name.
	private String key;
	/// The property description to be presented in the property list.
	private String/*Internationalized*/ name;
	/// The property description to be displayed.
	private String/*Internationalized*/ desc;
	/// The value's class instatiation class name string.
	private String classname;
	/// The value's auxiliary processing class name string.
	private String auxproc;
	/// The value's dependent required state.
	private boolean required;
	/// The value's secured state.
	private boolean secured;
	/// The value's validation type.
	private int vtype;
	/// The value's acceptable values.
	private Object[] vvalues;
	/// The simple, indexed or tabular value description.
	private int type;
	/// The value validator name for complex objects.
	private String/*Localized*/validator;
	/// The indexed or tabular property values or columns descriptions.
	private PropertyDescription[] indices;
	/// The dialog to be presented to the user for value selection.
	private String dialog;

	/// True for descriptions generated from a Typedef.
	private transient boolean generated;
	/// Parser builds this from any Typedef= values found with this.
	private transient String[] typedefs;
	/// Cache to a validator object.
	private transient PropertyValidator pval;
	/// Cache to a aux processor object.
	private transient PropertyAuxProc paux;

	private String _name() { return key+".Name"; }
	private String _nameSuff() { return ".Name"; }
	private String _localname() { return key+".LocalName"; }
	private String _desc() { return key+".Description"; }
	private String _typedef() { return key+".Typedef"; }
	private String _classname() { return key+".ClassName"; }
	private String _auxproc() { return key+".AuxProc"; }
	private String _required() { return key+".Required"; }
	private String _secured() { return key+".Secured"; }
	private String _vtype() { return key+".ValidationType"; }
	private String _vvalues() { return key+".ValidationValues"; }
	private String _validator() { return key+".Validator"; }
	private String _columns() { return key+".Columns"; }
	private String _indices() { return key+".Indices"; }
	private String _dialog() { return key+".Dialog"; }

/**
** <p>Build this object interactively.
**/

	public PropertyDescription()
	{
		key = null;
		name = null;
		desc = null;
		classname = null;
		auxproc = null;
		required = false;
		secured = false;
		vtype = vnone;
		vvalues = null;
		type = none;
		validator = null;
		indices = null;
		dialog = null;

		generated = false;
		typedefs = null;

		pval = null;
		paux = null;
	}

/**
** <p>Build this object non-interactively.
**/

	public PropertyDescription
		( String pKey
		, String/*Internationalized*/ pName
		, String/*Internationalized*/ pDesc
		, String pClassName
		, String pAuxProc
		, boolean bRequired
		, boolean bSecured
		, int iVtype
		, Object[] pVvalues
		, int iType
		, String/*Localized*/ pValidator
		, PropertyDescription[] pPropDescs
		, String pDialog
		)
	{
		key = pKey;
		name = pName;
		desc = pDesc;
		classname = pClassName;
		auxproc = pAuxProc;
		required = bRequired;
		secured = bSecured;
		vtype = iVtype;
		vvalues = pVvalues;
		type = iType;
		validator = pValidator;
		indices = pPropDescs;
		dialog = pDialog;

		generated = false;
		typedefs = null;

		pval = null;
		paux = null;
	}

/**
** <p>Copy this object; the indices array is allocated but not filled.
**/

	private PropertyDescription
		( PropertyDescription pPD )
	{
		// The copy shares vvalues, typedefs and the cached validator and aux processor with its
		// source. Only the indices array is new, and it starts empty.
		key = pPD.key;
		name = pPD.name;
		desc = pPD.desc;
		classname = pPD.classname;
		auxproc = pPD.auxproc;
		required = pPD.required;
		secured = pPD.secured;
		vtype = pPD.vtype;
		vvalues = pPD.vvalues;
		type = pPD.type;
		validator = pPD.validator;
		indices = pPD.indices==null ? null : new PropertyDescription[pPD.indices.length];
		dialog = pPD.dialog;

		generated = pPD.generated;
		typedefs = pPD.typedefs;

		pval = pPD.pval;
		paux = pPD.paux;
	}

/**
** <p>Setable attributes.
**/

	public void setName(String pName) { key = pName; }
	public void setLabel(String pLabel) { name = pLabel; }
	public void setDesc(String pDesc) { desc = pDesc; }
	public void setAuxProc(String pAuxProc) { auxproc = pAuxProc; }
	public void setRequired(boolean pRequired) { required = pRequired; }
	public void setSecured(boolean pSecured) { secured = pSecured; }

/**
** <p>Set properties for prupose of accepting user input.
**
** @param pClassName - class for property instantiation - can specify some validation as well
** @param pValidationType - vnone is no validation, see statics above
** @param pValidationValues - range bounds or list of acceptable values
** @param pValidator - name for the validation hook
**/

	public void validation
		( String pClassName
		, int pValidationType
		, Object[] pValidationValues
		, String pValidator
		) throws PropertyException
	{
		// Old indices and validation are cleared first. On failure they are cleared again, so
		// classname, vtype, vvalues and validator are all reset. The type stays simple.
		resetIndices();
		resetValidation();
		try
		{
			type = simple;
			classname = pClassName;
			vtype = pValidationType;
			vvalues = pValidationValues;
			validator = pValidator;
			validation();
		}
		catch ( PropertyException e )
		{
			resetValidation();
			throw new PropertyException(e.getMessage());
		}
	}

	/**
	 * The checks require these counts. vnone takes no values. vrange takes exactly two, a lower
	 * and an upper bound. vlist takes at least one. When values are present, each must be an
	 * instance of classname.
	 */
	private void validation() throws PropertyException
	{
		if ( type==none )
		{
			PropertyException.rethrow("InconsistentSpecification",new Object[]{Classname,"Validation",_classname(),"null",_indices(),"null"});
		}
		else if ( vtype==vnone && vvalues!=null && vvalues.length!=0 )
		{
        		PropertyException.rethrow("InconsistentSpecification",new Object[]{Classname,"Validation",_vtype(),vtype,_vvalues(),vvalues.length});
		}
		else if ( vtype!=vnone && vvalues==null )
		{
        		PropertyException.rethrow("InconsistentSpecification",new Object[]{Classname,"Validation",_vtype(),vtype,_vvalues(),"null"});
		}
		else if ( vtype==vrange && vvalues.length!=2 )
		{
        		PropertyException.rethrow("InconsistentSpecification",new Object[]{Classname,"Validation",_vtype(),vtype,_vvalues(),vvalues.length});
		}
		else if ( vtype==vlist && vvalues.length==0 )
		{
			PropertyException.rethrow("InconsistentSpecification",new Object[]{Classname,"Validation",_vtype(),vtype,_vvalues(),"null"});
		}
		else
		{
			createValidator();

			if ( vvalues!=null )
			{
				Class cls = null;

				try
				{
					cls = Class.forName(classname);
				}
				catch ( Throwable e )
				{
					PropertyException.rethrow("",new Object[]{Classname,"Validation"});
				}

				// This check needs classname to name a class that loads. Otherwise the error is
				// raised with an empty message key.
				for ( int idx=0; idx<vvalues.length; idx++ )
				{
					if ( !cls.isInstance(vvalues[idx]) )
					{
		        			PropertyException.rethrow("InconsistentSpecification",new Object[]{Classname,"Validation",_classname(),classname,_vvalues(),vvalues[idx].toString()});
					}
				}
			}
		}
	}

/**
** <p>Reset properties for propose of accepting user input.
**/
 
	public void resetValidation()
	{
		classname = null;
		vtype = vnone;
		vvalues = null;
		validator = null;
	}
 
/**
** <p>Reset properties for propose of accepting configured key and indices.
**/
 
	public void resetIndices()
	{
		indices = null;
	}

/**
** <p>Reset type on architectural changes.
**/

	public void resetType()
	{
		type = none;
	}

/**
** <p>Set properties for propose of accepting configured key and indices.
**/

	public void setValueDescriptions(PropertyDescription[] pValueDescriptions)
	{
		resetValidation();
		type = struct;
		indices = pValueDescriptions;
	}

/**
** <p>Set properties for propose of accepting configured tables of columns with key and indices.
**/

	public void setColumnDescriptions(PropertyDescription[] pValueDescriptions)
	{
		resetValidation();
		type = table;
		indices = pValueDescriptions;
	}

/**
** <p>Set dialog reference for propose of specialized configuration.
**/

	public void setDialog(String pDialog)
	{
		dialog = pDialog;
	}

/**
** <p>Getable attributes.
**/

	public String getName() { return key; }
	public String getLabel() { return name; }
	public String getDesc() { return desc; }
	public String getClassName() { return classname; }
	public String[] getTypedefs() { return typedefs; }
	public String getAuxProc() { return auxproc; }
	public boolean getRequired() { return required; }
	public boolean isRequired() { return required; }
	public boolean getSecured() { return secured; }
	public boolean isSecured() { return secured; }
	
/**
** <p>True when the value is an indexed set.
**/

	public boolean isIndexed()
	{
		if ( type==struct )
		{ 
			return true;
		}
		else
		{
			return false;
		}
	}

/**
** <p>True when the value is a table.
**/

	public boolean isTabular()
	{
		if ( type==table )
		{ 
			return true;
		}
		else
		{
			return false;
		}
	}

/**
** <p>Return none, simple, struct or table as the property type.
**/

	public int getType()
	{
		return type;
	}
	
/**
** <p>Return the indexed or column descriptions.
**/

	public PropertyDescription[] getIndexes()
	{
		return indices;
	}

/** 
** <p>Search the table for a property description for the property.
** If the property name has a wildcard, it will compare the matching 
** substrings as well.
**/

	public static PropertyDescription getPropertyDescription
		( Hashtable pTbl
		, String pName
		)
	{
		// The search goes depth-first through each entry and its children. Hashtable order is
		// unspecified, so when several wildcard keys match, which one is returned depends on
		// enumeration order. If nothing matches, or the table is empty, the result is null.
		PropertyDescription pd = null;

		for ( Enumeration keys = pTbl.keys(); keys.hasMoreElements(); )
		{
			pd = (PropertyDescription)pTbl.get(keys.nextElement());   
			if ( (pd=pd.getIndexedPropertyDescription(pName)) != null )
			{
				break;
			}
		}

		return pd;
	}

/**
** <p>If this is the one, return it, otherwise look through the indexed children.
**/

	private PropertyDescription getIndexedPropertyDescription(String pName)
	{
		PropertyDescription pd = null;

		if ( isPatternMatch(pName) )
		{
			pd = this;
		}
		else if ( isIndexed() || isTabular() )
		{
			for ( int idx=0; idx<indices.length; idx++ )
			{
				if ( (pd=indices[idx].getIndexedPropertyDescription(pName)) != null )
				{
					break;
				}
			}
		}

		return pd;
	}

/** 
** <p>Compare the property name with the descriptors key.
** If the validation key
** has a wildcard, it will compare with the matching 
** substrings as well.
**/

	private boolean isPatternMatch
		( String pName
		)
	{
		boolean matches = false;

		// Only the first '*' counts. Its prefix and suffix may overlap, so "db.*.url" matches
		// "db.main.url" and also "db.url".
		int astidx = key.indexOf('*');
		if (astidx == -1)
		{
			matches = key.equals(pName);
		}
		else
		{
			// prefix match
			if ( pName.startsWith(key.substring(0,astidx)) )
			{
				// after prefix match
				if ( pName.endsWith(key.substring(astidx+1)) )
				{
					matches = true;
				}
			}
		}

		return matches;
	}

/**
** <p>Getable validation attributes.
**/

	public int getValidationType() { return vtype; }
	public Object[] getValidationValues() { return vvalues; }
	public String getValidator() { return validator; }
	public PropertyDescription[] getValueDescriptions() { return indices; }

/**
** <p>Getable dialog attribute.
**/

	public String getDialog() { return dialog; }

/**
** <p>Take validator name and make contact to it. Values are valid when
** no validator is configured or it can not be created.
**/

	public boolean isValid(String pValue)
	{
		// Values are valid when no validator is named or when it can't be created. A created
		// validator is cached in pval for later calls.
		boolean valid = true;

		if ( pval!=null )
		{
			valid = pval.isValid(this,pValue);
		}
		else if ( validator==null || validator.length()==0 )
		{
			valid = true;
		}
		else
		{
			try
			{
				createValidator();
				valid = pval.isValid(this,pValue);
			}
			catch ( PropertyException e )
			{
			}
		}

		return valid;
	}

	public boolean isValid(Object pValue)
	{
		boolean valid = true;

		if ( pval!=null )
		{
			valid = pval.isValid(this,pValue);
		}
		else if ( validator==null || validator.length()==0 )
		{
			valid = true;
		}
		else
		{
			try
			{
				createValidator();
				valid = pval.isValid(this,pValue);
			}
			catch ( PropertyException e )
			{
			}
		}

		return valid;
	}

/**
** <p>Validate the rows of a tabular value against the column descriptions.
**/

	public boolean isValid(Object[] pValue)
	{
		// This only applies to tabular descriptions. An empty array is valid. A row is either an
		// Object[] with one cell per column, or a plain string checked against the first column. A
		// zero-length row stops the check, and the result so far is returned.
		boolean valid = true;

		if ( !isTabular() )
		{
			valid = false;
		}
		else if ( pValue.length != 0 )
		{
			int rows;
			for (rows = 0; rows<pValue.length && valid; rows++)
			{ 
				if ( pValue[rows] instanceof Object[] )
				{
					Object[] row = (Object[])pValue[rows];
					int col;
					if ( row.length == 0 )
					{
						break;
					}
					else if ( indices.length != row.length )
					{
						valid = false;
						break;
					}

					for ( col=0; col<row.length && valid; col++)
					{
						if ( row[col] instanceof Object[] )
						{
							// A nested array is valid only if this column is itself tabular.
							valid = indices[col].isValid((Object[])row[col]);
						}
						else
						{
							String value = (String)row[col];
							if ( value != null && value.length() != 0 )
							{
								valid = indices[col].isValid(value);
							}
							else
							{
								// Empty cells are set to null in the caller's array.
								row[col] = null;
							}
						}
					}
				}
				else
				{
					// plain string to support simple strings in tables
					String value = (String)pValue[rows];
					if ( value.length() != 0 )
					{
						valid = indices[0].isValid(value);
					}
				}
			}
		}
		
		return valid;
	}

	private void createValidator() throws PropertyException
	{
		// With no validator name this does nothing, and pval keeps any earlier instance. The named
		// class needs a public no-argument constructor and must implement PropertyValidator.
		if ( validator!=null && validator.length()!=0 )
		{
			try
			{
				pval = (PropertyValidator)Class.forName(validator).newInstance();
			}
			catch ( Throwable e )
			{
				PropertyException.rethrow("CreateValidatorFailed", new Object[]{Classname, "createValidator", key, validator, e.getMessage()});
			}
		}
	}

	private void createAuxProc() throws PropertyException
	{
		try
		{
			// The aux processor class needs a public no-argument constructor and must implement
			// PropertyAuxProc.
			paux = (PropertyAuxProc)Class.forName(auxproc).newInstance();
		}
		catch ( Throwable e )
		{
			PropertyException.rethrow("CreateAuxProcFailed", new Object[]{Classname, "createAuxProc", key, auxproc, e.getMessage()});
		}
	}

/**
** <p>Take classname or validator name and make an instance of the class with the value.
** This can be invoked at any time but it is always invoked by method load when needed.
**/

	public Object createValue(String pValue) throws PropertyException
	{
		// There are three attempts, in order. First, a String constructor on classname. Second,
		// the validator's createValue. Third, the class named classname+"Validator", so "x.Color"
		// tries "x.ColorValidator". Only a failure of the third attempt throws.
		Object value = null;

		try
		{
			Class cls;
			Constructor ctor;
		
			cls = Class.forName(classname);
			ctor = cls.getConstructor(Class.forName("java.lang.String"));
			value = ctor.newInstance(new String[] {pValue});
		}
		catch ( Throwable e)
		{
			value = null;
		}

		if ( value==null && validator!=null && validator!="" )
		{
			try
			{
				Object instance;
				Class cls;
		
				cls = Class.forName(validator);
				instance = cls.newInstance();
				value = ((PropertyValidator)instance).createValue(pValue);
			}
			catch ( Throwable e)
			{
				value = null;
			}
		}
		
		if ( value==null )
		{
			try
			{
				Object instance;
				Class cls;
		
				cls = Class.forName(classname+"Validator");
				instance = cls.newInstance();
				value = ((PropertyValidator)instance).createValue(pValue);
			}
			catch ( Throwable e)
			{
				PropertyException.rethrow("CreateValueFailed", new Object[]{Classname, "createValue", key, classname, value, e.getMessage()});
			}
		}

		return value;
	}

/**
** @see PropertyAdapter
**/

	public void load(ResourceBundle pRb,Object pTbl) throws PropertyException
	{
		Vector errors;
		Hashtable hsh;

		// The steps run once, in this order. Connect swaps each child placeholder for the full
		// description of that key, taken from this load or else from the caller's table. Prune
		// then drops every child from the new table, so only top-level descriptions remain.
		// Typedefs are built from those roots, which also copies their children. Merge puts the
		// result into the caller's table. Errors are thrown only after the merge, so a load that
		// reports errors has still updated the caller's table.
		for ( errors = new Vector(), hsh = new Hashtable(); true; )
		{
			loadConvert(pRb,hsh,errors);
			loadConnect(hsh,(Hashtable)pTbl,errors);
			loadPrune(hsh,errors);
			loadTypedefs(hsh);
			loadMerge((Hashtable)pTbl,hsh);
        		throwErrors(errors);
			break;
		}
	}

	/**
	 * Entries are added to the table while it is being enumerated. Generated entries carry no
	 * typedefs, so reaching them adds nothing more.
	 */
	private void loadTypedefs(Hashtable pTbl)
	{
		for ( Enumeration myenum = pTbl.elements(); myenum.hasMoreElements(); )
		{
			try
			{
				PropertyDescription element = (PropertyDescription)myenum.nextElement();
				String[] defs = element.getTypedefs();
				if ( defs != null )
				{
					for ( int idx=0; idx<defs.length; idx++ )
					{
						PropertyDescription pd = element.createTypedef(defs[idx]);
						pTbl.put(pd.getName(),pd);
					}
				}
			}
			catch ( Exception e ) // ClassCastException
			{
			}
		}
	}

	private PropertyDescription createTypedef(String pPrefix)
	{
		PropertyDescription pd = new PropertyDescription(this);
		// A typedef copy gets the prefix and a dot added to its key, so prefix "A" on key "db.url"
		// gives "A.db.url". Children are renamed the same way.
		pd.key = pPrefix+"."+key;
		// Generated copies are skipped by saveIt, so typedef output is never written back to a
		// properties file.
		pd.generated = true;
		pd.typedefs = null;
		if ( indices != null )
		{
			for ( int idx=0; idx<indices.length; idx++ )
			{
				// The copy constructor only allocated this array, so each slot must be filled
				// here.
				pd.indices[idx] = indices[idx].createTypedef(pPrefix);
			}
		}
		
		return pd;
	}

	private void loadMerge(Hashtable pOld,Hashtable pNew)
	{
		for ( Enumeration myenum = pNew.elements(); myenum.hasMoreElements(); )
		{
			try
			{
				PropertyDescription element = (PropertyDescription)myenum.nextElement();
				pOld.put(element.getName(),element);
			}
			catch ( Exception e ) // ClassCastException
			{
			}
		}
	}

	private String getErrors(Vector pErrors)
	{
		String msg = null;

		// Collected messages are joined one per line. The result is null when there are no errors.
		if ( pErrors.size()!=0 )
		{
			StringBuffer sb=new StringBuffer("");

			for ( int idx=0; idx<pErrors.size(); idx++ )
			{	
				sb.append((String)pErrors.elementAt(idx));
				sb.append('\n');
			}

			msg = ApplicationLog.getMsg().getMsg(Classname,"PropertyException",new Object[] {Classname,"getErrors",sb.toString()});
		}

		return msg;
	}

	private void throwErrors(Vector pErrors) throws PropertyException
	{
		String errors = getErrors(pErrors);
		if ( errors!=null )
		{
			throw new PropertyException(errors);
		}
	}

	private void printErrors(Vector pErrors)
	{
		String errors = getErrors(pErrors);
		if ( errors!=null )
		{
			System.out.println(errors);
		}
	}

	private void loadConvert(ResourceBundle pRb,Hashtable pTbl,Vector pErrors)
	{
		for ( Enumeration myenum = pRb.getKeys(); myenum.hasMoreElements(); )
		{
			// Only keys ending in ".Name" start a description. A failure here is collected as an
			// error, and the remaining keys are still processed.
			String key = (String)myenum.nextElement();

			if ( key.endsWith(_nameSuff()) )
			{
				try
				{
					PropertyDescription pd = new PropertyDescription();

					// The key is the text before the last dot, so "db.url.Name" gives "db.url".
					pd.setName(key.substring(0,key.lastIndexOf('.')));
					pd.setLabel(pRb.getString(key));
					pd.load(pRb,pErrors);
					pTbl.put(pd.getName(),pd);
				}
				catch ( Throwable e )
				{
					String msg = ApplicationLog.getMsg().getMsg(Classname,"ExceptionCaught",new Object[] {Classname,"LoadConvert",e.getMessage()});
					pErrors.addElement(msg);
				}
			}
		}
	}

	private void loadConnect(Hashtable pTbl,Hashtable pOld,Vector pErrors)
	{
		for ( Enumeration myenum = pTbl.elements(); myenum.hasMoreElements(); )
		{
			PropertyDescription pd = (PropertyDescription)myenum.nextElement();
			pd.loadConnectIt(pTbl,pOld,pErrors);
		}
	}

	/**
	 * Children start as placeholders that hold only a key. A key found nowhere keeps its
	 * placeholder and adds an error. A found key is replaced and connected in turn.
	 */
	private void loadConnectIt(Hashtable pTbl,Hashtable pOld,Vector pErrors)
	{
		if ( indices != null )
		{
			for ( int idx=0; idx<indices.length; idx++ )
			{
				PropertyDescription pd = (PropertyDescription)pTbl.get(indices[idx].key);
				if ( pd==null )
				{
					pd = getPropertyDescription(pOld,indices[idx].key);
				}

				if ( pd==null )
				{
					String msg = ApplicationLog.getMsg().getMsg(Classname,"DescriptionNotDefined",new Object[] {Classname,"LoadConnect",key,indices[idx].key});
					pErrors.addElement(msg);
				}
				else
				{
					indices[idx] = pd;
					indices[idx].loadConnectIt(pTbl,pOld,pErrors);
				}
			}
		}
	}

	private void loadPrune(Hashtable pTbl,Vector pErrors)
	{
		// The loop enumerates a clone because loadPruneIt removes entries from pTbl.
		Hashtable pTblclone = (Hashtable)pTbl.clone();

		for ( Enumeration myenum = pTblclone.elements(); myenum.hasMoreElements(); )
		{
			PropertyDescription pd = (PropertyDescription)myenum.nextElement();
			loadPruneIt(pd,pTbl,pErrors);
		}
	}

	private void loadPruneIt(PropertyDescription pPd,Hashtable pTbl,Vector pErrors)
	{
		if ( pPd.indices != null )
		{
			for ( int idx=0; idx<pPd.indices.length; idx++ )
			{
				PropertyDescription pd = pPd.indices[idx];
				// Grandchildren are pruned before the child itself, so every level below a root is
				// removed.
				loadPruneIt(pd,pTbl,pErrors);
				pTbl.remove(pd.key);
			}
		}
	}

	private void load(ResourceBundle pRb,Vector pErrors)
	{
		try
		{
			// Each field is set to its default before lookup, so a missing key leaves the default
			// in place.
			desc = "";
			desc = pRb.getString(_desc());
		}
		catch ( MissingResourceException e )
		{
		}

		try
		{
			String temp;

			typedefs = null;
			// Typedef holds a whitespace-separated list of prefixes. Each one makes a generated
			// copy.
			if ( (temp=pRb.getString(_typedef())) != null )
			{
				StringTokenizer tokens;
			
				tokens = new StringTokenizer(temp);
				typedefs = new String[tokens.countTokens()];

				for ( int idx=0; idx<typedefs.length && tokens.hasMoreTokens(); idx++ )
				{
					typedefs[idx] = tokens.nextToken();
				}
			}
		}
		catch ( MissingResourceException e )
		{
		}

		try
		{
			classname = "";
			classname = pRb.getString(_classname());
			// A ClassName entry makes the description simple. Indices or Columns, read later, can
			// change that.
			type = simple;
		}
		catch ( MissingResourceException e )
		{
		}

		try
		{
			auxproc = "";
			auxproc = pRb.getString(_auxproc());
			createAuxProc();
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( PropertyException e )
		{
			pErrors.addElement(e.getMessage());
		}
		catch ( Throwable e )
		{
		}

		try
		{
			required = false;
			required =  new Boolean(pRb.getString(_required())).booleanValue();
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( Throwable e )
		{
			String msg = ApplicationLog.getMsg().getMsg(Classname,"ExceptionCaught",new Object[] {Classname,"Load",e.getMessage()});
			pErrors.addElement(msg);
		}

		try
		{
			secured = false;
			secured =  new Boolean(pRb.getString(_secured())).booleanValue();
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( Throwable e )
		{
			String msg = ApplicationLog.getMsg().getMsg(Classname,"ExceptionCaught",new Object[] {Classname,"Load",e.getMessage()});
			pErrors.addElement(msg);
		}

		try
		{
			vtype = vnone;
			// ValidationType must be a decimal integer. A non-numeric value adds an error and
			// leaves vnone.
			vtype =  new Integer(pRb.getString(_vtype())).intValue();
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( Throwable e )
		{
			String msg = ApplicationLog.getMsg().getMsg(Classname,"ExceptionCaught",new Object[] {Classname,"Load",e.getMessage()});
			pErrors.addElement(msg);
		}

		try
		{
			validator = "";
			validator = pRb.getString(_validator());
			createValidator();
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( PropertyException e )
		{
			pErrors.addElement(e.getMessage());
		}
		catch ( Throwable e )
		{
		}

		// createValue needs classname and validator, so ClassName and Validator must be read
		// before this block.
		try
		{
			String temp;

			vvalues = null;
			temp = pRb.getString(_vvalues());
		
			StringTokenizer parser=new StringTokenizer(temp);
			int cnt=parser.countTokens();
			vvalues = new Object[cnt];

			// A token that fails to convert leaves a null in its slot and adds an error. The slot
			// keeps its place.
			for ( int idx=0; idx<cnt; idx++ )
			{
				try
				{
					vvalues[idx] = createValue(parser.nextToken());
				}
				catch ( PropertyException e )
				{
					pErrors.addElement(e.getMessage());
				}
			}
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( Throwable e )
		{
			String msg = ApplicationLog.getMsg().getMsg(Classname,"ExceptionCaught",new Object[] {Classname,"Load",e.getMessage()});
			pErrors.addElement(msg);
		}

		// Indices are reset only here, so a failed Indices parse leaves whatever part of it was
		// built.
		indices = null;
		try
		{
			String temp = pRb.getString(_indices());
			StringTokenizer parser=new StringTokenizer(temp);
			int cnt=parser.countTokens();
			indices = new PropertyDescription[cnt];
			type = struct;

			for ( int idx=0; idx<cnt; idx++ )
			{
				indices[idx] = new PropertyDescription();
				// Only the key is set. loadConnectIt later replaces this placeholder with the full
				// description.
				indices[idx].key = parser.nextToken();	
			}
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( Throwable e )
		{
		}

		// If both Indices and Columns are present, Columns replaces the indices and sets the type
		// to table.
		try
		{
			String temp = pRb.getString(_columns());
			StringTokenizer parser=new StringTokenizer(temp);
			int cnt=parser.countTokens();
			indices = new PropertyDescription[cnt];
			type = table;

			for ( int idx=0; idx<cnt; idx++ )
			{
				indices[idx] = new PropertyDescription();
				indices[idx].key = parser.nextToken();	
			}
		}
		catch ( MissingResourceException e )
		{
		}
		catch ( Throwable e )
		{
		}
		
		try
		{
			dialog = "";
			dialog = pRb.getString(_dialog());
		}
		catch ( MissingResourceException e )
		{
		}

		// If ClassName, Indices and Columns are all missing, the type stays none, and validation()
		// reports that as an error for this key.
		try
		{
			validation();
		}
		catch ( PropertyException e )
		{
			pErrors.addElement(e.getMessage());
		}
	}

/**
** @see PropertyAdapter
**/

	public void save(OutputStream pOut, Hashtable pTbl) throws PropertyException
	{
		PrintWriter pw = new PrintWriter(pOut);

		pw.println("# "+PropertyDescription.class.getName());
		pw.println("# "+DateFormat.getDateTimeInstance().format(new Date()));
		pw.println("");

		Hashtable tbl = new Hashtable();
		for ( Enumeration myenum = pTbl.elements(); myenum.hasMoreElements(); )
		{
			((PropertyDescription)myenum.nextElement()).saveIt(pw,tbl);
		}

		pw.close();
		if ( pw.checkError() )
		{
			PropertyException.rethrow("ResourcesException",new Object[]{Classname,"save","write failed"});
		}
	}
		
	private void saveIt(PrintWriter pOut, Hashtable pTbl) throws PropertyException
	{
		if ( generated )
		{
			return;
		}

		// Children are written before their parent.
		if ( indices != null )
		{
			for ( int idx=0; idx<indices.length; idx++ )
			{
				PropertyDescription pd = indices[idx];
				pTbl.put(pd.key,pd);
				pd.saveIt(pOut,pTbl);
			}
		}

		// The Name line is always written, even when the label is null, because loadConvert only
		// creates descriptions from keys ending in ".Name".
		pOut.println(_name()+"="+name);

		if ( classname!=null && classname!="" )
		{
			pOut.println(_classname()+"="+classname);
		}

		if ( auxproc!=null && auxproc!="" )
		{
			pOut.println(_auxproc()+"="+auxproc);
		}

		if ( required )
		{
			pOut.println(_required()+"="+required);
		}

		if ( secured )
		{
			pOut.println(_secured()+"="+secured);
		}

		if ( vtype != vnone )
		{
			pOut.println(_vtype()+"="+vtype);
		}

		if ( validator!=null && validator!="" )
		{
			pOut.println(_validator()+"="+validator);
		}

		if ( dialog!=null && dialog!="" )
		{
			pOut.println(_dialog()+"="+dialog);
		}

		if ( desc!=null && desc!="" )
		{
			pOut.println(_desc()+"="+desc);
		}

		// Values are written joined by spaces, and load splits them on whitespace. A value whose
		// toString contains whitespace therefore reads back as several values.
		if ( vvalues != null )
		{
			pOut.print(_vvalues()+"=");
			for ( int idx=0; idx<vvalues.length; idx++ )
			{
				pOut.print(vvalues[idx].toString()+" ");
			}
			pOut.println("");
		}

		if ( indices != null )
		{
			// The key is Indices for struct and Columns for any other type.
			pOut.print((type==struct?_indices():_columns())+"=");
			for ( int idx=0; idx<indices.length; idx++ )
			{
				pOut.print(indices[idx].key+" ");
			}
			pOut.println("");
		}
	}

/**
** @see Object for details.
**/
 
	public String toString()
	{
		StringBuffer sb = new StringBuffer("Property description for "+key+":\n");
		sb.append("\tkey="+key);
		sb.append(", name="+name);
		sb.append(", classname="+classname);
		sb.append(", auxproc="+auxproc);
		sb.append(", required="+required);
		sb.append(", secured="+secured);
		sb.append(", generated="+generated);
		sb.append(", typedefs="+typedefs);
		sb.append(", type="+type);
		sb.append(", vtype="+vtype);
		sb.append(", validator="+validator);
		sb.append(", dialog="+dialog);
		sb.append(",\n");
		sb.append("\tdesc="+"\""+desc+"\"");
		sb.append(",\n\tvvalues={");
		if ( vvalues != null )
		{
			for ( int idx=0; idx<vvalues.length; idx++ )
			{
				sb.append(vvalues[idx].toString());
				sb.append(" ");
			}
		}
		sb.append("},\n\tindices={");
		if ( indices != null )
		{
			for ( int idx=0; idx<indices.length; idx++ )
			{
				sb.append(indices[idx].toString());
				sb.append(" ");
			}
		}
		sb.append("}\n");

		return sb.toString();
	}

/**
** @see PropertyAuxProc
**/

	public Object get(Hashtable pTbl, PropertyDescription pPropDesc) throws PropertyException
	{
		Object value = null;

		// The aux processor is transient and is created only during a resource-bundle load.
		// Without it, get returns null and set does nothing. The pPropDesc argument is ignored,
		// and this object is passed instead.
		if ( paux != null )
		{
			value = paux.get(pTbl,this);
		}

		return value;
	}

	public Object get(Hashtable pTbl) throws PropertyException
	{
		return get(pTbl,this);
	}

/**
** @see PropertyAuxProc
**/
	public void set(Hashtable pTbl, PropertyDescription pPropDesc, Object pValue) throws PropertyException
	{
		if ( paux != null )
		{
			paux.set(pTbl,this,pValue);
		}
	}

	public void set(Hashtable pTbl, Object pValue) throws PropertyException
	{
		set(pTbl,this,pValue);
	}
}
