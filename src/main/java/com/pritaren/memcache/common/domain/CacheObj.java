package com.pritaren.memcache.common.domain;

import java.io.Serializable;

public abstract class CacheObj implements Serializable
{

    /**
     * Changing this value stops previously serialized cache objects from deserializing.
     */
    private static final long serialVersionUID = -4593342458091852771L;

    /**
     * getter method: 获取缓存ID
     * @return 返回缓存ID
     */
    public abstract String getCacheId();

    /**
     * getter method: 获取缓存键值类型
     * @return 返回缓存键值类型
     */
    public abstract int getKeyId();

    /**
     * getter method: 获取缓存对象的值类型
     * @return 返回ValueType
     */
    public abstract int getValueType();

}
