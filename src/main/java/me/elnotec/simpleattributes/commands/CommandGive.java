/*
 * Handles the give subcommand. It checks the sender's permission, finds a named online player and
 * parses an item ID, a stack size, an operation word and up to four name:value attribute pairs. It
 * then builds an item stack carrying those attribute modifiers and puts it in the target's
 * inventory. All parsing runs before the target is touched, so a bad item ID, amount, pair or
 * operation is reported even when the player name is wrong. Every path reports through
 * MessageManager or sendMessage and returns true.
 */
package me.elnotec.simpleattributes.commands;

import com.comphenix.example.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.elnotec.simpleattributes.MessageManager;
import me.elnotec.simpleattributes.util.SaCommand;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandGive implements SaCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {

        // Either the node from permission() or operator status lets the command run; a sender with
        // neither is refused before any argument is read.
        if (!player.hasPermission(permission()) && !player.isOp()) {
            MessageManager.sendMessage(MessageManager.PrefixType.ERROR, "You have no permission to do this!", player);
            return true;
        }

        // Five arguments are required: target, item ID, amount, operation and the first attribute
        // pair, at indexes 0 through 4.
        if (args.length < 5) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Not enough Arguments", player);
            return true;
        }

        // ptarget stays null when no online name matches, and the NullPointerException handler
        // near the end turns that null into the unknown-player message.
        Player ptarget = null;
        String target = args[0];
        List<String> playerlist = new ArrayList<>();

        for (Player all : Bukkit.getServer().getOnlinePlayers()) {
            playerlist.add(all.getName());
        }

        // Names are compared ignoring case, so "steve" finds "Steve". The loop keeps going after a
        // match, so the last matching name wins, and that player is fetched again by its exact
        // name.
        for (int i = 0; i < playerlist.size(); i++) {
            String name = playerlist.get(i);
            if (name.equalsIgnoreCase(target)) {
                ptarget = Bukkit.getPlayer(name);
            }
        }
        int itemid = 0;

        try {
            itemid = Integer.parseInt(args[1]);
        } catch (NumberFormatException nfe) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct item ID.", player);
            return true;
        }
        int amount = 0;
        try {
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException nfe) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct amount.", player);
            return true;
        }

        // Upper-casing lets add, Add and ADD all select the same operation below.
        String operation = args[3].toUpperCase();
        HashMap<String, Integer> AttributeMap = new HashMap<String, Integer>();
        try {
            // Each pair is split at colons, with index 0 as the name and index 1 as the integer
            // value, so "damage:5" stores damage -> 5. Names are matched case-sensitively, and a
            // name outside the four known ones only draws a warning. It still enters the map but
            // is never read, and a repeated name overwrites the earlier value.
            String[] attribute1 = args[4].split(":");
            int att1 = Integer.parseInt(attribute1[1]);
            AttributeMap.put(attribute1[0], att1);

            if (!attribute1[0].contentEquals("damage") && !attribute1[0].contentEquals("knockback") && !attribute1[0].contentEquals("speed") && !attribute1[0].contentEquals("maxhealth")) {
                MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 1 argument.", player);
            }
            // Pairs two to four sit at indexes 5 to 7 and are read only when present; arguments
            // past index 7 are ignored.
            if (args.length >= 6) {
                String[] attribute2 = args[5].split(":");
                int att2 = Integer.parseInt(attribute2[1]);
                AttributeMap.put(attribute2[0], att2);
                if (!attribute2[0].contentEquals("damage") && !attribute2[0].contentEquals("knockback") && !attribute2[0].contentEquals("speed") && !attribute2[0].contentEquals("maxhealth")) {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 2 argument.", player);
                }
            }
            if (args.length >= 7) {
                String[] attribute3 = args[6].split(":");
                int att3 = Integer.parseInt(attribute3[1]);
                AttributeMap.put(attribute3[0], att3);
                if (!attribute3[0].contentEquals("damage") && !attribute3[0].contentEquals("knockback") && !attribute3[0].contentEquals("speed") && !attribute3[0].contentEquals("maxhealth")) {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 3 argument.", player);
                }
            }
            if (args.length >= 8) {
                String[] attribute4 = args[7].split(":");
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

        // An ID with no Material gives null, which is reported with the same message as a
        // non-numeric ID.
        Material mat = Material.getMaterial(itemid);
        if (mat == null) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct item ID.", player);
            return true;
        }
        ItemStack item = new ItemStack(mat);
        Attributes attributes = new Attributes(item);
        Attributes.Operation opr;
        // ADD, MULTI and PERCENTAGE map to the three operations. Any other word stops the command
        // before anything is given.
        if (operation.contentEquals("ADD")) {
            opr = Attributes.Operation.ADD_NUMBER;
        } else if (operation.contentEquals("MULTI")) {
            opr = Attributes.Operation.MULTIPLY_PERCENTAGE;
        } else if (operation.contentEquals("PERCENTAGE")) {
            opr = Attributes.Operation.ADD_PERCENTAGE;
        } else {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Unknown Operation", player);
            return true;
        }

        // With ADD_NUMBER the integer value is passed as is, so speed:2 gives a modifier amount of
        // 2. Modifiers are always added in the order speed, health, damage, knockback, whatever
        // order the pairs were typed in.
        if (opr.equals(Attributes.Operation.ADD_NUMBER)) {
            if (AttributeMap.get("speed") != null) {
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Speed")
                        .type(Attributes.AttributeType.GENERIC_MOVEMENT_SPEED)
                        .amount(AttributeMap.get("speed"))
                        .build());
            }
            if (AttributeMap.get("maxhealth") != null) {
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Health")
                        .type(Attributes.AttributeType.GENERIC_MAX_HEALTH)
                        .amount(AttributeMap.get("maxhealth"))
                        .build());
            }
            if (AttributeMap.get("damage") != null) {
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Attack Damage")
                        .type(Attributes.AttributeType.GENERIC_ATTACK_DAMAGE)
                        .amount(AttributeMap.get("damage"))
                        .build());
            }
            if (AttributeMap.get("knockback") != null) {
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Knockback Resistance")
                        .type(Attributes.AttributeType.GENERIC_KNOCKBACK_RESISTANCE)
                        .amount(AttributeMap.get("knockback"))
                        .build());
            }
        } else {
            // Percentage-based operations take the given value as a percentage
            if (AttributeMap.get("speed") != null) {
                // Widening to float first makes the division fractional: speed:15 becomes 15f /
                // 100 = 0.15, where integer division would give 0.
                float speed = AttributeMap.get("speed");
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Speed")
                        .type(Attributes.AttributeType.GENERIC_MOVEMENT_SPEED)
                        .amount(speed / 100)
                        .build());
            }
            if (AttributeMap.get("maxhealth") != null) {
                float health = AttributeMap.get("maxhealth");
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Health")
                        .type(Attributes.AttributeType.GENERIC_MAX_HEALTH)
                        .amount(health / 100)
                        .build());
            }
            if (AttributeMap.get("damage") != null) {
                float damage = AttributeMap.get("damage");
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Attack Damage")
                        .type(Attributes.AttributeType.GENERIC_ATTACK_DAMAGE)
                        .amount(damage / 100)
                        .build());
            }
            if (AttributeMap.get("knockback") != null) {
                float knockback = AttributeMap.get("knockback");
                attributes.add(Attributes.Attribute.newBuilder(opr)
                        .name("Knockback Resistance")
                        .type(Attributes.AttributeType.GENERIC_KNOCKBACK_RESISTANCE)
                        .amount(knockback / 100)
                        .build());
            }
        }

        // The stack is read back from attributes only after every modifier was added, and only
        // then given the parsed count.
        item = attributes.getStack();
        item.setAmount(amount);
        try {
            // addItem returns whatever does not fit.
            if (!ptarget.getInventory().addItem(item).isEmpty()) {
                MessageManager.sendMessage(MessageManager.PrefixType.WARNING, ptarget.getName() + "'s Inventory is full.", player);
                return true;
            }
        } catch (NullPointerException npe) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "There is no player in server called " + target, player);
            return true;
        }
        // Both players are told only after the whole stack went in without the exception.
        player.sendMessage("Item added to " + ptarget.getName() + " Inventory.");
        ptarget.sendMessage("Item added to your inventory.");
        return true;
    }

    @Override
    public String help(Player p) {
        // Usage text shows one attribute pair, though up to four are read.
        return "/attributes give <Player> <ItemID> <Amount> <Operation> <attribute:value> - Gives specified player the item with your specified attributes.";
    }

    @Override
    public String permission() {
        // This node is checked at the top of onCommand, and operators pass without it.
        return "simpleattributes.give";
    }
}
