/*
 * Handles the custom subcommand, which creates a new item from a numeric material ID, attaches
 * attributes parsed from up to four name:value pairs under a chosen operation, sets the stack size
 * and adds the item to the player's inventory. Checks run in order: permission, argument count,
 * ID, amount, pairs, material lookup, then operation; each failure messages the player and returns
 * true. Values are used as whole numbers for ADD and divided by 100 for the other operations.
 */
package me.elnotec.simpleattributes.commands;

import com.comphenix.example.Attributes;

import java.util.HashMap;

import me.elnotec.simpleattributes.MessageManager;
import me.elnotec.simpleattributes.util.SaCommand;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandCustom implements SaCommand {
  public boolean onCommand(Player player, String[] args) {
    if (!player.hasPermission(permission()) && !player.isOp()) {
      MessageManager.sendMessage(MessageManager.PrefixType.ERROR, "You have no permission to do this!", player);
      return true; }
    // The arguments are ID, amount, operation and at least one pair, so four is the minimum;
    // anything after args[6] is never read.
    if (args.length < 4) {
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Not enough Arguments", player);
      return true; }
    // These zeros are never used as they stand: each is either overwritten by a parse or the
    // method returns first.
    int itemid = 0;int amount = 0;
    try {
      itemid = Integer.parseInt(args[0]);
      
    }
    catch (NumberFormatException nfe)
    {
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct item ID.", player);
      return true; }
    try {
      // The amount is not range-checked, so zero or negative values reach setAmount unchanged.
      amount = Integer.parseInt(args[1]);
      
    }
    catch (NumberFormatException nfe)
    {
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct amount.", player);
      return true;
    }

    String operation = args[2].toUpperCase();
    // Keys are the names as typed, case-sensitive; a repeated name keeps its last value and
    // unknown names are stored but never read.
    HashMap<String, Integer> AttributeMap = new HashMap<>();
    try {
      // "speed:10" splits into "speed" and "10"; without a colon only one element exists, index 1
      // throws, and the catch ends the command.
      String[] attribute1 = args[3].split(":");
      int att1 = Integer.parseInt(attribute1[1]);
      AttributeMap.put(attribute1[0], att1);
      if ((!attribute1[0].contentEquals("damage")) && (!attribute1[0].contentEquals("knockback")) && (!attribute1[0].contentEquals("speed")) && (!attribute1[0].contentEquals("maxhealth"))) {
        // The warning does not stop processing; other valid pairs still apply.
        MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 1 argument.", player); }
      if (args.length >= 5) {
        String[] attribute2 = args[4].split(":");
        int att2 = Integer.parseInt(attribute2[1]);
        AttributeMap.put(attribute2[0], att2);
        if ((!attribute2[0].contentEquals("damage")) && (!attribute2[0].contentEquals("knockback")) && (!attribute2[0].contentEquals("speed")) && (!attribute2[0].contentEquals("maxhealth"))) {
          MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 2 argument.", player);
        }
      }
      if (args.length >= 6) {
        String[] attribute3 = args[5].split(":");
        int att3 = Integer.parseInt(attribute3[1]);
        AttributeMap.put(attribute3[0], att3);
        if ((!attribute3[0].contentEquals("damage")) && (!attribute3[0].contentEquals("knockback")) && (!attribute3[0].contentEquals("speed")) && (!attribute3[0].contentEquals("maxhealth"))) {
          MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Invalid Attribute 3 argument.", player);
        }
      }
      if (args.length >= 7) {
        String[] attribute4 = args[6].split(":");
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
    // Looks the material up by its numeric ID and gets null when no material has that ID, which is
    // reported with the same message as an unparseable ID.
    Material mat = Material.getMaterial(itemid);
    if (mat == null) {
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Please Specify correct item ID.", player);
      return true; }
    ItemStack item = new ItemStack(mat);
    Attributes attributes = new Attributes(item);
    Attributes.Operation opr;
    // Only ADD, MULTI and PERCENTAGE are accepted here after upper-casing; PERCENT is not.
    if (operation.contentEquals("ADD")) {
      opr = Attributes.Operation.ADD_NUMBER;
    } else {
      if (operation.contentEquals("MULTI")) {
        opr = Attributes.Operation.MULTIPLY_PERCENTAGE;
      } else {
        if (operation.contentEquals("PERCENTAGE")) {
          opr = Attributes.Operation.ADD_PERCENTAGE;
        } else {
          MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Unknown Operation", player);
          return true; }
      }
    }
    // Entries are added in the fixed order speed, maxhealth, damage, knockback, each under a set
    // display name.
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
        // Widening to float before dividing keeps the fraction, so "speed:25" with MULTI becomes
        // 0.25, not 0.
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
    // There is no check that any known name was given, so if every name was unknown the item is
    // still handed out with no attributes.
    ItemStack fitem = attributes.getStack();
    // The stack size is set after the attributes are built, on the stack the helper returned.
    fitem.setAmount(amount);
    // addItem fills free slots and returns whatever does not fit.
    if (!player.getInventory().addItem(fitem).isEmpty()) {
      // If only part of the stack fits, the part that fit stays in the inventory and the player
      // still gets this warning.
      MessageManager.sendMessage(MessageManager.PrefixType.WARNING, "Your Inventory is full.", player);
      return true; }
    player.sendMessage("Item added to your Inventory.");
    return true;
  }
  
  public String help(Player p) {
    // The player argument does not affect the text.
    return "/attributes custom <ItemID> <amount> <Operation> <attribute:value> - Gives you the item with your specified attributes.";
  }
  
  /**
   * onCommand checks this node, and operators pass without it.
   */
  public String permission() {
    return "simpleattributes.custom";
  }
}
