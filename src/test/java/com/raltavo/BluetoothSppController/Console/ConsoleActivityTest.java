/*
 * Checks the console under Robolectric: connecting to a shadowed paired device, showing received
 * bytes as text or hex, line endings on send, the one-time request to turn Bluetooth on, saving to
 * text and CSV once storage is granted, and the demo buttons. The console keeps its socket,
 * handler and settings in static fields that outlive each test, so setUp resets the shared values.
 * The connect helper installs a socket directly, without starting a reader thread.
 */
package com.raltavo.BluetoothSppController.Console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.raltavo.BluetoothSppController.Constants.Constants;
import com.raltavo.BluetoothSppController.Demo.DemoActivity;
import com.raltavo.BluetoothSppController.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith( RobolectricTestRunner.class )
public class ConsoleActivityTest
{
    /**
     * Robolectric's shadowed adapter; module is the only device setUp makes bonded, so it is item
     * 0 in the console's connect dialog.
     */
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothDevice module = adapter.getRemoteDevice( "00:11:22:33:44:55" );

    @Before
    public void setUp ()
    {
        // Bluetooth starts on, so onStart makes no enable request unless a test turns it off.
        shadowOf( adapter ).setEnabled( true );
        shadowOf( adapter ).setBondedDevices( Collections.singleton( module ) );
        Constants.serialPortConnected = false;
        Constants.pendingRequestEnableBt = false;
        Constants.mDisplayType = Constants.DISP_CHAR;
        Constants.mWriteLinefeedCode = Constants.LINEFEED_CODE_LF;
    }

    /** Puts up a connection, as the console's thread does, and returns what the app writes to it. */
    private InputStream connect () throws Exception
    {
        // No reader thread runs for this socket, so only what the app writes can be checked.
        ConsoleActivity.socket = module.createRfcommSocketToServiceRecord( ConsoleActivity.SPP_UUID );
        Constants.serialPortConnected = true;
        return shadowOf( ConsoleActivity.socket ).getOutputStreamSink();
    }

    private static void await ( BooleanSupplier done ) throws Exception
    {
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each round so
        // messages posted by the reader thread get handled; the final assert fails the test if the
        // condition never held.
        for ( int i = 0; i < 100 && !done.getAsBoolean(); i++ )
        {
            Thread.sleep( 50 );
            shadowOf( Looper.getMainLooper() ).idle();
        }
        assertTrue( done.getAsBoolean() );
    }

    @Test
    public void connectsToAPairedDeviceShowsWhatItSendsAsTextOrHexAndSendsTheTypedLine () throws Exception
    {
        ConsoleActivity activity = Robolectric.setupActivity( ConsoleActivity.class );
        assertEquals( "Not connected", activity.getSupportActionBar().getSubtitle() );
        shadowOf( activity ).clickMenuItem( R.id.connect );
        ( (AlertDialog) ShadowDialog.getLatestDialog() ).getListView().performItemClick( null, 0, 0 );
        await( () -> "Connected".equals( activity.getSupportActionBar().getSubtitle() ) );

        // Bytes fed here come out of the socket's input stream that the reader thread reads.
        shadowOf( ConsoleActivity.socket ).getInputStreamFeeder().write( "Forward!\r\n".getBytes() );
        await( () -> Constants.display.getText().toString().equals( "Forward!\r\n" ) );
        Constants.mDisplayType = Constants.DISP_HEX;
        shadowOf( ConsoleActivity.socket ).getInputStreamFeeder().write( "OK\n".getBytes() );
        // The display type is checked per chunk, so the earlier text stays and only the new chunk
        // appears in hex.
        await( () -> Constants.display.getText().toString().equals( "Forward!\r\n4F 4B 0A " ) );
        Constants.editText.setText( "3" );
        activity.findViewById( R.id.send ).performClick();
        // LF is the setUp default, so "3" goes out as two bytes.
        assertEquals( "3\n", new String( shadowOf( ConsoleActivity.socket ).getOutputStreamSink().readNBytes( 2 ) ) );

        // Closing the feeder ends the input stream, which ends the read loop so the thread posts
        // the not-connected state.
        shadowOf( ConsoleActivity.socket ).getInputStreamFeeder().close();
        await( () -> "Not connected".equals( activity.getSupportActionBar().getSubtitle() ) && !Constants.serialPortConnected );
    }

    @Test
    public void asksOnceToTurnBluetoothOnWhenItIsOff ()
    {
        shadowOf( adapter ).setEnabled( false );
        // With Bluetooth off, the first activity's onStart starts the enable request with
        // REQUEST_ENABLE_BT.
        ShadowActivity.IntentForResult asked = shadowOf( Robolectric.setupActivity( ConsoleActivity.class ) ).getNextStartedActivityForResult();
        assertEquals( BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction() );
        assertEquals( Constants.REQUEST_ENABLE_BT, asked.requestCode );
        // No result comes back, so pendingRequestEnableBt stays true and the second activity does
        // not ask.
        assertNull( shadowOf( Robolectric.setupActivity( ConsoleActivity.class ) ).getNextStartedActivityForResult() );
    }

    @Test
    public void sendEndsTheLineAsSetAndWritesNothingWhenNotConnected () throws Exception
    {
        ConsoleActivity activity = Robolectric.setupActivity( ConsoleActivity.class );
        InputStream sink = connect();
        Constants.mWriteLinefeedCode = Constants.LINEFEED_CODE_CR;
        activity.send( "a" );
        Constants.mWriteLinefeedCode = Constants.LINEFEED_CODE_CRLF;
        activity.send( "b" );
        Constants.serialPortConnected = false;
        activity.send( "c" );
        // CR then CRLF give "a\r" and "b\r\n"; "c" is dropped once the flag is cleared, leaving
        // only the toast.
        assertEquals( "a\rb\r\n", new String( sink.readNBytes( sink.available() ) ) );
        assertEquals( "Not connected", ShadowToast.getTextOfLatestToast() );
    }

    @Test
    public void savesWhatIsReceivedToTextAndCsvOnceStorageIsGranted () throws Exception
    {
        ConsoleActivity activity = Robolectric.setupActivity( ConsoleActivity.class );
        // Without the permission, the click only requests it and leaves text saving unset.
        shadowOf( activity ).clickMenuItem( R.id.save_text );
        assertEquals( Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf( activity ).getLastRequestedPermission().requestedPermissions[ 0 ] );
        assertNull( Constants.exporttotxt );

        shadowOf( RuntimeEnvironment.getApplication() ).grantPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE );
        // The paths the writers are expected to use, named by today's date.
        String file = "UsbTerminalData_" + new SimpleDateFormat( "yyyy-MM-dd" ).format( new Date() );
        File text = new File( Environment.getExternalStorageDirectory(), "UsbTerminalText/" + file + ".txt" );
        File csv = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOCUMENTS ), "UsbTerminalCsv/" + file + ".csv" );
        // mkdirs turns each full path into a folder, creating all its parents on the way.
        text.mkdirs();
        csv.mkdirs();
        // clickMenuItem hands over a fresh unchecked item each time, so every click here switches
        // saving on.
        shadowOf( activity ).clickMenuItem( R.id.save_text );
        shadowOf( activity ).clickMenuItem( R.id.save_csv );
        ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
        ConsoleActivity.receive( "1".getBytes() );
        // Deleting the leaf folders keeps their parent folders in place for the writers' files.
        text.delete();
        csv.delete();
        // Switching text saving on again calls WriteTextStart before the next chunks arrive.
        shadowOf( activity ).clickMenuItem( R.id.save_text );
        ConsoleActivity.receive( "12.5".getBytes() );
        ConsoleActivity.receive( "13.0".getBytes() );
        // The text file holds the chunks joined as received, while the CSV puts each chunk on its
        // own line.
        assertEquals( "12.513.0", Files.readString( text.toPath() ) );
        assertEquals( "12.5\n13.0\n", Files.readString( csv.toPath() ) );
        // Clears the static flags so later tests start with saving unset.
        Constants.exporttotxt = Constants.exporttocsv = null;
    }

    @Test
    public void demoButtonsSendTheirCharacterAndShowTheReply () throws Exception
    {
        DemoActivity demo = Robolectric.setupActivity( DemoActivity.class );
        InputStream sink = connect();
        // Each demo button sends the single character in its tag.
        demo.getWindow().getDecorView().findViewWithTag( "1" ).performClick();
        demo.getWindow().getDecorView().findViewWithTag( "5" ).performClick();
        assertEquals( "15", new String( sink.readNBytes( 2 ) ) );

        // Posts a read message straight to the static handler, which the demo activity set in its
        // onCreate, as the reader thread would.
        ConsoleActivity.handler.obtainMessage( Constants.MESSAGE_READ, "Reverse!".getBytes() ).sendToTarget();
        shadowOf( Looper.getMainLooper() ).idle();
        assertEquals( "Reverse!", Constants.display.getText().toString() );
    }
}
