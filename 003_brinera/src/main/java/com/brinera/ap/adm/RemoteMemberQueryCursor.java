package com.brinera.ap.adm;

import com.brinera.utility.HssVector;

/**
 * RemoteMemberQueryCursor demultiplexes a cached vector of members into individual
 * next operations on the member and property layers.
 */
public class RemoteMemberQueryCursor extends RemoteCursor {
    HssVector m_members;                    // cached members
    int m_currentIndex;                     // index of current member
    int m_currentPropertyIndex;             // index of current property


    public RemoteMemberQueryCursor(Object realCursor) {
        super(realCursor);
        initCache();
    }

    /**
     * Advances before reading, so after initCache the first call returns element 0. It also resets
     * the property index, so the next getCurrentProperty starts at this member's first property.
     * Returns null once the index passes the last member.
     */
    MemberCache getCurrentMember() {
        m_currentIndex += 1;               // bump up to next member
        m_currentPropertyIndex = -1;       // reset property index
        if (m_currentIndex >= m_members.size()) {
            return(null);                  // no more members
        } else {
            return((MemberCache)m_members.elementAt(m_currentIndex));
        }
    }

    /**
     * Reads the member at m_currentIndex without advancing it, so it must follow a
     * getCurrentMember call that returned non-null. Returns null after this member's last
     * property.
     */
    PropertyCache getCurrentProperty() {
        // Properties belong to the current member.
        MemberCache member = (MemberCache)m_members.elementAt(m_currentIndex);
        m_currentPropertyIndex += 1;           // bump up to the next property
        if (m_currentPropertyIndex >= member.m_properties.size()) {
            // No more properties for this member
            return(null);
        } else {
            // return next property
            return((PropertyCache)member.m_properties.elementAt(m_currentPropertyIndex));
        }
    }


    // Initialize the member cache.  Used by constructor.

    void initCache() {
        m_members = null;
        // Both indexes start at -1 so the first increment lands on 0.
        m_currentIndex = -1;
        m_currentPropertyIndex = -1;
    }


}
