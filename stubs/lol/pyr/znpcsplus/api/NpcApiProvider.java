// Stand-in for the ZNPCsPlus API: the API of the running stand-in server (null without ZNPCsPlus).
package lol.pyr.znpcsplus.api;

public final class NpcApiProvider {

    private static NpcApi api;

    private NpcApiProvider() {
    }

    public static NpcApi get() {
        return api;
    }

    public static void register(NpcApi api) {
        NpcApiProvider.api = api;
    }
}
