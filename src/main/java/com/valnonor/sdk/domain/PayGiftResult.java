package com.valnonor.sdk.domain;

import java.util.List;

public class PayGiftResult {

    private int total_page;
    private int now_page;
    private List<PayGiftResult$ListsBean> lists;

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

    public List<PayGiftResult$ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<PayGiftResult$ListsBean> lists) {
        this.lists = lists;
    }

}
