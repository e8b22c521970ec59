// Stand-in for Bukkit.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c');
	final char code;
	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}
