/*
 * Carries one activity of the find list as five strings: url, image, title, start and end. They
 * can be read only through getters, because the class defines no setters.
 */
package com.lorvelia.api.entity.find;

/**
 * One activity of the find list, filled by Gson.
 */
public class TFindEntity {
    private String url;
    private String image;
    private String title;
    private String start;
    private String end;

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
