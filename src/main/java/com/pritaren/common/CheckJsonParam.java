package com.pritaren.common;

import net.sf.json.JSONObject;

/**
 * <p>Title: 文件名称 : CheckJsonParam.java </p>
 *
 * <p>Description: 内容摘要 : 校验请求参数值为Json字符串</p>
 *
 */
public class CheckJsonParam{
	/**
	 * 
	 * <p>Description: 是否JsonObject</p>
	 *
	 * @param paramVal 参数值
	 * @return true/false
	 *
	 */
	public static boolean isJson(String paramVal){  
        boolean isJson = true;
        try{  
        	// The parsed object is discarded. Any exception thrown while building the JSONObject
        	// yields false.
        	JSONObject.fromObject(paramVal);
        }catch(Exception e){  
            isJson = false;  
        }  
	    return isJson; 
	}
	
	public static void main(String[] args){
		System.out.println(isJson(""));
	}
	
	
	
}
