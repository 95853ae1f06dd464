/*
 * Holds the memcached settings as static state. On first use of the class it reads
 * memcache.properties into a Configuration and copies out the server list, the integer weights and
 * the set of class names listed under notMust. A servlet listener can later call initContext to
 * override servers and weights. Other code reads settings through static getters, which return
 * null while no configuration is loaded.
 */
package com.pritaren.memcache.common;

import com.pritaren.memcache.common.domain.QZ_QUESTION;
import com.pritaren.memcache.common.domain.QZ_QUESTION_LOCATION;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * memcache存储配置文件
 *
 */
public class Constants {
    private static Log log = LogFactory.getLog(Constants.class);
    private static Configuration memcache = null;
    public static String sqlMap = "memcache";
    /**
     * Keys are trimmed class names from the comma-separated notMust property; the value is always
     * true, so only presence matters.
     */
    private static HashMap<String,Boolean> notMustClassName2exist=new HashMap<String,Boolean>();
    /**
     * Stays null until a non-empty servers value comes from the properties file or initContext;
     * MClientFactory reads it when building the client.
     */
    public static String memcachedServers;
    public static Integer[] weights;

    static {
        init();
    }

    public static void init() {
        try {
            memcache = new PropertiesConfiguration("memcache.properties");
            log.info("memcached读配置文件初始化配置.....");
            // The local shadows the static field, and the static is assigned only for a non-empty
            // value, so a missing key leaves it unchanged.
            String memcachedServers = memcache.getString("memcached.servers");
            if (memcachedServers != null && !memcachedServers.equals("")) {
                Constants.memcachedServers = memcachedServers;
            }

            List<Object> weightList = memcache.getList("memcached.weights");
            if (weightList != null && !weightList.equals("")) {
                String[] weightStrs = weightList.toArray(new String[0]);
                Integer[] weights = new Integer[weightStrs.length];
                for (int i = 0; i < weightStrs.length; i++) {
                    // Each element must be an integer string: memcached.weights = 3,1 yields
                    // weights [3, 1].
                    weights[i] = Integer.valueOf(weightStrs[i]);
                }
                Constants.weights = weights;
            }
            String notMust=memcache.getString("notMust");
            if(notMust!=null){
                String[] notMusts=notMust.split(",");
                for(int i=0;i<notMusts.length;i++){
                    // For notMust = A, B the split gives "A" and " B", and trimming stores the
                    // keys A and B.
                    notMustClassName2exist.put(notMusts[i].trim(), true);
                }
            }
            log.info("memcached读配置文件初始化配置结束");
        } catch (ConfigurationException e) {
            // On failure memcache stays null, so the getters return null and the server and weight
            // fields keep their earlier values.
            log.error("reading config *.properties error！", e);
        }
    }

    public static void initContext(String mainAndStandbyCluster , String weightsStr){
        initContext(mainAndStandbyCluster, weightsStr,null, null);

    }

    /**
     * mainAndStandbyCluster: 服务器列表
     * <p/>
     * weightsStr: 逗号分隔的权重
     * <p/>
     * dynamicMemcachedServers、dynamicweights: 未使用
     * */
    public static void initContext(String mainAndStandbyCluster , String weightsStr, String dynamicMemcachedServers, String dynamicweights){
        log.info("context初始化memcache配置....");

        /** 服务器 */
        if (mainAndStandbyCluster != null && !mainAndStandbyCluster.equals("")) {
            // Only a non-empty value overrides what init read; null or empty keeps it.
            log.info("mainAndStandbyCluster=" + mainAndStandbyCluster);
            memcachedServers = mainAndStandbyCluster;
        }
        /** 权重 */
        if (weightsStr != null && !weightsStr.equals("")) {
            log.info("weightsStr=" + weightsStr);
            // Parts are not trimmed, so "2,1" gives [2, 1], while "2, 1" makes Integer.valueOf
            // throw NumberFormatException on " 1".
            String[] weightStrs = weightsStr.split(",");
            Integer[] weights = new Integer[weightStrs.length];
            for (int i = 0; i < weightStrs.length; i++) {
                weights[i] = Integer.valueOf(weightStrs[i]);
            }
            Constants.weights = weights;
        }

        log.info("context初始化memcache配置结束");
    }

    public static String getPrefix(String className){
        if(memcache!=null){
            return memcache.getString(className);
        }
        return null;
    }

    public static String getMemcacheProperty(String name){
        if(memcache!=null){
            return memcache.getString(name);
        }
        return null;
    }

    public static <T> String getKeyName(Class<T> classOfT){
        if(memcache!=null){
            // The key is "key_" plus the fully qualified name, for example key_com.example.Foo for
            // class com.example.Foo.
            return memcache.getString("key_"+classOfT.getName());
        }
        return null;
    }
    public static void printProperty(){
        if(memcache!=null){
            Iterator<String> it = memcache.getKeys();
            while(it.hasNext()){
                String key=it.next();
                log.info(key+"="+memcache.getProperty(key));
            }
        }
    }
    public static Configuration getMemcache() {
        return memcache;
    }

    public static void setMemcache(Configuration memcache) {
        log.info("memcache配置设置setMemcache");
        // Replaces only the Configuration behind the getters; memcachedServers, weights and the
        // notMust set keep the values computed by init.
        Constants.memcache = memcache;
        printProperty();
    }

    public static boolean isMust(String className){
        // True exactly when the class name was listed in notMust when init ran.
        return notMustClassName2exist.containsKey(className);
    }
    public static void main(String[] args) {
        printProperty();
        log.info(isMust(QZ_QUESTION_LOCATION.class.getName()));
        log.info(isMust(QZ_QUESTION.class.getName()));
        log.info(memcachedServers);
    }
}
