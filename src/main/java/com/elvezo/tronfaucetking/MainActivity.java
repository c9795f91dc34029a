/*
 * Main menu screen: onCreate binds the views and navigation drawer, initializes Unity Ads, loads a
 * 320x50 banner, schedules the interstitial load and, on the first visit in the process, runs a
 * 9-second countdown. Button_Action and onNavigationItemSelected both do nothing until that
 * countdown has set the static isTimerShown flag. Coin entries go through AdsUnity.showInterAd, so
 * an interstitial is shown before the coin screen opens when one has loaded. Drawer items open
 * rating, share and feedback flows, and the back key asks for confirmation before leaving.
 */
package com.elvezo.tronfaucetking;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it outlives this activity instance; once the countdown finishes, later onCreate
     * calls in the same process skip it and enable input at once.
     */
    static boolean isTimerShown;
    ImageView rateImage, shareImage, dogeImageOne, dogeImageTwo, dogeImageThree, dogeImageFour,
            ltcImageOne, ltcImageTwo, ltcImageThree, ltcImageFour, tronImageOne, tronImageTwo, tronImageThree, tronImageFour, imageView4, imageView5;
    TextView txtWait;
    RelativeLayout rateusLayout, shareusLayout, dogecoinOneLayout, dogecoinTwoLayout,
            dogecoinThreeLayout, dogecoinFourLayout, relativeLayout7, litecoinOneLayout, litecoinTwoLayout,
            litecoinThreeLayout, litecoinFourLayout, tronOneLayout, tronTwoLayout,
            tronThreeLayout, tronFourLayout;

    /**
     * Container that receives the BannerView created in onCreate.
     */
    private LinearLayout banneradunity;
    /**
     * Passed to UnityAds.initialize; BANNER_ID names the banner placement and Interstitial_Id the
     * placement passed to AdsUnity.loadInterAd.
     */
    private String GAMEID = "YOUR_UNITY_GAME_ID";
    private String BANNER_ID = "banner";
    private String Interstitial_Id = "video";
    private boolean test = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        rateImage = findViewById(R.id.rate);
        shareImage = findViewById(R.id.share);

        dogeImageOne = findViewById(R.id.dogeimg_one);
        dogeImageTwo = findViewById(R.id.dogeimg_two);
        dogeImageThree = findViewById(R.id.dogeimg_three);
        dogeImageFour = findViewById(R.id.dogeimg_four);

        ltcImageOne = findViewById(R.id.ltcimg_one);
        ltcImageTwo = findViewById(R.id.ltcimg_two);
        ltcImageThree = findViewById(R.id.ltcimg_three);
        ltcImageFour = findViewById(R.id.ltcimg_four);

        tronImageOne = findViewById(R.id.tronimg_one);
        tronImageTwo = findViewById(R.id.tronimg_two);
        tronImageThree = findViewById(R.id.tronimg_three);
        tronImageFour = findViewById(R.id.tronimg_four);


        rateusLayout = findViewById(R.id.rateus);
        shareusLayout = findViewById(R.id.shareus);
        dogecoinOneLayout = findViewById(R.id.dogecoin_one);
        dogecoinTwoLayout = findViewById(R.id.dogecoin_two);

        litecoinOneLayout = findViewById(R.id.litecoin_one);
        litecoinTwoLayout = findViewById(R.id.litecoin_two);
        litecoinThreeLayout = findViewById(R.id.litecoin_three);
        litecoinFourLayout = findViewById(R.id.litecoin_four);

        tronOneLayout = findViewById(R.id.tron_one);
        tronTwoLayout = findViewById(R.id.tron_two);
        tronThreeLayout = findViewById(R.id.tron_three);
        tronFourLayout = findViewById(R.id.tron_four);

        dogecoinThreeLayout = findViewById(R.id.dogecoin_three);
        dogecoinFourLayout = findViewById(R.id.dogecoin_four);

        banneradunity = findViewById(R.id.bannerad_layout);
        txtWait = findViewById(R.id.txtWait);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The SDK is initialized before the banner is built and before loadInterstitialad checks
        // UnityAds.isInitialized.
        UnityAds.initialize(this, GAMEID);
        BannerView bannerView = new BannerView(this, BANNER_ID, new UnityBannerSize(320, 50));
        bannerView.load();
        // bannerListener is a field initializer, so it is already non-null when onCreate runs and
        // this call is made.
        bannerView.setListener(bannerListener);
        banneradunity.addView(bannerView);
        loadInterstitialad();

        // Navigation and buttons stay disabled until this countdown has finished once
        if (!isTimerShown) {
            txtWait.setVisibility(View.VISIBLE);
            // Counts 9000 ms in 1000 ms steps; onTick divides by 1000 with integer division, so
            // 8400 ms remaining is shown as 8.
            new CountDownTimer(9000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    txtWait.setText("Please Wait " + millisUntilFinished / 1000 + " Second");
                }

                @Override
                public void onFinish() {
                    // From here on, Button_Action and onNavigationItemSelected act on input.
                    isTimerShown = true;
                    txtWait.setVisibility(View.GONE);
                }
            }.start();
        } else {
            txtWait.setVisibility(View.GONE);
        }

    }

    /**
     * If initialization has not finished, the load is retried once after 5000 ms; that delayed
     * load runs whether or not initialization has finished by then.
     */
    private void loadInterstitialad() {
        if (UnityAds.isInitialized()) {
            AdsUnity.loadInterAd(Interstitial_Id);
        } else {
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // so the Runnable runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdsUnity.loadInterAd(Interstitial_Id);
                }
            }, 5000);
        }

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only when it is closed does back show the exit
        // confirmation.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            // setCancelable(false) means the dialog closes only through Yes or No, not by tapping
            // outside or pressing back.
            builder.setMessage("Are you sure you want to Exit?").setTitle("Exit").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Calls the superclass back handling rather than this override, which
                            // would just reopen the dialog; the default handling finishes the
                            // activity.
                            MainActivity.super.onBackPressed();
                        }
                    }
            ).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning false before the countdown ends leaves the item unselected and the drawer
        // open.
        if (!isTimerShown)
            return false;


        if (id == R.id.nav_rate) {
            Showratedialog();
        } else if (id == R.id.nav_share) {
            Intent shareintent;
            try {
                shareintent = new Intent();
                shareintent.setAction(Intent.ACTION_SEND);
                // Plain-text share of the store link for this package, shown through a chooser;
                // any exception is only printed.
                shareintent.putExtra(Intent.EXTRA_TEXT, "Free Dogecoin & All Crypto Faucet \n Download Now..- https://play.google.com/store/apps/details?id=" + getPackageName());
                shareintent.setType("text/plain");
                shareintent = Intent.createChooser(shareintent, "Share using...");
                startActivity(shareintent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.feed_back) {
            showfeedbackdialog(MainActivity.this);
        }
        // Reached for every item that passes the timer check, including ids matched by none of the
        // branches.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Writes the launcher icon to Share.png in the public Pictures folder and shares it as a file
     * URI with the store link. A failed write is only printed, and the share intent is still sent.
     */
    private void sharenavbutton() {
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

        String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Share.png";
        File file = new File(imagePath);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URI is built from the file path whether or not the write above succeeded.
        Uri myUri = Uri.parse("file://" + file.getPath());

        Intent shareintent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK is set on the inner send intent that the chooser wraps.
        shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareintent.putExtra(Intent.EXTRA_STREAM, myUri);
        shareintent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_text)+" https://play.google.com/store/apps/details?id=" + getPackageName() + System.getProperty("line.separator"));
        shareintent.setType("image/png");
        startActivity(Intent.createChooser(shareintent, "Share using"));
    }

    /**
     * Rating dialog: a rating of 4 or more opens the store page and dismisses; a rating of 0 shows
     * an error toast. Ratings in between, such as 2.5, match neither branch, so the dialog stays
     * open with no message.
     */
    private void Showratedialog() {
        android.app.AlertDialog.Builder alert_dialog_builder = new android.app.AlertDialog.Builder(this);
        View sub_view = LayoutInflater.from(this).inflate(R.layout.dialog_rating, null);
        alert_dialog_builder.setView(sub_view);
        final RatingBar rating_bar = sub_view.findViewById(R.id.rating_bar);
        TextView btn_submit = sub_view.findViewById(R.id.btn_submit);
        TextView btn_no = sub_view.findViewById(R.id.tv_no);

        final android.app.AlertDialog alert_dialog = alert_dialog_builder.create();
        // Clears the window background so the inflated layout's own background shows instead of
        // the default dialog frame.
        alert_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert_dialog.show();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rating_bar.getRating() >= 4) {
                    try {
                        Intent rateintent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(rateintent);

                    } catch (ActivityNotFoundException e) {
                        Intent webRateIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(webRateIntent);
                    }
                    alert_dialog.dismiss();
                } else if (rating_bar.getRating() <= 0) {
                    Toast.makeText(MainActivity.this, getString(R.string.rateerrmsg), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_dialog.dismiss();
            }
        });
    }

    /**
     * Feedback dialog built on the given activity: Submit with any non-empty text dismisses the
     * dialog and hands the text to sendFeedbackFromUser, and empty text shows a toast and keeps it
     * open.
     */
    private void showfeedbackdialog(final MainActivity activity) {

        AlertDialog.Builder alert_dialog_builder = new AlertDialog.Builder(activity);
        View sub_view = LayoutInflater.from(activity).inflate(R.layout.dialiog_feedback, null);
        alert_dialog_builder.setView(sub_view);
        final EditText edt_feedback = sub_view.findViewById(R.id.edt_feedback);
        TextView btn_submit = sub_view.findViewById(R.id.btn_submit);
        TextView btn_cancel = sub_view.findViewById(R.id.btn_cancel);

        final AlertDialog alert_dialog = alert_dialog_builder.create();
        alert_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert_dialog.show();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // TextUtils.isEmpty checks only length, so text made only of spaces counts as
                // non-empty and is sent.
                if (!TextUtils.isEmpty(edt_feedback.getText().toString())) {

                    alert_dialog.dismiss();
                    sendFeedbackFromUser(activity, edt_feedback.getText().toString());

                } else
                    Toast.makeText(activity, activity.getString(R.string.empty_feedback), Toast.LENGTH_SHORT).show();

            }
        });

    }

    private static void sendFeedbackFromUser(Activity activity, String userFeedback) {
        // Builds a mailto URI with the address from resources, an empty cc, the app name as
        // subject and the feedback as body; Uri.encode escapes characters such as & or spaces so
        // the feedback cannot break the query string.
        String url = "mailto:" + activity.getString(R.string.feedback_mail) + "?cc=" + "&subject=" + Uri.encode(activity.getString(R.string.app_name)) + "&body=" + Uri.encode(userFeedback);
        // ACTION_SENDTO with a mailto URI is matched only by apps that handle mailto links.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(url));
        try {
            activity.startActivity(emailIntent);
        } catch (ActivityNotFoundException ex) {
            // No mail app installed; the user is told the feedback was not sent
            Toast.makeText(activity, activity.getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the clicked view and dispatches on its id; nothing happens before the countdown ends.
     * Rate and share act directly without an ad. Each coin entry passes a new intent for its
     * screen with finish false, so MainActivity stays open beneath the coin screen, whether that
     * screen opens after the ad or immediately when none has loaded.
     */
    public void Button_Action(View view) {
        if (!isTimerShown)
            return;

        switch (view.getId()) {
            case R.id.rateus:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goMarket);
                }
                break;
            case R.id.shareus:

                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Free Dogecoin & All Crypto Faucet \n Download Now..:- https://play.google.com/store/apps/details?id="+getPackageName());
                    shareIntent.setType("text/plain");
                    shareIntent = Intent.createChooser(shareIntent, "Share using...");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Layouts with no matching case are ignored by the switch.
            case R.id.dogecoin_one:
                AdsUnity.showInterAd(this, new Intent(this, dogecoin_one.class), false);
                break;
            case R.id.dogecoin_two:
                AdsUnity.showInterAd(this, new Intent(this, dogecoin_two.class), false);
                break;
            case R.id.dogecoin_three:
                AdsUnity.showInterAd(this, new Intent(this, dogecoin_three.class), false);
                break;
            case R.id.dogecoin_four:
                AdsUnity.showInterAd(this, new Intent(this, dogecoin_four.class), false);
                break;
            case R.id.litecoin_one:
                AdsUnity.showInterAd(this, new Intent(this, litecoin_one.class), false);
                break;
            case R.id.litecoin_two:
                AdsUnity.showInterAd(this, new Intent(this, litecoin_two.class), false);
                break;
            case R.id.litecoin_three:
                AdsUnity.showInterAd(this, new Intent(this, litecoin_three.class), false);
                break;
            case R.id.litecoin_four:
                AdsUnity.showInterAd(this, new Intent(this, litecoin_four.class), false);
                break;
            case R.id.tron_one:
                AdsUnity.showInterAd(this, new Intent(this, tron_one.class), false);
                break;
            case R.id.tron_two:
                AdsUnity.showInterAd(this, new Intent(this, tron_two.class), false);
                break;
            case R.id.tron_three:
                AdsUnity.showInterAd(this, new Intent(this, tron_three.class), false);
                break;
            case R.id.tron_four:
                AdsUnity.showInterAd(this, new Intent(this, tron_four.class), false);
                break;
        }

    }

    /**
     * Logs banner events only; none of the callbacks change state or retry a failed load.
     */
    private BannerView.IListener bannerListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerView) {
            Log.v("UnityAdsExample", "onBannerLoaded: " + bannerView.getPlacementId());
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
            Log.v("UnityAdsExample", "onBannerClick: " + bannerView.getPlacementId());
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            Log.e("UnityAdsExample", "Unity Ads failed to load banner for " + bannerView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            Log.v("UnityAdsExample", "onBannerLeftApplication: " + bannerView.getPlacementId());
        }

        @Override
        public void onBannerShown(BannerView bannerView) {
        }
    };

}
