/*
 * Holds app-wide settings and codes as static members of one class, so every screen reads and
 * writes the same values without passing them around. Final ints and strings serve as message,
 * request, status and broadcast codes. Non-final statics carry mutable state: baud rate,
 * line-ending choices, display mode and connection flags, plus arrays, lists and views that stay
 * null until other code assigns them.
 */
package com.raltavo.BluetoothSppController.Constants;

import android.content.res.TypedArray;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class Constants
{
    /**
     * 15 000 ms, fifteen seconds, written as a product so the unit stays visible.
     */
    public static final int READ_TIMEOUT = 1000 * 15;
    public static boolean serialPortConnected = false;
    /**
     * Starts at 9600, the same rate the demo sketch in Code.CODEs passes to Serial.begin; it is
     * not final, so any writer changes it for every reader.
     */
    public static int mBaudrate = 9600;

    // configuration string

    public static String[] atcom;
    // configuration Draw
    public static TypedArray atdraw;


    /**
     * Several unrelated codes share the value 0 (this, LINEFEED_CODE_CR, REQUEST_PREFERENCE,
     * DISP_CHAR), so a code only has meaning within the group it is compared against.
     */
    public static final int MESSAGE_FROM_SERIAL_PORT = 0;
    /**
     * Line-ending choices 0, 1 and 2 stand for CR, CRLF and LF; both the read and write settings
     * below default to LF.
     */
    public static final int LINEFEED_CODE_CR = 0;
    public static final int LINEFEED_CODE_CRLF = 1;

    public static final int LINEFEED_CODE_LF = 2;

    // Intent request codes
    public static final int REQUEST_PREFERENCE = 0;
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;

    public static int mReadLinefeedCode = LINEFEED_CODE_LF;
    public static int mWriteLinefeedCode = LINEFEED_CODE_LF;

    // saved state
    public static final String SAVED_PENDING_REQUEST_ENABLE_BT = "PENDING_REQUEST_ENABLE_BT";
    /**
     * The key above names this flag for saved state; the flag itself starts false.
     */
    public static boolean pendingRequestEnableBt = false;


    // Message types
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final String ACTION_NO_USB = "com.moonappdevelopers.serialterminalforbluetooth.NO_USB";
    public static final String ACTION_CDC_DRIVER_NOT_WORKING = "com.moonappdevelopers.serialterminalforbluetooth.ACTION_CDC_DRIVER_NOT_WORKING";
    public static final String ACTION_USB_DEVICE_NOT_WORKING = "com.moonappdevelopers.serialterminalforbluetooth.ACTION_USB_DEVICE_NOT_WORKING";
    public static final String ACTION_USB_PERMISSION_NOT_GRANTED = "com.moonappdevelopers.serialterminalforbluetooth.USB_PERMISSION_NOT_GRANTED";
    public static final String ACTION_USB_PERMISSION_GRANTED = "com.moonappdevelopers.serialterminalforbluetooth.USB_PERMISSION_GRANTED";
    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    public static final String ACTION_USB_NOT_SUPPORTED = "com.moonappdevelopers.serialterminalforbluetooth.USB_NOT_SUPPORTED";
    public static final String ACTION_USB_DISCONNECTED = "com.moonappdevelopers.serialterminalforbluetooth.USB_DISCONNECTED";
    public static final String ACTION_USB_READY = "com.moonappdevelopers.serialterminalforbluetooth.USB_READY";
    /**
     * Unlike the other action strings, these two are the platform's own USB attach and detach
     * broadcasts, so they must keep these exact values to match system intents.
     */
    public static final String ACTION_USB_DETACHED = "android.hardware.usb.action.USB_DEVICE_DETACHED";
    public static final String ACTION_USB_ATTACHED = "android.hardware.usb.action.USB_DEVICE_ATTACHED";


    public static final int MESSAGE_WRITE = 3;

    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int EMAIL_ACTIVITY_REQUEST = 13;

    /**
     * Refers to DISP_CHAR declared further down; that is legal because DISP_CHAR is a compile-time
     * constant, so display mode starts as 0, character output.
     */
    public static int mDisplayType = Constants.DISP_CHAR;
    public static TextView display;
    public final static int MESSAGE_READ = 2;


    public final static int DISP_CHAR = 0;
    public final static int DISP_HEX = 1;

    /**
     * Values 1 to 4 overlap MESSAGE_STATE_CHANGE, MESSAGE_READ, MESSAGE_WRITE and
     * MESSAGE_DEVICE_NAME, so these must not be mixed with message types in one switch.
     */
    public final static int CTS_CHANGE = 1;
    public final static int DSR_CHANGE = 2;
    public final static int SYNC_READ = 3;
    public final static int SYNC_INT = 4;


    public static ArrayList<String> allitems;

    // HM-10
    public static String[] HM10String;
    public static Integer[] HM10image;
    // HC-05
    public static String[] HC05string;
    // HC-06
    public static String[] Hc06string;
    // images resource

    public static Integer[] HC05Image;
    public static Integer[] Hc06image;


    public static ArrayList<Integer> HC05;
    public static ArrayList<Integer> HC06;
    public static ArrayList<Integer> Hm10;

    public static Boolean exporttocsv;
    public static Boolean exporttotxt;
//    TypedArray
    public static TypedArray hC05type;
    public static TypedArray hc06type;
    public static TypedArray hm10type;
    public static TypedArray nodemcualt;

//    connection status
    public static String MSG_NOT_CONNECTED;
    public static String MSG_CONNECTING;
    public static String MSG_CONNECTED;

    public static Integer[] nodemin;

//    NodeMcu Wifi String
    public static String[] nodemcuwifi;

//    Node Mcu Wifi ArrayList<Integer>

    public static ArrayList<Integer> nodeminteger;
//    integer array

    public static Integer[] imageinteger;

    public static ArrayList<Integer> atdrawinteger;

    public static EditText editText;

    /**
     * 10 000 ms, ten seconds, shorter than READ_TIMEOUT.
     */
    public static final int CONNECTION_TIMEOUT = 1000 * 10;

    public static boolean SERVICE_CONNECTED = false;

}
