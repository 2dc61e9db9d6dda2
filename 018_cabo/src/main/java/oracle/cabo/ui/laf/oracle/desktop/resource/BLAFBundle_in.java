/*
 * Supplies a fixed table of string keys paired with user-interface text, which the standard
 * ListResourceBundle machinery turns into a lookup map on first use. The single static array is
 * built once when the class initializes, and getContents hands that same array to the base class,
 * so the table never changes after loading unless a caller writes into it. Most values are objects
 * from EscapedTextFactory.createEscapedText tagged "text/html", while every row holding numbered
 * placeholders such as {0} is a plain String. ResourceBundle.getBundle finds this class by its
 * "_in" suffix, and a key missing here falls through to the parent bundle in the locale chain.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

import oracle.cabo.ui.io.EscapedTextFactory;

/**
 *  Indonesian translations for the Desktop skin resource bundle.
 */
public class BLAFBundle_in extends ListResourceBundle
{
  /**
   * This is the one method ListResourceBundle requires a subclass to supply. The base class calls
   * it when it first needs a key and copies each row's key and value into its own map, then
   * answers later getObject and getString calls from that map. A row whose key or value is null
   * makes that load throw NullPointerException. getString casts the stored value to String, so
   * callers must ask for the EscapedTextFactory rows with getObject. Asking for a key that neither
   * this bundle nor its parents hold ends in MissingResourceException.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a copy. A caller that writes into it
    // changes the table for every later reader of this class. Once the base class has built its
    // lookup map from the rows, such writes no longer change what getObject returns.
    return contents;
  }

  /**
   * Each inner array is one {key, value} pair, and row order has no effect on lookup. If a key
   * were repeated, the later row would replace the earlier one in the base class's map. Tokens are
   * part of the stored text, so a translated row keeps them exactly as they appear. That covers
   * numbered placeholders and the named forms %value%, %label%, %pattern%, {value} and {label}.
   * For example, substituting 11 and 20 into "{0} - {1}" gives "11 - 20". Spaces also belong to
   * the value, such as the padding in " dari " or the trailing space in "Tambahkan {0} Baris ".
   */
  static final Object[][] contents =
    {
      {"GO_BUTTON_TEXT"  , EscapedTextFactory.createEscapedText("text/html", "Go")},

      // Application Switcher
      {"APPLICATION_SWITCHER_TITLE"  , EscapedTextFactory.createEscapedText("text/html", "Alihkan Aplikasi")},
      {"APPLICATION_SWITCHER_ALT_GOTO" , EscapedTextFactory.createEscapedText("text/html", "Buka Aplikasi yang Dipilih")},

      // Browse Menus
      {"BROWSE_MENU_TITLE"          , EscapedTextFactory.createEscapedText("text/html", "Jelajahi")},
      {"BROWSE_MENU_CATEGORY_TITLE" , EscapedTextFactory.createEscapedText("text/html", "Kategori")},
      {"BROWSE_MENU_ITEM_TITLE"     , EscapedTextFactory.createEscapedText("text/html", "Item")},

      // Tips
      {"TIP_LABEL"  , EscapedTextFactory.createEscapedText("text/html", "TIP")},


      // Table column headers
      {"TABLE_SELECT_COLUMN"  , EscapedTextFactory.createEscapedText("text/html", "Pilih")},
      {"TABLE_DETAIL_COLUMN"  , EscapedTextFactory.createEscapedText("text/html", "Detail")},
      {"TABLE_FOCUS_COLUMN"   , EscapedTextFactory.createEscapedText("text/html", "Fokus")},

      {"SORTED_ASCENDING"    , EscapedTextFactory.createEscapedText("text/html", "Disortir dalam order menaik")},
      {"SORTED_DESCENDING"   , EscapedTextFactory.createEscapedText("text/html", "Disortir dalam order menurun")},

      // Navigation Bars
      {"NAVBAR_SINGLE_BACK_TEXT"            , EscapedTextFactory.createEscapedText("text/html", "Kembal&i")},
      {"NAVBAR_SINGLE_NEXT_TEXT"            , EscapedTextFactory.createEscapedText("text/html", "Berikut&nya")},
      {"NAVBAR_SINGLE_CONTINUE_TEXT"        , EscapedTextFactory.createEscapedText("text/html", "&Lanjutkan")},
      {"NAVBAR_MULTI_BACK_TEXT"             , "Sebelumnya {0}"},
      {"NAVBAR_MULTI_NEXT_TEXT"             , "Berikutnya {0}"},
      {"NAVBAR_MULTI_DISABLED_NEXT_TEXT"    , EscapedTextFactory.createEscapedText("text/html", "Berikutnya")},
      {"NAVBAR_MULTI_DISABLED_BACK_TEXT"    , EscapedTextFactory.createEscapedText("text/html", "Sebelumnya")},
      {"NAVBAR_PREVIOUS_TEXT"               , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk melihat pengaturan sebelumnya")},
      {"NAVBAR_NEXT_TEXT"                   , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk melihat pengaturan berikutnya")},
      {"NAVBAR_PREVIOUS_DISABLED_TEXT"      , EscapedTextFactory.createEscapedText("text/html", "Fungsi sebelumnya dinonaktifkan")},
      {"NAVBAR_NEXT_DISABLED_TEXT"          , EscapedTextFactory.createEscapedText("text/html", "Fungsi berikutnya dinonaktifkan")},
      {"NAVBAR_CHOICE_TEXT"                 , EscapedTextFactory.createEscapedText("text/html", "Pilih pengaturan data")},
      {"NAVBAR_EARLIER_ROWS_TEXT"           , "Sebelum {0}"},
      {"NAVBAR_LATER_ROWS_TEXT_TEXT"        , "Setelah {0}"},
      {"NAVBAR_PREVIOUS_ROWS_TEXT"          , EscapedTextFactory.createEscapedText("text/html", "Sebelumnya...")},
      {"NAVBAR_MORE_ROWS_TEXT"              , EscapedTextFactory.createEscapedText("text/html", "Lebih Lanjut...")},
      {"NAVBAR_SHOW_ALL"                    , "Tunjukkan Semua {0}"},
      {"NAVBAR_SINGLE_FORMAT"               , "{0} {1}{2}{3}"},
      {"NAVBAR_MULTI_FORMAT"                , "{0}-{1}{2}{3}"},
      {"NAVBAR_STRING_RANGE_FORMAT"         , "{0} - {1}"},
      {"NAVBAR_STEP_TEXT"                   , EscapedTextFactory.createEscapedText("text/html", "Tahap")},
      {"NAVBAR_OF_TEXT"                     , EscapedTextFactory.createEscapedText("text/html", " dari ")},

      // Table buttons
      {"TABLE_ADD_ROW_SINGLE_TEXT"     , EscapedTextFactory.createEscapedText("text/html", "Tambahkan Baris Lain")},
      {"TABLE_ADD_ROW_MULTI_TEXT"      ,"Tambahkan {0} Baris "},
      {"TABLE_TOTAL_ROW_BUTTON_TEXT"   , EscapedTextFactory.createEscapedText("text/html", "Kalkulasikan Kembali")},
      {"TABLE_TOTAL_ROW_TEXT"          , EscapedTextFactory.createEscapedText("text/html", "Total")},

      // Icons
      {"ERROR_ICON_TEXT"      , EscapedTextFactory.createEscapedText("text/html", "Error")},
      {"WARNING_ICON_TEXT"    , EscapedTextFactory.createEscapedText("text/html", "Peringatan")},
      {"INFO_ICON_TEXT"       , EscapedTextFactory.createEscapedText("text/html", "Info")},
      {"REQUIRED_ICON_TEXT"   , EscapedTextFactory.createEscapedText("text/html", "Diperlukan")},
      {"FOLDER_ICON_TEXT"     , EscapedTextFactory.createEscapedText("text/html", "Folder")},
      {"REQUIRED_KEY"         , EscapedTextFactory.createEscapedText("text/html", "Menginidikasikan bidang yang diperlukan")},

      // Calendars
      {"CALENDAR_PREVIOUS_MONTH_TIP"   , EscapedTextFactory.createEscapedText("text/html", "Bulan sebelumnya")},
      {"CALENDAR_NEXT_MONTH_TIP"       , EscapedTextFactory.createEscapedText("text/html", "Bulan berikutnya")},
      {"CALENDAR_MONTH_CHOICE"         , EscapedTextFactory.createEscapedText("text/html", "Pilih bulan")},
      {"CALENDAR_YEAR_CHOICE"          , EscapedTextFactory.createEscapedText("text/html", "Pilih tahun")},
      {"CALENDAR_TITLE_FORMAT"         , "{0} {1}"},

      // Date pickers
      {"CANCEL_BUTTON_LABEL"      , EscapedTextFactory.createEscapedText("text/html", "Batalka&n")},
      {"APPLY_BUTTON_LABEL"       , EscapedTextFactory.createEscapedText("text/html", "T&erapkan")},
      {"CALENDAR_DIALOG_TITLE"    , EscapedTextFactory.createEscapedText("text/html", "Pilih Tanggal")},
      {"CALENDAR_DIALOG_EARLIER"  , "Sebelum {0}"},
      {"CALENDAR_DIALOG_LATER"    , "Setelah {0}"},
      {"DATE_BUTTON_TIP"          , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk mengakses pemilih tanggal")},
      {"DATE_BUTTON_TEXT"         , EscapedTextFactory.createEscapedText("text/html", "Pilih")},

      // Color pickers
      {"COLOR_DIALOG_TITLE"           , EscapedTextFactory.createEscapedText("text/html", "Pilih Warna")},
      {"COLOR_FORMAT_TRANSPARENT"     , EscapedTextFactory.createEscapedText("text/html", "Transparan")},
      {"COLOR_DIALOG_PROMPT"          , EscapedTextFactory.createEscapedText("text/html", "Warna")},
      {"COLOR_BUTTON_TIP"             , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk mengakses pemilih warna")},
      {"COLOR_VALIDATION_FORMAT"      , EscapedTextFactory.createEscapedText("text/html", "Nilai \"%value%\" pada \"%label%\" bukan merupakan warna.")},

      // Client side validation
      {"DEFAULT_VALIDATION_FORMAT"   , EscapedTextFactory.createEscapedText("text/html", "Nilai tidak valid:\"%value%\" pada \"%label%\".")},
      {"NONEMPTY_VALIDATION_FORMAT"  , EscapedTextFactory.createEscapedText("text/html", "Nilai harus dimasukkan untuk \"%label%\".")},
      {"DECIMAL_VALIDATION_FORMAT"   , EscapedTextFactory.createEscapedText("text/html", "Nilai \"%value%\" pada \"%label%\" bukan merupakan angka.")},
      {"DECIMAL_VALIDATION_FORMAT_LESS_INT_DIGITS" , EscapedTextFactory.createEscapedText("text/html", "Nilai \"{value}\" pada \"{label}\" memiliki terlalu banyak digit integer.")},
      {"DECIMAL_VALIDATION_FORMAT_LESS_FRACT_DIGITS"
                                                 , EscapedTextFactory.createEscapedText("text/html", "Nilai \"{value}\" pada \"{label}\" memiliki terlalu banyak digit pecahan.")},
      {"DECIMAL_VALIDATION_FORMAT_LESS_VALUE"    , EscapedTextFactory.createEscapedText("text/html", "Nilai \"{value}\" pada \"{label}\" terlalu besar.")},
      {"DECIMAL_VALIDATION_FORMAT_MORE_VALUE"    , EscapedTextFactory.createEscapedText("text/html", "Nilai \"{value}\" pada \"{label}\" terlalu kecil.")},
      {"DATE_VALIDATION_FORMAT"      , EscapedTextFactory.createEscapedText("text/html", "Nilai \"%value%\" pada \"%label%\" bukan merupakan tanggal yang diformat sebagai \"%pattern%\".")},
      {"TIME_VALIDATION_FORMAT"      , EscapedTextFactory.createEscapedText("text/html", "Nilai \"%value%\" pada \"%label%\" bukan merupakan waktu yang diformat sebagai \"%pattern%\".")},
      {"DATE_TIME_VALIDATION_FORMAT" , EscapedTextFactory.createEscapedText("text/html", "Nilai \"%value%\" pada \"%label%\" bukan merupakan tanggal dan waktu yang diformat sebagai \"%pattern%\".")},
      {"UTF8_VALIDATION_FORMAT"      , EscapedTextFactory.createEscapedText("text/html", "Nilai \"%value%\" pada \"%label%\" terlalu panjang.")},

      {"FORM_SUBMIT_ERRORS"          , EscapedTextFactory.createEscapedText("text/html", "Buat kegagalan validasi:")},

      // Disclosure icons and tooltips
      {"HIDE_SHOW_DISCLOSED"             , EscapedTextFactory.createEscapedText("text/html", "Sembunyikan")},
      {"HIDE_SHOW_UNDISCLOSED"           , EscapedTextFactory.createEscapedText("text/html", "Tunjukkan")},
      {"HIDE_SHOW_DISCLOSED_ALT"         , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk menyembunyikan informasi")},
      {"HIDE_SHOW_UNDISCLOSED_ALT"       , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk menunjukkan informasi")},

      // Message Box bullet list
      {"MESSAGE_BOX_LIST_FORMAT"   , " - {0}"},

      // Status
      {"STATUS_SELECTED"                , EscapedTextFactory.createEscapedText("text/html", "Dipilih")},

      // Messages
      {"ERROR_MESSAGE_TEXT"               , EscapedTextFactory.createEscapedText("text/html", "Error")},
      {"WARNING_MESSAGE_TEXT"             , EscapedTextFactory.createEscapedText("text/html", "Peringatan")},
      {"INFORMATION_MESSAGE_TEXT"         , EscapedTextFactory.createEscapedText("text/html", "Informasi")},
      {"CONFIRMATION_MESSAGE_TEXT"        , EscapedTextFactory.createEscapedText("text/html", "Konfirmasi")},
      {"PROCESSING_MESSAGE_TEXT"          , EscapedTextFactory.createEscapedText("text/html", "Pemrosesan")},

      // Shuttle
      {"SHUTTLE_NO_ITEMS_FEEDBACK"          , EscapedTextFactory.createEscapedText("text/html", "Tidak ada item untuk dipindahkan.")},
      {"SHUTTLE_NO_ITEM_SELECTED_FEEDBACK"  , EscapedTextFactory.createEscapedText("text/html", "Pilih item untuk dipindahkan pertama kali.")},
      {"SHUTTLE_DESCRIPTION_LABEL"          , EscapedTextFactory.createEscapedText("text/html", "Deskripsi")},
      {"SHUTTLE_MOVE_ALL_ALT"               , EscapedTextFactory.createEscapedText("text/html", "Pindahkan semua item ke daftar lain")},
      {"SHUTTLE_MOVE_ALT"                   , EscapedTextFactory.createEscapedText("text/html", "Pindahkan item yang dipilih ke daftar lain")},
      {"SHUTTLE_REMOVE_ALL_ALT"             , EscapedTextFactory.createEscapedText("text/html", "Pindahkan semua item dari daftar")},
      {"SHUTTLE_REMOVE_ALT"                 , EscapedTextFactory.createEscapedText("text/html", "Pindahkan item yang dipilih dari daftar")},
      {"SHUTTLE_MOVE_ALL_TXT"               , EscapedTextFactory.createEscapedText("text/html", "Pindahkan Semua")},
      {"SHUTTLE_MOVE_TXT"                   , EscapedTextFactory.createEscapedText("text/html", "Pindahkan")},
      {"SHUTTLE_REMOVE_ALL_TXT"             , EscapedTextFactory.createEscapedText("text/html", "Hapus Semua")},
      {"SHUTTLE_REMOVE_TXT"                 , EscapedTextFactory.createEscapedText("text/html", "Hapus")},
      {"SHUTTLE_REORDER_UP_ALL_ALT"         , EscapedTextFactory.createEscapedText("text/html", "Pindahkan item yang dipilih ke bagian atas daftar")},
      {"SHUTTLE_REORDER_UP_ALT"             , EscapedTextFactory.createEscapedText("text/html", "Pindahkan item yang dipilih satu tingkat ke atas di daftar")},
      {"SHUTTLE_REORDER_DOWN_ALL_ALT"       , EscapedTextFactory.createEscapedText("text/html", "Pindahkan item yang dipilih ke bagian bawah daftar")},
      {"SHUTTLE_REORDER_DOWN_ALT"           , EscapedTextFactory.createEscapedText("text/html", "Pindahkan item yang dipilih satu tingkat ke bawah di daftar")},
      {"SHUTTLE_REORDER_UP_ALL"             , EscapedTextFactory.createEscapedText("text/html", "Atas")},
      {"SHUTTLE_REORDER_UP"                 , EscapedTextFactory.createEscapedText("text/html", "Naik")},
      {"SHUTTLE_REORDER_DOWN_ALL"           , EscapedTextFactory.createEscapedText("text/html", "Bawah")},
      {"SHUTTLE_REORDER_DOWN"               , EscapedTextFactory.createEscapedText("text/html", "Turun")},

      // Skip navigation links and navigation block titles
      {"SKIP_PAST_NAVIGATION_TXT"           , EscapedTextFactory.createEscapedText("text/html", "Lewati elemen navigasi ke isi halaman")},
      {"SKIP_CURRENT_NAVIGATION_BLOCK_TEXT" , "Lewati semua {0}"},
      {"GLOBAL_BUTTON_BAR_BLOCK_TITLE"      , EscapedTextFactory.createEscapedText("text/html", "Tombol global")},
      {"TAB_BAR_BLOCK_TITLE"                , EscapedTextFactory.createEscapedText("text/html", "Elemen navigasi tingkat pertama")},
      {"GLOBAL_HEADER_BLOCK_TITLE"          , EscapedTextFactory.createEscapedText("text/html", "Elemen navigasi tingkat kedua")},
      {"SIDE_NAV_BAR_BLOCK_TITLE"           , EscapedTextFactory.createEscapedText("text/html", "Elemen navigasi tingkat ketiga")},
      {"SUB_TAB_BAR_BLOCK_TITLE"            , EscapedTextFactory.createEscapedText("text/html", "Elemen navigasi tingkat keempat")},
      {"PROCESSING_ICON_FORMAT"             , "{0}% selesai" },
      {"PROCESSING_CHECK_TXT"               , EscapedTextFactory.createEscapedText("text/html", "Segarkan Status Proses")},

      // Quick links skin additions
      {"QUICK_LINKS_RETURN_TOP_ALT"     , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk melompati ke atas halaman")},
      {"QUICK_LINKS_RETURN_TOP_TXT"     , EscapedTextFactory.createEscapedText("text/html", "Kembali ke Atas")},
      {"QUICK_LINKS_ALT_FORMAT"         , "Pilih untuk melompati ke \"{0}\" dalam halaman"},

      // Train skin additions
      {"TRAIN_VISITED_TEXT"               , "{0}: Tahap yang dikunjungi pertama kali" },
      {"TRAIN_ACTIVE_TEXT"                , "{0}: Tahap aktif" },
      {"TRAIN_NEXT_TEXT"                  , "{0}: Tahap berikutnya" },
      {"TRAIN_MORE_TEXT"                  , EscapedTextFactory.createEscapedText("text/html", "Lebih Lanjut") },
      {"TRAIN_PREVIOUS_TEXT"              , EscapedTextFactory.createEscapedText("text/html", "Sebelumnya") },

      // Tab skin additions
      {"TAB_ACTIVE_TEXT"     , "{0}: Tab yang dipilih saat ini" } ,
      {"TAB_ENABLED_TEXT"    , "{0}: Pilih untuk membuka tab" } ,
      {"TAB_DISABLED_TEXT"   , "{0}: Tab dinonaktifkan" } ,

      // Table select all / select none, expand / collapse and details controls
      {"TABLE_SELECT_ALL_TEXT"   , EscapedTextFactory.createEscapedText("text/html", "Pilih Semua") } ,
      {"TABLE_SELECT_NONE_TEXT"   , EscapedTextFactory.createEscapedText("text/html", "Pilih Tidak Ada") } ,
      {"TABLE_EXPAND_ALL_TEXT"   , EscapedTextFactory.createEscapedText("text/html", "Perluas Semua") } ,
      {"TABLE_COLLAPSE_ALL_TEXT"   , EscapedTextFactory.createEscapedText("text/html", "Runtuhkan Semua") } ,
      {"TABLE_SHOW_ALL_DETAILS_TEXT"     , EscapedTextFactory.createEscapedText("text/html", "Tunjukkan Semua Detail") },
      {"TABLE_HIDE_ALL_DETAILS_TEXT"     , EscapedTextFactory.createEscapedText("text/html", "Sembunyikan Semua Detail") },

      // HGRID
      {"HGRID_EXPAND_ALT"             , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk memperluas") },
      {"HGRID_COLLAPSE_ALT"           , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk diruntuhkan") },
      {"HGRID_DISABLED_COLLAPSE_ALT"  , EscapedTextFactory.createEscapedText("text/html", "Node yang diperluas") },
      {"HGRID_FOCUS_ALT"              , EscapedTextFactory.createEscapedText("text/html", "Pilih untuk memfokuskan pada") },

      {"HGRID_BREADCRUMB_START_ALT"   , EscapedTextFactory.createEscapedText("text/html", "Awal Path Hierarki")},
      {"HGRID_NAV_CELL_FORMAT"        , "{0}{1} {2} {3} dari {4}" },
      {"HGRID_NAV_CELL_FORMAT_T_C"    , "{0}: {1} {2} dari {3}" },
      {"HGRID_NAV_CELL_FORMAT_NT_C"   , "{0} {1} dari {2}" },
      {"HGRID_NAV_CELL_FORMAT_T_NC"   , "{0}: {1} {2}" },
      {"HGRID_NAV_CELL_FORMAT_NT_NC"  , "{0} {1}" },
      {"NODE_LEVEL_TEXT"              , "Tingkat {0}" },

      // Search and select
      {"SEARCH_AND_SELECT_FORMAT"                , "Cari dan Pilih: {0}"},
      {"SEARCH_TEXT"                 ,  EscapedTextFactory.createEscapedText("text/html", "Cari") },
      {"SIMPLE_SEARCH_TEXT"                  ,  EscapedTextFactory.createEscapedText("text/html", "Pencarian Sederhana") },
      {"ADVANCED_SEARCH_TEXT"                 ,  EscapedTextFactory.createEscapedText("text/html", "Pencarian Lanjutan") },
      {"SEARCH_BY_TEXT"                 ,  EscapedTextFactory.createEscapedText("text/html", "Cari Menurut") },
      {"SEARCH_FIELD_SHORT_DESC_TEXT"   ,  EscapedTextFactory.createEscapedText("text/html", "Istilah Pencarian") },
      {"RESULTS_TEXT"           ,  EscapedTextFactory.createEscapedText("text/html", "Hasil") },

      // LOV
      {"LOV_BUTTON_TEXT"              ,  EscapedTextFactory.createEscapedText("text/html", "Temukan") },
      {"LOV_SELECT_COLUMN_TEXT"   ,  EscapedTextFactory.createEscapedText("text/html", "Pilih Cepat") },
      {"LOV_CHOICE_MORE_OPTION"   ,  EscapedTextFactory.createEscapedText("text/html", "Lebih Lanjut...") },

      {"NO_FRAMES_MESSAGE_TEXT",   EscapedTextFactory.createEscapedText("text/html", "Browser Anda tidak mendukung kerangka. Dukungan kerangka diperlukan untuk fungsi ini") },

      // Readonly checkbox checked/not checked text

      {"READONLY_CHECKBOX_CHECKED_ALT",   EscapedTextFactory.createEscapedText("text/html", "Hanya baca Kotak Cek yang Diperiksa")},
      {"READONLY_CHECKBOX_NOT_CHECKED_ALT",EscapedTextFactory.createEscapedText("text/html", "Hanya baca Kotak Cek yang Tidak Diperiksa") },
      {"READONLY_RADIOBUTTON_CHECKED_ALT",   EscapedTextFactory.createEscapedText("text/html", "Hanya baca Kotak Cek yang Diperiksa")},
      {"READONLY_RADIOBUTTON_NOT_CHECKED_ALT",EscapedTextFactory.createEscapedText("text/html", "Hanya baca Kotak Cek yang Tidak Diperiksa") },


      {"READONLY_TEXT_INPUT_ALERT",  EscapedTextFactory.createEscapedText("text/html", "Bidang ini hanya dapat dibaca. Perubahan apapun akan diabaikan setelah meninggalkan halaman ini.")},

      // Rich text editor
      {"RTE_CUT_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Potong") },
      {"RTE_COPY_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Salin") },
      {"RTE_PASTE_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Paste") },
      {"RTE_BOLD_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Tebal") },
      {"RTE_ITALIC_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Miring") },
      {"RTE_UNDERLINE_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Garis Bawah") },
      {"RTE_BREAK_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Pisahkan") },
      {"RTE_LEFT_ALIGN_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Rata Kiri") },
      {"RTE_CENTER_ALIGN_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Rata Tengah") },
      {"RTE_RIGHT_ALIGN_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Rata Kanan") },
      {"RTE_HR_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Aturan Horizontal") },
      {"RTE_NUMBERING_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Daftar Urutan Nomor") },
      {"RTE_BULLETS_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Daftar Bergaya Poin") },
      {"RTE_DECREASE_INDENT_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Kurangi Pemberian Spasi") },
      {"RTE_INCREASE_INDENT_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Tambah Pemberian Spasi") },
      {"RTE_CREATE_HYPERLINK_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Buat Hyperlink") },
      {"RTE_HYPERLINK_POPUP_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Masukkan lokasi tautan (misalnya, http://www.oracle.com)") },
      {"RTE_CLICK_THRU_URL_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Klik Melalui URL Tujuan") },
      {"RTE_UPLOAD_IMAGE_BUTTON_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Upload Gambar") },
      {"RTE_FONT_CHOICE_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Font") },
      {"RTE_FONT_SIZE_CHOICE_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Ukuran Font") },
      {"RTE_FONT_COLOR_CHOICE_TEXT"  ,  EscapedTextFactory.createEscapedText("text/html", "Warna Font") },

      {"RTE_CHANGE_TO_RICH_TEXT_MODE"  ,  EscapedTextFactory.createEscapedText("text/html", "Ubah menjadi Rich Text Mode") },
      {"RTE_CHANGE_TO_TEXT_MODE"  ,  EscapedTextFactory.createEscapedText("text/html", "Ubah menjadi Plain Text Mode") },
      {"RTE_HTML_SOURCE"  ,  EscapedTextFactory.createEscapedText("text/html", "Lihat Sumber HTML") },
      {"RTE_RICH_TEXT_MODE_MAX_LENGTH_ALERT"  ,  EscapedTextFactory.createEscapedText("text/html", "Anda telah melebihi panjang bidang maksimum. Masukkan kembali nilai yang lebih pendek.") },

      {"FRAME_CONTENT"      , EscapedTextFactory.createEscapedText("text/html", "Isi") },

      {"WINDOW_CREATION_ERROR" , EscapedTextFactory.createEscapedText("text/html", "Pembuat blok jendela popup telah dideteksi pada browser Anda. Pembuat blok popup bertentangan dengan operasi aplikasi ini. Nonaktifkan pembuat blok popup atau izinkan popup dari situs ini." ) },

      {"STATUS_DONE"    , EscapedTextFactory.createEscapedText("text/html", "Selesai." ) },

      // Calendar types
      {"HD_HIJRAH_CALENDAR"     , EscapedTextFactory.createEscapedText("text/html", "Kalender Hijrah" ) },
      {"HD_GREGORIAN_CALENDAR"  , EscapedTextFactory.createEscapedText("text/html", "Kalender Masehi" ) },


    };
}
