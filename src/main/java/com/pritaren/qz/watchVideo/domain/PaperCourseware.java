/*
 * Plain bean linking a paper view, a courseware and a video, plus the owning course id, exposed
 * through get/set pairs.
 */
package com.pritaren.qz.watchVideo.domain;

/**
 * 课件和视频和试卷的中间表
 *
 */
public class PaperCourseware {
	private Integer paperViewID;
	
	/**
	 * The courseware id is held as a String, unlike the Integer ids beside it.
	 */
	private String cwID;
	
	private Integer videoID;
	/** 所属课程id */
	private Integer centerID;
	
	

	public Integer getPaperViewID() {
		return paperViewID;
	}

	public void setPaperViewID(Integer paperViewID) {
		this.paperViewID = paperViewID;
	}

	public String getCwID() {
		return cwID;
	}

	public void setCwID(String cwID) {
		this.cwID = cwID;
	}

	public Integer getVideoID() {
		return videoID;
	}

	public void setVideoID(Integer videoID) {
		this.videoID = videoID;
	}

	public Integer getCenterID() {
		return centerID;
	}

	public void setCenterID(Integer centerID) {
		this.centerID = centerID;
	}
	
	
}
