/*
 * Mutable bean holding one score record: three Float scores, the user, course, courseware, point
 * and score-record ids, and a creation time. Each field has a get/set pair, and toString gives a
 * one-line listing for logs.
 */
package com.pritaren.qz.pointvdieo;

import java.util.Date;

public class QzPointVdieoScore {
	/**
	 * Every field uses a wrapper type, so it stays null until set, and unboxing a getter's result
	 * into a primitive throws NullPointerException in that case.
	 */
	private Integer ID;
	private Date createTime;
	private Integer userID;
	/**
	 * The scores are single-precision Float values, so fractional scores such as 0.1 are stored
	 * only approximately.
	 */
	private Float totalScore;
	private Float autoScore;
	private Float lastScore;
	private Integer siteCourseID;
	private Integer pointvdieoScoreID;
	private Integer siteCwID;
	private Integer pointID;
	
	public Integer getID() {
		return ID;
	}
	public void setID(Integer iD) {
		// The parameter is named iD, so the field can be assigned without this.
		ID = iD;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Integer getUserID() {
		return userID;
	}
	public void setUserID(Integer userID) {
		this.userID = userID;
	}
	public Float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}
	public Float getAutoScore() {
		return autoScore;
	}
	public void setAutoScore(Float autoScore) {
		this.autoScore = autoScore;
	}
	public Float getLastScore() {
		return lastScore;
	}
	public void setLastScore(Float lastScore) {
		this.lastScore = lastScore;
	}
	public Integer getSiteCourseID() {
		return siteCourseID;
	}
	public void setSiteCourseID(Integer siteCourseID) {
		this.siteCourseID = siteCourseID;
	}
	public Integer getPointvdieoScoreID() {
		return pointvdieoScoreID;
	}
	public void setPointvdieoScoreID(Integer pointvdieoScoreID) {
		this.pointvdieoScoreID = pointvdieoScoreID;
	}
	public Integer getSiteCwID() {
		return siteCwID;
	}
	public void setSiteCwID(Integer siteCwID) {
		this.siteCwID = siteCwID;
	}
	public Integer getPointID() {
		return pointID;
	}
	public void setPointID(Integer pointID) {
		this.pointID = pointID;
	}
	@Override
	public String toString() {
		// Null fields print as the text "null" through string concatenation, and createTime prints
		// in the Date's default toString form.
		return "QzPointVdieoScore [pointID=" + pointID + ", userID=" + userID
				+ ", siteCwID=" + siteCwID + ", pointvdieoScoreID="
				+ pointvdieoScoreID + ", siteCourseID=" + siteCourseID
				+ ", siteCwID=" + siteCwID + ", totalScore=" + totalScore
				+ ", autoScore=" + autoScore + ", lastScore=" + lastScore
				+ ", createTime=" + createTime + ", ID=" + ID + "]";
	}

}
