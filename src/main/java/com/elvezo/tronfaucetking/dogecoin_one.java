/*
 * Shows the title "Dogecoin Faucet 1"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class dogecoin_one extends CoinActivity {
    public dogecoin_one() {
        super("Dogecoin", 1);
    }
}
