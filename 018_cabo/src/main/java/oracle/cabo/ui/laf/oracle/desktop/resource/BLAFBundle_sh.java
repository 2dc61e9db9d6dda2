/*
 * Supplies the Serbo-Croatian (Latin script) user-interface strings for the desktop look and feel
 * as a ListResourceBundle, so ResourceBundle lookup can choose this class by its _sh name suffix
 * for a locale whose language is sh. Keys not listed here resolve through the normal parent-bundle
 * chain. All text lives in one static key/value table, and getContents hands that table to the
 * ListResourceBundle machinery. Most values are wrapped by EscapedTextFactory.createEscapedText
 * with content type text/html. Entries that carry numbered placeholders such as {0} are stored as
 * plain Strings instead, so callers that format them receive a raw pattern rather than a wrapped
 * object.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

import oracle.cabo.ui.io.EscapedTextFactory;

public class BLAFBundle_sh extends ListResourceBundle {
  static final Object[][] contents = {
    {"GO_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Idi")},
    {"APPLICATION_SWITCHER_TITLE", EscapedTextFactory.createEscapedText("text/html", "Promena aplikacije")},
    {"APPLICATION_SWITCHER_ALT_GOTO", EscapedTextFactory.createEscapedText("text/html", "Idi na izabranu aplikaciju")},
    {"BROWSE_MENU_TITLE", EscapedTextFactory.createEscapedText("text/html", "Pretra\u017eivanje")},
    {"BROWSE_MENU_CATEGORY_TITLE", EscapedTextFactory.createEscapedText("text/html", "Kategorije")},
    {"BROWSE_MENU_ITEM_TITLE", EscapedTextFactory.createEscapedText("text/html", "Stavke")},
    {"TIP_LABEL", EscapedTextFactory.createEscapedText("text/html", "SAVET")},

    {"TABLE_SELECT_COLUMN", EscapedTextFactory.createEscapedText("text/html", "Izbor")},
    {"TABLE_DETAIL_COLUMN", EscapedTextFactory.createEscapedText("text/html", "Detalji")},
    {"TABLE_FOCUS_COLUMN", EscapedTextFactory.createEscapedText("text/html", "Fokus")},
    {"SORTED_ASCENDING", EscapedTextFactory.createEscapedText("text/html", "Sortirano prema rastu\u0107em rasporedu")},
    {"SORTED_DESCENDING", EscapedTextFactory.createEscapedText("text/html", "Sortirano prema opadaju\u0107em rasporedu")},
    {"NAVBAR_SINGLE_BACK_TEXT", EscapedTextFactory.createEscapedText("text/html", "Na&zad")},
    {"NAVBAR_SINGLE_NEXT_TEXT", EscapedTextFactory.createEscapedText("text/html", "Dalj&e")},
    {"NAVBAR_SINGLE_CONTINUE_TEXT", EscapedTextFactory.createEscapedText("text/html", "&Nastavak")},

    {"NAVBAR_MULTI_BACK_TEXT", "Prethodno {0}"},
    {"NAVBAR_MULTI_NEXT_TEXT", "Slede\u0107e {0}"},

    {"NAVBAR_MULTI_DISABLED_NEXT_TEXT", EscapedTextFactory.createEscapedText("text/html", "Slede\u0107e")},
    {"NAVBAR_MULTI_DISABLED_BACK_TEXT", EscapedTextFactory.createEscapedText("text/html", "Prethodno")},
    {"NAVBAR_PREVIOUS_TEXT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste videli prethodni skup")},
    {"NAVBAR_NEXT_TEXT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste videli slede\u0107i skup")},
    {"NAVBAR_PREVIOUS_DISABLED_TEXT", EscapedTextFactory.createEscapedText("text/html", "Prethodna funkcionalnost je onemogu\u0107ena")},
    {"NAVBAR_NEXT_DISABLED_TEXT", EscapedTextFactory.createEscapedText("text/html", "Slede\u0107a funkcionalnost je onemogu\u0107ena")},
    {"NAVBAR_CHOICE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Izbor skupa zapisa")},

    {"NAVBAR_EARLIER_ROWS_TEXT", "Pre {0}"},
    {"NAVBAR_LATER_ROWS_TEXT_TEXT", "Posle {0}"},
    {"NAVBAR_PREVIOUS_ROWS_TEXT", EscapedTextFactory.createEscapedText("text/html", "Prethodno...")},
    {"NAVBAR_MORE_ROWS_TEXT", EscapedTextFactory.createEscapedText("text/html", "Vi\u0161e...")},
    {"NAVBAR_SHOW_ALL", "Prika\u017ei sve {0}"},
    {"NAVBAR_SINGLE_FORMAT", "{0} {1}{2}{3}"},
    {"NAVBAR_MULTI_FORMAT", "{0}-{1}{2}{3}"},
    {"NAVBAR_STRING_RANGE_FORMAT", "{0} - {1}"},
    {"NAVBAR_STEP_TEXT", EscapedTextFactory.createEscapedText("text/html", "Korak")},
    {"NAVBAR_OF_TEXT", EscapedTextFactory.createEscapedText("text/html", " od ")},

    {"TABLE_ADD_ROW_SINGLE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Dodaj jedan red")},
    {"TABLE_ADD_ROW_MULTI_TEXT", "Dodaj redove ({0}) "},
    {"TABLE_TOTAL_ROW_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Ponovo izra\u010dunaj")},
    {"TABLE_TOTAL_ROW_TEXT", EscapedTextFactory.createEscapedText("text/html", "Ukupno")},

    {"ERROR_ICON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Gre\u0161ka")},
    {"WARNING_ICON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Upozorenje")},
    {"INFO_ICON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Informacije")},
    {"REQUIRED_ICON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Obavezno")},
    {"FOLDER_ICON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Direktorijum")},
    {"REQUIRED_KEY", EscapedTextFactory.createEscapedText("text/html", "Ozna\u010dava obavezno polje")},
    {"CALENDAR_PREVIOUS_MONTH_TIP", EscapedTextFactory.createEscapedText("text/html", "Prethodni mesec")},
    {"CALENDAR_NEXT_MONTH_TIP", EscapedTextFactory.createEscapedText("text/html", "Slede\u0107i mesec")},
    {"CALENDAR_MONTH_CHOICE", EscapedTextFactory.createEscapedText("text/html", "Odaberite mesec")},
    {"CALENDAR_YEAR_CHOICE", EscapedTextFactory.createEscapedText("text/html", "Odaberite godinu")},
    {"CALENDAR_TITLE_FORMAT", "{0} {1}"},
    {"CANCEL_BUTTON_LABEL", EscapedTextFactory.createEscapedText("text/html", "&Odustani")},
    {"APPLY_BUTTON_LABEL", EscapedTextFactory.createEscapedText("text/html", "&Primeni")},
    {"CALENDAR_DIALOG_TITLE", EscapedTextFactory.createEscapedText("text/html", "Izaberite datum")},
    {"CALENDAR_DIALOG_EARLIER", "Pre {0}"},
    {"CALENDAR_DIALOG_LATER", "Posle {0}"},
    {"DATE_BUTTON_TIP", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste pristupili bira\u010du datuma")},
    {"DATE_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Izaberite")},
    {"COLOR_DIALOG_TITLE", EscapedTextFactory.createEscapedText("text/html", "Izbor boje")},
    {"COLOR_FORMAT_TRANSPARENT", EscapedTextFactory.createEscapedText("text/html", "Providno")},
    {"COLOR_DIALOG_PROMPT", EscapedTextFactory.createEscapedText("text/html", "Boja")},
    {"COLOR_BUTTON_TIP", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste pristupili bira\u010du boje")},
    {"COLOR_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Vrednost \"%value%\" u \"%label%\" nije boja.")},
    {"DEFAULT_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Neva\u017ee\u0107a vrednost: \"%value%\" u \"%label%\".")},
    {"NONEMPTY_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Vrednost za \"%label%\" mora da se unese.")},
    {"DECIMAL_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Vrednost \"%value%\" u \"%label%\" nije broj.")},
    {"DECIMAL_VALIDATION_FORMAT_LESS_INT_DIGITS",
      EscapedTextFactory.createEscapedText("text/html","Vrednost \"{value}\" u \"{label}\" sadr\u017ei previ\u0161e celih brojeva.")},
    {"DECIMAL_VALIDATION_FORMAT_LESS_FRACT_DIGITS",
      EscapedTextFactory.createEscapedText("text/html","Vrednost \"{value}\" u \"{label}\" sadr\u017ei previ\u0161e decimalnih brojeva.")},
    {"DECIMAL_VALIDATION_FORMAT_LESS_VALUE",
      EscapedTextFactory.createEscapedText("text/html","Vrednost \"{value}\" u \"{label}\" je prevelika.")},
    {"DECIMAL_VALIDATION_FORMAT_MORE_VALUE",
      EscapedTextFactory.createEscapedText("text/html","Vrednost \"{value}\" u \"{label}\" je suvi\u0161e mala.")},
    {"DATE_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Vrednost \"%value%\" u \"%label%\" nije datum formatiran kao \"%pattern%\".")},
    {"TIME_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Vrednost \"%value%\" u \"%label%\" nije vreme formatirano kao \"%pattern%\".")},
    {"DATE_TIME_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Vrednost \"%value%\" u \"%label%\" nije datum i vreme formatirano kao \"%pattern%\".")},
    {"UTF8_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "Vrednost \"%value%\" u \"%label%\" je preduga\u010dka.")},
    {"FORM_SUBMIT_ERRORS", EscapedTextFactory.createEscapedText("text/html", "Neuspe\u0161ne provere ispravnosti forme:")},
    {"HIDE_SHOW_DISCLOSED", EscapedTextFactory.createEscapedText("text/html", "Sakrij")},
    {"HIDE_SHOW_UNDISCLOSED", EscapedTextFactory.createEscapedText("text/html", "Prika\u017ei")},
    {"HIDE_SHOW_DISCLOSED_ALT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste sakrili informacije")},
    {"HIDE_SHOW_UNDISCLOSED_ALT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste prikazali informacije")},
    {"MESSAGE_BOX_LIST_FORMAT", " - {0}"},
    {"STATUS_SELECTED", EscapedTextFactory.createEscapedText("text/html", "Izabrano")},
    {"ERROR_MESSAGE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Gre\u0161ka")},
    {"WARNING_MESSAGE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Upozorenje")},
    {"INFORMATION_MESSAGE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Informacije")},
    {"CONFIRMATION_MESSAGE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Potvrda")},
    {"PROCESSING_MESSAGE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Obrada")},

    {"SHUTTLE_NO_ITEMS_FEEDBACK", EscapedTextFactory.createEscapedText("text/html", "Nema stavki za preme\u0161tanje.")},
    {"SHUTTLE_NO_ITEM_SELECTED_FEEDBACK", EscapedTextFactory.createEscapedText("text/html", "Prvo izaberite stavke za preme\u0161tanje.")},

    {"SHUTTLE_DESCRIPTION_LABEL", EscapedTextFactory.createEscapedText("text/html", "Opis")},

    {"SHUTTLE_MOVE_ALL_ALT", EscapedTextFactory.createEscapedText("text/html", "Premesti sve stavke na drugu listu")},
    {"SHUTTLE_MOVE_ALT", EscapedTextFactory.createEscapedText("text/html", "Premesti izabrane stavke na drugu listu")},
    {"SHUTTLE_REMOVE_ALL_ALT", EscapedTextFactory.createEscapedText("text/html", "Ukloni sve stavke sa liste")},
    {"SHUTTLE_REMOVE_ALT", EscapedTextFactory.createEscapedText("text/html", "Ukloni izabrane stavke sa liste")},

    {"SHUTTLE_MOVE_ALL_TXT", EscapedTextFactory.createEscapedText("text/html", "Premesti sve")},
    {"SHUTTLE_MOVE_TXT", EscapedTextFactory.createEscapedText("text/html", "Premesti")},
    {"SHUTTLE_REMOVE_ALL_TXT", EscapedTextFactory.createEscapedText("text/html", "Ukloni sve")},
    {"SHUTTLE_REMOVE_TXT", EscapedTextFactory.createEscapedText("text/html", "Ukloni")},
    {"SHUTTLE_REORDER_UP_ALL_ALT", EscapedTextFactory.createEscapedText("text/html", "Premesti izabrane stavke na vrh liste")},
    {"SHUTTLE_REORDER_UP_ALT", EscapedTextFactory.createEscapedText("text/html", "Premesti izabrane stavke za mesto vi\u0161e na listi")},
    {"SHUTTLE_REORDER_DOWN_ALL_ALT", EscapedTextFactory.createEscapedText("text/html", "Premesti izabrane stavke na dno liste")},
    {"SHUTTLE_REORDER_DOWN_ALT", EscapedTextFactory.createEscapedText("text/html", "Premesti izabrane stavke za mesto ni\u017ee na listi")},

    {"SHUTTLE_REORDER_UP_ALL", EscapedTextFactory.createEscapedText("text/html", "Vrh")},
    {"SHUTTLE_REORDER_UP", EscapedTextFactory.createEscapedText("text/html", "Gore")},
    {"SHUTTLE_REORDER_DOWN_ALL", EscapedTextFactory.createEscapedText("text/html", "Dno")},
    {"SHUTTLE_REORDER_DOWN", EscapedTextFactory.createEscapedText("text/html", "Dole")},
    {"SKIP_PAST_NAVIGATION_TXT", EscapedTextFactory.createEscapedText("text/html", "Presko\u010di navigacione elemente i pre\u0111i direktno na sadr\u017eaj")},
    {"SKIP_CURRENT_NAVIGATION_BLOCK_TEXT", "Presko\u010di sve {0}"},
    {"GLOBAL_BUTTON_BAR_BLOCK_TITLE", EscapedTextFactory.createEscapedText("text/html","Globalna dugmad")},
    {"TAB_BAR_BLOCK_TITLE", EscapedTextFactory.createEscapedText("text/html","Navigacioni elementi prvog nivoa")},
    {"GLOBAL_HEADER_BLOCK_TITLE", EscapedTextFactory.createEscapedText("text/html","Navigacioni elementi drugog nivoa")},
    {"SIDE_NAV_BAR_BLOCK_TITLE", EscapedTextFactory.createEscapedText("text/html","Navigacioni elementi tre\u0107eg nivoa")},
    {"SUB_TAB_BAR_BLOCK_TITLE", EscapedTextFactory.createEscapedText("text/html","Navigacioni elementi \u010detvrtog nivoa")},

    {"PROCESSING_ICON_FORMAT", "{0}% zavr\u0161eno"},
    {"PROCESSING_CHECK_TXT", EscapedTextFactory.createEscapedText("text/html", "Osve\u017eavanje statusa postupka")},
    {"QUICK_LINKS_RETURN_TOP_ALT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste pre\u0161li na vrh stranice")},
    {"QUICK_LINKS_RETURN_TOP_TXT", EscapedTextFactory.createEscapedText("text/html", "Povratak na vrh")},
    {"QUICK_LINKS_ALT_FORMAT", "Izaberite da biste pre\u0161li na \"{0}\" unutar stranice"},

    {"TRAIN_VISITED_TEXT", "{0}: prethodno pose\u0107en korak"},
    {"TRAIN_ACTIVE_TEXT", "{0}: aktivni korak"},
    {"TRAIN_NEXT_TEXT", "{0}: slede\u0107i korak"},
    {"TRAIN_MORE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Vi\u0161e")},
    {"TRAIN_PREVIOUS_TEXT", EscapedTextFactory.createEscapedText("text/html", "Prethodno")}, 

    {"TAB_ACTIVE_TEXT", "{0}: trenutno izabrana kartica"},
    {"TAB_ENABLED_TEXT", "{0}: prelazak na ovu karticu"},
    {"TAB_DISABLED_TEXT", "{0}: onemogu\u0107ena kartica"},

    {"TABLE_SELECT_ALL_TEXT", EscapedTextFactory.createEscapedText("text/html", "Izaberi sve")},
    {"TABLE_SELECT_NONE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Bez izbora")},
    {"TABLE_EXPAND_ALL_TEXT", EscapedTextFactory.createEscapedText("text/html", "Razvij sve")},
    {"TABLE_COLLAPSE_ALL_TEXT", EscapedTextFactory.createEscapedText("text/html", "Skupi sve")},
    {"TABLE_SHOW_ALL_DETAILS_TEXT", EscapedTextFactory.createEscapedText("text/html", "Prika\u017ei sve detalje")},
    {"TABLE_HIDE_ALL_DETAILS_TEXT", EscapedTextFactory.createEscapedText("text/html", "Sakrij sve detalje")},

    {"HGRID_EXPAND_ALT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste razvili")},
    {"HGRID_COLLAPSE_ALT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste skupili")},
    {"HGRID_DISABLED_COLLAPSE_ALT", EscapedTextFactory.createEscapedText("text/html", "\u010cvor je razvijen")},
    {"HGRID_FOCUS_ALT", EscapedTextFactory.createEscapedText("text/html", "Izaberite da biste fokusirali")},
    {"HGRID_BREADCRUMB_START_ALT", EscapedTextFactory.createEscapedText("text/html", "Po\u010detak hijerarhijske putanje")},
    {"HGRID_NAV_CELL_FORMAT", "{0}{1} {2} {3} od {4}"},
    {"HGRID_NAV_CELL_FORMAT_T_C", "{0}: {1} {2} od {3}"},
    {"HGRID_NAV_CELL_FORMAT_NT_C", "{0} {1} od {2}"},
    {"HGRID_NAV_CELL_FORMAT_T_NC", "{0}: {1} {2}"},
    {"HGRID_NAV_CELL_FORMAT_NT_NC","{0} {1}"},
    {"NODE_LEVEL_TEXT", "Nivo {0}"},

    {"SEARCH_AND_SELECT_FORMAT", "Pretraga i izbor: {0}"},
    {"SEARCH_TEXT", EscapedTextFactory.createEscapedText("text/html","Pretraga")},
    {"SIMPLE_SEARCH_TEXT", EscapedTextFactory.createEscapedText("text/html","Jednostavna pretraga")},
    {"ADVANCED_SEARCH_TEXT", EscapedTextFactory.createEscapedText("text/html","Napredna pretraga")},
    {"SEARCH_BY_TEXT", EscapedTextFactory.createEscapedText("text/html","Pretra\u017ei po")},
    {"SEARCH_FIELD_SHORT_DESC_TEXT", EscapedTextFactory.createEscapedText("text/html","Uslov pretra\u017eivanja")},
    {"RESULTS_TEXT", EscapedTextFactory.createEscapedText("text/html","Rezultati")},
    {"LOV_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Prona\u0111i")},
    {"LOV_SELECT_COLUMN_TEXT", EscapedTextFactory.createEscapedText("text/html","Brzi izbor")},
    {"LOV_CHOICE_MORE_OPTION", EscapedTextFactory.createEscapedText("text/html","Vi\u0161e...")},

    {"NO_FRAMES_MESSAGE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Va\u0161 pretra\u017eiva\u010d ne podr\u017eava okvire. Za ovu funkcionalnost je obavezna podr\u0161ka za okvire")},

    {"READONLY_CHECKBOX_CHECKED_ALT", EscapedTextFactory.createEscapedText("text/html","Polje za potvrdu Samo za \u010ditanje je ozna\u010deno")},
    {"READONLY_CHECKBOX_NOT_CHECKED_ALT", EscapedTextFactory.createEscapedText("text/html","Polje za potvrdu Samo za \u010ditanje nije ozna\u010deno")},
    {"READONLY_RADIOBUTTON_CHECKED_ALT", EscapedTextFactory.createEscapedText("text/html","Polje za potvrdu Samo za \u010ditanje je ozna\u010deno")},
    {"READONLY_RADIOBUTTON_NOT_CHECKED_ALT", EscapedTextFactory.createEscapedText("text/html","Polje za potvrdu Samo za \u010ditanje nije ozna\u010deno")},
    {"READONLY_TEXT_INPUT_ALERT",
      EscapedTextFactory.createEscapedText("text/html", "Ovo polje je samo za \u010ditanje. Kada napustite stranicu, sve promene \u0107e biti poni\u0161tene.")},

    {"RTE_CUT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Iseci")},
    {"RTE_COPY_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Kopiraj")},
    {"RTE_PASTE_BUTTON_TEXT",  EscapedTextFactory.createEscapedText("text/html","Nalepi")},
    {"RTE_BOLD_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Podebljano")},
    {"RTE_ITALIC_BUTTON_TEXT",  EscapedTextFactory.createEscapedText("text/html","Kurziv")},
    {"RTE_UNDERLINE_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Podvu\u010deno")},
    {"RTE_BREAK_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Prelom")},
    {"RTE_LEFT_ALIGN_BUTTON_TEXT",  EscapedTextFactory.createEscapedText("text/html","Poravnaj levo")},
    {"RTE_CENTER_ALIGN_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Poravnaj po sredini")},
    {"RTE_RIGHT_ALIGN_BUTTON_TEXT",  EscapedTextFactory.createEscapedText("text/html","Poravnaj desno")},
    {"RTE_HR_BUTTON_TEXT",  EscapedTextFactory.createEscapedText("text/html","Vodoravna linija")},
    {"RTE_NUMBERING_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Lista rednih brojeva")},
    {"RTE_BULLETS_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Lista sa znakovima za nabrajanje")},
    {"RTE_DECREASE_INDENT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Smanji uvla\u010denje")},
    {"RTE_INCREASE_INDENT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Pove\u0107aj uvla\u010denje")},
    {"RTE_CREATE_HYPERLINK_BUTTON_TEXT",  EscapedTextFactory.createEscapedText("text/html","Kreiraj hipervezu")},
    {"RTE_HYPERLINK_POPUP_TEXT", EscapedTextFactory.createEscapedText("text/html","Unesite lokaciju veze (npr. http://www.sample.example)")},
    {"RTE_CLICK_THRU_URL_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Klik na URL odredi\u0161ta")},
    {"RTE_UPLOAD_IMAGE_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html","Otpremi sliku")},
    {"RTE_FONT_CHOICE_TEXT", EscapedTextFactory.createEscapedText("text/html","Font")},
    {"RTE_FONT_SIZE_CHOICE_TEXT", EscapedTextFactory.createEscapedText("text/html","Veli\u010dina fonta")},
    {"RTE_FONT_COLOR_CHOICE_TEXT",  EscapedTextFactory.createEscapedText("text/html","Boja fonta")},
    {"RTE_CHANGE_TO_RICH_TEXT_MODE",  EscapedTextFactory.createEscapedText("text/html","Promena na RTF re\u017eim")},
    {"RTE_CHANGE_TO_TEXT_MODE",  EscapedTextFactory.createEscapedText("text/html","Promena na re\u017eim obi\u010dnog teksta")},
    {"RTE_HTML_SOURCE",  EscapedTextFactory.createEscapedText("text/html","Pogled HTML izvora")},
    {"RTE_RICH_TEXT_MODE_MAX_LENGTH_ALERT",  EscapedTextFactory.createEscapedText("text/html","Prekora\u010dili ste maksimalnu du\u017einu polja. Unesite kra\u0107u vrednost.")},

    {"FRAME_CONTENT", EscapedTextFactory.createEscapedText("text/html","Sadr\u017eaj")},

    {"WINDOW_CREATION_ERROR", EscapedTextFactory.createEscapedText("text/html", "U pretra\u017eiva\u010du je prime\u0107eno blokiranje iska\u010du\u0107ih prozora. Blokiranje iska\u010du\u0107ih prozora ometa rad ove aplikacije. Onemogu\u0107ite blokiranje iska\u010du\u0107ih prozora ili dozvolite iska\u010du\u0107e prozore sa ove stranice.")},
    {"STATUS_DONE", EscapedTextFactory.createEscapedText("text/html","Gotovo.")},

    {"HD_HIJRAH_CALENDAR", EscapedTextFactory.createEscapedText("text/html", "Hid\u017era kalendar")},
    {"HD_GREGORIAN_CALENDAR", EscapedTextFactory.createEscapedText("text/html", "Gregorijanski kalendar")} 
  };

  /**
   * ListResourceBundle calls this method when it builds its lookup map, and it does that once per
   * bundle instance. The returned array therefore has to hold every key and value in full at that
   * moment.
   */
  @Override
  public Object[][] getContents() {
    // The shared static array itself is returned, with no copy. Since the lookup map is filled
    // from it only once, any change made to the array after the first key lookup on this bundle is
    // not seen through getString or getObject.
    return contents;
  }
}
