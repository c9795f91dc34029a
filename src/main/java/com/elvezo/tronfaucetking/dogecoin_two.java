/*
 * Shows the title "Dogecoin Faucet 2"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class dogecoin_two extends CoinActivity {
    public dogecoin_two() {
        super("Dogecoin", 2);
    }
}
