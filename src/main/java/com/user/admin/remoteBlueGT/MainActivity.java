/*
 * Hosts a ViewPager whose pages come from CollectionPagerAdapter and, on creation, switches
 * Bluetooth on, or restarts it if it is already on. For the restart a receiver for
 * ACTION_STATE_CHANGED is registered before disable(); when it sees STATE_OFF it unregisters
 * itself, clears neustartReceiver and calls enable(). onDestroy unregisters a receiver that is
 * still waiting and switches Bluetooth off. Without a Bluetooth adapter a toast is shown and
 * onCreate returns after the pager is set up.
 */
package com.user.admin.remoteBlueGT;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.Toast;

public class MainActivity extends FragmentActivity {

    CollectionPagerAdapter collectionPagerAdapter;
    ViewPager viewPager;

    BluetoothAdapter bluetoothAdapter;
    BroadcastReceiver neustartReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getSupportFragmentManager() is needed because this class extends the support
        // FragmentActivity; the adapter supplies the pager's pages.
        collectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(collectionPagerAdapter);

        // Bluetooth einschalten!!!!
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Shown before the null check, so a device without Bluetooth sees this toast and then the
        // not-supported one.
        Toast myInitBtToast = Toast.makeText(getApplicationContext(), "Das Ger\u00e4t wird aktiviert", Toast.LENGTH_LONG);
        myInitBtToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        myInitBtToast.show();


        // getDefaultAdapter() returns null on hardware without Bluetooth; returning here leaves
        // neustartReceiver null, which onDestroy checks before unregistering.
        if (bluetoothAdapter == null) {
            Toast myToast = Toast.makeText(getApplicationContext(),"Das Ger\u00e4t unterst\u00fctzt kein Bluetooth", Toast.LENGTH_LONG);
            myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            myToast.show();
            return;
        }
        if (bluetoothAdapter.isEnabled()) { //Test, ob BT eingeschaltet
            // enable() and disable() only start the state change and return before it completes.
            // An enable() while the adapter is still turning off can be ignored, so it is called
            // again once the adapter reports that it is off.
            neustartReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // ERROR as default means an intent lacking the extra is ignored; intermediate
                    // states such as STATE_TURNING_OFF fall through as well.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
                        // Unregistering and nulling the field here keeps onDestroy from
                        // unregistering it a second time, which would throw
                        // IllegalArgumentException.
                        unregisterReceiver(this);
                        neustartReceiver = null;
                        bluetoothAdapter.enable();
                    }
                }
            };
            // Registered before disable() so the STATE_OFF broadcast cannot arrive before a
            // listener exists.
            registerReceiver(neustartReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            bluetoothAdapter.disable();     //Neustart BT
            try {
                // Pauses the main thread for 10 ms before the first enable(); if interrupted, that
                // call is skipped and the receiver's enable() remains the only one.
                Thread.sleep(10);
                bluetoothAdapter.enable();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {                // Bluethooth einschalten
            // Adapter present but off: a single enable() is made and no receiver is registered.
            bluetoothAdapter.enable();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still non-null only while the restart is waiting for STATE_OFF, or if the adapter was
        // already on and STATE_OFF never arrived.
        if (neustartReceiver != null) {
            unregisterReceiver(neustartReceiver);
        }
        if (bluetoothAdapter != null) {
            // Switches Bluetooth off whenever this activity is destroyed, regardless of whether it
            // was on before launch.
            bluetoothAdapter.disable();
        }
    }
}
