/*
 * Builds one fixed ItemStack for a menu slot: material, amount and metadata, display name, lore,
 * optional hidden flags and custom model data, then makes it unbreakable and gives bows Infinity
 * I. getItemStack returns that same stack on each call.
 */
package se.pelnetra.bowhub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuItem {
   private final int slot;
   private final String displayName;
   private final ItemStack itemStack;

   public MenuItem(Material material, int amount, short metadata, int slot, String displayName, List lore, int customModelData, boolean hideFlags) {
      this.slot = slot;
      this.displayName = displayName;
      this.itemStack = new ItemStack(material, amount, metadata);
      ItemMeta itemMeta = this.itemStack.getItemMeta();
      itemMeta.setDisplayName(displayName);
      // Null or empty lore leaves the lore unset; each line is colour-translated with '&', e.g.
      // "&aReady" turns green, while the display name is set untranslated.
      if (lore != null && !lore.isEmpty()) {
         List colouredLore = new ArrayList();
         Iterator loreIterator = lore.iterator();

         while(loreIterator.hasNext()) {
            String string = (String)loreIterator.next();
            colouredLore.add(ChatColor.translateAlternateColorCodes('&', string));
         }

         itemMeta.setLore(colouredLore);
      }

      if (hideFlags) {
         itemMeta.addItemFlags(ItemFlag.values());
      }

      this.itemStack.setItemMeta(itemMeta);
      // -1 means no custom model data is applied.
      if (customModelData != -1) {
         ItemGlowHelper.setCustomModelData(this.itemStack, customModelData);
      }

      ItemGlowHelper.setUnbreakable(this.itemStack);
      if (this.itemStack.getType() == Material.BOW) {
         this.itemStack.addEnchantment(Enchantment.ARROW_INFINITE, 1);
      }

   }

   public int getSlot() {
      return this.slot;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public ItemStack getItemStack() {
      return this.itemStack;
   }
}
