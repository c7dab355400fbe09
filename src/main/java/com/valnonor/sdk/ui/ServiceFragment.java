/*
 * Builds its page in code, with no layout resource: a button in a frame. The button's clicks come
 * back to the fragment itself, which starts the float menu activity.
 */
package com.valnonor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valnonor.sdk.floatwindow.FloatActivity;

/**
 * The panel's service tab: one button that opens the float menu (FloatActivity).
 */
public class ServiceFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() supplies the context, so this only works while the fragment is attached,
        // as it is during onCreateView.
        Button menu = new Button(getActivity());
        menu.setText("打开悬浮菜单");
        menu.setOnClickListener(this);
        FrameLayout page = new FrameLayout(getActivity());
        // WRAP_CONTENT with Gravity.CENTER keeps the button at its own size, in the middle of the
        // frame.
        page.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts another FloatActivity, using the host activity as the context.
        startActivity(new Intent(getActivity(), FloatActivity.class));
    }
}
