package oracle.xdo.template.pdf.duplicate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.pdf.MergerEngine;
import oracle.xdo.template.pdf.PDFParser;
import oracle.xdo.template.pdf.PDFWriter;
import oracle.xdo.template.pdf.font.FontController;
import oracle.xdo.template.pdf.object.Catalog;
import oracle.xdo.template.pdf.object.Page;
import oracle.xdo.template.pdf.object.Pages;
import oracle.xdo.template.pdf.util.FormUtil;
import oracle.xdo.template.pdf.util.PDFObjectDictionary;
import oracle.xdo.template.pdf.util.VersionUtil;
import oracle.xdo.template.pdf.xml.FPXMLParser;

/**
 * Description: PageDuplicate is used to resolve text field overflow condition in PDF form
 * generation.
 * If one text field could not afford to show all characters of user field value, extra page is 
 * needed to new field name and text wrapped.
 * For that, this class clones page and clones field filed at the end of last page. Latest added fields 
 * will be used to show overflow characters.
 *
 */
public class PageDuplicate
{
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/template/pdf/duplicate/PageDuplicate.java,v 1.4 2007/08/08 21:46:05 devuser Exp $";

	private MergerEngine pdfEngine = null;
	private PDFParser pdfParser = null;
	private Hashtable objectDictionary = null;
	private PDFObjectDictionary mPDFObjectDictionary = null;
	private Hashtable objectStorage = null;
	private Vector reuseNumbers = null;
	private Vector allocFlags = null;	
	private Vector objectNumbers = null;
	private Integer	catalogKey = null;
	private FontController mFontCtr = null;
	
	public PageDuplicate(PDFParser parser, MergerEngine engine, FontController fontCtr)
	{
	  this(parser, fontCtr);
	  pdfEngine = engine;
	}
	
	public PageDuplicate(PDFParser parser, FontController fontCtr)
	{
	  pdfParser = parser;
	  mPDFObjectDictionary = new PDFObjectDictionary(pdfParser);
	  objectDictionary = mPDFObjectDictionary.getObjectDictionary();
	  mFontCtr = fontCtr;
	  
	  initialize();
	}
	
	
	private void initialize()
	{
	  // These structures are the ones copyAllOfFields mutates through objectDictionary, so both
	  // always see the same objects.
	  objectStorage = (Hashtable)objectDictionary.get("ObjectStorage");
	  reuseNumbers = (Vector)objectDictionary.get("ObjectReuseNumbers");
	  allocFlags = (Vector)objectDictionary.get("ObjectAllocationFlags");	
	  objectNumbers = (Vector)objectDictionary.get("ObjectNumbers");	
	  catalogKey = pdfParser.getRootKey();
	}


    /**
     * @param pageIdx index of page in the kids of the root pages
     * @return page key in file
     */
	public Integer getPageKey(int pageIdx)
	{	
	  Integer pageKey = null;
	  
	  try
	  {
		  // Follows the catalog's /Pages reference to the root Pages node. Only its direct /Kids
		  // are indexed, so pageIdx counts kid nodes. An out-of-range index is logged and null is
		  // returned.
		  Catalog catalog = (Catalog)Catalog.createInstance((String)objectStorage.get(catalogKey));
		  StringTokenizer pagesToken = new StringTokenizer(catalog.getPages());
		  // The first token of an "N 0 R" reference is the object number.
		  Integer pagesKey = new Integer(pagesToken.nextToken());
		  Pages pdfPages = (Pages)Pages.createInstance((String)objectStorage.get(pagesKey));
		  String kids = pdfPages.getKids();
		  Vector pageKeyList = FormUtil.parseArrayWithRef(kids);
		  pageKey = (Integer)pageKeyList.elementAt(pageIdx);
	  }
	  catch (Exception exc)
	  {
		  Logger.log(exc);
	  }
	  
	  return pageKey;
	}

  
    /**
     * get fields' name used from a page
     * @param pageKey Integer value of page object key in file
     * @return map contains fields' name and related field info (font, size and field type)
     */  
	public Hashtable getFieldsName4Page(Integer pageKey)
	{
	  Hashtable fieldTable = new Hashtable();
	  
	  try
	  {				
	    // Returns an empty table if anything fails, since the exception is logged, not rethrown.
	    Vector rootFieldKeyList = FormUtil.getWidgetKeys(pageKey, objectStorage);
	    Hashtable allFieldNameKeyList = FormUtil.getAllOfFieldsNameWithKey(rootFieldKeyList, objectDictionary);							
		Hashtable fontCache = FormUtil.getFontCache(pdfParser.getRootKey(), objectStorage);			  
		String fieldName = null;
		Hashtable fieldInfoTable = null;
		Hashtable fontTable = null;
		Integer fieldKey = null;
		Enumeration fieldNames = allFieldNameKeyList.keys();
		
		while (fieldNames.hasMoreElements())
		{
			fieldName = (String)fieldNames.nextElement();
			fieldKey = (Integer)allFieldNameKeyList.get(fieldName);
			fontTable = FormUtil.getFontInfo(fieldKey, objectNumbers, objectStorage, fontCache);
			
			// A field with no font of its own falls back to the document's default font
			// information.
			if (fontTable == null)
				  fontTable = FormUtil.getDefaultFontInfo(pdfParser.getRootKey(), objectNumbers, objectStorage);
			 
			fieldInfoTable =  FormUtil.getFieldInfo(fontTable, fieldKey, objectStorage);
			// Callers compare FieldType against 100 to decide whether a field is split across
			// pages.
			fieldInfoTable.put("FieldType", new Integer(FormUtil.getFieldType(fieldKey, objectStorage)));
			
		    fieldTable.put(fieldName, fieldInfoTable);	
		}	
	  }
	  catch (Exception exc)
	  {
		  Logger.log(exc);
	  }	
	  
	  return fieldTable;
	}


    /**
     * calculate page number for cloned page based on user input data map and fields' name map
     * @param newValueTable user filled data map
     * @param fieldsName4Page fields' name map read from PDF form template
     * @return number of pages added to final document
     */
	public int getPageNumber4Copied(Hashtable newValueTable, Hashtable fieldsName4Page)
	{		
	  // Returns the largest extra-page count over all of the page's text fields. It returns 0 when
	  // nothing overflows or when an exception is logged. Note that newValueTable is extended in
	  // place.
	  int pageNumber = 0;
	  
	  try
	  {

	    Enumeration fieldNames = fieldsName4Page.keys();
	    String fieldName = null;
	    String fieldValue = null;
	    String latestFieldValue = null;
	    Vector fieldNamesArray = new Vector();
		Vector tempNewFieldInfoList = new Vector();
	    
	    while (fieldNames.hasMoreElements())
		    fieldNamesArray.addElement(fieldNames.nextElement());
	    
	    // loop through the page's field names to check if each has a value in the data map
	    for (int i=0; i < fieldNamesArray.size(); i++)
	    {
	    	fieldName = (String)fieldNamesArray.elementAt(i);
	    	Hashtable pairTable = (Hashtable)newValueTable.get(fieldName);
	    	
	    	// Fields with no entry in the data map are neither measured nor padded.
	    	if (pairTable != null)
	    	{
		    	int numOfDup = 0;	    		
			    Hashtable fieldInfo = (Hashtable)fieldsName4Page.get(fieldName);
	    		
	    		// check field type in case of text only
	    		if (((Integer)fieldInfo.get("FieldType")).intValue() == 100)
	    		{
		    		fieldValue = (String)pairTable.get("FieldValue");

		    		numOfDup = getNumberOfDuplicate(newValueTable, fieldName, fieldInfo);
		    		pageNumber = (numOfDup > pageNumber) ? numOfDup : pageNumber;
		    	}

				Hashtable tempNewFieldInfo = new Hashtable();
				tempNewFieldInfo.put("FieldName", fieldName);
				tempNewFieldInfo.put("NumberOfDuplicate", new Integer(numOfDup));
				
				if (numOfDup==0)
				{
					// numOfDup is 0, value was not split into more then one field.

			    	tempNewFieldInfo.put("FieldValue", (String)pairTable.get("FieldValue"));
				}
				else
				{
					// in case that pairTable was split and copied into more then one field.
					//get the last field's value from newValueTable
					Hashtable eachTable = (Hashtable)newValueTable.get(fieldName + "_xdo_dup_" + Integer.toString(numOfDup - 1));
			    	// The last piece written by addNewFields is named with suffix numOfDup-1.
			    	tempNewFieldInfo.put("FieldValue", (String)eachTable.get("FieldValue"));
				}
				
				tempNewFieldInfoList.addElement(tempNewFieldInfo);
	    	}
	    }
	    
	    int numOfDup = 0;
	    
	    // in case that there are generated fields, pad fields for the other fields if need.
	    for (int x=0; x < tempNewFieldInfoList.size(); x++)
	    {
	    	Hashtable tempNewFieldInfo = (Hashtable)tempNewFieldInfoList.elementAt(x);	    	
	    	fieldName = (String)tempNewFieldInfo.get("FieldName");
	    	latestFieldValue = (String)tempNewFieldInfo.get("FieldValue");
	    	numOfDup = ((Integer)tempNewFieldInfo.get("NumberOfDuplicate")).intValue();
	    	
	    	// Pads every field that has data up to pageNumber copies, so each cloned page has a
	    	// value for every field. Example: if A needs 2 extra pages and B needs 0, B gets
	    	// B_xdo_dup_0 and B_xdo_dup_1, both holding B's value.
	    	for (int y=numOfDup; y < pageNumber; y++)
	    	{
				Hashtable newField = new Hashtable();
				
				// just added the same value
				newField.put("FieldValue", latestFieldValue);
				newValueTable.put(fieldName + "_xdo_dup_" + Integer.toString(y), newField);
	    	}
	    }
	  }	
	  catch (Exception exc)
	  {
		  Logger.log(exc);
	  }
	  
	  return pageNumber;
	}

    /**
     * calculate page number for cloned page based on user input data buffer and fields' name map
     * @param argList user filled data list
     * @param fieldsName4Page fields' name map read from PDF form template
     * @return number of pages added to final document
     */
	public int getPageNumber4Copied(Vector argList, Hashtable fieldsName4Page)
	{		
	  // Returns the largest extra-page count over all matching text fields. Note that argList is
	  // modified in place, both by inserted pieces and by appended padding.
	  int pageNumber = 0;
	  
	  try
	  {

	    Enumeration fieldNames = fieldsName4Page.keys();
	    String fieldName = null;
	    String fieldValue = null;
	    Vector fieldNamesArray = new Vector();
		Vector tempNewFieldInfoList = new Vector();
	    
	    while (fieldNames.hasMoreElements())
		    fieldNamesArray.addElement(fieldNames.nextElement());
	    
	    int objIdx = 0;
	    
	    // loop through arglist to check if each element has the same name with copied field
	    for (int i=0; i < argList.size(); i++)
	    {
	    	Hashtable pairTable = (Hashtable)argList.elementAt(i);
	    	fieldName = (String)pairTable.get("FieldName");
	    	
	    	// Entries whose names are not fields of this page are left untouched.
	    	if ( (objIdx = fieldNamesArray.indexOf(fieldName)) != -1)
	    	{
		    	int numOfDup = 0;	    		
			    Hashtable fieldInfo = (Hashtable)fieldsName4Page.get(fieldName);
	    		
	    		// check field type in case of text only
	    		if (((Integer)fieldInfo.get("FieldType")).intValue() == 100)
	    		{
		    		fieldValue = (String)pairTable.get("FieldValue");

		    		numOfDup = getNumberOfDuplicate(argList, i, fieldInfo);
		    		pageNumber = (numOfDup > pageNumber) ? numOfDup : pageNumber;
		    		// Skips the pieces just inserted after entry i, so i now points at the last
		    		// inserted piece.
		    		i+=numOfDup;
		    	}

				Hashtable tempNewFieldInfo = new Hashtable();
				tempNewFieldInfo.put("FieldName", fieldName);
				tempNewFieldInfo.put("NumberOfDuplicate", new Integer(numOfDup));
				
				int originalIdx = i;
				
				tempNewFieldInfo.put("FieldValue", ((Hashtable)argList.elementAt(originalIdx)).get("FieldValue"));
				tempNewFieldInfoList.addElement(tempNewFieldInfo);
	    	}
	    }
	    
	    int numOfDup = 0;
	    
	    for (int x=0; x < tempNewFieldInfoList.size(); x++)
	    {
	    	Hashtable tempNewFieldInfo = (Hashtable)tempNewFieldInfoList.elementAt(x);
	    	
	    	fieldName = (String)tempNewFieldInfo.get("FieldName");
	    	String latestFieldValue = (String)tempNewFieldInfo.get("FieldValue");
	    	numOfDup = ((Integer)tempNewFieldInfo.get("NumberOfDuplicate")).intValue();
	    	
	    	// Same padding as the Hashtable variant. New entries are appended at the end of
	    	// argList with their own FieldName.
	    	for (int y=numOfDup; y < pageNumber; y++)
	    	{
				Hashtable newField = new Hashtable();
				newField.put("FieldName", fieldName + "_xdo_dup_" + Integer.toString(y));
				
				// just added the same value
				newField.put("FieldValue", latestFieldValue);
				argList.addElement(newField);
	    	}
	    }	    
	  }	
	  catch (Exception exc)
	  {
		  Logger.log(exc);
	  }
	  
	  return pageNumber;
	}

	// return value means how many page will generate more.
	private int getNumberOfDuplicate(Hashtable newValueTable, String fieldName, Hashtable fieldInfo)
	{
	  	int numOfDup = 0;

		try
		{
			// get actual field value of xfdf
			Hashtable pairTable = (Hashtable)newValueTable.get(fieldName);			    		
		    String fieldValue = (String)pairTable.get("FieldValue");
					
			int fontSize = ((Integer)fieldInfo.get("FontSize")).intValue();
			String baseFontName = (String)fieldInfo.get("BaseFontName");
			int fieldLength = ((Integer)fieldInfo.get("FieldLength")).intValue();
			int fieldHeight = ((Integer)fieldInfo.get("FieldHeight")).intValue();
			Vector wrappedValueList = FormUtil.wrapAndSeparateLines(fieldValue, fontSize, baseFontName, fieldLength, mFontCtr);

    		int numOfLine = wrappedValueList.size();
    		
    		
	    	// number of lines that fit in the field height
    		int howManyLineOfField = fieldHeight / fontSize;

		    // A field shorter than one line still gets one line per page, so the division below
		    // never divides by zero.
		    if (howManyLineOfField <= 0)
				howManyLineOfField = 1;

    		// Worked example: 7 wrapped lines in a field that holds 3 gives 7/3 = 2 with remainder
    		// 1, so 2 extra pages. 6 lines gives 6/3 = 2 with remainder 0, reduced to 1 extra
    		// page. 0 lines gives -1, which is clamped to 0 below.
    		numOfDup = numOfLine / howManyLineOfField;
    		numOfDup = ((numOfLine % howManyLineOfField) != 0) ? numOfDup : numOfDup -1;
		
	    	if (numOfDup < 0)
	    	{
	    		numOfDup = 0;
	    	}
    		else if (numOfDup > 0)
    		{
    			addNewFields(newValueTable, fieldName, wrappedValueList, howManyLineOfField, numOfDup);
    		}
		}
	    catch (Exception exc)
	    {
		  Logger.log(exc);
		}
		
		return numOfDup;
	}

	// return value means how many page will generate more.
	private int getNumberOfDuplicate(Vector argList, int listIdx, Hashtable fieldInfo)
	{
	  	int numOfDup = 0;

		try
		{
			// get actual field value of xfdf
			Hashtable pairTable = (Hashtable)argList.elementAt(listIdx);
			String fieldName = (String)pairTable.get("FieldName");
		    String fieldValue = (String)pairTable.get("FieldValue");
					
			int fontSize = ((Integer)fieldInfo.get("FontSize")).intValue();
			String baseFontName = (String)fieldInfo.get("BaseFontName");
			int fieldLength = ((Integer)fieldInfo.get("FieldLength")).intValue();
			int fieldHeight = ((Integer)fieldInfo.get("FieldHeight")).intValue();
			Vector wrappedValueList = FormUtil.wrapAndSeparateLines(fieldValue, fontSize, baseFontName, fieldLength, mFontCtr);

    		int numOfLine = wrappedValueList.size();
    		
    		
	    	// number of lines that fit in the field height
    		int howManyLineOfField = fieldHeight / fontSize;

		    if (howManyLineOfField <= 0)
				howManyLineOfField = 1;

    		// Same page count as the Hashtable variant: full pages of lines, plus one more for a
    		// partial page, minus the page the original field already covers.
    		numOfDup = numOfLine / howManyLineOfField;
    		numOfDup = ((numOfLine % howManyLineOfField) != 0) ? numOfDup : numOfDup -1;
		
	    	if (numOfDup < 0)
	    	{
	    		numOfDup = 0;
	    	}
    		else if (numOfDup > 0)
    		{
    			addNewFields(argList, listIdx, wrappedValueList, howManyLineOfField, numOfDup);
    		}
		}
	    catch (Exception exc)
	    {
		  Logger.log(exc);
		}
		
		return numOfDup;
	}

    /**
     * add a field in the form
     * @param newValueTable user filled data map
     * @param fieldName field name of new field 
     * @param valueSeparated value wrapped and separated each line
     * @param lineNumberOfField how many lines fit in one field
     * @param numOfDup duplication count to be added to file
     */    
	private void addNewFields(Hashtable newValueTable, String fieldName, Vector valueSeparated, int lineNumberOfField, int numOfDup)
	{
		try
		{
			Hashtable pairTable = (Hashtable)newValueTable.get(fieldName);			        

		    String newFieldName = null;
	    	String newFieldValue = null;
		    int totalSize = valueSeparated.size();
    		
	    	// i runs from 0 to numOfDup inclusive. Chunk 0 overwrites the original field and chunk
	    	// i goes to _xdo_dup_(i-1). With 3 lines per field and 7 lines, chunk 0 holds lines
	    	// 0-2, _xdo_dup_0 holds lines 3-5 and _xdo_dup_1 holds line 6.
	    	for (int i=0; i <= numOfDup; i++)
	    	{
        		StringBuffer valueBuf = new StringBuffer();

	    		try
	    		{
		    		// The bound on totalSize lets the last chunk be shorter than
		    		// lineNumberOfField.
		    		for (int j=lineNumberOfField*i; j < (lineNumberOfField*(i+1)) && j < totalSize; j++)
		    		{
			    		String eachLine = (String)valueSeparated.elementAt(j);

				    	if (valueBuf.length() != 0)
	    					valueBuf.append("\\r");

				    	valueBuf.append(eachLine);
			    	}
		    	}
	    		catch (IndexOutOfBoundsException iobexc)
	    		{
		  			Logger.log(iobexc);
	    		}

				newFieldValue = valueBuf.toString();
				
				if (i == 0)
				{
					// The original entry keeps only the first chunk's lines, so it no longer
					// carries the full value.
					pairTable.put("FieldValue", newFieldValue);			   					    
				}
				else
				{
					newFieldName = fieldName + "_xdo_dup_" + Integer.toString(i-1);				  	
												  	
				  	Hashtable fieldTable = new Hashtable();
				  	fieldTable.put("FieldValue", newFieldValue);
				  	newValueTable.put(newFieldName, fieldTable);												
	    		}
    		}	    	
		}
	    catch (Exception exc)
	    {
		  Logger.log(exc);
		}
	}


    /**
     * add a field in the form
     * @param argList user filled data buffer 
     * @param listIdx index of argList to read data
     * @param valueSeparated value wrapped and separated each line
     * @param lineNumberOfField how many lines fit in one field
     * @param numOfDup duplication count to be added to file
     */
	private void addNewFields(Vector argList, int listIdx, Vector valueSeparated, int lineNumberOfField, int numOfDup)
	{
		try
		{
			Hashtable pairTable = (Hashtable)argList.elementAt(listIdx);			        
		    String fieldName = (String)pairTable.get("FieldName");

		    String newFieldName = null;
	    	String newFieldValue = null;
		    int totalSize = valueSeparated.size();
    		
	    	// Same chunking as the Hashtable variant. Here the pieces are list entries that carry
	    	// their own FieldName.
	    	for (int i=0; i <= numOfDup; i++)
	    	{
        		StringBuffer valueBuf = new StringBuffer();

	    		try
	    		{
		    		for (int j=lineNumberOfField*i; j < (lineNumberOfField*(i+1)) && j < totalSize; j++)
		    		{
			    		String eachLine = (String)valueSeparated.elementAt(j);

				    	if (valueBuf.length() != 0)
	    					valueBuf.append("\\r");

				    	valueBuf.append(eachLine);
			    	}
		    	}
	    		catch (IndexOutOfBoundsException iobexc)
	    		{
		  			Logger.log(iobexc);
	    		}

				newFieldValue = valueBuf.toString();
				
				if (i == 0)
				{
					pairTable.put("FieldValue", newFieldValue);			   					    
				}
				else
				{
					newFieldName = fieldName + "_xdo_dup_" + Integer.toString(i-1);				  	
												  	
				  	Hashtable fieldTable = new Hashtable();
				  	fieldTable.put("FieldName", newFieldName);
				  	fieldTable.put("FieldValue", newFieldValue);
				  	// Inserting at listIdx+i places the pieces directly after the original entry,
				  	// in page order. The caller steps over them by advancing its index by
				  	// numOfDup.
				  	argList.insertElementAt(fieldTable, listIdx+i);												
	    		}
    		}	    	
		}
	    catch (Exception exc)
	    {
		  Logger.log(exc);
		}
	}
	
    /**
     * add one kid to PDF Tree node
     * @param pagesKey key of the pages node the kid is added to
     * @param originalPageKey page key of original(source) document
     * @param idx index of kid item in tree
     * @param newPageRef page key of updated document
     */	
	private void addKidToPages(Integer pagesKey, Integer originalPageKey, int idx, String newPageRef)
	{
	  FormUtil.addKidToPages(pagesKey, originalPageKey, idx, newPageRef, mPDFObjectDictionary);
	}

    /**
     * add copies of a page to PDF form
     * @param originalPageKey page key of original(source) document
     * @param numOfCopy number of copies to add
     */
	public void cloneNewPage(Integer originalPageKey, int numOfCopy)
	{
	  try
	  {
		  String newPageObject = null;
		  String rootPagesRef = null;
		  StringTokenizer catalogToken = null;
		  Integer rootPagesKey = null;
		  String rootPagesString = null;
		  StringTokenizer pagesToken = null;
		  Integer pagesKey = null;
		  Pages pdfPages = null;
		  
		  for (int i=0; i < numOfCopy; i++)
		  {		  
			  // Every copy is made from the original page's text, never from the previous copy.
			  newPageObject = (String)objectStorage.get(originalPageKey);
			
			  // Must be read before addNewObject. It assumes the new object takes the number one
			  // past the current last entry of objectNumbers.
			  Integer newPageKey = new Integer(((Integer)objectNumbers.elementAt(objectNumbers.size()-1)).intValue()+1);
			
			  newPageObject = FormUtil.addNewObject(newPageObject, objectDictionary);
		  
			  Page pdfPage = (Page)Page.createInstance(newPageObject, objectStorage);
			  
			  String pagesObjRef = pdfPage.getParents();
			  pagesToken = new StringTokenizer(pagesObjRef);
			  // The first token of /Parent is the key of the Pages node that receives the copy.
			  pagesKey = new Integer(pagesToken.nextToken());
			  
			  addKidToPages(pagesKey, originalPageKey, i, newPageKey.toString() + " 0 R");
			  
			  // The copy index i becomes the field name suffix, so the fields on copy i are named
			  // <name>_xdo_dup_i. This matches the data keys made for copy i by
			  // getPageNumber4Copied and addNewFields.
			  copyAllOfFields(catalogKey, newPageKey, objectDictionary, i);
		  }
		  
		  if( pdfPages != null )
		  {
		  	  rootPagesRef = pdfPages.getParent();
			
			  if( rootPagesRef != null )
			  {
				  catalogToken = new StringTokenizer(rootPagesRef);
				  
				  rootPagesKey = new Integer(catalogToken.nextToken());
			  
				  rootPagesString = (String)objectStorage.get(rootPagesKey);
				  
				  int kidsIdx = rootPagesString.indexOf("/Kids");
				  
				  if( kidsIdx != -1 )
				  {
					  int totalCount = 0;
					  Vector pagesList = FormUtil.parseArrayWithRef(FormUtil.getArray(kidsIdx + 6, rootPagesString));
					  	
					  for ( int z=0; z < pagesList.size(); z++)
					  {
						  Integer kid = (Integer)pagesList.elementAt(z);						  
						  String kidString = (String)objectStorage.get(kid);
								
						  // check whether kid item was pages type or not
						  int pagesIdx = kidString.indexOf("/Pages");
						  if( pagesIdx == -1 ) break;
								 
						  int countIdx = kidString.indexOf("/Count");
								
						  if ( countIdx != -1 )
						  {
							  totalCount += Integer.parseInt(FormUtil.getInteger(countIdx + 7, kidString));						
						  }
					  }
											
					  if( totalCount != 0 )
					  {
						  Pages rootPages = (Pages)Pages.createInstance(rootPagesString);
						  rootPages.setCount(Integer.toString(totalCount));
						  objectStorage.put(rootPagesKey, rootPages.toString());
					  }
					  
					  return ;
				  }			
			  }
		  }
	  }
	  catch(Exception exc)
	  {
		  Logger.log(exc);				
	  }			
	}

    /**
     * migrate all fields from source document to cloned page
     * @param catalogKey root document's catalog key
     * @param newPageKey key of the cloned page
     * @param objectDictionary object dictionary of the document
     * @param pageNumber index of the copy, used as suffix of the new field names
     */
	private static void copyAllOfFields(Integer catalogKey, Integer newPageKey, Hashtable objectDictionary, int pageNumber)
	{
		Hashtable	objectStorage = (Hashtable)objectDictionary.get("ObjectStorage");
		Vector		reuseNumbers = (Vector)objectDictionary.get("ObjectReuseNumbers");
		Vector		allocFlags = (Vector)objectDictionary.get("ObjectAllocationFlags");	
		Vector 		objectNumbers = (Vector)objectDictionary.get("ObjectNumbers");				
		
		try
		{
			String newPageObject = (String)objectStorage.get(newPageKey);
			Page pdfNewPage = (Page)Page.createInstance(newPageObject, objectStorage);

			String annots = pdfNewPage.getAnnots();
			Vector formerWidgetKeyList = null;
			Vector formerAllFieldKeyList = null;
			Integer newAnnotKey = null;
			
			// /Annots is either an inline array or an indirect "N 0 R" reference. In the indirect
			// case the array object is copied and the clone points at the copy, so the original
			// page's array is not edited.
			if (annots.indexOf("[") == -1)
			{
				StringTokenizer annotsToken = new StringTokenizer(annots);
				Integer annotsKey = new Integer(annotsToken.nextToken());
				String annotsObject = (String)objectStorage.get(annotsKey);
				newAnnotKey = new Integer(((Integer)objectNumbers.elementAt(objectNumbers.size()-1)).intValue()+1);
				annotsObject = FormUtil.addNewObject(annotsObject, objectDictionary);
				pdfNewPage.setAnnots(newAnnotKey.toString() + " 0 R");
				objectStorage.put(newPageKey, pdfNewPage.toString());	
											
				formerWidgetKeyList = FormUtil.parseArrayWithRef(annotsObject);
			}
			else
			{
				formerWidgetKeyList = FormUtil.parseArrayWithRef(annots);
				// the copy lists its own widgets only, as in the indirect case above
				pdfNewPage.setAnnots(FormUtil.removeArray(0, annots));
			}
			
			if (formerWidgetKeyList == null) 
			{
				return;
			}
			
			formerAllFieldKeyList = FormUtil.getAllOfFieldKey(formerWidgetKeyList, objectStorage);			
			Vector newAllFieldKeyList = new Vector();
		
			// Clone each field object
			for (int x=0; x < formerAllFieldKeyList.size(); x++)
			{
				Integer formerKey = (Integer)formerAllFieldKeyList.elementAt(x);		
				String formName = FormUtil.getFormName(formerKey, objectStorage);
				String newFieldObject = null;
				
				if (formName != null)
				{
					// modify /T
					newFieldObject = FormUtil.changeFieldName(formerKey, objectStorage, formName + "_xdo_dup_" + Integer.toString(pageNumber));
				}
				else
				{
					newFieldObject = (String)objectStorage.get(formerKey);
				}
				
				if (FormUtil.isAnnotationObject(newFieldObject)) newFieldObject = FormUtil.changeAttrP(newPageKey, newFieldObject);
				
				newFieldObject = FormUtil.addNewObject(newFieldObject, objectDictionary);							
				// The new object's key is read as the last object number right after addNewObject.
				// This keeps newAllFieldKeyList index-aligned with formerAllFieldKeyList, and the
				// remapping of parents, kids and /Fields below depends on that alignment.
				newAllFieldKeyList.addElement((Integer)objectNumbers.elementAt(objectNumbers.size()-1));
			}						
					
			annots = pdfNewPage.getAnnots();
			
			String annotsObject = (newAnnotKey != null) ? (String)objectStorage.get(newAnnotKey) : null;
			
			if (annotsObject != null) annotsObject = FormUtil.removeArray(0, annotsObject);
							  
			// Add to /Annots			
			for (int z=0; z < newAllFieldKeyList.size(); z++)
			{
				// Only clones of keys that were listed directly among the page's widgets go into
				// /Annots. Parent field objects do not.
				if (formerWidgetKeyList.contains(formerAllFieldKeyList.elementAt(z)))
				{		
					if (annotsObject != null)
					{
						annotsObject = FormUtil.addRefToArray(annotsObject, newAllFieldKeyList.elementAt(z).toString() + " 0 R");								
						
						
					}
					else
					{
						annots = FormUtil.addRefToArray(annots, newAllFieldKeyList.elementAt(z).toString() + " 0 R"); 																
					}					
				}
				
				Integer fieldKey = (Integer)newAllFieldKeyList.elementAt(z);
				String fieldObject = (String)objectStorage.get(fieldKey);	
				boolean isFieldObject = FormUtil.isFieldObject(fieldKey, objectStorage);
				boolean isAnnotationObject = FormUtil.isAnnotationObject(fieldKey, objectStorage);					
				int parentIdx = fieldObject.indexOf("/Parent");
				
				// A pure widget with a multi-kid parent joins that same parent as a group member.
				// Otherwise it is pointed at the clone of its old parent, found by the same list
				// index.
				if (isAnnotationObject && !isFieldObject)
				{						
					// parentIdx+8 skips the 7-character "/Parent" and one following character to
					// reach the object number.
					Integer oldParentKey = new Integer(FormUtil.getInteger(parentIdx+8, fieldObject));
					
					// if parent has just only one widget object, it is no group
					Vector widgetKeys = FormUtil.getKidsObjNo((String)objectStorage.get(oldParentKey));

					if (widgetKeys != null && widgetKeys.size() > 1)
					{
						//add widget key to radio group's child node
						FormUtil.addKid(oldParentKey, fieldKey.toString() + " 0 R", objectStorage);

						//change parent keys
						FormUtil.changeAttrParent(fieldKey, oldParentKey.toString() + " 0 R", objectStorage);							
					}
					else
					{
						//change parent keys
						Integer newParentKey = (Integer)newAllFieldKeyList.elementAt(formerAllFieldKeyList.indexOf(oldParentKey)); 
						FormUtil.changeAttrParent(fieldKey, newParentKey.toString() + " 0 R", objectStorage);							
					}						
				}
				else if (isFieldObject)
				{						
					if (!isAnnotationObject)
					{
						int kidsIdx = fieldObject.indexOf("/Kids");
						
						if (kidsIdx != -1)
						{
							// new kid key
							Integer oldKidKey = (Integer)FormUtil.parseArrayWithRef(FormUtil.getArray(kidsIdx+6, fieldObject)).elementAt(0);
							// Only the first entry of the original /Kids array is looked up and
							// passed to changeAttrKids.
							int oldKidKeyIdx = formerAllFieldKeyList.indexOf(oldKidKey);

							if (oldKidKeyIdx != -1)
							{
								Integer newKidKey = (Integer)newAllFieldKeyList.elementAt(oldKidKeyIdx);
								
								//change child kids
								FormUtil.changeAttrKids(fieldKey, newKidKey.toString() + " 0 R", objectStorage);															
							}
						}
					}

					// add object key to Kids field of Parent
					if (parentIdx != -1)
					{
						Integer parentKey = new Integer(FormUtil.getInteger(parentIdx+8, fieldObject));
						String parentObject = (String)objectStorage.get(parentKey);

						int kidsIdx = parentObject.indexOf("/Kids");

						if (kidsIdx != -1)
						{
							int kidsValueEdIdx = parentObject.indexOf("]", kidsIdx);
							StringBuffer parentBuf = new StringBuffer(parentObject);
							// Replaces the closing bracket of the parent's /Kids with the new
							// reference, so "/Kids [5 0 R]" becomes "/Kids [5 0 R 12 0 R ]".
							parentBuf = VersionUtil.replace(parentBuf, kidsValueEdIdx, (kidsValueEdIdx + 1), " " + fieldKey.toString() + " 0 R ]");
							objectStorage.put(parentKey, parentBuf.toString());
						}
					}
				}				
			}
					
			if (annotsObject != null)
			{					
				objectStorage.put(newAnnotKey, annotsObject);
			}
			
			pdfNewPage.setAnnots(annots);
			objectStorage.put(newPageKey, pdfNewPage.toString());	
			
			// The catalog must carry an /AcroForm reference. Otherwise the tokenizer throws and
			// the /Fields update is skipped through the catch.
			String catalogString = (String)objectStorage.get(catalogKey);
			Catalog pdfCatalog = (Catalog)Catalog.createInstance(catalogString);
			String acroformValue = pdfCatalog.getAcroForm();

			StringTokenizer acroToken = new StringTokenizer(acroformValue);
			Integer acroKey = new Integer(acroToken.nextToken());						  
			acroToken = null;
			String acroformObject = (String)objectStorage.get(acroKey);
			int fieldsIdx = acroformObject.indexOf("/Fields");
				
			// fieldsIdx+7 starts the search right after the 7-character name "/Fields".
			String fieldsValue = FormUtil.getArray(fieldsIdx+7, acroformObject);
			Vector catalogFieldsKeyList = FormUtil.parseArrayWithRef(fieldsValue);
			
			// add object label to /Field of /AcroForm
			for (int z=0; z < newAllFieldKeyList.size(); z++)
			{
				// Only clones whose originals were top-level entries of /AcroForm /Fields are
				// added. Child fields stay reachable through their parents.
				if (catalogFieldsKeyList.contains(formerAllFieldKeyList.elementAt(z)))
				{
					fieldsValue = FormUtil.addRefToArray(fieldsValue, newAllFieldKeyList.elementAt(z) + " 0 R");
				}
			}
			
			StringBuffer acroformBuf = new StringBuffer(acroformObject);
			
			int fieldsStIdx = acroformObject.indexOf("[", fieldsIdx);
			// The array is taken to end at the first ']' after /Fields, so it is treated as flat.
			int fieldsEdIdx = acroformObject.indexOf("]", fieldsIdx);
			
			acroformBuf = VersionUtil.replace(acroformBuf, fieldsStIdx, (fieldsEdIdx + 1), fieldsValue);
			objectStorage.put(acroKey, acroformBuf.toString());
		}
		catch (Exception exc)
		{
			Logger.log(exc);
		}
	}
	
  	public static void main(String[] args) throws Exception
  	{
		String origin_pdf = "c:\\jdev9i\\jdev\\mywork\\pasta\\pdfmerger\\pdf_examples\\clone\\clone_ex1.pdf";
		String new_pdf = "c:\\jdev9i\\jdev\\mywork\\pasta\\pdfmerger\\pdf_examples\\clone\\clone_ex1_generated.pdf";
		String input_file = "c:\\jdev9i\\jdev\\mywork\\pasta\\pdfmerger\\pdf_examples\\clone\\clone_ex1.xfdf";
		
		PDFParser pdfParser = new PDFParser(origin_pdf);
		MergerEngine pdfEngine = new MergerEngine(pdfParser, new FontController());
		pdfParser.getObjectStorage();
		
		FPXMLParser xmlParser = new FPXMLParser();
		xmlParser.parseXML(input_file);
		
		Hashtable argList = xmlParser.getSimpleMergingData();		
		String fieldName = null;
		
		Logger.log("Argument List status before duplicate", Logger.STATEMENT);
		
		Enumeration keys = argList.keys();
		int i = 0;
		
		while (keys.hasMoreElements())
		{
			fieldName = (String)keys.nextElement();
			Hashtable pairTable = (Hashtable)argList.get(fieldName);			        
			Logger.log("fieldName : " + fieldName + " , fieldValue : " + pairTable.get("FieldValue"), Logger.STATEMENT);
			i++;
		}
	
		PageDuplicate pdfPageClone = new PageDuplicate(pdfParser, pdfEngine, new FontController());
		Integer originalPageKey = pdfPageClone.getPageKey(0);    	
		Hashtable fieldsName = pdfPageClone.getFieldsName4Page(originalPageKey);    	
		// This must run before cloneNewPage and modify, so that argList already holds the
		// _xdo_dup_ values that the cloned fields are filled from.
		int numOfPage4Copied = pdfPageClone.getPageNumber4Copied(argList, fieldsName); 
		pdfPageClone.cloneNewPage(originalPageKey, numOfPage4Copied);		

		pdfEngine.modify(argList);
    	PDFWriter pdfWriter = new PDFWriter(pdfParser);
		pdfWriter.generatePDF(new_pdf);
	}
}
