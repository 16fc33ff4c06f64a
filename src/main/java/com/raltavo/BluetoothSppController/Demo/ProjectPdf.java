/*
 * Copies the PDF asset into the cache directory and opens it in another app through a FileProvider
 * URI, then finishes, as this screen shows nothing of its own.
 */
package com.raltavo.BluetoothSppController.Demo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the project's PDF from the assets in the phone's PDF viewer, then finishes.
 */
public class ProjectPdf extends AppCompatActivity
{
    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // FileProvider serves files, so the asset is first copied to a real file, overwriting any
        // earlier copy.
        File pdf = new File( getCacheDir(), "project.pdf" );
        try ( InputStream in = getAssets().open( "project.pdf" ); OutputStream out = new FileOutputStream( pdf ) )
        {
            byte[] buffer = new byte[ 4096 ];
            for ( int n; ( n = in.read( buffer ) ) > 0; )
            {
                out.write( buffer, 0, n );
            }
        }
        catch ( IOException e )
        {
            // A copy error is only printed; the viewer is started anyway.
            e.printStackTrace();
        }
        // The authority must match the FileProvider declared for this package.
        Uri uri = FileProvider.getUriForFile( this, getPackageName() + ".fileprovider", pdf );
        Intent intent = new Intent( Intent.ACTION_VIEW ).setDataAndType( uri, "application/pdf" );
        // Lets the receiving viewer read this one URI without any storage permission of its own.
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        startActivity( intent );
        finish();
    }
}
