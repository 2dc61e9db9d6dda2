package com.garsaza.bwacc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Base class for all SAP info objects used through this library.
 * Contains a caption, unique-name (unique in combination with containing
 * info object), name (unique only when combined with context), and
 * description.
*/
abstract class BapiInfo {
    private String name;
    private String uname;
    private String caption;
    private String description;
    /**
     * Created empty in the constructor and never reassigned, so it is never null. It holds the
     * BapiMember values added by addMember.
     */
    private List members;

    /**
     * Values are stored as given and may be null. A null caption makes toString return null.
     */
    BapiInfo(String name, String uname, String caption, String description) {
	this.name = name;
	this.uname = uname;
	this.caption = caption;
	this.description = description;
	members = new ArrayList();
    }

    /** Get the name. Name is unique among the members of its parent...another member could have the same name provided that it belonged to another parent. */
    public String getName() {
	return name;
    }

    /** Set the name. Name is unique among the members of its parent...another member could have the same name provided that it belonged to another parent. */
    public void setName(String newName) {
	name = newName;
    }

    /** Get uname. Unlike name, uname is unique in catalog without a qualifying parent. */
    public String getUname() {
	return uname;
    }

    /** Set uname. Unlike name, uname is unique in catalog without a qualifying parent. */
    public void setUname(String newUname) {
	uname = newUname;
    }

    /** Get caption. Caption is unique in combination with parent. Another member could have same caption in another parent. */
    public String getCaption() {
	return caption;
    }

    /** Set caption. Caption is unique in combination with parent. Another member could have same caption in another parent. */
    public void setCaption(String newCaption) {
	caption = newCaption;
    }

    /** Get description. Description usually includes the caption and additional detail. */
    public String getDescription() {
	return description;
    }

    /** Set description. Description usually includes the caption and additional detail. */
    public void setDescription(String newDescription) {
	description = newDescription;
    }

    /** Returns true if this instance contains members. */
    public boolean hasMembers() {
	// Becomes true after the first addMember and stays true, since nothing in this class removes
	// members.
	if(members.size() > 0) {
	    return true;
	} else {
	    return false;
	}
    }

    /** The caption is commonly used in a graphical interface as the representation of an element of interest. */
    public String toString() {
	return getCaption();
    }

    /**
     * Iterates the live list. Adding a member mid-iteration makes next() throw
     * ConcurrentModificationException.
     */
    protected Iterator getMembers() {
	return members.iterator();
    }

    /**
     * Duplicates are not checked, so adding the same member twice counts it twice.
     */
    void addMember(BapiMember member) {
	members.add(member);
    }

}
