// Stand-in for the server's AttributeInstance (not served here): one attribute value of a mob.
package net.minecraft.server.v1_6_R2;

public class AttributeInstance {
	private double value;

	public AttributeInstance(double value) {
		this.value = value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
