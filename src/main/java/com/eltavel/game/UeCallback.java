package com.eltavel.game;

/**
 * The game's callback, handed to AdSdk.init.
 */
public interface UeCallback {
}
