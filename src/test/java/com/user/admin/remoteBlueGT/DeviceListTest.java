/*
 * Checks the receiver picker DeviceList end to end. A scan is started from a slot's settings, a
 * Bluetooth ACTION_FOUND broadcast adds a named device to the list, and picking the last row
 * stores its address in the preferences. The tests cover filling NeueMac1 to NeueMac8 in order,
 * the lowest free slot, duplicates, refused names, the seven-tap superuser mode that accepts any
 * name, and the SpeicherVoll screen reached when all eight slots are taken. Slots are seeded
 * through App.prefs, and the German texts follow the de-rDE qualifier.
 */
package com.user.admin.remoteBlueGT;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Picking a receiver, the superuser pick and the full memory. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class DeviceListTest {

    static final String WARNUNG = "Das ist kein Garagentor-Empfänger ! Wähle RemoteBlueGT";

    static String address(int n) {
        // One digit only: n from 1 to 9 gives a well-formed address ending 01 to 09, while 10
        // would append two digits and break the address format.
        return "AA:BB:CC:DD:EE:0" + n;
    }

    /** The radio reports a device found during discovery. */
    static void found(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // Sent through the application, so whatever receiver is registered for ACTION_FOUND gets
        // it; idle then delivers it before the caller looks at the list.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        App.idle();
    }

    /** Picks the last listed device. */
    static void pickLast(DeviceList list) {
        ListView listView = list.findViewById(R.id.listView);
        // populateItems lays out the adapter rows so getChildAt returns a real view to click.
        shadowOf(listView).populateItems();
        int last = listView.getCount() - 1;
        // Position and id are both the last index; with a single found device that is row 0.
        listView.performItemClick(listView.getChildAt(last), last, last);
        App.idle();
    }

    static DeviceList scan(MainActivity main, int n) {
        // Opens DeviceList from slot n through its select-device button.
        DeviceList list = (DeviceList) SettingsTest.open(main, n, R.id.btn_select_device);
        App.tap(list.findViewById(R.id.buttonMacScan));
        // The scan button must both start discovery and announce it with a toast before any device
        // can be found.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals("Geräte werden gesucht", ShadowToast.getTextOfLatestToast());
        return list;
    }

    static void fill(int... slots) {
        // apply updates the in-memory preferences at once, so the app sees these slots within the
        // same test.
        for (int n : slots) App.prefs().edit().putString("NeueMac" + n, address(n)).apply();
    }

    @Test
    public void pickedReceiversFillTheSlotsInOrderUntilMemoryIsFull() {
        MainActivity main = App.start();
        // n % 3 cycles through the names: n = 1 gives RemoteBlue, 2 gives null and 3 gives
        // RemoteBlueGT, and each of them must be stored.
        String[] names = {"RemoteBlueGT", "RemoteBlue", null};
        for (int n = 1; n <= 8; n++) {
            DeviceList list = scan(main, n);
            found(address(n), names[n % 3]);
            // The row joins name and address with a newline, so a nameless device shows the text
            // null before its address.
            assertEquals(names[n % 3] + "\n" + address(n), ((ListView) list.findViewById(R.id.listView)).getItemAtPosition(0));
            pickLast(list);
            // Picking a device has to stop the running discovery.
            assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
            assertEquals(address(n), App.prefs().getString("NeueMac" + n, ""));
            assertEquals("Der neue Empfänger wurde auf Position " + n + " gespeichert", ShadowToast.getTextOfLatestToast());
            assertTrue(list.isFinishing());
        }
        // A ninth address with all slots used goes to mac_speicher_voll instead, leaves every slot
        // unchanged and starts SpeicherVoll.
        DeviceList list = scan(main, 1);
        found("AA:BB:CC:DD:EE:09", "RemoteBlueGT");
        pickLast(list);
        assertEquals("AA:BB:CC:DD:EE:09", App.prefs().getString("mac_speicher_voll", ""));
        for (int n = 1; n <= 8; n++) assertEquals(address(n), App.prefs().getString("NeueMac" + n, ""));
        assertEquals(SpeicherVoll.class, App.nextClass(list));
    }

    @Test
    public void pickGoesToTheLowestFreeSlot() {
        // Slots 3, 5, 7 and 8 are free, so the first pick must land in 3 and the second in 5, each
        // leaving the next gap empty.
        fill(1, 2, 4, 6);
        DeviceList list = scan(App.start(), 1);
        found(address(3), "RemoteBlueGT");
        pickLast(list);
        assertEquals(address(3), App.prefs().getString("NeueMac3", ""));
        assertEquals("", App.prefs().getString("NeueMac5", ""));
        list = scan(App.start(), 1);
        found(address(5), "RemoteBlue");
        pickLast(list);
        assertEquals(address(5), App.prefs().getString("NeueMac5", ""));
        assertEquals("", App.prefs().getString("NeueMac7", ""));
    }

    @Test
    public void receiverAlreadyStoredIsNotStoredAgain() {
        // Address 3 is already in NeueMac3: the pick is refused with a toast, free slot 4 stays
        // empty and the list still closes.
        fill(1, 2, 3);
        DeviceList list = scan(App.start(), 1);
        found(address(3), "RemoteBlueGT");
        pickLast(list);
        assertEquals("Das Gerät ist schon gespeichert.", ShadowToast.getTextOfLatestToast());
        assertEquals("", App.prefs().getString("NeueMac4", ""));
        assertTrue(list.isFinishing());
    }

    @Test
    public void otherNamesAreWarnedAndNotStored() {
        DeviceList list = scan(App.start(), 1);
        // A foreign name such as Kopfhörer gets the warning, is not stored, and the list stays
        // open for another pick.
        found(address(1), "Kopfhörer");
        pickLast(list);
        assertEquals(WARNUNG, ShadowToast.getTextOfLatestToast());
        assertEquals("", App.prefs().getString("NeueMac1", ""));
        assertFalse(list.isFinishing());
    }

    @Test
    public void sevenTapsOnTheLayoutStoreAnyDevice() {
        DeviceList list = (DeviceList) SettingsTest.open(App.start(), 1, R.id.btn_select_device);
        View layout = list.findViewById(R.id.cLayoutSuperuserDevice_select);
        // Six taps leave discovery off; the seventh starts it in superuser mode, shown by the
        // SuperUser toast, without the scan button.
        for (int tap = 1; tap <= 6; tap++) App.tap(layout);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        App.tap(layout);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals("Geräte werden gesucht", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("SuperUser"));
        // Slots are filled only after the mode is on, so the free slot must be looked up at pick
        // time, here giving 4.
        fill(1, 2, 3);
        found(address(4), "Kopfhörer");
        pickLast(list);
        assertEquals(address(4), App.prefs().getString("NeueMac4", ""));
        assertEquals("Der neue Empfänger wurde auf Position 4 gespeichert", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void superuserPickWithFullMemoryOpensSpeicherVoll() {
        // Superuser mode does not bypass a full memory: the address is parked and SpeicherVoll
        // opens.
        fill(1, 2, 3, 4, 5, 6, 7, 8);
        DeviceList list = (DeviceList) SettingsTest.open(App.start(), 1, R.id.btn_select_device);
        for (int tap = 1; tap <= 7; tap++) App.tap(list.findViewById(R.id.cLayoutSuperuserDevice_select));
        found("AA:BB:CC:DD:EE:09", "Kopfhörer");
        pickLast(list);
        assertEquals("AA:BB:CC:DD:EE:09", App.prefs().getString("mac_speicher_voll", ""));
        assertEquals(SpeicherVoll.class, App.nextClass(list));
    }

    @Test
    public void speicherVollYesPutsThePendingAddressInSlotEight() {
        fill(1, 2, 3, 4, 5, 6, 7, 8);
        // Slot 8 gets a name, an impulse, a limit date and a time lock value so the test can see
        // which of them the yes answer resets.
        App.prefs().edit().putString("RemoteBlue@8", "Tor 8").putString("imp8", "2000").putString("limit8", "01.01.1900")
                .putString("dasZeitschlossIstNichtAktiviert8", "dasZeitschlossIstAktiviert8").apply();
        DeviceList list = scan(App.start(), 1);
        found("AA:BB:CC:DD:EE:09", "RemoteBlueGT");
        pickLast(list);
        Activity full = App.next(list);
        // button_zurück only closes the screen: slot 8 keeps its address and name.
        App.tap(full.findViewById(R.id.button_zurück));
        assertTrue(full.isFinishing());
        assertEquals(address(8), App.prefs().getString("NeueMac8", ""));
        assertEquals("Tor 8", App.prefs().getString("RemoteBlue@8", ""));

        // A fresh pick parks the ninth address again before the yes branch is tried.
        list = scan(App.start(), 1);
        found("AA:BB:CC:DD:EE:09", "RemoteBlueGT");
        pickLast(list);
        full = App.next(list);
        // button_ja writes the parked address into slot 8 and resets it: the name becomes its key
        // RemoteBlue@8, the impulse 1000, the limit 31.12.9999 and the time lock value its own
        // key, while slot 7 stays untouched.
        App.tap(full.findViewById(R.id.button_ja));
        assertTrue(full.isFinishing());
        assertEquals("AA:BB:CC:DD:EE:09", App.prefs().getString("NeueMac8", ""));
        assertEquals("RemoteBlue@8", App.prefs().getString("RemoteBlue@8", ""));
        assertEquals("1000", App.prefs().getString("imp8", ""));
        assertEquals("31.12.9999", App.prefs().getString("limit8", ""));
        assertEquals("dasZeitschlossIstNichtAktiviert8", App.prefs().getString("dasZeitschlossIstNichtAktiviert8", ""));
        assertEquals(address(7), App.prefs().getString("NeueMac7", ""));
    }
}
