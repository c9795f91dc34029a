/*
 * Shows the title "Tron Faucet 4"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class tron_four extends CoinActivity {
    public tron_four() {
        super("Tron", 4);
    }
}
