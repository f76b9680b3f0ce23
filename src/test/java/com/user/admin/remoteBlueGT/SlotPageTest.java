/*
 * Exercises each of MainActivity's eight slot pages against Robolectric's shadow Bluetooth and
 * media player. It checks what a page shows from its slot's preferences, how the lock icon and
 * bonding follow the limit date, and what the gate button does with no address, with a reachable
 * receiver, with a failing socket and with a passed limit. The @Before hook registers the buzzer
 * sound and records every created player in players, which playing then counts. connected polls
 * the page's private fields through App.field until its connection thread has started the impulse
 * timer. The two nested shadows replace device and socket methods to force connection failures.
 */
package com.user.admin.remoteBlueGT;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class SlotPageTest {

    /**
     * Toast expected whenever a slot is locked, whether by a passed limit or by a long press on
     * the lock.
     */
    static final String GESPERRT =
            "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden";
    /**
     * Collects every MediaPlayer created during one test through the create listener; JUnit makes
     * a new instance, and with it an empty list, for each test.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Receiver address of slot n, for example 00:11:22:33:44:03 for slot 3; the single-digit
     * suffix relies on n staying below 10.
     */
    static String address(int n) {
        return "00:11:22:33:44:0" + n;
    }

    @Before
    public void buzzerSoundIsKnownToTheHost() {
        // Registers the buzzer resource with a duration of 1000 ms and no preparation delay, so
        // the shadow player can load and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://com.user.admin.remoteBlueGT/" + R.raw.summerogg_1s),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void pageShowsTheSlotsState() {
        for (int n = 1; n <= 8; n++) {
            // Odd slots get the activated time-lock flag and even slots the not-activated one; the
            // impulse is "1", then n, then "00", for example 1300 for slot 3.
            App.prefs().edit().putString("NeueMac" + n, address(n)).putString("imp" + n, "1" + n + "00")
                    .putString("dasZeitschlossIstNichtAktiviert" + n, n % 2 == 1
                            ? "dasZeitschlossIstAktiviert" + n : "dasZeitschlossIstNichtAktiviert" + n)
                    .apply();
        }
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            Fragment page = App.page(main, n);
            assertEquals("RemoteBlue@" + n, App.<TextView>view(page, R.id.textViewName).getText().toString());
            assertEquals(address(n), App.<TextView>view(page, R.id.textViewMacAddresse).getText().toString());
            assertEquals("1" + n + "00", App.<TextView>view(page, R.id.impulsUebergabeView).getText().toString());
            assertEquals(App.today(), App.<TextView>view(page, R.id.date).getText().toString());
            // An active time lock gives the dark green lock icon and an inactive one the grey
            // icon.
            assertEquals("slot " + n, n % 2 == 1 ? R.drawable.schloss_symbol_blau_dunkelgruen
                    : R.drawable.schloss_symbol_blau_grau, App.icon(App.view(page, R.id.image_btn_unpair)));
        }
    }

    @Test
    public void lockIconFollowsTheLimitDate() {
        // limits and icons are parallel arrays, all with the flag activated: a limit of today
        // gives yellow, a past limit gives red, and 31.12.9999 gives dark green.
        String[] limits = {App.today(), "01.01.1900", "31.12.9999"};
        int[] icons = {R.drawable.schloss_symbol_blau_gelb, R.drawable.schloss_symbol_blau_rot,
                R.drawable.schloss_symbol_blau_dunkelgruen};
        for (int c = 0; c < limits.length; c++) {
            for (int n = 1; n <= 8; n++) {
                App.prefs().edit().putString("limit" + n, limits[c])
                        .putString("dasZeitschlossIstNichtAktiviert" + n, "dasZeitschlossIstAktiviert" + n).apply();
            }
            MainActivity main = App.start();
            for (int n = 1; n <= 8; n++) {
                assertEquals("slot " + n + " limit " + limits[c], icons[c],
                        App.icon(App.view(App.page(main, n), R.id.image_btn_unpair)));
            }
        }
    }

    /**
     * Under an English locale a past limit must still give the red icon, so the date check must
     * not depend on the device language.
     */
    @Test
    @Config(qualifiers = "en-rUS")
    public void passedLimitLocksWhateverTheDeviceLanguage() {
        for (int n = 1; n <= 8; n++) App.prefs().edit().putString("limit" + n, "01.01.1900").apply();
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            assertEquals("slot " + n, R.drawable.schloss_symbol_blau_rot,
                    App.icon(App.view(App.page(main, n), R.id.image_btn_unpair)));
        }
    }

    @Test
    public void passedLimitUnbondsWhenThePageIsCreatedAndResumed() {
        List<BluetoothDevice> devices = new ArrayList<>();
        for (int n = 1; n <= 8; n++) {
            App.prefs().edit().putString("NeueMac" + n, address(n)).putString("limit" + n, "01.01.1900").apply();
            // Each receiver is bonded before the activity starts, so unbonding during page
            // creation can be observed.
            devices.add(bonded(address(n)));
        }
        // Built through an ActivityController rather than App.start so the test can pause and
        // resume the activity.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, App.launcher()).setup();
        for (int n = 1; n <= 8; n++) {
            App.page(app.get(), n);
            BluetoothDevice device = devices.get(n - 1);
            assertEquals("created, slot " + n, BluetoothDevice.BOND_NONE, device.getBondState());
            assertEquals(GESPERRT, ShadowToast.getTextOfLatestToast());
            // Bonding again before pause and resume checks that resuming unbonds too, not only
            // creation.
            bonded(address(n));
            app.pause().resume();
            assertEquals("resumed, slot " + n, BluetoothDevice.BOND_NONE, device.getBondState());
        }
    }

    @Test
    public void longPressOnTheLockWithoutReceiverLocksNothing() {
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            App.longPress(App.view(App.page(main, n), R.id.image_btn_unpair));
            // Without a stored address, a long press on the lock leaves the slot's limit unset.
            assertEquals("slot " + n, "", App.prefs().getString("limit" + n, ""));
        }
    }

    @Test
    public void longPressOnDateShowsTheLimitAndTapOnImpulseHidesIt() {
        // Gives each slot its own limit, for example 23.12.30 for slot 3. The label and its title
        // stay hidden until the date is long-pressed and hide again on a tap on the impulse view.
        for (int n = 1; n <= 8; n++) App.prefs().edit().putString("limit" + n, "2" + n + ".12.30").apply();
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            Fragment page = App.page(main, n);
            TextView limit = App.view(page, R.id.picked_date_tv);
            TextView title = App.view(page, R.id.limit_tv);
            assertFalse(limit.isShown() || title.isShown());
            App.longPress(App.view(page, R.id.date));
            assertTrue("slot " + n, limit.isShown() && title.isShown());
            assertEquals("2" + n + ".12.30", limit.getText().toString());
            App.tap(App.view(page, R.id.impulsUebergabeView));
            assertFalse("slot " + n, limit.isShown() || title.isShown());
        }
    }

    @Test
    public void gateButtonConnectsForTheImpulseTime() throws Exception {
        App.prefs().edit().putString("", "derSummerIstAktiviert").apply();
        for (int n = 1; n <= 8; n++) {
            App.prefs().edit().putString("NeueMac" + n, address(n)).putString("imp" + n, "1500").apply();
        }
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            // Clears shadow Bluetooth device state left by the previous slot's connection.
            ShadowBluetoothDevice.reset();
            Fragment page = App.page(main, n);
            ImageButton gate = App.view(page, R.id.imageButtonTaster);
            // Advancing a second first keeps this tap out of the one-second window in which
            // repeated gate taps are ignored.
            App.advance(1000);
            App.tap(gate);
            // During the impulse the button is disabled and shows the green gate icon.
            assertFalse(gate.isEnabled());
            assertEquals(R.drawable.torgruen180, App.icon(gate));
            BluetoothSocket socket = connected(page);
            assertEquals(address(n), ((BluetoothDevice) App.field(page, "bluetoothDevice")).getAddress());
            assertTrue("slot " + n, socket.isConnected());
            // With the buzzer on, exactly one player must be playing during the impulse.
            assertEquals("buzzer of slot " + n, 1, playing());
            // With imp 1500 the button is still disabled after 1400 ms and enabled at 1500 ms,
            // with the blue icon back and the socket closed.
            App.advance(1400);
            assertFalse(gate.isEnabled());
            App.advance(100);
            assertTrue("slot " + n, gate.isEnabled());
            assertEquals(R.drawable.torblau180, App.icon(gate));
            assertFalse(socket.isConnected());
        }
    }

    @Test
    public void buzzerSwitchedOffStaysSilent() throws Exception {
        for (int n = 1; n <= 8; n++) App.prefs().edit().putString("NeueMac" + n, address(n)).apply();
        MainActivity main = App.start();
        // The buzzer is switched on and then off through the settings screen; the off button
        // finishes the screen, and the restarted app must connect without playing.
        Activity summer = SettingsTest.open(main, 1, R.id.btn_Summer);
        App.tap(summer.findViewById(R.id.button_summer_an));
        assertEquals("derSummerIstAktiviert", App.prefs().getString("", null));
        summer = SettingsTest.open(main, 1, R.id.btn_Summer);
        App.tap(summer.findViewById(R.id.button_summer_aus));
        assertTrue(summer.isFinishing());
        assertEquals("derSummerIstNichtAktiviert", App.prefs().getString("", null));
        main = App.start();
        for (int n = 1; n <= 8; n++) {
            ShadowBluetoothDevice.reset();
            Fragment page = App.page(main, n);
            App.advance(1000);
            App.tap(App.view(page, R.id.imageButtonTaster));
            assertTrue(connected(page).isConnected());
            assertEquals("buzzer of slot " + n, 0, playing());
            // Lets the impulse run out before the next slot's tap.
            App.advance(1000);
        }
    }

    /** A phone that cannot open an RFCOMM socket, as when its Bluetooth is off. */
    @Implements(BluetoothDevice.class)
    public static class NoSocketDevice extends ShadowBluetoothDevice {
        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // Failing here means the page never gets a socket, as with Bluetooth switched off.
            throw new IOException("Bluetooth ist aus");
        }
    }

    /** A receiver out of range, whose socket then also fails to close. */
    @Implements(BluetoothSocket.class)
    public static class FailingSocket extends ShadowBluetoothSocket {
        @Implementation
        protected void connect() throws IOException {
            // Connecting fails, and the close that follows fails as well, so both error paths in
            // the page run.
            throw new IOException("nicht in Reichweite");
        }

        @Implementation
        protected void close() throws IOException {
            throw new IOException("nicht geschlossen");
        }
    }

    @Test
    @Config(shadows = NoSocketDevice.class)
    public void gateButtonWithoutSocketSaysNoReceiverInRangeAndComesBack() throws Exception {
        // A missing socket must be reported with this toast text.
        impulseFails("Kein Gerät in Reichweite");
    }

    @Test
    @Config(shadows = FailingSocket.class)
    public void gateButtonWhoseSocketFailsToCloseComesBack() throws Exception {
        impulseFails("");
    }

    /**
     * Shared body of the two failure tests: after a failed connection the page must show the given
     * toast and re-enable its gate button within a second.
     */
    void impulseFails(String toast) throws Exception {
        for (int n = 1; n <= 8; n++) App.prefs().edit().putString("NeueMac" + n, address(n)).apply();
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            Fragment page = App.page(main, n);
            ImageButton gate = App.view(page, R.id.imageButtonTaster);
            App.advance(1000);
            App.tap(gate);
            // The impulse timer must start even when connecting fails, which is what lets the
            // button come back.
            connected(page);
            // Runs pending main-thread work so that a toast posted from the connection thread is
            // shown before it is checked.
            App.idle();
            assertEquals("slot " + n, toast, ShadowToast.getTextOfLatestToast());
            App.advance(1000);
            assertTrue("slot " + n, gate.isEnabled());
        }
    }

    /** Waits until the page's connection thread has started the impulse timer. */
    static BluetoothSocket connected(Fragment page) throws InterruptedException {
        // Polls up to 400 times at 5 ms, about two seconds, because another thread sets the flag;
        // the assertion fails the test if the flag never came.
        for (int i = 0; i < 400 && !(Boolean) App.field(page, "timerStartedDisconnect"); i++) Thread.sleep(5);
        assertTrue((Boolean) App.field(page, "timerStartedDisconnect"));
        return (BluetoothSocket) App.field(page, "bluetoothSocket");
    }

    /** The receiver at this address, paired with the phone. */
    static BluetoothDevice bonded(String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // Marking the bond as created and bonded lets a later unbond show up as BOND_NONE.
        shadowOf(device).setCreatedBond(true);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        return device;
    }

    int playing() {
        int count = 0;
        // Counts only the players that are playing now, not every player created.
        for (MediaPlayer p : players) if (p.isPlaying()) count++;
        return count;
    }

    @Test
    public void gateButtonWithoutAddressOpensDeviceListAndIgnoresTapsWithinOneSecond() {
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            ImageButton gate = App.view(App.page(main, n), R.id.imageButtonTaster);
            // The first tap opens DeviceList, a tap 900 ms later is ignored, and a tap 1000 ms
            // after the first opens it again.
            App.advance(1000);
            App.tap(gate);
            assertEquals("slot " + n, DeviceList.class, App.nextClass(main));
            App.advance(900);
            App.tap(gate);
            assertNull("slot " + n, App.nextClass(main));
            App.advance(100);
            App.tap(gate);
            assertEquals("slot " + n, DeviceList.class, App.nextClass(main));
        }
    }

    @Test
    public void gateButtonWithPassedLimitLocksAndUnbonds() throws Exception {
        for (int n = 1; n <= 8; n++) {
            App.prefs().edit().putString("NeueMac" + n, address(n)).putString("limit" + n, "01.01.1900").apply();
        }
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            BluetoothDevice device = bonded(address(n));
            ShadowBluetoothDevice.reset();
            Fragment page = App.page(main, n);
            App.advance(1000);
            // With a past limit, the tap locks the slot: red icon, bond removed and the lock
            // toast; the connection thread still starts its timer.
            App.tap(App.view(page, R.id.imageButtonTaster));
            assertEquals(R.drawable.schloss_symbol_blau_rot, App.icon(App.view(page, R.id.image_btn_unpair)));
            assertEquals("slot " + n, BluetoothDevice.BOND_NONE, device.getBondState());
            assertEquals(GESPERRT, ShadowToast.getTextOfLatestToast());
            connected(page);
            App.advance(1000);
        }
    }

    @Test
    public void lockTapWarnsAndLongPressLocksTheDevice() {
        for (int n = 1; n <= 8; n++) App.prefs().edit().putString("NeueMac" + n, address(n)).apply();
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            Fragment page = App.page(main, n);
            ImageButton lock = App.view(page, R.id.image_btn_unpair);
            // A plain tap only warns, repeating the warning at least five more times within 5000
            // ms; the long press then sets the limit to 01.01.1900, shows the red icon and removes
            // the bond.
            App.tap(lock);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Soll das Gerät wirklich gesperrt werden ?"));
            int shown = ShadowToast.shownToastCount();
            App.advance(5000);
            assertTrue("warning repeated for slot " + n, ShadowToast.shownToastCount() >= shown + 5);
            BluetoothDevice device = bonded(address(n));
            App.longPress(lock);
            assertEquals("slot " + n, "01.01.1900", App.prefs().getString("limit" + n, ""));
            assertEquals(R.drawable.schloss_symbol_blau_rot, App.icon(lock));
            assertEquals("slot " + n, BluetoothDevice.BOND_NONE, device.getBondState());
            assertEquals(GESPERRT, ShadowToast.getTextOfLatestToast());
        }
    }
}
