/*
 * Declares an integer code for each token kind of the MDX parser, numbered consecutively from 257
 * to 565, with no value used twice. Each code is a short compile-time constant. Interface fields
 * are always public, static and final, so the explicit modifiers change nothing.
 */
package com.brinera.ap.adm.mdx;

/**
 * Java copies the value of each of these constants into every class that uses it when that class
 * is compiled, so after a number changes, all users must be rebuilt or they keep the old value.
 */
public interface ADMMDXParserTokens
{
	/**
	 * Lowest code in the table: since every value is at least 257, no token code equals any number
	 * from 0 to 255, and 256 is not used here.
	 */
	public final static short BOGUS               	= 257 ;
 
	/**
	 * From here to EAL_MDXCONCAT, values rise by exactly one per constant, so a constant's code is
	 * 258 plus the number of constants declared before it from here; EAL_FROM has two before it
	 * and is 260.
	 */
	public final static short EAL_SELECT        	=   258  ;
	public final static short EAL_WHERE         	=   259  ;
	/**
	 * Being constant expressions, these can serve as case labels in a switch over an int token
	 * code, and two labels with equal values in one switch would be rejected at compile time.
	 */
	public final static short EAL_FROM          	=   260  ;
	public final static short EAL_AS            	=   261  ;
	public final static short EAL_WITH          	=   262  ;
	/**
	 * EAL_MEMBER is 263, while EAL_MEMBERS is 424 and EAL_MEMBER_NAME is 408; similar names never
	 * share a code, so a test must use the exact constant.
	 */
	public final static short EAL_MEMBER        	=   263  ;
	/**
	 * EAL_SET (264) is a different code from EAL_SETREF (475) and EAL_SESSIONSETREF (476).
	 */
	public final static short EAL_SET           	=   264  ;
	public final static short EAL_OFF           	=   265  ;
	public final static short EAL_ON            	=   266  ;
	public final static short EAL_QUOTE         	=   267  ;
	public final static short EAL_SINGLEQUOTE   	=   268  ;
	public final static short EAL_DIMENSION     	=   269  ;
	public final static short EAL_SOLVE_ORDER   	=   270  ;
	public final static short EAL_CELL          	=   271  ;
	public final static short EAL_PROPERTIES    	=   272  ;
	/**
	 * EAL_CELL_ORDINAL (273), EAL_MEMBER_ORDINAL (402) and EAL_ORDINAL (454) are three separate
	 * codes.
	 */
	public final static short EAL_CELL_ORDINAL  	=   273  ;
	public final static short EAL_VALUE         	=   274  ;
	/**
	 * Singular and plural forms are distinct codes: EAL_ANCESTOR is 275 and EAL_ANCESTORS is 290,
	 * EAL_LEVEL is 368 and EAL_LEVELS is 366, EAL_GENERATION is 369 and EAL_GENERATIONS is 367.
	 */
	public final static short EAL_ANCESTOR      	=   275  ;
	public final static short EAL_CLOSINGPERIOD 	=   276  ;
	public final static short EAL_COUSIN          = 277  ;
	public final static short EAL_FIRSTCHILD      = 278  ;
	public final static short EAL_ITEM            = 279  ;
	public final static short EAL_LAG             = 280  ;
	public final static short EAL_LASTCHILD       = 281  ;
	public final static short EAL_LEAD            = 282  ;
	/**
	 * EAL_LOG_VALUE (283) and EAL_LOG_SEPARATOR (284) form no range with EAL_LOG (355) or
	 * EAL_LOG10 (356).
	 */
	public final static short EAL_LOG_VALUE       = 283  ;
	public final static short EAL_LOG_SEPARATOR   = 284  ;
	public final static short EAL_OPENINGPERIOD   = 285  ;
	public final static short EAL_PARALLELPERIOD  = 286  ;
	public final static short EAL_PARENT          = 287  ;
	public final static short EAL_ATMEMBER        = 288  ;
	/**
	 * EAL_CURRENT (289) and EAL_CURRENTMEMBER (437) are separate codes.
	 */
	public final static short EAL_CURRENT         = 289  ;
	public final static short EAL_ANCESTORS       = 290  ;
	public final static short EAL_ASCENDANTS      = 291  ;
	public final static short EAL_BOTTOMCOUNT     = 292  ;
	public final static short EAL_BOTTOMPERCENT   = 293  ;
	public final static short EAL_BOTTOMSUM       = 294  ;
	public final static short EAL_CROSSJOIN       = 295  ;
	public final static short EAL_DESCENDANTS     = 296  ;
	public final static short EAL_DISTINCT        = 297  ;
	public final static short EAL_EXCEPT          = 298  ;
	public final static short EAL_EXTRACT         = 299  ;
	public final static short EAL_FILTER          = 300  ;
	public final static short EAL_GENERATE        = 301  ;
	public final static short EAL_HEAD            = 302  ;
	public final static short EAL_HIERARCHIZE     = 303  ;
	public final static short EAL_INTERSECT       = 304  ;
	public final static short EAL_LASTPERIODS     = 305  ;
	public final static short EAL_XTD             = 306  ;
	public final static short EAL_ORDER           = 307  ;
	public final static short EAL_PERIODSTODATE   = 308  ;
	public final static short EAL_SUBSET          = 309  ;
	public final static short EAL_TAIL            = 310  ;
	public final static short EAL_TOPCOUNT        = 311  ;
	public final static short EAL_TOPNCOUNT       = 312  ;
	public final static short EAL_TOPPERCENT      = 313  ;
	public final static short EAL_TOPSUM          = 314  ;
	public final static short EAL_UNION           = 315  ;
	/**
	 * EAL_NON (316) and EAL_EMPTY (317) are two codes of their own; a test for EAL_NONEMPTY_TOK
	 * (504) is true for neither of them.
	 */
	public final static short EAL_NON             = 316  ;
	public final static short EAL_EMPTY           = 317  ;
	public final static short EAL_WITHATTR        = 318  ;
	public final static short EAL_ATTRIBUTE       = 319  ;
	public final static short EAL_UDA             = 320  ;
	public final static short EAL_MEMBERRANGE     = 321  ;
	public final static short EAL_RELMEMBERRANGE  = 322  ;
	public final static short EAL_TUPLERANGE      = 323  ;
	public final static short EAL_NONEMPTYSUBSET  = 324  ;
	public final static short EAL_SELF            = 325  ;
	public final static short EAL_BEFORE          = 326  ;
	public final static short EAL_BEFORE_AND_AFTER= 327  ;
	public final static short EAL_SELF_AND_AFTER  = 328  ;
	public final static short EAL_SELF_AND_BEFORE = 329  ;
	public final static short EAL_SELF_BEFORE_AFTER =330  ;
	public final static short EAL_LEAVES          = 331  ;
	public final static short EAL_ROWS            = 332  ;
	public final static short EAL_COLUMNS         = 333  ;
	public final static short EAL_AXIS            = 334  ;
	public final static short EAL_PAGES           = 335  ;
	public final static short EAL_CHAPTERS        = 336  ;
	public final static short EAL_SECTIONS        = 337  ;
	/**
	 * EAL_AVG (338), EAL_AVERAGE (495) and EAL_TBAVG (511) are three distinct codes despite their
	 * similar names.
	 */
	public final static short EAL_AVG             = 338  ;
	public final static short EAL_COUNT           = 339  ;
	public final static short EAL_NONEMPTYCOUNT   = 340  ;
	public final static short EAL_MAX             = 341  ;
	public final static short EAL_MIN             = 342  ;
	public final static short EAL_SUM             = 343  ;
	public final static short EAL_STDDEV          = 344  ;
	public final static short EAL_STDDEVP         = 345  ;
	public final static short EAL_VAR             = 346  ;
	public final static short EAL_TODATE          = 347  ;
	public final static short EAL_MOVINGAVG       = 348  ;
	public final static short EAL_AGGREGATE       = 349  ;
	public final static short EAL_ABS             = 350  ;
	public final static short EAL_EXP             = 351  ;
	public final static short EAL_FACTORIAL       = 352  ;
	public final static short EAL_INT             = 353  ;
	public final static short EAL_LN              = 354  ;
	public final static short EAL_LOG             = 355  ;
	public final static short EAL_LOG10           = 356  ;
	public final static short EAL_MOD             = 357  ;
	public final static short EAL_POWER           = 358  ;
	public final static short EAL_REMAINDER       = 359  ;
	public final static short EAL_ROUND           = 360  ;
	public final static short EAL_TRUNCATE        = 361  ;
	public final static short EAL_MISSING         = 362  ;
	public final static short EAL_INCLUDEEMPTY    = 363  ;
	public final static short EAL_INCLUDEMEMBER   = 364  ;
	/**
	 * EAL_HIERARCHY (365), EAL_HIERARCHIZE (303) and EAL_HIERARCHY_UNIQUE_NAME (391) are unrelated
	 * values.
	 */
	public final static short EAL_HIERARCHY       = 365  ;
	public final static short EAL_LEVELS          = 366  ;
	public final static short EAL_GENERATIONS     = 367  ;
	public final static short EAL_LEVEL           = 368  ;
	public final static short EAL_GENERATION      = 369  ;
	public final static short EAL_CATALOG_NAME    = 370  ;
	public final static short EAL_IDLIST          = 371  ;
	/**
	 * Open and close codes sit in adjacent pairs with the open one lower: 372 and 373, then 374
	 * and 375; EAL_TBOPEN 509 and EAL_TBCLOSE 510 follow the same pattern.
	 */
	public final static short EAL_OPEN_BRACE      = 372  ;
	public final static short EAL_CLOSE_BRACE     = 373  ;
	public final static short EAL_OPEN_BRACKET    = 374  ;
	public final static short EAL_CLOSE_BRACKET   = 375  ;
	public final static short EAL_NU_LITERAL      = 376  ;
	/**
	 * EAL_UNSIGNED_INT (377) and EAL_ANY_INT (378) are separate from EAL_INT (353).
	 */
	public final static short EAL_UNSIGNED_INT    = 377  ;
	public final static short EAL_ANY_INT         = 378  ;
	public final static short EAL_CHAR_STRING_LITERAL=379;
	public final static short EAL_APPID           = 380  ;
	public final static short EAL_DOT             = 381  ;
	/**
	 * EAL_CONCAT (382) and EAL_MDXCONCAT (525) are separate codes.
	 */
	public final static short EAL_CONCAT          = 382  ;
	public final static short EAL_PLUS            = 383  ;
	public final static short EAL_MINUS           = 384  ;
	public final static short EAL_ASTERISK        = 385  ;
	public final static short EAL_SOLIDUS         = 386  ;
	public final static short EAL_COMMA           = 387  ;
	public final static short EAL_SCHEMA_NAME     = 388  ;
	public final static short EAL_CUBE_NAME        = 389  ;
	public final static short EAL_DIMENSION_UNIQUE_NAME =390;
	public final static short EAL_HIERARCHY_UNIQUE_NAME =391;
	public final static short EAL_LEVEL_UNIQUE_NAME   = 392;
	public final static short EAL_LEVEL_NUMBER     =   393;
	public final static short EAL_GEN_NUMBER       =   394;
	public final static short EAL_CHILDREN_COUNT   =   395;
	public final static short EAL_SUBTREE_COUNT    =   396;
	public final static short EAL_MEMNOR           =   397;
	public final static short EAL_MEMBER_UNIQUE_NAME =   398;
	public final static short EAL_MEMBER_TYPE        =   399;
	public final static short EAL_MEMBER_GUID        =   400;
	public final static short EAL_MEMBER_CAPTION     =   401;
	public final static short EAL_MEMBER_ORDINAL     =   402;
	public final static short EAL_CHILDREN_CARDINALITY = 403;
	public final static short EAL_PARENT_LEVEL         = 404;
	public final static short EAL_PARENT_UNIQUE_NAME   = 405;
	public final static short EAL_PARENT_COUNT         = 406;
	public final static short EAL_DESCRIPTION          = 407;
	/**
	 * EAL_MEMBER_NAME (408), EAL_MEMBERNAME (473) and EAL_MEMBER_NAMEONLY (547) differ only by
	 * underscores or a suffix, yet each has its own code.
	 */
	public final static short EAL_MEMBER_NAME          = 408;
	public final static short EAL_MEMBER_ALIAS         = 409;
	public final static short EAL_ANCESTOR_NAMES       = 410;
	public final static short EAL_SHARED_FLAG          = 411;
	public final static short EAL_RELATIONAL_DESCENDANTS= 412;
	public final static short EAL_COMMENTS             = 413;
	public final static short EAL_ISEXPENSE            = 414;
	public final static short EAL_ADDITIVE_FLAG        = 415;
	public final static short EAL_COLON                = 416;
	public final static short EAL_IIF                  = 417;
	public final static short EAL_CASE                 = 418;
	public final static short EAL_COALESCEEMPTY        = 419;
	public final static short EAL_END                  = 420;
	public final static short EAL_WHEN                 = 421;
	public final static short EAL_THEN                 = 422;
	public final static short EAL_ELSE                 = 423;
	public final static short EAL_MEMBERS              = 424;
	public final static short EAL_CHILDREN             = 425;
	public final static short EAL_FB_CLOSE             = 426; // combined close of ) and }
	/**
	 * EAL_FB_CLOSE (426) and EAL_FB_OPEN (429) are three apart, with the two codes here between
	 * them, so unlike the brace and bracket pairs the open is not the close minus one.
	 */
	public final static short EAL_DRILLDOWNLEVEL       = 427;
	public final static short EAL_DRILLDOWNBYLAYER     = 428;
	public final static short EAL_FB_OPEN              = 429; // combined open of ( and {
	public final static short EAL_DRILLDOWNMEMBER      = 430;
	public final static short EAL_DRILLUPBYLAYER       = 431;
	public final static short EAL_DRILLUPLEVEL         = 432;
	public final static short EAL_DRILLUPMEMBER        = 433;
	public final static short EAL_PREVMEMBER           = 434;
	public final static short EAL_NEXTMEMBER           = 435;
	public final static short EAL_DEFAULTMEMBER        = 436;
	public final static short EAL_CURRENTMEMBER        = 437;
	public final static short EAL_OR                   = 438;
	public final static short EAL_XOR                  = 439;
	public final static short EAL_AND                  = 440;
	public final static short EAL_NOT                  = 441;
	public final static short EAL_RECURSIVE            = 442;
	public final static short EAL_ALL                  = 443;
	/**
	 * EAL_ASC, EAL_DESC, EAL_BASC and EAL_BDESC take the four adjacent codes 444 to 447.
	 */
	public final static short EAL_ASC                  = 444;
	public final static short EAL_DESC                 = 445;
	public final static short EAL_BASC                 = 446;
	public final static short EAL_BDESC                = 447;
	public final static short EAL_POST                 = 448;
	public final static short EAL_AFTER                = 449;
	public final static short EAL_FIRSTSIBLING         = 450;
	public final static short EAL_LASTSIBLING          = 451;
	public final static short EAL_ALLMEMBERS           = 452;
	/**
	 * EAL_SIBLINGS (453) is apart from EAL_FIRSTSIBLING (450), EAL_LASTSIBLING (451) and
	 * EAL_ISSIBLING (463).
	 */
	public final static short EAL_SIBLINGS             = 453;
	public final static short EAL_ORDINAL              = 454;
	/**
	 * EAL_IS through EAL_ISVALID fill 455 to 465, eleven codes, but EAL_ISEXPENSE is 414, outside
	 * that span, so a range test on 455 to 465 would not include it.
	 */
	public final static short EAL_IS                   = 455;
	public final static short EAL_ISACCTYPE            = 456;
	public final static short EAL_ISANCESTOR           = 457;
	public final static short EAL_ISCHILD              = 458;
	public final static short EAL_ISEMPTY              = 459;
	public final static short EAL_ISGENERATION         = 460;
	public final static short EAL_ISLEAF               = 461;
	public final static short EAL_ISLEVEL              = 462;
	public final static short EAL_ISSIBLING            = 463;
	public final static short EAL_ISUDA                = 464;
	public final static short EAL_ISVALID              = 465;
	/**
	 * The six codes from EAL_NEQ at 466 to EAL_GE at 471 are adjacent, in the same order as the
	 * operators listed beside EAL_NEQ.
	 */
	public final static short EAL_NEQ                  = 466; // tokens for != == < > <= >=
	public final static short EAL_EQ                   = 467;
	public final static short EAL_LT                   = 468;
	public final static short EAL_GT                   = 469;
	public final static short EAL_LE                   = 470;
	public final static short EAL_GE                   = 471;
	public final static short EAL_IN                   = 472;
	public final static short EAL_MEMBERNAME           = 473;
	public final static short EAL_MEMBERREF            = 474;
	public final static short EAL_SETREF               = 475;
	public final static short EAL_SESSIONSETREF        = 476;
	public final static short EAL_NAMEDMEMREF          = 477;
	public final static short EAL_NAMEDTUPLEREF        = 478;
	public final static short EAL_DIMNAME              = 479;
	/**
	 * EAL_LEVELNAME is 480 and has no tie to ADMMDXGenLevOrIndex.LEVELNAME, a sub type value of 0
	 * from a separate numbering.
	 */
	public final static short EAL_LEVELNAME            = 480;
	public final static short EAL_PROPERTYNAME         = 481;
	public final static short EAL_ATTRPROP_NAME        = 482;
	public final static short EAL_DATAMEMBER           = 483;
	public final static short EAL_DROP                 = 484;
	public final static short EAL_DELETE               = 485;
	public final static short EAL_IGNORE               = 486;
	public final static short EAL_KEY                  = 487;
	public final static short EAL_NAME                 = 488;
	public final static short EAL_REPLACE              = 489;
	public final static short EAL_SESSION              = 490;
	public final static short EAL_CREATE               = 491;
	public final static short EAL_GLOBAL               = 492;
	public final static short EAL_FIRST                = 493;
	public final static short EAL_LAST                 = 494;
	public final static short EAL_AVERAGE              = 495;
	public final static short EAL_EXPENSE              = 496;
	public final static short EAL_TWOPASS              = 497;
	public final static short EAL_TRIGGER              = 498;
	public final static short EAL_ENABLE               = 499;
	public final static short EAL_DISABLE              = 500;
	public final static short EAL_MAIL                 = 501;
	public final static short EAL_SPOOL                = 502;
	public final static short EAL_UPDATE               = 503;
	/**
	 * EAL_NONEMPTY_TOK, EAL_NONEMPTYTUPLE and EAL_NONEMPTYBLOCK are adjacent at 504 to 506, while
	 * EAL_NONEMPTYSUBSET is 324 and EAL_NONEMPTYCOUNT is 340.
	 */
	public final static short EAL_NONEMPTY_TOK         = 504;
	public final static short EAL_NONEMPTYTUPLE        = 505;
	public final static short EAL_NONEMPTYBLOCK        = 506;
	public final static short EAL_NOTUPLEREF           = 507;
	public final static short EAL_FLOW                 = 508;
	public final static short EAL_TBOPEN               = 509;
	public final static short EAL_TBCLOSE              = 510;
	public final static short EAL_TBAVG                = 511;
	public final static short EAL_NOCROSSDIMREF        = 512;
	public final static short EAL_PERSPECTIVE          = 513;
	public final static short EAL_USECONTEXT           = 514;
	public final static short EAL_EVER                 = 515;
	public final static short EAL_FOR                  = 516;
	public final static short EAL_EMBR                 = 517;
	public final static short EAL_AGG_SOLVEORDER       = 518;
	public final static short EAL_CROSSDIMMBRS         = 519;
	public final static short EAL_TIMEDIMMBRS          = 520;
	public final static short EAL_TIMEBAL_OPENING      = 521;
	public final static short EAL_TIMEBAL_CLOSING      = 522;
	public final static short EAL_PREVLEVEL            = 523;
	public final static short EAL_TOPDOWN_CALC         = 524;
	/**
	 * Ends the run that began at EAL_SELECT with 258; the constant after the next comment
	 * continues at 526, so no number is skipped.
	 */
	public final static short EAL_MDXCONCAT            = 525;
	// String Functions
    public final static short EAL_LEN                  = 526;
	public final static short EAL_LEFT                 = 527;
	public final static short EAL_RIGHT                = 528;
	public final static short EAL_SUBSTRING            = 529;
	public final static short EAL_INSTR                = 530;
	public final static short EAL_UPPER                = 531;
	public final static short EAL_LOWER                = 532;
	public final static short EAL_RTRIM                = 533;
	public final static short EAL_LTRIM                = 534;
	public final static short EAL_STRTONUM             = 535;
	public final static short EAL_STRTOMBR             = 536;
	public final static short EAL_NUMTOSTR             = 537;
	public final static short EAL_RANK                 = 538;
	public final static short EAL_DENSERANK            = 539;
	public final static short EAL_ORDINALRANK          = 540;
	public final static short EAL_NTILE                = 541;
	public final static short EAL_PERCENTILE           = 542;
	public final static short EAL_MEDIAN               = 543;
	public final static short EAL_CONTAINS             = 544;
	/**
	 * EAL_PERCENTRANK sits at 545, not next to the other rank codes at 538 to 540.
	 */
	public final static short EAL_PERCENTRANK          = 545;
	public final static short EAL_MBRTOSTR             = 546;
	public final static short EAL_MEMBER_NAMEONLY      = 547;
	public final static short EAL_DATETOMEMBER         = 548;
	public final static short EAL_DATEROLL             = 549;
	public final static short EAL_DATEDIFF             = 550;
	/**
	 * EAL_TODATEEX (551) is a separate code from EAL_TODATE (347).
	 */
	public final static short EAL_TODATEEX             = 551;
	public final static short EAL_FORMATDATE           = 552;
	public final static short EAL_GET_FIRSTDATE        = 553;
	public final static short EAL_GET_LASTDATE         = 554;
	public final static short EAL_TODAY                = 555;
	public final static short EAL_DATEPART             = 556;
	public final static short EAL_MAPTIMEMBR           = 557;
	/**
	 * The seven codes from EAL_DP_YEAR to EAL_DP_DAY fill 558 to 564 without gaps.
	 */
	public final static short EAL_DP_YEAR              = 558;
	public final static short EAL_DP_QUARTER           = 559;
	public final static short EAL_DP_MONTH             = 560;
	public final static short EAL_DP_WEEK              = 561;
	public final static short EAL_DP_WEEKDAY           = 562;
	public final static short EAL_DP_DAYOFYEAR         = 563;
	public final static short EAL_DP_DAY               = 564;
    /**
     * Highest code, so a new token must take 566 or above; because every value is written out,
     * placing a new constant among the others by meaning does not renumber its neighbours. All
     * codes are far below the short limit of 32767, and a literal above it would not compile as a
     * short without a cast.
     */
    public final static short EAL_DEBUG                = 565;  
}
