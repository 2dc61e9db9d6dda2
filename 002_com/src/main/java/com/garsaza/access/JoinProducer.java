package com.garsaza.access;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * JoinProducer. Producer thread that executes a join plan with a pool of work
 * threads and reports the result, or the error, back to its JoinSelector.
 */
class JoinProducer extends Thread implements Access, Serializable {

	// ///////////////////////////////////////////////////////////////////
	//
	// Constants
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Class name.
	 */
	private static final String classname = JoinProducer.class.getName();

	/**
	 * Default thread count.
	 */
	private static final int DEFAULT_MAX_THREADS = 2;

	/**
	 * Status: the thread has not been started yet.
	 */
	private static final int THREAD_NEW = 0;

	/**
	 * Status: the thread is ready for new job from producer.
	 */
	private static final int THREAD_IDLE = 1;

	/**
	 * Status: the thread is busy on current job.
	 */
	private static final int THREAD_BUSY = 2;

	/**
	 * Status: the thread is stopped in current job.
	 */
	private static final int THREAD_STOPPED = 3;

	// ///////////////////////////////////////////////////////////////////
	//
	// Members
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Max thread count.
	 */
	private int m_maxThreadCount;

	/**
	 * Plan for execution.
	 */
	private PlanTree m_plan;

	/**
	 * Thread pool.
	 */
	private ThreadPool m_threadPool;

	/**
	 * Selected columns vector.
	 */
	private ArrayList m_selectColumns = null;

	/**
	 * Sorting columns vector.
	 */
	private ArrayList m_sortingColumns = null;

	/**
	 * Conditions vector.
	 */
	private ArrayList m_conditions = null;

	/**
	 * Result rowset.
	 */
	private Rowset m_resultRowset = null;

	/**
	 * JoinSelector caller.
	 */
	private JoinSelector m_caller = null;

	/**
	 * DataAccessException object executed in the thread.
	 */
	private DataAccessException m_exception = null;

	// ///////////////////////////////////////////////////////////////////
	//
	// Constructor
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Constructor with the default thread count.
	 * 
	 * @param caller
	 *            caller object of this thread
	 */
	public JoinProducer(JoinSelector caller) {

		this(caller, DEFAULT_MAX_THREADS);
	}

	/**
	 * Constructor with max thread count.
	 * 
	 * @param caller
	 *            caller object of this thread
	 * @param maxThreadCount
	 *            max thread count
	 */
	public JoinProducer(JoinSelector caller, int maxThreadCount) {

		// A zero or negative count would give an empty pool whose get() always returns null,
		// leaving the producer waiting with no one to wake it. Such values fall back to
		// DEFAULT_MAX_THREADS.
		if (maxThreadCount <= 0)
			m_maxThreadCount = DEFAULT_MAX_THREADS;
		else
			m_maxThreadCount = maxThreadCount;

		m_caller = caller;

		// create thread pool
		m_threadPool = new ThreadPool(m_maxThreadCount);
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Public Methods
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Execute the current query.
	 * 
	 * @param selectColumns
	 *            columns for selection
	 * @param sortingColumns
	 *            columns for sorting
	 * @param conditions
	 *            conditions for selection
	 * @param plan
	 *            execution plan
	 */
	public synchronized void execute(ArrayList selectColumns,
			ArrayList sortingColumns, ArrayList conditions, PlanTree plan) {

		// Called from JoinSelector.execute(). This lock is the monitor process() waits on, so all
		// four fields are set before the producer wakes.
		m_selectColumns = selectColumns;
		m_sortingColumns = sortingColumns;
		m_conditions = conditions;
		m_plan = plan;

		// Wakes the producer from the first wait in process(), where each query begins.
		notify();
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Overriden Methods
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * The thread function.
	 */
	public void run() {

		// isAlive() is always true inside the thread's own run(), so this loops for the thread's
		// whole life, one query per process() call.
		while (isAlive()) {
			process();
		}
	}

	/**
	 * Return result rowset after join.
	 * 
	 * @return result rowset
	 */
	public Rowset getResultRowset() {

		return m_resultRowset;
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Package Methods
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Notify error message to caller thread and stop execution.
	 * 
	 * @param exception
	 *            DataAccessException object to be passed to caller thread
	 */
	synchronized void notifyControl(DataAccessException exception) {

		// Work threads call this with null after finishing a node, or with their error. Any call
		// wakes the producer from whichever wait it is in.
		m_exception = exception;
		notify();
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Private Methods
	//
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Produce work thread to join or process the rowset for the plan.
	 */
	private synchronized void process() {

		try {
			// Sleeps until execute() hands over a plan. The monitor is released meanwhile, so
			// execute() can enter.
			while (m_plan == null) {
				wait();
			}
		} catch (InterruptedException e) {
			// Cannot happen
		}

		PlanTree.Node root = m_plan.getRoot();
		PlanTree.Node node = null;
		WorkThread thread = null;

		// Cleared per query so that an error from the previous run does not end this one at once.
		m_exception = null;

		// do the loop
		do {
			// find a node to notify thread
			try {
				// findNext() returns null while no node is ready. Each finished node calls
				// notifyControl(null), which wakes this wait to search again; an error ends the
				// wait too.
				while (m_exception == null
						&& (node = m_plan.findNext()) == null) {
					wait();
				}

				// get a work thread from pool
				while (m_exception == null
						&& (thread = m_threadPool.get()) == null) {
					// Every thread is busy, so wait until one frees itself and reports through
					// notifyControl().
					wait();
				}

				// notify thread to process the found node
				if (m_exception == null) {
					JoinProducer.yield(); // only give the CPU back, not lock
											// monitor

					thread.notifyMe(node);

					// if root node, wait root thread return
					if (node == root) {
						// The root is the last job. After its thread reports, root.rowset holds
						// the whole result; if an error was reported instead, m_caller still
						// receives that exception below. A late report of an earlier node wakes
						// this wait too, so it waits until the root is done.
						while (m_exception == null && root.getStatus() != PlanTree.DONE) {
							wait();
						}

						m_resultRowset = root.rowset;
						break;
					}
				} else {
					// After an error every busy work thread is stopped, and the loop ends because
					// m_exception is set.
					m_threadPool.stopAll();
				}
			} catch (InterruptedException e) {
				// cannot happen
				break;
			}
		} while (m_exception == null);

		// notify the main thread by reporting the exception, or null if
		// succeeded.
		m_plan = null;
		m_caller.notifyMe(m_exception);
	}

	/**
	 * Join two rowsets. Runs in a work thread for a job produced by the
	 * producer thread (JoinProducer).
	 * 
	 * @param first
	 *            first rowset
	 * @param firstAliasList
	 *            set of alias names for the first rowset
	 * @param second
	 *            second rowset
	 * @param secondAliasList
	 *            set of alias names for the second rowset
	 * @param thirdAliasList
	 *            set of alias names used for the index of the result rowset
	 * @param isRoot
	 *            indicator of a node if it is root
	 * @return result rowset after join
	 * @exception DataAccessException
	 *                this exception is thrown when error occurs in CachedRowset
	 *                operation
	 */
	private Rowset joinRowset(Rowset first, Set firstAliasList, Rowset second,
			Set secondAliasList, Set thirdAliasList, boolean isRoot)
			throws DataAccessException {

		CachedRowset resultRowset = new CachedRowset();
        VectorRow emptyRow = new VectorRow();
		CachedRowset firstSet = null;

		// if only the first rowset is a leaf, swap so that the joined
		// (already cached) rowset comes first

		if (firstAliasList.size() == 1 && secondAliasList.size() != 1) {
			// An alias set of size 1 marks a leaf. After the swap, first is the joined side
			// whenever one side is joined; with two leaves nothing moves. The swap also decides
			// field order, since first's fields come first in result rows.
			Rowset td = first;
			first = second;
			second = td;

			Set temp = firstAliasList;
			firstAliasList = secondAliasList;
			secondAliasList = temp;
		}

		try {
			// cache a leaf first rowset with an index for fast search,
			// otherwise the first rowset is already cached
			if (firstAliasList.size() == 1) {
				// The index is keyed for the conditions between this leaf and second, so findRow()
				// below can look up matches for each second row.
				firstSet = new CachedRowset();
				firstSet.setIndexInfo(m_conditions, secondAliasList); // set
																		// index

				// construct first rowset
				firstSet.setSelectColumns(m_selectColumns);
				firstSet.setSortingColumns(m_sortingColumns);

				// Only rows passing validate() are cached, so the leaf is filtered once here
				// rather than once per second row.
				while (first.next()) {
					Row row = first.getRow();

					// qualify the columns inside the row
					row = JoinSelector.qualifyColumnName(firstAliasList, row);

					if (row != null && validate(row)) {
						firstSet.addRow(row);
					}
				}
			} else {
				// A joined node's rowset is the CachedRowset that an earlier joinRowset() returned
				// for it. It is already filtered, and its index was built against its sibling's
				// aliases.
				firstSet = (CachedRowset) first;
			}

			// prepare the result rowset

			resultRowset.setIndexInfo(m_conditions, thirdAliasList); // set index

			resultRowset.setSelectColumns(m_selectColumns);
			resultRowset.setSortingColumns(m_sortingColumns);

			// With an equi-join condition the index replaces a full scan of firstSet for each
			// second row; otherwise every pair is tested.
			if (existEquiJoin(firstAliasList, secondAliasList)) // existence of
																// equi-join
																// condition for
																// the two
																// rowsets
			{
				while (second.next()) // wrap from second rowset
				{
					Row secondRow = second.getRow();
					Row resultRow = null;

					// qualify the columns inside the row
					secondRow = JoinSelector.qualifyColumnName(
							secondAliasList, secondRow);

					if (validate(secondRow)) // ok in second set
					{
						// use fast search with equi-join index
						ArrayList resultRows = null;
						// Returns the firstSet rows that match secondRow through the index, or
						// null when none match.
						resultRows = firstSet.findRow(secondRow);

						if (resultRows != null) // found an equi-join row
						{
							Iterator ite = resultRows.iterator();
							while (ite.hasNext()) {
								Row firstRow = (Row) ite.next();

								// do the join of rows
								resultRow = joinRow(firstRow, secondRow, false);
                                // joinRow is called without validation here, so it never returns
                                // null. Only the index match decides; other conditions are not
                                // tested on the pair.
                                resultRowset.addRow(resultRow);
							}
						}
					}
				} // end while second set loop
			} else {
				while (second.next()) // wrap from second rowset
				{
					Row secondRow = second.getRow();
					Row resultRow = null;

					// firstSet is scanned once per second row, so the cost is |first| × |second|
					// pair checks. For example, 1,000 by 500 rows gives 500,000 joinRow calls.
					firstSet.resetToBeginning(); // set to beginning, prepare for
													// the next round

					// qualify the columns inside the row
					secondRow = JoinSelector.qualifyColumnName(
							secondAliasList, secondRow);

					if (validate(secondRow)) // ok in second set
					{
						// use sequence search
						while (firstSet.next()) // wrap from first rowset
						{
							Row firstRow = firstSet.getRow();

							// do the join of rows
							resultRow = joinRow(firstRow, secondRow, true);
							// joinRow returns null for a pair that fails validate().
							if (resultRow != null) {
								resultRowset.addRow(resultRow);
							}
						}
					}
				} // end while second set loop
			}
		} catch (OutOfMemoryError ome) { // report out of memory
			// Out of memory is reported as a DataAccessException, the path the work thread already
			// forwards to the producer.
			DataAccessException.rethrow("OutOfMemory", new Object[] {
					classname, "joinRowset" });
		}

		if (firstSet != null) {
			// When first was a joined node, this also closes the child's result rowset.
			firstSet.close();
		}

		return resultRowset;
	}

	/**
	 * Process function for a leaf node without join.
	 * 
	 * @param first
	 *            the rowset to be processed
	 * @param firstAliasList
	 *            the alias list for the rowset
	 * @return the resulted rowset after process
	 * @throws DataAccessException
	 *             data access failed on CachedRowset
	 */
	private Rowset processRowset(Rowset first, Set firstAliasList)
			throws DataAccessException {

		CachedRowset resultRowset = new CachedRowset();

		try {
			// construct the result rowset
			resultRowset.setSelectColumns(m_selectColumns);
			resultRowset.setSortingColumns(m_sortingColumns);

			while (first.next()) // wrap from first rowset
			{
				Row row = first.getRow();

				// qualify the columns inside the row
				row = JoinSelector.qualifyColumnName(firstAliasList, row);

				if (row != null && validate(row)) {
					resultRowset.addRow(row);
				}
			} // end while first set loop
		} catch (OutOfMemoryError ome) { // report out of memory
			DataAccessException.rethrow("OutOfMemory", new Object[] {
					classname, "joinRowset" });
		}

		return resultRowset;
	}

	/**
	 * Join function of two rows with qualification
	 * 
	 * @param first
	 *            first row for join
	 * @param second
	 *            second row for join
	 * @param withValidating
	 *            flag of if validate
	 * @return joined row if qualified
	 * @exception DataAccessException
	 *                data access failed on CachedRowset
	 */
	private Row joinRow(Row first, Row second, boolean withValidating)
			throws DataAccessException {

		VectorRow resultRow = null;
		int firstCount = first.getFieldCount();
		int secondCount = second.getFieldCount();
		Row firstRow = null, secondRow = null;

		try {
			// Fields are taken from clones rather than the passed rows, because one firstSet row
			// is joined with many second rows.
			firstRow = (Row) first.clone();
			secondRow = (Row) second.clone();
		} catch (CloneNotSupportedException ex) {
			// The alias in the error comes from the first field's name, e.g. "[t].[id]" gives
			// "[t]". This assumes the row has at least one field.
			String alias = JoinSelector.getAliasFromColumnName(first
					.getField(0).getName());
			DataAccessException.rethrow("CloneRowNotSupported", new Object[] {
					classname, "joinRow", alias });
		}

		if (!withValidating || validate(firstRow, secondRow)) // ok in
																// qualification
		{
			// Result fields are all of first's, then all of second's; 3 + 2 fields give a 5-field
			// row.
			resultRow = new VectorRow();

			// add fields from first row to resultRow
			for (int i = 0; i < firstCount; i++) {
				Field field = firstRow.getField(i);
				resultRow.addField(field);
			}

			// add fields from second row to resultRow
			for (int i = 0; i < secondCount; i++) {
				Field field = secondRow.getField(i);
				resultRow.addField(field);
			}

            return resultRow;
		}

        return resultRow;
    }

	/**
	 * Validate a pair of rows against the conditions.
	 * 
	 * @param firstRow
	 *            first row
	 * @param secondRow
	 *            second row
	 * @return result with the validation of conditions vector
	 */
	private boolean validate(Row firstRow, Row secondRow) {

		int size = m_conditions.size();
		// A pair passes when any one condition accepts it, and the loop stops at the first
		// acceptance. With no conditions every pair passes.
		boolean result = (size > 0) ? false : true;

		for (int i = 0; i < size && !result; i++) {
			Condition condition = (Condition) m_conditions.get(i);
			result = condition.isValid(firstRow, secondRow);
		}

		return result;
	}

	/**
	 * Validate a row against the conditions.
	 * 
	 * @param row
	 *            row to be validated
	 * @return result with the validation of conditions vector
	 */
	private boolean validate(Row row) {

		int size = m_conditions.size();
		// Same rule for a single row: one accepting condition is enough, and an empty list accepts
		// every row.
		boolean result = (size > 0) ? false : true;

		for (int i = 0; i < size && !result; i++) {
			Condition condition = (Condition) m_conditions.get(i);
			result = condition.isValid(row);
		}

		return result;
	}

	/**
	 * Judge if there is equi-join condition between two rowsets.
	 * 
	 * @param firstAliasList
	 *            alias list of the first rowset
	 * @param secondAliasList
	 *            alias list of the second rowset
	 * @return result of equi-join condition existence
	 */
	private boolean existEquiJoin(Set firstAliasList, Set secondAliasList) {

		boolean result = false;
		int size = m_conditions.size();
		HashSet set1 = new HashSet(); // for the first node
		HashSet set2 = new HashSet(); // for the second node
		Iterator ite1 = firstAliasList.iterator();
		Iterator ite2 = secondAliasList.iterator();

		while (ite1.hasNext()) {
			// Aliases are upper-cased before the conditions compare them.
			set1.add(((String) ite1.next()).toUpperCase());
		}

		while (ite2.hasNext()) {
			set2.add(((String) ite2.next()).toUpperCase());
		}

		// search all the conditions
		for (int i = 0; i < size && !result; i++) {
			Condition condition = (Condition) m_conditions.get(i);
			result = condition.existEquiJoin(set1, set2);
		}

		return result;
	}

	// ///////////////////////////////////////////////////////////////////
	//
	// Private Classes
	//
	// ///////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////
	//
	// ThreadPool class
	//
	///////////////////////////////////////////////////////

	/**
	 * ThreadPool class maintains the work thread used in the join operation for
	 * join producer.
	 */
	class ThreadPool {
		/**
		 * Size of the pool.
		 */
		private int size;

		/**
		 * Thread array.
		 */
		private WorkThread[] threads;

		/**
		 * Thread status array.
		 */
		private long[] statuses;

		/**
		 * Constructor.
		 * 
		 * @param size size of the thread pool
		 */
		ThreadPool(int size) {

			// A thread's id equals its array index; free() relies on this to find the status slot.
			this.size = size;
			threads = new WorkThread[size];
			statuses = new long[size];

			for (int i = 0; i < size; i++) {
				threads[i] = new WorkThread(i, this);
				statuses[i] = THREAD_NEW;
			}
		}

		/**
		 * Get a work thread from the pool and set its status to THREAD_BUSY.
		 * 
		 * @return selected work thread, return null if no idle thread available
		 */
		synchronized WorkThread get() {

			WorkThread thread = null;

			for (int i = 0; i < size; i++) {
				// The first new or idle slot in index order is taken. A new thread is started only
				// on first use, so no more than size threads ever run.
				if (statuses[i] == THREAD_NEW) // a new thread
				{
					threads[i].start(); // start the thread first
					thread = threads[i];
					statuses[i] = THREAD_BUSY;

					threads[i].setPriority(Thread.MAX_PRIORITY);
					JoinProducer.yield();
					break;
				} else if (statuses[i] == THREAD_IDLE) // idle thread
				{
					thread = threads[i];
					statuses[i] = THREAD_BUSY;

					threads[i].setPriority(Thread.MAX_PRIORITY);
					JoinProducer.yield();
					break;
				}
			}

			// Returns null when every slot is busy or stopped; the producer then waits for a
			// notifyControl().
			return thread;
		}

		/**
		 * Stop all busy threads.
		 */
		synchronized void stopAll() {
			for (int i = 0; i < size; i++) {
				if (statuses[i] == THREAD_BUSY) {
					// get() never hands out a stopped slot again.
					statuses[i] = THREAD_STOPPED;
					threads[i].stop();
				}
			}
		}

		/**
		 * Set working thread to idle status.
		 * 
		 * @param thread
		 *            work thread
		 */
		synchronized void free(WorkThread thread) {
			long id = thread.getId();
			statuses[(int) id] = THREAD_IDLE;
		}
	}

	///////////////////////////////////////////////////////
	//
	// WorkThread class
	//
	///////////////////////////////////////////////////////

	/**
	 * WorkThread class is the thread to join rowsets or remove illegal lines
	 * from a rowset in a node in the plan tree managed by JoinProducer class.
	 * WorkThread is maintained in ThreadPool class.
	 */
	class WorkThread extends Thread {
		/**
		 * Id of the thread.
		 */
		int id;
		/**
		 * Thread pool the thread belong.
		 */
		ThreadPool threadPool;

		/**
		 * Target node.
		 */
		PlanTree.Node node;

		/**
		 * Constructor.
		 * 
		 * @param id
		 *            id of the thread.
		 * @param threadPool
		 *            thread pool.
		 */
		public WorkThread(int id, ThreadPool threadPool) {
			super((new Integer(id)).toString());
			this.id = id;
			this.threadPool = threadPool;
		}

		/**
		 * Overridden function of getId() for thread id.
		 * 
		 * @return thread id
		 */
		public long getId() {

			// Overrides Thread.getId() with the pool index so that ThreadPool.free() can use it as
			// an array index.
			return id;
		}

		/**
		 * Overriden run() method of the Thread.
		 */
		public void run() {

			boolean willStop = false;
			// isAlive() is always true here; the loop ends only when process() returns true.
			while (!willStop && isAlive()) {
				willStop = process(); // do process()
			}
		}

		/**
		 * Notification from producer. To a sleeping thread, just notify the
		 * thread to awake.
		 * 
		 * @param node
		 *            the plan node to be processed
		 */
		synchronized void notifyMe(PlanTree.Node node) {

			this.node = node;
			notify();
		}

		/**
		 * Thread function for join capability.
		 * 
		 * @return flag indicate whether the thread will stop or not
		 */
		boolean process() {

			boolean willStop = false;
            Rowset rowset;

			try {
				// Waits for notifyMe(); the node field is read only after waking. The lock is held
				// only while waiting, so notifyMe() from the producer never blocks on a thread that
				// is itself waiting to report through notifyControl().
				synchronized (this) {
					while (node == null) {
						wait();
					}
				}

				// The job runs at normal priority; maximum priority is restored while waiting for
				// the next node.
				setPriority(Thread.NORM_PRIORITY); // minimize the CPU using

				// A node without a left child is a leaf, which is only filtered and qualified;
				// otherwise its two children are joined.
				if (node.left == null) // remove unqualified row only
				{
					rowset = processRowset(node.rowset, node.aliasSet);
				} else // join
				{
					rowset = joinRowset(node.left.rowset, node.left.aliasSet,
							node.right.rowset, node.right.aliasSet,
							node.getBrotherAliasList(), node.parent == null);
				}

				// restore the high priority
				setPriority(Thread.MAX_PRIORITY);

				// assign the rowset to the node
				node.rowset = rowset;
				// The node's rowset and the free pool slot are both set before notifyControl(), so
				// the producer's next findNext() and get() see them.
				node.setStatus(2);
				node = null;

				// set to idle in case try again
				threadPool.free(this);

				// notify the join producer
				notifyControl(null);
			} catch (DataAccessException e) {
				// As on success, the slot is freed before the producer is woken, and the thread
				// then waits for its next node.
				node = null;
				threadPool.free(this);

				// notify the join producer
				notifyControl(e);
			} catch (InterruptedException e) {
				// An interrupt ends the thread without reporting to the producer.
				threadPool.free(this);

				// exit
				willStop = true;
			}

			return willStop;
		}
	}
}
