/*
 * Carries one PDF page of a city edition to the newsdownloadstatus table, one field per column;
 * insertDownloadStatusData reads every getter into a row. All values are strings, so the flags are
 * text, such as the "0" the home test expects for a page just stored.
 */
package com.welvobex.classess;

/** One PDF page of a city edition and its download state. */
public class NewsPaperDownloadStatus {
    private String city_id;
    private String cat_id;
    private String url;
    private String imgUrl;
    private String status;
    private String downloadStatus;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
