// Stand-in for the server's EntityInsentient (not served here): a mob with the five generic
// attributes at their default values.
package net.minecraft.server.v1_6_R2;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntityInsentient {
	private final Map<String, AttributeInstance> attributes = new LinkedHashMap<>();

	public EntityInsentient() {
		attributes.put(GenericAttributes.a, new AttributeInstance(20));
		attributes.put(GenericAttributes.b, new AttributeInstance(16));
		attributes.put(GenericAttributes.c, new AttributeInstance(0));
		attributes.put(GenericAttributes.d, new AttributeInstance(0.25));
		attributes.put(GenericAttributes.e, new AttributeInstance(2));
	}

	public AttributeInstance getAttributeInstance(String attribute) {
		return attributes.get(attribute);
	}

	@Override
	public String toString() {
		return attributes.toString();
	}
}
