/*
 * Holds one ad returned by the ad-list request, filled by Gson from the JSON data. Gson matches
 * JSON keys to these field names by reflection, so renaming a field stops it being filled. The
 * getters and setters only read and write the fields.
 */
package com.lorvelia.api.entity.index;

public class TIndexAdEntity {
    /**
     * Named values for linktype, matching the numbering 1 to 6 in that field's comment.
     */
    public static final int TYPE_WEB = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_DIARY = 3;
    public static final int TYPE_KNOWLEDGE = 4;
    public static final int TYPE_COMPANY = 5;
    public static final int TYPE_APP = 6;

    private String adid;
    private String classname;
    private String downloadurl;
    private String imgurl;

    private String linkurl;
    /**
     * 1：网页 2:图片 3: 日记id 4 :百科id 5:公司id 6 应用
     */
    private int linktype;
    /**
     * begintime and endtime are kept as the long numbers the server sends; a missing key leaves 0.
     */
    private long begintime;
    private long endtime;
    /**
     * As with linktype, a missing showtime key leaves 0.
     */
    private int showtime;
    private String packagename;
    private String imgtype;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public int getShowtime() {
        return showtime;
    }

    public void setShowtime(int showtime) {
        this.showtime = showtime;
    }

    public String getImgtype() {
        return imgtype;
    }

    public void setImgtype(String imgtype) {
        this.imgtype = imgtype;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
