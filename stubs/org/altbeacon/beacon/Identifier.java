// Stand-in for AltBeacon (the Bluetooth beacon library): one identifier of a beacon (its uuid, major
// or minor), read as its text.
package org.altbeacon.beacon;

public class Identifier {

	private final String value;

	private Identifier(String value) {
		this.value = value;
	}

	public static Identifier parse(String stringValue) {
		return new Identifier(stringValue);
	}

	public static Identifier fromInt(int intValue) {
		return new Identifier(String.valueOf(intValue));
	}

	@Override
	public String toString() {
		return value;
	}
}
