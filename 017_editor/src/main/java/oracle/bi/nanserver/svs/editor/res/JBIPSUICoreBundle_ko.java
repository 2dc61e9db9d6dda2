/*
 * Supplies Korean translations for the editor's messages and display labels as a standard Java
 * resource bundle. ResourceBundle.getBundle picks this class for a Korean locale by its _ko
 * suffix, calls getContents to get the key/value table, and answers getString or getObject lookups
 * from it. Keys absent here are looked up in the parent bundles that getBundle chains in. The
 * public String constants repeat each key so callers can name a message without retyping the
 * literal. The table and the constants must stay in step: a key renamed in only one place makes
 * lookups by that constant miss this table.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so getContents is the only member the library requires; lookup, key
 * enumeration and parent fallback all come from the superclass.
 */
public class JBIPSUICoreBundle_ko extends ListResourceBundle
{
	
	/**
	 * ListResourceBundle calls this when it builds its lookup map, which it does on first use
	 * rather than at construction.
	 */
	@Override
public Object[][] getContents() {
		
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle reads the same rows.
		return contents;
	}
	
	/**
	 * Each row is a two-element pair: the key that callers pass to getString, then the Korean
	 * text. Keys must be unique, because ListResourceBundle loads the rows into a hash map and a
	 * repeated key would silently replace the earlier row's text. Placeholders such as {0} and {1}
	 * use java.text.MessageFormat syntax and are filled in only when a caller formats the string,
	 * so a caller must pass an argument for the highest index used. MessageFormat treats a single
	 * quote as a quoting character, so any apostrophe added to a message needs doubling.
	 */
	static final Object[][] contents =
	{
			{"FMT_UNHANDLED_STYLE", "처리되지 않은 스타일 형식"} //$NON-NLS-1$
	,
			{"TBL_UNHANDLED_GREENBAR_FMT", "처리되지 않은 greenbar 서식"} //$NON-NLS-1$
	,
			{"VIEW_EDGE_NOT_FOUND", "가장자리를 찾을 수 없음: {0}"} //$NON-NLS-1$
	,
			{"REPORT_UNSUPPORTED_LAYOUT", "지원되지 않는 보고서 레이아웃: {0}"} //$NON-NLS-1$
	,
			{"REPORT_SA_UNAVAILABLE", "주제 영역을 사용할 수 없음"} //$NON-NLS-1$
	,
			{"UNHANDLED_DOUBLE_COLUMN", "처리되지 않은 double 열, ID: {0}"} //$NON-NLS-1$
	,
			{"VIEW_CHART_TYPE_ENUM_PIE", "파이"} //$NON-NLS-1$
	,
			{"VIEW_TAB_TYPE_ENUM_NONE", "없음"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_DATA", "처리되지 않은 데이터 형식"} //$NON-NLS-1$
	,
			{"VIEW_DUPLICATE", "{0} 유형의 중복 뷰, ID: {1}"} //$NON-NLS-1$
	,
			{"REPORT_UNHANDLED_CRITERIA", "처리되지 않은 조건: {0}"} //$NON-NLS-1$
	,
			{"VIEW_CHART_TYPE_ENUM_SCATTER", "분산"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_GEOMETRY", "처리되지 않은 도면 형식"} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED", "가로 스택"} //$NON-NLS-1$
	,
			{"VIEW_UNHANDLED_HEADER_FORMAT", "뷰에 처리되지 않은 머리글 형식이 있습니다."} //$NON-NLS-1$
	,
			{"FILTER_DUPLICATE_ADDED", "중복 필터가 추가됨: {0}"} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED", "100% 세로 스택"} //$NON-NLS-1$
	,
			{"CHT_UNHANDLED_FORMAT", "처리되지 않은 그래프 서식"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_CELL_PROP", "처리되지 않은 셀 속성 형식"} //$NON-NLS-1$
	,
			{"UNAVAILABLE_EDITOR", "편집기를 유형에 사용할 수 없음: {0}"} //$NON-NLS-1$
	,
			{"REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART", "그래프 위에 있는 테이블"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_MISC", "처리되지 않은 기타 속성 형식"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_IMAGE", "처리되지 않은 이미지 형식"} //$NON-NLS-1$
	,
			{"VIEW_MISSING_CRITERIA_COLUMN", "뷰에서 참조된 열이 {0} 조건에 누락되었습니다."} //$NON-NLS-1$
	,
			{"COLUMN_FORMULA_NOT_CHANGEABLE", "열 수식을 변경할 수 없습니다."} //$NON-NLS-1$
	,
			{"TBL_UNHANDLED_SECTION_FMT", "처리되지 않은 섹션 서식"} //$NON-NLS-1$
	,
			{"FMT_INCOMPLETE_FOR", "{0}에 대해 불완전한 형식입니다."} //$NON-NLS-1$
	,
			{"VIEW_UNHANDLED_SUBTOTAL_POSITION", "처리되지 않은 소계 위치"} //$NON-NLS-1$
	,
			{"REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART", "그래프 아래에 있는 테이블"} //$NON-NLS-1$
	,
			{"COLUMN_UNHANDLED_FORMULA_EXPRESSION", "처리되지 않은 수식 표현식"} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_STANDARD", "표준"} //$NON-NLS-1$
	,
			{"FMT_DUPLICATE_STOPLIGHT_THRESHOLDS", "처리되지 않은 중복 정지등 형식 임계값"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_WRITEBACK", "처리되지 않은 쓰기"} //$NON-NLS-1$
	,
			{"FILTER_INCOMPLETE_FOR_COLUMN", "열에 대해 불완전한 필터: {0}"} //$NON-NLS-1$
	,
			{"REPORT_PRIM_SA_UNDELETABLE", "기본 주제 영역을 제거할 수 없음"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_ACTION_LINKS", "처리되지 않은 작업 링크"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_STOPLIGHT_EXPR", "처리되지 않은 정지등 형식 표현식: {0}"} //$NON-NLS-1$
	,
			{"FILTER_INVALID", "필터가 부적합합니다."} //$NON-NLS-1$
	,
			{"TBL_UNHANDLED_DUPLICATE_LAYER", "처리되지 않은 중복 층"} //$NON-NLS-1$
	,
			{"REPORT_UNHANDLED_PROMPTS", "처리되지 않은 프롬프트"} //$NON-NLS-1$
	,
			{"COLUMN_UNHANDLED_DIM_SELECTIONS", "처리되지 않은 차원 선택"} //$NON-NLS-1$
	,
			{"NO_COLUMN_SORT", "열이 정렬되지 않음: {0}"} //$NON-NLS-1$
	,
			{"OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE", "편집기를 사용할 수 없음"} //$NON-NLS-1$
	,
			{"OBI_OBJECT_NOT_REPORT", "편집 중인 객체가 보고서가 아님"} //$NON-NLS-1$
	,
			{"VIEW_CHART_TYPE_ENUM_NONE", "없음"} //$NON-NLS-1$
	,
			{"REPORT_UNAVAILABLE", "보고서를 사용할 수 없습니다."} //$NON-NLS-1$
	,
			{"COLUMN_UNHANDLED_MULTI_SA", "처리되지 않은 다중 주제 영역"} //$NON-NLS-1$
	,
			{"FILTER_INVALID_VARIABLE_SYNTAX", "부적합한 변수 구문 {0}"} //$NON-NLS-1$
	,
			{"VIEW_UNSUPPORTED_PAGE_PROPS", "처리되지 않은 페이지 속성"} //$NON-NLS-1$
	,
			{"TBL_NO_MEASURES", "측정 단위 열이 없습니다."} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_FONT", "처리되지 않은 글꼴 형식"} //$NON-NLS-1$
	,
			{"COLUMN_DUPLICATE_HIER_COL", "동일 차원의 계층이 이 보고서에 존재합니다. 차원별로 하나의 계층만 보고서에 추가할 수 있습니다."} //$NON-NLS-1$
	,
			{"FMT_INVALID_STOPLIGHT_THRESHOLDS", "부적합한 정지등 형식 임계값 {0} {1}"} //$NON-NLS-1$
	,
			{"VIEW_CHART_TYPE_ENUM_AREA", "영역"} //$NON-NLS-1$
	,
			{"VIEW_MISSING_COMPOUND", "혼합 뷰 누락"} //$NON-NLS-1$
	,
			{"CHT_UNHANDLED_TYPE", "처리되지 않은 그래프 유형: {0}"} //$NON-NLS-1$
	,
			{"VIEW_TAB_TYPE_ENUM_PIVOT", "피벗"} //$NON-NLS-1$
	,
			{"FILTER_INVALID_INDEX", "부적합한 필터 인덱스: {0}"} //$NON-NLS-1$
	,
			{"OBI_EDITOR_ERROR", "편집기 오류"} //$NON-NLS-1$
	,
			{"TBL_LYR_NOT_FOUND", "{0}에 대한 층을 찾을 수 없습니다."} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL", "가로"} //$NON-NLS-1$
	,
			{"TBL_UNHANDLED_EMBEDDED_CHART", "처리되지 않은 포함된 차트"} //$NON-NLS-1$
	,
			{"UNHANDLED_COLUMN", "{0} 유형의 처리되지 않은 열, ID: {1}"} //$NON-NLS-1$
	,
			{"OBI_EDITOR_MODEL_UNAVAILABLE_ERROR", "편집기 모델을 사용할 수 없음"} //$NON-NLS-1$
	,
			{"VIEW_CHART_TYPE_ENUM_LINE", "선"} //$NON-NLS-1$
	,
			{"TBL_UNHANDLED_HEADING_FMT", "처리되지 않은 제목 서식"} //$NON-NLS-1$
	,
			{"OBJECT_NOT_REPORT", "편집된 객체가 보고서가 아님: {0}"} //$NON-NLS-1$
	,
			{"UNHANDLED_EXPRESSION", "처리되지 않은 표현식: {0}"} //$NON-NLS-1$
	,
			{"REPORT_UNHANDLED_VIEW", "처리되지 않은 뷰: {0}"} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_BASIC", "세로"} //$NON-NLS-1$
	,
			{"VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT", "요약 피벗"} //$NON-NLS-1$
	,
			{"VIEW_CHART_TYPE_ENUM_BAR", "막대"} //$NON-NLS-1$
	,
			{"COLUMN_NOT_FOUND", "열을 찾을 수 없음: {0}"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_STOPLIGHT_OPER", "처리되지 않은 정지등 형식 연산자: {0}"} //$NON-NLS-1$
	,
			{"REPORT_UNHANDLED_VIEW_TYPE", "처리되지 않은 뷰 유형: {0}"} //$NON-NLS-1$
	,
			{"REPORT_SA_WITH_COLUMN_UNDELETABLE", "열 제공 이후 주제 영역을 제거할 수 없음"} //$NON-NLS-1$
	,
			{"REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART", "그래프 오른쪽에 있는 테이블"} //$NON-NLS-1$
	,
			{"FMT_UNHANDLED_BORDER", "처리되지 않은 테두리 형식"} //$NON-NLS-1$
	,
			{"VIEW_MISSING", "ID가 {0}인 뷰를 찾을 수 없습니다."} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_DEFAULT", "기본값"} //$NON-NLS-1$
	,
			{"VIEW_TAB_TYPE_ENUM_TABLE", "테이블"} //$NON-NLS-1$
	,
			{"VIEW_UNSUPPORTED_MULTI_TAB", "테이블 형식의 다중 뷰는 지원되지 않습니다."} //$NON-NLS-1$
	,
			{"REPORT_UNHANDLED_XML", "처리되지 않은 XML 요소/속성: {0}"} //$NON-NLS-1$
	,
			{"FILTER_INVALID_OPERATOR_TYPE", "부적합한 필터 연산자 유형 {0}"} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED", "100% 가로 스택"} //$NON-NLS-1$
	,
			{"VIEW_CHART_TYPE_ENUM_LINE_BAR", "선-막대"} //$NON-NLS-1$
	,
			{"VIEW_CANNOT_REMOVE_ALL_MEAS", "일부 측정 단위를 제거할 수 없습니다."} //$NON-NLS-1$
	,
			{"VIEW_UNHANDLED_DATA_BODY_FORMAT", "뷰에 처리되지 않은 데이터 본문 형식이 있습니다."} //$NON-NLS-1$
	,
			{"REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART", "그래프 왼쪽에 있는 테이블"} //$NON-NLS-1$
	,
			{"VIEW_CHART_SUBTYPE_ENUM_STACKED", "세로 스택"} //$NON-NLS-1$
	,
			{"VIEW_UNHANDLED_MEMBER_FORMAT", "뷰에 처리되지 않은 멤버 형식이 있습니다."} //$NON-NLS-1$
	,
			{"FILTER_PARSE_ERROR", "필터 구문 분석 오류, ID: {0}"} //$NON-NLS-1$
	,
			{"FILTER_INVALID_SEARCH_VALUE", "필터 검색 값이 부적합합니다."} //$NON-NLS-1$
	,
			{"VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE", "요약 테이블"} //$NON-NLS-1$
	};
	
	/**
	 * The trailing //$NON-NLS-1$ marker tells Eclipse's string externalization check that the
	 * literal is a key, not user-facing text needing translation. Each constant's value equals its
	 * own name and matches a key in contents. The constants follow the same order as the table
	 * rows, which makes a missing or mistyped pair easier to spot when editing both.
	 */
	public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE"; //$NON-NLS-1$
	public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT"; //$NON-NLS-1$
	public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND"; //$NON-NLS-1$
	public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT"; //$NON-NLS-1$
	public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE"; //$NON-NLS-1$
	public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN"; //$NON-NLS-1$
	/**
	 * Keys with an ENUM segment (chart type, chart subtype, tab type, report layout) hold short
	 * display labels rather than error text. VIEW_CHART_TYPE_ENUM_NONE and VIEW_TAB_TYPE_ENUM_NONE
	 * map to the same Korean word. Equal text under two different keys is allowed and is not a
	 * duplicate-key problem.
	 */
	public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE"; //$NON-NLS-1$
	public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA"; //$NON-NLS-1$
	/**
	 * The VIEW_DUPLICATE text takes two arguments: {0} sits where the view type goes in the
	 * sentence and {1} follows the ID label. A caller formatting it must therefore pass the type
	 * first and the ID second.
	 */
	public static final String VIEW_DUPLICATE = "VIEW_DUPLICATE"; //$NON-NLS-1$
	public static final String REPORT_UNHANDLED_CRITERIA = "REPORT_UNHANDLED_CRITERIA"; //$NON-NLS-1$
	public static final String VIEW_CHART_TYPE_ENUM_SCATTER = "VIEW_CHART_TYPE_ENUM_SCATTER"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_GEOMETRY = "FMT_UNHANDLED_GEOMETRY"; //$NON-NLS-1$
	public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED"; //$NON-NLS-1$
	public static final String VIEW_UNHANDLED_HEADER_FORMAT = "VIEW_UNHANDLED_HEADER_FORMAT"; //$NON-NLS-1$
	public static final String FILTER_DUPLICATE_ADDED = "FILTER_DUPLICATE_ADDED"; //$NON-NLS-1$
	/**
	 * The percent sign in this key's text is a literal character; MessageFormat gives it no
	 * meaning, unlike String.format.
	 */
	public static final String VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED"; //$NON-NLS-1$
	public static final String CHT_UNHANDLED_FORMAT = "CHT_UNHANDLED_FORMAT"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_CELL_PROP = "FMT_UNHANDLED_CELL_PROP"; //$NON-NLS-1$
	public static final String UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR"; //$NON-NLS-1$
	/**
	 * The four REPORT_LAYOUT_ENUM keys (table above, below, right of and left of the chart) are
	 * spread through the table rather than grouped. Row order has no effect on lookup, so new keys
	 * can be added anywhere.
	 */
	public static final String REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_MISC = "FMT_UNHANDLED_MISC"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_IMAGE = "FMT_UNHANDLED_IMAGE"; //$NON-NLS-1$
	public static final String VIEW_MISSING_CRITERIA_COLUMN = "VIEW_MISSING_CRITERIA_COLUMN"; //$NON-NLS-1$
	public static final String COLUMN_FORMULA_NOT_CHANGEABLE = "COLUMN_FORMULA_NOT_CHANGEABLE"; //$NON-NLS-1$
	public static final String TBL_UNHANDLED_SECTION_FMT = "TBL_UNHANDLED_SECTION_FMT"; //$NON-NLS-1$
	public static final String FMT_INCOMPLETE_FOR = "FMT_INCOMPLETE_FOR"; //$NON-NLS-1$
	public static final String VIEW_UNHANDLED_SUBTOTAL_POSITION = "VIEW_UNHANDLED_SUBTOTAL_POSITION"; //$NON-NLS-1$
	public static final String REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART"; //$NON-NLS-1$
	public static final String COLUMN_UNHANDLED_FORMULA_EXPRESSION = "COLUMN_UNHANDLED_FORMULA_EXPRESSION"; //$NON-NLS-1$
	public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD"; //$NON-NLS-1$
	public static final String FMT_DUPLICATE_STOPLIGHT_THRESHOLDS = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_WRITEBACK = "FMT_UNHANDLED_WRITEBACK"; //$NON-NLS-1$
	public static final String FILTER_INCOMPLETE_FOR_COLUMN = "FILTER_INCOMPLETE_FOR_COLUMN"; //$NON-NLS-1$
	public static final String REPORT_PRIM_SA_UNDELETABLE = "REPORT_PRIM_SA_UNDELETABLE"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_ACTION_LINKS = "FMT_UNHANDLED_ACTION_LINKS"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_STOPLIGHT_EXPR = "FMT_UNHANDLED_STOPLIGHT_EXPR"; //$NON-NLS-1$
	public static final String FILTER_INVALID = "FILTER_INVALID"; //$NON-NLS-1$
	public static final String TBL_UNHANDLED_DUPLICATE_LAYER = "TBL_UNHANDLED_DUPLICATE_LAYER"; //$NON-NLS-1$
	public static final String REPORT_UNHANDLED_PROMPTS = "REPORT_UNHANDLED_PROMPTS"; //$NON-NLS-1$
	public static final String COLUMN_UNHANDLED_DIM_SELECTIONS = "COLUMN_UNHANDLED_DIM_SELECTIONS"; //$NON-NLS-1$
	/**
	 * NO_COLUMN_SORT takes one argument, {0}, placed after the colon at the end of the message.
	 */
	public static final String NO_COLUMN_SORT = "NO_COLUMN_SORT"; //$NON-NLS-1$
	public static final String OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE"; //$NON-NLS-1$
	public static final String OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT"; //$NON-NLS-1$
	public static final String VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE"; //$NON-NLS-1$
	public static final String REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE"; //$NON-NLS-1$
	public static final String COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA"; //$NON-NLS-1$
	/**
	 * FILTER_INVALID_VARIABLE_SYNTAX places its single argument at the very end of the message,
	 * after a space.
	 */
	public static final String FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX"; //$NON-NLS-1$
	public static final String VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS"; //$NON-NLS-1$
	public static final String TBL_NO_MEASURES = "TBL_NO_MEASURES"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT"; //$NON-NLS-1$
	/**
	 * COLUMN_DUPLICATE_HIER_COL is a two-sentence message with no placeholder. Messages like this
	 * can be shown straight from getString without a formatting step.
	 */
	public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL"; //$NON-NLS-1$
	/**
	 * FMT_INVALID_STOPLIGHT_THRESHOLDS takes two arguments, {0} and {1}, which appear side by side
	 * with only a space between them.
	 */
	public static final String FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS"; //$NON-NLS-1$
	public static final String VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA"; //$NON-NLS-1$
	public static final String VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND"; //$NON-NLS-1$
	public static final String CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE"; //$NON-NLS-1$
	public static final String VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT"; //$NON-NLS-1$
	public static final String FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX"; //$NON-NLS-1$
	public static final String OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR"; //$NON-NLS-1$
	public static final String TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND"; //$NON-NLS-1$
	public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL"; //$NON-NLS-1$
	public static final String TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART"; //$NON-NLS-1$
	/**
	 * UNHANDLED_COLUMN, like VIEW_DUPLICATE, puts {0} where the type goes and {1} after the ID
	 * label, so argument order matters for it too.
	 */
	public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN"; //$NON-NLS-1$
	public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR"; //$NON-NLS-1$
	public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE"; //$NON-NLS-1$
	public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT"; //$NON-NLS-1$
	public static final String OBJECT_NOT_REPORT = "OBJECT_NOT_REPORT"; //$NON-NLS-1$
	public static final String UNHANDLED_EXPRESSION = "UNHANDLED_EXPRESSION"; //$NON-NLS-1$
	public static final String REPORT_UNHANDLED_VIEW = "REPORT_UNHANDLED_VIEW"; //$NON-NLS-1$
	public static final String VIEW_CHART_SUBTYPE_ENUM_BASIC = "VIEW_CHART_SUBTYPE_ENUM_BASIC"; //$NON-NLS-1$
	public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT = "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT"; //$NON-NLS-1$
	public static final String VIEW_CHART_TYPE_ENUM_BAR = "VIEW_CHART_TYPE_ENUM_BAR"; //$NON-NLS-1$
	public static final String COLUMN_NOT_FOUND = "COLUMN_NOT_FOUND"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_STOPLIGHT_OPER = "FMT_UNHANDLED_STOPLIGHT_OPER"; //$NON-NLS-1$
	public static final String REPORT_UNHANDLED_VIEW_TYPE = "REPORT_UNHANDLED_VIEW_TYPE"; //$NON-NLS-1$
	public static final String REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE"; //$NON-NLS-1$
	public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART"; //$NON-NLS-1$
	public static final String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER"; //$NON-NLS-1$
	/**
	 * The single {0} in VIEW_MISSING sits where the view's ID belongs in the sentence.
	 */
	public static final String VIEW_MISSING = "VIEW_MISSING"; //$NON-NLS-1$
	public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT"; //$NON-NLS-1$
	public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE"; //$NON-NLS-1$
	public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB"; //$NON-NLS-1$
	public static final String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML"; //$NON-NLS-1$
	public static final String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE"; //$NON-NLS-1$
	public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED"; //$NON-NLS-1$
	public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR"; //$NON-NLS-1$
	public static final String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS"; //$NON-NLS-1$
	public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT"; //$NON-NLS-1$
	public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART"; //$NON-NLS-1$
	public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED"; //$NON-NLS-1$
	public static final String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT"; //$NON-NLS-1$
	public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR"; //$NON-NLS-1$
	public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE"; //$NON-NLS-1$
	/**
	 * A key added to contents needs a matching constant here if callers are to refer to it by
	 * name. A constant with no matching row makes getString fall back to the parent bundles, and
	 * it throws MissingResourceException if none of them has the key.
	 */
	public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE"; //$NON-NLS-1$
}
