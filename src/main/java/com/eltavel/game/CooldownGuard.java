/*
 * Keeps one shared set of timestamps and reports whether an interstitial, splash or reward video
 * is still inside its 30-second window. A check that finds the window expired also stamps the
 * current time, so a false answer starts the next cooldown.
 */
package com.eltavel.game;

public class CooldownGuard {

  private static CooldownGuard instance;
  private static final byte[] lock = new byte[0];


  public static CooldownGuard getInstance() {
    synchronized (lock) {
      if (instance == null) {
        instance = new CooldownGuard();
      }
    }
    return instance;
  }

  public final int interstitialIntervalMs = 30 * 1000;
  public long interstitialLastMs = 0; // Interstitial Cooldown

  public boolean isInterstitialCooldown() {
    long now = System.currentTimeMillis();
    // The comparison is strict. With lastMs at 0 the first check passes, but a check exactly 30000
    // ms after a stamp still reports cooldown.
    if (now - interstitialLastMs > interstitialIntervalMs) {
      interstitialLastMs = now;
      return false;
    }
    return true;
  }

  public final int splashIntervalMs = 30 * 1000;
  public long splashLastMs = 0; //Splash Cooldown

  public boolean isSplashCooldown() {
    long now = System.currentTimeMillis();
    if (now - splashLastMs > splashIntervalMs) {
      splashLastMs = now;
      return false;
    }
    return true;
  }

  public final int rewardIntervalMs = 30 * 1000;
  public long rewardLastMs = 0; // Reward Video Cooldown

  public boolean isRewardVideoCooldown() {
    long now = System.currentTimeMillis();
    if (now - rewardLastMs > rewardIntervalMs) {
      rewardLastMs = now;
      return false;
    }
    return true;
  }

}
