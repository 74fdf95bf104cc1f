/*
 * Immutable settings a reward video is loaded with: the player's screen orientation and the
 * reward's name and amount.
 */
package com.selnevik.liby.adspace.reward;

/**
 * How a reward video is shown and what it rewards.
 */
public class MltRewardOption {
  private final int orientation;
  private final String rewardName;
  private final int rewardAmount;

  /**
   * @param orientation 1 portrait, 2 landscape, anything else as the device is held
   */
  public MltRewardOption(int orientation, String rewardName, int rewardAmount) {
    // Values are kept as given and orientation is not checked, so any value other than 1 or 2
    // leaves the rotation to the device.
    this.orientation = orientation;
    this.rewardName = rewardName;
    this.rewardAmount = rewardAmount;
  }

  public int getOrientation() {
    return orientation;
  }

  public String getRewardName() {
    return rewardName;
  }

  public int getRewardAmount() {
    return rewardAmount;
  }
}
