// Stand-in for the com.comphenix.example.Attributes helper (outside code, not served here): it puts
// attribute modifiers on an item stack, kept in the stack's modifier list where the real server
// keeps them in the item's NBT tag.
package com.comphenix.example;

import java.text.DecimalFormat;

import org.bukkit.inventory.ItemStack;

public class Attributes {
	public enum Operation {
		ADD_NUMBER, MULTIPLY_PERCENTAGE, ADD_PERCENTAGE
	}

	public enum AttributeType {
		GENERIC_MAX_HEALTH, GENERIC_MOVEMENT_SPEED, GENERIC_ATTACK_DAMAGE, GENERIC_KNOCKBACK_RESISTANCE
	}

	public static class Attribute {
		private String name;
		private AttributeType type;
		private Operation operation;
		private double amount;

		public static Builder newBuilder() {
			return newBuilder(Operation.ADD_NUMBER);
		}

		public static Builder newBuilder(Operation operation) {
			Builder builder = new Builder();
			builder.attribute.operation = operation;
			return builder;
		}

		@Override
		public String toString() {
			return name + ": " + type + " " + operation + " " + new DecimalFormat("0.####").format(amount);
		}

		public static class Builder {
			private final Attribute attribute = new Attribute();

			public Builder name(String name) {
				attribute.name = name;
				return this;
			}

			public Builder type(AttributeType type) {
				attribute.type = type;
				return this;
			}

			public Builder amount(double amount) {
				attribute.amount = amount;
				return this;
			}

			public Attribute build() {
				return attribute;
			}
		}
	}

	private final ItemStack stack;

	public Attributes(ItemStack stack) {
		this.stack = stack;
	}

	/** Keeps the modifiers the stack already carries. */
	public void add(Attribute attribute) {
		stack.getModifiers().add(attribute);
	}

	public ItemStack getStack() {
		return stack;
	}
}
