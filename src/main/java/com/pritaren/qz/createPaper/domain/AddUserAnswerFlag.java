/*
 * Enumerates the sources a user's answers can come from, each carrying a one-byte code from 1 to 5
 * returned by getFlag.
 */
package com.pritaren.qz.createPaper.domain;

public enum AddUserAnswerFlag{
	/**证书考试*/
	fromMemberPaper((byte)1),
	/**临时考试*/
	fromTmpPaper((byte)2),
	/**模拟训练*/
	fromSimPaper((byte)3),
	/**每日一练*/
	fromDaytest((byte)4),
	/**章节考试*/
	fromPointVdieoPaper((byte)5);
	
	private final byte flag;
	
	private AddUserAnswerFlag(byte flag) {
		this.flag = flag;
	}

	public byte getFlag() {
		return flag;
	}
	
}
