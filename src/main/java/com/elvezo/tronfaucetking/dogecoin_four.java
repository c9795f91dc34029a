/*
 * Shows the title "Dogecoin Faucet 4"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class dogecoin_four extends CoinActivity {
    public dogecoin_four() {
        super("Dogecoin", 4);
    }
}
