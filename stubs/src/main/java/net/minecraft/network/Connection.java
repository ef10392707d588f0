// Stand-in for Minecraft's Connection: the network connection a packet came through (the stand-in has no wire).
package net.minecraft.network;

public class Connection {
}
