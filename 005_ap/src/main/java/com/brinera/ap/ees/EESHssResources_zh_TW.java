/*
 * Supplies Traditional Chinese text for error codes, operator words, and function, action and
 * parameter descriptions used by the EES layer, as a `ListResourceBundle` keyed by strings. The
 * static two-column table holds the pairs, and `getContents` hands it to the `ListResourceBundle`
 * machinery, which turns it into a lookup map on first use. The constructor links
 * `EESHssBaseResources` as the parent, so a key absent from the table is looked up there instead.
 * Many values are message patterns whose brace placeholders are filled by position when the text
 * is formatted.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/*
 * This resource bundle class provides the Traditional Chinese
 * message strings.
 * Each string is identified by a key.  Values can be substituted into
 * the messages.  To enable value substitution,
 * a key is followed in this array by a text string that contains
 * value placeholders.  Each placeholder is a number enclosed
 * by braces:
 *
 *    {index}
 *
 * The value of index specifies the parameter to substitute at
 * that position, beginning with 0.
 *
 * Entries missing here fall back to EESHssBaseResources.
 */

public class EESHssResources_zh_TW extends ListResourceBundle 
{ 
  /**
   * A public no-argument constructor is what lets `ResourceBundle.getBundle` instantiate this
   * class by reflection when the zh_TW locale is requested. Constructing it directly also works,
   * and the parent is attached here rather than left to the caller.
   */
  public EESHssResources_zh_TW() {
    // After this call, `getObject` and `getString` look in this table first and pass any miss to a
    // new `EESHssBaseResources` instance. For example, a code such as "1002", which has no row
    // here, resolves from that parent, and `MissingResourceException` is thrown only if no bundle
    // in the chain has it. A key that is present here always wins, even when its value is an empty
    // string, as with "F_SuppressEmptyDesc". So clearing a value in this table hides the parent's
    // text instead of restoring it.
    setParent(new com.brinera.ap.ees.EESHssBaseResources());
  }

  /**
   * `ListResourceBundle` calls this lazily when the first key is looked up and copies each pair
   * into a hash map, which later lookups reuse. The same static array is returned every time, so
   * the table is built once per class load and not per bundle instance. A null key or value in any
   * row would make that copy throw `NullPointerException`, so every row needs both entries.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Each row is a {key, value} pair, and all keys are strings, so numeric codes must be looked up
   * as "1000", not as an integer. Row order does not affect lookup, which is why codes like "1120"
   * can sit after "1237". The exception is a repeated key: building the map puts the rows in
   * order, so the last occurrence replaces earlier ones. "AP_MemberNameDesc" appears several
   * times, and only its final value, "子代名稱" in the `A_FindChildDesc` group, is ever returned.
   * Patterns use `MessageFormat` syntax, and indexes refer to argument positions. "F_TopFormat",
   * for instance, reads arguments 1 and 3 and ignores 0 and 2. In the choice patterns such as
   * "F_ChildrenFormat", argument 3 selects a suffix: with arguments 1 = "East" and 3 = 1, the
   * result is "East(內含) 的子代", while with 3 = 0 the choice yields nothing and the result is "East
   * 的子代". Values that end in a colon and space, or in "您傳遞了", have no placeholder, so any detail
   * shown after them has to be joined on outside this table.
   */
  private static final Object[][] contents = { 
    {"420", "超出最大資料列數目 {0}"},
    {"1000", "錯誤: 無法建立工作階段"},
    {"1001", "錯誤: 工作階段已經存在"},
    {"1003", "錯誤: 建立連線失敗"},
    {"1004", "錯誤: 工作階段控制碼無效"},
    {"1005", "錯誤: 關閉連線失敗"},
    {"1006", "錯誤: 刪除工作階段失敗"},
    {"1007", "錯誤: 關閉操作失敗"},
    {"1008", "錯誤: 選擇成員失敗"},
    {"1009", "錯誤: 開啟大綱失敗"},
    {"1010", "錯誤: 關閉選取的成員失敗"},
    {"1011", "錯誤: HssAdm::openConnection: 未開啟連線"},
    {"1012", "錯誤: getDimensions() 在 HssAdm 中尚未提供"},
    {"1013", "嚴重錯誤: 物件沒有這種類型的子物件"},
    {"1014", "錯誤: MemberSelection 需要關聯的維度"},
    {"1015", "錯誤: 未指定查詢"},
    {"1016", "錯誤: 無法更改已執行的查詢"},
    {"1017", "錯誤: 在此操作之前必須先將立方體加入到立方體檢視"},
    {"1018", "錯誤: PerformOperation 失敗"},
    {"1019", "嚴重錯誤: createChild 無法具現化要求的物件"},
    {"1020", "錯誤: 無法加入兩個相同邊緣類型的邊緣"},
    {"1021", "錯誤: 立方體檢視中加入了太多的邊緣"},
    {"1022", "錯誤: 方法不受支援"},
    {"1023", "錯誤: 立方體條件一次僅支援一個條件部份"},
    {"1025", "錯誤: MemberSelection 不支援未知的函數"},
    {"1026", "錯誤: getDataCellsViaCoordinates(): 座標陣列太小"},
    {"1027", "錯誤: getDataCellsViaCoordinates(): 取得資料時發生錯誤"},
    {"1028", "錯誤: 成員不屬於為 MemberSelection 設定的維度。"},
    {"1029", "錯誤: 所有維度的選取必須包含在查詢中"},
    {"1030", "錯誤: 切片維度層的成員選取無法選取多個成員"},
    {"1031", "錯誤: 物件不是此複合物件的子物件"},
    {"1032", "嚴重錯誤: 尚未提供 isInstanceOf，請使用 Java 的 instanceOf 運算子來替代"},
    {"1033", "錯誤: 載入替代變數時發生錯誤"},
    {"1034", "錯誤: 載入立方體時發生錯誤"},
    {"1035", "錯誤: 載入維度時發生錯誤"},
    {"1036", "錯誤: 載入階層時發生錯誤"},
    {"1037", "錯誤: 載入已命名群組時發生錯誤"},
    {"1038", "錯誤: 載入函數和參數時發生錯誤"},
    {"1039", "錯誤: 執行報告時發生錯誤"},
    {"1040", "錯誤: 設定訊息層次"},
    {"1041", "錯誤: 連線至遠端伺服器時發生例外: "},
    {"1042", "嚴重錯誤: 進行遠端方法呼叫時發生錯誤: "},
    {"1043", "錯誤: 此物件上設定的 XML 文件無效"},
    {"1044", "錯誤: XML 文件未遵照 ADM 運算式結構"},
    {"1045", "錯誤: XML 文件未包含 MemberQuery 運算子"},
    {"1046", "錯誤: XML 語法錯誤: 不正確的函數參數類型"},
    {"1047", "錯誤: ALE 語法錯誤"},
    {"1048", "錯誤: 驗證 XML 文件時發生錯誤"},
    {"1049", "錯誤: XML 語法錯誤: 意外的或遺失的節點"},
    {"1050", "錯誤: XML 語法錯誤: 不受支援的二進位運算子"},
    {"1051", "錯誤: 立方體檢視: 邊緣未包含區段"},
    {"1052", "錯誤: 立方體檢視: 邊緣: 區段未包含相同數目的層"},
    {"1053", "錯誤: 立方體檢視: 邊緣: 區段層必須指向相同的維度"},
    {"1054", "錯誤: 無效的運算式，函數具有不受支援的資料類型的參數"},
    {"1055", "錯誤: 無效的運算式，不受支援的運算子類型"},
    {"1056", "錯誤: 無效的運算式，二進位運算子需要兩個子節點"},
    {"1057", "錯誤: 無效的運算式，列出運算子需要至少一個子節點"},
    {"1058", "錯誤: 無效的運算式，需要為節點設定 FunctionInstance 或運算子"},
    {"1059", "錯誤: 載入成員選取時發生錯誤"},
    {"1060", "錯誤: 存取成員選取內容時發生錯誤"},
    {"1061", "錯誤: 儲存成員選取時發生錯誤"},
    {"1062", "錯誤: 刪除成員選取時發生錯誤"},
    {"1063", "錯誤: 鎖定/解除鎖定成員選取時發生錯誤"},
    {"1064", "錯誤: 在未更改查詢的情況下嘗試儲存時發生錯誤"},
    {"1065", "錯誤: 查詢已經存在"},
    {"1066", "錯誤: 成員選取已被鎖定"},
    {"1067", "錯誤: 載入立方體區域時發生錯誤"},
    {"1068", "錯誤: 存取立方體區域內容時發生錯誤"},
    {"1069", "錯誤: 儲存立方體區域時發生錯誤"},
    {"1070", "錯誤: 刪除立方體區域時發生錯誤"},
    {"1071", "錯誤: 鎖定/解除鎖定立方體區域時發生錯誤"},
    {"1072", "錯誤: 載入維度內容時發生錯誤"},
    {"1073", "錯誤: 內容值索引超出範圍"},
    {"1074", "錯誤: 指定名稱的成員選取已經存在"},
    {"1075", "錯誤: 指定名稱的立方體區域已經存在"},
    {"1076", "錯誤: 比較的物件不相同"},
    {"1077", "錯誤: IAPIterator.getCount() 與集合中的元素數目不相同"},
    {"1078", "錯誤: MemberRefence 需要用來尋找參照成員的維度"},
    {"1079", "錯誤: 找不到 MemberRefence 指定的成員"},
    {"1080", "錯誤: 用於保存成員選取的檔案名稱不能是空白"},
    {"1081", "錯誤: 用於保存立方體區域的檔案名稱不能是空白"},
    {"1082", "錯誤: 載入類別中繼資料時發生錯誤"},
    {"1083", "錯誤: 插入、更新或刪除物件時發生錯誤"},
    {"1084", "錯誤: 關閉立方體檢視時發生錯誤"},
    {"1085", "錯誤: 建立物件時發生錯誤"},
    {"1086", "錯誤: 取得 Class Factory 時發生錯誤"},
    {"1087", "錯誤: 查詢超出最大大小 64K"},

    {"1090", "錯誤: HssQryCubeView::getDataCell(): 錯誤的座標陣列大小"},
    {"1092", "錯誤: HssQryCubeView::getDataCell(): 尚未為立方體檢視設定立方體"},
    {"1093", "錯誤: 在呼叫 commit() 或 abort() 前需要呼叫 transaction.begin()"},
    {"1094", "錯誤: 執行處理之前需要呼叫 transaction.begin()"},

    {"1095", "錯誤: 開啟異動時發生錯誤"},
    {"1096", "錯誤: GetObject() 中存在錯誤"},
    {"1097", "錯誤: SetObjectPropertyValue() 中存在錯誤"},
    {"1098", "錯誤: 關閉異動時發生錯誤"},
    {"1100", "錯誤: 異動已開始"},
    {"1101", "錯誤: 需要先開啟異動"},
    {"1102", "錯誤: 父代必須具有名稱才能建立子代"},
    {"1103", "錯誤: 必須先命名"},
    {"1104", "錯誤: 類別類型無效"},
    {"1105", "錯誤: 類別元件關聯名稱無效"},
    {"1106", "錯誤: 類別元件內容名稱無效"},
    {"1107", "錯誤: 類別元件動作名稱無效"},
    {"1108", "錯誤: 類別元件函數名稱無效"},
    {"1109", "錯誤: 內容值無效"},
    {"1110", "錯誤: 內容值無法讀取"},
    {"1111", "錯誤: 內容值無法寫入"},
    {"1112", "錯誤: 參數類型無效"},
    {"1113", "錯誤: 物件未關聯至此複合物件"},
    {"1114", "錯誤: 物件已經存在"},
    {"1115", "錯誤: 處理異動時無法重新整理子代"},
    {"1201", "錯誤: 無法重新連線集區式連線"},
    {"1203", "錯誤: 連線集區溢位"},
    {"1210", "錯誤: 感謝您評估 Hyperion Application Builder。您的評估版本已經過期。請連絡您的 Hyperion 銷售人員以便您的自訂業務分析應用程式能利用 Application Builder 的強大效能和產能優勢。"},
    {"1211", "錯誤: 您已經超出了已授權的最大同時連線數目。請連絡 Oracle 和/或其分支機構以購買更多的連線"},
    {"1212", "錯誤: 授權存在錯誤。請確定 HABADM.lic 包含有效的授權金鑰"},
    {"1213", "錯誤: 載入授權檔案時發生錯誤"},
    {"1230", "錯誤: 指定的 URL 無效。部份 {0} 無效: {1}。語法: adm:[thin|native]:<驅動程式>:<伺服器>:<應用程式>"},
    {"1231", "協定 (adm)"},
    {"1232", "子協定 (thin 或 native)"},
    {"1233", "驅動程式"},
    {"1234", "伺服器"},
    {"1235", "應用程式"},
    {"1236", "(未定義)"},
    {"1237", "RMI 伺服器"},
    {"1120", "錯誤: GetObjectPropertyValues() 中存在錯誤"},
    {"1121", "錯誤: CloseObjectQueryCursor() 中存在錯誤"},
    {"1139", "錯誤: 開啟異動時發生錯誤"},
    {"1140", "錯誤: 建立新的物件 {0} 時發生錯誤"},
    {"1141", "錯誤: 刪除物件時發生錯誤"},
    {"1142", "錯誤: SetObjectPropertyValue 動作發生錯誤"},
    {"1143", "錯誤: 執行動作時發生錯誤"},
    {"1144", "錯誤: 取得物件時發生錯誤"},
    {"1145", "錯誤: 更改物件位置時發生錯誤"},
    {"1146", "錯誤: 設定物件關聯值時發生錯誤"},
    {"1147", "錯誤: 釋放物件時發生錯誤"},
    {"1150", "錯誤: 載入使用者時發生錯誤"},
    {"1151", "錯誤: 載入應用程式包裝函式時發生錯誤"},
    {"1152", "錯誤: 載入群組時發生錯誤"},
    {"1180", "錯誤: 成員選取運算式為 Null"},
    {"1099", "錯誤: 無效的版本編號"},
    
    {"OperatorAnd", " AND "},
    {"OperatorOr", " OR "},
    {"OperatorNot", "NOT "},
    {"OperatorList", ", "},
    {"Inclusive", "內含"},

    // EES-only errors
    {"4000", "錯誤: EES 連線參數遺失"},
    {"4001", "錯誤: 重複的 EES 連線參數"},
    {"4002", "錯誤: 無效的 EES 連線參數"},
    {"4003", "錯誤: 無效的應用程式名稱: "},
    {"4004", "錯誤: 未連線工作階段"},
    {"4005", "錯誤: 無效的物件路徑"},
    {"4006", "錯誤: 內部 Ralnetia JAPI 錯誤: "},
    {"4007", "錯誤: 開啟立方體: "},
    {"4008", "錯誤: 開啟立方體檢視"},

    // ALE module errors
    
    // XML Data query
    {"5000", "錯誤: XML 資料查詢未包含邊緣"},
    {"5001", "錯誤: XML 資料查詢，區段在切片邊緣上不受支援"},
    {"5002", "錯誤: XML 資料查詢，無效的邊緣類型"},
   
    // XML Member query
    {"5003", "錯誤: XML 成員查詢，運算子在成員查詢中不受支援"},
    {"5005", "錯誤: XML 成員查詢，找不到成員"},
    {"5006", "錯誤: XML 成員查詢，屬性維度類型在 Property 函數中不受支援"},
    {"5007", "錯誤: XML 查詢，成員沒有屬於指定的已命名群組的父系或子系項目"},
    {"5008", "RelativeMember 函數中的位移超出範圍"},
    {"5009", "指定的函數不能用作巢狀函數"},
    {"5010", "指定的 UserMemberList 不存在"},
    {"5011", "指定的已命名群組不存在"},
    {"5012", "成員查詢中只能選取一個別名內容"},
    {"5013", "{0} 和 {1} 不處於相同的世代"},
    
    {"5100", "錯誤: 更新資料時發生錯誤"},
    {"5102", "錯誤: 無法復原異動"},
    {"5103", "錯誤: 無法更新立方體大綱: "},
    {"5104", "錯誤: 無法設定內容值"},
    {"5105", "錯誤: 無法認可所有內容值: "},
    {"5106", "錯誤: 無法刪除物件: "},
    {"5107", "錯誤: 無法取得內容值"},
    {"5108", "錯誤: 對此物件的要求無效"},
    {"5109", "錯誤: 無法設定已命名群組的名稱: 無效的類型"},
    {"5110", "錯誤: 無法設定層次的名稱: "},
    {"5111", "錯誤: 無法設定世代的名稱: "},
    {"5112", "錯誤: 無法移動成員: "},
    {"5113", "錯誤: 無法移動成員，無效的位置類型: "},
    {"5114", "錯誤: 無法設定內容值: 無效的類型"},
    
    {"5300", "錯誤: 選項中的縮放無效"},
    {"5301", "錯誤: 資料查詢結果集為空"},
    
    {"5500", "錯誤: ImportData 動作需要 4 個參數，您傳遞了"},
    {"5501", "錯誤: NeedToChangePassword 動作需要 2 個參數，您傳遞了"},
    {"5502", "錯誤: ChangePassword 動作需要 3 個參數，您傳遞了"},
    {"5503", "錯誤: SetPassword 動作需要 2 個參數，您傳遞了"},
    {"5504", "錯誤: ValidateUser 動作需要 2 個參數，您傳遞了"},
    {"5505", "錯誤: 匯出動作需要至少 1 個和最多 3 個參數，您傳遞了"},
    {"5506", "錯誤: 報告動作需要至少 1 個和最多 2 個參數，您傳遞了"},
    {"5507", "錯誤: BeginReport 動作需要最多 1 個參數，您傳遞了"},
    {"5508", "錯誤: SendString 動作需要 1 個參數，您傳遞了"},
    {"5509", "錯誤: BeginDataLoad 動作需要最多 3 個參數，您傳遞了"},
    {"5510", "錯誤: LoadData 動作需要 1 個參數，您傳遞了"},
    {"5511", "錯誤: UpdateDataFromLocalFile 動作需要 1 個參數，您傳遞了"},
    {"5512", "錯誤: Calc 動作需要至少 1 個和最多 2 個參數，您傳遞了"},
    {"5513", "錯誤: QueryMembers 動作需要 1 個參數，您傳遞了"},
    {"5514", "錯誤: 未知的內容識別碼"},
    {"5515", "錯誤: KillRequest 動作需要 1 個參數，您傳遞了"},
    
    {"7101", "錯誤: 取得成員內容失敗"},
    {"7102", "錯誤: ImportAliasTable 動作需要 3 個參數，您傳遞了"},
    {"7103", "錯誤: ExportAliasTable 動作需要 2 個參數，您傳遞了"},
    {"7104", "錯誤: 在 ExportAliasTable 動作中無法寫入檔案"},
    {"7105", "錯誤: CopyAliasTable 動作需要 3 個參數，您傳遞了"},

    // RalnetiaDateTime function
    {"F_DTSDesc", "動態時間序列函數"},
    {"F_DTSFormat", "{0}，至 {1}"},

    // begin callback functions
    {"AP_CSSTokenDesc", "CSS 憑證"},

    {"A_RestoreCSSTokenDesc", "還原 CSS 憑證"},

    {"F_TopDesc", "顯示資料行的前 n 個值"},
    {"F_TopFormat", "資料行 {3} 的前 {1} 個值 "},

    {"F_BottomDesc", "顯示資料行的後 n 個值"},
    {"F_BottomFormat", "資料行 {3} 的後 {1} 個值 "},

    {"F_SuppressMissingDesc", "隱藏所有資料儲存格遺失的資料列"},
    {"F_SuppressMissingFormat", "隱藏遺失的資料列"},

    {"F_SuppressZeroDesc", "隱藏所有資料儲存格為零的資料列"},
    {"F_SuppressZeroFormat", "隱藏零值資料列"},

    {"F_SuppressEmptyDesc", ""},
    {"F_SuppressEmptyFormat", ""},

    {"F_SparseDesc", "啟動稀疏資料擷取方法，當高比例的報告資料列遺失時，可以最佳化效能"},
    {"F_SparseFormat", "稀疏報告"},

    {"F_AsymDesc", "啟動資料行非對稱"},
    {"F_AsymFormat", "非對稱報告"},

    {"F_DataPropertyDesc", "指定資料列在成為結果集的一部份之前必須滿足的條件"},
    {"F_DataPropertyFormat", "{3} 的 {1} {5} {4} 的 {2} 的資料"},

    {"F_SuppressSharedMembersDesc", "當您使用世代或層次名稱從您的報告擷取資料時，隱藏重複的共用成員"},
    {"F_SuppressSharedMembersFormat", "隱藏共用成員"},

    {"F_TopMostDesc", "顯示資料行頂端的 n 個值，依據指定的維度 (選項) 來組成群組"},
    {"F_TopMostFormat", "資料行 {2} 頂端的 {1} 個值，依據 {3} 來組成群組  "},

    {"F_BottomMostDesc", "顯示資料行底端的 n 個值，依據指定的維度 (選項) 來組成群組"},
    {"F_BottomMostFormat", "資料行 {2} 底端的 {1} 個值，依據 {3} 來組成群組"},

    {"F_HybridAnalysisOnDesc", "啟動混合分析"},
    {"F_HybridAnalysisOnFormat", "HybridAnalysisOn()"},

    {"F_HybridAnalysisOffDesc", "關閉混合分析"},
    {"F_HybridAnalysisOffFormat", "HybridAnalysisOff()"},

    {"A_LoadDataDesc", "從檔案載入資料"},
    {"AP_LoadDataFileNameDesc", "資料檔案名稱"},

    {"A_ClearDataDesc", "清除目前立方體的所有資料"},

    {"A_SetCurrentAliasTableDesc", "設定目前的別名表格"},
    {"AP_AliasTableNameDesc", "別名表格名稱"},

    {"A_GetCurrentAliasTableDesc", "取得目前的別名表格"},
    
    {"A_GetProcessStateDesc", "取得操作狀態"},
    
    {"A_GetCurrentDTSDesc", "取得目前的 DTS"},
    
    {"A_ImportDataWithRulesDesc", "使用規則從檔案匯入資料"},
    {"AP_DataFileNameDesc", "資料檔案名稱"},
    {"AP_RulesFileNameDesc", "規則檔案名稱"},
    {"AP_IsLocalDataFileDesc", "是本機檔案或不是"},
    {"AP_IsLocalRulesFileDesc", "是本機檔案或不是"},
    {"AP_AbortOnErrorDesc", "發生錯誤時中止或不中止"},
    
    {"A_UpdateDataFromLocalFileDesc", "從本機檔案更新資料"},
    {"AP_LocalFileNameDesc", "本機檔案名稱"},

    {"A_ExportDesc", "將資料庫匯出到 ASCII 檔案"},
    {"AP_PathNameDesc", "檔案的完整路徑"},
    {"AP_OptionsDesc", "從所有資料 (1)/層次 0(2)/輸入資料 (3) 選擇"},
    {"AP_ColumnFormatDesc", "是否需要以資料行的格式匯出。預設值為 False。"},

    {"A_ReportDesc", "將報告規格作為單一字串傳送至使用中的資料庫"},
    {"AP_ReportSpecDesc", "報告規格，必須為少於 64KB 的單一字串"},
    {"AP_OutputDataDesc", "控制資料的輸出。如果為 True，資料從伺服器輸出。如果為 False，不輸出資料。預設值為 True。"},

    {"A_BeginReportDesc", "這是呼叫 SendReport 之前的呼叫"},
    {"AP_OutputDataDesc", "控制資料的輸出。如果為 True，資料從伺服器輸出。如果為 False，不輸出資料。預設值為 True。"},

    {"A_EndReportDesc", "標記正被傳送至使用中資料庫的報告規格的末端"},

    {"A_SendStringDesc", "將字串 (例如: 報告規格、資料...) 傳送至使用中的立方體之前，必須先呼叫 BeginReport 或 BeginDataload。"},
    {"AP_StringDesc", "長度小於 64KB 的字串"},
    
    {"A_BeginDataloadDesc", "開始載入資料"},
    {"AP_StoreDataDesc", "控制資料的儲存。如果為 True，資料儲存在伺服器上。如果為 False，不儲存資料。預設值為 True"},
    {"AP_UnlockDesc", "控制資料區塊的解除鎖定 。 如果為 True，將會解除鎖定所有被鎖定的相關區塊 (在資料儲存後，如果需要)。如果為 False，不解除區塊鎖定。 "},
    {"AP_AbortOnErrorDesc", "如果為 True，第一次發生錯誤時，將會停止載入資料。否則，繼續載入資料。"},

    {"A_EndDataloadDesc", "標記正被傳送至使用中資料庫的更新規格的末端"},

    {"A_CalcDesc", "將 calc 指令檔傳送至使用中的立方體，並可以選擇執行指令檔。"},
    {"AP_CalcScriptDesc", "Calc 指令檔"},
    {"AP_CalculateDesc", "控制 calc 指令檔的計算。如果為 True，執行 calc 指令檔。預設值為 True"},

    {"A_ReportExDesc", "將報告規格作為單一字串傳送至使用中的資料庫，必須呼叫 GetReportResult 取回結果"},
    {"AP_ReportSpecDesc", "報告規格，必須為少於 64KB 的單一字串"},
    {"AP_OutputDataDesc", "控制資料的輸出。如果為 True，資料從伺服器輸出。如果為 False，不輸出資料。預設值為 True。"},

    {"A_GetReportResultDesc", "取得報告結果。傳回的字串結果的長度將小於 64KB。必須一直呼叫直到傳回 Null"},


    {"A_GetDimensionNameDesc", "取得成員的維度名稱。如果找到成員， 將傳回維度名稱， 否則傳回 Null"},

    {"A_FindMemberDesc", "EssOtlFindMember()"},
    {"AP_MemberNameDesc", "成員名稱"},

    {"A_AddMemberDesc", "EssOtlAddMember()"},
    {"AP_MemberInfoDesc", "MEMBERINFO 結構"},
    {"AP_ParentHandleDesc", "父控制碼"},
    {"AP_SiblingHandleDesc", "前一個同代控制碼"},

    {"A_AddMemberAsLastChildDesc", "將成員新增為最後一個子代"},
    {"AP_MemberInfoDesc", "MEMBERINFO 結構"},
    {"AP_ParentHandleDesc", "父控制碼"},
    
    {"A_DeleteMemberDesc", "EssOtlDeleteMember()"},
    {"AP_MemberHandleDesc", "成員控制碼"},

    {"A_MoveMemberDesc", "EssOtlMoveMember()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_ParentHandleDesc", "父控制碼"},
    {"AP_SiblingHandleDesc", "前一個同代控制碼"},

    {"A_RenameMemberDesc", "EssOtlRenameMember()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_MemberNameDesc", "新成員名稱"},

    {"A_SetMemberInfoDesc", "EssOtlSetMemberInfo()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_MemberInfoDesc", "MEMBERINFO 結構"},

    {"A_AddDimensionDesc", "EssAddDimension()"},
    {"AP_MemberInfoDesc", "MEMBERINFO 結構"},
    {"AP_SiblingHandleDesc", "前一個同代控制碼"},

    {"A_AddLastDimensionDesc", "將維度新增為最後一個維度"},
    {"AP_MemberInfoDesc", "MEMBERINFO 結構"},

    {"A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_AttMbrHandleDesc", "屬性成員控制碼"},

    {"A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_AttMbrHandleDesc", "屬性成員控制碼"},

    {"A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_AttMbrHandleDesc", "屬性成員控制碼"},

    {"A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_AttMbrHandleDesc", "屬性成員控制碼"},

    {"A_SetFormulaDesc", "EssOtlSetMemberFormula()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_FormulaDesc", "成員公式"},

    {"A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()"},
    {"AP_MemberHandleDesc", "成員控制碼"},

    {"A_DeleteUDADesc", "EssOtlDeleteUserAttribute()"},
    {"AP_MemberHandleDesc", "成員控制碼"},

    {"A_SetUDADesc", "EssOtlSetUserAttribute()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_UDADesc", "UDA"},

    {"A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_AliasTableDesc", "別名表格"},

    {"A_SetAliasDesc", "EssOtlSetMemberAlias()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    {"AP_AliasDesc", "別名"},
    {"AP_AliasTableDesc", "別名表格"},

    {"A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()"},
    {"AP_MemberHandleDesc", "維度控制碼"},

    {"A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()"},
    {"AP_MemberHandleDesc", "維度控制碼"},
    {"AP_UniqueDesc", "唯一或非唯一"},
 
    {"A_SetOriMbrDesc", "OtlSetOriginalMember()"},
    {"AP_MemberHandleDesc", "維度控制碼"},
    {"AP_MemberNameDesc", "原始成員名稱"},

    {"A_GetOriMbrDesc", "OtlGetOriginalMember()"},
    {"AP_MemberHandleDesc", "維度控制碼"},
    
    {"A_GetUniqueNameDesc", "OtlGetMemberUniqueName()"},
    {"AP_MemberHandleDesc", "成員控制碼"},
    
    {"A_FindChildDesc", "在父代下依據子代名稱尋找子代的控制碼"},
    {"AP_ParentHandleDesc", "父控制碼"},
    {"AP_MemberNameDesc", "子代名稱"},
    {"A_GetNameDesc", "取得成員名稱"},
    {"AP_MemberHandleDesc", "成員控制碼"},

    {"A_GetMemberInfoDesc", "EssOtlGetMemberInfo()"},
    {"AP_MemberHandleDesc", "成員控制碼"},

    {"A_FindAliasDesc", "EssOtlFindAlias()"},
    {"AP_AliasDesc", "別名"},
    {"AP_AliasTableDesc", "別名表格"},

    {"A_GetParentDesc", "EssOtlGetParent()"},
    {"AP_MemberHandleDesc", "成員控制碼"},

    {"A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()"},
    {"AP_MemberHandleDesc", "成員控制碼"},


    {"A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()"},
    {"AP_MemberHandleDesc", "成員控制碼"},

    // end callback functions


    {"P_AliasOrIDDesc", "ALT | MBR | BOTH"},
    {"A_QueryMembersDesc", "執行 EssQueryDatabaseMembers"},
    {"AP_QueryScriptDesc", "查詢指令檔"},


    // MemberSelection functions
    {"F_ChildrenDesc", "比指定父代低一個層次的成員"},
    {"F_ChildrenFormat", "{1}{3, choice, 0#|1#(內含)} 的子代"},
    {"F_DescendantsDesc", "位於指定父代以下所有層次的成員"},
    {"F_DescendantsFormat", "{1}{3, choice, 0#|1#(內含)} 的子系"},
    {"F_BottomOfHierarchyDesc", "在樹狀結構中位於最低層次的成員"},
    {"F_BottomOfHierarchyFormat", "階層 {1} 的底端"},
    {"F_SiblingsDesc", "相同父代下，與指定成員位於相同層次的成員"},
    {"F_SiblingsFormat", "{1}{3, choice, 0#|1#(內含)} 同代"},
    {"F_OnSameLevelAsDesc", "與指定的成員來自相同的維度和層次的成員"},
    {"F_OnSameLevelAsFormat", "與 {1} 相同的層次"},
    {"F_OfSameGenerationDesc", "與指定的成員來自相同的維度和世代的成員"},
    {"F_OfSameGenerationFormat", "與 {1} 相同的世代"},
    {"F_ParentDesc", "在相同分支中比指定成員高一個層次的成員"},
    {"F_ParentFormat", "{1}{3, choice, 0#|1#(內含)} 的父代"},
    {"F_TopOfHierarchyDesc", "在樹狀結構中位於最高層次的成員"},
    {"F_TopOfHierarchyFormat", "階層 {1} 的頂端"},
    {"F_SystemMemberListDesc", "指定系統定義成員清單中的成員"},
    {"F_SystemMemberListFormat", "系統定義的成員清單 {1}"},
    {"F_MatchDesc", "與指定模式相符的成員"},
    {"F_MatchFormat", "與 {1} 相符的成員"},
    {"F_MatchExDesc", "與指定模式相符的成員"},
    {"F_MatchExFormat", "與 {1} 相符的成員"},
    {"F_AncestorsDesc", "在相同的分支中，所在層次比指定成員高的所有成員"},
    {"F_AncestorsFormat", "{1}{3, choice, 0#|1#(內含)} 的父系"},
    {"F_AllMembersDesc", "指定維度的成員"},
    {"F_AllMembersFormat", "階層 {1} 中的所有成員"},
    {"F_MemberDesc", "指定的成員"},
    {"F_MemberFormat", "{1}"},

    {"F_MemberPropertyDesc", "具有指定內容值的成員"},
    {"F_MemberPropertyFormat", "{1} {3} {2} 的成員"},
    {"F_UserMemberListDesc", "指定的使用者定義成員清單中的成員"},
    {"F_UserMemberListFormat", "使用者定義的成員清單 {1}"},
    {"F_RelativeMemberDesc", "選取相關成員"},
    {"F_RelativeMemberFormat", "{2} 相對於 {1} 的位移"},
    {"F_SuppressSharedMembersDesc", "當您使用世代或層次名稱從您的報告擷取資料時，隱藏重複的共用成員"},
    {"F_SuppressSharedMembersFormat", "隱藏共用成員"},
    {"F_RangeDesc", "選取成員範圍"},
    {"F_RangeFormat", "從 {1} 到 {2} 的範圍"},
    {"F_SortHierarchyDesc", "以大綱順序排序成員"},
    {"F_SortHierarchyFormat", "以大綱順序排序成員"},

    {"A_ExecuteDesc", "執行 calc 指令檔"},
    {"AP_CalculateDesc", "控制 calc 指令檔的計算。如果為 True，執行 calc 指令檔。預設值為 True"},

    {"A_NeedToChangePasswordDesc", "需要更改密碼"},
    {"AP_UserNameDesc", "使用者名稱"},
    {"AP_PasswordDesc", "密碼"},

    {"A_ChangePasswordDesc", "更改密碼"},
    {"AP_UserNameDesc", "使用者名稱"},
    {"AP_OldPasswordDesc", "舊密碼"},
    {"AP_NewPasswordDesc", "新密碼"},

    {"A_SetPasswordDesc", "在沒有舊密碼的情況下更改密碼"},
    {"AP_UserNameDesc", "使用者名稱"},
    {"AP_NewPasswordDesc", "新密碼"},

    {"A_ValidateUserDesc", "驗證使用者"},
    {"AP_UserNameDesc", "使用者名稱"},
    {"AP_PasswordDesc", "密碼"},

    {"A_GetLroContentsDesc", "取得 lro 內容"},

    {"A_GetLroContentsToFileDesc", "取得 lro 內容並儲存到檔案"},
    {"AP_GetLroContentsFileNameDesc", "目標檔案名稱"},

    {"P_MemberDesc", "選取用來識別關係內容的成員名稱"},
    {"P_HierarchyDesc", "選取階層"},
    {"P_DimensionDesc", "選取維度"},
    {"P_SystemMemberListDesc", "選取由系統定義的成員清單"},
    {"P_InclusiveDesc", "選取包含指定的成員"},
    {"P_PropertyTypeDesc", "指定內容類型，例如: \"color\""},
    {"P_PropertyValueDesc", "指定內容值，例如: \"Red\""},
    {"P_PatternDesc", "指定用來擷取成員的萬用字元字串"},
    {"P_UserMemberListDesc", "選取由使用者定義的成員清單"},
    {"P_ColumnDesc", "選取用來排序結果的資料行"},
    {"P_DescendingDesc", "選取 True 為遞增，選取 False 為遞減"},
    {"P_GroupingDimensionDesc", "選取用來將資料組成群組的維度"},
    {"P_RowDesc", "將傳回的資料列數目"},
    {"P_FilterDesc", "篩選字串: <資料行|值> <運算子> <資料行|值> [<AND|OR> <資料行|值> <運算子> <資料行|值>]..."},
    {"P_PropertyOperatorDesc", "指定運算子，例如: \"!=\""},
    {"P_OffsetDesc", "指定位移，例如: \"-1\""},
    {"P_RelativeMemberListDesc", "選取由系統定義的成員清單"},
    {"P_UseFirstDescendantDesc", "指定哪一個位於指定層次/世代的子系將用於 RelativeMember 函數的計算，True 為使用第一個，False 為使用最後一個 "},

    {"P_TupleOrValueDesc", "指定行數或值，例如: \"tuple 3\" 或 \"8.4\""},
    {"P_DataPropertyTypeDesc", "指定內容類型，通常為 \"value\""},
    {"P_GroupingDimensionDesc", "選取用來將資料組成群組的維度"},
    {"P_StartMemberDesc", "選取範圍函數的開始成員"},
    {"P_EndMemberDesc", "選取範圍函數的結束成員"},


    {"A_GetLoginIDDesc", "取得登入識別碼"},
    
    {"A_CreateAliasTableDesc", "建立別名表格"},
    {"AP_AliasTableNameDesc", "別名表格名稱"},
    
    {"A_DeleteAliasTableDesc", "刪除別名表格"},
    {"AP_AliasTableNameDesc", "別名表格名稱"},
    
    {"A_GetAliasTablesDesc", "取得別名表格"},
    
    {"A_ImportAliasTableDesc", "從檔案匯入別名表格"},
    {"AP_AliasTableNameDesc", "別名表格名稱"},
    {"AP_Alias table file nameDesc", "別名表格檔案名稱"},
    {"AP_Is local alias table fileDesc", "是本機檔案或不是"},
    
    {"A_CopyAliasTableDesc", "複製別名表格"},
    {"AP_SourceAliasTableNameDesc", "來源別名表格"},
    {"AP_DestAliasTableNameDesc", "目的別名表格"},
    {"AP_MergeOrClearDesc", "合併或清除目的表格"},
    
    {"A_ExportAliasTableDesc", "將別名表格匯出到檔案"},
    {"AP_PathNameDesc", "檔案的完整路徑"},
    {"AP_AliasTableNameDesc", "別名表格名稱"},
    
    {"A_SetEISServerNameDesc", "設定 EIS 伺服器名稱"},
    {"AP_EIS server nameDesc", "EIS 伺服器名稱"},
    
    {"A_SetDTUserNamePasswordDesc", "設定 DT 使用者名稱/密碼"},
    {"AP_DTUsernameDesc", "DT 使用者名稱"},
    {"AP_DTPasswordDesc", "DT 密碼"},

    {"A_KillRequestDesc", "清除要求"},
    {"AP_LoginIDDesc", "登入識別碼"}


  }; // end contents
} // end class
