/*
 * Caches the six child views of one deduction row, so DeductionAdapter avoids repeated lookups.
 */
package com.valnonor.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DeductionViewHolder {
    TextView gameNameView;
    ImageView logoView;
    TextView moneyView;
    TextView conditionsView;
    TextView timeView;
    TextView useView;
}
