package com.valnonor.sdk.ui;

/**
 * The panel's 开服 tab: a plain page showing its title.
 */
public class ServerFragment extends TitleFragment {

    public ServerFragment() {
        // Public and without arguments, so the system can recreate this page after a restore.
        super("开服");
    }
}
