/*
 * Scores one answer by question type and returns the score with a 0/1 correctness flag. A wrong
 * type 1 answer falls into type 2's partial scoring. A wrong type 7 answer falls into type 9's
 * numeric comparison. Unknown types, null scores or empty answers give 0 and 0.
 */
package com.pritaren.qz.util;

import com.pritaren.qz.util.tuple.Tuple;
import com.pritaren.qz.util.tuple.TwoTuple;

import org.apache.commons.lang.StringUtils;

public class CountScore {

	public static TwoTuple<Float, Integer> getScore(int quesTypeID,
			String rightAnswer, String strAnswerTmp, Float QScore,
			Float SplitScore) {
		float score = 0;
		int isRight = 0;
		if(QScore != null && SplitScore != null){
			float qScore = QScore.floatValue();
			float splitScore = SplitScore.floatValue();
			if(rightAnswer == null || strAnswerTmp == null || "".equals(rightAnswer) || "".equals(strAnswerTmp)){
			}else{
				switch (quesTypeID) 
				{
				case 1:
				{
					if(strAnswerTmp.equals(rightAnswer)){
						score = qScore;
						isRight=1;
						break;
					}
				}
				case 2:
				{
					if(strAnswerTmp.equals(rightAnswer)){
						score = qScore;
						isRight=1;
					}else{
						// A split score of zero or less is returned as the score, so a negative
						// split score gives a negative score.
						if(splitScore <= 0){
							score = splitScore;
						}else{
							int x=0;
							String tmpSingleRight = "";
							String tmpSingleUser = "";
							// x counts, for each user character, the right-answer characters equal
							// to it. For example, right "ABC", user "AC" and split 1.5 give x=2
							// and a score of 3.0, capped at qScore. A character missing from the
							// right answer leaves x below the user length and the score at 0.
							for(int i=0;i<strAnswerTmp.length();i++){
								tmpSingleUser = strAnswerTmp.substring(i,i+1);
								for(int j=0;j<rightAnswer .length();j++){
									tmpSingleRight = rightAnswer.substring(j,j+1);
									if(tmpSingleUser.equals(tmpSingleRight)){
										x++;
									}
								}
							}
							if(x == strAnswerTmp.length()){//仅答了正确答案中有的字母
								score = x*(splitScore);
								if(score > qScore){
									score = qScore;
								}
							}
						
						}
					}
					
					break;
				}
				case 3:
				{
					if(strAnswerTmp.equals(rightAnswer)){
						score = qScore;
						isRight=1;
					}else{
						// A wrong answer scores 0, or the split score itself when that is zero or
						// less.
						if(splitScore > 0){
							score = 0;
						}
						if(splitScore <= 0){
							score = splitScore;
						}
					}
					break;
				}
				case 7:
				{
					if(CountFenluScore.countResult(strAnswerTmp, rightAnswer)){
						score = qScore;
						isRight=1;
						break;
					}
				}
				case 9:
				{
					float userAns = 0,rightAns = 0;
					try{
						// Both strings are parsed as floats and compared exactly; a parse failure
						// scores 0.
						userAns = Float.parseFloat(strAnswerTmp);
						rightAns = Float.parseFloat(rightAnswer);
						if(userAns == rightAns ){
							score = qScore;
							isRight = 1;
						}
					}catch(Exception e){
						score = 0;
						isRight = 0;
					}
					break;
				}
				default:
					break;
					
				}
			}
		}
		return Tuple.tuple(score, isRight);
	}

	/**
	 * Returns userScore unchanged when both scores are non-null and the answer is not blank, else
	 * 0.
	 */
	public static Float getDshScore(int quesTypeID, String userAnswer,
			Float userScore, Float QScore) {
		Float score = 0.0f;
		if(QScore != null && userScore != null && !StringUtils.isBlank(userAnswer)){
			
			score = userScore;
			
		}
		return score;
	}
}
