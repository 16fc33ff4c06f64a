/*
 * Runs a serial terminal over a Bluetooth RFCOMM socket. onCreate stores the status strings and a
 * main-looper handler in static fields, onStart asks to turn Bluetooth on, and the menu offers the
 * paired devices; picking one calls connect, which starts a reader thread. That thread opens the
 * socket and posts state, data and failure messages to the handler. handleMessage then sets the
 * subtitle, shows a toast or passes the bytes to receive, which displays them and saves them if
 * saving is on. send and write push bytes out on the caller's thread, gated by the shared
 * serialPortConnected flag.
 */
package com.raltavo.BluetoothSppController.Console;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raltavo.BluetoothSppController.Constants.Constants;
import com.raltavo.BluetoothSppController.Demo.CodeViews;
import com.raltavo.BluetoothSppController.ExportToCsv.ExportCSV;
import com.raltavo.BluetoothSppController.R;
import com.raltavo.BluetoothSppController.WriteToText.WriteToText;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Bluetooth serial (SPP) terminal; it has the drawer of CodeViews, whose onCreate wires it up.
 */
public class ConsoleActivity extends CodeViews implements Handler.Callback
{
    /**
     * The service record UUID that connect asks the remote device for when opening the RFCOMM
     * socket.
     */
    static final UUID SPP_UUID = UUID.fromString( "00001101-0000-1000-8000-00805F9B34FB" );
    /**
     * Request code passed with the storage permission request in onOptionsItemSelected.
     */
    static final int REQUEST_STORAGE = 3;

    // The connection, its reading thread and the handler of the screen now shown are static, so
    // that the connection outlives a change of screen.
    static BluetoothSocket socket;
    static Thread reader;
    /**
     * Replaced in each onCreate, so messages from a running reader thread reach whichever screen
     * was created last.
     */
    static Handler handler;

    BluetoothAdapter adapter;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Kept in static fields so the reader thread and the other screens use the localized
        // strings.
        Constants.MSG_NOT_CONNECTED = getString( R.string.not_connected );
        Constants.MSG_CONNECTING = getString( R.string.connecting );
        Constants.MSG_CONNECTED = getString( R.string.connected );
        // Restores the pending flag so a recreated screen does not ask again while the first
        // enable request is still open.
        if ( savedInstanceState != null )
        {
            Constants.pendingRequestEnableBt = savedInstanceState.getBoolean( Constants.SAVED_PENDING_REQUEST_ENABLE_BT );
        }
        handler = new Handler( Looper.getMainLooper(), this );
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Reads the static flag, so a new screen shows the state of a connection opened by an
        // earlier one.
        getSupportActionBar().setSubtitle( Constants.serialPortConnected ? Constants.MSG_CONNECTED : Constants.MSG_NOT_CONNECTED );
    }

    @Override
    protected void showContent ()
    {
        setContentView( R.layout.console );
        // receive is static and writes to these shared views, so they must point at the views of
        // the screen now shown.
        Constants.display = findViewById( R.id.display );
        Constants.editText = findViewById( R.id.edit );
        findViewById( R.id.send ).setOnClickListener( v -> send( Constants.editText.getText().toString() ) );
    }

    @Override
    protected void onStart ()
    {
        super.onStart();
        // The pending flag stops each further onStart from stacking another request while the
        // first is unanswered.
        if ( !adapter.isEnabled() && !Constants.pendingRequestEnableBt )
        {
            Constants.pendingRequestEnableBt = true;
            startActivityForResult( new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE ), Constants.REQUEST_ENABLE_BT );
        }
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        if ( requestCode == Constants.REQUEST_ENABLE_BT )
        {
            // Cleared whatever the answer, so a later onStart asks again if Bluetooth is still
            // off.
            Constants.pendingRequestEnableBt = false;
        }
    }

    @Override
    protected void onSaveInstanceState ( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        outState.putBoolean( Constants.SAVED_PENDING_REQUEST_ENABLE_BT, Constants.pendingRequestEnableBt );
    }

    @Override
    public boolean onCreateOptionsMenu ( Menu menu )
    {
        getMenuInflater().inflate( R.menu.console, menu );
        // The flags may be null, which counts as off.
        menu.findItem( R.id.save_text ).setChecked( Boolean.TRUE.equals( Constants.exporttotxt ) );
        menu.findItem( R.id.save_csv ).setChecked( Boolean.TRUE.equals( Constants.exporttocsv ) );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected ( MenuItem item )
    {
        int id = item.getItemId();
        if ( id == R.id.connect )
        {
            // Only bonded devices are offered; with none, the dialog shows an empty list.
            BluetoothDevice[] devices = adapter.getBondedDevices().toArray( new BluetoothDevice[ 0 ] );
            String[] names = new String[ devices.length ];
            for ( int i = 0; i < devices.length; i++ )
            {
                names[ i ] = devices[ i ].getName();
            }
            // which indexes the same array the names were built from, so the picked name and
            // device match.
            new AlertDialog.Builder( this ).setTitle( R.string.connect )
                    .setItems( names, ( dialog, which ) -> connect( devices[ which ] ) ).show();
        }
        else if ( id == R.id.save_text || id == R.id.save_csv )
        {
            if ( ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
            {
                // Android 6 and later grant it at run time; the item is switched on once it is.
                ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_STORAGE );
                // Returns without toggling, so the saving flags keep their values until the user
                // taps again with the permission granted.
                return true;
            }
            // The new state is the inverse of the item's checked mark.
            boolean on = !item.isChecked();
            item.setChecked( on );
            if ( id == R.id.save_csv )
            {
                Constants.exporttocsv = on;
            }
            else
            {
                Constants.exporttotxt = on;
                if ( on )
                {
                    // Only text saving has a start call here; the CSV file is started for each
                    // chunk inside receive.
                    WriteToText.WriteTextStart();
                }
            }
        }
        else
        {
            return super.onOptionsItemSelected( item );
        }
        return true;
    }

    void connect ( BluetoothDevice device )
    {
        getSupportActionBar().setSubtitle( Constants.MSG_CONNECTING );
        // Fetched on the main thread and captured by the lambda for use from the reader thread.
        String failed = getString( R.string.connection_failed );
        // The blocking connect and reads run on this thread; the screen learns of results only
        // through handler messages.
        reader = new Thread( () -> {
            try
            {
                socket = device.createRfcommSocketToServiceRecord( SPP_UUID );
                socket.connect();
                // Set before reading, so a later IOException (the link dropping) skips the failure
                // toast below.
                Constants.serialPortConnected = true;
                handler.obtainMessage( Constants.MESSAGE_STATE_CHANGE, Constants.MSG_CONNECTED ).sendToTarget();
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[ 1024 ];
                // read blocks until data arrives; the loop ends when read returns -1 at end of
                // stream or 0, and an IOException ends it through the catch.
                for ( int n; ( n = in.read( buffer ) ) > 0; )
                {
                    // The buffer is reused by the next read, so each message carries its own copy
                    // of just the n bytes read, such as 3 bytes for "OK\n".
                    handler.obtainMessage( Constants.MESSAGE_READ, Arrays.copyOf( buffer, n ) ).sendToTarget();
                }
            }
            catch ( IOException e )
            {
                // The toast is shown only when connecting itself failed, not when an established
                // link is lost.
                if ( !Constants.serialPortConnected )
                {
                    handler.obtainMessage( Constants.MESSAGE_TOAST, failed ).sendToTarget();
                }
            }
            // Reached after end of stream or an IOException, so the subtitle returns to not
            // connected when the thread stops.
            Constants.serialPortConnected = false;
            handler.obtainMessage( Constants.MESSAGE_STATE_CHANGE, Constants.MSG_NOT_CONNECTED ).sendToTarget();
        } );
        reader.start();
    }

    @Override
    public boolean handleMessage ( Message msg )
    {
        switch ( msg.what )
        {
            // The casts match the objects connect posts for each message kind.
            case Constants.MESSAGE_STATE_CHANGE: getSupportActionBar().setSubtitle( (String) msg.obj ); break;
            case Constants.MESSAGE_READ: receive( (byte[]) msg.obj ); break;
            case Constants.MESSAGE_TOAST: Toast.makeText( this, (String) msg.obj, Toast.LENGTH_LONG ).show();
        }
        // Every message counts as handled, unknown kinds included.
        return true;
    }

    /**
     * Shows a received chunk, as characters or hex, and saves it where saving is switched on.
     */
    static void receive ( byte[] data )
    {
        // Decoded with the platform default charset; chunks follow wherever read split the stream,
        // so a line may arrive in pieces.
        String text = new String( data );
        if ( Constants.mDisplayType == Constants.DISP_HEX )
        {
            text = "";
            for ( byte b : data )
            {
                // Two uppercase hex digits and a space per byte, so "OK\n" becomes "4F 4B 0A ".
                text += String.format( "%02X ", b );
            }
        }
        // Appended with no separator between chunks.
        Constants.display.append( text );
        if ( Boolean.TRUE.equals( Constants.exporttotxt ) )
        {
            // The saved text is the displayed form, so hex mode saves hex.
            WriteToText.hotwriting( text );
        }
        if ( Boolean.TRUE.equals( Constants.exporttocsv ) && ExportCSV.isExternalStorageReadable() )
        {
            // CSV saving needs readable external storage; each chunk is written as a one-field row
            // after the start call.
            ExportCSV.writeDataStart();
            ExportCSV.hotwriting( new String[]{ text } );
        }
    }

    /**
     * Sends the text followed by the line ending that Constants.mWriteLinefeedCode names.
     */
    void send ( String text )
    {
        // CR gives "\r", CRLF gives "\r\n", any other code "\n"; "a" with CR goes out as "a\r".
        String end = Constants.mWriteLinefeedCode == Constants.LINEFEED_CODE_CR ? "\r"
                : Constants.mWriteLinefeedCode == Constants.LINEFEED_CODE_CRLF ? "\r\n" : "\n";
        write( ( text + end ).getBytes() );
    }

    protected void write ( byte[] bytes )
    {
        // The guard checks the shared flag, not the socket; when it is false, the bytes are
        // dropped and a toast is shown.
        if ( !Constants.serialPortConnected )
        {
            Toast.makeText( this, Constants.MSG_NOT_CONNECTED, Toast.LENGTH_SHORT ).show();
            return;
        }
        try
        {
            // Runs on the calling thread, which for the send button and demo buttons is the main
            // thread.
            socket.getOutputStream().write( bytes );
        }
        catch ( IOException e )
        {
            // A write error is only printed; the connection flag and subtitle are left as they
            // are.
            e.printStackTrace();
        }
    }
}
