/*
 * Handles the item subcommand: the sender gets an item stack built from a numeric item ID, a stack
 * size and up to four name:value attribute pairs. Arguments are parsed in order, and the first one
 * that fails stops the command with a warning. The four known attribute names are then read from
 * the map in a fixed order, each becoming one modifier on the stack. The finished stack goes into
 * the sender's own inventory, and every path returns true.
 */
package me.elnotec.simpleattributes.commands;

import com.comphenix.example.Attributes;

import java.util.HashMap;

import me.elnotec.simpleattributes.MessageManager;
import me.elnotec.simpleattributes.util.SaCommand;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandItem implements SaCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        // A sender needs the node from permission() or operator status.
        if (!player.hasPermission(permission()) && !player.isOp()) {
            MessageManager.sendMessage(MessageManager.PrefixType.ERROR, "You have no permission to do this!", player);
            return true;
        }

        // Three arguments are the minimum: item ID, amount and the first attribute pair at index
        // 2.
        if (args.length < 3) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Not enough Arguments", player);
            return true;
        }

        int itemid = 0;
        try {
            itemid = Integer.parseInt(args[0]);
        } catch (NumberFormatException nfe) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct item ID.", player);
            return true;
        }

        int amount = 0;
        try {
            amount = Integer.parseInt(args[1]);
        } catch (NumberFormatException nfe) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct amount.", player);
            return true;
        }
        HashMap<String, Integer> AttributeMap = new HashMap<String, Integer>();
        try {
            // A pair such as "maxhealth:4" splits into a name and an integer value. Names are
            // matched case-sensitively, so "Speed:1" only draws a warning. Unknown names still
            // enter the map but are never read, and a repeated name keeps its last value.
            String[] attribute1 = args[2].split(":");
            int att1 = Integer.parseInt(attribute1[1]);
            AttributeMap.put(attribute1[0], att1);

            if (!attribute1[0].contentEquals("damage") && !attribute1[0].contentEquals("knockback") && !attribute1[0].contentEquals("speed") && !attribute1[0].contentEquals("maxhealth")) {
                MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 1 argument.", player);
            }
            // Pairs two to four sit at indexes 3 to 5 and are read only when present; anything
            // beyond index 5 is ignored.
            if (args.length >= 4) {
                String[] attribute2 = args[3].split(":");
                int att2 = Integer.parseInt(attribute2[1]);
                AttributeMap.put(attribute2[0], att2);
                if (!attribute2[0].contentEquals("damage") && !attribute2[0].contentEquals("knockback") && !attribute2[0].contentEquals("speed") && !attribute2[0].contentEquals("maxhealth")) {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 2 argument.", player);
                }
            }
            if (args.length >= 5) {
                String[] attribute3 = args[4].split(":");
                int att3 = Integer.parseInt(attribute3[1]);
                AttributeMap.put(attribute3[0], att3);
                if (!attribute3[0].contentEquals("damage") && !attribute3[0].contentEquals("knockback") && !attribute3[0].contentEquals("speed") && !attribute3[0].contentEquals("maxhealth")) {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 3 argument.", player);
                }
            }
            if (args.length >= 6) {
                String[] attribute4 = args[5].split(":");
                int att4 = Integer.parseInt(attribute4[1]);
                AttributeMap.put(attribute4[0], att4);
                if (!attribute4[0].contentEquals("damage") && !attribute4[0].contentEquals("knockback") && !attribute4[0].contentEquals("speed") && !attribute4[0].contentEquals("maxhealth")) {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 4 argument.", player);
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // A value that does not parse, or a pair with no colon, stops the command here.
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct attribute:value.", player);
            return true;
        }

        // An ID with no Material is reported with the same message as a non-numeric ID, but only
        // after all pairs have parsed.
        Material mat = Material.getMaterial(itemid);
        if (mat == null) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct item ID.", player);
            return true;
        }
        ItemStack item = new ItemStack(mat);
        Attributes attributes = new Attributes(item);

        // Builders here get no operation argument, unlike the give command. The integer value is
        // used directly, so maxhealth:4 yields a modifier amount of 4. Modifiers are added as
        // speed, health, damage, knockback, whatever order the pairs were typed in.
        if (AttributeMap.get("speed") != null) {
            attributes.add(Attributes.Attribute.newBuilder()
                    .name("Speed")
                    .type(Attributes.AttributeType.GENERIC_MOVEMENT_SPEED)
                    .amount(AttributeMap.get("speed"))
                    .build());
        }
        if (AttributeMap.get("maxhealth") != null) {
            attributes.add(Attributes.Attribute.newBuilder()
                    .name("Health")
                    .type(Attributes.AttributeType.GENERIC_MAX_HEALTH)
                    .amount(AttributeMap.get("maxhealth"))
                    .build());
        }
        if (AttributeMap.get("damage") != null) {
            attributes.add(Attributes.Attribute.newBuilder()
                    .name("Attack Damage")
                    .type(Attributes.AttributeType.GENERIC_ATTACK_DAMAGE)
                    .amount(AttributeMap.get("damage"))
                    .build());
        }
        if (AttributeMap.get("knockback") != null) {
            attributes.add(Attributes.Attribute.newBuilder()
                    .name("Knockback Resistance")
                    .type(Attributes.AttributeType.GENERIC_KNOCKBACK_RESISTANCE)
                    .amount(AttributeMap.get("knockback"))
                    .build());
        }
        // The stack is read back from attributes only after every modifier was added, then given
        // the parsed count.
        item = attributes.getStack();
        item.setAmount(amount);
        // addItem returns whatever does not fit.
        if (!player.getInventory().addItem(item).isEmpty()) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Your Inventory is full.", player);
            return true;
        }
        player.sendMessage("Item added to your Inventory.");
        return true;
    }

    @Override
    public String help(Player p) {
        // Usage text shows one attribute pair; up to four are accepted.
        return "/attributes item <ItemID> <amount> <attribute:value> - Gives you the item with your specified attributes.";
    }

    @Override
    public String permission() {
        // This node is checked at the top of onCommand, and operators pass without it.
        return "simpleattributes.item";
    }

}
