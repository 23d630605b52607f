/*
 * Drives the BelvaZoCore singleton under Robolectric and checks both its listener answers and the
 * lines that reach the "AppLog" log tag. The test class is itself the result listener, so
 * onSuccess and onFailture only record the last bundle or message for the assertions. Each test
 * starts from init with app id "1001". Each sign-in is expected to send one register event, game
 * features to send events built from their data, and lifecycle calls to log the package name.
 */
package com.belvazo.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.stub.SignInService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BelvaZoCoreTest implements SQResultListener {
    /**
     * The exact line AppLog writes for a register event whose params are an empty JSON object.
     */
    private static final String REGISTER = "onEventV3 register {}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final BelvaZoCore core = BelvaZoCore.getInstance();
    private Bundle answer;
    private String failure;

    @Override
    public void onSuccess(Bundle bundle) {
        answer = bundle;
    }

    @Override
    public void onFailture(int code, String message) {
        failure = message;
    }

    @Before
    public void initCore() {
        core.init(context, "1001", this);
    }

    private List<String> appLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Checks that the last answer was a sign-in carrying a token, and returns its user id so tests
     * can compare accounts.
     */
    private String signedInUser() {
        assertNull(failure);
        assertNotNull(answer.getString("token"));
        return answer.getString("userid");
    }

    @Test
    public void initAnswersSuccess() {
        assertNotNull(answer);
        assertNull(failure);
    }

    @Test
    public void loginGivesAccountAndSendsRegister() {
        core.login(context, this);
        assertNotNull(signedInUser());
        assertEquals(Collections.singletonList(REGISTER), appLog());
    }

    @Test
    public void changeAccountSignsInAnotherAccountOnce() {
        core.login(context, this);
        String first = signedInUser();
        core.changeAccount(context, this);
        // Each sign-in makes a new user id, so the second account must differ from the first.
        assertNotEquals(first, signedInUser());
        assertEquals(Arrays.asList(REGISTER, REGISTER), appLog());
    }

    @Test
    public void switchOnAccountScreenAnswersSwitchListener() {
        core.login(context, this);
        String first = signedInUser();
        core.setSwitchAccountListener(this);
        // Acts as the account screen switching: the service signs in again for the last app id and
        // answers the listener set just above.
        SignInService.switchAccount();
        assertNotEquals(first, signedInUser());
        assertEquals(Arrays.asList(REGISTER, REGISTER), appLog());
    }

    @Test
    public void loginAfterInitWithEmptyAppIdFails() {
        core.init(context, "", this);
        // Cleared because @Before's init already filled it; staying null shows that this login
        // answered only failure.
        answer = null;
        core.login(context, this);
        assertNotNull(failure);
        assertNull(answer);
        assertEquals(Collections.emptyList(), appLog());
    }

    @Test
    public void gameEventsAreSentWithTheirNumbers() {
        core.performFeature(context, "37action_kill", "12", this);
        core.performFeature(context, "37action_fort", "3", this);
        assertEquals(Arrays.asList("onEventV3 37action_kill {\"num\":12}", "onEventV3 37action_fort {\"level\":3}"), appLog());
    }

    @Test
    public void gameBehaviorIsSentWhenTheManifestAllowsIt() {
        core.performFeature(context, "gameBehavior", "{\"event\":\"37action_chapter\",\"params\":{\"level\":2}}", this);
        assertEquals(Collections.singletonList("onEventV3 37action_chapter {\"level\":2}"), appLog());
    }

    @Test
    public void lifecycleReachesAppLogWithThePackage() {
        core.onResume();
        core.onPause();
        assertEquals(Arrays.asList("onResume com.sy.yxjun", "onPause com.sy.yxjun"), appLog());
    }

    @Test
    public void nonNumericDataSendsEmptyAndUnknownOrBrokenEventsSendNothing() {
        core.performFeature(context, "37action_soldier", "many", this);
        core.performFeature(context, "37action_unknown", "1", this);
        core.performFeature(context, "gameBehavior", "not json", this);
        core.performFeature(context, "gameBehavior", "{\"event\":\"levelup\",\"params\":{}}", this);
        // Only the non-numeric case sends anything, with empty params; the unknown event, the
        // unparsable JSON and the levelup behavior send nothing.
        assertEquals(Collections.singletonList("onEventV3 37action_soldier {}"), appLog());
    }
}
