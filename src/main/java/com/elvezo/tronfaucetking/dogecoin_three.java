/*
 * Shows the title "Dogecoin Faucet 3"; CoinActivity builds the rest of the screen.
 */
package com.elvezo.tronfaucetking;

public class dogecoin_three extends CoinActivity {
    public dogecoin_three() {
        super("Dogecoin", 3);
    }
}
