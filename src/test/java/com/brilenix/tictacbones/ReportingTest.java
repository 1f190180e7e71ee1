/*
 * Tests the launcher's reporting path end to end against LocalWeb. It covers install-referrer
 * broadcasts that store the referral ids, launch extras that may supply them, usage reports sent
 * from recordPlay and counted in numConnections, and the country lookup that may replace the SIM
 * country. setUp clears the looked-up country and sets the SIM country to fr, so fr is the
 * expected fallback.
 */
package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.brilenix.tictacbones.util.CountryStore;
import com.brilenix.tictacbones.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install referral, usage report and country lookup. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    /**
     * The application context, which shares its default preferences with the launcher.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalWeb.start();
        CountryStore.setCountry(null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("fr");
    }

    private void refer(String referrer) {
        // Addressed to this package so only its receiver gets it; idling afterwards runs the
        // receiver on the main thread.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a reply that has arrived reach the main thread. */
    private static void settle() throws InterruptedException {
        // Waits a fixed 300 ms for a background reply to post its result, then runs whatever was
        // posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int answered() {
        // numConnections counts the reports the server answered.
        return PrefsStore.getInt(app, "numConnections");
    }

    @Test
    public void referrerIsStoredOnlyWithBothIds() {
        // A referrer with only userid stores nothing and leaves hasReported false.
        refer("userid=7");
        assertEquals(false, PrefsStore.getBoolean(app, "hasReported"));
        assertEquals("", PrefsStore.getString(app, "userID"));
        // Extra parameters are ignored; both ids are stored and hasReported becomes true.
        refer("x=1&userid=7&hashid=ab");
        assertEquals("7", PrefsStore.getString(app, "userID"));
        assertEquals("ab", PrefsStore.getString(app, "hashID"));
        assertEquals(true, PrefsStore.getBoolean(app, "hasReported"));
    }

    @Test
    public void anAnsweredReportCarriesTheIdsAndIsCounted() throws Exception {
        // The lookup at /json counts only when its status is success, and then its countryCode
        // replaces the SIM country.
        LocalWeb.reply("/json", 200, "{\"status\":\"success\",\"countryCode\":\"DE\"}");
        LocalWeb.reply("/reportUsage", 200, "{\"msg\":\"Done\"}");
        refer("userid=7&hashid=ab");
        GameDriver game = new GameDriver();
        // The lookup runs at launch, so the report below already carries DE.
        assertTrue(GameDriver.await(() -> "DE".equals(CountryStore.getCountry())));

        game.activity.recordPlay(true, 3);
        assertTrue(GameDriver.await(() -> answered() == 1));
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The report is a GET on /reportUsage carrying the package, user id, Android ID, country
        // and hash as query parameters.
        assertTrue(LocalWeb.requests.contains("/reportUsage?packageID=com.brilenix.tictacbones&userid=7&androidID="
                + androidId + "&code=DE&hash=ab"));
    }

    @Test
    public void recordPlayReportsOnItsThreeTriggers() throws Exception {
        LocalWeb.reply("/reportUsage", 200, "{\"msg\":\"ok\"}");
        refer("userid=7&hashid=ab");
        AndroidLauncher launcher = new GameDriver().activity;
        // Eleven incomplete plays are expected to trigger exactly one report.
        for (int i = 0; i < 11; i++) {
            launcher.recordPlay(false, 0);
        }
        assertTrue(GameDriver.await(() -> answered() == 1));
        // Five completed plays with value 2 trigger the second report.
        for (int i = 0; i < 5; i++) {
            launcher.recordPlay(true, 2);
        }
        assertTrue(GameDriver.await(() -> answered() == 2));
        // A single completed play with value 3 triggers the third on its own.
        launcher.recordPlay(true, 3);
        assertTrue(GameDriver.await(() -> answered() == 3));
        // Each answered report is one request, so no extra reports were sent.
        assertEquals(3, LocalWeb.requests.stream().filter(r -> r.startsWith("/reportUsage")).count());
    }

    @Test
    public void noReportWithoutAReferralOrAfterFiftyAnswers() throws Exception {
        LocalWeb.reply("/reportUsage", 200, "{\"msg\":\"ok\"}");
        AndroidLauncher launcher = new GameDriver().activity;
        // Before any referral is stored, no report is sent.
        launcher.recordPlay(true, 3);
        refer("userid=7&hashid=ab");
        // At 50 answered reports no more are sent; at 49 one more is, which brings the count to
        // 50.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("numConnections", 50).commit();
        launcher.recordPlay(true, 3);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("numConnections", 49).commit();
        launcher.recordPlay(true, 3);
        assertTrue(GameDriver.await(() -> answered() == 50));
        // Only the report sent at 49 reached the server.
        assertEquals(1, LocalWeb.requests.stream().filter(r -> r.startsWith("/reportUsage")).count());
    }

    @Test
    public void aFailedReportIsNotCounted() throws Exception {
        // A 500 status means the report was sent but not answered, so the counter must stay 0.
        LocalWeb.reply("/reportUsage", 500, "{\"msg\":\"ok\"}");
        refer("userid=7&hashid=ab");
        AndroidLauncher launcher = new GameDriver().activity;
        launcher.recordPlay(true, 3);
        // Waits for the request, then settles so that any handling of the failure is done before
        // the counter is read.
        assertTrue(GameDriver.await(() -> LocalWeb.requests.stream().anyMatch(r -> r.startsWith("/reportUsage"))));
        settle();
        assertEquals(0, answered());
    }

    @Test
    public void launchExtrasNeedBothIdsAndAreIgnoredOnceAReferralIsStored() {
        // A launch extra with userID but no hashID stores nothing.
        new GameDriver(new Intent(Intent.ACTION_MAIN).putExtra("userID", "9"));
        assertEquals(false, PrefsStore.getBoolean(app, "hasReported"));
        refer("userid=7&hashid=ab");
        // Once a referral is stored, both extras are ignored and the referral ids remain.
        new GameDriver(new Intent(Intent.ACTION_MAIN).putExtra("userID", "9").putExtra("hashID", "zz"));
        assertEquals("7", PrefsStore.getString(app, "userID"));
        assertEquals("ab", PrefsStore.getString(app, "hashID"));
    }

    @Test
    public void theSimCountryStandsUnlessTheLookupSucceeds() throws Exception {
        // A reply whose status is not success leaves the SIM country, even though it carries a
        // code.
        LocalWeb.reply("/json", 200, "{\"status\":\"fail\",\"countryCode\":\"DE\"}");
        new GameDriver();
        assertTrue(GameDriver.await(() -> LocalWeb.requests.contains("/json")));
        settle();
        assertEquals("fr", CountryStore.getCountry());

        // An error status also leaves the SIM country in place.
        LocalWeb.reply("/json", 404, "");
        CountryStore.setCountry(null);
        new GameDriver();
        // The second launch's lookup brings the log to two requests, because setUp's start cleared
        // it and this test sends only the two lookups.
        assertTrue(GameDriver.await(() -> LocalWeb.requests.size() == 2));
        settle();
        assertEquals("fr", CountryStore.getCountry());
    }
}
