package com.brinera.ap.adm.ale;

/**
 * This class is used by the parser as the set of tokens, defined here as
 * static constants.
 */
public interface ADMALEParserTokens {
    /**
     * Interface fields are implicitly public static final, so implementing classes use these names
     * unqualified. Codes run without gaps from 257 to 307, above the 0–255 range a yacc-style
     * parser keeps for single-character tokens. Each code must stay unique, and a new token should
     * take the next free value instead of renumbering existing ones.
     */
    final short EAL_ACROSS = 257;		/* built-in keyword */
    final short EAL_ASTERISK = 258;
    final short EAL_ADM_CV_FILTER_PROMPT = 259;
    final short EAL_ADM_CV_SELECT_PROMPT = 260;
    final short EAL_ADM_CV_SORT_PROMPT = 261;
    final short EAL_ADM_MS_FILTER_PROMPT = 262;
    final short EAL_ADM_MS_PROMPT = 263;
    final short EAL_ADM_MS_SELECT_PROMPT = 264;
    final short EAL_ADM_MS_SORT_PROMPT = 265;
    final short EAL_ADM_PROMPT = 266;
    final short EAL_AND = 267;		/* built-in keyword */
    final short EAL_ASCEND = 268;		/* built-in keyword */
    final short EAL_BY = 269;		/* built-in keyword */
    final short EAL_COLUMN = 270;		/* built-in keyword */
    final short EAL_COMMA = 271;
    final short EAL_DESCEND = 272;		/* built-in keyword */
    final short EAL_EDGE = 273;		/* built-in keyword */
    final short EAL_EQ = 274;
    final short EAL_FB_OPEN = 275;
    final short EAL_FB_CLOSE = 276;
    final short EAL_FALSE = 277;		/* built-in keyword */
    final short EAL_FROM = 278;		/* built-in keyword */
    final short EAL_GE = 279;
    final short EAL_GROUP = 280;		/* built-in keyword */
    final short EAL_GT = 281;
    final short EAL_IDENTIFIER = 282;
    final short EAL_INTEGER = 283;
    final short EAL_LE = 284;
    final short EAL_LT = 285;
    final short EAL_NEQ = 286;
    final short EAL_NO = 287;		/* built-in keyword */
    final short EAL_NOT = 288;		/* built-in keyword */
    final short EAL_NULL = 289;		/* built-in keyword */
    final short EAL_OF = 290;		/* built-in keyword */
    final short EAL_ON = 291;		/* built-in keyword */
    final short EAL_OR = 292;		/* built-in keyword */
    final short EAL_ORDER_MS = 293;		/* built-in keyword */
    final short EAL_ORDER_CV = 294;		/* built-in keyword */
    final short EAL_PAGE = 295;		/* built-in keyword */
    final short EAL_PROJECT = 296;		/* built-in keyword */
    final short EAL_REAL = 297;
    final short EAL_ROW = 298;		/* built-in keyword */
    final short EAL_SELECT = 299;		/* built-in keyword */
    final short EAL_SEGMENT = 300;		/* built-in keyword */
    final short EAL_SLICER = 301;		/* built-in keyword */
    final short EAL_STRING = 302;
    final short EAL_TRUE = 303;		/* built-in keyword */
    final short EAL_TUPLE = 304;		/* built-in keyword */
    final short EAL_WHERE = 305;		/* built-in keyword */
    final short EAL_WITH = 306;		/* built-in keyword */
    final short EAL_YES = 307;		/* built-in keyword */
}
