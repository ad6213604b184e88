/*
 * Implements Casino by returning the plugin's middle CasinoObject, which it looks up on the
 * running NCasino instance on every call.
 */
package wtf.n1zamu.casino.impl;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.casino.Casino;
import wtf.n1zamu.casino.dao.CasinoObject;

public class MiddleCasino implements Casino {

    @Override
    public CasinoObject getCasino() {
        return ((NCasino)NCasino.getPlugin(NCasino.class)).getMiddleCasino();
    }

}
