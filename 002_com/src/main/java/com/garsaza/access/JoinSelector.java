package com.garsaza.access;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Class JoinSelector offers function of select and join.
 * Selected rows will be joint by the conditions added to JoinSelector object.
 */
public class JoinSelector implements Access, Serializable {

	// ///////////////////////////////////////////////////////////////////
	//
	// Constants
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Class name.
	 */
	private static final String classname = JoinSelector.class.getName();

    // ///////////////////////////////////////////////////////////////////
    //
    // Members
    //
    // ///////////////////////////////////////////////////////////////////

	/**
	 * Source rowsets, where key is alias, and value is Rowset.
	 */
	private Hashtable m_sources = null;

	/**
	 * Selected columns vector.
	 */
	private ArrayList m_selectColumns = null;

	/**
	 * Sorting columns vector.
	 */
	private ArrayList m_sortingColumns = null;

	/**
	 * Conditions for select and join.
	 */
	private ArrayList m_conditions = new ArrayList();

	/**
	 * Exception reported by the producer thread.
	 */
	private DataAccessException m_exception = null;

	/**
	 * Set when the producer thread has reported the end of the current query.
	 */
	private transient boolean m_done = false;

	/**
	 * The producer thread to maintain a multiple threads join.
	 */
	private JoinProducer m_producer = new JoinProducer(this);

	/**
	 * Inner join type constant: "Inner Join"
	 */
	public static final int InnerJoin = 1;

	/**
	 * Outer join type constant: "Outer Join"
	 */
	public static final int OuterJoin = 2;

	/**
	 * Left join type constant: "Left Join"
	 */
	public static final int LeftJoin = 3;

	/**
	 * Right join type constant: "Right Join"
	 */
	public static final int RightJoin = 4;

	/**
	 * Ascending constant: "ASC"
	 */
	public static final int ASC = 1;

	/**
	 * Descending constant: "DESC"
	 */
	public static final int DESC = -1;

    // ///////////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    // ///////////////////////////////////////////////////////////////////

	/**
	 * Default constructor.
	 */
	public JoinSelector() {

		// start the producer thread, let it wait on m_producer object
        m_producer.setPriority(Thread.MAX_PRIORITY);
		// Each selector runs its own producer thread, started here and waiting for execute().
		m_producer.start();
	}

    // ///////////////////////////////////////////////////////////////////
    //
    // Public Methods
    //
    // ///////////////////////////////////////////////////////////////////

	/**
	 * Execute the join sentence. After rowsets are added to this
	 * JoinSelector object, a call to this method will execute the
	 * select/join operation and return the result rowset.
	 * If the sources rowsets in this JoinSelector is empty set, an exception "EmptySourceList" will be thrown.
	 *
	 * @return result rowset
	 * @exception DataAccessException calling error
	 */
	public synchronized Rowset execute() throws DataAccessException {
        long start = System.currentTimeMillis();

		Rowset resultRowset = null;

		if (m_sources == null || m_sources.isEmpty()) // empty container
		{
			DataAccessException.rethrow("EmptySourceList", new Object[] {
					classname, "execute" });
		}

		// The plan is built on the calling thread before the producer is woken.
		PlanTree plan = createPlan();

		// start the producer thread
		m_producer.execute(m_selectColumns, m_sortingColumns, m_conditions,
				plan); // caller

		// wait due to the execution thread
		m_exception = null;
		m_done = false;
		// m_exception is reset while this lock is held. notifyMe() needs the same lock, so the
		// producer's report can only arrive once wait() releases it.
		boolean interrupted = false;
		while (!m_done) {
			try {
				wait();
			} catch (InterruptedException e) {
				// keep waiting for the producer, restore the status afterwards
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}

		// check exception
		if (m_exception != null) {
			// The producer's exception is rethrown on the caller's thread.
			throw m_exception;
		}

		// notification from execution thread
		resultRowset = m_producer.getResultRowset();

        return resultRowset;
    }

	// ///////////////////////////////////////////////////////////////////
	//
	// Package Methods
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Notify error message to main thread and stop current wait. Main thread
	 * will continue execution once notified.
	 * 
	 * @param exception exception if needed
	 */
	synchronized void notifyMe(DataAccessException exception) {

		// Called by the producer once per query, with null on success.
		m_exception = exception;
		m_done = true;
		notify();
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Private Methods
	//
	// ///////////////////////////////////////////////////////////////////


	/**
	 * Create a tree plan by the join conditions and sources in this JoinSelector
	 * object.
	 * 
	 * @return plan tree
	 */
	private PlanTree createPlan() {

		PlanTree plan = new PlanTree();
		int size = m_sources.size();
        ArrayList nodeList = new ArrayList(20);
		Enumeration myenum = m_sources.keys();
		int index = 0;

		// create nodes with source rowset
		HashSet nodeSet = new HashSet(20);
		while (myenum.hasMoreElements()) {
			String alias = (String) myenum.nextElement();
			Rowset rowset = (Rowset) m_sources.get(alias);
			// Each source becomes one leaf node under its bracketed alias.
			PlanTree.Node node = plan.new Node(alias, rowset);

			nodeList.add(node);
			nodeSet.add(node);
		}

		// set condition relations between Nodes
		for (int i = 0; i < size; i++) {
			// Each leaf records the nodes that share a condition with it, found by alias in
			// nodeSet.
			Set parties = ((PlanTree.Node) nodeList.get(i))
					.findConditionPartySet(m_conditions); // get related alias
															// set from
															// m_conditions
			Iterator ite = parties.iterator();

			// search for a Node contain the alias and add to
			// partyNodeList
			while (ite.hasNext()) {
				String alias = (String) ite.next();
				PlanTree.Node node = PlanTree.findNodeByAlias(alias, nodeSet);
				((PlanTree.Node) nodeList.get(i)).partyNodeSet.add(node);
			}
		}

		// try to join with condition first
		while (size > 1)
		{
			HashSet newNodeSet = new HashSet(20);
			// Each pass joins condition-linked pairs into new nodes and repeats until a pass
			// changes nothing.
			size = nodeSet.size();

			PlanTree.Node[] pair;
			// Both members leave nodeSet, so each node joins at most one new node per pass.
			while ((pair = PlanTree.findNodePairs(nodeSet)) != null) {
				nodeSet.remove(pair[0]);
				nodeSet.remove(pair[1]);

				PlanTree.Node newnode = plan.new Node(pair[0], pair[1]);
				newNodeSet.add(newnode);
			}

			// set new joined nodes to current node tree and build inheritance
			// relationship
			if (newNodeSet.size() > 0) {
				PlanTree.updatePartyNodeSet(newNodeSet, nodeSet);
				nodeSet.addAll(newNodeSet);
			}

			// if no node changed, next
			if (nodeSet.size() == size) {
				// Each pair lowers the count by one, so an unchanged count means no pair was
				// found; e.g. 4 nodes with one pair become 3, with none they stay 4.
				break;
			}
		}

		// process the left nodes by contiguous layer
		size = nodeSet.size();
        // Nodes without conditions between them are joined pairwise, layer by layer, in the set's
        // iteration order.
        PlanTree.Node[] nodes = new PlanTree.Node[size];
		Iterator ite = nodeSet.iterator();
		int ind = 0;
        while (ite.hasNext())
        {
            nodes[ind++] = (PlanTree.Node)ite.next();
		}

		int newsize;
		while (size > 1) {
			// For example, 5 nodes become 3 (two pairs and one carried), then 2, then 1, the root.
			newsize = (size + 1) / 2;
            PlanTree.Node[] newnodes = new PlanTree.Node[newsize];

			for (int i = 0; i < newsize; i++) {
				if (2 * i + 1 >= size) {
					newnodes[i] = nodes[2 * i]; // odd node carried to the next layer
				} else {
					newnodes[i] = plan.new Node(nodes[2 * i], nodes[2 * i + 1]);
				}
			}
			nodes = newnodes;
            size = newsize;
        }

		// Expects at least one source. A single source gives a leaf root, which is only filtered.
		plan.setRoot(nodes[0]);
		return plan;
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Public Methods
	//
	// ///////////////////////////////////////////////////////////////////


	/**
	 * Qualify each field name in a row with the given alias. The row that we are
	 * passed must not be used when we're done (because it is cloned).
	 * @param alias The string that is to be used for the prefix.
	 * @param row The row to change and return.
	 * @return The changed row, or null if alias is null.
	 */
    public static Row qualifyColumnName(String alias, Row row)
            throws DataAccessException {

		int count = row.getFieldCount();
        Row newrow = null;

		// add the alias to the name of column
		if (alias != null) {
			try {
				// clone the row
				newrow = (Row) row.clone();

				for (int i = 0; i < count; i++) {
					Field field = newrow.getField(i);
					// Each field name becomes "[alias].[name]" on the clone; the passed row keeps
					// its names.
					String name = qualifyColumnName(alias, field.getName());
					field.setName(name);
				}
			} catch (CloneNotSupportedException ex) {
				DataAccessException.rethrow("CloneRowNotSupported",
						new Object[] { classname, "qualifyColumnName", alias });
			}
		}

		return newrow;
	}

	/**
	 * Qualify the field names in the row with the alias of the set, if the set
	 * has exactly one alias; otherwise the passed row is returned unchanged.
	 * When qualified, the returned row is a clone.
     *
	 * @param aliasList The Set of aliases. If there is only one, the names are prefixed by the alias.
	 * @param row The row to change and return.
	 * @return The changed row.
	 */
	public static Row qualifyColumnName(Set aliasList, Row row)
			throws DataAccessException {

		int count = row.getFieldCount();
        // With zero or several aliases, the same row object is returned, not a clone.
        Row newrow = row;
		String alias = null;

		// add the alias to the name of column
		if (aliasList.size() == 1) {
			try {
				Iterator ite = aliasList.iterator();
				alias = (String) ite.next();

				// clone the row
				newrow = (Row) row.clone();

				for (int i = 0; i < count; i++) {
					Field field = newrow.getField(i);
					String name = qualifyColumnName(alias, field.getName());
					field.setName(name);
				}
			} catch (CloneNotSupportedException ex) {
				DataAccessException.rethrow("CloneRowNotSupported",
						new Object[] { classname, "qualifyColumnName", alias });
			}
		}

		return newrow;
	}

	/**
	 * Bracket the column name and, if alias is not null, prefix it with the
	 * bracketed alias separated by a period.
	 * @param alias The String to use as a prefix.
	 * @param columnName The String to potentially modify.
	 * @return The modified String.
	 */
	public static String qualifyColumnName(String alias, String columnName) {
		String name = getQualifiedName(columnName);

		if (alias != null) {
			// For example, alias "t" and column "id" give "[t].[id]".
			name = getQualifiedName(alias) + '.' + name;
		}

		return name;
	}

    /**
     * Make sure that the given String is surrounded by brackets. If brackets had to be added,
     * inner brackets and periods are replaced with underscores. Returns an empty string for null.
     * @param alias The string to surround.
     * @return The surrounded string.
     */
    public static String getQualifiedName(String alias) {
        int len = (alias == null) ? 0 : alias.length();
        String newAlias = (alias == null) ? "" : alias;

        // Names already starting with '[' and ending with ']' are kept as they are, inner periods
        // included; "[a.b]" stays "[a.b]".
        if (len > 0 && (alias.charAt(0) != '['
                || alias.charAt(len - 1) != ']')) {

            if (alias.charAt(0) != '[') {
                newAlias = "[" + alias;
			}

			if (alias.charAt(len - 1) != ']') {
				newAlias = newAlias + "]";
            }
            len = newAlias.length();

			// remove the periods and brackets before adding brackets
            String substr = newAlias.substring(1, len - 1);
			substr = substr.replace('[', '_');
			substr = substr.replace(']', '_');
			substr = substr.replace('.', '_');
			newAlias = '[' + substr + ']';
		}

		return newAlias;
	}


	/**
	 * Returns the prefix before the first period of a name, without removing
	 * the brackets.
	 * @param columnName List of name fragments possibly separated by period characters.
	 * @return The prefix, or the entire name passed if it does not have a period.
	 */
	public static String getAliasFromColumnName(String columnName) {
		String alias = columnName;
		int pos;

		// Splits at the first period, so "[t].[id]" gives "[t]"; a name without a period is
		// returned whole.
		if ((pos = columnName.indexOf('.')) >= 0) {
			alias = columnName.substring(0, pos);
		}

		return alias;
	}

	/**
	 * Add a Rowset to current select/join operation.
	 * Rowset added to JoinSelector object will be saved as reference to the JoinSelector 
	 * object for join operation. Only alias need to be specified.
	 * If the alias is null, a "InvalidRowsetAlias" exception will thrown.
	 * If duplicate alias already exists in current Rowset sources, a "DuplicateAlias" exception will be thrown.
	 * If duplicate rowset already exists in current Rowset sources, a "DuplicateRowset" exception will be thrown.
	 * 
	 * @param alias alias of the rowset
	 * @param rowset source rowset
	 * @exception DataAccessException adding rowset with duplicated alias or null alias
	 */
	public void includeSource(Rowset rowset, String alias)
			throws DataAccessException {

		if (m_sources == null) {
			// The table is created even if the alias check below throws.
			m_sources = new Hashtable(10, (float) 0.9);
		}

		if (alias == null) {
			DataAccessException.rethrow("InvalidRowsetAlias", new Object[] {
					classname, "includeSource", "" });
		}

		// Aliases are stored bracketed, so "t" and "[t]" are the same key; adding the second
		// raises DuplicateAlias.
		String qalias = getQualifiedName(alias);
		if (m_sources.containsKey(qalias)) {
			DataAccessException.rethrow("DuplicateAlias", new Object[] {
					classname, "includeSource", alias });
		} else if (m_sources.contains(rowset)) {
			// Hashtable.contains tests values with equals(), so one rowset cannot be added under
			// two aliases.
			DataAccessException.rethrow("DuplicateRowset", new Object[] {
					classname, "includeSource", alias });
		} else {
			m_sources.put(qalias, rowset);
		}
	}

	/**
	 * Set selected column to the JoinSelector.
	 * Only selected columns will be saved to the JoinSelector object.
	 * 
	 * @param column selected column name in QueryColumn
	 */
	public void includeSelectColumn(QueryColumn column) {

		// The column is stored as its toString(), upper-cased; the list is created on first use.
		if (m_selectColumns == null) {
			m_selectColumns = new ArrayList();
		}

		// do not need check name and alias names here
		m_selectColumns.add(column.toString().toUpperCase());
	}

	/**
	 * Set selected column to the JoinSelector.
	 * Only selected column will be saved to the JoinSelector object.
	 * 
	 * @param columnName name of the selected column
	 */
	public void includeSelectColumn(String columnName) {

		if (m_selectColumns == null) {
			m_selectColumns = new ArrayList();
		}

		// do not need check name and alias names here
		m_selectColumns.add(columnName.toUpperCase());
	}

	/**
	 * Add sorting column to the JoinSelector.
	 * Only sorting column will be saved to the JoinSelector object.
	 * Sorting order is not checked here.
	 * 
	 * @param column the sorting column
	 * @param order sorting order, ASC or DESC
	 */
	public void includeSortingColumn(QueryColumn column, int order) {

		// The order is stored as given; ASC is 1 and DESC is -1, but nothing rejects other values.
		if (m_sortingColumns == null) {
			m_sortingColumns = new ArrayList();
		}

		// do not need check name and alias names here
		SortingInfo sortingInfo = new SortingInfo(
				column.toString().toUpperCase(), order);
		m_sortingColumns.add(sortingInfo);
	}

	/**
	 * Add sorting column to the JoinSelector.
	 * Only sorting column will be saved to the JoinSelector object.
	 * Sorting order is not checked here.
	 * 
	 * @param columnName name of the sorting column
	 * @param order sorting order, ASC or DESC
	 */
	public void includeSortingColumn(String columnName, int order) {

		if (m_sortingColumns == null) {
			m_sortingColumns = new ArrayList();
		}

		// do not need check name and alias names here
		SortingInfo sortingInfo = new SortingInfo(columnName.toUpperCase(),
				order);
		m_sortingColumns.add(sortingInfo);
	}

	/**
	 * Add conditions to the JoinSelector.
	 * Conditions added to JoinSelector object will be used in the join. 
	 * References to the conditions are saved to the object.
	 * 
	 * @param condition join condition
	 */
	public void includeCondition(Condition condition) {

            // Conditions are kept by reference, so changing one later affects the next execute().
            m_conditions.add(condition);
		}

	/**
	 * Clear all the added information.
	 */
	public void clear() {

		// Sources and columns return to their unset state; the producer thread keeps running for
		// the next query.
		m_sources = null;
		m_selectColumns = null;
		m_sortingColumns = null;
		m_conditions = new ArrayList();
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Private Classes
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Class SortingInfo.
	 */
	class SortingInfo {
		/**
		 * Column name.
		 */
		String columnName;

		/**
		 * Sorting order: 1 for ascending, -1 for descending.
		 */
		int order;

		/**
		 * Column index for all selected columns.
		 */
		int index = -1;

		/**
		 * Construct method.
		 * 
		 * @param columnName
		 *            column name.
		 * @param order
		 *            sorting order.
		 */
		SortingInfo(String columnName, int order) {
			this.columnName = columnName;
			this.order = order;
		}
	}
}
