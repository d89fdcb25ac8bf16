/*
 * Runs the launch screen twice on a cleared consent flag. The first run must show the agreement
 * popup, and tapping its OK must lead on to the main screen. The second run must skip the popup,
 * because it reads back the consent stored by that tap.
 */
package com.drasaria.sealpavilion.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.mvvm.dialog.AgreementAndPrivacyPopup;
import com.drasaria.sealpavilion.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the first run asks for the agreement, and once it is accepted later runs go straight on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunAsksForTheAgreementThenLaterRunsGoStraightToMain() {
        TestSupport.server();
        TestSupport.forgetOldScreens();
        // Clears stored consent so the first launch behaves as on a new device.
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).put("agreement_and_privacy", false);
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AgreementAndPrivacyPopup agreement = TestSupport.popup(AgreementAndPrivacyPopup.class);
        assertNotNull(agreement);
        agreement.findViewById(R.id.tv_ok).performClick();
        assertMainStarted(first);

        // Nothing is reset between the runs, so the consent written by the first run's OK is what
        // lets this launch pass without the popup.
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(TestSupport.popup(AgreementAndPrivacyPopup.class));
        assertMainStarted(second);
    }

    private static void assertMainStarted(LaunchActivity launch) {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polls, since
        // getNextStartedActivity hands out each started intent only once.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
