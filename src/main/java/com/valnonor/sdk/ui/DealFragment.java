package com.valnonor.sdk.ui;

/**
 * The panel's 交易 tab: a plain page showing its title.
 */
public class DealFragment extends TitleFragment {

    /**
     * Public and without arguments, so the system can recreate the fragment.
     */
    public DealFragment() {
        super("交易");
    }
}
