/*
 * Implements the ItemHandler operations through reflection: the constructor resolves two methods
 * once, and setUnbreakable chains them on an item's meta to set a boolean flag to true. Setting
 * custom model data does nothing here.
 */
package se.pelnetra.bowhub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReflectiveItemHandler implements ItemHandler {

    public ReflectiveItemHandler() {
        try {
            // With an empty argument array, ReflectionUtil.getMethod matches by name only and
            // returns the first public method with that name.
            metaMethod = ReflectionUtil.getMethod(ItemMeta.class, strings[1], new Class[0]);
            // This lookup needs exactly one boolean parameter, compared by identity against each
            // candidate's parameter types. If the class named in the table cannot be found, the
            // stack trace is printed and flagMethod is left unset.
            flagMethod = ReflectionUtil.getMethod(Class.forName(strings[0]), strings[2], new Class[]{boolean.class});
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setUnbreakable(ItemStack itemStack) {
        try {
            ItemMeta itemMeta = itemStack.getItemMeta();
            // The first method's result is the object that the boolean setter is called on.
            Object flagTarget = metaMethod.invoke(itemMeta);
            flagMethod.invoke(flagTarget, true);
            // Bukkit hands out a copy of the meta, so the change only reaches the stack once the
            // meta is set back.
            itemStack.setItemMeta(itemMeta);
        } catch (IllegalAccessException | InvocationTargetException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setCustomModelData(ItemStack itemStack, int customModelData) {
        // Nothing to do here
    }

    private Method metaMethod;
    private Method flagMethod;
    private static final String[] strings;

    // Decode the encoded string table
    static {
        String[] result = new String[3];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = ')';
        int pos = -1;
        while (true) {
            pos++;
            result[index++] = fromChars(toChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            partLength = data.charAt(pos);
        }
        strings = result;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x76;
        }
        return chars;
    }

    private static String fromChars(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 98;
                    break;
                case 4:
                    key = 74;
                    break;
                case 5:
                    key = 4;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
