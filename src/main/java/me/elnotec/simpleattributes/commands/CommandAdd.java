/*
 * Handles the add subcommand, which puts attributes on the item the player is holding. Checks run
 * in order: permission, argument count, held item, parsing of up to four name:value pairs, then
 * the operation word; each failure messages the player and returns true. Recognised names become
 * one Attributes entry each, with non-ADD operations scaling the whole-number value down by 100.
 * The rebuilt stack then replaces the held item.
 */
package me.elnotec.simpleattributes.commands;

import com.comphenix.example.Attributes;

import java.util.HashMap;

import me.elnotec.simpleattributes.MessageManager;
import me.elnotec.simpleattributes.util.SaCommand;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandAdd implements SaCommand {
  public boolean onCommand(Player player, String[] args) {
    // Operators pass even without the permission node.
    if (!player.hasPermission(permission()) && !player.isOp()) {
      MessageManager.sendMessage(MessageManager.PrefixType.ERROR, "You have no permission to do this!", player);
      return true; }
    // args[0] is the operation and args[1] the first pair, so fewer than two leaves nothing to
    // apply; anything after args[4] is never read.
    if (args.length < 2) {
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Not enough Arguments", player);
      return true; }
    // An empty hand reports as AIR, so this rejects the case where there is no stack to rebuild.
    if (player.getItemInHand().getType().equals(Material.AIR)) {
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Can not add Attributes to this itemstack. No item in hand.", player);
      return true;
    }
    ItemStack item = player.getItemInHand();
    // The operation word is upper-cased before matching, so "add" and "Add" both work, but
    // attribute names below are not, so "Damage" counts as unknown.
    String operation = args[0].toUpperCase();
    // Keys are the names exactly as typed, and a repeated name overwrites the earlier value, for
    // example "damage:5 damage:8" keeps 8. Unknown names are stored too but are never looked up
    // later.
    HashMap<String, Integer> AttributeMap = new HashMap<>();
    try {
      // "damage:5" splits into "damage" and "5"; a pair with no colon yields one element, so
      // reading index 1 throws and the catch below ends the command.
      String[] attribute1 = args[1].split(":");
      int att1 = Integer.parseInt(attribute1[1]);
      AttributeMap.put(attribute1[0], att1);
      // An unknown name only triggers a warning; parsing continues and the command can still
      // succeed with the other pairs.
      if ((!attribute1[0].contentEquals("damage")) && (!attribute1[0].contentEquals("knockback")) && (!attribute1[0].contentEquals("speed")) && (!attribute1[0].contentEquals("maxhealth"))) {
        MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 1 argument.", player); }
      if (args.length >= 3) {
        String[] attribute2 = args[2].split(":");
        int att2 = Integer.parseInt(attribute2[1]);
        AttributeMap.put(attribute2[0], att2);
        if ((!attribute2[0].contentEquals("damage")) && (!attribute2[0].contentEquals("knockback")) && (!attribute2[0].contentEquals("speed")) && (!attribute2[0].contentEquals("maxhealth"))) {
          MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 2 argument.", player);
        }
      }
      if (args.length >= 4) {
        String[] attribute3 = args[3].split(":");
        int att3 = Integer.parseInt(attribute3[1]);
        AttributeMap.put(attribute3[0], att3);
        if ((!attribute3[0].contentEquals("damage")) && (!attribute3[0].contentEquals("knockback")) && (!attribute3[0].contentEquals("speed")) && (!attribute3[0].contentEquals("maxhealth"))) {
          MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 3 argument.", player);
        }
      }
      if (args.length >= 5) {
        String[] attribute4 = args[4].split(":");
        int att4 = Integer.parseInt(attribute4[1]);
        AttributeMap.put(attribute4[0], att4);
        if ((!attribute4[0].contentEquals("damage")) && (!attribute4[0].contentEquals("knockback")) && (!attribute4[0].contentEquals("speed")) && (!attribute4[0].contentEquals("maxhealth"))) {
          MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 4 argument.", player);
        }
      }
    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
      // A value that does not parse, or a pair with no colon, stops the command here.
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct attribute:value.", player);
      return true;
    }
    Attributes attributes = new Attributes(item);
    Attributes.Operation opr;
    // The operation is matched only after every pair has parsed, so input that is bad in both
    // places reports the pair error.
    if (operation.contentEquals("ADD")) {
      opr = Attributes.Operation.ADD_NUMBER;
    } else {
      if (operation.contentEquals("MULTI")) {
        opr = Attributes.Operation.MULTIPLY_PERCENTAGE;
      } else {
        if ((operation.contentEquals("PERCENTAGE")) || (operation.contentEquals("PERCENT")) || (operation.contentEquals("PEROCENT"))) {
          opr = Attributes.Operation.ADD_PERCENTAGE;
        } else {
          MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Unknown Operation", player);
          return true; }
      }
    }
    // Attributes are always added in the order speed, maxhealth, damage, knockback, whatever order
    // the arguments came in, each under a fixed display name.
    if (opr.equals(Attributes.Operation.ADD_NUMBER)) {
      if (AttributeMap.get("speed") != null) {
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Speed").type(Attributes.AttributeType.GENERIC_MOVEMENT_SPEED).amount(AttributeMap.get("speed")).build());
      }
      if (AttributeMap.get("maxhealth") != null) {
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Health").type(Attributes.AttributeType.GENERIC_MAX_HEALTH).amount(AttributeMap.get("maxhealth")).build());
      }
      if (AttributeMap.get("damage") != null) {
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Attack Damage").type(Attributes.AttributeType.GENERIC_ATTACK_DAMAGE).amount(AttributeMap.get("damage")).build());
      }
      if (AttributeMap.get("knockback") != null) {
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Knockback Resistance").type(Attributes.AttributeType.GENERIC_KNOCKBACK_RESISTANCE).amount(AttributeMap.get("knockback")).build());
      }
    } else {
      if (AttributeMap.get("speed") != null) {
        // The int is widened to float before dividing, so "speed:25" becomes 0.25 rather than the
        // 0 that integer division would give.
        float speed = AttributeMap.get("speed");
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Speed").type(Attributes.AttributeType.GENERIC_MOVEMENT_SPEED).amount(speed / 100.0F).build());
      }
      if (AttributeMap.get("maxhealth") != null) {
        float health = AttributeMap.get("maxhealth");
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Health").type(Attributes.AttributeType.GENERIC_MAX_HEALTH).amount(health / 100.0F).build());
      }
      if (AttributeMap.get("damage") != null) {
        float damage = AttributeMap.get("damage");
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Attack Damage").type(Attributes.AttributeType.GENERIC_ATTACK_DAMAGE).amount(damage / 100.0F).build());
      }
      if (AttributeMap.get("knockback") != null) {
        float knockback = AttributeMap.get("knockback");
        attributes.add(Attributes.Attribute.newBuilder(opr).name("Knockback Resistance").type(Attributes.AttributeType.GENERIC_KNOCKBACK_RESISTANCE).amount(knockback / 100.0F).build());
      }
    }
    // With no known attribute name nothing was added, and each unknown name was already warned of.
    if (AttributeMap.get("speed") == null && AttributeMap.get("maxhealth") == null && AttributeMap.get("damage") == null && AttributeMap.get("knockback") == null) {
      return true; }
    // The helper's stack, not the original held item, is what goes back into the hand.
    ItemStack fitem = attributes.getStack();
    player.getInventory().setItemInHand(new ItemStack(Material.AIR, 1));
    player.getInventory().setItemInHand(fitem);
    // Sent straight to the player rather than through MessageManager, so it carries no prefix.
    player.sendMessage("Sucessfully added Attributes to your item.");
    return true;
  }
  
  /**
   * The player argument does not affect the text.
   */
  public String help(Player p) {
    return "/attributes add <Operation> <attribute:value> - Adds attributes the item you are holding.";
  }
  
  /**
   * onCommand checks this node, which operators bypass.
   */
  public String permission() {
    return "simpleattributes.add";
  }
}
