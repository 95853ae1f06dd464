/*
 * Names the condition keys used when a paper is built, each constant holding the string key
 * returned by getConditionName. Most keys equal the constant name, but openMethod maps to "method"
 * and isAdvc maps to "advc", so a lookup by name() would miss those two keys.
 */
package com.pritaren.qz.createPaper.domain;

public enum MustConditionName{
	/**出题方式*/
	createType("createType"),
	/** 使用缓存 */
	needCache("needCache"),
	/** 指定使用筛选条件的sqlMapID */
	sqlMapID("sqlMapID"),
	/** 指定使用筛选条件的sqlID */
	sqlID("sqlID"),
	/** 指定使用筛选条件的sqlChildID */
	sqlChildID("sqlChildID"),
	/** 指定使用筛选条件的sqlID4QuesType */
	sqlID4QuesType("sqlID4QuesType"),
	/** 是否需要生成和试卷一致的题号 */
	getShowSerialNum("getShowSerialNum"),
	/** 获取题目打开方式（0：所有题目使用同一个窗口打开，1：不同题目使用不同窗口打开） */
	openMethod("method"),
	/** 临时试卷标记 */
	tmpFlag("tmpFlag"),
	/** 在mongodb中是否可以获取题目 */
	canGetDataFromMongo("canGetDataFromMongo"),
	/** 业务ID */
	bizID("bizID"),
	/** 业务类型 */
	bizType("bizType"),
	/** 题目状态(pb, vad) */
	dbFlag("dbFlag"),
	/** 是否为单课报名 */
	isAdvc("advc"),
	/** 证书考试标记 */
	centerExamFlag("centerExamFlag"),
	/** 已经消耗的时间 */
	elapsedTime("elapsedTime"),
	/** 是否需要乱序编码处理 */
	needRaEncode("needRaEncode"),
	/** 错误类型 */
	errorBizType("errorBizType"),
	/** 证书考试获取随机试卷 */
	centerRandomPaper("centerRandomPaper");

	/**
	 * Key string, fixed per constant when the enum is initialised.
	 */
	private final String conditionName;
	
	private MustConditionName(String conditionName) {
		this.conditionName = conditionName;
	}

	public String getConditionName() {
		return conditionName;
	}
	
}
