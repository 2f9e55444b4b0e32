package com.pelritec.readbook.bean;

/**
 * A PDF book to download: its address, id and full size in bytes.
 */
public class ReadPdfBean {

    public int id;
    public String url;
    public long totalSize;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
