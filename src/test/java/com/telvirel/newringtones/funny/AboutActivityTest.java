/*
 * Robolectric checks of AboutActivity. The first test starts the screen and checks its
 * description: HTML shown as styled text with its tags gone, a BannerFragment in its container,
 * and a back button that finishes the activity while other clicks do not. The second test
 * recreates the activity, as a configuration change does, and checks that the banner is not added
 * a second time.
 */
package com.telvirel.newringtones.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void opensWithHtmlTextAndBannerAndBackCloses() {
        // setup drives the activity through create, start, resume and visible, so its views and
        // fragments are in place.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView tvDesc = activity.findViewById(R.id.tvDesc);
        String text = tvDesc.getText().toString();
        assertTrue(text.contains("What information do we obtain and how is it used?"));
        // Raw tags are absent, so the text was parsed as HTML, not shown as source.
        assertFalse(text.contains("<b>") || text.contains("<br>"));
        StyleSpan[] spans = ((Spanned) tvDesc.getText()).getSpans(0, text.length(), StyleSpan.class);
        // Each bold run in the description becomes one StyleSpan, so four means four bold pieces
        // of text.
        assertEquals(4, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.myContainer_fbBanner) instanceof BannerFragment);
        // Exactly one child means one banner view was inflated into the container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.myContainer_fbBanner)).getChildCount());

        // A click from any view other than the back button must leave the screen open.
        activity.onClick(tvDesc);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenHoldsOneBanner() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        // On recreate the fragment manager restores the saved fragment. Adding a new one without
        // checking for the restored one would give two children and two fragments here.
        AboutActivity activity = controller.recreate().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.myContainer_fbBanner)).getChildCount());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
