package com.valnonor.sdk.domain;

/**
 * A coupon of the user's: the game it is for, its value, the least payment it applies to, how
 * long it lasts, and whether it can be used now ("1").
 */
public class DeductionInfo {
    /**
     * Gson fills these private fields by name, so each name must match the server's JSON key.
     * Values stay the server's strings.
     */
    private String gamename;
    private String coupon_money;
    private String pay_money;
    private String av_time;
    private String av;

    public String getGamename() {
        return gamename;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getAv_time() {
        return av_time;
    }

    public String getAv() {
        return av;
    }
}
