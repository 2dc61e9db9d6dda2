/*
 * Holds one user's account data in memory as a mutable record: user name, user id, encrypted
 * password, email, description, fax, start and end dates, a GUID and first and last names. Either
 * constructor fills the fields in one step; the shorter one leaves first and last name null until
 * their setters run. Getters and setters then read or replace single fields without any checks.
 * The Date objects are stored and returned by reference, so the caller and this row share the same
 * instances.
 */
package oracle.apps.fnd.oid;

import java.sql.Date;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  UserRow class defines the structure to hold user information in memory.
 */
public class UserRow
{
    public static final String RCS_ID="$Header: UserRow.java 120.4 2007/05/02 18:31:28 jdoe ship $";
    /**
     * Evaluated once, when the class is initialized, so loading UserRow passes the header string
     * and the package name to VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.oid");    String _userName;
    /**
     * The fields have package access, so other classes in oracle.apps.fnd.oid can read or change
     * them directly without going through the setters.
     */
    String _userId;    String _encryptedUserPassword;
    String _emailAddress;
    String _description;
    String _fax;
    /**
     * These are java.sql.Date values; null is accepted and stored as given.
     */
    Date _startDate;
    Date _endDate;
    String _userGuid;
    String _firstName;
    String _lastName;
    
    /**
     * Sets every field, including the first and last name.
     */
    public UserRow(String userName, 
                    String userId,
                    String encryptedUserPassword,
                    String emailAddress, 
                    String description,
                    String fax,
                    Date startDate,
                    Date endDate,
                    String userGuid,
                    String firstName,
                    String lastName)
    {
        this._userName = userName;
        this._userId = userId;
        this._encryptedUserPassword = encryptedUserPassword;
        this._emailAddress = emailAddress;
        this._description = description;
        this._fax = fax;
        this._startDate = startDate;
        this._endDate = endDate;
        this._userGuid = userGuid;
        this._firstName = firstName;
        this._lastName = lastName;
    }
    
    /**
     * Same as the full constructor but without names, so _firstName and _lastName stay null until
     * setFirstName and setLastName are called.
     */
    public UserRow(String userName, 
                    String userId,
                    String encryptedUserPassword,
                    String emailAddress, 
                    String description,
                    String fax,
                    Date startDate,
                    Date endDate,
                    String userGuid
                    )
    {
        this._userName = userName;
        this._userId = userId;
        this._encryptedUserPassword = encryptedUserPassword;
        this._emailAddress = emailAddress;
        this._description = description;
        this._fax = fax;
        this._startDate = startDate;
        this._endDate = endDate;
        this._userGuid = userGuid;
    }
    
    public String getUserGuid()
    {
        return _userGuid;
    }

    /**
     * The parameter shadows the field, which is why the assignment needs this.
     */
    public void setUserGuid(String _userGuid)
    {
        this._userGuid = _userGuid;
    }

    public String getUserName()
    {
        return _userName;
    }
    
    /**
     * There is no setter for the user id, so it can only be set by a constructor or by direct
     * field access within the package.
     */
    public String getUserId()
    {
        return _userId;
    }

    public void setUserName(String userName)
    {
        this._userName = userName;
    }

    public String getEncryptedUserPassword()
    {
        return _encryptedUserPassword;
    }

    public void setEncryptedUserPassword(String encryptedUserPassword)
    {
        this._encryptedUserPassword = encryptedUserPassword;
    }

    public String getEmailAddress()
    {
        return _emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        this._emailAddress = emailAddress;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        this._description = description;
    }

    public String getFax()
    {
        return _fax;
    }

    public void setFax(String fax)
    {
        this._fax = fax;
    }
    
    public Date getStartDate()
    {
        return _startDate;
    }

    public void setStartDate(Date startDate)
    {
        this._startDate = startDate;
    }

    public Date getEndDate()
    {
        return _endDate;
    }

    /**
     * Stored as given; nothing here keeps the end date after _startDate.
     */
    public void setEndDate(Date endDate)
    {
        this._endDate = endDate;
    }

    public String getFirstName()
    {
        return _firstName;
    }

    public void setFirstName(String firstName)
    {
        this._firstName = firstName;
    }

    public String getLastName()
    {
        return _lastName;
    }

    public void setLastName(String lastName)
    {
        this._lastName = lastName;
    }
}
