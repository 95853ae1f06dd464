package com.pritaren.common;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * <p>Title: 文件名称 : CheckDateParam.java </p>
 *
 * <p>Description: 内容摘要 : 校验请求参数值为日期型</p>
 *
 */

public class CheckDateParam{
	
	/**
	 * 
	 * <p>Description: 通过对应的格式判断时间值</p>
	 *
	 * @param paramVal 参数值
	 * @param dateFormat 参数格式
	 * dateFormat="yyyy-MM-dd HH:mm:ss.S","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm","yyyy-MM-dd HH","yyyy-MM-dd","yyyy-MM","yyyy"
	 * @return true/false
	 *
	 */
	public static boolean isDate(String paramVal,String dateFormat){  
        boolean isdate = true;
        try{  
            // A new formatter per call, because SimpleDateFormat keeps parse state and must not be
            // shared between request threads.
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);   
            // Strict mode makes month 13 or 30 February fail instead of rolling over into the next
            // month.
            format.setLenient(false);  
            // The whole value must be the date: a parse that stops before its end is no date.
            ParsePosition position = new ParsePosition(0);
            if (format.parse(paramVal, position) == null || position.getIndex() != paramVal.length()) {
                isdate = false;
            }
        }catch(Exception e){  
            isdate = false;  
        }  
	    return isdate; 
	}
	
	public static void main(String[] args){
		System.out.println(isDate("2010-01-3 11","yyyy-MM-dd"));
	}
	
	
	
}
