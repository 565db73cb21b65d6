/*
 * Handles the mob subcommand. After the permission check it parses a count and up to four
 * name:value pairs, sorting each value into a float map for speed or a double map for the other
 * known names. It then resolves the mob type and spawns the mobs one by one at a single point
 * offset from the targeted block. Each stored value is applied through the MobAttributes
 * singleton. A count or pair that fails to parse returns before anything spawns, and every path
 * returns true.
 */
package me.elnotec.simpleattributes.commands;

import java.util.HashMap;

import me.elnotec.simpleattributes.MessageManager;
import me.elnotec.simpleattributes.util.MobAttributes;
import me.elnotec.simpleattributes.util.SaCommand;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Spawns <count> mobs of the named type near the block the player is looking at, then applies the
 * given attribute values to each.
 */
public class CommandMob implements SaCommand {

    @Override
    public boolean onCommand(Player player, String[] args) {
        // A sender needs the node from permission() or operator status.
        if (!player.hasPermission(permission()) && !player.isOp()) {
            MessageManager.sendMessage(MessageManager.PrefixType.ERROR, "You have no permission to do this!", player);
            return true;
        }

        // Three arguments are the minimum: mob name, count and the first attribute pair.
        // Pairs start at index 2.
        if (args.length < 3) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Not enough Arguments", player);
            return true;
        }
        // The initial 1 is always replaced, or the command returns. With 0 or a negative count the
        // loop never runs, yet the success message is still sent.
        int mobCount = 1;
        try {
            mobCount = Integer.parseInt(args[1]);
        } catch (NumberFormatException nfe) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct amount.", player);
            return true;
        }
        // The name is upper-cased before it reaches EntityType.fromName and the success message.
        String mobtype = args[0].toUpperCase();
        // The spawn point comes from the block the player looks at, searched within a range of 100
        // blocks.
        final Location location = player.getTargetBlock(null, 100).getLocation();
        // There are two maps because speed is parsed and passed as a float, while every other
        // known name is parsed and passed as a double.
        HashMap<String, Float> AttributeMapFloat = new HashMap<String, Float>();
        HashMap<String, Double> AttributeMapDouble = new HashMap<String, Double>();

        // Names are lower-cased, so any case matches. maxhealth, followrange, damage, resistance and
        // knockback are parsed as double, and speed as float. Each value goes into the map of that
        // type.
        try {
            String[] attribute1 = args[2].toLowerCase().split(":");
            // The first two branches do the same thing: each stores a double under the typed name,
            // so "damage:3.5" gives 3.5. An unknown name only warns and its pair is dropped, and a
            // repeated name keeps its last value.
            if (attribute1[0].contentEquals("maxhealth") || attribute1[0].contentEquals("followrange") || attribute1[0].contentEquals("damage")) {
                Double att1 = Double.parseDouble(attribute1[1]);
                AttributeMapDouble.put(attribute1[0], att1);
            } else if (attribute1[0].contentEquals("resistance") || attribute1[0].contentEquals("knockback")) {
                double att1 = Double.parseDouble(attribute1[1]);
                AttributeMapDouble.put(attribute1[0], att1);
            } else if (attribute1[0].contentEquals("speed")) {
                float att1 = Float.parseFloat(attribute1[1]);
                AttributeMapFloat.put(attribute1[0], att1);
            } else {
                MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 1 argument.", player);
            }

            // Pairs two to four sit at indexes 3 to 5 and are read only when present; later
            // arguments are ignored.
            if (args.length >= 4) {
                String[] attribute2 = args[3].toLowerCase().split(":");
                if (attribute2[0].contentEquals("maxhealth") || attribute2[0].contentEquals("followrange") || attribute2[0].contentEquals("damage")) {
                    Double att2 = Double.parseDouble(attribute2[1]);
                    AttributeMapDouble.put(attribute2[0], att2);
                } else if (attribute2[0].contentEquals("resistance") || attribute2[0].contentEquals("knockback")) {
                    double att2 = Double.parseDouble(attribute2[1]);
                    AttributeMapDouble.put(attribute2[0], att2);
                } else if (attribute2[0].contentEquals("speed")) {
                    float att2 = Float.parseFloat(attribute2[1]);
                    AttributeMapFloat.put(attribute2[0], att2);
                } else {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 2 argument.", player);
                }
            }
            if (args.length >= 5) {
                String[] attribute3 = args[4].toLowerCase().split(":");
                if (attribute3[0].contentEquals("maxhealth") || attribute3[0].contentEquals("followrange") || attribute3[0].contentEquals("damage")) {
                    Double att3 = Double.parseDouble(attribute3[1]);
                    AttributeMapDouble.put(attribute3[0], att3);
                } else if (attribute3[0].contentEquals("resistance") || attribute3[0].contentEquals("knockback")) {
                    double att3 = Double.parseDouble(attribute3[1]);
                    AttributeMapDouble.put(attribute3[0], att3);
                } else if (attribute3[0].contentEquals("speed")) {
                    float att3 = Float.parseFloat(attribute3[1]);
                    AttributeMapFloat.put(attribute3[0], att3);
                } else {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 3 argument.", player);
                }
            }
            if (args.length >= 6) {
                String[] attribute4 = args[5].toLowerCase().split(":");
                if (attribute4[0].contentEquals("maxhealth") || attribute4[0].contentEquals("followrange") || attribute4[0].contentEquals("damage")) {
                    Double att4 = Double.parseDouble(attribute4[1]);
                    AttributeMapDouble.put(attribute4[0], att4);
                } else if (attribute4[0].contentEquals("resistance") || attribute4[0].contentEquals("knockback")) {
                    double att4 = Double.parseDouble(attribute4[1]);
                    AttributeMapDouble.put(attribute4[0], att4);
                } else if (attribute4[0].contentEquals("speed")) {
                    float att4 = Float.parseFloat(attribute4[1]);
                    AttributeMapFloat.put(attribute4[0], att4);
                } else {
                    MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 4 argument.", player);
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // A value that does not parse, or a pair with no colon, stops the command here.
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct attribute:value.", player);
            return true;
        }
        // entity is reassigned on each pass of the spawn loop below.
        LivingEntity entity = null;
        EntityType enttype;
        try {
            enttype = EntityType.fromName(mobtype);
        } catch (NullPointerException npe) {
            MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid MobType.", player);
            return true;
        }
        // Location.add shifts location itself, once, so every mob spawns and is teleported to the
        // same offset point. A target block at (10, 64, 10) becomes (11, 65, 11).
        location.add(1, 1, 1);
        for (int i = 0; i < mobCount; i++) {
            try {
                // A NullPointerException here ends the command with the mob-type warning. Mobs
                // spawned on earlier passes stay in the world.
                entity = location.getWorld().spawnCreature(location, enttype);
            } catch (NullPointerException npe) {
                MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid MobType.", player);
                return true;
            }
            // Every spawned mob gets the same stored values, applied in the same order on each
            // pass.
            if (AttributeMapFloat.get("speed") != null) {
                MobAttributes.getInstance().setMobSpeed(entity, AttributeMapFloat.get("speed"));
            }
            if (AttributeMapDouble.get("maxhealth") != null) {
                // Max health is cut to an int, so maxhealth:20.7 passes 20.
                MobAttributes.getInstance().setMaxHealth(entity, AttributeMapDouble.get("maxhealth").intValue());
            }

            if (AttributeMapDouble.get("followrange") != null) {
                MobAttributes.getInstance().setFollowRange(entity, AttributeMapDouble.get("followrange"));
            }

            // Both resistance and knockback go to setKnockBackResistance. When both are given, the
            // knockback value is passed second.
            if (AttributeMapDouble.get("resistance") != null) {
                MobAttributes.getInstance().setKnockBackResistance(entity, AttributeMapDouble.get("resistance"));
            }
            if (AttributeMapDouble.get("knockback") != null) {
                MobAttributes.getInstance().setKnockBackResistance(entity, AttributeMapDouble.get("knockback"));
            }
            if (AttributeMapDouble.get("damage") != null) {
                MobAttributes.getInstance().setAttackDamage(entity, AttributeMapDouble.get("damage"));
            }
            // Each mob is moved onto the shared offset point after its attributes are set.
            entity.teleport(location);
        }
        // The count and upper-cased type are echoed back as parsed.
        player.sendMessage("Spawned " + mobCount + " " + mobtype + " Sucessfully!");
        return true;
    }

    @Override
    public String help(Player p) {
        // Usage text shows one pair, though up to four are read after the mob name and count.
        return "/attributes mob <MobName> <count> <attribute:value> - Spawns mobs with specifies attributes.";
    }

    @Override
    public String permission() {
        // This node is checked at the top of onCommand, and operators pass without it.
        return "simpleattributes.mob";
    }

}
