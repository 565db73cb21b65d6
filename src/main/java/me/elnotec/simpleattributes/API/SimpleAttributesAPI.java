/*
 * Wraps a given item stack in the Attributes helper, appends one attribute built from a name, type
 * and amount, and returns the stack the helper produces. The six overloads differ only in whether
 * an Operation is handed to the builder and whether the amount is a Double, Float or Integer. Each
 * call starts from a new Attributes around the stack it receives, so to add several attributes,
 * pass each returned stack into the next call.
 */
package me.elnotec.simpleattributes.API;

import com.comphenix.example.Attributes;
import com.comphenix.example.Attributes.AttributeType;
import com.comphenix.example.Attributes.Operation;

import org.bukkit.inventory.ItemStack;

public class SimpleAttributesAPI {

	/**
	 * Uses the builder's no-argument form, so the attribute gets whatever operation that builder
	 * defaults to; only the name, type and amount come from the caller.
	 */
	public ItemStack addItemAttribute(ItemStack itemstack, String name, AttributeType attributetype, Double amount) {
		Attributes attributes = new Attributes(itemstack);
		attributes.add(Attributes.Attribute.newBuilder().name(name).type(attributetype).amount(amount).build());
		return attributes.getStack();
	}

	public ItemStack addItemAttribute(ItemStack itemstack, String name, AttributeType attributetype, Float amount) {
		Attributes attributes = new Attributes(itemstack);
		attributes.add(Attributes.Attribute.newBuilder().name(name).type(attributetype).amount(amount).build());
		return attributes.getStack();
	}

	public ItemStack addItemAttribute(ItemStack itemstack, String name, AttributeType attributetype, Integer amount) {
		Attributes attributes = new Attributes(itemstack);
		attributes.add(Attributes.Attribute.newBuilder().name(name).type(attributetype).amount(amount).build());
		return attributes.getStack();
	}

	/**
	 * Same as the overloads without an operation, except the operation goes into newBuilder, so
	 * the amount is applied under that operation rather than the builder's default.
	 */
	public ItemStack addItemAttribute(ItemStack itemstack, String name, Operation operation, AttributeType attributetype, Double amount) {
		Attributes attributes = new Attributes(itemstack);
		attributes.add(Attributes.Attribute.newBuilder(operation).name(name).type(attributetype).amount(amount).build());
		return attributes.getStack();
	}

	public ItemStack addItemAttribute(ItemStack itemstack, String name, Operation operation, AttributeType attributetype, Float amount) {
		Attributes attributes = new Attributes(itemstack);
		attributes.add(Attributes.Attribute.newBuilder(operation).name(name).type(attributetype).amount(amount).build());
		return attributes.getStack();
	}

	public ItemStack addItemAttribute(ItemStack itemstack, String name, Operation operation, AttributeType attributetype, Integer amount) {
		Attributes attributes = new Attributes(itemstack);
		attributes.add(Attributes.Attribute.newBuilder(operation).name(name).type(attributetype).amount(amount).build());
		return attributes.getStack();
	}

}
