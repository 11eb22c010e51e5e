/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.tornerex.sign.json.player.activity;

public final /* synthetic */ class MainActivity$$ExternalSyntheticApiModelOutline3 {
}
