/*
 * Detects the running Minecraft version once at class load by finding the first MinecraftVersion
 * whose tag appears in Bukkit's version string, and compares versions by enum declaration order.
 */
package se.pelnetra.bowhub;

import org.bukkit.Bukkit;

public class ServerVersion {
   /**
    * Public and not final, so other code can reassign it; every check reads it directly.
    */
   public static MinecraftVersion currentVersion;

   public static boolean isNewerThan(MinecraftVersion version) {
      // Ordinal order stands for version order, e.g. isNewerThan(v1_13) is true only when the
      // current constant is declared after v1_13.
      return currentVersion.ordinal() > version.ordinal();
   }

   public static boolean isAtLeast(MinecraftVersion version) {
      return currentVersion.ordinal() >= version.ordinal();
   }

   public static boolean isBefore(MinecraftVersion version) {
      return currentVersion.ordinal() < version.ordinal();
   }

   public static boolean isAtMost(MinecraftVersion version) {
      return currentVersion.ordinal() <= version.ordinal();
   }

   public static boolean isExactly(MinecraftVersion version) {
      return currentVersion.ordinal() == version.ordinal();
   }

   /**
    * Linear scan; an empty array gives false.
    */
   public static boolean isAnyOf(MinecraftVersion[] versions) {
      for (MinecraftVersion version : versions) {
         if (currentVersion.ordinal() == version.ordinal()) {
            return true;
         }
      }

      return false;
   }

   static {
      String versionString = Bukkit.getServer().getBukkitVersion();
      MinecraftVersion[] versions = MinecraftVersion.values();
      int count = versions.length;
      int index = 0;

      while(true) {
         if (index < count) {
            MinecraftVersion version = versions[index];
            // A substring test, so the first tag in declaration order contained anywhere in the
            // string wins, even if a later tag would match more of it.
            if (!versionString.contains(version.getTag())) {
               ++index;
               continue;
            }

            currentVersion = version;
         }

         // Unknown versions fall back to the last declared one
         if (currentVersion == null) {
            currentVersion = MinecraftVersion.values()[MinecraftVersion.values().length - 1];
         }

         break;
      }
   }
}
