package com.pritaren.qz.createPaper.domain;

/**
 * Several names differ from their createName, e.g. moniexam maps to "sim" and pointtest to
 * "point". Match stored strings with getCreateName, not name().
 */
public enum CreatePaperFlag{
	/** 证书考试按照指定试卷生成Paper */
	examcenter("center"),
	/** 离线试卷生成Paper*/
	print("print"),
	/** 模拟训练试卷生成Paper*/
	moniexam("sim"),
	/** 每日一练试卷生成Paper*/
	daytest("daytest"),
	/** 生成相似题目Paper*/
	similar("similar"),
	/** 原卷 */
	orgin("orgin"),
	/** 资源章节试卷 */
	chapter("chapter"),
	/**单元测试*/
	unittest("unittest"),
	/** 知识点考试 按照知识点组合规则出试卷 */
	pointtest("point"),
	/**自定义*/
	diytest("diy"),
	/**收藏试卷*/
	collect("collect"),
	/**记忆曲线试卷*/
	memoryCurve("memoryCurve"),
	/** 知识点测试 */
	pointvdieo("pointvdieo"),
	/** 考点掌握度 */
	masterpoint("masterpoint");
	
	private final String createName;

	private CreatePaperFlag(String createName) {
		this.createName = createName;
	}

	public String getCreateName() {
		return createName;
	}
}
