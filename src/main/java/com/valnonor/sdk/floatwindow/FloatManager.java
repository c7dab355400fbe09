package com.valnonor.sdk.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.ui.FloatDetailed;
import com.valnonor.sdk.util.MResource;

/**
 * The floating button: one image added to the window of the context given to init; a click on it
 * opens FloatDetailed. It keeps that window while the panel takes it out, so closing the panel
 * brings it back there. Every call is safe when there is no button.
 */
public class FloatManager {

    public static OnLogoutListener onLogoutListener;
    static ImageView floatView;
    private static WindowManager windowManager;
    /**
     * Whether floatView is in windowManager's window. Every addView and removeView here is paired
     * with it, since adding a view twice or removing one that is absent throws.
     */
    private static boolean added;

    public static void init(Context context) {
        // An existing button is reused if it is still added or was made for this same context. A
        // removed button from another context is replaced, so the new one goes to the new window.
        if (floatView != null && (added || floatView.getContext() == context)) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = new ImageView(context);
        floatView.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_float_button"));
        floatView.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), FloatDetailed.class)));
        // TYPE_APPLICATION needs an activity's window token, so init should get an Activity.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Anchored at the top-left corner, with no offset.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        floatView.setLayoutParams(params);
        windowManager.addView(floatView, params);
        added = true;
    }

    /**
     * Does nothing without a button; after hideFloatView it adds the button back to the same
     * window.
     */
    public static void showFloat() {
        if (floatView != null) {
            if (!added) {
                windowManager.addView(floatView, floatView.getLayoutParams());
                added = true;
            }
            floatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides the button; it stays in the window, unlike with hideFloatView.
     */
    public static void hideFloat() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the button out of its window; showFloat puts it back, and init with another context
     * makes a new one there.
     */
    public static void hideFloatView() {
        // Does nothing when the button is not in a window, so repeated calls are harmless.
        if (added) {
            windowManager.removeView(floatView);
            added = false;
        }
    }
}
