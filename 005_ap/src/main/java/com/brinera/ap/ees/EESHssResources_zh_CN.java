/*
 * Supplies Simplified Chinese text for the EESHss messages as a ListResourceBundle. Numeric keys
 * map to error messages, several ending in a colon so that a caller can append detail text. Keys
 * starting with F_, A_, AP_ and P_ hold descriptions and display formats for functions, actions
 * and parameters. Lookups go through the inherited getObject or getString, which search the table
 * from getContents first and then the parent bundle that the constructor installs. Values with {n}
 * placeholders or choice patterns use java.text.MessageFormat syntax, so a caller must format them
 * to fill in the arguments.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/**
 * The class name ends in _zh_CN, so ResourceBundle.getBundle can pick this class for the zh_CN
 * locale when given the base name com.brinera.ap.ees.EESHssResources. ListResourceBundle turns the
 * two-column table into a key lookup the first time a key is requested, and it reads it again on
 * each later request. Every key is a String, and every value here is also a String, so getString
 * can be used for any entry without a ClassCastException.
 */
public class EESHssResources_zh_CN extends ListResourceBundle {

	/**
	 * Each new instance builds its own EESHssBaseResources as its parent, so the parent chain
	 * exists as soon as the object is constructed, even outside ResourceBundle.getBundle. No other
	 * state is set here. The table itself is static and is shared by all instances.
	 */
	public EESHssResources_zh_CN() {
		// With a parent in place, a key missing from the table below is passed on to
		// EESHssBaseResources instead of failing right away. For example, getString("1002") finds
		// no 1002 entry here and returns whatever the parent holds for it. If neither bundle has
		// the key, the inherited lookup throws MissingResourceException. Without this call, only
		// the keys listed in this table could be resolved through a directly constructed instance.
		super.setParent(new EESHssBaseResources());
	}

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// The static array is returned as it is, with no copy, and ListResourceBundle loads it
		// into a HashMap in row order. Every row needs a non-null key and value, or that first
		// load throws NullPointerException. When a key appears more than once, the later row
		// replaces the earlier one. So AP_MemberNameDesc resolves to its last value, 子名称, not
		// 成员名称, and AP_MemberHandleDesc resolves to 成员句柄 even though 维句柄 appears in between.
		// Likewise, AP_AbortOnErrorDesc takes the longer True/False description that comes after
		// the shorter one. Row order therefore matters whenever a key repeats. Choice patterns
		// depend on the numeric argument: formatting F_ChildrenFormat with argument 1 set to Q1
		// and argument 3 set to 1 adds the inclusive phrase after Q1, while argument 3 set to 0
		// adds nothing.
		return contents;
	}

	// Array of strings, used for localization
	private static final Object[][] contents = {

		{ "420", "超过最大行号 {0}"},

		{ "1000", "错误: 无法创建会话"},
		{ "1001", "错误: 会话已经存在"},
		{ "1003", "错误: 创建连接失败"},
		{ "1004", "错误: 会话句柄无效"},
		{ "1005", "错误: 关闭连接失败"},
		{ "1006", "错误: 撤销会话失败"},
		{ "1007", "错误: 关闭操作失败"},
		{ "1008", "错误: 选择成员失败"},
		{ "1009", "错误: 打开大纲失败"},
		{ "1010", "错误: 关闭选择成员失败"},
		{ "1011", "错误: HssAdm::openConnection: 连接未打开"},
		{ "1012", "错误: getDimensions() 未在 HssAdm 中实现"},

		{ "1013", "严重错误: 对象没有此类型的子代。"},

		{ "1014", "错误: MemberSelection 需要关联的维"},
		{ "1015", "错误: 未指定查询"},
		{ "1016", "错误: 无法修改已执行的查询"},
		{ "1017", "错误: 在进行该操作前，必须先将多维数据集添加至多维数据集视图"},
		{ "1018", "错误: PerformOperation 失败"},
		{ "1019", "严重错误: createChild 无法实例化请求的对象"},

		{ "1020", "错误: 不能添加两个同一类型的边缘"},
		{ "1021", "错误: 多维数据集视图中添加的边缘过多"},
		{ "1022", "错误: 不支持的方法"},
		{ "1023", "错误: 多维数据集条件一次仅支持一个条件部分"},

		{ "1025", "错误: MemberSelection 不支持未知函数。"},
		{ "1026", "错误: getDataCellsViaCoordinates(): 坐标数组太小"},
		{ "1027", "错误: getDataCellsViaCoordinates(): 获取数据时发生错误"},
		{ "1028", "错误: 成员不属于 MemberSelection 的维集合。"},
		{ "1029", "错误: 所有维的选择必须包含在查询中"},
		{ "1030", "错误: 切片器维层的成员选择不能选择多个成员"},
		{ "1031", "错误: 对象不是该复合对象的子代"},

		{ "1032", "严重错误: 未实现 isInstanceOf，请使用 Java 的 instanceof 运算符代替"},

		// xml processing errors
		{ "1033", "错误: 加载替换变量时发生错误"},
		{ "1034", "错误: 加载多维数据集时发生错误"},
		{ "1035", "错误: 加载维时发生错误"},
		{ "1036", "错误: 加载级别结构时发生错误"},
		{ "1037", "错误: 加载已命名组时发生错误"},
		{ "1038", "错误: 加载函数和参数时发生错误"},
		{ "1039", "错误: 运行报表时发生错误"},

		{ "1040", "错误: 设置消息级别"},
		{ "1041", "错误: 连接远程服务器时发生异常: "},
		{ "1042", "严重错误: 进行远程方法调用时发生异常: "},
		{ "1043", "错误: 该对象上的 XML 文档集合无效"},
		{ "1044", "错误: XML 文档不遵从 ADM 表达式结构"},
		{ "1045", "错误: XML 文档未包含 MemberQuery 操作"},
		{ "1046", "错误: XML 语法错误: 错误的函数参数类型"},
		{ "1047", "错误: ALE 语法错误"},
		{ "1048", "错误: 验证 XML 文档时发生错误"},
		{ "1049", "错误: XML 语法错误: 非预期的节点或缺少节点"},
		{ "1050", "错误: XML 语法错误: 不受支持的二进制运算符"},
		{ "1051", "错误: 多维数据集视图: 边缘未包含段"},
		{ "1052", "错误: 多数据集视图: 边缘: 段未包含相同数量的层"},
		{ "1053", "错误: 多维数据集视图: 边缘: 段层必须指向相同维"},
		{ "1054", "错误: 无效的表达式，函数具有数据类型不受支持的参数"},
		{ "1055", "错误: 无效的表达式，不受支持的运算符类型"},
		{ "1056", "错误: 无效的表达式，二进制运算符需要两个子节点"},
		{ "1057", "错误: 无效的表达式，列表运算符需要至少一个子节点"},
		{ "1058", "错误: 无效的表达式，节点需已设置 FunctionInstance 或运算符"},

		{ "1059", "错误: 加载成员选择时发生错误"},
		{ "1060", "错误: 访问成员选择内容时发生错误"},
		{ "1061", "错误: 保持成员选择时发生错误"},
		{ "1062", "错误: 删除成员选择时发生错误"},
		{ "1063", "错误: 锁定/解锁成员选择时发生错误"},
		{ "1064", "错误: 尝试保存未进行更改的查询时发生错误"},
		{ "1065", "错误: 查询已经存在"},
		{ "1066", "错误: 成员选择已被锁定"},
		{ "1067", "错误: 加载多维数据集区域时发生错误"},
		{ "1068", "错误: 访问多维数据集区域内容时发生错误"},
		{ "1069", "错误: 保存多维数据集区域时发生错误"},
		{ "1070", "错误: 删除多维数据集区域时发生错误"},
		{ "1071", "错误: 锁定/解锁多维数据集区域时发生错误"},
		{ "1072", "错误: 加载维属性时发生错误"},
		{ "1073", "错误: 属性值索引越界"},
		{ "1074", "错误: 指定名称的成员选择已经存在"},
		{ "1075", "错误: 指定名称的多维数据集区域已存在"},
		{ "1076", "错误: 被比较的对象不相同"},
		{ "1077", "错误: IAPIterator.getCount() 的结果与集合中的元素数量不同"},
		{ "1078", "Error: MemberRefence 需要维来查找被引用的成员"},
		{ "1079", "错误: 无法找到 MemberRefence 指定的成员"},

		{ "1080", "用来持久化成员选择的文件名不能为空"},

		{ "1081", "错误: 用来持久化多维数据集区域的文件名不能为空"},

		{ "1082", "错误: 加载类元数据时发生错误"},

		{ "1083", "错误: 插入、更新或删除对象时发生错误"},

		{ "1084", "错误: 关闭多维数据集视图时发生错误"},

		{ "1085", "错误: 创建对象时发生错误"},
		{ "1086", "错误: 获取类工厂时发生错误"},
		{ "1087", "错误: 查询超过最大长度 64K"},

		{ "1090", "错误: HssQryCubeView::getDataCell(): 坐标数据大小错误"},
		{ "1092", "错误: HssQryCubeView::getDataCell(): 没有为多维数据集视图设置多维数据集"},

		// transaction errors
		{ "1093", "错误: 在执行 commit() 或 abort() 之前，必须先调用 transaction.begin()"},
		{ "1094", "错误: 在进行任何持久化操作之前，必须先调用 transaction.begin()"},
		{ "1095", "错误: 打开事务时发生错误"},
		{ "1096", "错误: GetObject() 中存在错误"},
		{ "1097", "错误: SetObjectPropertyValue() 中存在错误"},
		{ "1098", "错误: 关闭事务时发生错误"},

		{ "1100", "错误: 事务已开始"},
		{ "1101", "错误: 需要先打开事务"},
		{ "1102", "错误: 要创建子代，父代必须具有名称"},
		{ "1103", "错误: 必须先命名"},
		{ "1104", "错误: 类类型无效"},
		{ "1105", "错误: 类组件关联名无效"},
		{ "1106", "错误: 类组件属性名无效"},
		{ "1107", "错误: 类组件操作名无效"},
		{ "1108", "错误: 类组件函数名无效"},
		{ "1109", "错误: 属性值无效"},
		{ "1110", "错误: 属性值不可读"},
		{ "1111", "错误: 属性值不可写"},
		{ "1112", "错误: 参数类型无效"},
		{ "1113", "错误: 对象未关联至该复合对象"},
		{ "1114", "错误: 对象已经存在"},
		{ "1115", "错误: 处理事务时无法刷新子代"},

		{ "1201", "错误: 无法重新连接集区化连接"},
		{ "1203", "错误: 连接集区溢出"},

		{ "1210", "错误: 感谢试用 Hyperion Application Builder。您的试用版本已过期。请联系您的 Hyperion 销售代表，以便将 Application Builder 的强大功能和生产率效益充分用于您的自定义业务分析应用程序。"},
		{ "1211", "错误: 已超过许可的最大并发连接数量。请联系 Oracle 和/或其附属机构以购买更多的连接。"},
		{ "1212", "错误: 许可存在错误，请确认 HABADM.lic 包含有效的许可键"
				},
		{ "1213", "错误: 加载许可文件时发生错误" },


		// 1231 to 1237 name the URL parts reported by 1230
		{ "1230", "错误: 指定的 URL 无效；部分 {0} 无效: {1}。语法: adm:[thin|native]:<驱动程序>:<服务器>:<应用程序>"},
		{ "1231", "协议 (adm)" },
		{ "1232", "子协议 (thin 或 native)" },
		{ "1233", "驱动程序" },
		{ "1234", "服务器" },
		{ "1235", "应用程序" },
		{ "1236", "(未定义)" },
		{ "1237", "RMI 服务器" },


		{ "1120", "错误: GetObjectPropertyValues() 中存在错误"},
		{ "1121", "错误: CloseObjectQueryCursor() 中存在错误"},
		{ "1139", "错误: 打开事务时发生错误" },
		{ "1140", "错误: 创建新对象 {0} 时发生错误" },
		{ "1141", "错误: 删除对象时发生错误" },
		{ "1142", "错误: 执行 SetObjectPropertyValue 操作时发生错误" },
		{ "1143", "错误: 执行操作时发生错误" },
		{ "1144", "错误: 获取对象时发生错误" },
		{ "1145", "错误: 变更对象位置时发生错误" },
		{ "1146", "错误: 设置对象关联值时发生错误" },
		{ "1147", "错误: 释放对象时发生错误" },
		{ "1150", "错误: 加载用户时发生错误" },
		{ "1151", "错误: 加载应用程序包装时发生错误" },
		{ "1152", "错误: 加载组时发生错误" },
		{ "1180", "错误: 成员选择表达式为 NULL" },

		{ "1099", "错误: 无效的版本号" },
		{ "OperatorAnd", " AND " },
		{ "OperatorOr", " OR " },
		{ "OperatorNot", "NOT" },
		{ "OperatorList", ", " },
		{ "Inclusive", "包含" },

		// error messages for ees
		{ "4000", "错误: EES 连接参数缺失" },
		{ "4001", "错误: EES 连接参数重复" },
		{ "4002", "错误: EES 连接参数无效" },
		{ "4003", "错误: 无效应用程序名: " },
		{ "4004", "错误: 会话未连接" },
		{ "4005", "错误: 无效对象路径" },
		{ "4006", "错误: 内部 Ralnetia JAPI 错误: " },
		{ "4007", "错误: 打开多维数据集时发生错误: " },
		{ "4008", "错误: 打开多维数据集视图时发生错误" },

		// XML data query error messages
		{ "5000", "错误: XML 数据查询未包含边缘" },
        { "5001", "错误: XML 数据查询，切片器边缘不支持段"},
        { "5002", "错误: XML 数据查询，无效的边缘类型"},
		{ "5003", "错误: XML 成员查询，运算符在成员查询中不受支持" },
		{ "5005", "错误: XML 成员查询，未找到成员" },
		{ "5006", "错误: XML 成员查询，属性函数中不支持属性维类型" },
		{ "5007", "错误: XML 查询，成员没有属于指定的已命名组的祖先或后代" },
		{ "5008", "RelativeMember 函数中的偏移超出范围" },
		{ "5009", "不能将指定的函数作为嵌套函数使用" },
		{ "5010", "指定的 UserMemberList 不存在" },
		{ "5011", "指定的已命名组不存在" },
		{ "5012", "成员查询中只能选择一个别名属性" },
		{ "5013", "{0} 和 {1} 不处于同一层代" },

		// XML data query processing commands error messages
		{ "5100", "错误: 更新数据错误" },
		{ "5102", "错误: 无法回滚事务: " },
		{ "5103", "错误: 无法更新多维数据集大纲: " },
		{ "5104", "错误: 无法设置属性值: " },
		{ "5105", "错误: 无法提交所有属性值: " },
		{ "5106", "错误: 无法删除对象: " },
		{ "5107", "错误: 无法获取属性值: " },
		{ "5108", "错误: 该对象的请求无效: " },
		{ "5109", "错误: 无法设置已命名组的名称: 无效的类型" },
		{ "5110", "错误: 无法设置级别名: " },
		{ "5111", "错误: 无法设置层代名: " },
		{ "5112", "错误: 无法移动成员: " },
		{ "5113", "错误: 无法移动成员，无效的位置类型: " },
        { "5114", "错误: 无法设置属性值: 无效的类型" },
		{ "5300", "错误: 放大选项无效" },

		{ "5301", "错误: 数据查询结果集为空" },

		{ "5500", "错误: ImportData 操作需要 4 个参数，您传递了 " },
		{ "5501", "错误: NeedToChangePassword 操作需要 2 个参数，您传递了 " },
		{ "5502", "错误: ChangePassword 操作需要 3 个参数，您传递了 " },
		{ "5503", "错误: SetPassword 操作需要 2 个参数，您传递了 " },
		{ "5504", "错误: ValidateUser 操作需要 2 个参数，您传递了 " },
		{ "5505", "错误: 导出操作需要至少 1 个和最多 3 个参数，你传递了" },
		{ "5506", "错误: 报表操作需要至少一个和最多 2 个参数，您传递了" },
		{ "5507", "错误: BeginReport 操作需要最多 1 个参数，你传递了" },
		{ "5508", "错误: SendString 操作需要 1 个参数，您传递了 " },
		{ "5509", "错误: BeginDataLoad 操作需要最多 3 个参数，你传递了" },
		{ "5510", "错误: LoadData 操作需要 1 个参数，您传递了 " },
		{ "5511", "错误: UpdateDataFromLocalFile 操作需要 1 个参数，您传递了 " },
		{ "5512", "错误: Calc 操作需要至少 1 个和最多 2 个参数，您传递了" },
		{ "5513", "错误: QueryMembers 操作需要 1 个参数，您传递了 " },
		{ "5514", "错误: 未知的属性 ID" },
		{ "5515", "错误: KillRequest 操作需要 1 个参数，您传递了 " },	


		// error messages for ImportAliasTable, EssOtlImportAliasTable etc.
		{ "7101", "错误: 获取成员属性失败" },
		{ "7102", "错误: ImportAliasTable 操作需要 3 个参数，您传递了 " },
		{ "7103", "错误: ExportAliasTable 操作需要 2 个参数，您传递了 " },
		{ "7104", "错误: 无法在 ExportAliasTable 操作中写文件" },
		{ "7105", "错误: CopyAliasTable 操作需要 3 个参数，您传递了 " },

		{ "F_DTSDesc", "动态时间序列函数" },
		{ "F_DTSFormat", "在 {1} 时的 {0}" },

		{ "AP_CSSTokenDesc", "CSS 令牌" },
		{ "A_RestoreCSSTokenDesc", "恢复 CSS 令牌" },

		{ "F_TopDesc", "显示数据列顶部的 n 个值" },
		{ "F_TopFormat", "数据列 {3} 顶部的 {1} 个值" },
		{ "F_BottomDesc", "显示数据列底部的 n 个值" },
		{ "F_BottomFormat", "数据列 {3} 底部的 {1} 个值" },
		{ "F_SuppressMissingDesc", "隐藏所有数据单元缺失的行" },
		{ "F_SuppressMissingFormat", "隐藏缺失的行" },
		{ "F_SuppressZeroDesc", "隐藏所有数据单元为 0 的行" },
		{ "F_SuppressZeroFormat", "隐藏 0 值行" },
		{ "F_SuppressEmptyDesc", "" },
		{ "F_SuppressEmptyFormat", "" },
		{ "F_SparseDesc", "开启稀疏数据提取方法，当大部分报告的数据行为 #MISSING 时，可对性能进行优化。" },
		{ "F_SparseFormat", "稀疏报表" },
		{ "F_AsymDesc", "开启列非对称" },
		{ "F_AsymFormat", "非对称报表" },
		{ "F_DataPropertyDesc", "指定行在成为结果集的一部分前必须满足的条件。" },
		{ "F_DataPropertyFormat", "{3} 中的 {1} {5} {4} 中的 {2} 数据" },
		{ "F_SuppressSharedMembersDesc", "当使用层代名或级别名为报表提取数据时，不显示重复的共享成员。" },
		{ "F_SuppressSharedMembersFormat", "隐藏共享成员" },
		{ "F_TopMostDesc", "显示数据列顶部的 n 个值，用指定维分组(可选)。" },
		{ "F_TopMostFormat", "数据列 {2} 顶部的 {1} 个值，用 {3} 分组" },
		{ "F_BottomMostDesc", "显示数据列底部的 n 个值，用指定维分组(可选)" },
		{ "F_BottomMostFormat", "数据列 {2} 底部的 {1} 个值，用 {3} 分组" },
		{ "F_HybridAnalysisOnDesc", "开启混合分析" },
		{ "F_HybridAnalysisOnFormat", "HybridAnalysisOn()" },
		{ "F_HybridAnalysisOffDesc", "关闭混合分析" },
		{ "F_HybridAnalysisOffFormat", "HybridAnalysisOff()" },

		// data load
		{ "A_LoadDataDesc", "从文件加载数据" },
		{ "AP_LoadDataFileNameDesc", "数据文件名" },
		{ "A_ClearDataDesc", "清除当前多维数据集的所有数据" },
		{ "A_SetCurrentAliasTableDesc", "设置当前别名表" },
		{ "AP_AliasTableNameDesc", "别名表名称" },
		{ "A_GetCurrentAliasTableDesc", "获取当前别名表" },
		{ "A_GetProcessStateDesc", "获取操作状态" },
		{ "A_GetCurrentDTSDesc", "获取当前 DTS" },

		{ "A_ImportDataWithRulesDesc", "应用规则从文件导入数据" }, // rule load
		{ "AP_DataFileNameDesc", "数据文件名" },
		{ "AP_RulesFileNameDesc", "规则文件名" },
		{ "AP_IsLocalDataFileDesc", "是本地文件或不是" },
		{ "AP_IsLocalRulesFileDesc", "是本地文件或不是" },
		{ "AP_AbortOnErrorDesc", "发生错误时中止或不中止" },
		{ "A_UpdateDataFromLocalFileDesc", "从本地文件更新数据" },
		{ "AP_LocalFileNameDesc", "本地文件名" },

		{ "A_ExportDesc", "导出数据库至 ASCII 文件" },
		{ "AP_PathNameDesc", "文件的完整路径" },
		{ "AP_OptionsDesc", "从所有数据 (1)/级别 0(2)/输入数据 (3) 中选择" },
		{ "AP_ColumnFormatDesc", "是否以列格式导出。默认为 False。" },

		{ "A_ReportDesc", "以单字符串形式将报表规范发送到主动数据库" },
		{ "AP_ReportSpecDesc", "报表规范，单字符串形式 (长度不得小于 64 千字节)" },
		{ "AP_OutputDataDesc", "控制数据输出。如为 True，则从服务器输出数据。如为 False，则不输出数据。默认为 True。" },

		{ "A_BeginReportDesc", "这是调用 SendReport 前的调用" },
		{ "AP_OutputDataDesc", "控制数据输出。如为 True，则从服务器输出数据。如为 False，则不输出数据。默认为 True。" },

		{ "A_EndReportDesc", "对正在传送到主动数据库的报表规范的末端进行标记" },

		{ "A_SendStringDesc", "在发送字符串(如报表规范、数据...)到主动多维数据集之前，必须成功调用 BeginReport 或 BeginDataload。" },
		{ "AP_StringDesc", "长度不超过 64 千字节的字符串" },

		{ "A_BeginDataloadDesc", "开始加载数据" },
		{ "AP_StoreDataDesc", "控制数据存储。如为 True，则将数据存储到服务器；如为 False，则不存储数据。默认为 True" },
		{ "AP_UnlockDesc", "控制数据块的解锁。如为 True，则将解锁所有相应的锁定的数据块(在数据被存储后，如果需要)。如为 False，则不解锁数据块。" },
		{ "AP_AbortOnErrorDesc", "如为 True，则一旦出错便停止数据加载。否则继续加载数据。" },

		{ "A_EndDataloadDesc", "对正在传送到主动数据库的更新规范的末端进行标记" },

		{ "A_CalcDesc", "将计算脚本发送至主动多维数据集，并可选择执行。" },
		{ "AP_CalcScriptDesc", "计算脚本" },
		{ "AP_CalculateDesc", "控制计算脚本的计算。如果为 True，则执行计算脚本。默认为 True" },

		{ "A_ReportExDesc", "以单字符串形式发送报表规范至主动数据库，您必须调用 GetReportResult 以获得结果" },
		{ "AP_ReportSpecDesc", "报表规范，单字符串形式 (长度不得小于 64 千字节)" },
		{ "AP_OutputDataDesc", "控制数据输出。如为 True，则从服务器输出数据。如为 False，则不输出数据。默认为 True。" },

		{ "A_GetReportResultDesc", "获取报表结果。返回的结果字符串长度不会超过 64 千字节。您必须对其进行调用直到返回结果为 NULL" },

		{ "A_GetDimensionNameDesc", "获取成员的维名称。如果找到，则返回成员的维名称，否则返回 NULL" },

		// outline
		{ "A_FindMemberDesc", "EssOtlFindMember()" },

		{ "AP_MemberNameDesc", "成员名称" },
		{ "A_AddMemberDesc", "EssOtlAddMember()" },

		{ "AP_MemberInfoDesc", "MEMBERINFO 结构" },
		{ "AP_ParentHandleDesc", "父句柄" },
		{ "AP_SiblingHandleDesc", "前一同级句柄" },
		{ "A_AddMemberAsLastChildDesc", "将成员添加为最后一个子代" },


		{ "AP_MemberInfoDesc", "MEMBERINFO 结构" },
		{ "AP_ParentHandleDesc", "父句柄" },
		{ "A_DeleteMemberDesc", "EssOtlDeleteMember()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "A_MoveMemberDesc", "EssOtlMoveMember()" },

		{ "AP_MemberHandleDesc", "成员句柄" },

		{ "AP_ParentHandleDesc", "父句柄" },

		{ "AP_SiblingHandleDesc", "前一同级句柄" },
		{ "A_RenameMemberDesc", "EssOtlRenameMember()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_MemberNameDesc", "新成员名称" },
		{ "A_SetMemberInfoDesc", "EssOtlSetMemberInfo()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_MemberInfoDesc", "MEMBERINFO 结构" },
		{ "A_AddDimensionDesc", "EssAddDimension()" },

		{ "AP_MemberInfoDesc", "MEMBERINFO 结构" },
		{ "AP_SiblingHandleDesc", "前一同级句柄" },
		{ "A_AddLastDimensionDesc", "将维作为最后一个维添加" },
		{ "AP_MemberInfoDesc", "MEMBERINFO 结构" },
		{ "A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_AttMbrHandleDesc", "属性成员句柄" },
		{ "A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_AttMbrHandleDesc", "属性成员句柄" },
		{ "A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_AttMbrHandleDesc", "属性成员句柄" },
		{ "A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_AttMbrHandleDesc", "属性成员句柄" },
		{ "A_SetFormulaDesc", "EssOtlSetMemberFormula()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_FormulaDesc", "成员公式" },
		{ "A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "A_DeleteUDADesc", "EssOtlDeleteUserAttribute()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "A_SetUDADesc", "EssOtlSetUserAttribute()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_UDADesc", "UDA" },
		{ "A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_AliasTableDesc", "别名表" },
		{ "A_SetAliasDesc", "EssOtlSetMemberAlias()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "AP_AliasDesc", "别名" },
		{ "AP_AliasTableDesc", "别名表" },
		{ "A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
		{ "AP_MemberHandleDesc", "维句柄" },
		{ "A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
		{ "AP_MemberHandleDesc", "维句柄" },
		{ "AP_UniqueDesc", "唯一或不唯一" },
		{ "A_SetOriMbrDesc", "OtlSetOriginalMember()" },
		{ "AP_MemberHandleDesc", "维句柄" },
		{ "AP_MemberNameDesc", "原始成员名称" },
		{ "A_GetOriMbrDesc", "OtlGetOriginalMember()" },
		{ "AP_MemberHandleDesc", "维句柄" },
		{ "A_GetUniqueNameDesc", "OtlGetMemberUniqueName()" },
		{ "AP_MemberHandleDesc", "成员句柄" },

		{ "A_FindChildDesc", "在父代下根据子代名称查找子代句柄" },
		{ "AP_ParentHandleDesc", "父句柄" },
		{ "AP_MemberNameDesc", "子名称" },
		{ "A_GetNameDesc", "获取成员名称" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "A_GetMemberInfoDesc", "EssOtlGetMemberInfo()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "A_FindAliasDesc", "EssOtlFindAlias()" },
		{ "AP_AliasDesc", "别名" },
		{ "AP_AliasTableDesc", "别名表" },
		{ "A_GetParentDesc", "EssOtlGetParent()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()" },
		{ "AP_MemberHandleDesc", "成员句柄" },
		{ "A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()" },
		{ "AP_MemberHandleDesc", "成员句柄" },

		// Parameters
		{ "P_AliasOrIDDesc", "ALT | MBR | BOTH" },
		{ "A_QueryMembersDesc", "执行 EssQueryDatabaseMembers" },
		{ "AP_QueryScriptDesc", "查询脚本" },

		// Member functions
		{ "F_ChildrenDesc", "指定父代的下一级成员" },
		{ "F_ChildrenFormat", "{1}{3, choice, 0#|1# (包含)} 的子代" },
		{ "F_DescendantsDesc", "低于指定父代的所有级别的成员" },
		{ "F_DescendantsFormat", "{1}{3, choice, 0#|1# (包含)} 的后代" },
		{ "F_BottomOfHierarchyDesc", "树的最低级别的成员" },
		{ "F_BottomOfHierarchyFormat", "级别结构 {1} 的底部" },
		{ "F_SiblingsDesc", "同一父代下与指定成员位于同一级别的成员" },
		{ "F_SiblingsFormat", "{1}{3, choice, 0#|1# (包含)} 的同级" },
		{ "F_OnSameLevelAsDesc", "与指定成员来自相同维且位于相同级别的成员" },
		{ "F_OnSameLevelAsFormat", "与 {1} 相同的级别" },
		{ "F_OfSameGenerationDesc", "来自与指定成员相同维和层代的成员" },
		{ "F_OfSameGenerationFormat", "与 {1} 相同的层代" },
		{ "F_ParentDesc", "在相同分支中比指定成员高一个级别的成员" },
		{ "F_ParentFormat", "{1}{3, choice, 0#|1# (包含)} 的父代" },
		{ "F_TopOfHierarchyDesc", "树中最高级别的成员" },
		{ "F_TopOfHierarchyFormat", "级别结构 {1} 的顶部" },
		{ "F_SystemMemberListDesc", "指定的系统定义成员列表中的成员" },
		{ "F_SystemMemberListFormat", "系统定义的成员列表 {1}" },
		{ "F_MatchDesc", "与指定模式匹配的成员" },
		{ "F_MatchFormat", "与 {1} 匹配的成员" },
		{ "F_MatchExDesc", "与指定模式匹配的成员" },
		{ "F_MatchExFormat", "与 {1} 匹配的成员" },
		{ "F_AncestorsDesc", "相同分支中比指定成员级别高的所有成员" },
		{ "F_AncestorsFormat", "{1}{3, choice, 0#|1# (包含)} 的祖先" },
		{ "F_AllMembersDesc", "指定维的成员" },
		{ "F_AllMembersFormat", "级别结构 {1} 中的所有成员" },
		{ "F_MemberDesc", "指定的成员" },
		{ "F_MemberFormat", "{1}" },
		{ "F_MemberPropertyDesc", "具有指定属性值的成员" },
		{ "F_MemberPropertyFormat", "满足 {1} {3} {2} 条件的成员" },
		{ "F_UserMemberListDesc", "指定的用户定义成员列表中的成员" },
		{ "F_UserMemberListFormat", "用户定义的成员列表 {1}" },
		{ "F_RelativeMemberDesc", "选择相关成员" },
		{ "F_RelativeMemberFormat", "相对于 {1} 的偏移为 {2}" },
		{ "F_SuppressSharedMembersDesc", "当使用层代名或级别名为报表提取数据时，不显示重复的共享成员。" },
		{ "F_SuppressSharedMembersFormat", "隐藏共享成员" },
		{ "F_RangeDesc", "选择一系列的成员" },
		{ "F_RangeFormat", "范围为 {1} 至 {2}" },
		{ "F_SortHierarchyDesc", "以大纲顺序排序成员" },
		{ "F_SortHierarchyFormat", "以大纲顺序排序成员" },

		// Commands
		{ "A_ExecuteDesc", "执行计算脚本" },
		{ "AP_CalculateDesc", "控制计算脚本的计算。如果为 True，则执行计算脚本。默认为 True" },
		{ "A_NeedToChangePasswordDesc", "需更改密码" },


		{ "AP_UserNameDesc", "用户名" },
		{ "AP_PasswordDesc", "密码" },

		{ "A_ChangePasswordDesc", "更改密码" },
	
		{ "AP_UserNameDesc", "用户名" },
		{ "AP_OldPasswordDesc", "旧密码" },
		{ "AP_NewPasswordDesc", "新密码" },
		{ "A_SetPasswordDesc", "无旧密码更改密码" },
		{ "AP_UserNameDesc", "用户名" },
		{ "AP_NewPasswordDesc", "新密码" },
		{ "A_ValidateUserDesc", "验证用户" },
		{ "AP_UserNameDesc", "用户名" },
		{ "AP_PasswordDesc", "密码" },
		{ "A_GetLroContentsDesc", "获取 lro 内容" },
		{ "A_GetLroContentsToFileDesc", "获取 lro 内容并存储至文件" },
		{ "AP_GetLroContentsFileNameDesc", "目标文件名" },
		{ "P_MemberDesc", "选择成员名称以识别关系的上下文" },
		{ "P_HierarchyDesc", "选择级别结构" },
		{ "P_DimensionDesc", "选择维" },
		{ "P_SystemMemberListDesc", "选择由系统定义的成员列表" },
		{ "P_InclusiveDesc", "选择包含指定成员" },
		{ "P_PropertyTypeDesc", "指定属性类型，例如: \"color\"" },
		{ "P_PropertyValueDesc", "指定属性值，例如: \"Red\"" },
		{ "P_PatternDesc", "指定用来获取成员的通配符字符串" },
		{ "P_UserMemberListDesc", "选择由用户定义的成员列表" },
		{ "P_ColumnDesc", "选择用来排序结果的数据列" },
		{ "P_DescendingDesc", "升序选择 True，降序选择 False" },
		{ "P_GroupingDimensionDesc", "选择用来分组数据的维" },
		{ "P_RowDesc", "将返回的行数" },
		{ "P_FilterDesc", "筛选器字符串: <列|值> <运算符> <列|值> [<AND|OR> <列|值> <运算符> <列|值>]..." },
		{ "P_PropertyOperatorDesc", "指定运算符，例如: \"!=\"" },
		{ "P_OffsetDesc", "指定偏移，例如: \"-1\"" },
		{ "P_RelativeMemberListDesc", "选择由系统定义的成员列表" },
		{ "P_UseFirstDescendantDesc", "指定给定级别/层代中用来完成 RelativeMember 函数计算的后代，如果为 True，则使用第一个，如果为 False，则使用最后一个" },
		{ "P_TupleOrValueDesc", "指定列编号或值，例如: \"tuple 3\" 或 \"8.4\"" },
		{ "P_DataPropertyTypeDesc", "指定属性类型，大多数情况下为 \"value\"" },
		{ "P_GroupingDimensionDesc", "选择用来分组数据的维" },
		{ "P_StartMemberDesc", "选择范围函数的起始成员" },
		{ "P_EndMemberDesc", "选择范围函数的结束成员" },

		{ "A_GetLoginIDDesc", "获取登录 ID" },
		{ "A_CreateAliasTableDesc", "创建别名表" },
		{ "AP_AliasTableNameDesc", "别名表名称" },
		{ "A_DeleteAliasTableDesc", "删除别名表" },
		{ "AP_AliasTableNameDesc", "别名表名称" },
		{ "A_GetAliasTablesDesc", "获取别名表" },

		{ "A_ImportAliasTableDesc", "从文件导入别名表" },
		{ "AP_AliasTableNameDesc", "别名表名称" },
		{ "AP_Alias table file nameDesc", "别名表文件名" },
		{ "AP_Is local alias table fileDesc", "是本地文件或不是" },
		{ "A_CopyAliasTableDesc", "复制别名表" },
		{ "AP_SourceAliasTableNameDesc", "源别名表名称" },
		{ "AP_DestAliasTableNameDesc", "目标别名表名称" },
		{ "AP_MergeOrClearDesc", "合并或清除目标表格" },
		{ "A_ExportAliasTableDesc", "将别名表导出至文件" },
		{ "AP_PathNameDesc", "文件的完整路径" },
		{ "AP_AliasTableNameDesc", "别名表名称" },

		{ "A_SetEISServerNameDesc", "设置 EIS 服务器名称" },
		{ "AP_EIS server nameDesc", "EIS 服务器名称" },
		{ "A_SetDTUserNamePasswordDesc", "设置 DT 用户名/密码" },
		{ "AP_DTUsernameDesc", "DT 用户名" },
		{ "AP_DTPasswordDesc", "DT 密码" },
		{ "A_KillRequestDesc", "中止请求" },
		{ "AP_LoginIDDesc", "登录 ID" }
 
	}; // Resource Bundle Object array of Strings

} // end resource bundle class definition
