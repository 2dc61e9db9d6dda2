package com.ralnetia.services.olap.grid;

import com.ralnetia.services.olap.grid.exception.EssInvalidOptionException;

import java.io.Serializable;

public class EssGGridOption implements java.io.Serializable
{
	static final long	serialVersionUID	= 5000;

	private boolean		AliasNames			= false;
	private String		AliasTable;
	private boolean		DataLess			= false;
	private int			DrillLevel_2		= RequestOptions.DrillLevel.NEXTLEVEL.getValue();
	private boolean		DrillOnLeaf			= true;
	private boolean		EmptyGridError		= false;
	private boolean		IncludeSelection	= false;
	private boolean		Latest				= false;
	private String		LatestMember		= null;
	private boolean		RepeatMemberNames	= true;
	private boolean		SelGroup			= false;
	private boolean		SelOnly				= false;
	private boolean		SupressMissing		= false;
	private boolean		SupressUnderscore	= false;
	private boolean		SupressZeros		= false;
	private boolean		UpdateMode			= false;
	private boolean		UseBothForRowDims	= false;
	private boolean		RetainThread		= false;
	private short		Indent				= 3;

	private boolean		fTemplate			= false, fAutoSort = false, fOnlyMode = false, fSpanRelPartition = false;
	private boolean		fDisplayUnknownMbrs	= false;
	private boolean		fConvert_values_for_0_types	= false;			

	// Formula options; these are only stored and returned here.
	private boolean		fFormulas			= false, fFormulaZoom = false, fFormulaKAROnly = false,
			fFormulaFill = false;

	// Sampling SetAs for Sampling, SamplingType and SamplingValue.
	private boolean		fSampling;
	private short		sSamplingType;

	// The EDISCOVERTYPE passed to the Server. This can be one of
	// ESSDISC_ALLLEVELS, ESSDISC_GENERATIONAL, ESSDISC_LEVEL0 or
	// ESSDISC_DYNAMIC.
	private int			lSamplingValue;

	// fUniqueNameOnly and fMemberAndUniqueName are options to take care of
	// display semantics. - Used by a Member picker.
	// The getEMC is used by the filter grid - Again only used for display
	// purposes.
	private boolean		fUniqueNameOnly, fMemberAndUniqueName = true, fEmc = true;
	private boolean		fSLStr = false, fSLNum = true;
	private boolean		fFormatNum = true, fFormatedStr = false, fFormatStr = false;
	private boolean		fProcessMissing = false;
	private boolean		fMeaningless = false;

	// The Perspective Strcuture
	private Perspective	oPerspective[]		= null;

	// Currency
	private String m_rgCurrencyInfo;
	private String m_rgConnectInfo;
	
	//other
	private boolean		fColorCode			= false;
	private boolean		fDrillThruURL		= false;
	private boolean		fGridMetaData		= false;
	private boolean		fSvParity			= false;

	// ESSGrid options

	// drillLevel can be :
	// FROM DERIVATION AND CHILDREN How many levels from current to drill down
	// (0 - current & 1 - next). Valid values for this option: NOLEVEL #define
	// ESS_DRL_NOLEVEL 0 #define ESS_DRL_NEXTLEVEL 1 #define
	// ESS_DRL_SUMMARY_OR_LEAF 2 #define ESS_DRL_ALLLEVEL 3 #define
	// ESS_DRL_SUMMARY 3 #define ESS_DRL_BOTTOMUP 4
	public final static short		ESSG_OP_DRILLLEVEL				= 1;

	// FROM DERIVATION Include cell intersect in the drilldown (true for same
	// cell - false for lowest child)
	public final static short		ESSG_OP_INCSEL					= 2;

	// FROM DERIVATION When true, only selected cells are returned
	public final static short		ESSG_OP_SELONLY					= 3;

	// FROM DERIVATION When true, each selected member that is also a sum
	// member creates a grouping report section
	public final static short		ESSG_OP_SELGROUP				= 4;

	// FROM DERIVATION controls indentation
	public final static short		ESSG_OP_INDENT					= 5;

	// FROM DERIVATION supress MISSING Data
	public final static short		ESSG_OP_SUPMISSING				= 6;

	// FROM DERIVATION supress Zero Data
	public final static short		ESSG_OP_SUPZEROS				= 7;

	// FROM DERIVATION supress UNDERSCORES in Members on REPORT row and column
	// headings (true, false)
	public final static short		ESSG_OP_SUPUNDER				= 8;

	// incorporated from q_openobj &
	// update drill down result set and fetch updated data
	public final static short		ESSG_OP_UPDATEMODE				= 9;

	// incorporated from q_openobj: Request row and/or column dimension member
	// aliases in alternate language (if available)
	public final static short		ESSG_OP_ALIASNAMES				= 10;

	//  incorporated from q_openobj
	public final static short		ESSG_OP_ALIASTABLE				= 11;

	// Q_Openobj: use a grid provided by the user to fill cell data and headers
	// using appropriate Grid API calls.
	public final static short		ESSG_OP_USERGRIDDATA			= 12;

	// incorporated from q_openobj: when set to non-zero (true), the retrieval
	// calculates row dimension members in conjunction
	public final static short		ESSG_OP_USEBOTHFORROWDIMS		= 14;

	// incorporated from q_openobj
	public final static short		ESSG_OP_REPEATMBRNAMES			= 15;

	// incorporated from q_openobj
	public final static short		ESSG_OP_LATEST					= 18;

	// incorporated from q_openobj
	public final static short		ESSG_OP_LATESTMEMBER			= 19;

	// incorporated from q_openobj & Q_PROPERTY_RETAINTHREAD
	public final static short		ESSG_OP_RETAINTHREAD			= 20;

	// incorporated from q_openobj & Q_PROPERTY_ERROROPENOBJECT
	public final static short		ESSG_OP_EMPTYGRIDERROR			= 21;

	// FROM DERIVATION and Q_OPTION_ALLLEVEL
	public final static short		ESSG_OP_DRILLONLEAF				= 22;

	// FROM DERIVATION and Q_PROPERTY_DATALESS
	public final static short		ESSG_OP_DATALESS				= 23;

	// FROM DERIVATION and Q_PROPERTY_SPANRELPARTITION
	public final static short		ESSG_OP_SPANHYBRIDANALYSIS		= 24;

	// Control whether formulas are shown in the grid
	public final static short		ESSG_OP_FORMULAS				= 25;

	// Control whether formulas replaces or appends to the base member label
	public final static short		ESSG_OP_FORMULAZOOM				= 26;

	// Control whether formulas show when cell has a KAR value or is zero or
	// #MISSING
	public final static short		ESSG_OP_FORMULAKARONLY			= 27;

	// If a formula produces #MI then the effective value is 0
	public final static short		ESSG_OP_FORMULAFILL				= 28;

	// Controls wherther sampling is being used or not
	public final static short		ESSG_OP_SAMPLING				= 29;

	// Controls the Sampling Type
	public final static short		ESSG_OP_SAMPLINGTYPE			= 30;

	// Controls the Sampling Value
	public final static short		ESSG_OP_SAMPLINGVALUE			= 31;

	// these display options are workarounds to prevent the API going to the
	// server for names
	//Get only names back for members in cells
	public final static short		ESSG_OP_UNIQUENAMEONLY			= 32;

	//Get Labels and unique names back for members in cells
	public final static short		ESSG_OP_MEMBERANDUNIQUENAME		= 33;

	//Force an EMCS to be eturned for each cell
	public final static short		ESSG_OP_MEMBER_EMCS				= 34;

	//Return cell data as 3 arrays
	public final static short		ESSG_OP_MNGLESSOUT				= 36;

	// For Member Picker issues fetching EMC only but not Mangled String
	public final static short		ESSG_OP_GET_FORMATTED_VALUE		= 38;

	// For Member Picker issues fetching Mangless String only but not EMC
	public final static short		ESSG_OP_GET_VALUE				= 39;

	// fetches or not fetches the missing values
	public final static short		ESSG_OP_PROCESSMISSING			= 40;

	// For getting the Drill Through URLs
	public final static short		ESSG_OP_GET_DRILLTHRU_URLS		= 41;

	// For getting the Grid Meta-data
	public final static short		ESSG_OP_GET_GRID_METADATA		= 42;

	// For specifying the Dimension Display Fix (sv parity mode)
	public final static short		ESSG_OP_SV_PARITY_MODE			= 43;
	public final static short		ESSG_OP_DISPLAYUNKNOWNMBRS		= 51;
	public final static short		ESSG_OP_CONVERT_VALUES_FOR_0_TYPES		= 52;
	public final static short		ESSG_OP_COLOR_CODE				= 200;

	// Methods for the individual options.
	public boolean getOptionAliasNames()
	{
		return AliasNames;
	}

	public void setOptionAliasNames(Boolean fVal)
	{
		AliasNames = fVal;
	}

	public String getOptionAliasTable()
	{
		return AliasTable;
	}

	public void setOptionAliasTable(String sVal)
	{
		AliasTable = sVal;
	}

	public boolean getOptionDataLess()
	{
		return DataLess;
	}

	public void setOptionDataLess(Boolean fVal)
	{
		DataLess = fVal;
	}

	public boolean getOptionDisplayUnknownMbrs()
	{
		return fDisplayUnknownMbrs;
	}

	public void setOptionDisplayUnknownMbrs(Boolean fVal)
	{
		fDisplayUnknownMbrs = fVal;
	}

	//get/set option to support conversion of numeric values for types 0 and 1
	//on HE data source
	public boolean getOptionConvert_values_for_0_types()
	{
		return fConvert_values_for_0_types;
	}

	public void setOptionConvert_values_for_0_types(Boolean fVal)
	{
		fConvert_values_for_0_types = fVal;
	}

	
	public boolean getOptionSpanHybridAnalysis()
	{
		return fSpanRelPartition;
	}

	public void setOptionSpanHybridAnalysis(Boolean fVal)
	{
		fSpanRelPartition = fVal;
	}

	public short getOptionIndent()
	{
		return (Indent);
	}

	public void setOptionIndent(Short iVal)
	{
		Indent = iVal;
	}

	public RequestOptions.DrillLevel getOptionDrillLevel() throws ClassNotFoundException, EssInvalidOptionException
	{
		return RequestOptions.DrillLevel.createFromValue(this.DrillLevel_2);
	}

	public void setOptionDrillLevel( RequestOptions.DrillLevel val )
	{
		this.DrillLevel_2 = val.getValue();
	}

	public boolean getOptionDrillOnLeaf()
	{
		return DrillOnLeaf;
	}

	public boolean getOptionEmptyGridError()
	{
		return EmptyGridError;
	}

	public void setOptionEmptyGridError(Boolean fVal)
	{
		EmptyGridError = fVal;
	}

	public boolean getOptionIncludeSelection()
	{
		return IncludeSelection;
	}

	public void setOptionIncludeSelection(Boolean fVal)
	{
		IncludeSelection = fVal;
	}

	public boolean getOptionLatest()
	{
		return Latest;
	}

	public void setOptionLatest(Boolean fVal)
	{
		Latest = fVal;
	}

	public String getOptionLatestMember()
	{
		return LatestMember;
	}

	public void setOptionLatestMember(String sVal)
	{
		LatestMember = sVal;
	}

	public boolean getOptionRepeatMemberNames()
	{
		return RepeatMemberNames;
	}

	public void setOptionRepeatMemberNames(Boolean fVal)
	{
		RepeatMemberNames = fVal;
	}

	public boolean getOptionSelGroup()
	{
		return SelGroup;
	}

	public void setOptionSelGroup(Boolean fVal)
	{
		SelGroup = fVal;
	}

	public boolean getOptionSelOnly()
	{
		return SelOnly;
	}

	public void setOptionSelOnly(Boolean fVal)
	{
		SelOnly = fVal;
	}

	public boolean getOptionSupressMissing()
	{
		return SupressMissing;
	}

	public void setOptionSupressMissing(Boolean fVal)
	{
		SupressMissing = fVal;
	}

	public boolean getOptionSupressUnderscore()
	{
		return SupressUnderscore;
	}

	public void setOptionSupressUnderscore(Boolean fVal)
	{
		SupressUnderscore = fVal;
	}

	public boolean getOptionSupressZeros()
	{
		return SupressZeros;
	}

	public void setOptionSupressZeros(Boolean fVal)
	{
		SupressZeros = fVal;
	}

	public boolean getOptionUpdateMode()
	{
		return UpdateMode;
	}

	public void setOptionUpdateMode(Boolean fVal)
	{
		UpdateMode = fVal;
	}

	public boolean getOptionUseBothForRowDims()
	{
		return UseBothForRowDims;
	}

	public void setOptionUseBothForRowDims(Boolean fVal)
	{
		UseBothForRowDims = fVal;
	}

	public void setOptionIfTemplate(Boolean fVal)
	{
		fTemplate = fVal;
	}

	public boolean getOptionIfTemplate()
	{
		return (fTemplate);
	}

	public void setOptionIfAutoSort(Boolean fVal)
	{
		fAutoSort = fVal;
	}

	public boolean getOptionIfAutoSort()
	{
		return (fAutoSort);
	}

	public void setOptionIfOnlyMode(Boolean fVal)
	{
		fOnlyMode = fVal;
	}

	public boolean getOptionIfOnlyMode()
	{
		return (fOnlyMode);
	}

	////////////////////////
	// ESSGrid Support Section
	///////////////////////////
	public boolean getOptionRetainThread()
	{
		return RetainThread;
	}

	public void setOptionRetainThread(Boolean fVal)
	{
		RetainThread = fVal;
	}

	public boolean getOptionFormulas()
	{
		return fFormulas;
	}

	public void setOptionFormulas(Boolean fVal)
	{
		fFormulas = fVal;
	}

	public boolean getOptionFormulaZoom()
	{
		return fFormulaZoom;
	}

	public void setOptionFormulaZoom(Boolean fVal)
	{
		fFormulaZoom = fVal;
	}

	public boolean getOptionFormulaKAROnly()
	{
		return fFormulaKAROnly;
	}

	public void setOptionFormulaKAROnly(Boolean fVal)
	{
		fFormulaKAROnly = fVal;
	}

	public boolean getOptionFormulaFill()
	{
		return fFormulaFill;
	}

	public void setOptionFormulaFill(Boolean fVal)
	{
		fFormulaFill = fVal;
	}

	public boolean getOptionSampling()
	{
		return fSampling;
	}

	public void setOptionSampling(Boolean fVal)
	{
		fSampling = fVal;
	}

	public short getOptionSamplingType()
	{
		return sSamplingType;
	}

	public void setOptionSamplingType(Short sVal)
	{
		sSamplingType = sVal;
	}

	public int getOptionSamplingValue()
	{
		return lSamplingValue;
	}

	public void setOptionSamplingValue(Integer lVal)
	{
		lSamplingValue = lVal;
	}

	public boolean getOptionUniqueNameOnly()
	{
		return fUniqueNameOnly;
	}

	public void setOptionUniqueNameOnly(Boolean fVal)
	{
		fUniqueNameOnly = fVal;
	}

	public boolean getOptionMemberAndUniqueName()
	{
		return fMemberAndUniqueName;
	}

	public void setOptionMemberAndUniqueName(Boolean fVal)
	{
		fMemberAndUniqueName = fVal;
	}

	public boolean getEmc()
	{
		return fEmc;
	}

	public void setEmc(Boolean fVal)
	{
		fEmc = fVal;
	}

	public boolean isOptionFormatedStr()
	{
		return fFormatedStr;
	}

	public void setOptionFormatedStr(Boolean formatedStr)
	{
		this.fFormatedStr = formatedStr;
	}

	public boolean isOptionProcessMissing()
	{
		return fProcessMissing;
	}

	public void setOptionProcessMissing(Boolean fProcessMissing)
	{
		this.fProcessMissing = fProcessMissing;
	}

	public boolean isOptionFormatNum()
	{
		return fFormatNum;
	}

	public void setOptionFormatNum(Boolean formatNum)
	{
		this.fFormatNum = formatNum;
	}

	public boolean isOptionFormatStr()
	{
		return fFormatStr;
	}

	public void setOptionFormatStr(Boolean formatStr)
	{
		this.fFormatStr = formatStr;
	}

	public boolean isOptionSmartListNum()
	{
		return fSLNum;
	}

	public void setOptionSmartListNum(Boolean fSLNum)
	{
		this.fSLNum = fSLNum;
	}

	public boolean isOptionSmartListStr()
	{
		return fSLStr;
	}

	public void setOptionSmartListStr(Boolean fSLStr)
	{
		this.fSLStr = fSLStr;
	}

	public boolean isOptionMeaningless()
	{
		return fMeaningless;
	}

	public void setOptionMeaningless(Boolean fMeaningless)
	{
		this.fMeaningless = fMeaningless;
	}

	public final Perspective[] getPerspectives()
	{
		return this.oPerspective;
	}

	public final void setPerspectives(Perspective[] oPerspective)
	{
		this.oPerspective = oPerspective;
	}

	public boolean isOptionColorCode()
	{
		return fColorCode;
	}

	public void setOptionColorCode(Boolean value)
	{
		this.fColorCode = value;
	}

	public boolean getOptionDrillThruURL()
	{
		return fDrillThruURL;
	}

	public void setOptionDrillThruURL(Boolean value)
	{
		this.fDrillThruURL = value;
	}

	public boolean getOptionGridMetaData() {
		return fGridMetaData;
	}

	public void setOptionGridMetaData(boolean gridMetaData) {
		this.fGridMetaData = gridMetaData;
	}

	public class Perspective implements Serializable
    {
        private String	varyingAttrDim;
        private short	type;
        private String	indepMbrsTuple;

        public Perspective(String varyingAttrDim, short type, String indepMbrsTuple)
        {
            this.varyingAttrDim = varyingAttrDim;
            this.type = type;
            this.indepMbrsTuple = indepMbrsTuple;
        }

        public final String getVaryingAttrDim()
        {
            return this.varyingAttrDim;
        }

        public final short getType()
        {
            return this.type;
        }

        public final String getIndepMbrsTuple()
        {
            return this.indepMbrsTuple;
        }
    }

	//for internal use.  no get/set methods
	int internalgetOptionDrillLevel(){ return this.DrillLevel_2; }
	void internalsetOptionDrillLevel( Short drillLevel ){ this.DrillLevel_2 = drillLevel; }

	//new option for svparity
	public boolean getOptionSvParityMode() {
		return fSvParity;
	}

	public void setOptionSvParityMode( boolean mode) {
		this.fSvParity = mode;
	}
	
    // For setting currency Id
    public void setCurrencyInfo(String info)
    {
        m_rgCurrencyInfo = info;
    }
    
    // For getting currency Id
    public String getCurrencyInfo()
    {
        return m_rgCurrencyInfo;
    }
}
