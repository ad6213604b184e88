/*
 * Uses the default enabled check, looking for the PlaceholderAPI plugin.
 */
package wtf.n1zamu.hook.impl;

import wtf.n1zamu.hook.Hook;

public class PAPIHook implements Hook {

    @Override
    public String getName() {
        return "PlaceholderAPI";
    }

}
