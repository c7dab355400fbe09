package com.valnonor.sdk.util;

import android.content.Context;

/**
 * Finds a resource id by its type and name in the app's own package, so the SDK needs no R class.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        // Returns 0 when no resource has that type and name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
