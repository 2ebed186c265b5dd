/*
 * Holds a gamepad button's id, group, name, assignment and icon resource id; Lombok generates the
 * accessors for every field except icon.
 */
package com.gartaren.remotrcloud.models;

import lombok.Getter;
import lombok.Setter;

public class GamepadButtonModel {

	@Getter
	@Setter
	public int id;

	public int icon;

	@Getter
	@Setter
	public int groupId;

	@Getter
	@Setter
	public String name;

	@Getter
	@Setter
	public String assignedTo;

	/**
	 * icon is exposed under IconResId accessor names instead of Lombok accessors.
	 */
	public int getIconResId() {
		return icon;
	}

	public void setIconResId(int icon) {
		this.icon = icon;
	}
}
