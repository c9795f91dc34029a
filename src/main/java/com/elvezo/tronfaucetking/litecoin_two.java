/*
 * Shows the title "Litecoin Faucet 2"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class litecoin_two extends CoinActivity {
    public litecoin_two() {
        super("Litecoin", 2);
    }
}
