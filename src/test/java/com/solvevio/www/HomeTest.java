/*
 * Tests for DashBoardActivity: the drawer header's profile and points, the three static cart
 * counts against carts filled by direct HTTP posts, the badge total, and keeping the stored area
 * code when none is passed. They also cover a location fix that reaches the backend as a postal
 * code through a shadowed Geocoder, and banner timer threads that end on recreate and destroy.
 * Before each test the user is signed in, coarse location is granted and the static counts are
 * reset. post() talks to the test backend over plain HttpURLConnection, outside the app's own
 * service layer.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.solvevio.www.models.request.couponCartDetail.GetCouponCartDetailReq;
import com.solvevio.www.models.request.couponCartDetail.MetaData;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.utils.BadgeDrawable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class HomeTest extends AppTestBase {

    @Before
    public void signedInWithLocation() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The counts are static, so they survive from earlier activities and tests; -1 is below
        // any real count and lets waitFor tell that each cart has answered.
        DashBoardActivity.mFoodCartCount = -1;
        DashBoardActivity.mStoreCartCount = -1;
        DashBoardActivity.mCouponCartCount = -1;
    }

    @Test
    public void drawerShowsProfileAndPointsAndCartCountsMatchTheCarts() throws Exception {
        // One food item, two store items and three coupon items are expected back as the counts 1,
        // 2 and 3.
        addToCart("foodcart.php", "FP1");
        addToCart("storecart.php", "SP1");
        addToCart("storecart.php", "SP2");
        addToCart("couponcart.php", "CP1");
        addToCart("couponcart.php", "CP3");
        addToCart("couponcart.php", "CP4");
        DashBoardActivity home = launch(DashBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashBoardActivity.class).putExtra("area_code", Seed.AREA));
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        waitFor(() -> Seed.USER_NAME.equals(text(header, R.id.username)) && "1500".equals(text(header, R.id.txtStorePoint))
                && DashBoardActivity.mFoodCartCount >= 0 && DashBoardActivity.mStoreCartCount >= 0
                && DashBoardActivity.mCouponCartCount >= 0);
        assertEquals(Seed.USER_MOBILE, text(header, R.id.mobile_no));
        // Food voucher points are shown apart from the store points awaited above.
        assertEquals("200", text(header, R.id.txtFoodVoucherPoint));
        assertEquals(1, DashBoardActivity.mFoodCartCount);
        assertEquals(2, DashBoardActivity.mStoreCartCount);
        assertEquals(3, DashBoardActivity.mCouponCartCount);

        // whichever cart answer comes last, the badge shows the sum of the three: here the coupon one
        addToCart("couponcart.php", "CP2");
        // A fresh coupon cart request while home is open brings back four coupon items, making
        // this coupon answer the last one home receives.
        new FreeFoodRestService().getCouponCartDetail(new GetCouponCartDetailReq(new MetaData(Seed.USER_ID, Seed.AREA)));
        waitFor(() -> DashBoardActivity.mCouponCartCount == 4);
        // mCount is private in BadgeDrawable, so it is read by reflection; 1 food + 2 store + 4
        // coupon items gives "7".
        Field count = BadgeDrawable.class.getDeclaredField("mCount");
        count.setAccessible(true);
        assertEquals("7", count.get(home.mCartMenuIcon.findDrawableByLayerId(R.id.ic_badge)));
    }

    @Test
    public void startedWithoutAreaCodeKeepsTheStoredOne() throws Exception {
        // No area_code extra is given, so the tile must pass on, and keep, the area code already
        // stored.
        DashBoardActivity home = launch(DashBoardActivity.class);
        home.findViewById(R.id.tile_buy_food).performClick();
        Intent landing = shadowOf(home).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(Seed.AREA, landing.getStringExtra("area_code"));
        assertEquals(Seed.AREA, appUtils().getAreaCode());
    }

    @Test
    @Config(shadows = HomeTest.GeocoderAt560038.class)
    public void locationFixSendsItsPostalCodeAndShowsTheStatus() throws Exception {
        launch(DashBoardActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // The shadow Geocoder ignores the coordinates and always answers 560038, so only the fix's
        // arrival matters.
        fix.setLatitude(12.97);
        fix.setLongitude(77.64);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The "success" toast marks the request as done, after which the profile is read back from
        // the backend to find the stored pincode.
        waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        String profile = post("getUserDetails.php", "{\"user_id\":\"" + Seed.USER_ID + "\"}");
        assertTrue(profile, profile.contains("\"pincode\":\"560038\""));
    }

    @Test
    public void rotatingOrLeavingHomeStopsItsBannerTimers() throws Exception {
        // Threads alive before the test are excluded, so only timers this activity starts are
        // collected; java.util.Timer names its threads "Timer-" plus a number.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Set<Thread> timers = new HashSet<>();
        Runnable collect = () -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).forEach(timers::add);
        ActivityController<DashBoardActivity> home = Robolectric.buildActivity(DashBoardActivity.class).setup();
        collect.run();
        home.recreate();
        collect.run();
        home.pause().stop().destroy();
        // Collecting after setup and again after recreate gives one timer per activity instance,
        // two in all, and both must end once the activity is destroyed.
        assertEquals(2, timers.size());
        waitFor(() -> timers.stream().noneMatch(Thread::isAlive));
    }

    /**
     * The app asks a new Geocoder at each fix, and ShadowGeocoder keeps its answer per instance:
     * every Geocoder answers an address with postal code 560038.
     */
    @Implements(Geocoder.class)
    public static class GeocoderAt560038 {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setPostalCode("560038");
            return Collections.singletonList(address);
        }
    }

    private void addToCart(String path, String product) throws Exception {
        String answer = post(path, "{\"user_id\":\"" + Seed.USER_ID + "\",\"area_code\":\"" + Seed.AREA
                + "\",\"product_id\":\"" + product + "\",\"qty\":\"1\"}");
        // Checking for "success" makes a failed add fail here instead of surfacing later as a
        // wrong count.
        assertTrue(answer, answer.contains("\"success\""));
    }

    /**
     * Wraps the fields in a {"metaData": ...} envelope sent as UTF-8, and returns the raw response
     * body; an HTTP error status makes getInputStream throw.
     */
    private String post(String path, String metaData) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        // Closing the output stream finishes the request body before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"metaData\":" + metaData + "}").getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
