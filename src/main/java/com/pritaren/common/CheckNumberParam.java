/*
 * Checks request parameter strings as integers, decimals, members of a comma list, lists of
 * numbers, or values within a range, returning false rather than throwing. The numeric checks
 * first try Java parsing and then a regular expression, so a value must pass both. The list check
 * calls isNumberExt on each piece.
 */
package com.pritaren.common;

/**
 * 
 * <p>Title: 文件名称 : CheckNumberParam.java </p>
 *
 * <p>Description: 内容摘要 : 校验请求参数值为数值型</p>
 *
 */
public class CheckNumberParam{
	
	 /**
	  * 
	  * <p>Description: 数值型判断</p>
	  *
	  * @param paramVal
	  * @return true/false
	  *
	  */
	public static boolean isNumber(String paramVal){  
        boolean flag=true;
        try {
        	// A value outside int range, such as the 29-digit one in main, throws here and is
        	// rejected even though it is all digits.
        	Integer.parseInt(paramVal);
		} catch (Exception e) {
			flag=!flag;
		}
	    if(flag){
	    	String regx="[\\d]+";
		    // The parse accepts a leading sign such as "+5" or "-5"; this digits-only match then
		    // rejects it.
		    flag = paramVal.matches(regx);
	    }
	    return flag; 
	}
	
	/**
	 * 
	 * <p>Description: 数值型判断扩展</p>
	 *
	 * @param paramVal
	 * @param dot 是否允许小数
	 * @param negative 是否允许带负号，不带正号
	 * @return true/false
	 *
	 */
	public static boolean isNumberExt(String paramVal,boolean dot,boolean negative){  
        boolean flag=true;
        try {
        	if(dot){
        		Double.parseDouble(paramVal);
        	}else{
        		Integer.parseInt(paramVal);
        	}
		} catch (Exception e) {
			flag=!flag;
		}
	    if(flag){
	    	String regx="[\\d]+";
	    	if(dot){
	    		// With dot set, the pattern becomes "[\d]++\.?\d*", so "12." and "12.5" pass but
	    		// ".5" fails because it has no leading digit.
	    		regx+="+\\.?\\d*";
	    	}
	    	// Without negative, "-3" still parses but fails the pattern and is rejected.
	    	if(negative){
	    		regx="^(-)?"+regx;
	    	}
		    regx+="$";
		    flag = paramVal.matches(regx);
	    }
	    return flag; 
	}
	
	/**
	 * 
	 * <p>Description: 判断是否在指定范围内</p>
	 *
	 * @param scopeVals   000,001,002,003
	 * @param paramVal
	 * @return true/false
	 *
	 */
	public static boolean isInScope(String scopeVals,String paramVal){  
        boolean isScope = false;
        try{
    	    String [] arrayScope = scopeVals.split(",");
    	    for(int i=0;i<arrayScope.length;i++){
    	    	// The comparison is exact text, so "1" is not in "000,001".
    	    	if(arrayScope[i].equals(paramVal)){
    	    		isScope = true;
    	    		break;
    	    	}
    	    }
        }catch(Exception e){
        	
        }
	    return isScope; 
	}
	
	/**
	 * 
	 * <p>Description: 分隔符参数值是否在数值范围内</p>
	 *
	 * @param paramVal  1,2,3,4,5,6,7,8,9
	 * @param separator  ,
	 * @param dot 是否允许小数
	 * @param negative 是否允许带负号，不带正号
	 * @return true/false
	 *
	 */
	public static boolean isNumberInScope(String paramVal,String separator,boolean dot,boolean negative){  
        boolean isScope = true;
        try{
    	    // The separator is read as a regular expression, and the first piece that is not a
    	    // number ends the loop with false.
    	    String [] arrayScope = paramVal.split(separator);
    	    for(int i=0;i<arrayScope.length;i++){
    	    	if(!isNumberExt(arrayScope[i],dot,negative)){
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
	 * 
	 * <p>Description: 判断是否在最小最大值范围内（最大值不大于0或者未设置则不作判断）</p>
	 *
	 * @param param
	 * @param start
	 * @param end
	 * @return true/false
	 *
	 */
	public static boolean isInBetween(String param,String start,String end){
		int paramVal = StringUtil.string2Integer(param);
		int startNum = StringUtil.string2Integer(start);
		int endNum = StringUtil.string2Integer(end);
		
		// An endNum of zero or below leaves only the lower bound. With 12, 2 and 10, the value
		// passes 12>=2 but fails 12<=10 and returns false.
		if(paramVal>=startNum){
			if(endNum>0){
				if(paramVal<=endNum){
					return true;
				}else{
					return false;
				}
			}else{
				return true;
			}
		}else{
			return false;
		}
	}
	
	
	public static void main(String[] args){
		System.out.println(isNumber("44444444444447575875444444444"));
		System.out.println(isInBetween("12","2",""));
	}
	
	
	
}
