package com.elvezo.tronfaucetking;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of one coin faucet, opened from its tile on MainActivity. Each coin screen class only
 * names its coin and number.
 */
public abstract class CoinActivity extends AppCompatActivity {
    private final String coin;
    private final int number;

    CoinActivity(String coin, int number) {
        this.coin = coin;
        this.number = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        ((TextView) findViewById(R.id.coin_name)).setText(coin + " Faucet " + number);
    }
}
