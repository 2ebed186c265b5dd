/*
 * Holds a gamepad mapping as one int per control, named by its JSON key, with Lombok accessors for
 * the buttons, triggers and d-pad. The two sticks are stored as raw ints so that JSON carries
 * plain numbers, but they are read and written through ControlType by hand-written accessors.
 * equals compares the mappings field by field.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import app.input.types.ControlType;
import lombok.Getter;
import lombok.Setter;

public class GamepadMappingModel {

	@Getter
	@Setter
	public int a;

	@Getter
	@Setter
	public int b;

	@Getter
	@Setter
	public int x;

	@Getter
	@Setter
	public int y;

	@Getter
	@Setter
	@SerializedName("left_shoulder")
	public int leftShoulder;

	@Getter
	@Setter
	@SerializedName("right_shoulder")
	public int rightShoulder;

	@Getter
	@Setter
	@SerializedName("left_thumb")
	public int leftThumb;

	@Getter
	@Setter
	@SerializedName("right_thumb")
	public int rightThumb;

	/**
	 * Stored as the ControlType value, not as the enum-like type, so Gson reads and writes a plain
	 * number here.
	 */
	@SerializedName("left_stick")
	public int leftStick;

	@SerializedName("right_stick")
	public int rightStick;

	@Getter
	@Setter
	@SerializedName("left_trigger")
	public int leftTrigger;

	@Getter
	@Setter
	@SerializedName("right_trigger")
	public int rightTrigger;

	@Getter
	@Setter
	public int start;

	@Getter
	@Setter
	@SerializedName("back")
	public int back;

	@Getter
	@Setter
	@SerializedName("dpad_down")
	public int dpadDown;

	@Getter
	@Setter
	@SerializedName("dpad_up")
	public int dpadUp;

	@Getter
	@Setter
	@SerializedName("dpad_right")
	public int dpadRight;

	@Getter
	@Setter
	@SerializedName("dpad_left")
	public int dpadLeft;

	public GamepadMappingModel() {}

	/**
	 * This overloads equals instead of overriding equals(Object), so collections and calls typed
	 * as Object still compare by identity. The sticks on the other side are compared after a round
	 * trip through ControlType.fromValue and .value.
	 */
	public boolean equals(GamepadMappingModel mapping) {

		return mapping != null &&
				a == mapping.getA() &&
				b == mapping.getB() &&
				x == mapping.getX() &&
				y == mapping.getY() &&
				leftShoulder == mapping.getLeftShoulder() &&
				rightShoulder == mapping.getRightShoulder() &&
				leftThumb == mapping.getLeftThumb() &&
				rightThumb == mapping.getRightThumb() &&
				leftStick == mapping.getLeftStick().value &&
				rightStick == mapping.getRightStick().value &&
				leftTrigger == mapping.getLeftTrigger() &&
				rightTrigger == mapping.getRightTrigger() &&
				start == mapping.getStart() &&
				back == mapping.getBack() &&
				dpadDown == mapping.getDpadDown() &&
				dpadUp == mapping.getDpadUp() &&
				dpadRight == mapping.getDpadRight() &&
				dpadLeft == mapping.getDpadLeft();
	}

	/**
	 * A null argument throws when .value is read.
	 */
	public void setLeftStick(ControlType leftStick) {
		this.leftStick = leftStick.value;
	}

	public void setRightStick(ControlType rightStick) {
		this.rightStick = rightStick.value;
	}

	public ControlType getLeftStick() {
		return ControlType.fromValue(this.leftStick);
	}

	public ControlType getRightStick() {
		return ControlType.fromValue(this.rightStick);
	}
}
