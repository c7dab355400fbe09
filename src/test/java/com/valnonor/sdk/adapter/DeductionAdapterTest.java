/*
 * Builds two coupon rows from JSON through DeductionAdapter. It checks that a usable coupon (av
 * "1") gets the 使用 label on the normal background, while one with av "0" gets 不可用 on the gray
 * background. It also checks that the conditions line is built from pay_money.
 */
package com.valnonor.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeductionAdapterTest {

    @Test
    public void usableCouponGetsTheUsableButtonAndOthersTheGrayOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second coupon sets only av, so all of its other fields stay unset, and the adapter
        // is still expected to draw the row.
        DeductionInfo[] coupons = new Gson().fromJson("[{\"gamename\":\"G\",\"coupon_money\":\"5\",\"pay_money\":\"30\","
                + "\"av_time\":\"2027\",\"av\":\"1\"},{\"av\":\"0\"}]", DeductionInfo[].class);
        DeductionAdapter adapter = new DeductionAdapter(activity, Arrays.asList(coupons));
        String[][] expected = {{"使用", "deduction_btn_bg"}, {"不可用", "deduction_btn_bg_gray"}};
        for (int i = 0; i < 2; i++) {
            // Both convertView and parent are null, so each call builds a new row, not a recycled
            // one.
            View row = adapter.getView(i, null, null);
            TextView use = (TextView) row.findViewById(MResource.getIdByName(activity, "id", "deduction_use"));
            assertEquals(expected[i][0], use.getText().toString());
            // The check compares the resource id that the background drawable was created from
            // with the drawable expected for that row.
            assertEquals(MResource.getIdByName(activity, "drawable", expected[i][1]),
                    shadowOf(use.getBackground()).getCreatedFromResId());
        }
        TextView conditions = (TextView) adapter.getView(0, null, null)
                .findViewById(MResource.getIdByName(activity, "id", "deduction_conditions"));
        // pay_money "30" is expected to become the text 使用条件：满30元可用.
        assertEquals("使用条件：满30元可用", conditions.getText().toString());
    }
}
