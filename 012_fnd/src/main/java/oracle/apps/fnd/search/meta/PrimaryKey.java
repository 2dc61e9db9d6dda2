package oracle.apps.fnd.search.meta;

import java.util.TreeMap;

/**
 * The primary key of a searchable document: its key fields (by binding name) and their values, in
 * name order so that equal keys give equal text.
 */
public class PrimaryKey extends TreeMap
{
}
