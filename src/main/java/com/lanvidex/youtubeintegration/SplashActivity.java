/*
 * Splash screen that reloads the same remote settings as App each time it is created, then moves
 * on to the channel list. With a connection, it sends the settings request, and onTaskCompleted
 * copies the values into App's static fields. It then waits two seconds on a background thread
 * before starting ChannelActivity and finishing itself. Without a connection, a dialog offers the
 * system settings, and either button closes the app's task. A parse failure or a failed request
 * shows a toast and leaves the splash on screen.
 */
package com.lanvidex.youtubeintegration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements AsyncTaskCompleteListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashfile);

        // The request is sent only when a connection is found. Otherwise the user gets the dialog,
        // and no settings are loaded.
        if (App.isNetworkAvailable(SplashActivity.this))
        {
            Map<String, String> params = new HashMap<>();
            params.put(App.URL, App.APIURL);
            // Uses service code 1, the only code onTaskCompleted acts on.
            new HttpRequester(SplashActivity.this, params, 1, true, SplashActivity.this);
        }
        else
            {
                showNetDisabledAlertToUser(SplashActivity.this);
            }
    }

    public void showNetDisabledAlertToUser(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL);
        alertDialogBuilder.setMessage("Please start internet connection and restart app.")
                .setTitle("No Internet Connection")
                .setPositiveButton(" Enable Internet ",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent dialogIntent = new Intent(Settings.ACTION_SETTINGS);
                                // The method takes a plain Context, and this flag lets the
                                // settings screen start even when that context is not an Activity.
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(dialogIntent);
                                // Closes this activity and those below it in the task that share
                                // its affinity, so the user returns to a fresh start, as the
                                // dialog message asks.
                                SplashActivity.this.finishAffinity();
                            }
                        });
        alertDialogBuilder.setNegativeButton(" Cancel ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel also closes the app, because nothing can load without the settings.
                SplashActivity.this.finishAffinity();
            }
        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();

    }



    @Override
    public void onTaskCompleted(String response, int serviceCode) {

        switch (serviceCode) {
            case 1:
                try {

                    // All values are read before any App field is written, so a missing key leaves
                    // every field unchanged.
                    JSONObject catObj = new JSONObject(response);


                    String strAppID = catObj.getString("AppID");
                    String strBanner1 = catObj.getString("Banner1");
                    String strBanner2 = catObj.getString("Banner2");
                    String strBanner3 = catObj.getString("Banner3");
                    String strBanner4 = catObj.getString("Banner4");
                    String strBanner5 = catObj.getString("Banner5");
                    String strIntersial1 = catObj.getString("Intersial1");
                    String strIntersial2 = catObj.getString("Intersial2");
                    String strIFlag = catObj.getString("IFlag");
                    String strBFlag = catObj.getString("BFlag");
                    String strOtherFlag = catObj.getString("OtherFlag");
                    String strURL1 = catObj.getString("URL1");
                    String strURL2 = catObj.getString("URL2");
                    String strURL3 = catObj.getString("URL3");
                    String strURL4 = catObj.getString("URL4");

                    // Overwrites what App.onCreate may already have stored. When both requests are
                    // running, the later answer decides the values.
                    App.AppID= strAppID;
                    App.Banner1= strBanner1;
                    App.Banner2= strBanner2;
                    App.Banner3= strBanner3;
                    App.Banner4= strBanner4;
                    App.Banner5= strBanner5;
                    App.Intersial1= strIntersial1;
                    App.Intersial2= strIntersial2;
                    App.IFlag= strIFlag;
                    App.BFlag= strBFlag;
                    App.OtherFlag= strOtherFlag;
                    App.URL1=strURL1;
                    App.URL2=strURL2;
                    App.URL3=strURL3;
                    App.URL4=strURL4;


                    // Show the splash for two seconds, then open the channel list
                    Thread myThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Sleeping on this separate thread keeps the splash responsive
                                // during the two-second delay.
                                sleep(2000);
                                Intent homeIntent = new Intent(getApplicationContext(), ChannelActivity.class);
                                startActivity(homeIntent);
                                // Finishing removes the splash from the back stack, so Back from
                                // the channel list does not return to it.
                                SplashActivity.this.finish();
                            } catch (InterruptedException e) {
                                // If interrupted, the thread neither navigates nor finishes, and
                                // the splash stays.
                                e.printStackTrace();
                            }
                        }
                    };
                    myThread.start();


                } catch (JSONException e)
                {
                    // A malformed answer keeps the splash screen, as a failed request does.
                    e.printStackTrace();
                    onError();
                }


                break;
            default:
                break;
        }
    }

    /**
     * A failed request keeps the splash screen, with a message.
     */
    @Override
    public void onError() {
        // Only a message is shown; the activity stays open and no navigation happens.
        Toast.makeText(this, "Could not load the settings. Please try again later.", Toast.LENGTH_LONG).show();
    }
}
