package com.pritaren.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Per-site lookup tables keyed by short site code, plus getters that resolve the current site by
 * looking up springContextConf. StartServer sets springContextConf at context startup; until then,
 * or for an unknown code, every getter except getMain returns null. getMain is keyed by numeric
 * site ID instead, so getMain(getSiteID()) chains the two lookups. All maps are public, mutable,
 * unsynchronized anonymous LinkedHashMap subclasses filled in instance initializers.
 */
public class SiteConstants {

	/** 根据不同的站点环境设置的配置文件ID */
	public static String springContextConf = "";

	/**
	 * Numeric site IDs 1 to 9, all distinct here; these same numbers are the keys of mainTypes.
	 */
	public static Map<String, Integer> siteIDs = new LinkedHashMap<String, Integer>() {
		{
			put("acc",1);
			put("law",2);
			put("zikao",3);
			put("jianshe",4);
			put("med",5);
			put("g12e",6);
			put("for68",7);
			put("cnedu",8);
			put("tat",9);
		}
	};
	
	public static Map<String, Integer> jiaowuSiteIDs = new LinkedHashMap<String, Integer>() {
		{
			put("acc",1);
			put("law",2);
			put("zikao",3);
			put("jianshe",4);
			put("med",5);
			put("g12e",6);
			put("for68",7);
			// cnedu shares acc's ID 1 here, whereas siteIDs gives it 8.
			put("cnedu",1);
			put("tat",9);
		}
	};

	/**
	 * Host part of the site domain; getHostName feeds it into the log directory built in
	 * InitServlet and StartServer.
	 */
	public static Map<String, String> hostNames = new LinkedHashMap<String, String>() {
		{
			put("acc","sitealpha");
			put("law","sitebeta");
			put("zikao","sitegamma");
			put("jianshe","sitedelta");
			put("med","siteepsilon");
			put("g12e","sitezeta");
			put("for68","siteeta");
			put("cnedu","sitetheta");
			put("tat","siteiota");
		}
	};

	public static Map<String, String> siteNames = new LinkedHashMap<String, String>() {
		{
			put("acc","中华会计网校");
			put("law","法律教育网");
			put("zikao","自考365");
			put("jianshe","建设工程教育网");
			put("med","医学教育网");
			put("g12e","中小学教育网");
			put("for68","外语教育网");
			put("cnedu","考研网");
			put("tat","职业培训教育网");
		}
	};

	public static Map<Integer, String> mainTypes = new LinkedHashMap<Integer, String>() {
		{
			put(1,"accMain");
			put(2,"chinalawMain");
			put(3,"zikao365Main");
			put(4,"jiansheMain");
			put(5,"medMain");
			put(6,"g12eMain");
			put(7,"for68Main");
			// ID 8 (cnedu in siteIDs) reuses acc's value, so getMain(8) and getMain(1) both return
			// accMain.
			put(8,"accMain");
			put(9,"chinatatMain");
		}
	};

	/**
	 * Each value is a full iframe element of height 240 pointing at that site's footer page, so
	 * callers get markup rather than a bare path.
	 */
	public static Map<String, String> footFilePaths = new LinkedHashMap<String, String>() {
		{
			put("acc","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.sitealpha.example/copyright/footer.shtml\"></iframe>");
			put("law","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.sitebeta.example/copyright/footer_noask.shtml\"></iframe>");
			put("zikao","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.sitegamma.example/global/js/footer_htm.shtml\"></iframe>");
			put("jianshe","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.sitedelta.example/copyright/js/footer_no.shtml\"></iframe>");
			put("med","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.siteepsilon.example/global/js/footer_htm.shtml\"></iframe>");
			put("g12e","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.sitezeta.example/global/js/footer_htm.shtml\"></iframe>");
			put("for68","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.siteeta.example/global/include/footer_ind.shtml\"></iframe>");
			put("cnedu","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.sitetheta.example/global/js/footer_htm.shtml\"></iframe>");
			put("tat","<iframe width=\"100%\" height=\"240\" frameborder=\"0\" allowtransparency=\"true\" scrolling=\"no\" src=\"http://www.siteiota.example/copyright/footer-index.shtml\"></iframe>");
		}
	};
	
	/**个人中心根据不同站点风格设置相应的颜色*/
	public static Map<String, String> myCenterSkins = new LinkedHashMap<String, String>() {
		{
			put("acc","blue");
			put("law","red");
			put("zikao","blue");
			put("jianshe","orange");
			put("med","green");
			put("g12e","green");
			put("for68","blue");
			put("cnedu","violet");
			put("tat","blue");
		}
	};
	
	/**做题根据不同站点风格设置相应的颜色*/
	public static Map<String,String> skinColors = new LinkedHashMap<String,String>(){
		{
			// Differs from myCenterSkins for law (blue vs red), jianshe (yellow vs orange) and
			// cnedu (yellow vs violet).
			put("acc","blue");
			put("law","blue");
			put("zikao","blue");
			put("jianshe","yellow");
			put("med","green");
			put("g12e","green");
			put("for68","blue");
			put("cnedu","yellow");
			put("tat","blue");
		}
	};


	/***************************************************************************
	 * 定义一些共用的工具函数 *
	 **************************************************************************/
	/**
	 * 根据不同的站点id获取站点的主站名称
	 * 
	 * @return String 返回点主站的字符串
	 */
	public static String getMain(Integer siteID) {
		// Null for IDs outside 1 to 9, including a null siteID, which LinkedHashMap accepts as a
		// lookup key.
		String mainName = mainTypes.get(siteID); // 站点主文件ＩＤ
		return mainName;
	}

	/**
	 * 根据不同的站点环境获取站点的id标示
	 * 
	 * @return Integer
	 */
	public static Integer getSiteID() {
		// For example, springContextConf "med" yields 5; an unset or unknown code yields null.
		Integer siteID = siteIDs.get(springContextConf); // 站点ＩＤ
		return siteID;
	}
	/**
	 * 根据不同的站点环境获取教务站点id标示
	 * 
	 * @return Integer
	 */
	public static Integer getJiaowuSiteID() {
		// Unlike getSiteID, "cnedu" yields 1 here rather than 8.
		Integer siteID = jiaowuSiteIDs.get(springContextConf); // 站点ＩＤ
		return siteID;
	}
	
	/**
	 * 根据不同的站点环境获取站点的名称
	 * 
	 * @return String 返回站点名称
	 */
	public static String getSiteName() {
		String siteName = siteNames.get(springContextConf);
		return siteName;
	}

	/**
	 * 根据不同的站点环境获取站点的主机名
	 * 
	 * @return String 返回站点的主机名
	 */
	public static String getHostName() {
		// Also called during InitServlet's static initialization, so the result there depends on
		// whether springContextConf was set before that class loaded.
		String hostName = hostNames.get(springContextConf);
		return hostName;
	}

	/**
	 * 根据不同的站点环境获取页脚的路径 站点页脚的文件路径，一般以iframe的方式来调用父站点的页脚
	 * 
	 * @return String 页脚的路径
	 */
	public static String getFootFilePath() {
		String path = footFilePaths.get(springContextConf);
		return path;
	}
	
	/**
	 * 根据不同的站点环境设置皮肤(个人中心)
	 * */
	public static String getMyCenterSkins(){
		String myCenterSkin = myCenterSkins.get(springContextConf);
		return myCenterSkin;
	}
	
	/**
	 * 根据不同的站点环境设置颜色(做题)
	 * */
	public static String getSkinColors(){
		String skinColor = skinColors.get(springContextConf);
		return skinColor;
	}
	
	
}
