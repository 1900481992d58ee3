// Stand-in for the ad network's SDK: a plain replacement with only the members this project calls.
package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * The reward that a watched video earns.
 */
public class MMAdReward {
}
