/*
 * Lists the kinds of paper that can be saved, each with the string key returned by getCreateName;
 * the keys match the constant names except examcenter ("center"), moniexam ("sim") and pointVdieo
 * ("pointvdieo").
 */
package com.pritaren.qz.createPaper.domain;

public enum SavePaperFlag{
	/** 证书考试按照指定试卷生成Paper */
	examcenter("center"),
	/** 模拟训练试卷生成Paper*/
	moniexam("sim"),
	/** 每日一练试卷生成Paper*/
	daytest("daytest"),
	/**自定义*/
	testexam("testexam"),
	/**收藏试卷*/
	collect("collect"),
	/**记忆曲线试卷*/
	memoryCurve("memoryCurve"),
	/** 知识点测试 */
	pointVdieo("pointvdieo"),
	/** 考点掌握度 */
	masterpoint("masterpoint");
	
	private final String createName;

	private SavePaperFlag(String createName) {
		this.createName = createName;
	}

	public String getCreateName() {
		return createName;
	}
}
