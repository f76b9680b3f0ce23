/*
 * Shows one stored remote device and lets the user pulse a Bluetooth connection to it or lock it
 * again. Name, address, pulse length and a limit date come from the shared preference file;
 * onViewCreated and onResume both load them and compare today with the limit date, removing the
 * device's bond through reflection once the limit has passed. A tap on the main button runs a
 * worker thread that opens an RFCOMM socket, and then a countdown timer closes it after the pulse
 * length and enables the button again. The socket, the timer and its started flag are fields
 * shared by the UI thread, the worker thread and the timer's onFinish.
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

public class FragmentMac1 extends Fragment {
    ImageButton button_settings,imageButtonTaster,image_btn_unpair;
    TextView impulsUebergabeView,textViewName,pickedDate_titel_unten_links_tv,tvPickedDateMainUnten_links1,textViewMacAddresse,afterBeforeEqualTextView1,date;
    /**
     * The lock-state key is also one of the two values it is compared against later, so the stored
     * value alone decides which lock icon is shown.
     */
    String IstdasZeitschlossAktiviert1 = "dasZeitschlossIstNichtAktiviert1",PREFDatei = "My_PREFs",istDerSummerAktiviert = "",schalterSummer,schalterZeitschloss,macAddresse,currentDate;
    SharedPreferences sharedPreferences;

    private String StartTitelPrefDatei_INHALT1 = "RemoteBlue@1";
    /**
     * Preference keys for the stored address, the pulse length in milliseconds and the limit date
     * in dd.MM.yy form.
     */
    String MacAddresse1 = "NeueMac1", ImpulsDateiInhalt1 = "imp1", Limit_Inhalt1 = "limit1";
    Calendar calendar;
    String timerDauer;
    /**
     * mLastClickTime holds the elapsedRealtime of the last accepted tap and starts at 0, so the
     * first tap always passes the one-second check; impuls_x is the pulse length that the
     * disconnect timer runs for.
     */
    long mLastClickTime = 0, impuls_x, timerIntervall;
    CountDownTimer countDownTimerDisconnect1;
    /**
     * Toggled by the worker thread and cleared by the timer's onFinish, so a later tap starts the
     * timer again instead of cancelling it.
     */
    boolean timerStartedDisconnect = false;
    BluetoothSocket bluetoothSocket;
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice bluetoothDevice;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord when the socket is opened.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    SimpleDateFormat sdf;
    Date date1, date2;
    String TAG;
    Runnable runnable;
    MediaPlayer sumPlayer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation is forced before inflation, so the layout is only built in portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        return inflater.inflate(R.layout.fragment_1, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A two-digit-year, day-only pattern; the date checks format and parse through it so that
        // the time of day is dropped.
        sdf = new SimpleDateFormat("dd.MM.yy");

        calendar = Calendar.getInstance();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // The buzzer clip is prepared once per view and is only started after a successful
        // connect.
        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);


        textViewName = (TextView) view.findViewById(R.id.textViewName);
        impulsUebergabeView = (TextView) view.findViewById(R.id.impulsUebergabeView);
        image_btn_unpair = (ImageButton) view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv = (TextView) view.findViewById(R.id.limit_tv);
        tvPickedDateMainUnten_links1 = (TextView) view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = (TextView) view.findViewById(R.id.textViewMacAddresse);
        afterBeforeEqualTextView1 = (TextView) view.findViewById(R.id.after_before_equal_TextView);

        date = (TextView) view.findViewById(R.id.date);


        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        // The buzzer setting is read again on each tap, so a change made in another screen takes
        // effect without recreating the view.
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");

        tvPickedDateMainUnten_links1.setText(sharedPreferences.getString(Limit_Inhalt1, ""));
        // The pulse length defaults to "1000" ms when none is stored; the text is parsed with
        // parseInt below, so it must be a whole number.
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt1, "1000"));

        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT1, "RemoteBlue@1"));

        //get macAdresse

        macAddresse = sharedPreferences.getString(MacAddresse1, "NeueMac1");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse1, ""));
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert1, "");
        // currentDate uses the locale's short format and is only displayed; the comparisons use
        // sdf instead.
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);



        //gettimerdauer in millis
        timerDauer = impulsUebergabeView.getText().toString();
        // With the default of 1000 and the 500 ms interval, the timer ticks about twice and then
        // calls onFinish about one second after start.
        impuls_x = Integer.parseInt(timerDauer);
        timerIntervall = 500;
        countDownTimerDisconnect1 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);




        // These two checks set the base lock icon; the date check below may replace it with red or
        // yellow.
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert1")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert1")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);

        }


        //Datum


        try {
            // Formatting today and parsing it back gives today at midnight. A limit equal to today
            // parses to the same instant, so equals() can hold; without the round trip, the
            // current time of day would make after() true on the limit day itself.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // An empty or malformed stored limit makes parse throw, which skips all three checks
            // and keeps the lock-state icon.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt1, ""));
            // Past the limit: the icon turns red and the bond is removed, so pairing needs the PIN
            // again.
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                // removeBond is a hidden API, so it is called via reflection. The device comes from
                // the stored address; without one, getRemoteDevice throws and nothing is unbonded.
                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToast = Toast.makeText(getActivity(),"Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",Toast.LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL,0,0);
                    myToast.show();
                } catch (Exception e) {e.printStackTrace();}}
            if (date1.before(date2)){
                afterBeforeEqualTextView1.setText("");
            }
            // On the limit day itself the icon turns yellow and nothing is unbonded.
            if (date1.equals(date2)){
                afterBeforeEqualTextView1.setText("");

                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);

            }

        } catch (ParseException e1) {
            Log.i(TAG, "onCreate: ");

        }


        date.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // Long-pressing the date shows the limit-date views; tapping the pulse-length text
                // hides them again.
                tvPickedDateMainUnten_links1.setVisibility(View.VISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });


        // Long-pressing the lock locks at once: red icon, a limit date in the past, and the bond
        // removed.
        image_btn_unpair.setOnLongClickListener(new View.OnLongClickListener() {

            public boolean onLongClick(View view) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                // The preferences and address are read again here rather than reused, so an
                // address stored by another screen since the view was created is the one that gets
                // locked.
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                //get macAdresse from first device
                macAddresse = sharedPreferences.getString(MacAddresse1, "NeueMac1");

                // The device is looked up here from the stored address, because removeBond needs a
                // device object. Without a stored address there is no device to lock, and nothing
                // is written.
                if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                    // Returning true consumes the long press, so no click event follows it even
                    // when nothing is locked.
                    return true;
                }
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Writing a limit date far in the past makes every later date check, on resume and
                // on each tap, see the device as expired and remove the bond again.
                editor.putString(Limit_Inhalt1, "01.01.1900");
                editor.apply();

                try {
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToast = Toast.makeText(getActivity(),"Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",Toast.LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL,0,0);
                    myToast.show();
                } catch (Exception e) {e.printStackTrace();}


                return true;
            }
        });










        imageButtonTaster = (ImageButton) view.findViewById(R.id.imageButtonTaster);
        imageButtonTaster.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The preferences, the pulse length and a fresh timer are rebuilt on every tap, so
                // values changed elsewhere are used without recreating the view.
                sdf = new SimpleDateFormat("dd.MM.yy");

                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
                schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert1, "");

                //gettimerdauer in millis

                timerDauer = impulsUebergabeView.getText().toString();
                impuls_x = Integer.parseInt(timerDauer);
                timerIntervall = 500;
                // A new timer replaces the field on every tap, including taps that the one-second
                // check below then ignores.
                countDownTimerDisconnect1 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);

                calendar = Calendar.getInstance();
                currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());

                date.setText(currentDate);

                // ignore clicks that follow within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000){mLastClickTime = SystemClock.elapsedRealtime();


                    // onResume loads the address with an empty default, so with no stored address
                    // a tap opens the device list instead of connecting.
                    if (macAddresse.equals("")) {
                        Intent intent = new Intent(getActivity(), DeviceList.class);
                        startActivity(intent);
                    } else
                    {
                // get macAddresse from first device
                        macAddresse = sharedPreferences.getString(MacAddresse1, "NeueMac1");

                        bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                        // The button stays disabled until the disconnect timer's onFinish enables
                        // it, which prevents overlapping pulses.
                        imageButtonTaster.setEnabled(false);
                        imageButtonTaster.setImageResource(R.drawable.torgruen180);
                        //Datum

                        try {
                            // The same day-based limit check as on view creation, done before
                            // connecting so an expired device is unbonded first.
                            date1 = sdf.parse(sdf.format(calendar.getTime()));
                            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt1, ""));
                            if (date1.after(date2))
                            {
                                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                                try {
                                    Method m = bluetoothDevice.getClass()
                                            .getMethod("removeBond", (Class[]) null);
                                    m.invoke(bluetoothDevice, (Object[]) null);
                                    Toast myToast = Toast.makeText(getActivity(),"Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",Toast.LENGTH_LONG);
                                    myToast.setGravity(Gravity.CENTER_HORIZONTAL,0,0);
                                    myToast.show();
                                } catch (Exception e) {e.printStackTrace();}}
                            if (date1.before(date2)){
                                afterBeforeEqualTextView1.setText("");
                            }
                            if (date1.equals(date2)){
                                afterBeforeEqualTextView1.setText("");

                                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);

                            }
                        } catch (ParseException e1) {
                            Log.i(TAG, "onCreate: ");

                        }

                        // connect() blocks, so the socket work runs on its own thread and only the
                        // toasts are posted back to the UI thread.
                        runnable = new Runnable() {
                            public void run() {
                                try {
                                    bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);
                                } catch (IOException e) {
                                    // Toasts are shown on the main thread, not on this one.
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast myToastNichtsInReichweite = Toast.makeText(getActivity(),"Kein Gerät in Reichweite",Toast.LENGTH_LONG);
                                            myToastNichtsInReichweite.setGravity(Gravity.CENTER_HORIZONTAL,0,0);
                                            myToastNichtsInReichweite.show();
                                        }
                                    });
                                }
                                // Without a socket there is nothing to connect; the timer below
                                // still runs, so the button becomes enabled again.
                                if (bluetoothSocket != null) {
                                    try {
                                        bluetoothSocket.connect();

                                        // The buzzer sounds only when connect returned without an
                                        // exception and the stored setting matches this exact
                                        // value.
                                        if (schalterSummer.equals("derSummerIstAktiviert"))
                                        {
                                            sumPlayer.start();
                                        }

                                    } catch (IOException e) {


                                        try {
                                            // After a failed connect the socket is closed at once;
                                            // a toast is shown only if that close also fails.
                                            bluetoothSocket.close();
                                        } catch (IOException e1) {




                                            getActivity().runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Toast myToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
                                                    myToast.setGravity(Gravity.CENTER_HORIZONTAL,0,0);
                                                    myToast.show();
                                                }
                                            });
                                        }
                                    }
                                }
                                // The first run after a finish starts the timer; because onFinish
                                // clears the flag, the else branch cancels the timer only if a run
                                // starts while one is still counting.
                                if (!timerStartedDisconnect) {
                                    countDownTimerDisconnect1.start();
                                    timerStartedDisconnect = true;

                                } else {
                                    countDownTimerDisconnect1.cancel();
                                    timerStartedDisconnect = false;
                                }

                            }


                        };

                        // Each accepted tap starts a new thread, and it ends once the timer has
                        // been started or cancelled.
                        Thread connectThread = new Thread(runnable);
                        connectThread.start();


                    }}

            }

        });


        image_btn_unpair.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A plain tap only warns; locking needs a long press on the same button.
                final Toast pinRemoveRequestToast = Toast.makeText(getActivity(), "Soll das Gerät wirklich gesperrt werden ? Die Sperrung kann nur mit der PIN wieder aufgehoben werden !! Zum Sperren das Schloss gedrückt halten.", Toast.LENGTH_SHORT);
                pinRemoveRequestToast.show();
                pinRemoveRequestToast.setGravity(Gravity.CENTER_HORIZONTAL,0,0);




                // A short toast fades quickly, so it is shown again about every second for five
                // seconds to keep the warning visible.
                new CountDownTimer(5000, 1000)
                {

                    public void onTick(long millisUntilFinished)
                    {
                        pinRemoveRequestToast.show();
                    }

                    public void onFinish()
                    {
                        pinRemoveRequestToast.show();
                    }

                }.start();

            }

        });

        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Hides the limit-date views that a long press on the date shows.
                tvPickedDateMainUnten_links1.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);
            }
        });



        button_settings = (ImageButton) view.findViewById(R.id.imageButtonSettings);
        button_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings for this device are edited in their own activity; onResume reloads them
                // when the user returns.
                Intent i = new Intent(getActivity(), SettingsMac1.class);
                startActivity(i);


            }
        });


    }//onViewCreated

    /**
     * Holds the open socket for the pulse length; only onFinish does any work, and it ends each
     * pulse.
     */
    public class MyCountdownTimerDisconnect extends CountDownTimer {

        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect) {
            super(startTimeDisconnect, intervalDisconnect);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Closing the socket first ends the connection before the button is enabled, so the
            // next tap opens a new one.
            resetConnection();

            countDownTimerDisconnect1.cancel();
            // Clearing the flag makes the next worker run start the timer instead of cancelling
            // it.
            timerStartedDisconnect = false;
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);
        }
    }


    /**
     * Closes the socket, ignoring any error, and clears the field so the next worker run only uses
     * a socket it has just created.
     */
    private void resetConnection() {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception e) {
            }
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
        super.onResume();
        // Repeats the load and the date check from onViewCreated so that changes made in the
        // settings or device-list activities show on return. Unlike onViewCreated, the address
        // defaults to empty here, and the disconnect timer is left as it is, since the tap handler
        // rebuilds it.
        sdf = new SimpleDateFormat("dd.MM.yy");

        //retrieve data in case they changed in the other views
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert1, "");


        macAddresse = sharedPreferences.getString(MacAddresse1, "");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse1, ""));


        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT1, "RemoteBlue@1"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt1, "1000"));
        tvPickedDateMainUnten_links1.setText(sharedPreferences.getString(Limit_Inhalt1, ""));
        calendar = Calendar.getInstance();

        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());

        date.setText(currentDate);



        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert1")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert1")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);

        }


        //Datum


        try {
            // Same midnight round trip as in onViewCreated; a past limit unbonds the device again
            // on every resume.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt1, ""));
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToast = Toast.makeText(getActivity(),"Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",Toast.LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL,0,0);
                    myToast.show();
                } catch (Exception e) {e.printStackTrace();}}
            if (date1.before(date2)){
                afterBeforeEqualTextView1.setText("");
            }
            if (date1.equals(date2)){
                afterBeforeEqualTextView1.setText("");

                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);

            }

        } catch (ParseException e1) {
            Log.i(TAG, "onCreate: ");

        }


    }



}
