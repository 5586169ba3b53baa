/*
 * Drives the sign-in screen the way a user would under Robolectric. It launches the activity the
 * manifest names as launcher, types into its fields and clicks its buttons. It then checks the
 * texts the backend recorded, the latest toast and dialog, the stored AppUtils values and the next
 * started activity. The first test registers, verifies with the OTP taken from the sent text,
 * picks a city and an area from list dialogs and lands on DashBoardActivity. The second expects
 * refusals to leave nothing stored, and the third expects an already signed-in start to go
 * straight home.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.getProfile.GetProfileRequest;
import com.solvevio.www.models.request.getProfile.MetaData;
import com.solvevio.www.models.response.GetUserProfileResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SignInTest extends AppTestBase {
    /**
     * A mobile number other than Seed.USER_MOBILE; the first test checks that the sent text is
     * addressed to it.
     */
    private static final String MOBILE = "9000012345";

    @Test
    public void newUserRegistersWithTheOtpPicksCityAndAreaAndReachesHome() throws Exception {
        Activity login = launchLauncher();
        fill(login, R.id.et_fullName, "Asha Rao");
        fill(login, R.id.et_mobile, MOBILE);
        login.findViewById(R.id.btnRegister).performClick();
        // The OTP layout turning visible marks an accepted registration, after which the last
        // recorded text is read.
        waitFor(() -> login.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        List<String> texts = backend.sentTexts();
        String sms = texts.get(texts.size() - 1);
        assertTrue(sms, sms.startsWith("To " + MOBILE + ":"));
        assertEquals(MOBILE, appUtils().getMobileNO());
        assertTrue(appUtils().isOtpSent());

        // The code is whatever follows the last space of the text.
        fill(login, R.id.et_otp, sms.substring(sms.lastIndexOf(' ') + 1));
        login.findViewById(R.id.btnVerify).performClick();
        // Mysuru is tapped in one list dialog and Vijayanagar in the next; the area code expected
        // afterwards is AR22.
        tapRow("Mysuru");
        tapRow("Vijayanagar");

        // The launcher is expected to start DashBoardActivity with the chosen area under
        // "area_code" and to finish itself.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("AR22", home.getStringExtra("area_code"));
        assertTrue(login.isFinishing());
        AppUtils stored = appUtils();
        assertTrue(stored.isLoggedIn());
        assertEquals("AR22", stored.getAreaCode());
        assertEquals("Asha Rao", stored.getUserName());
        // the stored id is the one the stand-in registered this mobile number under
        List<GetUserProfileResponse> profile = new ArrayList<>();
        // Fetching the profile for the stored id over the bus shows that the id belongs to this
        // mobile number, not merely that some id was stored.
        Object subscriber = new Object() {
            @Subscribe
            public void onProfile(ApiEvents.OnGetUserProfileSuccess fetched) {
                profile.addAll(fetched.getResponse());
            }
        };
        BusProvider.getInstance().register(subscriber);
        // The finally block unregisters the subscriber even if the wait fails, so it does not stay
        // on the shared bus for other tests.
        try {
            new FreeFoodRestService().getUserProfile(new GetProfileRequest(new MetaData(stored.getId())));
            waitFor(() -> !profile.isEmpty());
        } finally {
            BusProvider.getInstance().unregister(subscriber);
        }
        assertEquals(MOBILE, profile.get(0).getMobile());
    }

    @Test
    public void refusedRegistrationAndWrongOtpShowTheStandInsMessageAndStoreNothing() throws Exception {
        Activity login = launchLauncher();
        fill(login, R.id.et_fullName, "Asha Rao");
        fill(login, R.id.et_mobile, MOBILE);
        // A referral code that the backend refuses; the toast carries its message, which includes
        // the code.
        fill(login, R.id.et_referralCode, "NOSUCH");
        login.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> "Invalid referral code NOSUCH".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the OTP layout stays hidden and no mobile number is stored.
        assertEquals(View.GONE, login.findViewById(R.id.ll_otp).getVisibility());
        assertNull(appUtils().getMobileNO());

        // Clearing the referral code lets the same registration through, so the OTP step can be
        // reached and a wrong code tried.
        fill(login, R.id.et_referralCode, "");
        login.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> login.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        fill(login, R.id.et_otp, "0000");
        login.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(appUtils().getId());
        assertFalse(appUtils().isLoggedIn());
        // No list dialog was opened and no activity started, since verification failed.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInStartGoesStraightHomeWithTheStoredArea() throws Exception {
        // After signIn(), the launcher is expected to forward straight to home with Seed.AREA and
        // to finish.
        signIn();
        Activity login = launchLauncher();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Seed.AREA, home.getStringExtra("area_code"));
        assertTrue(login.isFinishing());
    }

    /** The launcher as Android resolves it from the manifest. */
    private Activity launchLauncher() throws Exception {
        // The class comes from the launch intent, so whichever activity the manifest marks as
        // launcher is the one tested.
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    private static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Waits for the list dialog holding a row with this text and taps that row. */
    private void tapRow(String name) throws Exception {
        // A one-element array lets the lambda hand the found row out.
        View[] row = new View[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Keeps polling while no dialog exists yet or the latest one is not showing.
            if (dialog == null || !dialog.isShowing()) {
                return false;
            }
            RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.dialog_rv);
            // The RecyclerView gets a measure and layout pass, 1000 wide and up to 3000 high,
            // because it only creates and attaches row views during layout. Without this pass,
            // getChildCount would stay 0.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1000, 3000);
            // Each row view is cast to TextView; if several rows match, the last one is kept.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (name.equals(((TextView) rv.getChildAt(i)).getText().toString())) {
                    row[0] = rv.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // The click happens outside the wait, once the row is known.
        row[0].performClick();
    }
}
