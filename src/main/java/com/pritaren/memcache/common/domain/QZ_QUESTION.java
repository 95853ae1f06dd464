/*
 * Cacheable question row with an ID and content. The question ID serves as both the string cache
 * ID and the integer key ID, and getValueType returns 0.
 */
package com.pritaren.memcache.common.domain;

/**
 * 缓存对象: 题目(表QZ_QUESTION)，一个题目ID对应一行
 */
public class QZ_QUESTION extends CacheObj
{

    private static final long serialVersionUID = 3702394616624862516L;

    private int questionID;

    private String content;

    public int getQuestionID()
    {
        return questionID;
    }

    public void setQuestionID(int questionID)
    {
        this.questionID = questionID;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * For questionID 101 this gives "101".
     */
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
        return 0;
    }

}
