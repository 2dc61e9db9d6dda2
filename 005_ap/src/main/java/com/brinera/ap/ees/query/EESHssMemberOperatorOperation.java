/*
 * Turns one node of a member query tree, which combines child operations, into text: report-script
 * lines through generateReportScript, and a parenthesised calc expression through getCalcScript.
 * Which form is produced depends on the numeric operation type held by the base class and on
 * ancestors found by walking getParent up to the type 4 root, which is cast to
 * EESHssMemberQueryOperation. The preprocess methods can change m_iOperationType and
 * m_rvSubOperations in place. Those rewrites only affect the generated text if preprocessing runs
 * before generation.
 */
package com.brinera.ap.ees.query;

import com.brinera.ap.APException;
import com.brinera.ap.ees.util.EESHssCollection;

/**
 * Class to manage a logic operation
 */
public final class EESHssMemberOperatorOperation extends
        EESHssOperatorOperation {

    /**
     * whether the outline is nonUniqueName
     */
    private boolean m_bIsNonUniqueNameOutline;

    /**
     * Constructor
     * 
     * @param rstOperatorType
     *            the operator type
     * 
     */
    protected EESHssMemberOperatorOperation(String rstOperatorType) {
        // The operator type string is handed to the base class unchanged, and
        // m_bIsNonUniqueNameOutline starts false.
        super(rstOperatorType);
    }

    /**
     * Check whether it will be the only sub expression in a parent AND or OR
     * 
     * @return whether it will be the only expression
     */
    boolean isOnlyListInParentTree() {
        // Climbs the ancestors. It returns true on reaching the root without meeting a type 6, 8
        // or 9 node, and false as soon as one is met. Every other ancestor below the root is cast
        // to this class.
        EESHssQueryOperation rOperation = getParent();
        if (rOperation.getOperationType() == 4) {
            return true;
        } else if (rOperation.getOperationType() == 6
                || rOperation.getOperationType() == 8
                || rOperation.getOperationType() == 9) {
            return false;
        } else {
            return ((EESHssMemberOperatorOperation) rOperation)
                    .isOnlyListInParentTree();
        }
    }

    /**
     * Check whether it needs to put SELLIST and SELCHILDREN SELDESCS in
     * seperate link
     * 
     * @return whether it needs seperate link command
     */
    boolean needSeperateLinkCommands() {
        // Holds only for a type 6 node whose parent is the root and whose first sub-operation is
        // type 5. firstElement throws if there are no sub-operations.
        if (getOperationType() == 6
                && isOutMostOperator()) {
            EESHssQueryOperation rOp = (EESHssQueryOperation) m_rvSubOperations
                    .firstElement();
            if (rOp.getOperationType() == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether it needs to put Member expressions inside a link command
     * 
     * @return whether it needs link command
     */
    boolean needLink() {
        // Separate link commands take precedence, so such a node never reports that it needs a
        // single link.
        if (needSeperateLinkCommands()) {
            return false;
        }
        if (getOperationType() == 6
                || getOperationType() == 8
                || getOperationType() == 9) {
            return true;
        }
        return !isOnlyListInParentTree();
    }

    /**
     * Check whether this operator is a outermost operator
     * 
     * @return whether it is outermost operator
     */
    boolean isOutMostOperator() {
        // Only the direct parent is checked, so a node nested one level deeper is not outermost
        // even if no combining node lies between.
        EESHssQueryOperation rOperation = getParent();
        return rOperation.getOperationType() == 4;
    }

    /**
     * Pre-process a Member Exceptional query
     * 
     * @exception APException
     *                ap exception
     * @return the result of the base pre-processing
     */
    public boolean preprocessReportScript() throws APException {
        // A type 7 node below any type 6, 8 or 9 ancestor becomes type 6 (joined with OR) before
        // base preprocessing, because line-per-member output cannot be nested inside such an
        // expression.
        if (getOperationType() == 7
                && !isOnlyListInParentTree()) {
            m_iOperationType = 6;
        }
        return super.preprocessReportScript();
    }

    /**
     * Generate report script
     * 
     * @param rBuffer
     *            the report filter command
     * @exception APException
     *                ap exception
     */
    public void generateReportScript(StringBuffer rBuffer) throws APException {
        // Type 7 writes each sub-operation on its own line.
        if (getOperationType() == 7) {
            // True only when the first "<LINK(" in the buffer starts after the last newline. For
            // "A\n<LINK(" that is 2 > 1, so it is true. For "<LINK(x)\n" it is 0 < 8, so it is
            // false. With no "<LINK(" at all, -1 is never greater, so it is false.
            boolean bSkipDUPLICATE = (rBuffer.indexOf("<LINK(") > rBuffer
                    .lastIndexOf("\n"));
            int iSubOperationsSize = m_rvSubOperations.size();
            for (int i = 0; i < iSubOperationsSize; i++) {
                EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                        .elementAt(i);
                // "<DUPLICATE " prefixes only non-7 children, and only when the root reports
                // duplicates and no link opens on the current line.
                if (rOperation.getOperationType() != 7
                        && getMemberQueryOperation().isDuplicate()
                        && (!bSkipDUPLICATE)) {
                    rBuffer.append("<DUPLICATE ");
                }
                rOperation.generateReportScript(rBuffer);
                rBuffer.append("\n");
            }
        } else if (getOperationType() == 9) {
            // Only the first sub-operation is written after NOT, and any further ones are ignored.
            EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                    .elementAt(0);
            rBuffer.append(" NOT ");
            rOperation.generateReportScript(rBuffer);
        } else if (needSeperateLinkCommands()) {
            int iSubOperationsSize = m_rvSubOperations.size();
            for (int i = 0; i < iSubOperationsSize; i++) {
                EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                        .elementAt(i);
                // Type 5 children are written bare, and every other child is wrapped in its own
                // "<LINK(...)". Each one ends with a newline.
                if (rOperation.getOperationType() == 5) {
                    rOperation.generateReportScript(rBuffer);
                } else {
                    rBuffer.append("<LINK(");
                    rOperation.generateReportScript(rBuffer);
                    rBuffer.append(")");
                }
                rBuffer.append("\n");
            }
        } else {
            String rstOperator;
            // This branch is reached for types 6 and 8, because 7 and 9 were handled above. Only 6
            // gets OR.
            if (getOperationType() == 6) {
                rstOperator = " OR ";
            } else {
                rstOperator = " AND ";
            }
            boolean bIsOnlyListInParentTree = isOnlyListInParentTree();
            // A lone list is wrapped in a link command, and otherwise parentheses are added only
            // for two or more children. For example, children a, b, c of type 6 give "(a OR b OR
            // c)", while a single child is written bare.
            if (bIsOnlyListInParentTree) {
                rBuffer.append("<LINK(");
            } else if (m_rvSubOperations.size() > 1) {
                rBuffer.append("(");
            }
            int iSubOperationsSize = m_rvSubOperations.size();
            for (int i = 0; i < iSubOperationsSize; i++) {
                EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                        .elementAt(i);
                if (i > 0) {
                    rBuffer.append(rstOperator);
                }
                rOperation.generateReportScript(rBuffer);
            }
            if (bIsOnlyListInParentTree) {
                // The newline closes the link line, so following output starts on a new line.
                rBuffer.append(")\n");
            } else if (m_rvSubOperations.size() > 1) {
                rBuffer.append(")");
            }

        }
    }

    /**
     * Pre-process a Member Exceptional query to see if a REMOVE operation is
     * needed
     * 
     * @return if a REMOVE operation is needed
     */
    protected boolean preprocessUseMBang() {
        // Types 8 and 9 never ask for a REMOVE. Other types ask if any sub-operation does, and the
        // search stops at the first true.
        int iSubOperationsSize = m_rvSubOperations.size();
        if (getOperationType() == 9
                || getOperationType() == 8) {
            return false;
        }
        for (int i = 0; i < iSubOperationsSize; i++) {
            EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                    .elementAt(i);
            if (rOperation.preprocessUseMBang()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generate calc script
     * 
     * @param rBuffer
     *            the report filter command
     * @exception APException
     *                ap exception
     */
    public void getCalcScript(StringBuffer rBuffer) throws APException {
        // Every node's calc text is enclosed in its own parentheses, so nested nodes keep their
        // grouping without operator precedence.
        rBuffer.append("("); // open W expression
        int iSubOperationsSize = m_rvSubOperations.size();
        // Type 9 renders the first child as the set and each later child as something removed from
        // it.
        if (getOperationType() == 9) {
            rBuffer.append("@Remove(");
            for (int i = 0; i < iSubOperationsSize; i++) {
                EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                        .elementAt(i);
                if (i > 0) {
                    rBuffer.append(" , ");
                    // The child is rendered into a separate buffer because, without the non-unique
                    // flag, its text is written twice. With children A and B this gives
                    // "(@Remove(A , @Share(B) OR B))".
                    StringBuffer sbSubOperation = new StringBuffer();
                    rOperation.getCalcScript(sbSubOperation);
                    if (m_bIsNonUniqueNameOutline) {
                        rBuffer.append(sbSubOperation);
                    } else {
                        rBuffer.append("@Share(");
                        rBuffer.append(sbSubOperation);
                        rBuffer.append(") OR ");
                        rBuffer.append(sbSubOperation);
                    }
                } else {
                    rOperation.getCalcScript(rBuffer);
                }
            }
            rBuffer.append(")");
        } else {
            for (int i = 0; i < iSubOperationsSize; i++) {
                EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                        .elementAt(i);
                if (i > 0) {
                    // Types 7 and 6 both join with OR and type 8 joins with AND. Any other type
                    // throws only when a second child exists, so a single child passes without
                    // error.
                    if (getOperationType() == 7
                            || getOperationType() == 6) {
                        rBuffer.append(" OR ");
                    } else if (getOperationType() == 8) {
                        rBuffer.append(" AND ");
                    } else {
                        // The error is built from this sub-operation's operator string, and the
                        // cast assumes the child is an operator node.
                        throw getMemberQueryOperation().getSession()
                                .createEESHssException(
                                        "5003",
                                        null,
                                        ((EESHssMemberOperatorOperation) rOperation)
                                                .getStringOperator());
                    }
                }
                rOperation.getCalcScript(rBuffer);
            }
        }
        rBuffer.append(")");// close W expression
    }

    /**
     * Get Member Selection Strings
     * 
     * @param rv
     *            the member Selection string vector
     * @exception APException
     *                ap exception
     */
    public void getMemberSelectionParameters(EESHssCollection rv)
            throws APException {
        // A type 7 node adds nothing itself. It forwards to each child, so each one contributes
        // its own parameters.
        if (getOperationType() == 7) {
            int iSubOperationsSize = m_rvSubOperations.size();
            for (int i = 0; i < iSubOperationsSize; i++) {
                EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                        .elementAt(i);
                if (rOperation.getOperationType() == 5) {
                    ((EESHssMemberFunctionOperation) rOperation)
                            .getMemberSelectionParameters(rv);
                } else {

                    ((EESHssMemberOperatorOperation) rOperation)
                            .getMemberSelectionParameters(rv);

                }
            }
        } else {
            // Any non-7 node adds its whole calc expression as one element.
            StringBuffer rScript = new StringBuffer();
            getCalcScript(rScript);
            rv.addElement(rScript);
        }
    }

    /**
     * Get the root operation
     * 
     * @return EESHssMemberQueryOperation
     */
    EESHssMemberQueryOperation getMemberQueryOperation() {
        // Starts at the parent, not at this node, and returns null if no type 4 ancestor exists.
        EESHssQueryOperation rOperation = getParent();
        while (rOperation != null
                && rOperation.getOperationType() != 4) {
            rOperation = rOperation.getParent();
        }
        return (EESHssMemberQueryOperation) rOperation;
    }

    /**
     * Pre-process a Member Exceptional query and generate calc Script
     * 
     * @exception APException
     *                ap exception
     */
    public boolean preprocessMemberQuery() throws APException {
        // Any non-7 node, including one that is rewritten below, marks the root as needing a calc
        // script.
        if (getOperationType() != 7) {
            getMemberQueryOperation().setNeedCalcScript(true);
        }
        if (getOperationType() == 8
                && m_rvSubOperations != null) {
            int iSubOperationsSize = m_rvSubOperations.size();
            // Two children whose second is type 9 become a single type 9 node. The NOT node is
            // replaced by its first child, so "A AND NOT B" becomes children A and B and renders
            // as "@Remove(A , ...B)".
            if (iSubOperationsSize == 2) {
                EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations
                        .elementAt(1);
                if (rOperation.getOperationType() == 9) {
                    m_iOperationType = 9;
                    m_rvSubOperations.setElementAt(rOperation.m_rvSubOperations
                            .elementAt(0), 1);
                }
            }
        }
        return super.preprocessMemberQuery();
    }

    /**
     * Set whether the outline is MBR_NONUNIQUENAME_OUTDIM
     * 
     * @param bIsNonUniqueNameOutline
     *            isNonUniqueNameOutline
     */
    public void setIsNonUniqueNameOutline(boolean bIsNonUniqueNameOutline) {
        // When true, getCalcScript writes removed members without the "@Share(x) OR x" doubling.
        m_bIsNonUniqueNameOutline = bIsNonUniqueNameOutline;
    }
}
