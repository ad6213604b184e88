// Stand-in for the ZNPCsPlus API: how a player interacts with an NPC.
package lol.pyr.znpcsplus.api.interaction;

public enum InteractionType {
    RIGHT_CLICK
}
