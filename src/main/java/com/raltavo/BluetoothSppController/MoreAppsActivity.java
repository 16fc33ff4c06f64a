package com.raltavo.BluetoothSppController;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the store page of the app whose package the "package" extra names, then finishes.
 */
public class MoreAppsActivity extends AppCompatActivity
{
    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // A missing extra puts "null" after id=; "com.example.app" gives
        // "details?id=com.example.app".
        String link = "http://play.google.com/store/apps/details?id=" + getIntent().getStringExtra( "package" );
        startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( link ) ) );
        finish();
    }
}
