/*
 * Read-only page of guide entries: the current page number, the total page count, and the entries,
 * each with id, title, link and time as strings. No constructor or setter sets the private fields,
 * so they stay at 0 and null unless filled from outside, such as by reflection.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of the game's guides.
 */
public class GongLueResult {

    private int total_page;
    private int now_page;
    private List<ListsBean> lists;

    public int getTotal_page() {
        return total_page;
    }

    public int getNow_page() {
        return now_page;
    }

    /**
     * Null when no entries were filled in.
     */
    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * All four values, the time included, are kept as unparsed strings.
     */
    public static class ListsBean {
        private String id;
        private String title;
        private String url;
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }
    }
}
