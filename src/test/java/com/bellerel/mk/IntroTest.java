/*
 * Runs the intro screen on a first start and checks that its last page carries the way out to
 * login. The test sets the first-run flag before the activity starts, then pages to the end, taps
 * the button and checks the next screen, the cleared flag and the finished intro.
 */
package com.bellerel.mk;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.login.LoginActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void lastPageGoesToLogin() {
        // Must come before the activity starts, so the intro runs in its first-run form.
        PrefsUtil.putBoolean("key_first", true);
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.vp_intro);
        View go = intro.findViewById(R.id.tv_gohome);
        // Four pages in the pager, with the button hidden while the first page is showing.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, go.getVisibility());

        // Index 3 is the last of the four pages, and reaching it is what makes the button appear.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(LoginActivity1.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The default passed here is true, so reading false proves that false was actually stored
        // rather than the key being absent.
        assertFalse(PrefsUtil.getBoolean("key_first", true));
        assertTrue(intro.isFinishing());
    }
}
