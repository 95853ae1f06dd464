/*
 * Holds a question ID and a location string. getCacheId and getKeyId both come from the question
 * ID, so every location of one question shares a single cache entry, and getValueType returns 1.
 */
package com.pritaren.memcache.common.domain;

/**
 * 缓存对象: 题目位置(表QZ_QUESTION_LOCATION)，值类型1: 一个题目ID对应多行，缓存为列表
 */
public class QZ_QUESTION_LOCATION extends CacheObj
{

    private static final long serialVersionUID = -1538093760349224180L;

    private int questionID;

    private String location;

    public int getQuestionID()
    {
        return questionID;
    }

    public void setQuestionID(int questionID)
    {
        this.questionID = questionID;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getCacheId()
    {
        return String.valueOf(questionID);
    }

    public int getKeyId()
    {
        return questionID;
    }

    public int getValueType()
    {
        return 1;
    }

}
