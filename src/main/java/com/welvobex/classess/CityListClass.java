/*
 * Holds one city of the city list answer. Every value, ids and status included, is a string set
 * through its own setter.
 */
package com.welvobex.classess;

/** One city of the city list answer. */
public class CityListClass {
    private String id;
    private String state_id;
    private String cityName;
    private String cityurl;
    private String citypages;
    private String imageurl;
    private String imgs;
    private String created_at;
    private String updated_at;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityurl(String cityurl) {
        this.cityurl = cityurl;
    }

    public void setCitypages(String citypages) {
        this.citypages = citypages;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
