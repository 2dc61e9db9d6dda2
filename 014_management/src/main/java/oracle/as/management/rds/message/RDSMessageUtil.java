/*
 * Static helpers that copy maps, string arrays, collections, single values and service attribute
 * maps into and out of a BodySegment. Maps keep each key as an element name with its value, while
 * arrays and collections keep each item as an element name with an empty value, so reading returns
 * the names in the order the segment lists them. The single-value writers skip null values, and
 * the matching readers return null when the segment or element is absent, so a null value
 * round-trips as a missing element.
 */
package oracle.as.management.rds.message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.common.ServiceAttributesImpl;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;

public class RDSMessageUtil
{
   
    public static void mapToBodySegment(BodySegment bs, Map<String, String> m)
    {
        if (m != null) {
            Iterator<Entry<String, String>> iter = m.entrySet().iterator();
            while (iter.hasNext()) {
                Entry<String, String> e = iter.next();
                // Each entry becomes one element; a null map adds nothing, and element order
                // follows the map's iteration, so a HashMap gives no fixed order.
                bs.addNewElement(e.getKey(), e.getValue());
            }
        }
    }
    
    public static Map<String, String> mapFromBodySegment(BodySegment bs)
    {
        HashMap<String, String> ret = new HashMap<String, String>();
        Iterator<BodyElement> iter = bs.getElements().iterator();
        while (iter.hasNext()) { 
            BodyElement be = iter.next();
            // If two elements share a name, put keeps the later value, so the returned map can be
            // smaller than the element list.
            ret.put(be.getName(), be.getValue());
        }
        return ret;
    }
    

    public static void stringArrayToBodySegment(BodySegment bs, String [] c)
    {
        if (c != null) {
            // Only names carry data: {"a","b"} becomes elements a="" and b="", and
            // stringArrayFromBodySegment turns them back into {"a","b"}.
            for (String item : c)
                bs.addNewElement(item, "");
        }
    }

    public static String [] stringArrayFromBodySegment(BodySegment bs)
    {
        ArrayList<String> ret = new ArrayList<String>();
        Iterator<BodyElement> iter = bs.getElements().iterator();
        while (iter.hasNext()) {
            BodyElement be = iter.next();
            // Values are ignored, so a segment written by mapToBodySegment yields only its keys
            // here.
            ret.add(be.getName());
        }
        return ret.toArray(new String[ret.size()]);
    }
    

    public static void collectionToBodySegment(BodySegment bs, Collection<String> c)
    {
        if (c != null) {
            Iterator<String> iter = c.iterator();
            while (iter.hasNext())
                bs.addNewElement(iter.next(), "");
        }
    }
    
    public static Collection<String> collectionFromBodySegment(BodySegment bs)
    {
        Collection<String> ret = new ArrayList<String>();
        Iterator<BodyElement> iter = bs.getElements().iterator();
        while (iter.hasNext()) {
            BodyElement be = iter.next();
            ret.add(be.getName());
        }
        return ret;
    }
    
    public static void stringToBodySegment(BodySegment bs, String name, String value)
    {
        if (value != null)
            bs.addNewElement(name, value);
    }
    
    public static void integerToBodySegment(BodySegment bs, String name, Integer value)
    {
        if (value != null)
            bs.addNewElement(name, value.toString());
    }
    
    public static void booleanToBodySegment(BodySegment bs, String name, Boolean value)
    {
        if (value != null)
            bs.addNewElement(name, value.toString());
    }

    /**
     * 
     * @param bs
     * @param name
     * @return value as String or null
     */
    public static String stringFromBodySegment(BodySegment bs, String name)
    {
        if (bs == null)
            return null;
        BodyElement be = bs.getElement(name);
        return (be == null) ? (null) : (be.getValue());
    }

    /**
     * 
     * @param bs
     * @param name
     * @return value as Integer or null
     */
    public static Integer integerFromBodySegment(BodySegment bs, String name)
    {
        if (bs == null)
            return null;
        BodyElement be = bs.getElement(name);
        // A present element whose text is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException instead of returning null.
        return (be == null) ? (null) : (Integer.parseInt(be.getValue()));
    }
    
    /**
     * 
     * @param bs
     * @param name
     * @return value as Boolean or null
     */
    public static Boolean booleanFromBodySegment(BodySegment bs, String name)
    {
        if (bs == null)
            return null;
        BodyElement be = bs.getElement(name);
        // new Boolean(String) is true only for "true" in any letter case, so "yes" or "1" read as
        // false rather than null.
        return (be == null) ? (null) : (new Boolean(be.getValue()));
    }

    public static void servicesToBodySegment(BodySegment bs, Map<String, ServiceAttributes> services)
            throws RDSMessageException {
        Iterator<ServiceAttributes> iter = services.values().iterator();
        while (iter.hasNext()) {
            ServiceAttributes sa = iter.next();
            // Each service gets a sub-segment named by its getName, not by its map key; the cast
            // requires every value to be a ServiceAttributesImpl, otherwise a ClassCastException
            // is thrown.
            BodySegment subSeg = bs.addNewSegment(sa.getName());
            ((ServiceAttributesImpl) sa).toBodySegment(subSeg);
        }
    }

    public static Map<String, ServiceAttributes> servicesFromBodySegment(BodySegment bs)
            throws RDSMessageException {
        Map<String, ServiceAttributes> ret = new HashMap<String, ServiceAttributes>();
        for (BodySegment subSeg : bs.getSegments()) {
            ServiceAttributes sa = new ServiceAttributesImpl(subSeg);
            // Services sharing a name collapse to the last one read, and the result is keyed by
            // name whatever keys the writer's map used.
            ret.put(sa.getName(), sa);
        }
        return ret;
    }

}
