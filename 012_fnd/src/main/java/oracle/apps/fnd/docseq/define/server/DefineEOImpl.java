package oracle.apps.fnd.docseq.define.server;

import oracle.apps.az.fwk.server.BEEntityImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

// ---------------------------------------------------------------------
// ---    File: DefineEOImpl.java
// ---------------------------------------------------------------------
public class DefineEOImpl extends BEEntityImpl {
    /**
     * Attribute indexes. They must follow the attribute order in the DefineEO definition, since
     * getAttributeInternal, setAttributeInternal and both dispatch switches below address
     * attributes by these numbers. APPSHORTNAME, 32, is the last index handled here. Higher
     * indexes go to the superclass.
     */
    protected static final int DOCSEQUENCEID = 0;
    protected static final int NAME = 1;
    protected static final int LASTUPDATEDATE = 2;
    protected static final int LASTUPDATEDBY = 3;
    protected static final int CREATIONDATE = 4;
    protected static final int CREATEDBY = 5;
    protected static final int LASTUPDATELOGIN = 6;
    protected static final int APPLICATIONID = 7;
    protected static final int AUDITTABLENAME = 8;
    protected static final int MESSAGEFLAG = 9;
    protected static final int STARTDATE = 10;
    protected static final int TYPE = 11;
    protected static final int DBSEQUENCENAME = 12;
    protected static final int ENDDATE = 13;
    protected static final int INITIALVALUE = 14;
    protected static final int TABLENAME = 15;
    protected static final int ATTRIBUTECATEGORY = 16;
    protected static final int ATTRIBUTE1 = 17;
    protected static final int ATTRIBUTE2 = 18;
    protected static final int ATTRIBUTE3 = 19;
    protected static final int ATTRIBUTE4 = 20;
    protected static final int ATTRIBUTE5 = 21;
    protected static final int ATTRIBUTE6 = 22;
    protected static final int ATTRIBUTE7 = 23;
    protected static final int ATTRIBUTE8 = 24;
    protected static final int ATTRIBUTE9 = 25;
    protected static final int ATTRIBUTE10 = 26;
    protected static final int ATTRIBUTE11 = 27;
    protected static final int ATTRIBUTE12 = 28;
    protected static final int ATTRIBUTE13 = 29;
    protected static final int ATTRIBUTE14 = 30;
    protected static final int ATTRIBUTE15 = 31;
    protected static final int APPSHORTNAME = 32;
    // ---------------------------------------------------------------------
    // ---    ADF Business Component Definition
    // ---------------------------------------------------------------------
    public static final String RCS_ID = "$Header: DefineEOImpl.java 120.3.12010000.2 2008/09/04 20:09:28 devuser ship $";
    /**
     * Evaluated during class initialisation, so the header string is recorded once per class load
     * before any instance exists.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.define.server");
    /**
     * Cached definition looked up once by its full name and shared by all instances.
     */
    private static OAEntityDefImpl mDefinitionObject;

    // ---------------------------------------------------------------------
    // ---    Get Definition Object
    // ---------------------------------------------------------------------
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Synchronized lazy initialisation: concurrent first callers perform a single lookup and
        // all see the same cached object.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.docseq.define.server.DefineEO");
        }
        return mDefinitionObject;
    }

    // ---------------------------------------------------------------------
    // ---    Entity Object generated method.
    // ---------------------------------------------------------------------
    public void create(AttributeList attributeList) {
        
        // Pure delegation. Default values and creation bookkeeping come entirely from the
        // superclass.
        super.create(attributeList);
    }


    // ---------------------------------------------------------------------
    // ---    Entity Object generated method.
    // ---------------------------------------------------------------------
    public void lock() {
        
        // Pure delegation. Locking uses the framework's standard row lock, not the PL/SQL path
        // used for inserts.
        super.lock();
    }

    // ---------------------------------------------------------------------
    // ---    Entity Object generated method.
    // ---------------------------------------------------------------------
    protected void doDML(int operation, TransactionEvent e) {
        
        OracleCallableStatement stmt = null;
        
        if (operation==DML_INSERT)
          {
            // Only inserts go through the PL/SQL block below. Updates, deletes and locks fall
            // through to the framework's default DML. The bind positions :1 to :7 must stay in
            // step with the setter indexes that follow: application id, name, type, message flag,
            // initial value, start date, end date. Reordering one side without the other sends
            // values to the wrong parameters.
            String insertStr = "declare retval number; begin retval := FND_SEQNUM.Define_Doc_Seq( " +
                                  ":1, :2, :3, :4, :5, :6, :7 ); end;";            
        
            // The statement is created before the try block, so the finally block below always has
            // a statement to close once this line succeeds.
            stmt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(insertStr, 
						1);  
						
            try {
               // ApplicationId is unboxed with no null check. If it is null, the exception is
               // raised inside the try and reaches the caller as the same FND_PLSQL_ERROR as a
               // database failure.
               stmt.setInt( 1, getApplicationId().intValue()); 
               stmt.setString( 2, getName() );  
               stmt.setString( 3, getType() ); 
               stmt.setString( 4, getMessageFlag() ); 
               oracle.jbo.domain.Number initVal = getInitialValue();

               // A missing initial value is bound as SQL NULL of numeric type. The function then
               // decides the starting number rather than receiving zero.
               if (initVal != null)
                 {
                   stmt.setNUMBER( 5, initVal); 
                 }	 else {
                   stmt.setNull(5, java.sql.Types.NUMERIC);
                 }     
    
               // StartDate is also dereferenced with no null check. A row without a start date
               // fails here, and the failure is reported as FND_PLSQL_ERROR, not as a validation
               // message.
               stmt.setDate( 6, getStartDate().dateValue()); 
               
               // EndDate is optional. When it is absent, parameter 7 is bound as null, so the
               // sequence is defined with no end date.
               Date dateVal = getEndDate();
               
               if (dateVal != null)
                 {
                   stmt.setDate( 7, dateVal.dateValue()); 
                 } else {
                   stmt.setDate( 7, null );
                 }
            
               // The declared retval receives the function's result but stays inside the anonymous
               // block. Nothing from the call is read back into this entity's attributes.
               stmt.execute();
            } catch(Exception exc){
              // Every failure in binding or executing, checked or unchecked, is wrapped in this
              // one message. The cause is kept as the nested exception.
              OAException ex = new OAException( "FND", "FND_PLSQL_ERROR", exc);
              ex.setAction((byte) 1);
              throw ex; 
              
            } finally {
              // Close errors are swallowed so they cannot hide the exception already being thrown
              // from the catch block.
              try {
                 stmt.close();
              } catch(Exception nex){}
            }
         }
         else {
           // Any operation other than insert, including updates and deletes, uses the generated
           // SQL for the mapped table.
           super.doDML(operation, e);
         }
       
        
    }

    // ---------------------------------------------------------------------
    // ---    Accessor methods for each entity attribute.
    // ---------------------------------------------------------------------

    /**Gets the attribute value for DocumentSequenceId using the alias name DocSequenceId
     */
    public oracle.jbo.domain.Number getDocSequenceId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(DOCSEQUENCEID);
    }

    /**Sets <code>value</code> as the attribute value for DocumentSequenceId using the alias name DocSequenceId
     */
    public void setDocSequenceId(oracle.jbo.domain.Number value) {
        setAttributeInternal(DOCSEQUENCEID, value);
    }

    /**Gets the attribute value for Name using the alias name Name
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /**Sets <code>value</code> as the attribute value for Name using the alias name Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for CreationDate using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for ApplicationId using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**Sets <code>value</code> as the attribute value for ApplicationId using the alias name ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**Gets the attribute value for AuditTableName using the alias name AuditTableName
     */
    public String getAuditTableName() {
        return (String)getAttributeInternal(AUDITTABLENAME);
    }

    /**Sets <code>value</code> as the attribute value for AuditTableName using the alias name AuditTableName
     */
    public void setAuditTableName(String value) {
        setAttributeInternal(AUDITTABLENAME, value);
    }

    /**Gets the attribute value for MessageFlag using the alias name MessageFlag
     */
    public String getMessageFlag() {
        return (String)getAttributeInternal(MESSAGEFLAG);
    }

    /**Sets <code>value</code> as the attribute value for MessageFlag using the alias name MessageFlag
     */
    public void setMessageFlag(String value) {
        setAttributeInternal(MESSAGEFLAG, value);
    }

    /**Gets the attribute value for StartDate using the alias name StartDate
     */
    public Date getStartDate() {
        return (Date)getAttributeInternal(STARTDATE);
    }

    /**Sets <code>value</code> as the attribute value for StartDate using the alias name StartDate
     */
    public void setStartDate(Date value) {
        setAttributeInternal(STARTDATE, value);
    }

    /**Gets the attribute value for Type using the alias name Type
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**Sets <code>value</code> as the attribute value for Type using the alias name Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**Gets the attribute value for DbSequenceName using the alias name DbSequenceName
     */
    public String getDbSequenceName() {
        return (String)getAttributeInternal(DBSEQUENCENAME);
    }

    /**Sets <code>value</code> as the attribute value for DbSequenceName using the alias name DbSequenceName
     */
    public void setDbSequenceName(String value) {
        setAttributeInternal(DBSEQUENCENAME, value);
    }

    /**Gets the attribute value for EndDate using the alias name EndDate
     */
    public Date getEndDate() {
        return (Date)getAttributeInternal(ENDDATE);
    }

    /**Sets <code>value</code> as the attribute value for EndDate using the alias name EndDate
     */
    public void setEndDate(Date value) {
        setAttributeInternal(ENDDATE, value);
    }

    /**Gets the attribute value for InitialValue using the alias name InitialValue
     */
    public oracle.jbo.domain.Number getInitialValue() {
        return (oracle.jbo.domain.Number)getAttributeInternal(INITIALVALUE);
    }

    /**Sets <code>value</code> as the attribute value for InitialValue using the alias name InitialValue
     */
    public void setInitialValue(oracle.jbo.domain.Number value) {
        setAttributeInternal(INITIALVALUE, value);
    }

    /**Gets the attribute value for TableName using the alias name TableName
     */
    public String getTableName() {
        return (String)getAttributeInternal(TABLENAME);
    }

    /**Sets <code>value</code> as the attribute value for TableName using the alias name TableName
     */
    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**Gets the attribute value for AttributeCategory using the alias name AttributeCategory
     */
    public String getAttributeCategory() {
        return (String)getAttributeInternal(ATTRIBUTECATEGORY);
    }

    /**Sets <code>value</code> as the attribute value for AttributeCategory using the alias name AttributeCategory
     */
    public void setAttributeCategory(String value) {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

    /**Gets the attribute value for Attribute1 using the alias name Attribute1
     */
    public String getAttribute1() {
        return (String)getAttributeInternal(ATTRIBUTE1);
    }

    /**Sets <code>value</code> as the attribute value for Attribute1 using the alias name Attribute1
     */
    public void setAttribute1(String value) {
        setAttributeInternal(ATTRIBUTE1, value);
    }

    /**Gets the attribute value for Attribute2 using the alias name Attribute2
     */
    public String getAttribute2() {
        return (String)getAttributeInternal(ATTRIBUTE2);
    }

    /**Sets <code>value</code> as the attribute value for Attribute2 using the alias name Attribute2
     */
    public void setAttribute2(String value) {
        setAttributeInternal(ATTRIBUTE2, value);
    }

    /**Gets the attribute value for Attribute3 using the alias name Attribute3
     */
    public String getAttribute3() {
        return (String)getAttributeInternal(ATTRIBUTE3);
    }

    /**Sets <code>value</code> as the attribute value for Attribute3 using the alias name Attribute3
     */
    public void setAttribute3(String value) {
        setAttributeInternal(ATTRIBUTE3, value);
    }

    /**Gets the attribute value for Attribute4 using the alias name Attribute4
     */
    public String getAttribute4() {
        return (String)getAttributeInternal(ATTRIBUTE4);
    }

    /**Sets <code>value</code> as the attribute value for Attribute4 using the alias name Attribute4
     */
    public void setAttribute4(String value) {
        setAttributeInternal(ATTRIBUTE4, value);
    }

    /**Gets the attribute value for Attribute5 using the alias name Attribute5
     */
    public String getAttribute5() {
        return (String)getAttributeInternal(ATTRIBUTE5);
    }

    /**Sets <code>value</code> as the attribute value for Attribute5 using the alias name Attribute5
     */
    public void setAttribute5(String value) {
        setAttributeInternal(ATTRIBUTE5, value);
    }

    /**Gets the attribute value for Attribute6 using the alias name Attribute6
     */
    public String getAttribute6() {
        return (String)getAttributeInternal(ATTRIBUTE6);
    }

    /**Sets <code>value</code> as the attribute value for Attribute6 using the alias name Attribute6
     */
    public void setAttribute6(String value) {
        setAttributeInternal(ATTRIBUTE6, value);
    }

    /**Gets the attribute value for Attribute7 using the alias name Attribute7
     */
    public String getAttribute7() {
        return (String)getAttributeInternal(ATTRIBUTE7);
    }

    /**Sets <code>value</code> as the attribute value for Attribute7 using the alias name Attribute7
     */
    public void setAttribute7(String value) {
        setAttributeInternal(ATTRIBUTE7, value);
    }

    /**Gets the attribute value for Attribute8 using the alias name Attribute8
     */
    public String getAttribute8() {
        return (String)getAttributeInternal(ATTRIBUTE8);
    }

    /**Sets <code>value</code> as the attribute value for Attribute8 using the alias name Attribute8
     */
    public void setAttribute8(String value) {
        setAttributeInternal(ATTRIBUTE8, value);
    }

    /**Gets the attribute value for Attribute9 using the alias name Attribute9
     */
    public String getAttribute9() {
        return (String)getAttributeInternal(ATTRIBUTE9);
    }

    /**Sets <code>value</code> as the attribute value for Attribute9 using the alias name Attribute9
     */
    public void setAttribute9(String value) {
        setAttributeInternal(ATTRIBUTE9, value);
    }

    /**Gets the attribute value for Attribute10 using the alias name Attribute10
     */
    public String getAttribute10() {
        return (String)getAttributeInternal(ATTRIBUTE10);
    }

    /**Sets <code>value</code> as the attribute value for Attribute10 using the alias name Attribute10
     */
    public void setAttribute10(String value) {
        setAttributeInternal(ATTRIBUTE10, value);
    }

    /**Gets the attribute value for Attribute11 using the alias name Attribute11
     */
    public String getAttribute11() {
        return (String)getAttributeInternal(ATTRIBUTE11);
    }

    /**Sets <code>value</code> as the attribute value for Attribute11 using the alias name Attribute11
     */
    public void setAttribute11(String value) {
        setAttributeInternal(ATTRIBUTE11, value);
    }

    /**Gets the attribute value for Attribute12 using the alias name Attribute12
     */
    public String getAttribute12() {
        return (String)getAttributeInternal(ATTRIBUTE12);
    }

    /**Sets <code>value</code> as the attribute value for Attribute12 using the alias name Attribute12
     */
    public void setAttribute12(String value) {
        setAttributeInternal(ATTRIBUTE12, value);
    }

    /**Gets the attribute value for Attribute13 using the alias name Attribute13
     */
    public String getAttribute13() {
        return (String)getAttributeInternal(ATTRIBUTE13);
    }

    /**Sets <code>value</code> as the attribute value for Attribute13 using the alias name Attribute13
     */
    public void setAttribute13(String value) {
        setAttributeInternal(ATTRIBUTE13, value);
    }

    /**Gets the attribute value for Attribute14 using the alias name Attribute14
     */
    public String getAttribute14() {
        return (String)getAttributeInternal(ATTRIBUTE14);
    }

    /**Sets <code>value</code> as the attribute value for Attribute14 using the alias name Attribute14
     */
    public void setAttribute14(String value) {
        setAttributeInternal(ATTRIBUTE14, value);
    }

    /**Gets the attribute value for Attribute15 using the alias name Attribute15
     */
    public String getAttribute15() {
        return (String)getAttributeInternal(ATTRIBUTE15);
    }

    /**Sets <code>value</code> as the attribute value for Attribute15 using the alias name Attribute15
     */
    public void setAttribute15(String value) {
        setAttributeInternal(ATTRIBUTE15, value);
    }

    // ---------------------------------------------------------------------
    // ---    Generic Attribute Accessor - getAttrInvokeAccessor()
    // ---------------------------------------------------------------------
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps each index to its typed getter. Any index not listed, for example 33 or above, is
        // passed to the superclass unchanged.
        switch (index) {
        case DOCSEQUENCEID:
            return getDocSequenceId();
        case NAME:
            return getName();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case APPLICATIONID:
            return getApplicationId();
        case AUDITTABLENAME:
            return getAuditTableName();
        case MESSAGEFLAG:
            return getMessageFlag();
        case STARTDATE:
            return getStartDate();
        case TYPE:
            return getType();
        case DBSEQUENCENAME:
            return getDbSequenceName();
        case ENDDATE:
            return getEndDate();
        case INITIALVALUE:
            return getInitialValue();
        case TABLENAME:
            return getTableName();
        case ATTRIBUTECATEGORY:
            return getAttributeCategory();
        case ATTRIBUTE1:
            return getAttribute1();
        case ATTRIBUTE2:
            return getAttribute2();
        case ATTRIBUTE3:
            return getAttribute3();
        case ATTRIBUTE4:
            return getAttribute4();
        case ATTRIBUTE5:
            return getAttribute5();
        case ATTRIBUTE6:
            return getAttribute6();
        case ATTRIBUTE7:
            return getAttribute7();
        case ATTRIBUTE8:
            return getAttribute8();
        case ATTRIBUTE9:
            return getAttribute9();
        case ATTRIBUTE10:
            return getAttribute10();
        case ATTRIBUTE11:
            return getAttribute11();
        case ATTRIBUTE12:
            return getAttribute12();
        case ATTRIBUTE13:
            return getAttribute13();
        case ATTRIBUTE14:
            return getAttribute14();
        case ATTRIBUTE15:
            return getAttribute15();
        case APPSHORTNAME:
            return getAppShortName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    // ---------------------------------------------------------------------
    // ---    Generic Attribute Mutator - setAttrInvokeAccessor()
    // ---------------------------------------------------------------------
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts value to the attribute's declared type. A value of another type throws
        // ClassCastException before any attribute changes. Null passes every cast.
        switch (index) {
        case DOCSEQUENCEID:
            setDocSequenceId((oracle.jbo.domain.Number)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case AUDITTABLENAME:
            setAuditTableName((String)value);
            return;
        case MESSAGEFLAG:
            setMessageFlag((String)value);
            return;
        case STARTDATE:
            setStartDate((Date)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case DBSEQUENCENAME:
            setDbSequenceName((String)value);
            return;
        case ENDDATE:
            setEndDate((Date)value);
            return;
        case INITIALVALUE:
            setInitialValue((oracle.jbo.domain.Number)value);
            return;
        case TABLENAME:
            setTableName((String)value);
            return;
        case ATTRIBUTECATEGORY:
            setAttributeCategory((String)value);
            return;
        case ATTRIBUTE1:
            setAttribute1((String)value);
            return;
        case ATTRIBUTE2:
            setAttribute2((String)value);
            return;
        case ATTRIBUTE3:
            setAttribute3((String)value);
            return;
        case ATTRIBUTE4:
            setAttribute4((String)value);
            return;
        case ATTRIBUTE5:
            setAttribute5((String)value);
            return;
        case ATTRIBUTE6:
            setAttribute6((String)value);
            return;
        case ATTRIBUTE7:
            setAttribute7((String)value);
            return;
        case ATTRIBUTE8:
            setAttribute8((String)value);
            return;
        case ATTRIBUTE9:
            setAttribute9((String)value);
            return;
        case ATTRIBUTE10:
            setAttribute10((String)value);
            return;
        case ATTRIBUTE11:
            setAttribute11((String)value);
            return;
        case ATTRIBUTE12:
            setAttribute12((String)value);
            return;
        case ATTRIBUTE13:
            setAttribute13((String)value);
            return;
        case ATTRIBUTE14:
            setAttribute14((String)value);
            return;
        case ATTRIBUTE15:
            setAttribute15((String)value);
            return;
        // Generic sets of AppShortName go through setAppShortName, so the batch-mode lookup of
        // ApplicationId also fires for attribute updates made by index or by name. Setting
        // APPLICATIONID directly never triggers it.
        case APPSHORTNAME:
            setAppShortName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public String getAppShortName() {
        return (String)getAttributeInternal(APPSHORTNAME);
    }

    public void setAppShortName(String value) {
    
        //in batch processing mode, derive the ApplicationId from the Application Shortname 
        if (this.getOADBTransaction().isBatchProcessingMode())
          {       
             // Runs only in batch processing mode. There, the caller supplies the application
             // short name and this lookup fills ApplicationId. Outside batch mode, ApplicationId
             // is left exactly as it was.
             String sqlstr = "Select application_id from fnd_application where application_short_name = :8";
             ViewObject vo = this.getDBTransaction().createViewObjectFromQueryStmt(sqlstr);
             // The single bind is addressed by position 0, the first bind in the query, regardless
             // of the number written after the colon.
             vo.setWhereClauseParam(0,value);
             vo.executeQuery();
             // Only the first row is used. If the short name matches nothing, ApplicationId keeps
             // its previous value and no error is raised here. That leaves the insert above to
             // fail if ApplicationId is still null.
             Row row = vo.next();
             if (row != null)
             { 
                 Object appid = row.getAttribute(0);
                
                 // ApplicationId is set by name through the internal setter, so setApplicationId
                 // is not called.
                 setAttributeInternal("ApplicationId", appid);
             }
             vo.remove();
          }           
        // The short name is stored whether or not the lookup ran or found a row.
        setAttributeInternal(APPSHORTNAME, value);
    }
    
    /**
     * The primary key is Name alone, a one-element key. Two definitions with the same name resolve
     * to the same entity.
     */
    public static Key createPrimaryKey(String name) {
        return new Key(new Object[] { name });
    }


}
