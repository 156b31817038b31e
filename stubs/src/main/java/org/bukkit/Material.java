// Stand-in for Bukkit's Material: a few of its constants.
package org.bukkit;

public enum Material {
	ICE, PACKED_ICE, BARRIER, PAPER
}
