package com.brinera.ap.memberquery;

import com.brinera.ap.APException;

/**
 * This interface represents a database selection of members. The selection is made by
 * executing a member query written in one of the supported grammars (see the
 * <code>GRAMMAR_*</code> constants).
 * <p>
 * After executing a query, member records are fetched in intervals with
 * {@link #fetchMembers(int, int)} and their property values are read from the
 * {@link MembersProperties} returned by {@link #getMembersProperties()}.
 */
public interface MemberSelection {

    /**
     * Indicates that the number of selected members is not known.
     */
    public static final int ESTIMATED_RESULT_SIZE_UNKNOWN = -1;

    /**
     * Set this constant to indicate that you use a member query expressed in ALE grammar.
     */
    public static final int GRAMMAR_ALE = 0;
    
    /**
     * Set this constant to indicate that you use an XML grammar based member query.
     */
    public static final int GRAMMAR_XML = 1;
    
    /**
     * Set this constant to indicate that you use the MDX query language.
     */
    public static final int GRAMMAR_MDX = 3;
    
    /**
     * Set this constant to indicate that you use a descriptive language.
     */
    public static final int GRAMMAR_DESCRIPTIVE = 4;

    /**
     * Set this constant to indicate that you use an XML grammar based member query for OP. 
     */
    public static final int GRAMMAR_XMLFOROP = 5;

    /**
     * Set this constant to indicate that you use an Report Script member query.
     */
    public static final int GRAMMAR_RALNETIA_REPORT_SCRIPT = 6;

    /**
     * Prepares a member selection.
     *
     * @param grammar the query grammar, must be one of <code>GRAMMAR_*</code> constants
     * @param query   the query  string
     * @throws APException if an error occurs
     */
    public void execute(int grammar, String query) throws APException;

    /**
     * Estimates the number of members that match the selection criteria set in this object.
     *
     * @return the number of members selected, or {@link #ESTIMATED_RESULT_SIZE_UNKNOWN} if the size cannot be estimated.
     * @throws APException if an error occurs
     */
    public int estimateResultCount() throws APException;

    /**
     * Fetches member records from the database. After fetching, you can access member names using
     * the {@link MembersProperties#NAME_ID} member property type.
     *
     * <p>
     * The interval of the member records to be retrieved is specified in terms
     * of zero-based positions in the result set returned after the execution of
     * the query. The retrieved records are contained in a <code>MembersProperties</code>
     * object (see {@link MemberSelection#getMembersProperties}).
     *
     * @param start the start position
     * @param end   the end position
     * @throws APException if an error occurs
     */
    public void fetchMembers(int start, int end) throws APException;

    /**
     * Retrieves the members properties associated with the member selection.
     *
     * @return member properties for this member selection.
     * @throws APException if an error occurs
     */
    public MembersProperties getMembersProperties() throws APException;

    /**
     * Closes the receiver and frees allocated resources.
     *
     * @throws APException if an error occurs
     */
    public void close() throws APException;

    /**
     * Returns the number of members fetched by the receiver.
     *
     * @throws APException if an error occurs
     */
    public int getMemberCount() throws APException;

}
