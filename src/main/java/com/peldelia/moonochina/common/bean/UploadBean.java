package com.peldelia.moonochina.common.bean;

/**
 * One uploaded file: its address, size in bytes and type (extension).
 */
public class UploadBean {

    public String url;
    public long fileSize;
    public String fileType;

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }
}
