/*
 * Static wrappers over URLEncoder and URLDecoder with a named charset. Null input, or an
 * unsupported charset, yields an empty string instead of an exception.
 */
package com.pritaren.rad3.tags;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class URLCoding {
		public static String encoding(String str,String code){
			String temp="";
			if(str!=null)
				try {
					temp=URLEncoder.encode(str, code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return temp;
		}
		public static String decoding(String str,String code){
			String temp="";
			if(str!=null)
				try {
					temp=URLDecoder.decode(str, code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return temp;
		}
}
