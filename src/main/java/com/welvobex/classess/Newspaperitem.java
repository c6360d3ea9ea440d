/*
 * Represents one row of newscitylist without its id. DatabaseHandler writes all four fields on
 * insert and fills them back from the cursor. The home list shows city_name and loads the image
 * from city_img_url.
 */
package com.welvobex.classess;

/** One city edition of a date, as stored in the newscitylist table. */
public class Newspaperitem {
    private String cat_id;
    private String city_date;
    private String city_name;
    private String city_img_url;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCity_date() {
        return city_date;
    }

    public void setCity_date(String city_date) {
        this.city_date = city_date;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_img_url() {
        return city_img_url;
    }

    public void setCity_img_url(String city_img_url) {
        this.city_img_url = city_img_url;
    }
}
