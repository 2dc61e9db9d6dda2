/*
 * Represents one member-selection function node (such as Children, Match, Range or Property)
 * inside a member query tree, and turns it into report-script text, calc-script text or
 * member-selection parameter records. Preprocessing resolves substitution-variable parameters,
 * fills empty slots with the results of nested functions and rewrites the function into a smaller
 * set of names that the generators handle. The function name, the parameter array and the
 * parameter count are inherited state that preprocessing and generation both rewrite in place. So
 * the preprocess methods must run before any generator, and each generator may shift parameter
 * slots when it runs.
 */
package com.brinera.ap.ees.query;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.datasource.IEssSubstitutionVariables;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.brinera.ap.APException;
import com.brinera.ap.ees.EESHssApplication;
import com.brinera.ap.ees.EESHssDimension;
import com.brinera.ap.ees.EESHssMemberSelection;
import com.brinera.ap.ees.util.EESHssCollection;

/**
 * Function node whose parameters and sub-operations come from the inherited operation fields; the
 * generators read and overwrite those fields directly.
 */
public final class EESHssMemberFunctionOperation extends EESHssFunctionOperation {

	/**
	 * Only the function name is set here; parameters are added afterwards through addParameter,
	 * one slot at a time.
	 */
	protected EESHssMemberFunctionOperation(
		String rstFunctionName) {
		super(rstFunctionName);
	}	
	/**
	 * Only RelativeMember can collapse to one member name; any other name raises error 5009
	 * carrying the function name, so a nested function must be RelativeMember for
	 * preprocessNestedFunction to succeed.
	 */
	String getMember() throws APException {
		if (m_rstFunctionName.equalsIgnoreCase("RelativeMember"))
			return getRelativeMember();
		else
			throw getMemberQueryOperation().getSession().createEESHssException("5009", null, m_rstFunctionName);
	}
	/**
	 * Each child also reserves a null parameter slot, and preprocessNestedFunction later fills the
	 * first free null slot with that child's resolved member name.
	 */
	protected void addSubOperation(EESHssQueryOperation rOperation) {
		super.addSubOperation(rOperation);
		addParameter(null, null);
	}
	
	/**
	 * When the parent is the enclosing member query (type 4), no link is needed; any other parent
	 * must be an EESHssMemberOperatorOperation, or the cast fails, and its needLink answer is
	 * returned.
	 */
	boolean needLinkForParentOperator()	{
		EESHssQueryOperation rOperation = getParent();
		if (rOperation.getOperationType() == 4)
			return false;
		return ((EESHssMemberOperatorOperation) rOperation).needLink();
	}
	/**
	 * Climbs parent links to the nearest type-4 ancestor; if none exists the loop ends on null and
	 * null is returned, which every caller dereferences at once, so a node must sit under such a
	 * query.
	 */
	EESHssMemberQueryOperation getMemberQueryOperation()	{
		EESHssQueryOperation rOperation = getParent();
		
		for (; rOperation != null; rOperation = rOperation.getParent())	{
			if (rOperation.getOperationType() == 4)
				break;
		}
		return (EESHssMemberQueryOperation) rOperation;
	}
	/**
	 * The dimension always comes from the enclosing member query, not from this node's parameters.
	 */
	String getDimensionName()	{
		return getMemberQueryOperation().getDimensionName();
	}

	/**
	 * Children are resolved depth-first: each child maps its own substitution variables and nested
	 * functions before getMember is asked for its value. iParameterPos keeps children in order, so
	 * child j fills the j-th null slot. For example, parameters [null, "2", null] with children A
	 * and B become [A's member, "2", B's member]. A child with no free slot left has its value
	 * dropped.
	 */
	public void preprocessNestedFunction() throws APException	{
		int		iParameterPos = 0;
		int		i;

		if (m_rvSubOperations != null)	{
			int	iSubOperationsSize = m_rvSubOperations.size();

			for (int j=0; j<iSubOperationsSize; j++)	{
		    	// The cast requires every sub-operation to be a member function operation.
		    	EESHssMemberFunctionOperation rOp = (EESHssMemberFunctionOperation) m_rvSubOperations.elementAt(j);
				rOp.mapSV();
				rOp.preprocessNestedFunction();
				String rstMember = rOp.getMember();
				for (i=iParameterPos; i<m_iParametersCount; i++)	{
					if (m_arstParameters[i] == null)	{
						m_arstParameters[i] = rstMember;
						iParameterPos = i + 1;
						break;
					}
				}
			}
		}
	}
	/**
	 * A parameter starting with $ or with a double quote followed by $ names a substitution
	 * variable. The name is looked up on the cube, then the application, then the server, and the
	 * first non-null value replaces the parameter. A lookup exception counts as not found, so the
	 * next scope is tried. If no scope has the variable, the parameter stays unchanged, dollar
	 * sign included.
	 */
	private void mapSV() throws APException	{
		for (int i=0; i<m_iParametersCount; i++)	{
			if (m_arstParameters[i] != null && m_arstParameters[i].length() != 0 &&
			  (m_arstParameters[i].charAt(0) == '$' || (m_arstParameters[i].charAt(0) == '"' && m_arstParameters[i].charAt(1) == '$'))) {
				String	rstSVName = null;
				String	rstSVValue = null;
				if (m_arstParameters[i].charAt(0) == '$')	{
					// Example: "$V" gives the variable name "V".
					rstSVName = m_arstParameters[i].substring(1, m_arstParameters[i].length());
				} else	{
					// For a quoted form such as "$V" with its quotes, the leading quote and dollar
					// sign and the last character are dropped, again giving "V".
					rstSVName = m_arstParameters[i].substring(2, m_arstParameters[i].length()-1);
				}
				EESHssMemberQueryOperation rOp = getMemberQueryOperation();
				// The cube scope is tried first, so a cube-level value hides application and
				// server values of the same name.
				try	{
					IEssCube rCube = rOp.getCube().getRalnetiaCube();
					rstSVValue = ((IEssSubstitutionVariables) rCube).getSubstitutionVariableValue(rstSVName);
				} catch (EssException e)	{
				}
				if (rstSVValue != null)	{
					m_arstParameters[i] = rstSVValue;
				} else	{
					// Application scope is only reached when the cube returned null or threw.
					try	{
						IEssOlapApplication rApp = ((EESHssApplication)rOp.getSession().getApplication()).getEssOlapApplication();
						rstSVValue = ((IEssSubstitutionVariables) rApp).getSubstitutionVariableValue(rstSVName);
					} catch (EssException e)	{
					}
					if (rstSVValue != null)	{
						m_arstParameters[i] = rstSVValue;
					} else	{
						// Server scope is the last fallback.
						try	{
							IEssOlapServer rSvr = rOp.getSession().getOlapServer();
							rstSVValue = ((IEssSubstitutionVariables) rSvr).getSubstitutionVariableValue(rstSVName);
						} catch (EssException e)	{
						}
						if (rstSVValue != null)	{
							m_arstParameters[i] = rstSVValue;
						}
					}
				}
			}
		}
	}
	/**
	 * Only UserMemberList is handled; any other function returns null. Parameter 0 names a member
	 * selection stored on the dimension, and a missing one raises error 5010. The stored query
	 * text is parsed with a new parser bound to the same session, and its root, cast to a member
	 * query, is returned.
	 */
	public EESHssMemberQueryOperation preprocessUserMemberList() throws APException	{
		if (!m_rstFunctionName.equalsIgnoreCase("UserMemberList"))
			return null;

		EESHssDimension		rDim = getMemberQueryOperation().getDimension();
		EESHssMemberSelection	rMemSel;
		rMemSel = (EESHssMemberSelection) rDim.getAssociatedObject("MemSel",
																 m_arstParameters[0]);
		if (rMemSel == null)
			throw getMemberQueryOperation().getSession().createEESHssException("5010",
										null, m_arstParameters[0]);
		
		String			rstQuery = rMemSel.getContent();
		EESHssSaxQueryParser		rParser = new EESHssSaxQueryParser(
										getMemberQueryOperation().getSession());
		rParser.parse(null, rstQuery, 2);
		EESHssMemberQueryOperation rOperation = (EESHssMemberQueryOperation) rParser.getRootOperation();
		return rOperation;
	}
	/**
	 * The option functions SuppressSharedMembers, DUPLICATE and SortHierarchy set flags on the
	 * enclosing query and return true without further processing. DUPLICATE is also copied to the
	 * data query here, unlike in preprocessMemberQuery. MATCH and MATCHEX only choose the matching
	 * mode and then continue as ordinary functions.
	 */
	public boolean preprocessReportScript() throws APException	{
		if (m_rstFunctionName.equalsIgnoreCase("SuppressSharedMembers"))	{
			getMemberQueryOperation().setSuppressSharedMembers(true);
			return true;
		} else if (m_rstFunctionName.equalsIgnoreCase("DUPLICATE"))	{
		    boolean bIsDuplicate = m_arstParameters[0].equalsIgnoreCase("true");
		    getMemberQueryOperation().setDuplicate(bIsDuplicate);
		    getMemberQueryOperation().getDataQueryOperation().setDuplicate(bIsDuplicate);
			return true;
		} else if (m_rstFunctionName.equalsIgnoreCase("SortHierarchy"))	{
			getMemberQueryOperation().setSortHierarchy(true);
			return true;
		} else if (m_rstFunctionName.equalsIgnoreCase("MATCH"))	{
			// Only a third parameter equal to "false", in any case, selects alias matching; any
			// other value, null included, selects name matching.
			if ("FALSE".equalsIgnoreCase(m_arstParameters[2]))
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_ALIAS);
			else
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_NAME);
		} else if (m_rstFunctionName.equalsIgnoreCase("MATCHEX"))	{
			// "ALT" or "BOTH" selects alias matching; every other value, null included, selects
			// name matching.
			if ("ALT".equalsIgnoreCase(m_arstParameters[2]) || "BOTH".equalsIgnoreCase(m_arstParameters[2]))
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_ALIAS);
			else
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_NAME);
		}

		// Substitution variables are resolved before nested functions and before mapFunction,
		// because mapFunction compares and reorders parameter values that must already be final.
		mapSV();
		preprocessNestedFunction();
		return mapFunction();
	}
	/**
	 * Rewrites the function name and parameters into forms the generators know. It returns true
	 * only for Siblings applied to the dimension name itself when parameter 2 is not "true"; with
	 * "true", that case becomes a plain Member. RelativeMember is resolved to a concrete name
	 * here, so the generators never see it.
	 */
	private boolean mapFunction() throws APException	{
		if (m_rstFunctionName.equalsIgnoreCase("Siblings"))	{
			if (m_arstParameters[0].equalsIgnoreCase(getDimensionName()))	{
				if (!"true".equalsIgnoreCase(m_arstParameters[2]))	{
					return true;
				} else	{
					m_rstFunctionName = "Member";
				}
			}
		} else if (m_rstFunctionName.equalsIgnoreCase("RelativeMember"))	{
			m_rstFunctionName = "Member";
			m_arstParameters[0] = getRelativeMember();
		} else if (m_rstFunctionName.equalsIgnoreCase("Property"))	{
			// The property type reported by the enclosing query picks the rewrite. Example for
			// type 1: parameters ["P", "X"] become ALIAS ["X", "P"], so parameter 0 holds the
			// member and parameter 1 holds the property, as the ALIAS generators expect.
			int iType = getMemberQueryOperation().getPropertyType(m_arstParameters[0]);
			switch (iType)	{
				case 2:
					// Property type 2 becomes ATTRIBUTE only when parameter 1 is an existing
					// member above level 0; otherwise it becomes WITHATTR.
					if (getMemberQueryOperation().isMemberExist(m_arstParameters[1]) && 
					    getMemberQueryOperation().getLevelOfMember(m_arstParameters[1]) > 0)
						m_rstFunctionName = "ATTRIBUTE";
					else
						m_rstFunctionName = "WITHATTR";
					break;
				case 0:
					m_rstFunctionName = "UDA";
					break;
				case 1:	{
					m_rstFunctionName = "ALIAS";
					String rstTmp = m_arstParameters[0];
					m_arstParameters[0] = m_arstParameters[1];
					m_arstParameters[1] = rstTmp;
					break;
				}
				case 3:
					m_rstFunctionName = "Member";
					m_arstParameters[0] = m_arstParameters[1];
					break;
				// Any other property type raises error 1046 with the property name.
				default:
					throw getMemberQueryOperation().getSession().createEESHssException("1046", null, m_arstParameters[0]);
			}
		}
		return false;
	}
	/**
	 * Emits report-script text in three forms: a single member (Member or ALIAS), a DTS call
	 * written as Name("member"), or a selection function. A selection function is wrapped in
	 * <LINK( ... ) unless the parent operator already links or the session removes links. Example
	 * with no link needed: Children("X", _, "true") gives <LINK(<IChildren("X"))\n. This rewrites
	 * the parameter count and slots, so it must not run again on the same node.
	 */
	public void generateReportScript(StringBuffer rBuffer) throws APException	{
		boolean bNeedLinkForParentOperator = needLinkForParentOperator();

		if (m_rstFunctionName.equalsIgnoreCase("Member") || m_rstFunctionName.equalsIgnoreCase("ALIAS"))	{
			if (bNeedLinkForParentOperator)	{
				EESHssQueryOperation	rParentOp;
				rParentOp = getParent();
				// Under a type-7 parent, every sub-operation except the first is joined to the one
				// before it with " OR ".
				if (rParentOp.getOperationType() == 7 &&
				  rParentOp.m_rvSubOperations.elementAt(0) != this)
					rBuffer.append(" OR ");
				rBuffer.append("<MEMBER");
				// Forcing the count to 1 writes only the member name, so an ALIAS in linked form
				// loses its table parameter.
				m_iParametersCount = 1;
				appendParametersBracket(rBuffer, true);
			} else	{
				// Outside a link, ALIAS first selects the alternate-name table from parameter 1
				// and then writes the member on its own quoted line.
				if (m_rstFunctionName.equalsIgnoreCase("ALIAS"))	{
					rBuffer.append("<OUTALTSELECT \"");
					rBuffer.append(m_arstParameters[1]);
					rBuffer.append("\"\n");
				}
				rBuffer.append("\"");
				rBuffer.append(m_arstParameters[0]);
			    rBuffer.append("\"\n");
			}
		} else if (isDTS(m_rstFunctionName))	{
			rBuffer.append(m_rstFunctionName);
			rBuffer.append("(\"");
			rBuffer.append(m_arstParameters[0]);
			rBuffer.append("\")\n");
		} else	{
			// Links are left out when the parent operator already needs one or when the session
			// removes them; both cases also change how the bracket is written at the end.
			if (bNeedLinkForParentOperator || getMemberQueryOperation().getSession().getRemoveLink())	{
			
			} else	{
				rBuffer.append("<LINK(");
			}
			if (m_rstFunctionName.equalsIgnoreCase("Children") || m_rstFunctionName.equalsIgnoreCase("Descendants") ||
			  m_rstFunctionName.equalsIgnoreCase("Parent") || m_rstFunctionName.equalsIgnoreCase("Ancestors"))	{
			    rBuffer.append("<");
			    // A third parameter of "true" selects the inclusive form, for example
			    // <IDescendants instead of <Descendants.
			    if ("true".equalsIgnoreCase(m_arstParameters[2]))
					rBuffer.append("I");
			    rBuffer.append(m_rstFunctionName);
				m_iParametersCount = 1;
			} else if (m_rstFunctionName.equalsIgnoreCase("OnSameLevelAs"))	{
				rBuffer.append("<OnSameLevelAs");
				m_iParametersCount = 1;
			} else if (m_rstFunctionName.equalsIgnoreCase("OfSameGeneration"))	{
				rBuffer.append("<OfSameGen");
				m_iParametersCount = 1;
			} else if (m_rstFunctionName.equalsIgnoreCase("BottomOfHierarchy"))	{
				rBuffer.append("<DIMBOTTOM");
				// Both dimension-wide functions replace parameter 0 with the dimension name before
				// it is written.
				m_arstParameters[0] = getDimensionName();
				m_iParametersCount = 1;
			} else if (m_rstFunctionName.equalsIgnoreCase("Siblings"))	{
				// The exclusive form is written as the full sibling set minus the member itself.
				// Example: (<ALLSIBLINGS("X") AND NOT <MEMBER("X")). The count is set to 0 so
				// appendParametersBracket adds nothing after it.
				if (!"true".equalsIgnoreCase(m_arstParameters[2]) && !getMemberQueryOperation().getSession().getRemoveLink())	{
					rBuffer.append("(<ALLSIBLINGS(\"");
					rBuffer.append(m_arstParameters[0]);
					rBuffer.append("\") AND NOT <MEMBER(\"");
					rBuffer.append(m_arstParameters[0]);
					rBuffer.append("\"))");
					m_iParametersCount = 0;
				} else	{
					rBuffer.append("<ALLSIBLINGS");
					m_iParametersCount = 1;
				}
			} else if (m_rstFunctionName.equalsIgnoreCase("TopOfHierarchy"))	{
				rBuffer.append("<DIMTOP");
				m_iParametersCount = 1;
			} else if (m_rstFunctionName.equalsIgnoreCase("SystemMemberList"))	{
				rBuffer.append("<MATCH");
				// Parameter 0 is kept and parameter 1 becomes the wildcard, so the output is
				// <MATCH("p0","*").
				m_arstParameters[1] = "*";
				m_iParametersCount = 2;
			} else if (m_rstFunctionName.equalsIgnoreCase("Match"))	{
				rBuffer.append("<MATCH");
				// The pattern moves to slot 1 and the dimension name takes slot 0, giving
				// <MATCH("Dim","pattern").
				m_arstParameters[1] = m_arstParameters[0];
				m_arstParameters[0] = getDimensionName();
				m_iParametersCount = 2;
			} else if (m_rstFunctionName.equalsIgnoreCase("Matchex"))	{
				rBuffer.append("<MATCHEX");
				m_arstParameters[1] = m_arstParameters[0];
				m_arstParameters[0] = getDimensionName();
				m_arstParameters[2] = m_arstParameters[2];
				m_iParametersCount = 3;
			} else if (m_rstFunctionName.equalsIgnoreCase("AllMembers"))	{
				rBuffer.append("<ALLINSAMEDIM");
				m_arstParameters[0] = getDimensionName();
				m_iParametersCount = 1;
			} else if (m_rstFunctionName.equalsIgnoreCase("UDA"))	{
				rBuffer.append("<UDA");
				// Parameter 1, the value to match, is kept after the dimension name.
				m_arstParameters[0] = getDimensionName();
				m_iParametersCount = 2;
			} else if (m_rstFunctionName.equalsIgnoreCase("WITHATTR"))	{
				rBuffer.append("<WITHATTR");
				// With two parameters, the operator defaults to "==": ["A","V"] becomes
				// ["A","==","V"]. With three, slots 1 and 2 swap and an empty operator becomes
				// "==": ["A","V","<"] becomes ["A","<","V"].
				if (m_iParametersCount == 2)	{
					m_arstParameters[2] = m_arstParameters[1];
					m_arstParameters[1] = "==";
				} else	{
					String sTmpParam = m_arstParameters[1];
					m_arstParameters[1] = m_arstParameters[2];
					if (m_arstParameters[1].length() == 0)
						m_arstParameters[1] = "==";
					m_arstParameters[2] = sTmpParam;
				}
				m_iParametersCount = 3;
			} else if (m_rstFunctionName.equalsIgnoreCase("ATTRIBUTE"))	{
				rBuffer.append("<ATTRIBUTE");
				m_arstParameters[0] = m_arstParameters[1];
				m_iParametersCount = 1;
			} else	{
				// Any function name not handled above raises error 1025 with that name.
				throw getMemberQueryOperation().getSession().createEESHssException("1025",
										null, m_rstFunctionName);
			}

			// In linked or link-free mode the bracket follows the parent-link flag, so a lone
			// parameter with no link becomes space-padded. Inside <LINK( the parentheses are
			// always written, and the wrapper is closed with a newline.
			if (bNeedLinkForParentOperator || getMemberQueryOperation().getSession().getRemoveLink())
				appendParametersBracket(rBuffer, bNeedLinkForParentOperator);
			else	{
				appendParametersBracket(rBuffer, true);
				rBuffer.append(")\n");
			}
		}
	}
	/**
	 * With zero parameters nothing is written. A requested bracket, or more than one parameter,
	 * gives a parenthesised comma list; a single unbracketed parameter is written between spaces.
	 * Examples: count 2 gives ("Dim","*"), and count 1 without a bracket gives "X" with a space on
	 * each side.
	 */
	private void appendParametersBracket(StringBuffer rBuffer, boolean bBracket)	{
		if (m_iParametersCount == 0)
			return;

		if (bBracket || m_iParametersCount > 1)	{
			rBuffer.append('(');
		} else	{
			rBuffer.append(' ');
		}
	    for (int i=0; i<m_iParametersCount; i++)	{
			if (i > 0)
				rBuffer.append(',');
			rBuffer.append('"');
			rBuffer.append(m_arstParameters[i]);
			rBuffer.append('"');
	    }
		if (bBracket || m_iParametersCount > 1)	{
			rBuffer.append(')');
		} else	{
			rBuffer.append(' ');
		}
	}
	/**
	 * Calc-script form of the parameter list: always parenthesised when the count is above zero,
	 * with each value quoted.
	 */
	private void appendParameters(StringBuffer rBuffer)	{
		if (m_iParametersCount == 0)
			return;
		rBuffer.append('(');
	    for (int i=0; i<m_iParametersCount; i++)	{
			if (i > 0)
				rBuffer.append(',');
			rBuffer.append('"');
			rBuffer.append(m_arstParameters[i]);
			rBuffer.append('"');
	    }
		rBuffer.append(')');
	}

	/**
	 * Substitution variables are resolved for every function, but only Range goes further; others
	 * return null. It queries parameter 0 with query type 6, the type getMemberSelectionParameters
	 * uses for OfSameGeneration, and finds the first position of the start name (parameter 0) and
	 * the end name (parameter 1). It then returns a LIST operator holding one Member child per
	 * name from start to end inclusive.
	 */
	public EESHssMemberOperatorOperation preprocessRange() throws APException	{
		mapSV();

		if (!m_rstFunctionName.equalsIgnoreCase("Range"))	{
			return null;
		}

		EESHssMemberQueryOperation	rOp = getMemberQueryOperation();

		EESHssMemberOperatorOperation rOperatorRet = new EESHssMemberOperatorOperation("LIST");

		try	{
			IEssMemberSelection rEssMbrSel = rOp.getCube().getMQCEssMemberSelection();

			rEssMbrSel.executeQuery(m_arstParameters[0], 6, 
				1, getDimensionName(), "", "");
			IEssIterator rEssIter = rEssMbrSel.getMembers();
			String rstMemberName;
			int	iStart = -1;
			int	iEnd = -1;
			// Names are compared by unique name when the enclosing query supports non-unique
			// names, and by plain name otherwise, ignoring case in both.
			boolean		bIsNonUniqueSupported = rOp.isNonUniqueNameSupported();

			for (int i=0; i<rEssIter.getCount(); i++)	{
				if (bIsNonUniqueSupported)
					rstMemberName = ((IEssMember)rEssIter.getAt(i)).getUniqueName();
				else	
					rstMemberName = ((IEssMember)rEssIter.getAt(i)).getName();
				if (iStart == -1 && rstMemberName.equalsIgnoreCase(m_arstParameters[0]))	{
					iStart = i;
				}
				if (iEnd == -1 && rstMemberName.equalsIgnoreCase(m_arstParameters[1]))	{
					iEnd = i;
				}
			}
			// If either endpoint is missing from the result list, error 5013 is raised with all
			// parameters as format arguments.
			if (iStart == -1 || iEnd == -1)	{
				throw rOp.getSession().createEESHssExceptionWithFormat("5013", null, m_arstParameters);
			}
			// walk from start to end, wrapping around the end of the list
			for (int i=iStart;;)	{
				if (bIsNonUniqueSupported)
					rstMemberName = ((IEssMember)rEssIter.getAt(i)).getUniqueName();
				else
					rstMemberName = ((IEssMember)rEssIter.getAt(i)).getName();
				EESHssMemberFunctionOperation rFunction = new EESHssMemberFunctionOperation(
					"Member");
				rFunction.addParameter(rstMemberName, null);
				rOperatorRet.addSubOperation(rFunction);

				if (i == iEnd)	break;
				i++;
				if (i >= rEssIter.getCount())
					i = 0;
			}
		} catch (EssException ex)	{
			// Cube API failures surface as error 1008 with the original exception attached.
			throw rOp.getSession().createEESHssException("1008", ex, ex.getMessage());
		}
		return rOperatorRet;
	}
	
	/**
	 * Returns true except in these cases: hierarchy functions whose third parameter is not "true",
	 * and the match and attribute functions, which always return false. Member, ALIAS and any
	 * unlisted name return true.
	 */
	protected boolean preprocessUseMBang()	{
		if (m_rstFunctionName.equalsIgnoreCase("Children") || m_rstFunctionName.equalsIgnoreCase("Descendants") ||
		  m_rstFunctionName.equalsIgnoreCase("Parent") || m_rstFunctionName.equalsIgnoreCase("Ancestors") || 
		  m_rstFunctionName.equalsIgnoreCase("Siblings"))	{
			if (!"true".equalsIgnoreCase(m_arstParameters[2]))	{
				return false;
			} else	{
			   return true;
			}
		} else if (m_rstFunctionName.equalsIgnoreCase("SystemMemberList") || m_rstFunctionName.equalsIgnoreCase("Match") || 
		  m_rstFunctionName.equalsIgnoreCase("Matchex"))	{
			return false;
		} else if (m_rstFunctionName.equalsIgnoreCase("UDA") || m_rstFunctionName.equalsIgnoreCase("WITHATTR") || 
		  m_rstFunctionName.equalsIgnoreCase("ATTRIBUTE"))	{
			return false;
		}
		return true;
	}
	/**
	 * Mirrors preprocessReportScript, but DUPLICATE only marks the member query here. DTS names
	 * are turned into Member before mapFunction, so their parameter 0 is treated as a plain
	 * member.
	 */
	public boolean preprocessMemberQuery() throws APException	{
		if (m_rstFunctionName.equalsIgnoreCase("SuppressSharedMembers"))	{
			getMemberQueryOperation().setSuppressSharedMembers(true);
			return true;
		} else if (m_rstFunctionName.equalsIgnoreCase("DUPLICATE"))	{
		    boolean bIsDuplicate = m_arstParameters[0].equalsIgnoreCase("true");
		    getMemberQueryOperation().setDuplicate(bIsDuplicate);
			return true;
		} else if (m_rstFunctionName.equalsIgnoreCase("SortHierarchy"))	{
			getMemberQueryOperation().setSortHierarchy(true);
			return true;
		} else if (m_rstFunctionName.equalsIgnoreCase("MATCH"))	{
			if ("FALSE".equalsIgnoreCase(m_arstParameters[2]))
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_ALIAS);
			else
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_NAME);
		} else if (m_rstFunctionName.equalsIgnoreCase("MATCHEX"))	{
			if ("ALT".equalsIgnoreCase(m_arstParameters[2]) || "BOTH".equalsIgnoreCase(m_arstParameters[2]))
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_ALIAS);
			else
				getMemberQueryOperation().setUseMatch(EESHssMemberQueryOperation.MATCH_NAME);
		}

		mapSV();
		preprocessNestedFunction();
		if (isDTS(m_rstFunctionName))	{
			m_rstFunctionName = "Member";
		}

		boolean bRet = mapFunction();

		// Because && binds tighter than ||, the alias-matching test applies only to Match and
		// Matchex. WITHATTR, ATTRIBUTE and any Siblings that mapFunction left unchanged always
		// mark the query as needing a calc script.
		if (m_rstFunctionName.equalsIgnoreCase("WITHATTR") || m_rstFunctionName.equalsIgnoreCase("ATTRIBUTE") ||
		  m_rstFunctionName.equalsIgnoreCase("Siblings") || 
		  (m_rstFunctionName.equalsIgnoreCase("Match") || m_rstFunctionName.equalsIgnoreCase("Matchex")) &&
		  getMemberQueryOperation().getUseMatch() == EESHssMemberQueryOperation.MATCH_ALIAS)	{
			getMemberQueryOperation().setNeedCalcScript(true);
		}
		return bRet;
	}
	/**
	 * Emits a calc-script expression for the node. Several branches move parameters between slots,
	 * so running it after generateReportScript on the same node would shift slots that were
	 * already shifted.
	 */
	public void getCalcScript(StringBuffer rBuffer) throws APException	{
		if (m_rstFunctionName.equalsIgnoreCase("Member") || m_rstFunctionName.equalsIgnoreCase("ALIAS"))	{
	    	rBuffer.append("\"");
			rBuffer.append(m_arstParameters[0]);
	    	rBuffer.append("\"");
		} else if (m_rstFunctionName.equalsIgnoreCase("Children") || m_rstFunctionName.equalsIgnoreCase("Descendants") ||
	      m_rstFunctionName.equalsIgnoreCase("Ancestors"))	{
			rBuffer.append("@");
		    if ("true".equalsIgnoreCase(m_arstParameters[2]))
				rBuffer.append("I");
	    	rBuffer.append(m_rstFunctionName);
			m_iParametersCount = 1;
			appendParameters(rBuffer);
	    } else if (m_rstFunctionName.equalsIgnoreCase("Parent"))	{
			// The generation is read before the branch test, even when the result is not used.
			int iGen = getMemberQueryOperation().getGenOfMember(m_arstParameters[0]);
			// The dimension itself with the inclusive flag is written as just the quoted dimension
			// name. Otherwise the parent is the ancestor one generation up: a member at generation
			// 3 gives @Ancestors("X",2), or @IAncestors with "true".
			if (getDimensionName().equalsIgnoreCase(m_arstParameters[0]) && "true".equalsIgnoreCase(m_arstParameters[2]))	{
				if ("true".equalsIgnoreCase(m_arstParameters[2]))	{
					rBuffer.append("\"");
					rBuffer.append(m_arstParameters[0]);
					rBuffer.append("\"");
				}
			} else	{
				if ("true".equalsIgnoreCase(m_arstParameters[2]))
			    	rBuffer.append("@IAncestors(\"");
				else
					rBuffer.append("@Ancestors(\"");
				rBuffer.append(m_arstParameters[0]);
				rBuffer.append("\",");
				rBuffer.append(iGen-1);
				rBuffer.append(")");
			}
	    } else if (m_rstFunctionName.equalsIgnoreCase("OnSameLevelAs"))	{
			// The level and generation numbers come from the enclosing query, so parameter 0 must
			// name a member it can find.
			int iLevel = getMemberQueryOperation().getLevelOfMember(m_arstParameters[0]);
			rBuffer.append("@LEVMBRS(\"");
			rBuffer.append(getDimensionName());
			rBuffer.append("\",");
			rBuffer.append(iLevel);
			rBuffer.append(")");
	    } else if (m_rstFunctionName.equalsIgnoreCase("OfSameGeneration"))	{
			int iGen = getMemberQueryOperation().getGenOfMember(m_arstParameters[0]);
			rBuffer.append("@GENMBRS(\"");
			rBuffer.append(getDimensionName());
			rBuffer.append("\",");
			rBuffer.append(iGen);
			rBuffer.append(")");
	    } else if (m_rstFunctionName.equalsIgnoreCase("BottomOfHierarchy"))	{
			rBuffer.append("@LEVMBRS(\"");
			rBuffer.append(getDimensionName());
			rBuffer.append("\",0)");
	    } else if (m_rstFunctionName.equalsIgnoreCase("Siblings"))	{
			if ("true".equalsIgnoreCase(m_arstParameters[2]))
				rBuffer.append("@ISIBLINGS");
			else
	    		rBuffer.append("@SIBLINGS");
			m_iParametersCount = 1;
			appendParameters(rBuffer);
	    } else if (m_rstFunctionName.equalsIgnoreCase("TopOfHierarchy"))	{
			// The top is written as quoted parameter 0, unlike BottomOfHierarchy, which uses the
			// dimension name.
			rBuffer.append("\"");
			rBuffer.append(m_arstParameters[0]);
			rBuffer.append("\"");
	    } else if (m_rstFunctionName.equalsIgnoreCase("SystemMemberList"))	{
			// isGen on parameter 0 chooses between generation and level members; the original
			// parameter 0 then becomes the second argument after the dimension name.
			boolean bIsGen = getMemberQueryOperation().isGen(m_arstParameters[0]);
			rBuffer.append(bIsGen ? "@GENMBRS" : "@LEVMBRS");
			m_arstParameters[1] = m_arstParameters[0];
			m_arstParameters[0] = getDimensionName();
			m_iParametersCount = 2;
			appendParameters(rBuffer);
	    } else if (m_rstFunctionName.equalsIgnoreCase("Match") || m_rstFunctionName.equalsIgnoreCase("Matchex"))	{
			// Matchex shares @MATCH, and because the count is set to 2, its third parameter is not
			// written.
			rBuffer.append("@MATCH");
			m_arstParameters[1] = m_arstParameters[0];
			m_arstParameters[0] = getDimensionName();
			m_iParametersCount = 2;
			appendParameters(rBuffer);
	    } else if (m_rstFunctionName.equalsIgnoreCase("AllMembers"))	{
			rBuffer.append("@IDESCENDANTS");
			m_arstParameters[0] = getDimensionName();
			m_iParametersCount = 1;
			appendParameters(rBuffer);
	    } else if (m_rstFunctionName.equalsIgnoreCase("UDA"))	{
			rBuffer.append("@UDA");
			m_arstParameters[0] = getDimensionName();
			m_iParametersCount = 2;
			appendParameters(rBuffer);
	    } else if (m_rstFunctionName.equalsIgnoreCase("WITHATTR"))	{
			rBuffer.append("@WITHATTR");
			// Same slot reshuffle as the report-script WITHATTR branch, giving dimension-free
			// @WITHATTR("A","op","V").
			if (m_iParametersCount == 2)	{
				m_arstParameters[2] = m_arstParameters[1];
				m_arstParameters[1] = "==";
			} else	{
				String sTmpParam = m_arstParameters[1];
				m_arstParameters[1] = m_arstParameters[2];
				if (m_arstParameters[1].length() == 0)
					m_arstParameters[1] = "==";
				m_arstParameters[2] = sTmpParam;
			}
			m_iParametersCount = 3;
			appendParameters(rBuffer);
	    } else if (m_rstFunctionName.equalsIgnoreCase("ATTRIBUTE"))	{
			rBuffer.append("@ATTRIBUTE");
			m_arstParameters[0] = m_arstParameters[1];
			m_iParametersCount = 1;
			appendParameters(rBuffer);
	    } else	{
			throw getMemberQueryOperation().getSession().createEESHssException("1025",
									null, m_rstFunctionName);
	    }
	}

	/**
	 * Uses the same condition that makes preprocessMemberQuery request a calc script. Those
	 * functions add a StringBuffer holding calc-script text to the collection, and all others add
	 * parameter records, so the collection can hold both kinds of element.
	 */
	public void getMemberSelectionParameters(EESHssCollection rv) throws APException	{
		if (m_rstFunctionName.equalsIgnoreCase("WITHATTR") || m_rstFunctionName.equalsIgnoreCase("ATTRIBUTE") || 
		  m_rstFunctionName.equalsIgnoreCase("Siblings") || 
		  (m_rstFunctionName.equalsIgnoreCase("Match") || m_rstFunctionName.equalsIgnoreCase("Matchex")) &&
		  getMemberQueryOperation().getUseMatch() == EESHssMemberQueryOperation.MATCH_ALIAS)	{
			StringBuffer rScriptBuffer = new StringBuffer();
			getCalcScript(rScriptBuffer);
			rv.addElement(rScriptBuffer);
		} else	{
			EESHssMemberSelectionParameter[] arParams = getMemberSelectionParameters();
			for (int i=0; i<arParams.length; i++)	{
				rv.addElement(arParams[i]);
			}
		}
	}

	/**
	 * Builds one record, or two when the result must include the member itself. For inclusive
	 * Children or Descendants, the self record (query type 11, the Member type) comes first and i
	 * moves to 1; for inclusive Parent or Ancestors it comes second. Example:
	 * Children("X",_,"true") gives [type 11 on X, type 1 on X], and Parent("X",_,"true") gives
	 * [type 7 on X, type 11 on X].
	 */
	public EESHssMemberSelectionParameter[] getMemberSelectionParameters() throws APException	{
		EESHssMemberSelectionParameter[] arParam;
		int i = 0;
	    if (m_rstFunctionName.equalsIgnoreCase("Children") || m_rstFunctionName.equalsIgnoreCase("Descendants"))	{
			if (!"true".equalsIgnoreCase(m_arstParameters[2]))	{
				arParam = new EESHssMemberSelectionParameter[1];
				arParam[0] = new EESHssMemberSelectionParameter();
			} else	{
				arParam = new EESHssMemberSelectionParameter[2];
				arParam[0] = new EESHssMemberSelectionParameter();
				arParam[1] = new EESHssMemberSelectionParameter();
				arParam[0].m_iQueryOptions = 1;
				arParam[0].m_rstDimName = getDimensionName();
				arParam[0].m_rstMemberName = m_arstParameters[0];
				arParam[0].m_iQueryType = 11;
				arParam[0].m_rstInput1 = m_arstParameters[0];
				i++;
			}
	    } else if (m_rstFunctionName.equalsIgnoreCase("Parent") || m_rstFunctionName.equalsIgnoreCase("Ancestors"))	{
			if (!"true".equalsIgnoreCase(m_arstParameters[2]))	{
				arParam = new EESHssMemberSelectionParameter[1];
				arParam[0] = new EESHssMemberSelectionParameter();
			} else	{
				arParam = new EESHssMemberSelectionParameter[2];
				arParam[0] = new EESHssMemberSelectionParameter();
				arParam[1] = new EESHssMemberSelectionParameter();
				arParam[1].m_iQueryOptions = 1;
				arParam[1].m_rstDimName = getDimensionName();
				arParam[1].m_rstMemberName = m_arstParameters[0];
				arParam[1].m_iQueryType = 11;
				arParam[1].m_rstInput1 = m_arstParameters[0];
			}
	    } else if (m_rstFunctionName.equalsIgnoreCase("AllMembers"))	{
			// AllMembers always gives two records: the dimension member itself, then type 2, the
			// Descendants type, on the dimension.
			arParam = new EESHssMemberSelectionParameter[2];
			arParam[0] = new EESHssMemberSelectionParameter();
			arParam[1] = new EESHssMemberSelectionParameter();
			arParam[0].m_iQueryOptions = 1;
			arParam[0].m_rstDimName = getDimensionName();
			arParam[0].m_rstMemberName = getDimensionName();
			arParam[0].m_iQueryType = 11;
			arParam[0].m_rstInput1 = getDimensionName();
			m_arstParameters[0] = getDimensionName();
			i++;
	    } else	{
			arParam = new EESHssMemberSelectionParameter[1];
			arParam[0] = new EESHssMemberSelectionParameter();
		}
		
    	// These shared fields go on the function's own record at slot i; the later branches
    	// override them where a function needs different inputs.
    	arParam[i].m_rstDimName = getDimensionName();
    	arParam[i].m_iQueryOptions = 1;
		arParam[i].m_rstMemberName = m_arstParameters[0];
		arParam[i].m_rstInput1 = m_arstParameters[0];
		
		if (m_rstFunctionName.equalsIgnoreCase("Member"))	{
			arParam[i].m_iQueryType = 11;
		} else if (m_rstFunctionName.equalsIgnoreCase("Children"))	{
			arParam[i].m_iQueryType = 1;
		} else if (m_rstFunctionName.equalsIgnoreCase("Descendants"))	{
			arParam[i].m_iQueryType = 2;
		} else if (m_rstFunctionName.equalsIgnoreCase("Parent"))	{
			arParam[i].m_iQueryType = 7;
		} else if (m_rstFunctionName.equalsIgnoreCase("Ancestors"))	{
			arParam[i].m_iQueryType = 14;
		} else if (m_rstFunctionName.equalsIgnoreCase("OnSameLevelAs"))	{
			arParam[i].m_iQueryType = 5;
		} else if (m_rstFunctionName.equalsIgnoreCase("OfSameGeneration"))	{
			arParam[i].m_iQueryType = 6;
		} else if (m_rstFunctionName.equalsIgnoreCase("BottomOfHierarchy"))	{
			arParam[i].m_iQueryType = 3;
			// Bottom of hierarchy searches from the dimension name rather than from parameter 0.
			arParam[i].m_rstMemberName = getDimensionName();
			arParam[i].m_rstInput1 = getDimensionName();
		} else if (m_rstFunctionName.equalsIgnoreCase("Siblings"))	{
			arParam[i].m_iQueryType = 4;
		} else if (m_rstFunctionName.equalsIgnoreCase("TopOfHierarchy"))	{
			arParam[i].m_iQueryType = 11;
			arParam[i].m_rstInput1 = getDimensionName();
		} else if (m_rstFunctionName.equalsIgnoreCase("SystemMemberList"))	{
			boolean bIsGen = getMemberQueryOperation().isGen(m_arstParameters[0]);
			// isGen decides between query types 9 and 10 for the same input.
			arParam[i].m_iQueryType = bIsGen ? 9 : 10;
			arParam[i].m_rstInput1 = m_arstParameters[0];
		} else if (m_rstFunctionName.equalsIgnoreCase("Match") || m_rstFunctionName.equalsIgnoreCase("Matchex"))	{
			arParam[i].m_iQueryType = 12;
			arParam[i].m_rstInput1 = m_arstParameters[0];
		} else if (m_rstFunctionName.equalsIgnoreCase("AllMembers"))	{
			arParam[i].m_iQueryType = 2;
		} else if (m_rstFunctionName.equalsIgnoreCase("UDA"))	{
			arParam[i].m_iQueryType = 13;
			// The UDA value from parameter 1 fills both inputs, while the member name stays as
			// parameter 0.
			arParam[i].m_rstInput1 = m_arstParameters[1];
			arParam[i].m_rstInput2 = m_arstParameters[1];
		} else if (m_rstFunctionName.equalsIgnoreCase("ALIAS"))	{
			arParam[i].m_iQueryType = 11;
			// ALIAS alone uses query option 2 and passes the alias table from parameter 1 as the
			// second input.
			arParam[i].m_iQueryOptions = 2;
			arParam[i].m_rstInput1 = m_arstParameters[0];
			arParam[i].m_rstInput2 = m_arstParameters[1];
		} else if (m_rstFunctionName.equalsIgnoreCase("WITHATTR") || m_rstFunctionName.equalsIgnoreCase("ATTRIBUTE"))	{
			// WITHATTR and ATTRIBUTE raise error 5006 here, since the collection overload routes
			// them to getCalcScript instead.
			throw getMemberQueryOperation().getSession().createEESHssException("5006",
									null, m_rstFunctionName);
		} else	{
			throw getMemberQueryOperation().getSession().createEESHssException("1025",
										null, m_rstFunctionName);
		}
		return arParam;
	}
	private String getRelativeMember() throws APException	{
		EESHssMemberQueryOperation rOp = getMemberQueryOperation();

		String		rstBaseMemberName = null;
		String		rstRetMemberName = null;
		String		rstTmpMemberName;
		boolean		bUseGen = true;

		try	{
			boolean		bIsNonUniqueSupported = rOp.isNonUniqueNameSupported();
			IEssMemberSelection rEssMbrSel = rOp.getCube().getMQCEssMemberSelection();
	
			if (m_arstParameters[3] != null && m_arstParameters[3].length() != 0)	{
				rEssMbrSel.executeQuery(rOp.getCalcScriptFields(), "@Relative(\"" +
								m_arstParameters[0] + "\",\"" + m_arstParameters[3] + "\")");
				IEssIterator rEssIter = rEssMbrSel.getMembers();
				// An empty @Relative result raises error 5007 naming the relative target.
				if (rEssIter.getCount() == 0)	{
					throw rOp.getSession().createEESHssException("5007", null, m_arstParameters[3]);
				}
				if ("true".equalsIgnoreCase(m_arstParameters[4]))	{
					if (bIsNonUniqueSupported)
						rstBaseMemberName = ((IEssMember)rEssIter.getAt(0)).getUniqueName();
					else
						rstBaseMemberName = ((IEssMember)rEssIter.getAt(0)).getName();
				} else	{
					if (bIsNonUniqueSupported)
						rstBaseMemberName = ((IEssMember)rEssIter.getAt(rEssIter.getCount()-1)).getUniqueName();
					else
						rstBaseMemberName = ((IEssMember)rEssIter.getAt(rEssIter.getCount()-1)).getName();
				}
				// The relative target also decides whether the peer list is built by generation or
				// by level; without a target, generation is used.
				bUseGen = rOp.isGen(m_arstParameters[3]);
			} else	{
				rstBaseMemberName = m_arstParameters[0];
			}

			// Types 6 and 5 are the query types getMemberSelectionParameters uses for
			// OfSameGeneration and OnSameLevelAs.
			int iQueryType = bUseGen ? 6 : 5;
	
			rEssMbrSel.executeQuery(rstBaseMemberName, iQueryType, 1, getDimensionName(),
			  rstBaseMemberName, rstBaseMemberName);
			IEssIterator rEssIter = rEssMbrSel.getMembers();
	
			int iPos = -1;

			for (int j=0; j<rEssIter.getCount(); j++)	{
				IEssMember rEssMbr = (IEssMember) rEssIter.getAt(j);
				if (bIsNonUniqueSupported)
					rstTmpMemberName = rEssMbr.getUniqueName();
				else
					rstTmpMemberName = rEssMbr.getName();
				if (rstTmpMemberName.equalsIgnoreCase(rstBaseMemberName))	{
					iPos = j;
					break;
				}
			}
			// A base member absent from its own peer list raises error 5008, with a message built
			// as base+[offset].
			if (iPos == -1)	{
				throw rOp.getSession().createEESHssException("5008", null, rstBaseMemberName + "+[" + m_arstParameters[1] + "]");
			}
			// Integer.parseInt throws NumberFormatException when parameter 1 is not an integer.
			// Example with 12 peers: base at 10 with offset 3 gives 13, which wraps to 1; base at
			// 0 with offset -13 gives -13, which wraps to 11.
			int iOffset = Integer.parseInt(m_arstParameters[1]);
			iPos += iOffset;

			int iCount = rEssIter.getCount();
			if (iCount == 0)	{
				throw rOp.getSession().createEESHssException("5008", null, rstBaseMemberName + "+[" + m_arstParameters[1] + "]");
			}
			// wrap the position around the member list
			for (; iPos >= iCount; iPos-=iCount);
			for (; iPos < 0; iPos+=iCount);
			if (iPos >= 0 && iPos < rEssIter.getCount())	{
				if (bIsNonUniqueSupported)
					rstRetMemberName = ((IEssMember)rEssIter.getAt(iPos)).getUniqueName();
				else
					rstRetMemberName = ((IEssMember)rEssIter.getAt(iPos)).getName();
			} else	{
				throw rOp.getSession().createEESHssException("5008", null, rstBaseMemberName + "+[" + m_arstParameters[1] + "]");
			}
		} catch (EssException ex)	{
			throw rOp.getSession().createEESHssException("1008", ex, ex.getMessage());
		}
		return rstRetMemberName;
	}
	/**
	 * DTS names are matched ignoring case; the report script writes them as Name("member"), and
	 * preprocessMemberQuery turns them into Member.
	 */
	final public static String[] DTS_FUNCTIONS =
	{ "H-T-D", "Y-T-D", "S-T-D", "P-T-D", "Q-T-D", "M-T-D", "W-T-D", "D-T-D" };
	
	/**
	 * A linear scan of DTS_FUNCTIONS; null or any unlisted name returns false.
	 */
	public static boolean isDTS(String rstFunctionName) {
		for (int i=0; i<DTS_FUNCTIONS.length; i++) {
			if (DTS_FUNCTIONS[i].equalsIgnoreCase(rstFunctionName))
				return true;
		}
		return false;
	}
}
