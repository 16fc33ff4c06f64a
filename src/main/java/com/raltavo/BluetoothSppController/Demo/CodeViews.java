/*
 * Shows the example motor sketch from Code in a syntax-coloured code viewer, inside a screen with
 * a toolbar and a navigation drawer. onCreate first builds the layout through showContent, then
 * attaches the toolbar and drawer toggle to views in that layout, and registers the activity as
 * the drawer's item listener. Picking a drawer item starts another screen or a plain-text share
 * intent, and the drawer is closed afterwards.
 */
package com.raltavo.BluetoothSppController.Demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.raltavo.BluetoothSppController.About;
import com.raltavo.BluetoothSppController.Console.ConsoleActivity;
import com.raltavo.BluetoothSppController.MoreAppsActivity;
import com.raltavo.BluetoothSppController.R;

import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

public class CodeViews extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    CodeView codeView;
    public NavigationView navigationView;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Must run before the findViewById calls below, since those views only exist once
        // showContent has set the layout; called earlier, the lookups would return null.
        showContent();

        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        DrawerLayout drawer = findViewById( R.id.drawer_layout );
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close );
        drawer.setDrawerListener( toggle );
        // Aligns the toolbar's drawer icon with whether the drawer is currently open.
        toggle.syncState();

        navigationView = findViewById( R.id.nav_view );
        navigationView.setNavigationItemSelectedListener( this );
    }

    /**
     * Sets and fills the layout, which holds the toolbar and drawer that onCreate wires up next.
     */
    protected void showContent ()
    {
        setContentView( R.layout.code_main );

        Intent intent = getIntent();
        // Index into the viewer's theme list, 0 when the launching intent carries no "theme"
        // extra; a value outside the list's range throws when it is indexed below.
        int theme = intent.getIntExtra( "theme", 0 );

        codeView = findViewById( R.id.codeview );
        codeView.setTheme( CodeViewTheme.listThemes()[theme] );
        codeView.fillColor();
        codeView.showCode( Code.CODEs );
    }

    @Override
    public boolean onNavigationItemSelected ( MenuItem item )
    {


        int id = item.getItemId();


        if ( id == R.id.bluetoothconsole )
        {
            startActivity( new Intent( this, ConsoleActivity.class ) );
            // Finishing here replaces this screen rather than stacking it, so Back does not return
            // to the code view.
            finish();
        }
        else if ( id == R.id.demoproject )
        {
            startActivity( new Intent( this, DemoActivity.class ) );
            finish();
        }
        else if ( id == R.id.cccc )
        {

            // Starts a fresh copy of this same screen without finishing, so the current one stays
            // underneath on the back stack.
            startActivity( new Intent( this, CodeViews.class ) );

        }
        else if ( id == R.id.ccccpdf )
        {

            startActivity( new Intent( this, ProjectPdf.class ) );

        }
        else if ( id == R.id.nav_share )
        {
            final Snackbar snackbar = Snackbar.make( navigationView, "Share App With your Friends ", Snackbar.LENGTH_LONG );
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor( ContextCompat.getColor( this, R.color.confirm ) );
            snackbar.show();

            Intent sendIntent = new Intent( Intent.ACTION_SEND );
            sendIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            sendIntent.setType( "text/plain" );
            // The link is built from this app's package name, so it follows whatever package the
            // app is installed under.
            sendIntent.putExtra( Intent.EXTRA_TEXT, "You can download Bluetooth Terminal app from this link! http://play.google.com/store/apps/details?id=" + getPackageName() );
            startActivity( sendIntent );

        }
        else if ( id == R.id.our_apps )
        {
            Intent intent = new Intent( this, MoreAppsActivity.class );
            intent.putExtra( "package", getPackageName() );
            startActivity( intent );

        }
        else if ( id == R.id.nav_about )
        {
            startActivity( new Intent( getApplicationContext(), About.class ) );
        }

        // Runs after every branch, including an item that matches none, so the drawer always
        // closes; returning true marks the item as handled.
        DrawerLayout drawer = findViewById( R.id.drawer_layout );
        drawer.closeDrawer( GravityCompat.START );
        return true;
    }
}
