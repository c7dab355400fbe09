package com.valnonor.sdk.ui;

/**
 * The panel's 礼包 tab: a plain page showing its title.
 */
public class CardFragment extends TitleFragment {

    /**
     * Public and without arguments, so the system can recreate the fragment.
     */
    public CardFragment() {
        super("礼包");
    }
}
