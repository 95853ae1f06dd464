/*
 * Cleans and checks string request parameters. The two getSafeStringXSS versions delete angle
 * brackets, quotes, and their percent-encoded and spelled-out "u003c"/"u003e" forms; charReplace
 * turns the same characters into HTML entities instead. The remaining methods return booleans for
 * character sets, SQL keywords and length. Every replacement uses String.replaceAll, so each
 * search text is read as a regular expression; the fixed ones here contain no special characters.
 */
package com.pritaren.common;

import java.util.regex.Pattern;

/**
 * <p>Title: 文件名称 : CheckStringParam.java </p>
 *
 * <p>Description: 内容摘要 : 校验请求参数值为字符型</p>
 *
 */
public class CheckStringParam{
	
	
/**
 * 
 * <p>Description:防止XSS攻击  </p>
 *
 * @param paramVal
 * @param filter  额外过滤的正则表达式
 * @return
 *
 */
public static String getSafeStringXSS(String paramVal,String filter){  
        // Null and empty both come back as the empty string, so callers never get null.
        if (paramVal == null || "".equals(paramVal)){  
            return "";  
        }  
        paramVal = paramVal.replaceAll("<", "");  
        paramVal = paramVal.replaceAll(">", "");  
        paramVal = paramVal.replaceAll("\"", "");  
        paramVal = paramVal.replaceAll("'", "");  
        paramVal = paramVal.replaceAll("\"", "");  
        paramVal = paramVal.replaceAll("%3C", "");    
        paramVal = paramVal.replaceAll("%3E", "");    
        paramVal = paramVal.replaceAll("%3c", "");    
        paramVal = paramVal.replaceAll("%3e", "");   
        paramVal = paramVal.replaceAll("u003c", "");   
        paramVal = paramVal.replaceAll("U003c", "");   
        paramVal = paramVal.replaceAll("u003C", "");   
        paramVal = paramVal.replaceAll("U003C", "");   
        paramVal = paramVal.replaceAll("u003e", "");   
        paramVal = paramVal.replaceAll("U003e", "");   
        paramVal = paramVal.replaceAll("u003E", "");   
        paramVal = paramVal.replaceAll("U003E", "");   
        
        // filter is an extra regular expression applied last. An invalid one is caught and
        // printed, and the value is returned with only the fixed removals.
        if(filter!=null){
        	try {
        		paramVal = paramVal.replaceAll(filter, ""); 
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return paramVal;  
    }
	
public static String getSafeStringXSS(String paramVal){  
    if (paramVal == null || "".equals(paramVal)){  
        return "";  
    }  
    // Unlike the two-argument version, this one also removes "&", doing so before the other
    // removals.
    paramVal = paramVal.replaceAll("&", "");           
    paramVal = paramVal.replaceAll("<", "");  
    paramVal = paramVal.replaceAll(">", "");  
    paramVal = paramVal.replaceAll("\"", "");  
    paramVal = paramVal.replaceAll("'", "");  
    paramVal = paramVal.replaceAll("\"", "");  
    paramVal = paramVal.replaceAll("%3C", "");    
    paramVal = paramVal.replaceAll("%3E", "");    
    paramVal = paramVal.replaceAll("%3c", "");    
    paramVal = paramVal.replaceAll("%3e", "");   
    paramVal = paramVal.replaceAll("u003c", "");   
    paramVal = paramVal.replaceAll("U003c", "");   
    paramVal = paramVal.replaceAll("u003C", "");   
    paramVal = paramVal.replaceAll("U003C", "");   
    paramVal = paramVal.replaceAll("u003e", "");   
    paramVal = paramVal.replaceAll("U003e", "");   
    paramVal = paramVal.replaceAll("u003E", "");   
    paramVal = paramVal.replaceAll("U003E", "");   
    
    return paramVal;  
}
	
	/**
	 * 
	 * <p>Description:判断是否只含字母、数字、下划线 </p>
	 *
	 * @param paramVal
	 * @return
	 *
	 */
	public static boolean isCN_(String paramVal){
		// The whole value must be ASCII letters, digits or underscores, and the "+" makes the
		// empty string fail; a null value throws.
		return paramVal.matches("^[0-9a-zA-Z_]+$");
	}
	
	/**
	 * 
	 * <p>Description:判断字符范围是否合法 </p>
	 *
	 * @param paramVal 字符范围值
	 * @param separator 分隔符
	 * @return
	 *
	 */
	public static boolean isCN_InScope(String paramVal,String separator){  
        boolean isScope = true;
        try{
    	    // The separator is read as a regular expression. A null value or separator throws, and
    	    // the catch turns that into false.
    	    String [] arrayScope = paramVal.split(separator);
    	    for(int i=0;i<arrayScope.length;i++){
    	    	if(!isCN_(arrayScope[i])){
    	    		isScope = false;
    	    		break;
    	    	}
    	    }
        }catch(Exception e){
        	isScope = false;
        }
	    return isScope; 
	}
	
	/**
	 * HTML特殊字符转义
	 * @param paramVal
	 * @return
	 */
	public static String charReplace(String paramVal){
        if (paramVal == null || "".equals(paramVal)){  
            return "";  
        }  
        // "&" must be replaced first. Otherwise the "&" in each "&lt;" inserted below would turn
        // into "&amp;lt;".
        paramVal = paramVal.replaceAll("&", "&amp;");  
        paramVal = paramVal.replaceAll("<", "&lt;");  
        paramVal = paramVal.replaceAll(">", "&gt;");  
        paramVal= paramVal.replaceAll("\"", "&quot;");   
        // Encoded brackets become entities too, so "%3Cb%3E" ends as "&lt;b&gt;".
        paramVal = paramVal.replaceAll("%3C", "&lt;");    
        paramVal = paramVal.replaceAll("%3E", "&gt;");    
        paramVal = paramVal.replaceAll("%3c", "&lt;");    
        paramVal = paramVal.replaceAll("%3e", "&gt;");   
        paramVal = paramVal.replaceAll("u003c", "&lt;");   
        paramVal = paramVal.replaceAll("U003c", "&lt;");   
        paramVal = paramVal.replaceAll("u003C", "&lt;");   
        paramVal = paramVal.replaceAll("U003C", "&lt;");   
        paramVal = paramVal.replaceAll("u003e", "&gt;");   
        paramVal = paramVal.replaceAll("U003e", "&gt;");   
        paramVal = paramVal.replaceAll("u003E", "&gt;");   
        paramVal = paramVal.replaceAll("U003E", "&gt;");   
        return paramVal;  
		
	}
	/***
	 * SQL关键字过滤
	 * @param paramVal
	 * @return flag=true  可以接受 flag=false 表示有sql关键字，不接受
	 */
	public static boolean sqlFilter(String paramVal){
		
				 boolean flag = true;
				 paramVal = StringUtil.nullToString(paramVal);
				 String reg = "(?:')|(?:--)|(/\\*(?:.|[\\n\\r])*?\\*/)|"
		                    + "(\\b(select|update|and|or|delete|insert|truncate|char|into|substr|ascii|" + 
		                    "declare|exec|count|master|into|drop|execute)\\b)";
				 Pattern sqlPattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
		         // find searches anywhere in the value, and CASE_INSENSITIVE makes "SELECT" match
		         // too, so a single hit makes the result false.
		         if(sqlPattern.matcher(paramVal).find()){
		        	 flag = false;
		         }
				 return flag;
			 
	 }
	
	public static boolean strLength(String param,int length) {
		  boolean flag = true;
		  param = StringUtil.nullToString(param);
		  // Only a value longer than length fails; "abc" with length 3 passes.
		  if(param.length() > length) {
			  flag=false;
		  }
		  return flag;
	}
	
	public static void main(String[] args){
		String str = "<br/>aaaaaaaaaaaaaa<hr/>bbbbbbbbbbbb"+'"'+"bbbbbbb<br/><h3>000000000000000000</h3>";
		System.out.println("替换前:"+str);
		String strRep = charReplace(str);
		System.out.println("过滤后:"+strRep);
	}
	
	
}
