/*
 * Shows the title "Tron Faucet 1"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class tron_one extends CoinActivity {
    public tron_one() {
        super("Tron", 1);
    }
}
