/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.renleria.puzzles.owls;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.renleria.puzzles.owls.permission.C2D_MESSAGE";
	}
}
