/*
 * Drives one Bluetooth remote-control screen whose title, device address, pulse length, limit date
 * and lock switch come from the shared preferences file My_PREFs. These values are loaded in
 * onViewCreated and loaded again in every onResume. A tap on the main button opens the device list
 * when no address is set. Otherwise it checks the limit date, opens an RFCOMM socket on a
 * background thread, and starts a countdown whose finish closes the socket and re-enables the
 * button. Whenever today is later than the stored limit date, pairing with the device is removed
 * through the hidden removeBond method. A long press on the lock icon forces that state.
 */
package com.user.admin.remoteBlueGT;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class FragmentMac3 extends Fragment {

    /**
     * Views are looked up once in onViewCreated and reused by every listener, by the timer and by
     * onResume, so those paths require onViewCreated to have run first.
     */
    TextView textViewName, impulsUebergabeView, pickedDate_titel_unten_links_tv, tvPickedDateMainUnten_links3, textViewMacAddresse,
            afterBeforeEqualTextView3, date;
    ImageButton button_settings, imageButtonTaster, image_btn_unpair;
    BluetoothDevice bluetoothDevice;
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    /**
     * Holds the preference key under which the lock switch state is stored. The state itself is
     * one of two marker strings that are compared below.
     */
    String macAddresse, IstdasZeitschlossAktiviert3 = "dasZeitschlossIstNichtAktiviert3";
    SharedPreferences sharedPreferences;
    /**
     * Parses and formats with a two-digit year, and is used only for limit-date comparisons, never
     * for display.
     */
    SimpleDateFormat sdf;
    Date date1, date2;
    Calendar calendar;
    String currentDate;
    Runnable runnable;
    MediaPlayer sumPlayer;
    String timerDauer;
    /**
     * impuls_x is the countdown length in milliseconds, parsed from the pulse field.
     * timerIntervall is the tick period, and onTick ignores it.
     */
    long impuls_x, timerIntervall;
    /**
     * Closing the socket happens only in this timer's onFinish, so the connection stays open for
     * impuls_x milliseconds after the connect attempt.
     */
    CountDownTimer countDownTimerDisconnect3;
    String TAG;
    /**
     * Every read and write in this class goes through this one preferences file.
     */
    String PREFDatei = "My_PREFs";

    /**
     * These fields are preference keys, not values. The view text and the connection target are
     * the values stored under them.
     */
    private String StartTitelPrefDatei_INHALT3 = "RemoteBlue@3";
    String MacAddresse3 = "NeueMac3";
    String ImpulsDateiInhalt3 = "imp3";
    String Limit_Inhalt3 = "limit3";
    String schalterSummer, istDerSummerAktiviert = "", schalterZeitschloss;
    /**
     * The well-known Serial Port Profile service UUID, used to request the RFCOMM socket.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Holds the elapsedRealtime of the last accepted tap on the main button, for the one-second
     * tap filter.
     */
    long mLastClickTime = 0;
    /**
     * Flips on every run of the connect thread, which decides whether that run starts or cancels
     * the countdown. onFinish sets it back to false.
     */
    boolean timerStartedDisconnect = false;

    /**
     * Forces portrait before the layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
//setRotation nur Portrait
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sdf = new SimpleDateFormat("dd.MM.yy");
        calendar = Calendar.getInstance();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);

        textViewName = (TextView) view.findViewById(R.id.textViewName);
        impulsUebergabeView = (TextView) view.findViewById(R.id.impulsUebergabeView);
        image_btn_unpair = (ImageButton) view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv = (TextView) view.findViewById(R.id.limit_tv);
        tvPickedDateMainUnten_links3 = (TextView) view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = (TextView) view.findViewById(R.id.textViewMacAddresse);
        afterBeforeEqualTextView3 = (TextView) view.findViewById(R.id.after_before_equal_TextView);
        date = (TextView) view.findViewById(R.id.date);

        // Both listeners and onResume fetch the preferences again instead of relying on this
        // reference.
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);//Name der Pref.Datei und privat


/////////////Inhalte aus SharedPref laden beim ersten Code-Durchlauf/////////////
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
        // A missing limit date becomes an empty string, and that later makes the date parse fail.
        tvPickedDateMainUnten_links3.setText(sharedPreferences.getString(Limit_Inhalt3, ""));
        // A missing pulse length defaults to 1000, so the connection is held for one second.
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt3, "1000"));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT3, "RemoteBlue@3"));
        // The connection target defaults to NeueMac3, which is not a valid address, while the
        // visible address field defaults to empty.
        macAddresse = sharedPreferences.getString(MacAddresse3, "NeueMac3");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse3, ""));
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert3, "");
        // The displayed date uses the locale's short format, independent of the dd.MM.yy format
        // used for comparison.
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);
//Timer anlegen//////////////////////

        timerDauer = impulsUebergabeView.getText().toString();
        // The pulse field must hold a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise and nothing here catches it.
        impuls_x = Integer.parseInt(timerDauer);
        timerIntervall = 500;
        countDownTimerDisconnect3 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);


        // The switch icons are set first, so the date check below can override them with red or
        // yellow.
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert3"))
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert3"))
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);


        try {
            // Today is formatted and parsed back with dd.MM.yy. This drops the time of day, so
            // equals() means the same calendar day.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // An empty or malformed stored limit throws ParseException, so all three comparisons
            // are skipped and the switch icon stays.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt3, ""));

            // At most one of the three branches runs. With today 05.03.24 and limit 04.03.24,
            // after() holds, so the icon turns red and the bond is removed. With a limit of
            // 05.03.24, equals() holds and the icon turns yellow.
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    // getRemoteDevice rejects the default NeueMac3 address with an exception, and
                    // the catch below absorbs it.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    // removeBond is not part of the public BluetoothDevice API, so it is looked up
                    // and invoked by reflection.
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    // The toast sits after invoke in the same try, so it appears only when
                    // unpairing did not throw.
                    Toast myToastlimit = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    myToastlimit.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToastlimit.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView3.setText("");
            }
            if (date1.equals(date2)) {
                afterBeforeEqualTextView3.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }

        // Long-pressing the date reveals the limit date and its label. A tap on the pulse field
        // hides them again.
        date.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            {
                                                tvPickedDateMainUnten_links3.setVisibility(View.VISIBLE);
                                                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                                            }

                                            // Returning false leaves the long press unconsumed.
                                            return false;
                                        }
                                    }


        );


        image_btn_unpair.

                setOnLongClickListener(new View.OnLongClickListener() {
                                           @Override
                                           public boolean onLongClick(View v) {
                                               // The icon turns red before the address check, so it
                                               // is red even when the method returns early.
                                               image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                                               // Reloads the address so that a device chosen since
                                               // the view was created is the one unpaired.
                                               sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);//Name der PrefDatei

                                               macAddresse = sharedPreferences.getString(MacAddresse3, "NeueMac3");
                                               // Guards getRemoteDevice, which rejects malformed
                                               // addresses such as the default NeueMac3.
                                               if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                                                   return true;
                                               }
                                               bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);


//Setzen des Sperrdatums auf 01.01.1900
                                               final SharedPreferences.Editor editor = sharedPreferences.edit();
                                               // The date format uses a two-digit year pattern, but
                                               // a four-digit year like 1900 is parsed literally.
                                               // Today is therefore always after this date, so
                                               // every later check in onResume or on a tap unpairs
                                               // the device again until another limit is stored.
                                               editor.putString(Limit_Inhalt3, "01.01.1900");
                                               editor.apply();
                                               try {
                                                   Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                                                   m.invoke(bluetoothDevice, (Object[]) null);
                                                   Toast myToastlimit = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                                                   myToastlimit.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                                   myToastlimit.show();
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                               }

                                               // Consuming the long press keeps the warning click
                                               // listener from also firing.
                                               return true;
                                           }
                                       }
        );


        imageButtonTaster = (ImageButton) view.findViewById(R.id.imageButtonTaster);
        imageButtonTaster.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Reads the formatter, preferences and switches again on each tap, so changes made
                // in another screen take effect without recreating the view.
                sdf = new SimpleDateFormat("dd.MM.yy");
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
                schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert3, "");

//Timer anlegen//////////////////////
                timerDauer = impulsUebergabeView.getText().toString();
                impuls_x = Integer.parseInt(timerDauer);
                timerIntervall = 500;
                // Builds a fresh timer from the current pulse field before the tap filter runs, so
                // the new length is picked up.
                countDownTimerDisconnect3 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);

                calendar = Calendar.getInstance();
                currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
                date.setText(currentDate);

                // Doppelklicks innerhalb einer Sekunde ignorieren
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // macAddresse was last set by onResume, which uses an empty default, so a missing
                // stored address sends the user to DeviceList instead of connecting.
                if (macAddresse.equals("")) {


                    startActivity(new Intent(getActivity(), DeviceList.class));
                } else {
                    // This re-read uses the NeueMac3 default, unlike the check just above.
                    macAddresse = sharedPreferences.getString(MacAddresse3, "NeueMac3");
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                    // Disabled until the countdown's onFinish re-enables it, which blocks a second
                    // connect while the first is pending.
                    imageButtonTaster.setEnabled(false);
                    imageButtonTaster.setImageResource(R.drawable.torgruen180);

                    /////Test ob das Sperrdatum erreicht wurde//////////////////////////
                    try {
                        // Uses the same limit-date rules as onViewCreated. The device unpaired
                        // here is the one this tap is about to connect to.
                        date1 = sdf.parse(sdf.format(calendar.getTime()));
                        date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt3, ""));

                        if (date1.after(date2)) {
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                            try {
                                Method m = bluetoothDevice.getClass()
                                        .getMethod("removeBond", (Class[]) null);
                                m.invoke(bluetoothDevice, (Object[]) null);
                                Toast myToastlimit = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                                myToastlimit.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                myToastlimit.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (date1.before(date2)) {
                            afterBeforeEqualTextView3.setText("");
                        }
                        if (date1.equals(date2)) {
                            afterBeforeEqualTextView3.setText("");
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
                        }
                    } catch (ParseException e) {
                        Log.i(TAG, "onCreate: ");
                    }


                    // The connect attempt runs on its own thread because BluetoothSocket.connect
                    // blocks until it succeeds or fails.
                    runnable = new Runnable() {
                        public void run() {
                            try {
                                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);
                            } catch (IOException e) {
                                // Toasts are shown on the main thread, not on this one.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast myToast = Toast.makeText(getActivity(), "Kein Gerät in Reichweite", Toast.LENGTH_LONG);
                                        myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                        myToast.show();
                                    }
                                });
                            }
                            // Without a socket there is nothing to connect; the timer below still runs,
                            // so the button becomes enabled again.
                            if (bluetoothSocket != null) {
                                try {
                                    // The buzzer plays only after a successful connect and only
                                    // when the stored switch equals derSummerIstAktiviert.
                                    bluetoothSocket.connect();
                                    if (schalterSummer.equals("derSummerIstAktiviert")) {
                                        sumPlayer.start();
                                    }
                                } catch (IOException e) {
                                    // A failed connect closes the socket at once. The reference
                                    // stays set until resetConnection nulls it in onFinish.
                                    try {
                                        bluetoothSocket.close();
                                    } catch (IOException e2) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast myToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
                                                myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                                myToast.show();
                                            }
                                        });
                                    }
                                }
                            }


                            //Timer starten//////

                            if (!timerStartedDisconnect) {
                                countDownTimerDisconnect3.start();
                                timerStartedDisconnect = true;
                            } else {
                                countDownTimerDisconnect3.cancel();
                                timerStartedDisconnect = false;
                            }
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();
                }
            }
        });


        // A short press on the lock only warns. Locking needs the long press handled above.
        image_btn_unpair.

                setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           final Toast pinRemoveRequest = Toast.makeText(getActivity(), "Soll das Gerät wirklich gesperrt werden" +
                                                   " ? Die Sperrung kann nur mit der PIN wieder aufgehoben werden !! Zum Sperren " +
                                                   "das Schloss " + "gedrückt halten.", Toast.LENGTH_SHORT);
                                           pinRemoveRequest.show();
                                           pinRemoveRequest.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);

                                           // The short toast is shown again on each tick and at
                                           // finish, about once a second for five seconds, so the
                                           // warning stays visible.
                                           new CountDownTimer(5000, 1000) {

                                               public void onTick(long millisUntilFinished) {
                                                   pinRemoveRequest.show();
                                               }

                                               public void onFinish() {
                                                   pinRemoveRequest.show();
                                               }
                                           }.start();
                                       }
                                   }

        );


        // Tapping the pulse field hides the limit-date views that a long press on the date
        // revealed.
        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                tvPickedDateMainUnten_links3.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);
            }
        });


        button_settings = (ImageButton) view.findViewById(R.id.imageButtonSettings);
        button_settings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Settings opened from here are read back when onResume runs on return.
                startActivity(new Intent(getActivity(), SettingsMac3.class));
            }
        });

    }

    /**
     * Inner class, so onFinish reaches the fragment's socket, flag and button directly.
     */
    public class MyCountdownTimerDisconnect extends CountDownTimer {
        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect) {

            super(startTimeDisconnect, intervalDisconnect);

        }

        @Override
        public void onFinish() {
            // The socket is closed before the button is enabled, so a new tap never finds the
            // previous socket still open.
            resetConnection();
            countDownTimerDisconnect3.cancel();
            // Resetting the flag makes the next connect thread start a timer rather than cancel
            // one.
            timerStartedDisconnect = false;
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);


        }

        /**
         * Tick callbacks are unused. Only the total duration matters.
         */
        public void onTick(long millisUntilFinished) {
        }

    }

    //Verbindung beenden ///////////////////////////

    private void resetConnection() {
        // The null check covers runs where the socket could not be created.
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception e) {
            }

            // Clearing the reference means a later run whose socket creation fails sees null and
            // skips connect.
            bluetoothSocket = null;
        }

    }

    /** The buzzer player belongs to the view that onViewCreated made it for. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sumPlayer != null) {
            sumPlayer.release();
        }
    }

    @Override
    public void onResume() {
        // Runs after onViewCreated and again on each return to this screen, picking up values that
        // may have changed while another screen was in front.
        super.onResume();//Inhalte und Schloss-Anzeige neu laden

        sdf = new SimpleDateFormat("dd.MM.yy");
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert3, "");
        // The empty default is what makes the main button open DeviceList when no address has been
        // stored.
        macAddresse = sharedPreferences.getString(MacAddresse3, "");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse3, ""));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT3, "RemoteBlue@3"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt3, "1000"));
        tvPickedDateMainUnten_links3.setText(sharedPreferences.getString(Limit_Inhalt3, ""));
        calendar = Calendar.getInstance();
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        // The switch icon is set first so the date check below can override it.
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert3"))
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert3"))
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);

/////Test ob das Sperrdatum erreicht wurde//////////////////////
        try {
            // Same limit-date rules as in onViewCreated. An empty or unparsable limit skips all
            // three branches.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt3, ""));

            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    // An empty or invalid stored address makes getRemoteDevice throw, and the
                    // catch below absorbs it, so no toast appears.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToastlimit = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    myToastlimit.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToastlimit.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView3.setText("");
            }
            if (date1.equals(date2)) {
                afterBeforeEqualTextView3.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }

    }
}
