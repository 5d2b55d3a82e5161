/*
 * Creates the blood pressure and voice cache stores by loading LitePal implementation classes by
 * name through reflection, so callers see only the IBloodPressure and IVoiceData interfaces.
 */
package com.peldelia.moonochina.data.db;

/**
 * 操作数据库
 */
public class DBAccess {

    public static final String DB_NAME = "LitePal";
    /**
     * Package of this class, used to build implementation names. For example, createBloodPressure
     * loads com.peldelia.moonochina.data.db.litepal.LitePalBloodPressure.
     */
    public static final String PACK_NAME = DBAccess.class.getPackage().getName();

    public static IBloodPressure createBloodPressure(){
        return createClsByName(PACK_NAME+"."+DB_NAME.toLowerCase()+".LitePalBloodPressure");
    }

    public static IVoiceData createVoiceData(){
        return createClsByName(PACK_NAME+"."+DB_NAME.toLowerCase()+".LitePalVoiceData");
    }

    @SuppressWarnings("unchecked")
    public static <T> T createClsByName(String clsAllName){
        T data = null;
        try {
            Class<?> clazz = Class.forName(clsAllName);
            data = (T) clazz.newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        return data;
    }

}
