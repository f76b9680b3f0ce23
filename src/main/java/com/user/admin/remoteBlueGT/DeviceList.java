/*
 * Lets the user pick a Bluetooth device found by discovery and stores its hardware address in the
 * first free one of eight slots in a private SharedPreferences file. onCreate sets up two ways in:
 * the scan button, and a hidden way opened by the seventh tap on a layout. The scan button's row
 * handler accepts only devices named "RemoteBlueGT" or "RemoteBlue", or with no name, and skips
 * addresses that are already stored. The hidden way's handler stores any device. A receiver,
 * registered in onResume and unregistered in onPause, appends each found device to the list as
 * "name\naddress". When all eight slots are taken, the address goes under a separate key and
 * SpeicherVoll is opened instead; every storing branch then finishes the activity.
 */
package com.user.admin.remoteBlueGT;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The anonymous listeners created in onCreate read sharedPreferences, bluetoothAdapter and
 * listView, and onCreate assigns those fields only after it registers the listeners. This works
 * because the listeners run on later user taps, after onCreate has returned.
 */
public class DeviceList extends FragmentActivity {

    // Veränderlungen für den SharedPreferences und den MAC Addressen und Daten
    String  PREFDatei               = "My_PREFs";
    /**
     * These eight strings are preference keys, not addresses: each one names a slot. A slot counts
     * as free when getString with default "" returns "", that is, when the key is missing or holds
     * an empty string. The numbering 1 to 8 decides which free slot a new address lands in.
     */
    String MacAddresse1            = "NeueMac1";
    String MacAddresse2            = "NeueMac2";
    String MacAddresse3            = "NeueMac3";
    String MacAddresse4            = "NeueMac4";
    String MacAddresse5            = "NeueMac5";
    String MacAddresse6            = "NeueMac6";
    String MacAddresse7            = "NeueMac7";
    String MacAddresse8             = "NeueMac8";
    /**
     * Key that receives the chosen address when all eight slots are occupied; it is written just
     * before SpeicherVoll is started.
     */
    String MacAddresseSpeicherVoll = "mac_speicher_voll";

    /**
     * Counts taps on the hidden layout. Only the tap that makes it exactly 7 opens the unchecked
     * path; taps 8, 9 and later keep counting but never trigger it again. It starts at 0 for each
     * new instance of the activity.
     */
    int clickShowSuperUserDeviceList = 0;

    //  BLUETOOTH

    Button btn_scan_mac;

    /**
     * Both discovery starts and both row handlers use this adapter. startDiscovery returns at once
     * and results arrive later through receiver; cancelDiscovery runs before each save so the list
     * stops growing.
     */
    BluetoothAdapter bluetoothAdapter;
    /**
     * Hidden tap target; its click listener is the only way into the path that saves without
     * checks.
     */
    ConstraintLayout superUserDeviceSelect;
    /**
     * Text of the row last tapped, shared by both row handlers; it has the form the receiver
     * writes, "name\naddress".
     */
    String info;
    /**
     * Last 17 characters of info: the colon-separated hardware address, six two-character pairs
     * and five colons.
     */
    String address;

    /**
     * Each path replaces the list's item listener when it sets its own, so only the handler set
     * last reacts to a row tap. Before either path sets one, tapping a row does nothing.
     */
    ListView listView;
    /**
     * Rows are only ever added, by the receiver, and never cleared. Each ACTION_FOUND broadcast
     * adds one row, so the same device can be listed more than once, and rows from earlier scans
     * stay.
     */
    ArrayAdapter<String> mDevicesListArrayAdapter;

    /**
     * Private file named by PREFDatei; it holds the eight slots and the overflow key, and both
     * paths read and write the same file.
     */
    SharedPreferences sharedPreferences;
    /**
     * Created once in onCreate. Because it is registered in onResume and unregistered in onPause,
     * rows are added only while the activity is in the foreground.
     */
    BroadcastReceiver receiver;

    // Grundlagen
    //----------------------------------------------------------------------------------------------------------------------
                @Override
                protected void onCreate(Bundle savedInstanceState) {      // Create activity
                    super.onCreate(savedInstanceState);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // The layout must be set before the findViewById calls below, otherwise they
                    // find no views.
                    setContentView(R.layout.activity_device_list);

                    superUserDeviceSelect =
                            (ConstraintLayout) findViewById(R.id.cLayoutSuperuserDevice_select);
                    // Only counts taps and prepares the list on the seventh one; the actual saving
                    // happens later, when a row is tapped.
                    superUserDeviceSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: taps 1 to 6 change nothing visible, tap 7 enters the block,
                            // and tap 8 makes the counter 8, so the block is skipped.
                            clickShowSuperUserDeviceList = clickShowSuperUserDeviceList + 1;
                            if (clickShowSuperUserDeviceList == 7) {
                                //   FOR SUPERUSER: any device may be saved, without name check

                                Toast myToastSuperUser = Toast.makeText(getApplicationContext(),
                                        "SuperUser", Toast.LENGTH_LONG);
                                myToastSuperUser.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                myToastSuperUser.show();


                                // Starts a discovery. Found devices reach the list through
                                // receiver, and only while the activity is resumed.
                                bluetoothAdapter.startDiscovery();
                                Toast myToastSuche = Toast.makeText(getApplicationContext(),
                                        "Geräte werden gesucht", Toast.LENGTH_LONG);
                                myToastSuche.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                myToastSuche.show();

                                // Replaces any item listener already on the list, including one
                                // set by the scan button. Unlike the scan button's handler, this
                                // one checks neither the device name nor whether the address is
                                // already in a slot.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view,
                                                            int i, long l) {
                                        // Discovery stops as soon as a row is chosen, so no more
                                        // rows are added while the address is being stored.
                                        bluetoothAdapter.cancelDiscovery();
                                        // The rows of simple_list_item_1 are single TextViews, so
                                        // the cast yields exactly the string the receiver added.
                                        info = ((TextView) view).getText().toString();
                                        // The address is taken from the end of the row text.
                                        // Example: a row 30 characters long gives substring(13),
                                        // its last 17 characters.
                                        address = info.substring(info.length() - 17);


                                        // Full case: all eight slots hold a value. The address is
                                        // parked under the overflow key, SpeicherVoll starts and
                                        // this activity finishes. finish() does not leave the
                                        // method, so the checks below still run, but none of them
                                        // matches because each one needs an empty slot.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse6, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse7, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse8, "").equals("")) {
                                            // apply() writes to disk in the background but updates
                                            // the in-memory values at once, and the getString
                                            // checks that follow read those values.
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresseSpeicherVoll, address);
                                            editor.apply();
                                            startActivity(
                                                    new Intent(getApplicationContext(), SpeicherVoll.class));
                                            // finish() only marks the activity to close; control
                                            // keeps going through the branches that follow.
                                            finish();
                                        }

                                        // The branches are separate ifs that run from slot 8 down
                                        // to slot 1, and branch k matches only when slots 1 to k-1
                                        // are filled and slot k is empty, so it picks the lowest
                                        // free slot. Example: slots 1 and 2 filled, 3 empty:
                                        // branches 8 to 4 fail on slot 3, branch 3 stores the
                                        // address, then branches 2 and 1 fail. Running the slots
                                        // upward would let each write satisfy the next branch and
                                        // copy the address into every later slot.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse6, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse7, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse8, "").equals("")) {
                                            // Centred toast that names the position just written.
                                            Toast myToast8 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 8 gespeichert", Toast.LENGTH_LONG);
                                            myToast8.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast8.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse8, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // The slot 7 branch does not read slot 8. With slots 1 to
                                        // 6 and 8 filled and slot 7 empty, branch 8 fails on slot
                                        // 7 and this branch fills the gap.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse6, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse7, "").equals("")) {
                                            Toast myToast7 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 7 gespeichert", Toast.LENGTH_LONG);
                                            myToast7.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast7.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse7, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 6. Example: slots 1 to 5 and 7 filled, 6 and 8
                                        // empty: branches 8 and 7 fail because slot 6 is empty, so
                                        // the address lands here.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse6, "").equals("")) {
                                            Toast myToast6 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 6 gespeichert", Toast.LENGTH_LONG);
                                            myToast6.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast6.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse6, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 5. After it writes, the slot 4 to 1 tests all fail,
                                        // because slots 1 to 4 had to be filled for this branch to
                                        // match.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse5, "").equals("")) {
                                            Toast myToast5 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 5 gespeichert", Toast.LENGTH_LONG);
                                            myToast5.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast5.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse5, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 4. Example: slots 1 to 3 filled and the rest empty
                                        // gives position 4, the number the toast shows.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse4, "").equals("")) {
                                            Toast myToast4 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 4 gespeichert", Toast.LENGTH_LONG);
                                            myToast4.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast4.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse4, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 3 needs only slots 1 and 2 to be filled; whatever
                                        // slots 4 to 8 hold is not read.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse3, "").equals("")) {
                                            Toast myToast3 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 3 gespeichert", Toast.LENGTH_LONG);
                                            myToast3.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast3.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse3, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 2 is written when slot 1 is filled and slot 2 is
                                        // empty, even if slots 3 to 8 hold addresses.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse2, "").equals("")) {
                                            Toast myToast2 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 2 gespeichert", Toast.LENGTH_LONG);
                                            myToast2.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast2.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse2, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 1 needs only slot 1 to be empty. With an empty
                                        // preferences file every getString returns "", so only
                                        // this branch matches.
                                        if (sharedPreferences.getString(MacAddresse1, "").equals("")) {
                                            Toast myToast1 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 1 gespeichert", Toast.LENGTH_LONG);
                                            myToast1.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast1.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse1, address);
                                            editor.apply();
                                            finish();
                                        }
                                    }
                                });
                            }
                        }
                    });


                    //-------------------------- BLUETOOTH
                    sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);
                    bluetoothAdapter
                            = BluetoothAdapter.getDefaultAdapter(); // bestimmen, ob Gerät Bluetooth hat

                    // Starts empty. The item handlers cast the tapped row view to TextView, which
                    // matches this single-TextView row layout.
                    mDevicesListArrayAdapter
                            = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

                    listView = (ListView) findViewById(R.id.listView);
                    listView.setAdapter(mDevicesListArrayAdapter);


                    // Runs on the main thread for each broadcast that matches the filter
                    // registered in onResume.
                    receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            String action = intent.getAction();
                            // The device object comes from the EXTRA_DEVICE extra of the
                            // ACTION_FOUND broadcast.
                            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                                BluetoothDevice device =
                                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                // Both row handlers parse this "name\naddress" format. When
                                // getName() returns null, concatenation writes "null", which the
                                // scan button's handler accepts as a name.
                                mDevicesListArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                            }
                        }
                    };

                    //-------------------------- END BLUETOOTH

                    //------------BLUETOOTH SCAN

                    btn_scan_mac = (Button) findViewById(R.id.buttonMacScan);
                    // Each press starts a new discovery and installs a fresh checked item
                    // listener, replacing the hidden path's listener if that one was set.
                    btn_scan_mac.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows from earlier scans stay in the list; this only adds new
                            // results.
                            bluetoothAdapter.startDiscovery();
                            Toast myToastSuche = Toast.makeText(getApplicationContext(),
                                    "Geräte werden gesucht",  Toast.LENGTH_LONG);
                            myToastSuche.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                            myToastSuche.show();

                            // Checked handler: it verifies the name first, then skips addresses
                            // already stored, then picks the lowest free slot.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view,
                                                        int i, long l) {
                                    bluetoothAdapter.cancelDiscovery();
                                    info = ((TextView) view).getText().toString();
                                    address = info.substring(info.length() - 17);
                                    // The name is everything before the newline: the length minus
                                    // 17 address characters minus 1 newline. Example:
                                    // "RemoteBlueGT\n" plus 17 characters is 30 long, so
                                    // substring(0, 12) gives "RemoteBlueGT".
                                    String gtOderHt = info.substring(0, info.length() - 18);
                                  //----------------- BEGINN GT ODER HT  -----------------

                                    if (gtOderHt.equals("RemoteBlueGT") ||
                                            gtOderHt.equals("null")||
                                            gtOderHt.equals("RemoteBlue")) {

                                        // An address that one of the eight slots already holds
                                        // is not stored again: "already saved" shows and the
                                        // activity closes.
                                        if (address.equals(sharedPreferences.getString(MacAddresse1, "")) ||
                                                address.equals(sharedPreferences.getString(MacAddresse2, "")) ||
                                                address.equals(sharedPreferences.getString(MacAddresse3, "")) ||
                                                address.equals(sharedPreferences.getString(MacAddresse4, "")) ||
                                                address.equals(sharedPreferences.getString(MacAddresse5, "")) ||
                                                address.equals(sharedPreferences.getString(MacAddresse6, "")) ||
                                                address.equals(sharedPreferences.getString(MacAddresse7, "")) ||
                                                address.equals(sharedPreferences.getString(MacAddresse8, ""))) {
                                            Toast myToast8 = Toast.makeText(getApplicationContext(),
                                                    "Das Gerät ist schon gespeichert.", Toast.LENGTH_LONG);
                                            myToast8.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast8.show();
                                            finish();
                                            // The return keeps the slot branches below from
                                            // running; without it the same address would be stored
                                            // in a second slot.
                                            return;
                                        }

                                        // Uses the same lowest-free-slot selection as the hidden
                                        // path, but is reached only with an accepted name and an
                                        // address that no slot holds.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse6, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse7, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse8, "").equals("")) {
                                            // Because of the duplicate check above, an address
                                            // parked here is in none of the eight slots.
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresseSpeicherVoll, address);
                                            editor.apply();
                                            startActivity(
                                                    new Intent(getApplicationContext(), SpeicherVoll.class));
                                            finish();
                                        }

                                        // After this tap the new address is held by exactly one
                                        // slot, since exactly one of the slot branches matches.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse6, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse7, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse8, "").equals("")) {
                                            Toast myToast8 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 8 gespeichert", Toast.LENGTH_LONG);
                                            myToast8.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast8.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse8, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Example: slots 1 to 6 and 8 filled, 7 empty: branch 8
                                        // fails because slot 7 is empty, and this branch fills
                                        // slot 7.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse6, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse7, "").equals("")) {
                                            Toast myToast7 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 7 gespeichert", Toast.LENGTH_LONG);
                                            myToast7.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast7.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse7, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 6 needs slots 1 to 5 filled and 6 empty; slots 7
                                        // and 8 are not read.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse5, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse6, "").equals("")) {
                                            Toast myToast6 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 6 gespeichert", Toast.LENGTH_LONG);
                                            myToast6.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast6.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse6, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 5. After the write, the slot 4 to 1 tests fail,
                                        // because slots 1 to 4 were already filled.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse4, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse5, "").equals("")) {
                                            Toast myToast5 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 5 gespeichert", Toast.LENGTH_LONG);
                                            myToast5.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast5.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse5, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 4 needs slots 1 to 3 filled and 4 empty.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse3, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse4, "").equals("")) {
                                            Toast myToast4 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 4 gespeichert", Toast.LENGTH_LONG);
                                            myToast4.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast4.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse4, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 3 reads only slots 1 to 3.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                !sharedPreferences.getString(MacAddresse2, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse3, "").equals("")) {
                                            Toast myToast3 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 3 gespeichert", Toast.LENGTH_LONG);
                                            myToast3.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast3.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse3, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Slot 2 reads only slots 1 and 2.
                                        if (!sharedPreferences.getString(MacAddresse1, "").equals("") &&
                                                sharedPreferences.getString(MacAddresse2, "").equals("")) {
                                            Toast myToast2 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 2 gespeichert", Toast.LENGTH_LONG);
                                            myToast2.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast2.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse2, address);
                                            editor.apply();
                                            finish();
                                        }

                                        // Lowest slot; it matches whenever slot 1 is free,
                                        // whatever the other seven hold.
                                        if (sharedPreferences.getString(MacAddresse1, "").equals("")) {
                                            Toast myToast1 = Toast.makeText(getApplicationContext(),
                                                    "Der neue Empfänger wurde auf Position 1 gespeichert", Toast.LENGTH_LONG);
                                            myToast1.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            myToast1.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(MacAddresse1, address);
                                            editor.apply();
                                            finish();
                                        }
                                    } else // ----------------- ELSE FÜR GT ODER HT  --------------
                                    {
                                        // Any other name, such as a device called "Speaker", lands
                                        // here. Nothing is stored and the activity stays open, but
                                        // discovery was already cancelled above, so finding more
                                        // devices needs another press of the scan button.
                                        Toast falscherEmpfaengerToast = Toast.makeText(getBaseContext(),
                                                "Das ist kein Garagentor-Empfänger ! Wähle RemoteBlueGT",
                                                Toast.LENGTH_SHORT);
                                        // Shown once now and again by the countdown below.
                                        falscherEmpfaengerToast.show();
                                        falscherEmpfaengerToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);


                                        // keep the warning visible for about four seconds
                                        new CountDownTimer(4000, 1000) {

                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                // Runs about once a second until four seconds have
                                                // passed; each call shows the same toast again.
                                                falscherEmpfaengerToast.show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                // One last show when the countdown ends.
                                                falscherEmpfaengerToast.show();
                                            }
                                        }.start();
                                    }
                                }
                            });
                        }
                    });
                    //------------ ENDE BLUETOOTH SCAN


                }

                /**
                 * Registration here pairs with unregistration in onPause; a discovery result that
                 * arrives while the activity is paused is not added to the list.
                 */
                @Override
                protected void onResume() {
                    super.onResume();

                    // Only ACTION_FOUND is subscribed; the broadcasts for discovery starting and
                    // finishing are not received.
                    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                    registerReceiver(receiver, filter);
                }

                @Override
                protected void onPause() {
                    super.onPause();

                    // Must pair with the registration in onResume; unregisterReceiver throws
                    // IllegalArgumentException for a receiver that is not registered.
                    unregisterReceiver(receiver);
                }
    }
