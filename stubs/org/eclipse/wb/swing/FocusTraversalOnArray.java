/*
 * Stand-in for the GUI builder's focus-order helper, which is not on Maven Central:
 * moves the focus through the given components in the array's order, wrapping at both ends.
 */
package org.eclipse.wb.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;

public class FocusTraversalOnArray extends FocusTraversalPolicy {
	private final Component[] order;

	public FocusTraversalOnArray(Component[] order) {
		this.order = order;
	}

	/**
	 * Unlike the library class, never skips disabled, hidden or unfocusable components.
	 */
	private Component step(Component from, int direction) {
		int index = Arrays.asList(order).indexOf(from);
		return order[(index + direction + order.length) % order.length];
	}

	@Override
	public Component getComponentAfter(Container root, Component component) {
		return step(component, 1);
	}

	@Override
	public Component getComponentBefore(Container root, Component component) {
		return step(component, -1);
	}

	@Override
	public Component getFirstComponent(Container root) {
		return order[0];
	}

	@Override
	public Component getLastComponent(Container root) {
		return order[order.length - 1];
	}

	@Override
	public Component getDefaultComponent(Container root) {
		return order[0];
	}
}
