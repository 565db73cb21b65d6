/*
 * Runs the plug-in end to end: each test feeds typed lines to CraftServer.run, which prints every
 * reply plus each player's hand and inventory after each line, and the helpers below read that
 * text back. Lines in one run share one world, so later commands see what earlier ones left. Steve
 * is an op and Alex has no permission nodes.
 */
package me.elnotec.simpleattributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import com.comphenix.example.Attributes.AttributeType;
import com.comphenix.example.Attributes.Operation;

import me.elnotec.simpleattributes.API.SimpleAttributesAPI;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/**
 * Each job as a player types it, on the stand-in server that loads the plug-in from plugin.yml.
 */
public class SimpleAttributesTest {

	/**
	 * Joins the lines as if typed on standard input and decodes the captured output as UTF-8 so
	 * the § colour marks survive.
	 */
	private static String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CraftServer.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(bytes, true, "UTF-8"));
		return bytes.toString("UTF-8");
	}

	/** What the player holds after the last command. */
	private static String holds(String output, String player) {
		// The last " holds " line is the state after the final command; 7 is the length of " holds
		// ", so "Steve holds STONE x 1, carries []" gives "STONE x 1".
		String line = output.substring(output.lastIndexOf(player + " holds ") + player.length() + 7);
		return line.substring(0, line.indexOf(", carries "));
	}

	/** What the player carries after the last command. */
	private static String carries(String output, String player) {
		String line = output.substring(output.lastIndexOf(player + " holds "));
		// 10 is the length of ", carries "; the text runs to the end of that line, so the same
		// example gives "[]".
		return line.substring(line.indexOf(", carries ") + 10, line.indexOf('\n'));
	}

	private static int count(String output, String text) {
		// The limit -1 keeps trailing empty pieces so a match at the very end still counts: "a-b-"
		// split on "-" gives three pieces, two matches.
		return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void pluginEnablesAndAnswers() throws Exception {
		String out = run("Steve /attributes");
		assertTrue(out.startsWith("[INFO] §fSimpleAttributes has been enabled."));
		// A bare /attributes from an op lists the help of all five registered commands.
		assertEquals(5, count(out, "[Steve] §2[SA] §f/attributes "));
	}

	@Test
	public void helpListsOnlyWhatThePlayerMayUse() throws Exception {
		// Alex is neither op nor holds a node, so his help lists nothing and his item command is
		// refused with his inventory left empty; an unknown first word falls back to help, and the
		// console is turned away first.
		String out = run("Steve /attributes nothing", "Alex /attributes", "console /attributes add ADD damage:1", "Alex /attributes item 1 1 damage:1");
		assertEquals(5, count(out, "[Steve] §2[SA] §f/attributes "));
		assertFalse(out.contains("[Alex] §2[SA] §f/attributes"));
		assertTrue(out.contains("[console] This command is only for players."));
		assertTrue(out.contains("[Alex] §2[SA] §4You have no permission to do this!"));
		assertEquals("[]", carries(out, "Alex"));
	}

	@Test
	public void addPutsModifiersOnTheHeldItem() throws Exception {
		// The first add finds only the empty hand; item then puts a stone there and later adds
		// append to it. MULTI 150 becomes MULTIPLY_PERCENTAGE 1.5, PERCENT 10 becomes
		// ADD_PERCENTAGE 0.1, ADD keeps the number. The unknown name foo is reported, yet speed
		// and damage on that line are still added.
		String out = run("Steve /attributes add ADD damage:5", "Steve /attributes item 1 1 maxhealth:1", "Steve /attributes add ADD",
				"Steve /attributes add ADD damage:5 foo:1 speed:2", "Steve /attributes add MULTI damage:150",
				"Steve /attributes add PERCENT knockback:10", "Steve /attributes add ADD damage:x", "Steve /attributes add nope speed:1");
		assertTrue(out.contains("[Steve] §2[SA] §cCan not add Attributes to this itemstack. No item in hand."));
		assertTrue(out.contains("[Steve] §2[SA] §cNot enough Arguments"));
		assertTrue(out.contains("[Steve] §2[SA] §cInvalid Attribute 2 argument."));
		assertTrue(out.contains("[Steve] §2[SA] §cUnknown Operation"));
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct attribute:value."));
		assertEquals("STONE x 1 [Health: GENERIC_MAX_HEALTH ADD_NUMBER 1, Speed: GENERIC_MOVEMENT_SPEED ADD_NUMBER 2, "
				+ "Attack Damage: GENERIC_ATTACK_DAMAGE ADD_NUMBER 5, Attack Damage: GENERIC_ATTACK_DAMAGE MULTIPLY_PERCENTAGE 1.5, "
				+ "Knockback Resistance: GENERIC_KNOCKBACK_RESISTANCE ADD_PERCENTAGE 0.1]", holds(out, "Steve"));
	}

	@Test
	public void customGivesTheStackToOneself() throws Exception {
		// custom fills the inventory, not the hand; PERCENTAGE 50 and 20 become 0.5 and 0.2. Ids
		// 999 and x both fail, and no failed line adds a stack.
		String out = run("Steve /attributes custom 276 2 PERCENTAGE maxhealth:50 speed:20", "Steve /attributes custom x 1 ADD speed:1",
				"Steve /attributes custom 276 y ADD speed:1", "Steve /attributes custom 999 1 ADD speed:1", "Steve /attributes custom 276 1 ADD speed");
		assertEquals(2, count(out, "[Steve] §2[SA] §cPlease Specify correct item ID."));
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct amount."));
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct attribute:value."));
		assertEquals("[DIAMOND_SWORD x 2 [Speed: GENERIC_MOVEMENT_SPEED ADD_PERCENTAGE 0.2, Health: GENERIC_MAX_HEALTH ADD_PERCENTAGE 0.5]]",
				carries(out, "Steve"));
	}

	@Test
	public void giveHandsTheStackToAnotherPlayer() throws Exception {
		// The name matches regardless of case, the sword lands with Alex rather than Steve, and
		// damage:1.5 is refused here though mob takes 0.5.
		String out = run("Steve /attributes give aLEX 276 1 MULTI damage:50", "Steve /attributes give Bob 276 1 ADD damage:1",
				"Steve /attributes give Alex 999 1 ADD damage:1", "Steve /attributes give Alex 276 1 ADD damage:1.5");
		assertTrue(out.contains("[Steve] Item added to Alex Inventory."));
		assertTrue(out.contains("[Alex] Item added to your inventory."));
		assertTrue(out.contains("[Steve] §2[SA] §cThere is no player in server called Bob"));
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct item ID."));
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct attribute:value."));
		assertEquals("[DIAMOND_SWORD x 1 [Attack Damage: GENERIC_ATTACK_DAMAGE MULTIPLY_PERCENTAGE 0.5]]", carries(out, "Alex"));
		assertEquals("[]", carries(out, "Steve"));
	}

	@Test
	public void itemUsesTheDefaultOperation() throws Exception {
		// With no operation word, item uses ADD_NUMBER and puts the iron sword (id 267) in the
		// hand.
		String out = run("Steve /attributes item 267 1 damage:4 knockback:1", "Steve /attributes item 999 1 damage:1", "Steve /attributes item 276 1 damage");
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct item ID."));
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct attribute:value."));
		assertEquals("IRON_SWORD x 1 [Attack Damage: GENERIC_ATTACK_DAMAGE ADD_NUMBER 4, "
				+ "Knockback Resistance: GENERIC_KNOCKBACK_RESISTANCE ADD_NUMBER 1]", holds(out, "Steve"));
	}

	@Test
	public void mobSpawnsCountMobsWithTheValues() throws Exception {
		// Mobs appear one block up and across from the looked-at block (10, 64, 10); given values
		// replace defaults, both resistance and knockback set knockbackResistance, and followRange
		// 16 stays. The bad type and value spawn nothing: three mobs in all.
		String out = run("Steve /attributes mob zombie 2 maxhealth:40 speed:0.5 resistance:0.5 damage:6", "Steve /attributes mob Skeleton 1 knockback:1 followrange:30",
				"Steve /attributes mob notamob 1 speed:1", "Steve /attributes mob zombie 1 maxhealth");
		assertEquals(2, count(out, "Spawned ZOMBIE at (11.0, 65.0, 11.0) {maxHealth=40.0, followRange=16.0, knockbackResistance=0.5, movementSpeed=0.5, attackDamage=6.0}\n"));
		assertTrue(out.contains("[Steve] Spawned 2 ZOMBIE Sucessfully!"));
		assertTrue(out.contains("Spawned SKELETON at (11.0, 65.0, 11.0) {maxHealth=20.0, followRange=30.0, knockbackResistance=1.0, movementSpeed=0.25, attackDamage=2.0}\n"));
		assertTrue(out.contains("[Steve] §2[SA] §cInvalid MobType."));
		assertTrue(out.contains("[Steve] §2[SA] §cPlease Specify correct attribute:value."));
		assertEquals(3, count(out, "\nSpawned "));
	}

	@Test
	public void apiAddsOneModifier() {
		// Without an operation the modifier is ADD_NUMBER; each call returns a stack showing just
		// its one modifier.
		SimpleAttributesAPI api = new SimpleAttributesAPI();
		assertEquals("STONE x 1 [Speed: GENERIC_MOVEMENT_SPEED ADD_NUMBER 2]",
				api.addItemAttribute(new ItemStack(Material.STONE), "Speed", AttributeType.GENERIC_MOVEMENT_SPEED, 2.0).toString());
		assertEquals("STONE x 1 [Health: GENERIC_MAX_HEALTH ADD_PERCENTAGE 0.5]",
				api.addItemAttribute(new ItemStack(Material.STONE), "Health", Operation.ADD_PERCENTAGE, AttributeType.GENERIC_MAX_HEALTH, 0.5).toString());
	}
}
