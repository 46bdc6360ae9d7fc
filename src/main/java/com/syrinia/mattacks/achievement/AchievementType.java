/*
 * Lists the kinds that rules and achievements are grouped by.
 */
package com.syrinia.mattacks.achievement;

public enum AchievementType {
    Level,
    Category,
    Daily,
    Weekly,
    Monthly,
}
