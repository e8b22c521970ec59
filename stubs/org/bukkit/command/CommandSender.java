// Stand-in for Bukkit.
package org.bukkit.command;

public class CommandSender {
	protected String name = "console";

	protected void print(String what, Object value) { System.out.println(name + " " + what + " " + value); }
	public boolean isOp() { return true; }
	/**
	 * Prints to standard output instead.
	 */
	public void sendMessage(String message) { print("message", message); }
}
