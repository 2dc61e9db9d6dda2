/*
 * Supplies Serbian Cyrillic text for the user interface under fixed string keys, as a
 * ListResourceBundle whose whole key/value table is built once into a static array when the class
 * initializes. ResourceBundle finds this class for the "sr" locale through the "_sr" suffix on the
 * base name BLAFBundle. On the first lookup it calls getContents and indexes the pairs by key.
 * Keys not found here go to the parent bundle, if one exists. Each value is either a plain String
 * with numbered placeholders such as {0} or an object built by
 * EscapedTextFactory.createEscapedText with the "text/html" type, so callers should fetch values
 * with getObject.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

import oracle.cabo.ui.io.EscapedTextFactory;

/**
 * Every createEscapedText call in the table runs once, during static initialization of this class,
 * so the values are shared by every lookup. Entries that take arguments ({0}, {1} and so on) are
 * stored as plain Strings and not through the factory. For example, "NAVBAR_MULTI_BACK_TEXT" maps
 * to "Претходно {0}" and "HGRID_NAV_CELL_FORMAT" to a five-argument pattern. Validation messages
 * use two token styles: most use %value% and %label% (and %pattern% for dates and times), and the
 * DECIMAL_VALIDATION_FORMAT_LESS_* and _MORE_* entries use {value} and {label}. An edited entry
 * should keep its own style. Keys and values must be non-null, because ListResourceBundle rejects
 * a null in either place with a NullPointerException when it builds its lookup table.
 */
public class BLAFBundle_sr extends ListResourceBundle
{
  // Fields
  static final Object[][] contents =
  { {"GO_BUTTON_TEXT",                EscapedTextFactory.createEscapedText("text/html", "Иди")},
    {"APPLICATION_SWITCHER_TITLE",    EscapedTextFactory.createEscapedText("text/html", "Промена апликације")},

    {"APPLICATION_SWITCHER_ALT_GOTO", EscapedTextFactory.createEscapedText("text/html", "Иди на изабрану апликацију")},
    {"BROWSE_MENU_TITLE",             EscapedTextFactory.createEscapedText("text/html", "Претраживање")},
    {"BROWSE_MENU_CATEGORY_TITLE",    EscapedTextFactory.createEscapedText("text/html", "Категорије")},

    {"BROWSE_MENU_ITEM_TITLE",        EscapedTextFactory.createEscapedText("text/html", "Ставке")},
    {"TIP_LABEL",                     EscapedTextFactory.createEscapedText("text/html", "САВЕТ")},
    {"TABLE_SELECT_COLUMN",           EscapedTextFactory.createEscapedText("text/html", "Избор")},

    {"TABLE_DETAIL_COLUMN",            EscapedTextFactory.createEscapedText("text/html", "Детаљи")},
    {"TABLE_FOCUS_COLUMN",            EscapedTextFactory.createEscapedText("text/html", "Фокус")},

    {"SORTED_ASCENDING",              EscapedTextFactory.createEscapedText("text/html", "Сортирано према растућем распореду")},

    {"SORTED_DESCENDING",             EscapedTextFactory.createEscapedText("text/html", "Сортирано према опадајућем распореду")},
    {"NAVBAR_SINGLE_BACK_TEXT",       EscapedTextFactory.createEscapedText("text/html", "На&зад")}, // note amp

    {"NAVBAR_SINGLE_NEXT_TEXT",       EscapedTextFactory.createEscapedText("text/html", "Даљ&е")}, // note amp

    {"NAVBAR_SINGLE_CONTINUE_TEXT",   EscapedTextFactory.createEscapedText("text/html", "&Наставак")},
    {"NAVBAR_MULTI_BACK_TEXT",        "Претходно {0}"},
    {"NAVBAR_MULTI_NEXT_TEXT",        "Следеће {0}"},

    {"NAVBAR_MULTI_DISABLED_NEXT_TEXT",   EscapedTextFactory.createEscapedText("text/html", "Следеће")},
    {"NAVBAR_MULTI_DISABLED_BACK_TEXT",   EscapedTextFactory.createEscapedText("text/html", "Претходно")},
    {"NAVBAR_PREVIOUS_TEXT",          EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте видели претходни скуп")},

    {"NAVBAR_NEXT_TEXT",              EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте видели следећи скуп")},
    {"NAVBAR_PREVIOUS_DISABLED_TEXT", EscapedTextFactory.createEscapedText("text/html", "Претходна функционалност је онемогућена")},

    {"NAVBAR_NEXT_DISABLED_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Следећа функционалност је онемогућена")},
    {"NAVBAR_CHOICE_TEXT",            EscapedTextFactory.createEscapedText("text/html", "Избор скупа записа")},
    {"NAVBAR_EARLIER_ROWS_TEXT",      "Пре {0}"},

    {"NAVBAR_LATER_ROWS_TEXT_TEXT",   "После {0}"},
    {"NAVBAR_PREVIOUS_ROWS_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Претходно...")},

    {"NAVBAR_MORE_ROWS_TEXT",         EscapedTextFactory.createEscapedText("text/html", "Више...")},
    {"NAVBAR_SHOW_ALL",               "Прикажи све {0}"},
    {"NAVBAR_SINGLE_FORMAT",          "{0} {1}{2}{3}"},

    {"NAVBAR_MULTI_FORMAT",           "{0}-{1}{2}{3}"},
    {"NAVBAR_STRING_RANGE_FORMAT",    "{0} - {1}"},
    {"NAVBAR_STEP_TEXT",              EscapedTextFactory.createEscapedText("text/html", "Корак")},

    {"NAVBAR_OF_TEXT",                EscapedTextFactory.createEscapedText("text/html", " од ")},
    {"TABLE_ADD_ROW_SINGLE_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Додај један ред")},
    {"TABLE_ADD_ROW_MULTI_TEXT",      "Додај редове ({0}) "},

    {"TABLE_TOTAL_ROW_BUTTON_TEXT",    EscapedTextFactory.createEscapedText("text/html", "Поново израчунај")},
    {"TABLE_TOTAL_ROW_TEXT",          EscapedTextFactory.createEscapedText("text/html", "Укупно")},
    {"ERROR_ICON_TEXT",               EscapedTextFactory.createEscapedText("text/html", "Грешка")},

    {"WARNING_ICON_TEXT",             EscapedTextFactory.createEscapedText("text/html", "Упозорење")},
    {"INFO_ICON_TEXT",                EscapedTextFactory.createEscapedText("text/html", "Информације")},
    {"REQUIRED_ICON_TEXT",            EscapedTextFactory.createEscapedText("text/html", "Обавезно")},

    {"FOLDER_ICON_TEXT",              EscapedTextFactory.createEscapedText("text/html", "Директоријум")},
    {"REQUIRED_KEY",                  EscapedTextFactory.createEscapedText("text/html", "Означава обавезно поље")},
    {"CALENDAR_PREVIOUS_MONTH_TIP",   EscapedTextFactory.createEscapedText("text/html", "Претходни месец")},

    {"CALENDAR_NEXT_MONTH_TIP",       EscapedTextFactory.createEscapedText("text/html", "Следећи месец")},
    {"CALENDAR_MONTH_CHOICE",         EscapedTextFactory.createEscapedText("text/html", "Одаберите месец")},
    {"CALENDAR_YEAR_CHOICE",          EscapedTextFactory.createEscapedText("text/html", "Одаберите годину")},

    {"CALENDAR_TITLE_FORMAT",         "{0} {1}"},
    {"CANCEL_BUTTON_LABEL",           EscapedTextFactory.createEscapedText("text/html", "&Одустани")},
    {"APPLY_BUTTON_LABEL",            EscapedTextFactory.createEscapedText("text/html", "&Примени")},

    {"CALENDAR_DIALOG_TITLE",         EscapedTextFactory.createEscapedText("text/html", "Изаберите датум")},

    {"CALENDAR_DIALOG_EARLIER",       "Пре {0}"},
    {"CALENDAR_DIALOG_LATER",         "После {0}"},

    {"DATE_BUTTON_TIP",               EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте приступили бирачу датума")},
    {"DATE_BUTTON_TEXT",              EscapedTextFactory.createEscapedText("text/html", "Изаберите")},
    {"COLOR_DIALOG_TITLE",            EscapedTextFactory.createEscapedText("text/html", "Избор боје")},

    {"COLOR_FORMAT_TRANSPARENT",      EscapedTextFactory.createEscapedText("text/html", "Провидно")},
    {"COLOR_DIALOG_PROMPT",           EscapedTextFactory.createEscapedText("text/html", "Боја")},
    {"COLOR_BUTTON_TIP",              EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте приступили бирачу боје")},

    {"COLOR_VALIDATION_FORMAT",       EscapedTextFactory.createEscapedText("text/html", "Вредност \"%value%\" у \"%label%\" није боја.")},
    {"DEFAULT_VALIDATION_FORMAT",     EscapedTextFactory.createEscapedText("text/html", "Неважећа вредност: \"%value%\" у \"%label%\".")},
    {"NONEMPTY_VALIDATION_FORMAT",    EscapedTextFactory.createEscapedText("text/html", "Вредност за \"%label%\" мора да се унесе.")},

    {"DECIMAL_VALIDATION_FORMAT",            EscapedTextFactory.createEscapedText("text/html", "Вредност \"%value%\" у \"%label%\" није број.")},
    {"DECIMAL_VALIDATION_FORMAT_LESS_INT_DIGITS",    EscapedTextFactory.createEscapedText("text/html", "Вредност \"{value}\" у \"{label}\" садржи превише целих бројева.")},
    {"DECIMAL_VALIDATION_FORMAT_LESS_FRACT_DIGITS",  EscapedTextFactory.createEscapedText("text/html", "Вредност \"{value}\" у \"{label}\" садржи превише децималних бројева.")},
    {"DECIMAL_VALIDATION_FORMAT_LESS_VALUE",         EscapedTextFactory.createEscapedText("text/html", "Вредност \"{value}\" у \"{label}\" је превелика.")},
    {"DECIMAL_VALIDATION_FORMAT_MORE_VALUE",         EscapedTextFactory.createEscapedText("text/html", "Вредност \"{value}\" у \"{label}\" је сувише мала.")},

    {"DATE_VALIDATION_FORMAT",        EscapedTextFactory.createEscapedText("text/html", "Вредност \"%value%\" у \"%label%\" није датум форматиран као \"%pattern%\".")},
    {"TIME_VALIDATION_FORMAT",        EscapedTextFactory.createEscapedText("text/html", "Вредност \"%value%\" у \"%label%\" није време форматирано као \"%pattern%\".")},
    {"DATE_TIME_VALIDATION_FORMAT",   EscapedTextFactory.createEscapedText("text/html", "Вредност \"%value%\" у \"%label%\" није датум и време форматирано као \"%pattern%\".")},
    {"UTF8_VALIDATION_FORMAT",        EscapedTextFactory.createEscapedText("text/html", "Вредност \"%value%\" у \"%label%\" је предугачка.")},

    {"FORM_SUBMIT_ERRORS",            EscapedTextFactory.createEscapedText("text/html", "Неуспешне провере исправности форме:")},
    {"HIDE_SHOW_DISCLOSED",           EscapedTextFactory.createEscapedText("text/html", "Сакриј")},
    {"HIDE_SHOW_UNDISCLOSED",         EscapedTextFactory.createEscapedText("text/html", "Прикажи")},

    {"HIDE_SHOW_DISCLOSED_ALT",       EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте сакрили информације")},
    {"HIDE_SHOW_UNDISCLOSED_ALT",     EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте приказали информације")},
    {"MESSAGE_BOX_LIST_FORMAT",       " - {0}"},

    {"STATUS_SELECTED",               EscapedTextFactory.createEscapedText("text/html", "Изабрано")},
    {"ERROR_MESSAGE_TEXT",            EscapedTextFactory.createEscapedText("text/html", "Грешка")},
    {"WARNING_MESSAGE_TEXT",          EscapedTextFactory.createEscapedText("text/html", "Упозорење")},

    {"INFORMATION_MESSAGE_TEXT",      EscapedTextFactory.createEscapedText("text/html", "Информације")},
    {"CONFIRMATION_MESSAGE_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Потврда")},
    {"PROCESSING_MESSAGE_TEXT",       EscapedTextFactory.createEscapedText("text/html", "Обрада")},

    {"SHUTTLE_NO_ITEMS_FEEDBACK",            EscapedTextFactory.createEscapedText("text/html", "Нема ставки за премештање.")},
    {"SHUTTLE_NO_ITEM_SELECTED_FEEDBACK",    EscapedTextFactory.createEscapedText("text/html", "Прво изаберите ставке за премештање.")},

    {"SHUTTLE_DESCRIPTION_LABEL",     EscapedTextFactory.createEscapedText("text/html", "Опис")},
    {"SHUTTLE_MOVE_ALL_ALT",          EscapedTextFactory.createEscapedText("text/html", "Премести све ставке на другу листу")},
    {"SHUTTLE_MOVE_ALT",              EscapedTextFactory.createEscapedText("text/html", "Премести изабране ставке на другу листу")},

    {"SHUTTLE_REMOVE_ALL_ALT",        EscapedTextFactory.createEscapedText("text/html", "Уклони све ставке са листе")},
    {"SHUTTLE_REMOVE_ALT",            EscapedTextFactory.createEscapedText("text/html", "Уклони изабране ставке са листе")},

    {"SHUTTLE_MOVE_ALL_TXT",          EscapedTextFactory.createEscapedText("text/html", "Премести све")},
    {"SHUTTLE_MOVE_TXT",              EscapedTextFactory.createEscapedText("text/html", "Премести")},
    {"SHUTTLE_REMOVE_ALL_TXT",        EscapedTextFactory.createEscapedText("text/html", "Уклони све")},

    {"SHUTTLE_REMOVE_TXT",            EscapedTextFactory.createEscapedText("text/html", "Уклони")},
    {"SHUTTLE_REORDER_UP_ALL_ALT",    EscapedTextFactory.createEscapedText("text/html", "Премести изабране ставке на врх листе")},
    {"SHUTTLE_REORDER_UP_ALT",        EscapedTextFactory.createEscapedText("text/html", "Премести изабране ставке за место више на листи")},

    {"SHUTTLE_REORDER_DOWN_ALL_ALT",  EscapedTextFactory.createEscapedText("text/html", "Премести изабране ставке на дно листе")},
    {"SHUTTLE_REORDER_DOWN_ALT",      EscapedTextFactory.createEscapedText("text/html", "Премести изабране ставке за место ниже на листи")},
    {"SHUTTLE_REORDER_UP_ALL",        EscapedTextFactory.createEscapedText("text/html", "Врх")},
    {"SHUTTLE_REORDER_UP",            EscapedTextFactory.createEscapedText("text/html", "Горе")},

    {"SHUTTLE_REORDER_DOWN_ALL",      EscapedTextFactory.createEscapedText("text/html", "Дно")},
    {"SHUTTLE_REORDER_DOWN",          EscapedTextFactory.createEscapedText("text/html", "Доле")},
    {"SKIP_PAST_NAVIGATION_TXT",      EscapedTextFactory.createEscapedText("text/html", "Прескочи навигационе елементе и пређи директно на садржај")},

    {"SKIP_CURRENT_NAVIGATION_BLOCK_TEXT",  "Прескочи све {0}"},
    {"GLOBAL_BUTTON_BAR_BLOCK_TITLE",   EscapedTextFactory.createEscapedText("text/html", "Глобална дугмад")},
    {"TAB_BAR_BLOCK_TITLE",             EscapedTextFactory.createEscapedText("text/html", "Навигациони елементи првог нивоа")},

    {"GLOBAL_HEADER_BLOCK_TITLE",       EscapedTextFactory.createEscapedText("text/html", "Навигациони елементи другог нивоа")},
    {"SIDE_NAV_BAR_BLOCK_TITLE",        EscapedTextFactory.createEscapedText("text/html", "Навигациони елементи трећег нивоа")},
    {"SUB_TAB_BAR_BLOCK_TITLE",         EscapedTextFactory.createEscapedText("text/html", "Навигациони елементи четвртог нивоа")},

    {"PROCESSING_ICON_FORMAT",          "{0}% завршено"},
    {"PROCESSING_CHECK_TXT",            EscapedTextFactory.createEscapedText("text/html", "Освежавање статуса поступка")},
    {"QUICK_LINKS_RETURN_TOP_ALT",      EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте прешли на врх странице")},

    {"QUICK_LINKS_RETURN_TOP_TXT",      EscapedTextFactory.createEscapedText("text/html", "Повратак на врх")},
    {"QUICK_LINKS_ALT_FORMAT",          "Изаберите да бисте прешли на \"{0}\" унутар странице"},

    {"TRAIN_VISITED_TEXT",              "{0}: претходно посећен корак"},
    {"TRAIN_ACTIVE_TEXT",               "{0}: активни корак"},
    {"TRAIN_NEXT_TEXT",                 "{0}: следећи корак"},

    {"TRAIN_MORE_TEXT",                 EscapedTextFactory.createEscapedText("text/html", "Више")},
    {"TRAIN_PREVIOUS_TEXT",             EscapedTextFactory.createEscapedText("text/html", "Претходно")},
    {"TAB_ACTIVE_TEXT",                 "{0}: тренутно изабрана картица"},

    {"TAB_ENABLED_TEXT",                "{0}: прелазак на ову картицу"},
    {"TAB_DISABLED_TEXT",               "{0}: онемогућена картица"},
    {"TABLE_SELECT_ALL_TEXT",           EscapedTextFactory.createEscapedText("text/html", "Изабери све")},

    {"TABLE_SELECT_NONE_TEXT",          EscapedTextFactory.createEscapedText("text/html", "Без избора")},
    {"TABLE_EXPAND_ALL_TEXT",           EscapedTextFactory.createEscapedText("text/html", "Развиј све")},
    {"TABLE_COLLAPSE_ALL_TEXT",         EscapedTextFactory.createEscapedText("text/html", "Скупи све")},

    {"TABLE_SHOW_ALL_DETAILS_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Прикажи све детаље")},
    {"TABLE_HIDE_ALL_DETAILS_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Сакриј све детаље")},
    {"HGRID_EXPAND_ALT",                EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте развили")},

    {"HGRID_COLLAPSE_ALT",              EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте скупили")},
    {"HGRID_DISABLED_COLLAPSE_ALT",     EscapedTextFactory.createEscapedText("text/html", "Чвор је развијен")},
    {"HGRID_FOCUS_ALT",                 EscapedTextFactory.createEscapedText("text/html", "Изаберите да бисте фокусирали")},

    {"HGRID_BREADCRUMB_START_ALT",      EscapedTextFactory.createEscapedText("text/html", "Почетак хијерархијске путање")},
    {"HGRID_NAV_CELL_FORMAT",           "{0}{1} {2} {3} од {4}"},
    {"HGRID_NAV_CELL_FORMAT_T_C",       "{0}: {1} {2} од {3}"},

    {"HGRID_NAV_CELL_FORMAT_NT_C",      "{0} {1} од {2}"},
    {"HGRID_NAV_CELL_FORMAT_T_NC",      "{0}: {1} {2}"},
    {"HGRID_NAV_CELL_FORMAT_NT_NC",     "{0} {1}"},

    {"NODE_LEVEL_TEXT",                 "Ниво {0}"},
    {"SEARCH_AND_SELECT_FORMAT",        "Претрага и избор: {0}"},

    {"SEARCH_TEXT",                     EscapedTextFactory.createEscapedText("text/html", "Претрага")},
    {"SIMPLE_SEARCH_TEXT",              EscapedTextFactory.createEscapedText("text/html", "Једноставна претрага")},
    {"ADVANCED_SEARCH_TEXT",            EscapedTextFactory.createEscapedText("text/html", "Напредна претрага")},

    {"SEARCH_BY_TEXT",                  EscapedTextFactory.createEscapedText("text/html", "Претражи по")},
    {"SEARCH_FIELD_SHORT_DESC_TEXT",    EscapedTextFactory.createEscapedText("text/html", "Услов претраживања")},
    {"RESULTS_TEXT",                    EscapedTextFactory.createEscapedText("text/html", "Резултати")},

    {"LOV_BUTTON_TEXT",                 EscapedTextFactory.createEscapedText("text/html", "Пронађи")},
    {"LOV_SELECT_COLUMN_TEXT",          EscapedTextFactory.createEscapedText("text/html", "Брзи избор")},
    {"LOV_CHOICE_MORE_OPTION",          EscapedTextFactory.createEscapedText("text/html", "Више...")},

    {"NO_FRAMES_MESSAGE_TEXT",          EscapedTextFactory.createEscapedText("text/html", "Ваш претраживач не подржава оквире. За ову функционалност је обавезна подршка за оквире")},
    {"READONLY_CHECKBOX_CHECKED_ALT",   EscapedTextFactory.createEscapedText("text/html", "Поље за потврду Само за читање је означено")},
    {"READONLY_CHECKBOX_NOT_CHECKED_ALT", EscapedTextFactory.createEscapedText("text/html", "Поље за потврду Само за читање није означено")},
    {"READONLY_RADIOBUTTON_CHECKED_ALT", EscapedTextFactory.createEscapedText("text/html", "Поље за потврду Само за читање је означено")},
    {"READONLY_RADIOBUTTON_NOT_CHECKED_ALT", EscapedTextFactory.createEscapedText("text/html", "Поље за потврду Само за читање није означено")},
    {"READONLY_TEXT_INPUT_ALERT",       EscapedTextFactory.createEscapedText("text/html", "Ово поље је само за читање. Када напустите страницу, све промене ће бити поништене.")},
    {"RTE_CUT_BUTTON_TEXT",             EscapedTextFactory.createEscapedText("text/html", "Исеци")},
    {"RTE_COPY_BUTTON_TEXT",            EscapedTextFactory.createEscapedText("text/html", "Копирај")},
    {"RTE_PASTE_BUTTON_TEXT",           EscapedTextFactory.createEscapedText("text/html", "Налепи")},
    {"RTE_BOLD_BUTTON_TEXT",            EscapedTextFactory.createEscapedText("text/html", "Подебљано")},
    {"RTE_ITALIC_BUTTON_TEXT",          EscapedTextFactory.createEscapedText("text/html", "Курзив")},
    {"RTE_UNDERLINE_BUTTON_TEXT",       EscapedTextFactory.createEscapedText("text/html", "Подвучено")},
    {"RTE_BREAK_BUTTON_TEXT",           EscapedTextFactory.createEscapedText("text/html", "Прелом")},
    {"RTE_LEFT_ALIGN_BUTTON_TEXT",      EscapedTextFactory.createEscapedText("text/html", "Поравнај лево")},
    {"RTE_CENTER_ALIGN_BUTTON_TEXT",    EscapedTextFactory.createEscapedText("text/html", "Поравнај по средини")},
    {"RTE_RIGHT_ALIGN_BUTTON_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Поравнај десно")},
    {"RTE_HR_BUTTON_TEXT",              EscapedTextFactory.createEscapedText("text/html", "Водоравна линија")},
    {"RTE_NUMBERING_BUTTON_TEXT",       EscapedTextFactory.createEscapedText("text/html", "Листа редних бројева")},
    {"RTE_BULLETS_BUTTON_TEXT",         EscapedTextFactory.createEscapedText("text/html", "Листа са знаковима за набрајање")},
    {"RTE_DECREASE_INDENT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Смањи увлачење")},
    {"RTE_INCREASE_INDENT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Повећај увлачење")},
    {"RTE_CREATE_HYPERLINK_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Креирај хипервезу")},
    {"RTE_HYPERLINK_POPUP_TEXT",        EscapedTextFactory.createEscapedText("text/html", "Унесите локацију везе (нпр. http://www.sample.example)")},
    {"RTE_CLICK_THRU_URL_BUTTON_TEXT",  EscapedTextFactory.createEscapedText("text/html", "Клик на URL одредишта")},
    {"RTE_UPLOAD_IMAGE_BUTTON_TEXT",    EscapedTextFactory.createEscapedText("text/html", "Отпреми слику")},
    {"RTE_FONT_CHOICE_TEXT",            EscapedTextFactory.createEscapedText("text/html", "Фонт")},
    {"RTE_FONT_SIZE_CHOICE_TEXT",       EscapedTextFactory.createEscapedText("text/html", "Величина фонта")},
    {"RTE_FONT_COLOR_CHOICE_TEXT",      EscapedTextFactory.createEscapedText("text/html", "Боја фонта")},
    {"RTE_CHANGE_TO_RICH_TEXT_MODE",    EscapedTextFactory.createEscapedText("text/html", "Промена на RTF режим")},
    {"RTE_CHANGE_TO_TEXT_MODE",         EscapedTextFactory.createEscapedText("text/html", "Промена на режим обичног текста")},
    {"RTE_HTML_SOURCE",                 EscapedTextFactory.createEscapedText("text/html", "Поглед HTML извора")},
    {"RTE_RICH_TEXT_MODE_MAX_LENGTH_ALERT", EscapedTextFactory.createEscapedText("text/html", "Прекорачили сте максималну дужину поља. Унесите краћу вредност.")},
    {"FRAME_CONTENT",                   EscapedTextFactory.createEscapedText("text/html", "Садржај")},
    {"WINDOW_CREATION_ERROR",           EscapedTextFactory.createEscapedText("text/html", "У претраживачу је примењено блокирање искачућих прозора. Блокирање искачућих прозора омета рад ове апликације. Онемогућите блокирање искачућих прозора или дозволите искачуће прозоре са ове странице.")},
    {"STATUS_DONE",                     EscapedTextFactory.createEscapedText("text/html", "Готово.")},
    {"HD_HIJRAH_CALENDAR",              EscapedTextFactory.createEscapedText("text/html", "Хиџра календар")},
    {"HD_GREGORIAN_CALENDAR",           EscapedTextFactory.createEscapedText("text/html", "Грегоријански календар")}

  };

  // Operations
  @Override
  public Object[][] getContents()
  {
    // Returns the static array itself, so every bundle instance reads the same table.
    // ListResourceBundle copies the pairs into its own map on first use, so a change made to the
    // array after that first lookup does not reach that bundle. When two rows share a key, the
    // later row replaces the earlier one as the pairs are put into that map, so a key should
    // appear once.
    return contents;
  }

}
