/*
 * Keeps lists of port ranges for either a machine or one instance, and answers conflict,
 * free-space and reservation queries over them. A machine-level object has no parent. Its
 * ephemeral list is the port pool, and its reserved list collects the ranges that instances claim.
 * An instance-level object checks with its parent before a checked reservation, then adds the
 * range to its own list and to the parent's reserved list. Ranges can also be loaded from an
 * instance's instance-rds.xml and component rds.xml files, whose modification times are remembered
 * so that needUpdate can tell when a reload is due. Free ranges come from merging the pool into a
 * sorted list and subtracting the reserved ranges.
 */
package oracle.as.management.rds.common;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import oracle.as.management.rds.server.RDSServerException;
import oracle.as.management.rds.server.RDSServerLogger;
import oracle.as.management.rds.server.Range;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortConfiguration {

  public static final String EPHEMERAL_RANGE = "ephemeral-range";
  public static final String PROTOCOL_RANGE = "protocol-range";
  public static final String ENDPOINT_RANGE = "endpoint-range";
  public static final String ASSIGNED_ENDPOINT_RANGE="assigned-endpoint-range";
  

  //reserved ranges for protocols and endpoints
  private LinkedList < RangeEntity > reservedRangeList = null;

  //Ephemeral ranges are in-memory structures 
  private LinkedList < RangeEntity > ephemeralRangeList = null;

  /**
   * Parent machine-level configuration; null marks this object as machine level. The
   * reserveRangeForMachine and reserveRangeForInstance(Range) methods branch on it, while the
   * conflict, free-check and endpoint/protocol reservation methods dereference it directly, so
   * they need a non-null parent.
   */
  private PortConfiguration machineLevelConfig = null;

  /**
   * Path of the instance that owns the entities created here; the cross-instance check compares it
   * with each entity's instance path to tell this instance's ranges from others'.
   */
  private String instancePath = null;

  //maps config paths to their last modification timestamps
  private Map < String, Long > configFileTimeStampList = new HashMap< String, Long >();

  /**
   * constructor
   * @param instancePath the instance path
   * @param machineLevelConfig the machine level configuration
   */
  public PortConfiguration(String instancePath, PortConfiguration machineLevelConfig)
    {
        // Instance-level object with empty lists and no timestamps, so needUpdate reports true for
        // it until ranges are loaded from files.
        reservedRangeList = new LinkedList< RangeEntity >();
        ephemeralRangeList = new LinkedList< RangeEntity >();
        this.machineLevelConfig = machineLevelConfig;
        this.instancePath = instancePath;
    }

    /**
     * create a machine level port configuration
     */
    public PortConfiguration()
    {
        // Machine-level object: reserveRangeForMachine fills its pool, and instance-level objects
        // that point to it fill its reserved list.
        reservedRangeList = new LinkedList< RangeEntity >();
        ephemeralRangeList = new LinkedList< RangeEntity >();
        machineLevelConfig = null;
        instancePath = null;
    }
  
  /**
   * constructor for instance
   * @param instanceHome
   * @throws RDSServerException
   */
  public PortConfiguration(String instanceHome) throws RDSServerException
    {
    // Loads ranges from files under instanceHome but leaves the parent null, so the object passes
    // the machine-level check in reserveRangeForMachine and is refused by the instance-level
    // reservation methods.
    reservedRangeList = new LinkedList< RangeEntity >();
    ephemeralRangeList = new LinkedList< RangeEntity >();
    machineLevelConfig = null;
    instancePath = instanceHome;
    String instanceRangeConfigPath = instanceHome + RdsUtil.getInstanceConfigPath();
        Document document = null;
        XPath xpath = XPathFactory.newInstance().newXPath();//NOPMD

        // The instance file is parsed before its timestamp is stored, so a parse failure leaves
        // the constructor by exception; the key is the full file path, the same string needUpdate
        // rebuilds for its lookup.
        document = RdsUtil.openAndParseXmlFile(instanceRangeConfigPath, "instance-rds.xml");
        File f = new File(instanceRangeConfigPath, "instance-rds.xml");
        long lastModified = f.lastModified();
        configFileTimeStampList.put(instanceRangeConfigPath + File.separator +
                          "instance-rds.xml", Long.valueOf(lastModified));

    // Each matching port-range element supplies a protocol attribute, and each of its range
    // children supplies low and high, giving one entity per range child.
    NodeList rangeNodes = TopologyUtil.evaluateNodeSet(xpath, document, "/rds/ias-instance/port-range");
    for (int nodeI = 0; nodeI < rangeNodes.getLength(); nodeI++)
        {
        Node n = rangeNodes.item(nodeI); 
            String protocol = TopologyUtil.getRequiredAttribute(n, "protocol", "range");

        NodeList ranges = n.getChildNodes();
        for (int nodeJ = 0; nodeJ < ranges.getLength(); nodeJ++)
                {
                Node rn = ranges.item(nodeJ);
                if ("range".equals(rn.getNodeName()))
                    {
                    String low = TopologyUtil.getRequiredAttribute(rn, "low", 
                                                                        "range");
                    String high = TopologyUtil.getRequiredAttribute(rn, "high", 
                                                                        "range");
                    Range range = new Range (low, high);
                    // A protocol of "*" puts the range into this object's pool for
                    // computeFreeRanges; any other name becomes a PROTOCOL reservation that
                    // getConflictsForProtocol lets only the same protocol name overlap.
                    if (protocol.equals("*"))
                    {
                    //protocol "*" marks an ephemeral range
                        RangeEntity re = new RangeEntity(instancePath, instancePath, RangeType.INSTANCE, range);
                        ephemeralRangeList.add(re);
                    }
                    else {
                        RangeEntity re = new RangeEntity(instancePath, protocol, RangeType.PROTOCOL, range);
                        reservedRangeList.add(re);
                    }
                    }
                }
            }

    // The scan expects the layout config/<type>/<component>/rds.xml, skipping non-directories at
    // both levels; a missing config directory gives a null listing, which the loop condition
    // treats as no components.
    String configPath = instanceHome + File.separator + "config";
    File configDir = new File(configPath);
        String[] componentTypePaths = configDir.list();
    for (int i = 0; componentTypePaths != null && i<componentTypePaths.length; i++)
        {
        String componentTypePath = configPath + File.separator + componentTypePaths[i];
            File componentTypeDir = new File(componentTypePath);
        if (componentTypeDir.isDirectory())
            {
            String[] componentPaths = componentTypeDir.list();
            for (int j = 0; j< componentPaths.length; j++)
                {
                String componentPath = componentTypePath + File.separator +
                                                                    componentPaths[j];
                    File componentDir = new File(componentPath);
                if (componentDir.isDirectory())
                {
                File componentFile = new File(componentDir.getAbsolutePath(), "rds.xml");
                    // The timestamp is keyed by the component directory, not by the rds.xml path,
                    // and needUpdate looks it up the same way; it is stored before parsing, so a
                    // file that fails to parse is still tracked and a later edit to it triggers a
                    // refresh.
                    if (componentFile.exists())
                        configFileTimeStampList.put(componentDir.getAbsolutePath(), Long.valueOf(componentFile.lastModified()));
                        Document componentDoc = null; //NOPMD
                        try
                    {
                    componentDoc = RdsUtil.openAndParseXmlFile(componentDir.getAbsolutePath(), "rds.xml");
                    }
                        catch (RDSServerException e)
                    {
                        //skip components whose rds.xml cannot be parsed
                        RDSServerLogger.logger.log(Level.FINE, "Bypass parsing " + componentDir.getAbsolutePath(), e);
                        // The continue moves to the next component directory, and the timestamp
                        // stored above stays in the map.
                        continue;
                    }

                NodeList endpointNodes = TopologyUtil.evaluateNodeSet(xpath, componentDoc, 
                                            "rds/ias-instance/ias-component/endpoint");
                    for (int nodeI = 0; nodeI < endpointNodes.getLength(); nodeI++)
                        {
                    Node n = endpointNodes.item(nodeI); 
                        String endpointName = TopologyUtil.getRequiredAttribute(n, 
                                                        "name", "Endpoint");
                    NodeList ranges = n.getChildNodes();
                    
                    //find port-range
                    for (int nodeJ = 0; nodeJ < ranges.getLength(); nodeJ++)
                        {
                        Node portRangeNode = ranges.item(nodeJ); 
                        if (portRangeNode.getNodeName().equals("port-range"))
                            {
                            NodeList rangeList = portRangeNode.getChildNodes();
                        for (int nodeK = 0; nodeK < rangeList.getLength(); nodeK++)
                                {
                                Node rangeNode = rangeList.item(nodeK);
                            if ("range".equals(rangeNode.getNodeName()))
                                {
                                    String low = TopologyUtil.getRequiredAttribute(rangeNode, "low", 
                                                                       "range");
                                String high = TopologyUtil.getRequiredAttribute(rangeNode, "high", 
                                                                       "range");
                                    Range range = new Range (low, high);
                                    // The entity name joins the component directory and the
                                    // endpoint name, so equal endpoint names in different
                                    // components stay distinct for the name comparison in
                                    // getConflictsForEndpoint.
                                    reservedRangeList.add(new RangeEntity(instancePath, 
                                                     componentDir.getAbsolutePath() + "/" + endpointName,
                                                    RangeType.ENDPOINT, range));
                                }
                            }
                        }
                        }
        }
        }
            }
        }
        }
    }

    /**
     * Given an instance path, check if there are changes to the component 
     * level rds.xml files. The checking logic is as follows: 
     * if the top level instance-rds.xml file is modified, or if there are NEW
     * component level rds.xml files, or if there is existing component level
     * rds.xml file has been modified or removed, we need to refresh.
     * @param instanceHome
     * @return true if the configuration needs to be refreshed
     * @throws RDSServerException
     */
  public boolean needUpdate(String instanceHome) throws RDSServerException
    {
    // An empty timestamp map means nothing was loaded from files (for example after the two
    // constructors that read no files), so a reload is requested.
    if (configFileTimeStampList.size() == 0)
    //not initialized
        return true;
    String instanceRangeConfigPath = instanceHome + RdsUtil.getInstanceConfigPath();
    File instanceRdsXml = new File(instanceRangeConfigPath, "instance-rds.xml");
    // The key must match the one written by the file-reading constructor; a different instanceHome
    // finds no entry and forces a refresh.
    Long instanceLastModified = configFileTimeStampList.get(instanceRangeConfigPath + File.separator +
                                                "instance-rds.xml");
    if (instanceLastModified == null)
        return true;
    long lastModified = instanceRdsXml.lastModified();
    if (lastModified > instanceLastModified.longValue())
        return true;

    String configPath = instanceHome + File.separator + "config";
    File configDir = new File(configPath);
        String[] componentTypePaths = configDir.list();
    for (int i = 0; componentTypePaths != null && i<componentTypePaths.length; i++)
        {
        String componentTypePath = configPath + File.separator + componentTypePaths[i];
            File componentTypeDir = new File(componentTypePath);
        if (componentTypeDir.isDirectory())
            {
            String[] componentPaths = componentTypeDir.list();
            for (int j = 0; j< componentPaths.length; j++)
                {
                String componentPath = componentTypePath + File.separator +
                                                                    componentPaths[j];
                    File componentDir = new File(componentPath);
                if (componentDir.isDirectory())
                {
                        File componentRdsXml = new File(componentDir.getAbsolutePath(),
                                                                    "rds.xml");
                        // Three cases force a refresh: an rds.xml with no stored stamp (new
                        // component), one newer than its stamp (edited), and a stored stamp whose
                        // file no longer exists (removed).
                        Long componentLastModified = configFileTimeStampList.get(componentDir.getAbsolutePath());
                    if (componentRdsXml.exists())
                    {
                        if (componentLastModified == null)
                            return true;
                        if (componentRdsXml.lastModified() > componentLastModified.longValue())
                            return true;
                        }
                        else
                        {
                            //the xml file does not exist
                            if (componentLastModified != null)
                                return true;
                        }
                    }
                }
            }
        }
    // Reached only when the instance file and the rds.xml of each component directory still
    // present match what was recorded.
    return false;
    }

    /**
     * Type, name and instance path are all ignored here, unlike in the other conflict checks
     * below.
     */
    public RangeEntity getConflictsAmongInstance(Range range)
    {
	//return the first reserved range overlapping the given range
    for (RangeEntity r: reservedRangeList)
    {
        if (r.getRange().overLaps(range))
            {
            return r;
            }
    }
    return null;
    }

    /**
     * The methods of this class call it on the parent, whose reserved list holds entries added by
     * instances; entries with the given instance path are skipped, so an instance's own ranges
     * never count, and the result is the entity's text for error messages, or null.
     */
    public String getConflictsWithOtherInstance(String instancePath, Range range)
    {
    for (RangeEntity r: reservedRangeList)
    {
        if ((!r.getInstancePath().equals(instancePath)) &&
                                            (r.getRange().overLaps(range)))
                return r.toString();
    }
    return null;
    }

    public String getConflictsForEndpoint(String name, Range range)
    {
	// The cross-instance check runs first, then local ENDPOINT entries with another name; PROTOCOL
	// and INSTANCE entries are not checked, so an endpoint may lie inside a protocol range, and
	// re-reserving under the same name never conflicts with itself.
	String errorMsg = machineLevelConfig.getConflictsWithOtherInstance(instancePath, range);
    if (errorMsg == null)
    {
        for (RangeEntity r: reservedRangeList)
            {
            if ((r.getType() == RangeType.ENDPOINT) &&
                (!r.getName().equals(name)) &&
                (r.getRange().overLaps(range)))
                    return r.toString();
            }
    }
    return errorMsg;
    }

    public String getConflictsForProtocol(String name, Range range)
    {
	String errorMsg = machineLevelConfig.getConflictsWithOtherInstance(instancePath, range);
        if (errorMsg == null)
    {
        for (RangeEntity r: reservedRangeList)
                {
                // Unlike the endpoint check, any overlapping ENDPOINT entry conflicts whatever its
                // name, while PROTOCOL entries conflict only when they belong to a different
                // protocol, so one protocol may hold overlapping ranges under its own name.
                if (((r.getType() == RangeType.ENDPOINT) ||
                    ((r.getType() == RangeType.PROTOCOL) &&
                    (!r.getName().equals(name))))&&
                    (r.getRange().overLaps(range)))
                        return r.toString();
                }
    }
    return errorMsg;
    }

    /**
     * Inserts r into l, which must be sorted by low end with no overlapping or adjacent members,
     * and returns a new list that keeps that property. Members overlapping or adjacent to r are
     * folded into r1, and r1 is placed before the first member lying after it. Example: with l =
     * [10-20, 40-50] and r = 15-30, if merge forms the union, 10-20 and 15-30 become 10-30, and
     * 40-50 lies after it, giving [10-30, 40-50].
     */
    private static LinkedList < Range > addAndMergeRange (LinkedList < Range > l, Range r)
    {
        LinkedList < Range > ret = new LinkedList < Range >();
        Range r1 = r;
        boolean added = false;
        for (Range r2: l)
        {
            if ((r1.overLaps(r2)) || (r1.adjacent(r2)))
            {
                r1 = r1.merge(r2);
            }
            else
            {
                if (r2.afterOf(r1) && (!added))
                {
                    ret.add (r1);
                    added = true;
                }
                ret.add(r2);
            }
        }
        // When no member lies after r1 (empty list, or r1 past all of them), r1 goes last.
        if (!added)
        {
            ret.add(r1);
        }
        return ret;
    }

    /**
     * Subtracts r from each member of l with inclusive bounds and keeps member order, so a sorted
     * list stays sorted; members not overlapping r are copied unchanged, while an overlapping
     * member may vanish, shrink or split in two.
     */
    private static LinkedList < Range > removeAndMergeRange (LinkedList < Range > l, Range r)
    {
        LinkedList < Range > ret = new LinkedList < Range >();
        for (Range r2: l)
        {
        if (r.overLaps(r2))
        {
            int r1low = r.getLow().intValue();
            int r1high = r.getHigh().intValue();
            int r2low = r2.getLow().intValue();
            int r2high = r2.getHigh().intValue();
            // Shared ends are handled first: equal bounds drop the member, a shared low end keeps
            // only the part above r, and a shared high end keeps only the part below r.
            if ((r1low == r2low) && (r1high == r2high))
            {
                //do nothing
            }
            else if (r1low == r2low)
            {
                if (r1high < r2high)
                    ret.add(new Range(r1high + 1, r2high));
            }
            else if (r1high == r2high)
            {
                if (r1low > r2low)
                    ret.add(new Range(r2low, r1low -1));
            }
            else if (r.contains(r2))
            {
                //fully covered, nothing left
            }
            else if (r2.contains(r))
            {
                // Split case: member 100-200 minus r = 150-160 leaves 100-149 and 161-200.
                ret.add(new Range(r2low, r1low -1));
                ret.add(new Range(r1high + 1, r2high));
            }
            else if (r1low < r2low)
            {
                // Partial overlap from below: member 100-200 minus 50-120 leaves 121-200; the last
                // branch is the mirror case, so minus 180-250 leaves 100-179.
                ret.add(new Range(r1high + 1, r2high));
            }
            else
            {
                ret.add(new Range(r2low, r1low -1));
            }
        }
        else
        {
            ret.add(r2);
        }
        }
        return ret;
    }

  /**
   * On the machine-level object this yields the pool ports that no instance has claimed; on an
   * instance-level object, it yields the instance's own pool minus its endpoint and protocol
   * reservations.
   */
  public LinkedList < Range > computeFreeRanges()
    {
	//first construct free ranges from ephemeral ranges
	LinkedList < Range > freeRanges = new LinkedList < Range >();
	for (RangeEntity re: ephemeralRangeList)
	{
	    freeRanges = addAndMergeRange(freeRanges, re.getRange());
	    if (freeRanges.size() == 0)
	        return freeRanges;
	}
	// The early return matters because the loop below reads freeRanges.get(0), which throws on an
	// empty LinkedList.
	if (freeRanges.size() == 0)
	    return freeRanges;
	//now remove from free ranges for all reserved ranges
	for (RangeEntity re: reservedRangeList)
	{
	    //simple checking on whether the reserved range is in the
	    //range of the free ranges
	    int newLow = Math.max(re.getRange().getLow().intValue(), freeRanges.get(0).getLow().intValue());
	    int newHigh = Math.min(re.getRange().getHigh().intValue(), freeRanges.get(freeRanges.size() - 1).getHigh().intValue());
        // Each reserved range is clipped to the span from the first free low to the last free
        // high, and one lying wholly outside gives newLow > newHigh and is skipped; for example,
        // free [1000-1999] with reserved 1900-2100 clips to 1900-1999 and leaves [1000-1899].
        if (newLow <= newHigh)
	    {
	        Range r = new Range(newLow, newHigh);
		freeRanges = removeAndMergeRange (freeRanges, r);
		// Same guard: the next reserved range would call get(0) on an empty list.
		if (freeRanges.size() == 0)
		    return freeRanges;
		}
	    }
	return freeRanges;
    }

  /**
   * compute the free ranges for the given protocol
   * @param name
   */
  public LinkedList < Range > computeFreeRangesForProtocol(String name)
    {
	// Starts from this protocol's own PROTOCOL ranges merged together; other protocols' ranges are
	// neither added here nor subtracted below.
	LinkedList < Range > freeRanges = new LinkedList < Range >();
	for (RangeEntity re: reservedRangeList)
	{
	    if ((re.getType() == RangeType.PROTOCOL) && (re.getName().equals(name)))
	    freeRanges = addAndMergeRange(freeRanges, re.getRange());
	}
	if (freeRanges.size() == 0)
	{
	    // With no range reserved under this protocol name, the protocol gets this object's general
	    // free ranges.
	    return computeFreeRanges();
	}
	for (RangeEntity re: reservedRangeList)
	{
	    // ENDPOINT and INSTANCE entries are subtracted, each clipped to the current span as in
	    // computeFreeRanges.
	    if (re.getType() != RangeType.PROTOCOL)
	    {
	        int newLow = Math.max(re.getRange().getLow().intValue(), freeRanges.get(0).getLow().intValue());
		int newHigh = Math.min(re.getRange().getHigh().intValue(), freeRanges.get(freeRanges.size() - 1).getHigh().intValue());
		if (newLow <= newHigh)
		{
		    Range r = new Range(newLow, newHigh);
		    freeRanges = removeAndMergeRange (freeRanges, r);
		}
	    }
	}	
	return freeRanges;
    }

  /**
   * check whether a range is a free range
   * @param range
   */
  public boolean isRangeFree (Range range)
    {
	// Only ranges of other instances held by the parent count; this object's own lists are not
	// consulted.
	if (machineLevelConfig.getConflictsWithOtherInstance(instancePath, range) 
		== null)
	    return true;
	return false;
    }

  public boolean isProtocolRangeFree(String name, Range range)
    {
	return (getConflictsForProtocol(name, range) == null);
    }

  public boolean isEndpointRangeFree(String name, Range range)
    {
	return (getConflictsForEndpoint(name, range) == null);
    }

    /**
     * Adds to the pool of a machine-level object; instance-level objects are refused, since
     * reserveRangeForInstance fills their pool instead.
     */
    public void reserveRangeForMachine(Range range) throws RDSServerException
    {
        if (machineLevelConfig == null)
        ephemeralRangeList.add (new RangeEntity(instancePath, instancePath, RangeType.INSTANCE, range));
        else
        throw new RDSServerException("reserveRangeForMachine should be used only for machine level");
    }

    public void reserveRangeForInstance(Range range) throws RDSServerException
    {
        if (machineLevelConfig == null)
        throw new RDSServerException("reserveRangeForInstance should be used only for instance level");
    // On success the same RangeEntity object goes into the parent's reserved list, so other
    // instances see the range as taken, and into this instance's ephemeral list, where it becomes
    // the pool for this instance's computeFreeRanges.
    String error = machineLevelConfig.getConflictsWithOtherInstance(instancePath, range);
            if (error == null)
    {
                RangeEntity re = new RangeEntity(instancePath, instancePath, RangeType.INSTANCE, range);
                machineLevelConfig.reservedRangeList.add(re);
        ephemeralRangeList.add(re);
    }
    else
    throw new RDSServerException("Can not reserve range " + range + ": " + "conflicts with range " +
                                     error);
    }

    /**
     * find the conflicting range and return the message
     */
    public String reserveRangeForInstanceWithoutCheck(Range range) throws RDSServerException
    {
        if (machineLevelConfig == null)
        throw new RDSServerException("reserveRangeForInstance should be used only for instance level");
    // Same bookkeeping as reserveRangeForInstance, but the range is recorded even when it
    // conflicts, and the conflict text (or null) is returned for the caller to report.
    String error = machineLevelConfig.getConflictsWithOtherInstance(instancePath, range);
                RangeEntity re = new RangeEntity(instancePath, instancePath, RangeType.INSTANCE, range);
                machineLevelConfig.reservedRangeList.add(re);
        ephemeralRangeList.add(re);
    return error;
    }
    
    /**
     * First fit over the parent's free ranges in ascending order, taking the lowest size ports of
     * the first large enough range. Example: free [1000-1009, 2000-2999] with size 50 skips the
     * 10-port range and returns 2000-2049. The result then goes through the checked
     * reserveRangeForInstance, which re-runs the conflict check.
     */
    public Range reserveRangeForInstance(int size) throws RDSServerException
    {
        LinkedList < Range > freeRanges = machineLevelConfig.computeFreeRanges();
        for (Range r : freeRanges)
        {
            if (r.getSize() >= size)
            {
                Range ret = new Range(r.getLow().intValue(), r.getLow().intValue() + size -1);
                reserveRangeForInstance(ret);
                return ret;
            }
        }
        throw new RDSServerException ("No available range for size: " + size);
    }

  public void reserveRangeForEndpoint(String name, Range range) throws RDSServerException
    {
	String error = getConflictsForEndpoint(name, range);
	if (error == null)
	{
	    // Separate entity objects go into this object's and the parent's reserved lists, whereas
	    // reserveRangeForInstance shares one object between its two lists.
	    reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.ENDPOINT, range));
	    machineLevelConfig.reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.ENDPOINT, range));
	}
	else
	    throw new RDSServerException("Can not reserve range " + range + ": " + "conflicts with range " +
                                         error);
    }

  /**
   * Records the endpoint range in both reserved lists whatever the check finds, and returns the
   * conflict text or null.
   */
  public String reserveRangeForEndpointWithoutCheck(String name, Range range) throws RDSServerException
    {
	String error = getConflictsForEndpoint(name, range);
    reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.ENDPOINT, range));
    machineLevelConfig.reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.ENDPOINT, range));
        return error;
    }

  /**
   * Same pattern as for endpoints, but using the stricter protocol conflict check.
   */
  public void reserveRangeForProtocol(String name, Range range) throws RDSServerException
    {
	String error = getConflictsForProtocol(name, range);
	if (error == null)
	{
	    reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.PROTOCOL, range));
	    machineLevelConfig.reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.PROTOCOL, range));
	}
	else
	    throw new RDSServerException("Can not reserve range " + range + ": " + "conflicts with range " +
                                         error);
    }

  /**
   * Records the protocol range in both reserved lists regardless of conflicts, and returns the
   * conflict text or null.
   */
  public String reserveRangeForProtocolWithoutCheck(String name, Range range) throws RDSServerException
    {
	String error = getConflictsForProtocol(name, range);
    reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.PROTOCOL, range));
    machineLevelConfig.reservedRangeList.add(new RangeEntity(instancePath, name, RangeType.PROTOCOL, range));
    return error;
    }


  /**
   * Removes the first reserved entry equal, by RangeEntity equality, to a probe built from the
   * range, then repeats on the parent up the chain; ephemeral lists are untouched, and if a parent
   * has no match, its exception comes after the local entry is already gone.
   */
  public void releaseRange(Range range) throws RDSServerException
    {
	if (!reservedRangeList.remove(new RangeEntity("", "", RangeType.INSTANCE, range)))
	    throw new RDSServerException ("failed to release range: " + range + " no such range.");
	if (machineLevelConfig != null)
	{
	    machineLevelConfig.releaseRange(range);
	}
    }

  public void save() throws RDSServerException
    {
    }

  /**
   * Returns the live list, not a copy, so changes made by callers alter this object's state.
   */
  public LinkedList < RangeEntity > getReservedRangeList ()
    {
	return reservedRangeList;
    }

  public LinkedList < RangeEntity > getEphemeralRangeList ()
    {
	return ephemeralRangeList;
    }

    public String getInstancePath ()
        {
        return instancePath;
        }
    
    public PortConfiguration getMachineLegvelConfig()
    {
    return machineLevelConfig;
    }

  /**
   * Recomputes free ranges on each call; for instance-level objects it also lists the free ranges
   * per PROTOCOL entry, so a protocol with several entries is printed once per entry.
   */
  public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\nconfig file time stamps:\n");
        for (String name: configFileTimeStampList.keySet())
        {
            sb.append(name + "=");
            sb.append(configFileTimeStampList.get(name));
            sb.append(";\n");
        }
        sb.append("\nephemeral port ranges:\n");
        for (RangeEntity re : ephemeralRangeList)
            {
            sb.append(re.getRange().toString());
        sb.append(";\n");
        }
        sb.append("\nallocated port ranges:\n");
        for (RangeEntity re : reservedRangeList)
        {
        sb.append(re);
        sb.append(";\n");
    }
        sb.append("\nThe actual free port ranges:\n");
    LinkedList < Range > freeRanges = computeFreeRanges();
        for (Range r: freeRanges)
        {
        sb.append(r.toString());
        sb.append(";\n");
    }
        if (machineLevelConfig != null)
        {
        sb.append("\nThe protocol free port ranges:\n");
        for (RangeEntity re : reservedRangeList)
        {
                if (re.getType() == RangeType.PROTOCOL)
            {
            sb.append("protocol: " + re.getName() + "\n");
            LinkedList < Range > protocolFreeRanges =
                                                       computeFreeRangesForProtocol(re.getName());
            for (Range r: protocolFreeRanges)
            {
                sb.append(r.toString());
                sb.append(";");
            }
            sb.append("\n");
            }
        }
    }
        return sb.toString();
    }

}
