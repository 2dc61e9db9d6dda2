/*
 * Keeps MsgDescriptor objects in a Hashtable keyed by a class name joined with the descriptor's
 * message id, so one message id can map to different descriptors for different classes. add builds
 * the key from the descriptor's own id and replaces any earlier entry under that key. find
 * rebuilds the same key from its two arguments and returns null when nothing is stored there.
 */
package com.garsaza.comutil;

import java.util.Hashtable;

public class MsgCache implements Util {


/* A global store associating classnames with MsgDescriptor entries.
 *
 */


    //********************************************************************************************
    //********************************************************************************************
    // CONSTRUCTORS
    //********************************************************************************************
    //********************************************************************************************

    public MsgCache() {

        // Initial capacity 25; the table grows as entries are added, and no method here removes
        // them.
        cache = new Hashtable(25);

    } // MsgCache()
   

    //********************************************************************************************
    //********************************************************************************************
    // STORAGE AND RETRIEVING
    //********************************************************************************************
    //********************************************************************************************
   
 
    public MsgDescriptor find(String pClassname, String pId) {

        // The cast always holds because add is the only writer and accepts only MsgDescriptor. A
        // null class name does not throw: string concatenation turns it into "null", so find(null,
        // "X") looks up "null.X".
        return (MsgDescriptor)cache.get(makeKey(pClassname,pId));

    } // find()



    public void add(String pClassname, MsgDescriptor pMsg) {

        // The key uses the id stored in pMsg, so a descriptor is found again only under the id it
        // was built with; pMsg must be non-null.
        cache.put(makeKey(pClassname,pMsg.getMsgId()),pMsg);

    } // add()
   


   //********************************************************************************************
   //********************************************************************************************
   // UTILITIES
   //********************************************************************************************
   //********************************************************************************************


    private String makeKey(String pClassname, String pId) { return pClassname + "." + pId; }


   //********************************************************************************************
   //********************************************************************************************
   // ARTIFACTS
   //********************************************************************************************
   //********************************************************************************************


    // globals
    private static final String classname = MsgCache.class.getName();

    // fields
    private Hashtable cache = null;


   //********************************************************************************************
   //********************************************************************************************
   // CODE ARTIFACTS
   //********************************************************************************************
   //********************************************************************************************


    public String toString() {

        // Prints the whole table through Hashtable.toString, which lists every key together with
        // its descriptor's own toString.
        Debug debug = new Debug(this, classname);

        debug.append("cache=" + cache);

        return debug.toString();

    } // toString()


} // MsgCache
