/*
 * Drives one remote-control screen: a tap opens an RFCOMM socket to a stored Bluetooth device,
 * holds the connection for a stored number of milliseconds, then closes it. A date lock compares
 * today with a stored limit date when the view is created, on every resume and on every accepted
 * tap. Once today is past the limit, the device's bond is removed through reflection, so it must
 * be paired again. Settings are read from the "My_PREFs" preferences under keys ending in 8, and
 * the lock long-press writes a past limit date there. The connect work runs on its own thread, and
 * MyCountdownTimerDisconnect closes the socket and re-enables the tap button when the hold time
 * ends.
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

public class FragmentMac8 extends Fragment {

    ImageButton imageButtonTaster;
    ImageButton button_settings;
    TextView textViewMacAddresse, pickedDate_titel_unten_links_tv;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord to choose the service on the remote
     * device.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    String macAddresse;
    TextView impulsUebergabeView;
    BluetoothSocket bluetoothSocket;
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice bluetoothDevice;
    TextView textViewName, tvPickedDateMainUnten_links8;
    ImageButton image_btn_unpair;
    Date date1;
    Date date2;
    /**
     * Preference key; its stored value is compared with "dasZeitschlossIstNichtAktiviert8" and
     * "dasZeitschlossIstAktiviert8" to pick the grey or dark-green lock icon.
     */
    String IstdasZeitschlossAktiviert8 = "dasZeitschlossIstNichtAktiviert8";
    SharedPreferences sharedPreferences;
    String schalterZeitschloss;
    String PREFDatei = "My_PREFs";
    private String StartTitelPrefDatei_INHALT8 = "RemoteBlue@8";
    /**
     * Preference key for the stored MAC address; its default differs between onViewCreated
     * ("NeueMac8") and onResume ("").
     */
    String MacAddresse8 = "NeueMac8";
    String currentDate;
    /**
     * Preference key for the hold time in milliseconds, stored as text and parsed with
     * Integer.parseInt.
     */
    String ImpulsDateiInhalt8 = "imp8";
    /**
     * Preference key for the limit date, stored as text in the dd.MM.yy form that sdf parses.
     */
    String Limit_Inhalt8 = "limit8";
    SimpleDateFormat sdf;
    Calendar calendar;
    TextView date;
    Runnable runnable;
    MediaPlayer sumPlayer;
    TextView afterBeforeEqualTextView8;
    String TAG;
    CountDownTimer countDownTimerDisconnect8;
    String timerDauer;
    /**
     * Hold time in milliseconds, parsed from impulsUebergabeView's text; 1000 when nothing is
     * stored.
     */
    long impuls_x;
    long timerIntervall;
    /**
     * Set when the runnable starts the disconnect timer and cleared in onFinish, so the next run
     * starts a fresh timer.
     */
    boolean timerStartedDisconnect = false;
    String istDerSummerAktiviert = "";
    String schalterSummer;
    /**
     * elapsedRealtime of the last accepted tap; taps less than 1000 ms after it are ignored.
     */
    long mLastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_8, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The limit checks below format today and parse the stored limit with this pattern.
        sdf = new SimpleDateFormat("dd.MM.yy");
        calendar = Calendar.getInstance();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Played after a successful connect when the buzzer setting is on; released in
        // onDestroyView.
        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);

        textViewName = (TextView) view.findViewById(R.id.textViewName);
        impulsUebergabeView = (TextView) view.findViewById(R.id.impulsUebergabeView);
        image_btn_unpair = (ImageButton) view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv = (TextView) view.findViewById(R.id.limit_tv);
        tvPickedDateMainUnten_links8 = (TextView) view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = (TextView) view.findViewById(R.id.textViewMacAddresse);
        afterBeforeEqualTextView8 = (TextView) view.findViewById(R.id.after_before_equal_TextView);
        date = (TextView) view.findViewById(R.id.date);

        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
        tvPickedDateMainUnten_links8.setText(sharedPreferences.getString(Limit_Inhalt8, ""));
        // The hold time is shown in this view and later parsed back from its text, so the view's
        // text sets the timer length.
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt8, "1000"));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT8, "RemoteBlue@8"));
        // onResume runs after this and reloads the address with "" as default, so with no stored
        // address the tap handler sees "" and opens the device list.
        macAddresse = sharedPreferences.getString(MacAddresse8, "NeueMac8");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse8, ""));
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert8, "");
        // The shown date uses the locale's short format, while the limit comparison uses the sdf
        // pattern.
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);
        timerDauer = impulsUebergabeView.getText().toString();
        // A stored value that is not an integer makes parseInt throw here.
        impuls_x = Integer.parseInt(timerDauer);
        timerIntervall = 500;
        // Built here but started only by the connect runnable, so creating the view does not start
        // a countdown.
        countDownTimerDisconnect8 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);

        // If the stored value matches neither string, the icon stays as the layout sets it.
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert8")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }//Wenn nicht kommt grau zur Anzeige

        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert8")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }

        try {
            // Wir möchten unser Datum im Format " sdf" erhalten, weswegen wir es mit sdf formatieren.
            //Zum Schluss benötigen wir noch ein Date-Objekt, das formatiert werden soll, welches sich aber jeder unserer Kalender gut ableiten lässt.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // The format-and-parse round trip drops the time of day, so equals compares whole
            // days. An empty or malformed limit throws ParseException and none of the three
            // branches run. Example: today 15.03.24 with limit 14.03.24 gives after, a red icon
            // and bond removal; limit 15.03.24 gives equal and a yellow icon.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt8, ""));

            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    // removeBond is looked up by name and invoked reflectively; any exception,
                    // including a missing method or a bad address, is printed and the toast is
                    // skipped.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }//Ende catch
            }
            // Limit still in the future: only the status text is cleared, and the icon keeps its
            // grey or green state.
            if (date1.before(date2)) {
                afterBeforeEqualTextView8.setText("");
            }
            if (date1.equals(date2)) {
                afterBeforeEqualTextView8.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }

        }// Ende try
        catch (ParseException e1) {
            Log.i(TAG, "onCreate: ");
        }// Ende catch

        // A long press on the date reveals the limit date and its title; a tap on
        // impulsUebergabeView hides them again.
        date.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tvPickedDateMainUnten_links8.setVisibility(View.VISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });

        //Das Zeitschloss, Unpair
        image_btn_unpair.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The icon turns red before the address check, so it also stays red when the
                // handler returns early.
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                macAddresse = sharedPreferences.getString(MacAddresse8, "NeueMac8");
                // Malformed addresses, including the default "NeueMac8", end the handler here
                // before the limit is changed or the bond removed.
                if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                    return true;
                }
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // 01.01.1900 is earlier than any current date, so every later check in onResume or
                // on a tap takes the after branch and removes the bond again.
                editor.putString(Limit_Inhalt8, "01.01.1900");
                editor.apply();
                try {
                    Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }//Ende catch
                // Returning true consumes the long press, so the click handler's warning toast
                // does not also fire.
                return true;
            }
        });


        imageButtonTaster = (ImageButton) view.findViewById(R.id.imageButtonTaster);

        imageButtonTaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // These refreshes run before the debounce check, so even an ignored tap
                        // rebuilds the timer and updates the shown date.
                        sdf = new SimpleDateFormat("dd.MM.yy");

                        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
                        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert8, "");
                        timerDauer = impulsUebergabeView.getText().toString();
                        impuls_x = Integer.parseInt(timerDauer);
                        timerIntervall = 500;
                        countDownTimerDisconnect8 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);
                        calendar = Calendar.getInstance();
                        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
                        date.setText(currentDate);
                    
                // Example: taps at 10000 ms and 10600 ms differ by 600 ms, so the second returns
                // here.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }

                mLastClickTime = SystemClock.elapsedRealtime();

                // An empty address means none is stored, so the device list opens instead of a
                // connection attempt.
                if (macAddresse.equals("")) {
                    startActivity(new Intent(getActivity(), DeviceList.class));
                } else {
                    macAddresse = sharedPreferences.getString(MacAddresse8, "NeueMac8");
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    // The button stays disabled and green until the timer's onFinish re-enables it
                    // with the blue icon; this and the debounce keep a second connect from
                    // starting.
                    imageButtonTaster.setEnabled(false);
                    imageButtonTaster.setImageResource(R.drawable.torgruen180);

                    try {
                        // Wir möchten unser Datum im Format " sdf" erhalten, weswegen wir es mit sdf formatieren.
                        //Zum Schluss benötigen wir noch ein Date-Objekt, das formatiert werden soll, welches sich aber jeder unserer Kalender gut ableiten lässt.
                        date1 = sdf.parse(sdf.format(calendar.getTime()));
                        // Same limit check as on creation, but using the device fetched just above
                        // instead of fetching it again.
                        date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt8, ""));

                        if (date1.after(date2)) {
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                            try {
                                Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                                m.invoke(bluetoothDevice, (Object[]) null);
                                Toast myToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                                myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                myToast.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }//Ende catch
                        }

                        if (date1.before(date2)) {
                            afterBeforeEqualTextView8.setText("");
                        }
                        if (date1.equals(date2)) {
                            afterBeforeEqualTextView8.setText("");
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
                        }

                    }// Ende try
                    catch (ParseException e) {
                        Log.i(TAG, "onCreate: ");
                    }// Ende catch

                    // Socket creation and the blocking connect run on a new thread so the UI
                    // thread is not held up while the remote device answers.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // On failure bluetoothSocket keeps its previous value, which the
                                // disconnect timer has reset to null, so no connect is tried below.
                                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);
                            } catch (IOException e) {
                                // Toasts are shown on the main thread, not on this one.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast myToastNichtsInReichweite = Toast.makeText(getActivity(), "Kein Gerät in Reichweite", Toast.LENGTH_LONG);
                                        myToastNichtsInReichweite.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                        myToastNichtsInReichweite.show();
                                    }
                                });
                            }
                            // Without a socket there is nothing to connect; the timer below still runs,
                            // so the button becomes enabled again.
                            if (bluetoothSocket != null) {
                                try {
                                    bluetoothSocket.connect();
                                    // Reached only when connect returns normally, so the buzzer
                                    // signals a real connection.
                                    if (schalterSummer.equals("derSummerIstAktiviert")) {
                                        sumPlayer.start();
                                    }

                                } catch (IOException e) {
                                    // A failed connect closes the socket, but the field keeps it
                                    // until resetConnection clears it.
                                    try {
                                        bluetoothSocket.close();
                                    } catch (IOException e1) {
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

                            // On the first run after onFinish the flag is false, so the timer
                            // starts; with the flag already set, the timer is cancelled and the
                            // flag cleared instead.
                            if (!timerStartedDisconnect) {
                                countDownTimerDisconnect8.start();
                                timerStartedDisconnect = true;
                            } else {
                                countDownTimerDisconnect8.cancel();
                                timerStartedDisconnect = false;
                            }
                        }
                    };
                    // Each accepted tap starts one new thread with this runnable.
                    Thread thread = new Thread(runnable);
                    thread.start();
                }
            }
        });//Ende von onClickListener imageButtonTaster

        // A plain tap only shows a warning; locking needs the long press handled above.
        image_btn_unpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast myToast = Toast.makeText(getActivity(), "Soll das Gerät wirklich gesperrt werden ? Die Sperrung kann nur mit der PIN wieder aufgehoben werden !!" +
                        " Zum Sperren das Schloss gedrückt halten.", Toast.LENGTH_SHORT);
                myToast.show();
                myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                // The 5000 ms timer with 1000 ms ticks shows the toast again on each tick and at
                // the end, keeping the warning up for about five seconds.
                new CountDownTimer(5000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        myToast.show();
                    }

                    public void onFinish() {
                        myToast.show();
                    }
                }.start();
            }
        });
        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPickedDateMainUnten_links8.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);
            }
        });

        button_settings = (ImageButton) view.findViewById(R.id.imageButtonSettings);
        button_settings.setOnClickListener(new View.OnClickListener() {//      Start activity settings
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingsMac8.class));
            }
        });
    }//Ende onViewCreated

    /**
     * Called only from the timer's onFinish. Close failures are ignored because the field is
     * cleared either way.
     */
    private void resetConnection() {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception e) {
                // ignore
            }
            bluetoothSocket = null;
        }
    }

    /** The buzzer player belongs to the view that onViewCreated made it for. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // MediaPlayer.create returns null when it cannot load the sound, so the player may be
        // absent.
        if (sumPlayer != null) {
            sumPlayer.release();
        }
    }

    @Override
    public void onResume() {
        // Repeats the setup from onViewCreated so values changed in other screens show on return,
        // and reruns the limit check, which can remove the bond again on every resume once the
        // limit has passed.
        super.onResume();

        sdf = new SimpleDateFormat("dd.MM.yy");

        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert8, "");
        // The "" default here is what sends a tap with no stored address to DeviceList.
        macAddresse = sharedPreferences.getString(MacAddresse8, "");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse8, ""));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT8, "RemoteBlue@8"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt8, "1000"));
        tvPickedDateMainUnten_links8.setText(sharedPreferences.getString(Limit_Inhalt8, ""));
        calendar = Calendar.getInstance();
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert8")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }//Wenn nicht kommt grau zur Anzeige

        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert8")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }

        try {
            // Wir möchten unser Datum im Format " sdf" erhalten, weswegen wir es mit sdf formatieren.
            //Zum Schluss benötigen wir noch ein Date-Objekt, das formatiert werden soll, welches sich aber jeder unserer Kalender gut ableiten lässt.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // An empty or malformed limit skips the whole comparison, as on creation.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt8, ""));

            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }//Ende catch
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView8.setText("");
            }
            if (date1.equals(date2)) {
                afterBeforeEqualTextView8.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }

        }// Ende try
        catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }// Ende catch
    }

    /**
     * Inner class so onFinish can reach the fragment's socket, flag and button.
     */
    public class MyCountdownTimerDisconnect extends CountDownTimer {
        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect) {
            super(startTimeDisconnect, intervalDisconnect);

        }

        @Override
        public void onFinish() {
            // The socket is closed first; then the flag is cleared and the button re-enabled, so
            // the next tap starts a fresh timer.
            resetConnection();
            countDownTimerDisconnect8.cancel();
            timerStartedDisconnect = false;
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
