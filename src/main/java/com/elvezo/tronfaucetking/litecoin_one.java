/*
 * Shows the title "Litecoin Faucet 1"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class litecoin_one extends CoinActivity {
    public litecoin_one() {
        super("Litecoin", 1);
    }
}
