/*
 * Grades a journal-entry style answer by normalising whitespace and line-break markup, then
 * comparing it with the right answer entry by entry, in any entry order. countResult cleans both
 * strings and calls compareAnswer, which splits each side on "借：" into entries. crtAnsInfols
 * splits each entry on "贷：" into a "jie" and a "dai" list of lines, and crtdetailArr rewrites the
 * first number in each line through Double so that 100 and 100.00 compare equal.
 * compareAnswerDetail then pairs each right entry with a distinct user entry through compareAS,
 * and the two share a StringBuffer of claimed user indexes.
 */
package com.pritaren.qz.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountFenluScore {

	/**
	 * Returns true only when both strings are non-null and non-empty and they match either exactly
	 * or after normalising; an exception during the comparison yields false.
	 */
	public static boolean countResult(String userAnswer, String rightAnswer) {
		if(null != userAnswer && !"".equals(userAnswer) && null != rightAnswer && !"".equals(rightAnswer)) {
			if(userAnswer.equals(rightAnswer)) {
				return true;
			} else {
				try {
					// User newlines become </br> before whitespace is stripped, so line boundaries
					// survive. In the right answer, newlines are stripped rather than converted,
					// so only its <br/> or </br> tags separate lines.
					String tmpAns = userAnswer.replaceAll("\n", "</br>");
					
					tmpAns = tmpAns.replaceAll("\\s{1,}","");
					tmpAns = tmpAns.replaceAll("\r", "\n");
	
					String rigAns = rightAnswer.replaceAll("\\s{1,}","");
					// \p{Zs} also removes Unicode space separators such as the non-breaking space,
					// which \s does not match.
					rigAns = rigAns.replaceAll("[\\s\\p{Zs}]+", "");
					rigAns = rigAns.replaceAll("<br/>", "</br>");
					
					if(rigAns.equals(tmpAns)) {
						return true;
					}
	
					return compareAnswer(tmpAns, rigAns);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * 复录比较用户答案和正确答案
	 * @param userAnswer 用户答案
	 * @param rightAnswer 正确答案
	 * @return
	 */
	public static boolean compareAnswer(String userAnswer, String rightAnswer) {
		if(null != userAnswer && !"".equals(userAnswer) && null != rightAnswer && !"".equals(rightAnswer)) {
			// split drops trailing empty strings, and a leading "借：" yields an empty first
			// segment; e.g. "借：A100</br>贷：B100" gives ["", "A100</br>贷：B100"].
			String[] useAns = userAnswer.split("借：");
			int uselen = useAns.length;
			String[] rightAns = rightAnswer.split("借：");
			int rightlen = rightAns.length;
			List<Map<String, List<String>>> userAnsLs = new ArrayList<Map<String, List<String>>>();
			List<Map<String, List<String>>> rightAnsLs = new ArrayList<Map<String, List<String>>>();
			if(uselen == rightlen) {
				for(int i = 0; i < uselen; i++) {
					String cpuse = useAns[i];
					String cprig = rightAns[i];
					// Empty segments are not parsed; an empty segment on only one side fails the
					// whole answer.
					if(!"".equals(cpuse) && !"".equals(cprig)) {
						userAnsLs.add(crtAnsInfols(cpuse));
						rightAnsLs.add(crtAnsInfols(cprig));
					} else if(!cpuse.equals(cprig)) {
						return false;
					}
				}
				
				return compareAnswerDetail(userAnsLs, rightAnsLs);
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}
	
	/**
	 * 根据单题答案创建复录答案集合
	 * @param singleAns
	 * @return
	 */
	public static Map<String, List<String>> crtAnsInfols(String singleAns) {
		Map<String, List<String>> usesingls = new HashMap<String, List<String>>();
		// Any pieces after the second are ignored. With no "贷：" the map has no "dai" key, which
		// compareAS treats as a missing credit part.
		String[] singleRds = singleAns.split("贷：");
		int singleUselen = singleRds.length;
		if(singleUselen > 0) {
			usesingls.put("jie", crtdetailArr(singleRds[0]));
		}
		if(singleUselen > 1) {
			usesingls.put("dai", crtdetailArr(singleRds[1]));
		}
		return usesingls;
	}
	
	/**
	 * 创建单个复录答案条目
	 * @param singleRd
	 * @return
	 */
	public static List<String> crtdetailArr(String singleRd) {
		List<String> detailAns = new ArrayList<String>();
		// split drops the empty piece after a closing </br>, so "A100</br>" yields the single line
		// "A100".
		String[] arr = singleRd.split("</br>");
		if(arr.length > 0) {
			for(int i = 0; i < arr.length; i++) {
				// Only the first number in a line is normalised: "A100" and "A100.00" both become
				// "A100.0". replace changes every occurrence of that digit text in the line.
				String nums = getNumbers(arr[i]);
				if(!"".equals(nums)) {
					Double db = new Double(nums);
					arr[i] = arr[i].replace(nums, db.toString());
				}
				detailAns.add(arr[i]);
			}
		}
		return detailAns;
	}
	
	/** 
	 * 提取字符串中的第一个数字，没有则返回空串
	 * @param content
	 * @return String
	 */
	public static String getNumbers(String content) {  
        // At least one digit is required, with at most one dot in the run; e.g. "A1.50B" yields
        // "1.50" and "x.5" yields ".5".
        Pattern pattern = Pattern.compile("\\d*\\.{0,1}(\\d)\\d*");  
        Matcher matcher = pattern.matcher(content);  
        if (matcher.find()) {  
            return matcher.group(0);  
        }  
        return "";  
    } 
	
	/**
	 * 比较复录答案的详细内容
	 * @param userList
	 * @param rightList
	 * @return
	 */
	public static boolean compareAnswerDetail(List<Map<String, List<String>>>userList, List<Map<String, List<String>>> rightList) {
		// Right entries are taken in order, and each claims a user entry that no earlier one
		// claimed. Empty lists return false because currFlag never becomes true.
		int useLen = userList.size();
		int rightLen = rightList.size();
		if(useLen != rightLen) {
			return false;
		}
		boolean currFlag = false;
		StringBuffer useredIndex = new StringBuffer("");
		for(int i = 0; i < useLen; i++) {
			Map<String, List<String>> rightMap = rightList.get(i);
			List<String> jinInfo = rightMap.get("jie");
			currFlag = compareAS(useLen, userList, jinInfo, rightMap, useredIndex);
			if(!currFlag) {
				return false;
			}
		}
		
		return currFlag;
	}
	
	 /** 
	 * 在未使用的用户答案中查找与正确答案借贷信息一致的条目，找到后记录其下标
	 * @param useLen
	 * @param userList
	 * @param jieArr
	 * @param rightMap
	 * @param usedIndex 已匹配的用户答案下标
	 * @return boolean
	 */
	public static boolean compareAS(int useLen, List<Map<String, List<String>>>userList, List<String> jieArr, 
				Map<String, List<String>> rightMap, StringBuffer usedIndex) {
		boolean currFlag = false;
		// Scans user entries from index 0 and takes the first unused match; currFlag ends true
		// only when the loop breaks on a match.
		for(int j = 0; j < useLen; j++) {
			// Commas on both sides keep index 1 from matching inside ",11,".
			if(usedIndex.toString().indexOf("," + j + ",") == -1) {
				Map<String, List<String>> userMap = userList.get(j);
				List<String> usejinInfo = userMap.get("jie");
				boolean compareConti = true;
				// A user entry whose debit or credit lines differ is passed over, and the search goes
				// on with the next unused one. containsAll in both directions compares the lines as
				// sets, so duplicate counts are not checked.
				if(usejinInfo.size() == jieArr.size()) {
					if(usejinInfo.containsAll(jieArr)) {
						if (!jieArr.containsAll(usejinInfo)) {
							compareConti = false;
						}
					} else {
						compareConti = false;
					}
					if(compareConti == true) {
						// 获取到贷信息
						List<String> usedaiInfo = userMap.get("dai");
						List<String> daiInfo = rightMap.get("dai");
						if(null != usedaiInfo && null != daiInfo) {
							if(usedaiInfo.size() == daiInfo.size()) {
								if(usedaiInfo.containsAll(daiInfo)) {
									if(!daiInfo.containsAll(usedaiInfo)) {
										compareConti = false;
									}
								} else {
									compareConti = false;
								}
							} else {
								compareConti = false;
							}
						} else {
							// One side without a credit part does not match; both without one
							// counts as a match.
							if(null != usedaiInfo || null != daiInfo) {
								compareConti = false;
							} else {
								compareConti = true;
							}
						}
					}
					currFlag = compareConti;
					if(compareConti == true) {
						// Recording the index stops later right entries from claiming this user
						// entry.
						usedIndex.append("," + j + ",");
						break;
					}
				} else {
					compareConti = false;
				}
				currFlag = compareConti;
			}
		}
		return currFlag;
	}
}
