/*
 * Shows the title "Tron Faucet 2"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class tron_two extends CoinActivity {
    public tron_two() {
        super("Tron", 2);
    }
}
