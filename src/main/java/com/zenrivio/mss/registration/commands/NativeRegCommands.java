/*
 * Names two extra registration commands whose lowercased names the native factory maps to their
 * creators.
 */
package com.zenrivio.mss.registration.commands;

public enum NativeRegCommands
{
	CHECKACCOUNT,
	GETLICENSES
}
