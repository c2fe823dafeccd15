package com.app.homeautomationsystem;

/**
 * Type of RoomSwichesActivity's unused field cl; it holds nothing.
 */
public class XMPPConnectionClass {
}
