/*
 * Shows the title "Tron Faucet 3"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class tron_three extends CoinActivity {
    public tron_three() {
        super("Tron", 3);
    }
}
