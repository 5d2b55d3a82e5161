package com.peldelia.moonochina.data.db;

import com.peldelia.moonochina.module.home.bean.BloodPressureBean;

import java.util.List;

/**
 * 定义血压数据库操作
 */
public interface IBloodPressure {

    /**
     * 保存数据
     */
    void saveData(List<BloodPressureBean> data);

    /**
     * 获取缓存的血压数据总条数
     */
    int getCount();

    /**
     * 获取缓存的未同步的血压数据
     */
    List<BloodPressureBean> getUnsynchronizedData();

    /**
     * 设置缓存数据的同步状态
     */
    void setSyncState(List<BloodPressureBean> data, boolean isSync);

    /**
     * 清除指定同步状态的数据
     */
    void clearSyncBloodPressure(boolean isSync);

}
