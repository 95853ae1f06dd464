/*
 * Tests for CountScore.getScore, which returns a TwoTuple of score and a right flag for each
 * question type. They also cover getDshScore for marked answers and CountFenluScore.countResult,
 * which compares journal-entry answers in any entry order.
 */
package com.pritaren.qz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritaren.qz.util.tuple.TwoTuple;

import org.junit.Test;

public class CountScoreTest {

	/**
	 * first holds the score and secord the 1-or-0 right flag. The float score is compared within
	 * 0.0001.
	 */
	private static void assertScore(float score, int isRight, TwoTuple<Float, Integer> result) {
		assertEquals(score, result.first, 0.0001f);
		assertEquals(isRight, result.secord.intValue());
	}

	@Test
	public void singleChoiceScoresRightAndFallsThroughToSplitScoringWhenWrong() {
		assertScore(2f, 1, CountScore.getScore(1, "A", "A", 2f, 0.5f));
		// A wrong single choice gets the last argument when it is negative and 0 otherwise, the
		// same as a wrong judgement answer.
		assertScore(0f, 0, CountScore.getScore(1, "A", "B", 2f, 0.5f));
		assertScore(-1f, 0, CountScore.getScore(1, "A", "B", 2f, -1f));
	}

	@Test
	public void multipleChoiceGivesSplitScoreForRightLettersCappedAtTheQuestionScore() {
		assertScore(4f, 1, CountScore.getScore(2, "ABC", "ABC", 4f, 1f));
		// Each right letter earns the last argument, so AB against ABC gives 2 at 1 each, and any
		// wrong letter gives 0. AAB gives 2+2+2 = 6, capped at the question score of 4, and is
		// still not right.
		assertScore(2f, 0, CountScore.getScore(2, "ABC", "AB", 4f, 1f));
		assertScore(0f, 0, CountScore.getScore(2, "ABC", "AD", 4f, 1f));
		assertScore(4f, 0, CountScore.getScore(2, "AB", "AAB", 4f, 2f));
	}

	@Test
	public void judgementGivesZeroOrThePenalty() {
		assertScore(1f, 1, CountScore.getScore(3, "Y", "Y", 1f, 0.5f));
		assertScore(0f, 0, CountScore.getScore(3, "Y", "N", 1f, 0.5f));
		assertScore(-0.5f, 0, CountScore.getScore(3, "Y", "N", 1f, -0.5f));
	}

	@Test
	public void journalAndNumericAnswers() {
		// For type 7, <br/> versus newline, an added space and 100.00 versus 100 all count as
		// equal, but a different amount does not. Type 9 compares numbers, so 1.50 equals 1.5 and
		// a non-number scores 0.
		assertScore(3f, 1, CountScore.getScore(7, "借：银行存款100<br/>贷：实收资本100", "借：银行存款100.00\n贷：实收资本 100", 3f, 0f));
		assertScore(0f, 0, CountScore.getScore(7, "借：银行存款100", "借：银行存款90", 3f, 0f));
		assertScore(2f, 1, CountScore.getScore(9, "1.5", "1.50", 2f, 0f));
		assertScore(0f, 0, CountScore.getScore(9, "1.5", "abc", 2f, 0f));
	}

	@Test
	public void missingScoresOrAnswersAndUnknownTypesScoreNothing() {
		// A null question score, an empty answer or type 5 all give 0 and are not right.
		assertScore(0f, 0, CountScore.getScore(1, "A", "A", null, 1f));
		assertScore(0f, 0, CountScore.getScore(1, "A", "", 2f, 1f));
		assertScore(0f, 0, CountScore.getScore(5, "A", "A", 2f, 1f));
	}

	@Test
	public void markedScoreCountsOnlyForAnAnswer() {
		// The marked score counts only when the answer is not blank and the score is not null.
		assertEquals(3.5f, CountScore.getDshScore(4, "answer", 3.5f, 5f), 0.0001f);
		assertEquals(0f, CountScore.getDshScore(4, " ", 3.5f, 5f), 0.0001f);
		assertEquals(0f, CountScore.getDshScore(4, "answer", null, 5f), 0.0001f);
	}

	@Test
	public void journalEntriesMayComeInAnotherOrder() {
		String right = "借：固定资产50.00<br/>贷：银行存款50<br/>借：银行存款100<br/>贷：实收资本100";
		// Entries may be reordered, and 50.00 matches 50. A changed amount, a missing entry or a
		// null answer fails. Two entries with the same debit line still pair with their own credit
		// lines.
		assertTrue(CountFenluScore.countResult("借：银行存款100\n贷：实收资本100\n借：固定资产50\n贷：银行存款50", right));
		assertFalse(CountFenluScore.countResult("借：银行存款100\n贷：实收资本100\n借：固定资产50\n贷：银行存款60", right));
		assertFalse(CountFenluScore.countResult("借：银行存款100\n贷：实收资本100", right));
		assertFalse(CountFenluScore.countResult(null, right));
		String sameDebit = "借：银行存款100<br/>贷：实收资本100<br/>借：银行存款100<br/>贷：短期借款100";
		assertTrue(CountFenluScore.countResult("借：银行存款100\n贷：短期借款100\n借：银行存款100\n贷：实收资本100", sameDebit));
	}
}
