package se.pelnetra.bowhub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class UserManager {
    
    private final List<UUID> users;
    private final Set<UUID> cooldowns = new HashSet<>();
    private final List<String> enabledWorlds;

    private static final String[] strings;

    // Decodes the packed string table
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u000e';
        int offset = -1;
        while (true) {
            offset++;
            String value = fromCharArrayXor(toCharArrayXor(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
    }
    
    public UserManager(BowHub plugin) {
        this.users = new ArrayList<>();
        
        // Load enabled worlds
        enabledWorlds = plugin
        		.getConfigManager()
        		.getConfig(strings[1])
                .getStringList(strings[0]);
    }

    public boolean isInEnabledWorld(Entity entity) {
        return isEnabledWorld(entity.getWorld());
    }
    
    public boolean isEnabledWorld(World world) {
        return enabledWorlds.contains(world.getName());
    }

    public List<UUID> getUsers() {
        return users;
    }

    public boolean contains(Player player) {
        return users.contains(player.getUniqueId());
    }

    public boolean isActive(Entity entity) {
        return users.contains(entity.getUniqueId()) && isInEnabledWorld(entity);
    }

    public Set<UUID> getCooldowns() {
        return cooldowns;
    }
	
	private static char[] toCharArrayXor(String target) {
        		char[] chArr = target.toCharArray();
        		if (chArr.length < 2) {
            			chArr[0] ^= 0x77;
        		}
        		return chArr;
    	}

	private static String fromCharArrayXor(char[] chArr) {
				for (int i = 0, len = chArr.length; i < len; i++) {
            			switch (i % 7) {
                			case 0:  chArr[i] ^= 0x35; break;
                			case 1:  chArr[i] ^= 0x01; break;
                 			case 2:  chArr[i] ^= 0x18; break;
                			case 3:  chArr[i] ^= 0x07; break;
                			case 4:  chArr[i] ^= 0x42; break;
                			case 5:  chArr[i] ^= 0x61; break;
                			default: chArr[i] ^= 0x77; break;
            			}
		}
		return new String(chArr).intern();
	}
}
