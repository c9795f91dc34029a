/*
 * Shows the title "Litecoin Faucet 4"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class litecoin_four extends CoinActivity {
    public litecoin_four() {
        super("Litecoin", 4);
    }
}
