/*
 * Carries one page of a paged list: the total page count, the current page number and that page's
 * entries, each entry a flat set of string values. Nothing here parses or checks data. Every
 * member is a plain field with a getter and setter, so whatever fills the object decides what the
 * values hold.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class PayGiftResult {

    /**
     * Both page counters default to 0 when never set, and nothing checks that now_page stays
     * within total_page.
     */
    private int total_page;
    private int now_page;
    /**
     * Stays null until setLists is called; the setter keeps the given list reference and the
     * getter returns that same reference, so edits through it show in this object.
     */
    private List<ListsBean> lists;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getNow_page() {
        return now_page;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Static nested, so entries can be built without an outer PayGiftResult. Count-like values
     * such as percentage are held as strings, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    public static class ListsBean {

        /**
         * ID and id are separate fields differing only in case, each with its own accessor pair
         * (getID and getId); setting one leaves the other untouched.
         */
        private String ID;
        private String id;
        private String name;
        private String charge;
        private String code;
        private String card_num;
        private String percentage;
        private String part_num;
        private String remain_num;
        private String excerpt;
        private String card_context;
        private String instructions;
        /**
         * Its accessors are getGetstatus and setGetstatus, built from the field name as written.
         */
        private String getstatus;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public String getPart_num() {
            return part_num;
        }

        public void setPart_num(String part_num) {
            this.part_num = part_num;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }

        public String getCard_context() {
            return card_context;
        }

        public void setCard_context(String card_context) {
            this.card_context = card_context;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public String getGetstatus() {
            return getstatus;
        }

        public void setGetstatus(String getstatus) {
            this.getstatus = getstatus;
        }
    }

}
