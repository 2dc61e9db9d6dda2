/*
 * Wraps a query cursor and presents the members it returns as a table of rows (members) and typed
 * columns (properties). The first call to getPropertyTypes, getMemberCount or a value getter reads
 * every remaining member from the cursor into m_rvProperties through loadProperties and
 * loadOneMemberProperties. The column list is then built from the member class type followed by
 * the HR class type, both looked up by name on the session. Each typed getter fetches the stored
 * string for a member and column and parses it.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPPropertyType;
import com.brinera.ap.memberquery.MemberPropertyType;

import java.util.Date;
import java.util.Vector;

/**
 * Member property data read from a query cursor. Only for pre 7.1 servers.
 */
class HssQryPre71MemberSelectionData extends MembersPropertiesImpl {

    /**
     * Session that supplies the cursor calls; it is cast to HssConnSessionWrapper when class types
     * are looked up.
     */
    IAP_InternalConnSession4 m_rSession = null;
    Object m_rCursor = null;
    /**
     * Class type names; the constructor sets them, and reading a member's "ClassType" property
     * overwrites them.
     */
    String m_rstHRClassType;
    String m_rstMemberClassType;

    /**
     * Column descriptors, built once by getPropertyTypes and then reused by every index-based
     * getter.
     */
    QryMemberPropertyType[] m_rTypes = null;
    /**
     * One Pre71MemberProperty per member, in cursor order; null means the cursor has not been read
     * yet.
     */
    Vector m_rvProperties = null;
    /**
     * When true, extra properties are read only if the member fetch returned 34554002.
     */
    boolean m_bIsBasic = false;
    /**
     * Cached class type objects, resolved lazily from the name strings above.
     */
    IAPClassType m_rHRClassType;
    IAPClassType m_rMemberClassType;

    public HssQryPre71MemberSelectionData(Object rCursor, IAP_InternalConnSession4 rSession, 
        String rstMemberClassType, String rstHRClassType, boolean bIsBasic)
    {
        m_rSession = rSession;
        m_rCursor = rCursor;
        m_rTypes = null;
        m_rstMemberClassType = rstMemberClassType;
        m_rstHRClassType = rstHRClassType;
        m_rvProperties = null;
        m_bIsBasic = bIsBasic;
        m_rMemberClassType = null;
        m_rHRClassType = null;
    }

    public IAP_InternalConnSession4 getSession() {
    	return m_rSession;
    }
    
    /**
     * Drops the loaded members so the next access reads the cursor again; the column list in
     * m_rTypes is kept.
     */
    public void resetBuffer() {
        if (m_rvProperties != null) 
            m_rvProperties.removeAllElements();
        m_rvProperties = null;
    }

    /**
     * Resolves the HR class type by name on the first call and returns the cached object after
     * that.
     */
    private IAPClassType getHRClassType() throws APException {
        if (m_rHRClassType == null)
            m_rHRClassType = ((HssConnSessionWrapper)m_rSession).getClassType(m_rstHRClassType);
        return m_rHRClassType;
    }

    private IAPClassType getMemberClassType() throws APException {
        if (m_rMemberClassType == null)
            m_rMemberClassType = ((HssConnSessionWrapper)m_rSession).getClassType(m_rstMemberClassType);
        return m_rMemberClassType;
    }

    /**
     * Loads the members first, because reading them can replace the class type names that the
     * column list is built from. Multi-value types get bit 0x1000 OR-ed in, so data type 5 becomes
     * 0x1005.
     */
    public MemberPropertyType[] getPropertyTypes() throws APException {
        if (m_rvProperties == null) {
                loadProperties();
        }
        
        if (m_rTypes == null) {
            Vector rvTypes = new Vector();
            getMemberClassType();
            getHRClassType();
            
            // first get the member class properties, then the HR class properties
            int iMCount = m_rMemberClassType.getPropertyTypeCount();
            // The index passed to the getters runs over member class columns first, then HR
            // columns, so with 4 member and 3 HR properties column 4 is the first HR column.
            int iHRCount = m_rHRClassType.getPropertyTypeCount();
            
            for (int i = 0; i < iMCount; i++) {
                IAPPropertyType rType = m_rMemberClassType.getPropertyType(i);
                String rstName = rType.getName();
                int iType = rType.getDataType();
                boolean bIsArray = rType.getIsMultiValue();
                if (bIsArray)
                    iType = iType | 0x1000;
                
                QryMemberPropertyType rPropType = new QryMemberPropertyType(rstName, rstName, iType);
                rvTypes.addElement(rPropType);
            }
            
            for (int i = 0; i < iHRCount; i++) {
                IAPPropertyType rType = m_rHRClassType.getPropertyType(i);
                String rstName = rType.getName();
                // Name and ClassType of the HR class are left out, case-insensitively, so they do
                // not appear as a second column.
                if (rstName.equalsIgnoreCase("Name") || rstName.equalsIgnoreCase("ClassType")) {
                    continue;
                }

                int iType = rType.getDataType();
                boolean bIsArray = rType.getIsMultiValue();
                if (bIsArray)
                    iType = iType | 0x1000;

                QryMemberPropertyType rPropType = new QryMemberPropertyType(rstName, rstName, iType);
                rvTypes.addElement(rPropType);
            }
            
            // Copies the Vector into a typed array so lookups by column index need no cast.
            m_rTypes = new QryMemberPropertyType[rvTypes.size()];
            
            for(int i = 0; i < m_rTypes.length; i++)
                m_rTypes[i] = (QryMemberPropertyType)rvTypes.elementAt(i);
        }            
        return m_rTypes;
    }

    public int getMemberCount() throws APException {
        if (m_rvProperties == null)
            loadProperties();
        
        return m_rvProperties.size();
    }

    /**
     * Returns the data type with the 0x1000 multi-value bit included; an out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getPropertyType(int iProperty ) throws APException {
        if (m_rTypes == null) {
            getPropertyTypes();
        }
        
        return m_rTypes[iProperty].getType();
    }
    
    public int getPropertyCount() throws APException {
        if (m_rTypes == null) {
            getPropertyTypes();
        }
        return m_rTypes.length;
    }

    private String getPropertyValue(int iMemberIndex, int iProperty) throws APException {
        // getPropertyTypes loads the members when they are missing, so this single call fills both
        // m_rTypes and m_rvProperties.
        if (m_rTypes == null || m_rvProperties == null) {
            getPropertyTypes();
        }

        Pre71MemberProperty rProperty = (Pre71MemberProperty)m_rvProperties.elementAt(iMemberIndex);

        // The column ID is the property name, and it is used as the key into the member's stored
        // values.
        String rstID = m_rTypes[iProperty].getID();
        String rstValue = rProperty.getProperty(rstID);

        return rstValue;
    }

    /**
     * Boolean.parseBoolean gives false for null or for any text other than "true", ignoring case;
     * the numeric getters below throw NumberFormatException instead.
     */
    public boolean getBoolean( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return Boolean.parseBoolean(rstValue);
    }

    public byte getByte( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return Byte.parseByte(rstValue);
    }

    /**
     * The stored string is read as milliseconds since the epoch.
     */
    public Date getDate( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return new Date(Long.parseLong(rstValue));
    }

    public double getDouble( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return Double.parseDouble(rstValue);
    }

    public float getFloat( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return Float.parseFloat(rstValue);
    }

    public int getInt( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return Integer.parseInt(rstValue);
    }

    public long getLong( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return Long.parseLong(rstValue);
    }

    public short getShort( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return Short.parseShort(rstValue);
    }

    public String getString( int iMemberIndex, int iProperty ) throws APException {
        String rstValue = getPropertyValue(iMemberIndex, iProperty);
        return rstValue;
    }

    public String[] getStringArray( int iMemberIndex, int iProperty ) throws APException {
        if (m_rTypes == null || m_rvProperties == null) {
            getPropertyTypes();
        }

        Pre71MemberProperty rProperty = (Pre71MemberProperty)m_rvProperties.elementAt(iMemberIndex);
        String rstID = m_rTypes[iProperty].getID();

        return rProperty.getStringArray(rstID);
    }

    /**
     * Every column is reported as applicable to every member.
     */
    public boolean isPropertyApplicable( int iMemberIndex,  int iProperty  ) throws APException{
    	return true;
    }

    /**
     * Reads members until loadOneMemberProperties reports the end of the cursor, appending them to
     * any members already held.
     */
    private void loadProperties() throws APException {
        boolean bMore;
            
        if (m_rvProperties == null)
            m_rvProperties = new Vector();
            
        do {
            bMore = loadOneMemberProperties();
        } while(bMore);
    }

    /**
     * Linear, case-sensitive search on column IDs; returns -1 when no column matches.
     */
    public int getPropertyIndex(String rstID) throws APException {
        if (m_rTypes == null) {
            getPropertyTypes();
        }
        for (int i = 0; i < m_rTypes.length; i++) {
        	if (rstID.equals(m_rTypes[i].getID())) {
        		return i;
        	}
        }
    	return -1;
    }
    
    /**
     * The single-element arrays act as out-parameters for the session calls.
     */
    private boolean loadOneMemberProperties() throws APException {
        String[] pName = new String[1];
        String[] pKey = new String[1];
        String[] pDesc = new String[1];
        short [] pLevel = new short[1];
        short [] pGen = new short[1];
        
        int iRetVal = m_rSession.HssQryGetMember(m_rCursor, pName, pKey, pDesc, pLevel, pGen);
        // A return value of 1 ends the cursor; no member is added.
        if (iRetVal == 1) {
            return false;
        }

        Pre71MemberProperty rProperty = new Pre71MemberProperty(pName[0], pKey[0], pDesc[0], pLevel[0], pGen[0]);
        

        if (!m_bIsBasic || iRetVal == 34554002) {
            int [] typeIndi = new int[1];
            String[] propertyName = new String[1];
            String[]value = new String[1];

            // load all properties for this member
            while((iRetVal = m_rSession.HssAdmGetMemberProperty(m_rCursor, typeIndi, propertyName, value)) == 0) {
                // Records the class type of this member; with several members, the last one read
                // decides.
                if ("ClassType".equalsIgnoreCase(propertyName[0])) {
                    if (typeIndi[0] == 1) 
                        m_rstMemberClassType = value[0];
                    else
                        m_rstHRClassType = value[0];
                }
                rProperty.addProperty(propertyName[0], value[0], typeIndi[0] == 1);
            }
        }
        m_rvProperties.addElement(rProperty);
        return true;
    }
}
