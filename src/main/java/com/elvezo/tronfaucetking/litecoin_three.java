/*
 * Shows the title "Litecoin Faucet 3"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class litecoin_three extends CoinActivity {
    public litecoin_three() {
        super("Litecoin", 3);
    }
}
