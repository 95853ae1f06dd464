package com.pritaren.qz.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapUtil {
	
	/**
	 * 简单的将map转换为list
	 * @param map 原始的map
	 * @param <L> map的key数据类型
	 * @param <T> map的value数据类型
	 * @return
	 */
	public static <L,T> List<T> getListFromMap(Map<L, T> map){
		List<T> list = new ArrayList<T>();
		if(map!=null){
			for(Iterator<Map.Entry<L, T>> iterator=map.entrySet().iterator();iterator.hasNext();){
				Map.Entry<L, T> entry=iterator.next();
				list.add(entry.getValue());
			}
		}
		return list;
	}
}
