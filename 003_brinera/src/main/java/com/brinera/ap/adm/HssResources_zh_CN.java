/*
 * Supplies Simplified Chinese message text for the zh_CN locale as a java.util.ListResourceBundle,
 * mapping string keys to display strings. Most keys are numeric error codes grouped in ranges. The
 * rest name query-language keywords, edge names, operators and parser-position labels.
 * ListResourceBundle calls getContents to load the key/value table on the first lookup, and any
 * key the table lacks is looked up next in the parent bundle set by the constructor. Some values
 * carry numbered placeholders such as {0} and {1} for arguments filled in when the message is
 * formatted.
 */
package com.brinera.ap.adm;

import java.util.ListResourceBundle;

/**
 * Resource Bundle for text messages.
 * Locale zh_CN (Simplified Chinese)
 */

public class HssResources_zh_CN extends ListResourceBundle
{
	
	/**
	 * ResourceBundle.getBundle can only instantiate a bundle class through a public no-argument
	 * constructor like this one. Each instance builds its own HssBaseResources object rather than
	 * sharing one with other instances.
	 */
	public HssResources_zh_CN()
	{
		// Chains the base bundle as parent, so getString and getObject return its text for any key
		// missing from the table below, such as a code with no Chinese entry. If neither this
		// bundle nor the parent chain has the key, ResourceBundle throws MissingResourceException
		// instead of returning null.
		setParent(new  HssBaseResources());
	}

	/**
	 * Hands the key/value table to ListResourceBundle, which reads it once, on the first lookup,
	 * to fill its internal map. Each row must be a two-element array whose first element is a
	 * String key and whose second is a non-null value, otherwise that load fails with an
	 * exception.
	 */
	public  Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so every instance exposes the
    // same rows and nothing is rebuilt per call. Because ListResourceBundle copies the rows into
    // its own map on first use, later changes to this array are not seen by an instance that has
    // already loaded.
    return contents;
  }
  
  /**
   * Each row is {key, text}, and lookup goes through the map built from these rows, so their order
   * does not matter. For example, 1120 and 1099 appear after higher codes yet are still found by
   * key. The operator rows keep their surrounding spaces, as in " AND " and ", ", so joining
   * operands with them needs no extra spacing. Values ending in ": ", such as 1041, 1042 and 3110,
   * leave room for detail text appended after them. Word keys such as SELECT, WHERE and
   * LINE_NUMBER are looked up by name exactly like the numeric codes.
   */
  private static final Object[][] contents =
	  {
    // LOCALIZE THIS
		
		/*******************************************************************
		* WARNING: Do not localize "HssDimension" etc. in error messages   *
		********************************************************************/
		{"1000", "错误: 无法创建会话"},
        {"1003", "错误: 创建连接失败"},
        {"1004", "错误: 会话句柄无效"},
		{"1005", "错误: 关闭连接失败"},
		{"1006", "错误: 撤销会话失败"},
        {"1007", "错误: 关闭操作失败"},
        {"1008", "错误: 选择成员失败"},
        {"1009", "错误: 打开大纲失败"},
        {"1010", "错误: 关闭选择成员失败"},
        {"1011", "错误: HssAdm::openConnection: 连接未打开"},
		{"1012", "错误: getDimensions() 未在 HssAdm 中实现"},
        {"1013", "严重错误: 对象没有此类型的子代。"},
        {"1014", "错误: MemberSelection 需要关联的维"},
        {"1015", "错误: 未指定查询"},
        {"1016", "错误: 无法修改已执行的查询"},
		{"1017", "错误: 在进行该操作前，必须先将多维数据集添加至多维数据集视图"},
		{"1018", "错误: PerformOperation 失败"},
        {"1019", "严重错误: createChild 无法实例化请求的对象"},
        {"1020", "错误: 不能添加两个同一类型的边缘"},
        {"1021", "错误: 多维数据集视图中添加的边缘过多"},
        {"1022", "错误: 不支持的方法"},
        {"1023", "错误: 多维数据集条件一次仅支持一个条件部分"},
        {"1025", "错误: MemberSelection 不支持未知函数。"},
		{"1026", "错误: getDataCellsViaCoordinates(): 坐标数组太小"},
		{"1027", "错误: getDataCellsViaCoordinates(): 获取数据时发生错误"},
		{"1028", "错误: 成员不属于 MemberSelection 的维集合。"},
		{"1029", "错误: 所有维的选择必须包含在查询中"},
        {"1030", "错误: 切片器维层的成员选择不能选择多个成员"},
        {"1031", "错误: 对象不是该复合对象的子代"},
        {"1032", "严重错误: 未实现 isInstanceOf，请使用 Java 的 instanceof 运算符代替"},
        {"1034", "错误: 加载多维数据集时发生错误"},
        {"1035", "错误: 加载维时发生错误"},
        {"1036", "错误: 加载级别结构时发生错误"},
        {"1037", "错误: 加载已命名组时发生错误"},
        {"1038", "错误: 加载函数和参数时发生错误"},
        {"1039", "错误: 运行报表时发生错误"},
        {"1040", "错误: 设置消息级别"},
		{"1041", "错误: 连接远程服务器时发生异常: "},
		{"1042", "严重错误: 进行远程方法调用时发生异常: "},
		{"1043", "错误: 该对象上 XML 文档集合无效"},
		{"1044", "错误: XML 文档不遵从 ADM 表达式结构"},
		{"1045", "错误: XML 文档未包含 MemberQuery 操作"},
		{"1046", "错误: XML 语法错误: 错误的函数参数类型"},
		{"1047", "错误: ALE 语法错误"},
		{"1048", "错误: 验证 XML 文档时发生错误"},
		{"1049", "错误: XML 语法错误: 非预期的节点或缺少节点"},
		{"1050", "错误: XML 语法错误: 不受支持的二进制运算符"},
		{"1051", "错误: 多维数据集视图: 边缘未包含任何段"},
		{"1052", "错误: 多维数据集视图: 边缘: 段未包含相同数量的层"},
		{"1053", "错误: 多维数据集视图: 段层必须指向相同维"},
		{"1054", "错误: 无效的表达式，函数具有数据类型不受支持的参数"},
		{"1055", "错误: 无效的表达式，不受支持的运算符类型"},
		{"1056", "错误: 无效的表达式，二进制运算符需要两个子节点"},
		{"1057", "错误: 无效的表达式，列表运算符需要至少一个子节点"},
		{"1058", "错误: 无效的表达式，节点需已设置 FunctionInstance 或运算符"},
		{"1059", "错误: 加载成员选择时发生错误"},
		{"1060", "错误: 访问成员选择内容时发生错误"},
		{"1061", "错误: 保存成员选择时发生错误"},
		{"1062", "错误: 删除成员选择时发生错误"},
		{"1063", "错误: 锁定/解锁成员选择时发生错误"},
		{"1064", "错误: 尝试保存不更改的查询时发生错误"},
		{"1065", "错误: 查询已经存在"},
		{"1066", "错误: 成员选择已被锁定"},
		{"1067", "错误: 加载多维数据集区域时发生错误"},
		{"1068", "错误: 访问多维数据集内容时发生错误"},
		{"1069", "错误: 保存多维数据集区域时发生错误"},
		{"1070", "错误: 删除多维数据集区域时发生错误"},
		{"1071", "错误: 锁定/解锁多维数据集区域时发生错误"},
		{"1072", "错误: 加载维属性时发生错误"},
		{"1073", "错误: 属性值索引越界"},
		{"1074", "错误: 指定名称的成员选择已经存在"},
		{"1075", "错误: 指定名称的多维数据集区域已经存在"},
		{"1076", "错误: 被比较的对象不相同"},
		{"1077", "错误: IAPIterator.getCount() 的结果与集合中的元素数量不同"},
		{"1078", "错误: MemberRefence 需要维来查找被引用的成员"},
		{"1079", "错误: 未找到 MemberRefence 指定的成员"},
		{"1080", "用于持久化成员选择的文件名不能为空"},
		{"1081", "错误: 用预持久化多维数据集区域的文件名不能为空"},
		{"1082", "错误: 加载类元数据时发生错误"},
		{"1083", "错误: 插入、更新或删除对象时发生错误"},
		{"1084", "错误: 关闭多维数据集视图时发生错误"},
		{"1085", "错误: 创建对象时发生错误"},
		{"1086", "错误: 获取类工厂时发生错误"},
		{"1087", "错误: 查询超过最大长度 64K"},
	    {"1090", "错误: HssQryCubeView::getDataCell(): 坐标数据大小错误"},
	    {"1091", "错误: HssQryCubeView::getDataQureyResult(): 错误的字符串类型"},
	    {"1092", "错误: HssQryCubeView::getDataCell(): 没有为多维数据集视图设置多维数据集"},
	    {"1093", "错误: 在执行 commit() 或 abort() 之前，必须先调用 transaction.begin()"},
	    {"1094", "错误: 在进行任何持久化操作之前，必须先调用 transaction.begin()"},
	    {"1095", "错误: 打开事务时发生错误"},
	    {"1096", "错误: GetObject() 中存在错误"},
	    {"1097", "错误: SetObjectPropertyValue() 中存在错误"},
	    {"1098", "错误: 关闭事务时发生错误"},
	    {"1100", "错误: 事务已开始"},
	    {"1101", "错误: 需要先打开事务"},
	    {"1102", "错误: 要创建子代，父代必须具有名称"},
	    {"1103", "错误: 必须先命名"},
	    {"1104", "错误: 类类型无效"},
	    {"1105", "错误: 类组件关联名无效"},
	    {"1106", "错误: 类组件属性名无效"},
	    {"1107", "错误: 类组件操作名无效"},
	    {"1108", "错误: 类组件函数名无效"},
	    {"1109", "错误: 属性值无效"},
	    {"1110", "错误: 属性值不可读"},
	    {"1111", "错误: 属性值不可写"},
	    {"1112", "错误: 参数类型无效"},
	    {"1113", "错误: 对象未关联至该复合对象"},
	    {"1114", "错误: 对象已存在"},
	    {"1115", "错误: 处理事务时无法刷新子代"},
	    {"1201", "错误: 无法重新连接集区化连接"},
	    {"1203", "错误: 连接集区溢出"},
	    {"1210", "错误: 感谢试用 Hyperion Application Builder。您的试用版本已过期。请联系您的 Hyperion 销售代表，以便将 Application Builder 的强大功能和生产率效益充分用于您的自定义业务分析应用程序。"},
	    {"1211", "错误: 已超过许可的最大并发连接数量。请联系 Oracle 和/或其附属机构以购买更多的连接。"},
	    {"1212", "错误: 许可存在错误。请确认 HABADM.lic 包含有效的许可键"},
	    {"1213", "错误: 加载许可文件时发生错误"},
	    {"1230", "错误: 指定的 URL 无效；部分 {0} 无效: {1}。语法: adm:[thin|native|corba]:<驱动程序>:<服务器>:<应用程序>"},
	    {"1231", "协议 (adm)"},
        {"1232", "子协议 (thin 或 native)"},
        {"1233", "驱动程序"},
        {"1234", "服务器"},
        {"1235", "应用程序"},
        {"1236", "(未定义)"},
		{"1237", "RMI 服务器"},
		{"1120", "错误: GetObjectPropertyValues() 中存在错误"},
		{"1121", "错误: CloseObjectQueryCursor() 中存在错误"},
		{"1139", "错误: 打开事务时发生错误"},
		{"1140", "错误: 创建新对象 {0} 时发生错误"},
		{"1141", "错误: 删除对象时发生错误"},
		{"1142", "错误: SetObjectPropertyValue 发生错误"},
		{"1143", "错误: 执行操作时发生错误"},
		{"1144", "错误: 获取对象时发生错误"},
		{"1145", "错误: 变更对象位置时发生错误"},
		{"1146", "错误: 设置对象关联值时发生错误"},
		{"1147", "错误: 释放对象时发生错误"},
		{"1148", "错误: 事务处于活动状态时无法钝化 ADM"},
		{"1149", "错误: {0} 多维数据集视图打开时无法钝化 ADM"},
		{"1170", "错误: 许可键已存在"},
		{"1180", "错误: 成员选择表达式为 NULL"},
		{"1099", "错误: 无效的版本号"},

		// Note: The following operator entries are not actually Locale specific
		{"OperatorAnd", " AND "},
		{"OperatorOr", " OR "},
		{"OperatorNot", "NOT"},
		{"OperatorList", ", "},
		{"Inclusive", "包含"},
        {"2000", "错误: getDataCellAttributesViaCoordinates(): 获取数据单元属性时发生错误"},
        {"2001", "错误: 边缘类型超出范围"},
        {"2002", "错误: 元组数量超出范围"},
        {"2003", "错误: 单元索引超出范围"},
        {"2004", "错误: 层数超出范围"},
  		{"2100", "错误: 索引 {0} 超出范围"},
  		{"2101", "错误: 没有此列名 {0}"},
		{"2102", "错误: 无效的类类型"},
		{"2103", "错误: next() 未被调用"},
		{"2104", "错误: 已到达最后一行"},
		{"2105", "错误: 未调用 executeQuery()"},
		{"2106", "错误: 仅支持行和列的缩放"},
		{"2107", "错误: 进行缩放时发生错误"},
		{"2108", "错误: 运行数据透视表时发生错误"},
		{"2109", "错误: 查询中的维必须与成员选择匹配"},
		{"2110", "错误: 仅支持 keepram 行和列"},
		{"2111", "错误: 进行 keepram 时发生错误"},
	    {"3000", "错误: 游标为空"},
		{"3100", "错误: 该对象不支持语法类型"},
		{"3101", "错误: 指定的提示类型 {0} 无效"},
		{"3102", "错误: 查询中存在未解析的提示"},
		{"3103", "错误: 传递的提示与查询状态不一致"},
		{"3104", "错误: 提示中指定的参数数量 {0} 无效"},
		{"3105", "错误: 提示中指定的允许值类型 {0} 无效"},
		{"3106", "错误: 提示中指定的值 {0} 无效"},
	    {"3108", "错误: 无语句集"},
		{"3109", "错误: 成员查询中指定的筛选器无效"},
		{"3110", "附近存在 ALE 语法错误: "},
		{"ALL", "全部"},
		{"FROM", "来自"},
		{"WHERE", "其中"},
		{"SORTBY", "排序方式"},
		{"ASCENDING", "升序"},
		{"DESCENDING", "降序"},
		{"SELECT", "选择"},
		{"WITH", "替换为"},
		{"DIMENSION", "维"},
		{"ON_EDGE_ROW", "边缘行上"},
		{"ON_EDGE_COLUMN", "边缘列上"},
		{"ON_EDGE_PAGE", "边缘页上"},
		{"ON_EDGE_SLICER", "边缘切片器上"},
		{"DIM_MEMS_DETERMINED_BY", "维成员确定方式"},
		{"AND", "和"},
		{"1240", "错误: 指定的 URL 无效；部分 {0} 无效: {1}。语法: adm:[thin|native|corba]:<驱动程序>"},
		{"1160", "无效的边缘 ID"},

        {"3520", "错误: 指定类型的边缘不存在"},
        {"3521", "错误: 指定的段不存在"},
        {"3522", "错误: 无效的切片器数据透视表"},
        
		{"4000", "错误: 无法加载记录器配置文件: {0}"},

		{"LINE_NUMBER", "行编号"},
		{"POSITION", "位置"},
		{"TOKEN", "令牌"},

		{"4010", "错误: 获取驱动程序的 CSS 支持信息时发生错误"},
		{"4012", "错误: 需要 CSS 配置文件 URL"},
		{"4020", "错误: 无效的连接句柄"},
		{"4021", "错误: 不支持重新验证"},

		{"7001", "错误: GetDriverPropertiesCount() 中存在错误"},
		{"7002", "错误: GetDriverProperties() 中存在错误"},
		{"7003", "错误: SetDriverServices() 中存在错误"},
		{"7004", "错误: HssQrySaveDriverCubeViewInfo() 中存在错误"},
		{"7005", "错误: HssQryRestoreDriverCubeViewInfo() 中存在错误"},
		{"7006", "错误: HssQryGetDataPropertyTypes() 中存在错误"},
		{"7007", "错误: HssQryGetDataPropertyEnumCount() 中存在错误"},
		{"7008", "错误: HssQryGetDataPropertyEnum() 中存在错误"},
		{"7009", "错误: HssQryGetDataProperty() 中存在错误"},
		{"7010", "错误: HssQryGetEdgeCellPropertyCount() 中存在错误"},
		{"7011", "错误: HssQryGetEdgeCellPropertyTypes() 中存在错误"},
		{"7012", "错误: HssQryGetEdgeCellPropertyEnumCount() 中存在错误"},
		{"7013", "错误: HssQryGetEdgeCellPropertyEnum() 中存在错误"},
		{"7014", "错误: HssQryGetEdgeCellProperty() 中存在错误"},
		{"7030", "错误: 未找到枚举 {0}"},
		{"7031", "错误: 无法将属性转换为 {0}"},
		{"7032", "错误: 属性 {0} 不存在"},
		{"7033", "错误: 无效的数据类型 {0}"},
		{"7034", "错误: 属性为 NULL {0}"},
		{"7040", "错误: 功能在 MDX 中不受支持: {0}"},
		{"7041", "错误: 不支持 MDX 功能: {0}"},
		{"7042", "错误: MDX 错误: {0}"},
		{"7043", "错误: 成员查询中不支持多个轴"},
		{"7044", "错误: 成员查询中指定的轴无效"},
		{"7045", "错误: MDX 语法错误: {0}"},
		{"7050", "错误: 请求的边缘单元 {0} 未被缓存"},
		{"7051", "错误: 请求的边缘单元属性 {0} 未被缓存"},
		{"7052", "错误: 请求的边缘单元属性计数 {0} 未被缓存"},
		{"7053", "错误: 请求的数据大小 {0} 未被缓存"},
		{"7054", "错误: 请求的单元值 {0} 未被缓存"},
		{"7055", "错误: 请求的单元属性 {0} 未被缓存"},
		{"7056", "错误: 请求的边缘单元属性类型 {0} 未被缓存"},
		{"7056", "错误: 请求的数据属性 {0} 未被缓存"},
		{"7057", "错误: 请求的数据属性类型未被缓存"},
		{"7101", "错误: HssQryEstimateMemberQueryResultCount() 中存在错误"},
		{"7102", "错误: HssQryMemberPerformOp() 中存在错误"},
		{"7103", "错误: HssQryGetMemberQueryResultCount() 中存在错误"},
		{"7104", "错误: HssQryGetMemberPropertyCount() 中存在错误"},
		{"7105", "错误: HssQryGetMemberPropertyTypes() 中存在错误"},
		{"7106", "错误: HssQryGetMemberPropertyEnumCount() 中存在错误"},
		{"7107", "错误: HssQryGetMemberPropertyEnum() 中存在错误"},
		{"7108", "错误: HssQryGetMemberProperty() 中存在错误"},
		{"7109", "错误: HssQryGetLayerPropertyCount() 中存在错误"},
		{"7110", "错误: HssQryGetLayerPropertyTypes() 中存在错误"},
		{"7111", "错误: HssQryGetLayerProperty() 中存在错误"},

		{"2120", "错误: 没有为多维数据集视图执行 performOp，或多维数据集视图已被关闭"},
		{"2121", "错误: 无效的行数: {0}"},
		{"2122", "错误: 无效的列数: {0}"},
		{"2123", "错误: 成员查询游标已被关闭"},

		{"7120", "错误: 在多个边缘上指定了维 {0}"},
		{"7301", "错误: 指定的行不在提取的范围 {0} 内"}
	  };
}
