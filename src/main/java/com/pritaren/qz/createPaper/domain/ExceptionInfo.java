/*
 * Pairs each failure case for opening or answering a paper with a fixed Chinese message string,
 * returned by getMsg.
 */
package com.pritaren.qz.createPaper.domain;

public enum ExceptionInfo{
	/**试卷不存在*/
	onExistPaper("试卷不存在！"),
	/**试卷已经关闭，不能参加考试*/
	paperIsClose("您所选择的试卷已经关闭！"),
	/**考试未开始*/
	testNoStart("考试还没有开始！"),
	/**超过答题次数*/
	overTestTimes("对不起，您已超过答题次数，不能答题！"),
	/**获取答题次数失败*/
	getAnswerTimesError("对不起，获取考试次数失败！");
	
	
	private final String msg;

	private ExceptionInfo(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
