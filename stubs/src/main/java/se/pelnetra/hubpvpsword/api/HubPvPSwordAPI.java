// Stand-in for the PvP sword plug-in's API (se.pelnetra.hubpvpsword.api.HubPvPSwordAPI), which is not
// here: on the stand-in server no player can enter PvP mode.
package se.pelnetra.hubpvpsword.api;

import org.bukkit.entity.Player;

public final class HubPvPSwordAPI {

    private HubPvPSwordAPI() {
    }

    public static boolean isInPvPMode(Player player) {
        return false;
    }
}
