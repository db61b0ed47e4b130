/*
 * Intermediate screen that shows a video title and a button that opens the player for that video.
 * It reads "videoId" and "imgtitle" from the starting intent, and the button passes the id on to
 * VideoActivity. When App's Banner2 setting is non-empty, it also tries an interstitial ad and up
 * to two banner ads. Each ad type is gated by its own flag field in App.
 */
package com.lanvidex.youtubeintegration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class middlepage extends Activity
{

    Button button;

    public LinearLayout adMobLayout;
    public LinearLayout adMobLayout1;

    public AdView adView;
    public AdView adView1;


private InterstitialAd interstitialAd;

    /**
     * Runs at construction, before onCreate, and relies on App.onCreate having already set the
     * shared instance.
     */
    ImageLoader imageLoader = App.getInstance().getImageLoader();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.middlepage);

        // An empty Banner2 skips all ads, the interstitial included. For example, with Banner2 ""
        // and Intersial2 set, no interstitial is requested.
        if(!"".equals(App.Banner2))
        {
             onRefresh();
             LoadAds();
        }


        TextView txt = findViewById(R.id.txtmsg);
        // The starting intent must carry extras with the keys "videoId" and "imgtitle".
        Bundle bundle = getIntent().getExtras();
        // Declared final so the click listener below can capture it.
        final String showVideo = bundle.getString("videoId");
        String imgtitle = bundle.getString("imgtitle");
        txt.setText(imgtitle);

        button = findViewById(R.id.PlayVideo);
        imageLoader = App.getInstance().getImageLoader();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), VideoActivity.class);

                intent.putExtra("videoId", showVideo);
                v.getContext().startActivity(intent);
            }
        });
    }



    public void LoadAds() {

        // Banners need a non-empty Banner2 and BFlag exactly "1". A flag of "0" or "true" shows no
        // banner.
        if (!"".equals(App.Banner2) && App.BFlag.equals("1"))
        {

            if (App.Banner2 != null)
            {
                adMobLayout = findViewById(R.id.main_adTopBanner);

                adView = new AdView(this);


                // A smart banner matches the screen width, with a height chosen by the ads
                // library.
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(App.Banner2);


                Bundle extras = new Bundle();

                extras.putString("max_ad_content_rating", "G");

                // Marks the request as child-directed for ad serving.
                AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();

                adMobLayout.addView(adView);

                adView.loadAd(adRequest);





                // The second banner is only reached inside the first banner's branch, so Banner3
                // never shows without Banner2.
                if (App.Banner3 != null)
                {
                    adMobLayout1 = findViewById(R.id.main_adTopBanner1);

                    adView1 = new AdView(this);
                    adView1.setAdSize(AdSize.SMART_BANNER);

                    adView1.setAdUnitId(App.Banner3);


                    Bundle extras1 = new Bundle();
                    extras1.putString("max_ad_content_rating", "G");


                    AdRequest adRequest1 = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();

                    adMobLayout1.addView(adView1);

                    adView1.loadAd(adRequest1);

                }
            }

        }
    }

public void onRefresh()
{
    // The interstitial needs a non-empty Intersial2 and OtherFlag exactly "1".
    if (!"".equals(App.Intersial2) && App.OtherFlag.equals("1"))
    {
        if (App.Intersial2 != null)
        {
            // Initializes the ads library with the remote AppID before this screen's first
            // interstitial request.
            MobileAds.initialize(this, App.AppID);

            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(App.Intersial2);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);

            // The listener shows the interstitial over this screen as soon as it finishes loading.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    }

                }

            });

        }
    }
}


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

    }
}
