package se.pelnetra.bowhub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemMetaHelper implements ItemHandler {

  private Method metaMethod;
  private Method flagMethod;

  public ItemMetaHelper() {
    try {
      metaMethod = ReflectionUtil
          .getMethod(ItemMeta.class, strings[0], new Class[0]);
      flagMethod = ReflectionUtil.getMethod(Class.forName(strings[2]), strings[1],
          new Class[]{boolean.class});
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setUnbreakable(ItemStack stack) {
    try {
      ItemMeta itemMeta = stack.getItemMeta();
      Object flagTarget = metaMethod.invoke(itemMeta);
      flagMethod.invoke(flagTarget, true);
      stack.setItemMeta(itemMeta);
    } catch (IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setCustomModelData(ItemStack stack, int customModelData) {
    ItemMeta itemMeta = stack.getItemMeta();
    itemMeta.setCustomModelData(customModelData);
    stack.setItemMeta(itemMeta);
  }

  private static final String[] strings;

  // Unpacks the string table
  static {
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\u0006';
    int offset = -1;
    while (true) {
      offset++;
      String value = decode(unmask(packed.substring(offset, offset + partLength)));
      decoded[count++] = value;
      if ((offset += partLength) >= packedLength) {
        break;
      }
      partLength = packed.charAt(offset);
    }
    strings = decoded;
  }

  private static char[] unmask(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x7b;
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 7) {
        case 0:
          key = 97;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 87;
          break;
        case 4:
          key = 8;
          break;
        case 5:
          key = 38;
          break;
        default:
          key = 123;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
